/*
 * Orders a conditional dependent (Y) and the first completive (Z) of one head, putting the
 * completive first, for conditionals that lack feature 81/392 "+". No root category is needed,
 * because satisfyLHSRootCategory accepts every node, so satisfyPreconditions only checks for two
 * daughters. matchLHSPattern runs matchLHS_X_2, which pairs conditionals (23) with completive1
 * dependents (19) and records them in yNode and zNode through matchLHS_X_1 and matchLHS_X_0.
 * applyRHSPattern orders exactly that pair, so it must follow a successful match.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

/**
 * Orders the first completive (Z) of X before its conditional dependent (Y).
 */
public class SSyntRule_conditional_completive1_a extends SSyntRule {

    /**
     * zNode holds the completive and yNode the conditional, but only after matchLHS_X_2 has
     * returned true.
     */
    private DependencyNode zNode, yNode, headNode;

    public SSyntRule_conditional_completive1_a(Environment env, Lexicon lex, LKBLabelMgr mgr) {
        super(env, lex, mgr);
        // Kept in step with isReapplicable, which also answers false.
        reapplicable = false;
    }

    public SSyntRule_conditional_completive1_a() {
        this(null, null, null);
        
    }


    public int getMinimumDaughters() { return 2; }
    public boolean isReapplicable() { return false; }

    public boolean satisfyPreconditions(DependencyNode rhRoot) {
        // Null roots and roots with fewer than two daughters cannot hold both relations.
        if ( (rhRoot == null) || (rhRoot.getDaughterCount() < 2) ) return false;
         if (! satisfyLHSRootCategory(rhRoot)) return false;
         return true;
    }

    public boolean setLHSPattern() {
        try {
            // These locals shadow the fields, so the template does not touch the matching state.
            DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
            // The template gives Y 81/392 "+" with the last flag false, and matchLHS_X_1 rejects a
            // conditional that has this feature.
            yNode.addFunctionalFeature(81, 392, "+", -1, false);
            DependencyNode xNode = new DependencyNode(lkbLabelMgr, "X");
            xNode.addDependent("conditional", 23, yNode);
            xNode.addDependent("completive1", 19, zNode);

            lhs_pattern = xNode;
        }catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
        return true;
    }

     public boolean setRHSPattern() {
        try {
         DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
          DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
          // Z, the completive, gets the "<" dependent and is passed first to setVirtualOrdering.
          zNode.addDependent("<", 44, yNode);


         rhs_pattern = zNode;
        }catch (Exception e) {
            rhs_pattern = null;
           return false;
        }
        return true;
     }
       /**
        * The Y test sits in matchLHS_X_1, so a conditional with 81/392 "+" is dropped before any
        * completive is tried. Example: conditionals [C1, C2] and completive [K], where C1 has the
        * feature. C1 is skipped, C2 passes, and K passes matchLHS_X_0, so yNode is C2 and zNode is
        * K.
        */
       public boolean matchLHS_X_2(DependencyNode stn) {
        try {
            headNode = null;
            if (stn == null) return false;
            if (stn.getDaughterCount() < 2)  return false;

            // The label must equal "X" only when the lexicon has an instance named "X".
            if (lexicon.getInstance("X") != null)
                if (!stn.getLabel().equals("X")) return false;

            Vector Y_stns = stn.getDependents(23);
            int size1 = Y_stns.size();
            if (size1 == 0) return false;

            Vector Z_stns = stn.getDependents(19);
            int size2 = Z_stns.size();
            if (size2 == 0) return false;

            DependencyNode tmpZ_stn,tmpY_stn;

            boolean found = false;
            int i=0;
            while((!found) && (i<size1)) {
                tmpY_stn = (DependencyNode) Y_stns.elementAt(i++);
                // try to match Y
                if (matchLHS_X_1(tmpY_stn)) {


                    int j=0;
                    while((!found) && (j<size2)) {
                        tmpZ_stn = (DependencyNode) Z_stns.elementAt(j++);
                        // A node listed under both relations cannot pair with itself.
                        if (tmpY_stn == tmpZ_stn) continue;

                        // Pairs for which the head's arePositionedSiblings returns true are
                        // skipped.
                        if (stn.arePositionedSiblings(tmpY_stn,tmpZ_stn)) continue;

                        // try to match Z
                        if (matchLHS_X_0(tmpZ_stn)) {
                            // Setting found ends both loops, so the fields keep the matched pair.
                            found = true;
                            headNode = stn;
                        }
                    }
                }
            }

           if (!found) return false;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

      public boolean matchLHS_X_1(DependencyNode stn) {
        try {
            // yNode is cleared first, so after a rejection it is null rather than the previous
            // candidate.
            yNode = null;
            if (stn == null) return false;

            if (lexicon.getInstance("Y") != null)
                if (!stn.getLabel().equals("Y")) return false;

            if (stn.hasFunctionalFeature(81, 392, "+", -1, true))
                return false;

            yNode = stn;
        } catch (Exception e) {
            return false;
        }

        return true;

      }
      /**
       * Any non-null completive passes, subject only to the optional label check.
       */
      public boolean matchLHS_X_0(DependencyNode stn) {
        try {
            zNode = null;
            if (stn == null) return false;

            if (lexicon.getInstance("Z") != null)
                if (!stn.getLabel().equals("Z")) return false;

            zNode = stn;
        } catch (Exception e) {
            return false;
        }

        return true;

      }
   public boolean matchLHSPattern(DependencyNode rhRoot) {
        try {
            if (! matchLHS_X_2(rhRoot))  return false;

            // The pair is rejected only when one dependent is preposed and the other postposed;
            // unmarked nodes pass.
            if (zNode.isPreposed() && yNode.isPostposed() ||
                    zNode.isPostposed() && yNode.isPreposed())
                return false;

        } catch (Exception e) {
            // The exception text is kept in errorMsg for the caller.
            errorMsg = "" + e;
            return false;
        }
         return true;
    }


    /**
     * Accepts every root, so any head with both relations and two daughters gets through
     * preconditions.
     */
    public boolean satisfyLHSRootCategory(DependencyNode RootNode) {
        return true;
    }

    public DependencyNode applyRHSPattern(DependencyNode rhRoot) {
        try {
           // The completive goes first and the conditional second, using the fields from the last
           // successful match.
           rhRoot.setVirtualOrdering(zNode, yNode, env);

            // The rule adds no variables, so the inherited list is emptied.
            newRHSvars.removeAllElements();

            return rhRoot;
        } catch (Exception e) {
            errorMsg = "" + e;
            return null;
        }
    }


}
