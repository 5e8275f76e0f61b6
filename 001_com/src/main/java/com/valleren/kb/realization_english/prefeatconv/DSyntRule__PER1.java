/*
 * Recognizes a node labelled "W" holding "per" under feature 17 and either "preposition" (219) or
 * "nil" (232) under feature 37, and rewrites it by adding "PER1" under 17 and "preposition" with
 * 219 under 37. Matching runs through matchLHSPattern into matchLHS_X_0, whose only side effect is
 * storing the accepted node in l; applyRHSPattern reads l, so it must follow a successful match on
 * the node being rewritten. The templates built by the set methods mirror these two steps, and
 * satisfyPreconditions checks feature 37 alone.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.presentation.DependencyNode;

public class DSyntRule__PER1 extends com.valleren.real.DSyntRule
{


        // MATCH FUNCTION FOR /SP/W[per]-{PREP}=$X 

  public boolean matchLHS_X_0(DependencyNode var_l)
  {
    try
    {
      int lMatchCount = 0;
      // Nulled up front so a rejected node never inherits the previous match.
      l = null;
      if (var_l == null) return false;

      if (lexicon.getInstance("W") != null &&
         !var_l.getLabel().equals("W")) return false;
      if (!var_l.hasFunctionalFeature(17, -1, "per", -1, true)) return false;
      lMatchCount = 0;
      // Sets the count only if neither alternative holds: a node with "preposition" under 219
      // makes the first negation false, so the count stays 0 and matching goes on.
      if (!var_l.hasFunctionalFeature(37, 219, "preposition", -1, true) &&
          !var_l.hasFunctionalFeature(37, 232, "nil", -1, true)) lMatchCount = 1;
      if (lMatchCount != 0) return false;

      l = var_l;
      return true;
    }
    catch(Exception e)
    {
	// Exceptions, for example from a null lexicon or label, turn into a plain non-match.
	return false;
    }
  }

        public boolean satisfyLHSRootCategory(DependencyNode S)
        {
          if (!S.hasFunctionalFeature(37, 219,  -1, true) &&
              !S.hasFunctionalFeature(37, 232,  -1, true))
          {
            return false;
          }

          return true;
        }

        public DSyntRule__PER1(com.valleren.config.Environment env,
                                            com.valleren.real.Lexicon lexicon,
                                            com.valleren.real.LKBLabelMgr labelMgr)
        {
          super(env, lexicon, labelMgr);
          this.reapplicable = false;

        }

        public int getMinimumDaughters() { return 0; }

        public boolean setLHSPattern()
        {
          try
          {
            DependencyNode node;
            node = new DependencyNode(lkbLabelMgr, "W"); // @no-warning
            node.addFunctionalFeature(17, -1, "per", -1, true);
            // Both accepted values sit in one braced string split by "%", mirroring the two
            // alternatives tested in matchLHS_X_0.
            node.addFunctionalFeature(37, -1, "{preposition%nil}", -1, true);
            lhs_pattern = node;
          }
          catch(Exception e)
          {
            lhs_pattern = null;
            return false;
          }

          return true;
        }

        public boolean satisfyPreconditions(DependencyNode node)
        {
          if (node == null || node.getDaughterCount() < 0 ||
              !satisfyLHSRootCategory(node))
          {
            return false;
          }

          return true;
        }


        public DSyntRule__PER1()
        {
          this(null, null, null);
        }

        public boolean setRHSPattern()
        {
          try
          {
            DependencyNode node;
            node = new DependencyNode(lkbLabelMgr, "W"); // @no-warning
            node.addFunctionalFeature(17, -1, "PER1", -1, true);
            node.addFunctionalFeature(37, 219, "preposition", -1, true);
            rhs_pattern = node;
          }
          catch(Exception e)
          {
            rhs_pattern = null;
            return false;
          }

          return true;
        }

        public DependencyNode applyRHSPattern(DependencyNode r)
        {
          try
          {
            DependencyNode newRHS0_l = null;
            // Mutates and returns the matched node itself; r is ignored, and with no stored node
            // the null call throws and null is returned with errorMsg filled.
            newRHS0_l = l;

            newRHS0_l.addFunctionalFeature(17, -1, "PER1", -1, true);
            newRHS0_l.addFunctionalFeature(37, 219, "preposition", -1, true);
            newRHSvars.removeAllElements();
            return newRHS0_l;
          }
          catch(Exception e)
          {
            errorMsg = e.toString();
            return null;
          }
        }

        public boolean matchLHSPattern(DependencyNode var_S)
        {
          try
          {
            if (!matchLHS_X_0(var_S)) return false;
          }
          catch(Exception e)
          {
            errorMsg = e.toString();
            return false;
          }
          return true;
        }


        private DependencyNode l;

        
  public boolean isReapplicable() { return false; }

}
