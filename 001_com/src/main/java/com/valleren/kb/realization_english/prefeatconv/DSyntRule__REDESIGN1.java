/*
 * Recognizes a node labelled "W" holding "redesign" under feature 17 that also has either feature
 * 87 with 413 or feature 37 with 226, whatever their values, and adds "REDESIGN1" under 17.
 * matchLHSPattern defers to matchLHS_X_0, which saves the accepted node in l; applyRHSPattern
 * edits that saved node and returns it, so it relies on a successful match just before. The LHS
 * template records only the 226 alternative, with value "verb", and satisfyPreconditions applies
 * the same 87-or-37 test as the matcher.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.presentation.DependencyNode;

public class DSyntRule__REDESIGN1 extends com.valleren.real.DSyntRule
{


        // MATCH FUNCTION FOR /SP/W[redesign]=$X 

  public boolean matchLHS_X_0(DependencyNode var_l)
  {
    try
    {
      // Cleared at the start so l is null whenever this call rejects the node.
      l = null;
      if (var_l == null) return false;

      if (lexicon.getInstance("W") != null &&
         !var_l.getLabel().equals("W")) return false;
      if (!var_l.hasFunctionalFeature(17, -1, "redesign", -1, true)) return false;
      // Value-free overloads: either alternative suffices, so a node with 87/413 but no 226 entry
      // still matches.
      if (!var_l.hasFunctionalFeature(87, 413, -1, true) &&
          !var_l.hasFunctionalFeature(37, 226, -1, true))
      {
        return false;
      }

      l = var_l;
      return true;
    }
    catch(Exception e)
    {
	// Any exception raised by the tests means the node is not matched.
	return false;
    }
  }

        public boolean satisfyLHSRootCategory(DependencyNode S)
        {
          if (!S.hasFunctionalFeature(87, 413,  -1, true) &&
              !S.hasFunctionalFeature(37, 226,  -1, true))
          {
            return false;
          }

          return true;
        }

        public DSyntRule__REDESIGN1(com.valleren.config.Environment env,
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
            node.addFunctionalFeature(17, -1, "redesign", -1, true);
            // Only the 226 alternative appears here, although matchLHS_X_0 also accepts 87 with
            // 413.
            node.addFunctionalFeature(37, 226, "verb", -1, true);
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


        public DSyntRule__REDESIGN1()
        {
          this(null, null, null);
        }

        public boolean setRHSPattern()
        {
          try
          {
            DependencyNode node;
            node = new DependencyNode(lkbLabelMgr, "W"); // @no-warning
            node.addFunctionalFeature(17, -1, "REDESIGN1", -1, true);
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
            // Edits the stored match rather than r; if l is null the call throws and the catch
            // sets errorMsg and returns null.
            newRHS0_l = l;

            newRHS0_l.addFunctionalFeature(17, -1, "REDESIGN1", -1, true);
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
