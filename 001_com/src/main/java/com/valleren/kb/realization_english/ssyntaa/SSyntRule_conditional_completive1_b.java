/*
 * Orders a conditional dependent (Y) before the first completive (Z) of one head. This is the
 * reverse of SSyntRule_conditional_completive1_a, and it applies to conditionals that carry 81/392
 * "+", where that rule needs them without it. The head must have 87/413 or 37/226, and also 49/268
 * "+". matchLHSPattern runs matchLHS_X_2, which pairs conditionals (23) with completive1
 * dependents (19), setting yNode and zNode through matchLHS_X_1 and matchLHS_X_0. applyRHSPattern
 * orders exactly that pair, so it must follow a successful match.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

/**
 * Orders the conditional dependent (Y) of X before its first completive (Z).
 */
public class SSyntRule_conditional_completive1_b extends SSyntRule{

    /**
     * zNode holds the completive and yNode the conditional once matchLHS_X_2 has returned true.
     */
    private DependencyNode zNode, yNode, headNode;

    public SSyntRule_conditional_completive1_b(Environment env, Lexicon lex, LKBLabelMgr mgr) {
        super(env, lex, mgr);
        // Kept in step with isReapplicable, which also answers false.
        reapplicable = false;
    }

    public SSyntRule_conditional_completive1_b() {
        this(null, null, null);
    }


    public int getMinimumDaughters() { return 2; }

    public boolean isReapplicable() { return false; }

    /**
     * This test does not check 49/268, which only matchLHS_X_2 tests, so a root can pass the
     * preconditions and still fail matching. It assumes a non-null root.
     */
    public boolean satisfyLHSRootCategory(DependencyNode rootNode) {
        if (!rootNode.hasFunctionalFeature(87, 413, -1, true) &&
          !rootNode.hasFunctionalFeature(37, 226, -1, true))
        return false;
        
        return true;
    }

    /**
     * Null roots and roots with fewer than two daughters fail before the category test.
     */
    public boolean satisfyPreconditions(DependencyNode rhRoot) {
        if ( (rhRoot == null) || (rhRoot.getDaughterCount() < 2) ) return false;
         if (! satisfyLHSRootCategory(rhRoot)) return false;
         return true;
    }

    public boolean setLHSPattern() {
        try {
            // These locals shadow the fields, so the template leaves the matching state alone.
            DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
            yNode.addFunctionalFeature(81, 392, "+", -1, true);
            DependencyNode xNode = new DependencyNode(lkbLabelMgr, "X");
            // The template fixes feature values. The matcher methods test features directly and do
            // not read this template.
            xNode.addFunctionalFeature(37, 226, "verb", -1, true);
            xNode.addFunctionalFeature(49, 268, "+", -1, true);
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
          // Y, the conditional, gets the "<" dependent and is passed first to setVirtualOrdering.
          yNode.addDependent("<", 44, zNode);


         rhs_pattern = yNode;
        }catch (Exception e) {
            rhs_pattern = null;
           return false;
        }
        return true;
     }
       /**
        * Example: a head with both required features, conditionals [C1, C2] where only C2 has
        * 81/392 "+", and completive [K]. C1 fails matchLHS_X_1, C2 passes, and K passes
        * matchLHS_X_0, so yNode is C2 and zNode is K.
        */
       public boolean matchLHS_X_2(DependencyNode stn) {
        try {
            headNode = null;
            if (stn == null) return false;
            if (stn.getDaughterCount() < 2)  return false;

            // The label must equal "X" only when the lexicon has an instance named "X".
            if (lexicon.getInstance("X") != null)
                if (!stn.getLabel().equals("X")) return false;

            // The nested ifs reject the head only when both category features are absent.
            if (!stn.hasFunctionalFeature(87, 413, -1, true))
                if (!stn.hasFunctionalFeature(37, 226, -1, true))
                    return false;

            // A head with the category but without 49/268 "+" stops here, before any dependent is
            // examined.
            if (!stn.hasFunctionalFeature(49, 268, "+", -1, true))
                return false;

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
            // yNode is cleared first, so it stays null for a conditional that lacks 81/392 "+".
            yNode = null;
            if (stn == null) return false;

            if (lexicon.getInstance("Y") != null)
                if (!stn.getLabel().equals("Y")) return false;

            if (!stn.hasFunctionalFeature(81, 392, "+", -1, true))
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

            // The pair is rejected only when one dependent is preposed and the other postposed.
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

    public DependencyNode applyRHSPattern(DependencyNode rhRoot) {
        try {
            // The conditional goes first and the completive second, using the fields from the last
            // successful match.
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
