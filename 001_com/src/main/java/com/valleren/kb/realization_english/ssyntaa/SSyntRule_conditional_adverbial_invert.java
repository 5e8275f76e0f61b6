/*
 * Orders two sibling dependents of one head node, an adverbial (Y) and a conditional (Z). It
 * applies only when the head carries feature 49/268 "+" and the conditional lacks 81/392 "+".
 * setLHSPattern and setRHSPattern build template trees. matchLHSPattern runs matchLHS_X_2, which
 * searches the head's dependents and calls matchLHS_X_1 and matchLHS_X_0 to fill the shared yNode
 * and zNode fields. applyRHSPattern reads those fields, so it depends on a successful match just
 * before it.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

/**
 * Orders the adverbial dependent (Y) of X before its conditional dependent (Z).
 */
public class SSyntRule_conditional_adverbial_invert extends SSyntRule{

    /**
     * Filled by the matchLHS_X_* methods and read by matchLHSPattern and applyRHSPattern. They
     * hold the candidates last tried, so they only mean a matched pair right after matchLHS_X_2
     * returns true.
     */
    private DependencyNode yNode, zNode, headNode;

    public SSyntRule_conditional_adverbial_invert(Environment env, Lexicon lex, LKBLabelMgr mgr) {
        super(env, lex, mgr);
        // Kept in step with isReapplicable, which also answers false.
        reapplicable = false;
    }

    public SSyntRule_conditional_adverbial_invert() {
        this(null, null, null);
        
    }


    public int getMinimumDaughters() { return 2; }
    public boolean isReapplicable() { return false; }

    /**
     * A null root, or one with fewer than two daughters, cannot hold both an adverbial and a
     * conditional. satisfyLHSRootCategory accepts every root here, so only the daughter count
     * matters.
     */
    public boolean satisfyPreconditions(DependencyNode rhRoot) {
        if ( (rhRoot == null) || (rhRoot.getDaughterCount() < 2) ) return false;
         if (! satisfyLHSRootCategory(rhRoot)) return false;
         return true;
    }

    public boolean setLHSPattern() {
        try {
            // These locals shadow the fields of the same names, so building the template leaves
            // the matching state untouched.
            DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
            // The template gives Z feature 81/392 "+" with the last flag false, and matchLHS_X_0
            // rejects any candidate that has this feature.
            zNode.addFunctionalFeature(81, 392, "+", -1, false);
            DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode xNode = new DependencyNode(lkbLabelMgr, "X");
            xNode.addFunctionalFeature(49, 268, "+", -1, true);
            xNode.addDependent("adverbial", 10, yNode);
            xNode.addDependent("conditional", 23, zNode);

            // On any exception the pattern is cleared and false is returned, rather than leaving a
            // half-built tree.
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
          // Y receives the "<" dependent and is the node passed first to setVirtualOrdering in
          // applyRHSPattern.
          yNode.addDependent("<", 44, zNode);


         rhs_pattern = yNode;
        }catch (Exception e) {
            rhs_pattern = null;
           return false;
        }
        return true;
     }
       /**
        * Tries every adverbial (10) as Y and, for each one accepted, every conditional (23) as Z,
        * stopping at the first acceptable pair. Example: adverbials [A1, A2] and conditional [C],
        * where C has 81/392 "+". A1 is accepted and C rejected, then A2 is accepted and C rejected
        * again, so the method returns false.
        */
       public boolean matchLHS_X_2(DependencyNode stn) {
        try {
            headNode = null;
            if (stn == null) return false;
            if (stn.getDaughterCount() < 2)  return false;

            // The label must equal "X" only when the lexicon has an instance named "X"; otherwise
            // any label passes.
            if (lexicon.getInstance("X") != null)
                if (!stn.getLabel().equals("X")) return false;

            if (!stn.hasFunctionalFeature(49, 268, "+", -1, true))
                return false;

            Vector Y_stns = stn.getDependents(10);
            int size1 = Y_stns.size();
            if (size1 == 0) return false;

            Vector Z_stns = stn.getDependents(23);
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
                            // Setting found ends both loops, so yNode and zNode keep the pair that
                            // matched.
                            found = true;
                            headNode = stn;
                        }
                    }
                }
            }

           if (!found) return false;
        } catch (Exception e) {
            // Any exception, such as a null label or a null dependent list, counts as no match.
            return false;
        }
        return true;
    }

      /**
       * zNode is cleared first, so a rejected candidate leaves it null rather than holding the
       * previous node.
       */
      public boolean matchLHS_X_0(DependencyNode stn) {
        try {
            zNode = null;
            if (stn == null) return false;

            if (lexicon.getInstance("Z") != null)
                if (!stn.getLabel().equals("Z")) return false;

            if (stn.hasFunctionalFeature(81, 392, "+", -1, true))
                return false;

            zNode = stn;
        } catch (Exception e) {
            return false;
        }

        return true;

      }
      /**
       * Any non-null node passes, subject only to the optional label check.
       */
      public boolean matchLHS_X_1(DependencyNode stn) {
        try {
            yNode = null;
            if (stn == null) return false;

            if (lexicon.getInstance("Y") != null)
                if (!stn.getLabel().equals("Y")) return false;

            yNode = stn;
        } catch (Exception e) {
            return false;
        }

        return true;

      }

      public boolean matchLHSPattern(DependencyNode rhRoot) {
        try {
            if (! matchLHS_X_2(rhRoot))  return false;

            // The pair is rejected only when one dependent is preposed and the other postposed.
            // Any other combination passes, including nodes with neither mark.
            if (yNode.isPreposed() && zNode.isPostposed() ||
                    yNode.isPostposed() && zNode.isPreposed())
                return false;

        } catch (Exception e) {
            // The exception text is kept in errorMsg for the caller.
            errorMsg = "" + e;
            return false;
        }
         return true;
    }


    public boolean satisfyLHSRootCategory(DependencyNode RootNode) {
        return true;
    }

     public DependencyNode applyRHSPattern(DependencyNode rhRoot) {
        try {

            // Uses the yNode and zNode left by the last successful matchLHSPattern; Y goes first,
            // as in the RHS template.
            rhRoot.setVirtualOrdering(yNode, zNode, env);

            // The rule adds no variables, so the inherited list is emptied.
            newRHSvars.removeAllElements();

            return rhRoot;
        } catch (Exception e) {
            errorMsg = "" + e;
            return null;
        }
    }

}
