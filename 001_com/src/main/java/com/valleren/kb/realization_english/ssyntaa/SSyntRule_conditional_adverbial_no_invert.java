/*
 * Orders a conditional dependent (Y) and an adverbial (Z) of one head, putting the adverbial
 * first. It applies to heads that carry feature 87/413 or 37/226 and to adverbials that carry
 * 81/392 "+". Unlike SSyntRule_conditional_adverbial_invert, Y is the conditional and Z the
 * adverbial here, and the adverbial must have that feature rather than lack it. matchLHSPattern
 * calls matchLHS_X_2, which fills the shared yNode and zNode fields through matchLHS_X_1 and
 * matchLHS_X_0. applyRHSPattern reads those fields, so it must follow a successful match.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

/**
 * Orders the adverbial dependent (Z) of X before its conditional dependent (Y).
 */
public class SSyntRule_conditional_adverbial_no_invert extends SSyntRule{

    /**
     * These hold the last tried candidates. They mean a matched conditional and adverbial only
     * right after matchLHS_X_2 returns true.
     */
    private DependencyNode yNode, zNode, headNode;


    public SSyntRule_conditional_adverbial_no_invert(Environment env, Lexicon lex, LKBLabelMgr mgr) {
        super(env, lex, mgr);
        // Kept in step with isReapplicable, which also answers false.
        reapplicable = false;
    }

    public SSyntRule_conditional_adverbial_no_invert() {
        this(null, null, null);
        
    }


    public int getMinimumDaughters() { return 2; }
    public boolean isReapplicable() { return false; }

     /**
      * Accepts a root with either feature, using the overload without a value. It assumes a
      * non-null root, because satisfyPreconditions tests for null before calling it.
      */
     public boolean satisfyLHSRootCategory(DependencyNode rootNode) {
        if (!rootNode.hasFunctionalFeature(87, 413, -1, true) &&
          !rootNode.hasFunctionalFeature(37, 226, -1, true)) return false;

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
            // These locals shadow the fields, so building the template does not disturb the
            // matching state.
            DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
            zNode.addFunctionalFeature(81, 392, "+", -1, true);
            DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode xNode = new DependencyNode(lkbLabelMgr, "X");
            // The template fixes 37/226 to "verb". The matcher methods test features directly and
            // do not read this template.
            xNode.addFunctionalFeature(37, 226, "verb", -1, true);
            xNode.addDependent("conditional", 23, yNode);
            xNode.addDependent("adverbial", 10, zNode);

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
          // Z, the adverbial, gets the "<" dependent and is passed first to setVirtualOrdering.
          zNode.addDependent("<", 44, yNode);


         rhs_pattern = zNode;
        }catch (Exception e) {
            rhs_pattern = null;
           return false;
        }
        return true;
     }

       /**
        * The outer loop runs over conditionals (23) as Y and the inner loop over adverbials (10)
        * as Z; the first acceptable pair wins. Example: conditional [C] and adverbials [A1, A2],
        * where only A2 has 81/392 "+". C is accepted, A1 fails matchLHS_X_0 and A2 succeeds, so
        * the method returns true with yNode C and zNode A2.
        */
       public boolean matchLHS_X_2(DependencyNode stn) {
        try {
            headNode = null;
            if (stn == null) return false;
            if (stn.getDaughterCount() < 2)  return false;

            // The label must equal "X" only when the lexicon has an instance named "X".
            if (lexicon.getInstance("X") != null)
                if (!stn.getLabel().equals("X")) return false;

            // The nested ifs reject the head only when both features are absent, the same test as
            // satisfyLHSRootCategory.
            if (!stn.hasFunctionalFeature(87, 413, -1, true))
                if (!stn.hasFunctionalFeature(37, 226, -1, true))
                    return false;

            Vector Y_stns = stn.getDependents(23);
            int size1 = Y_stns.size();
            if (size1 == 0) return false;

            Vector Z_stns = stn.getDependents(10);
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
            // Any exception counts as no match.
            return false;
        }
        return true;
    }

      /**
       * zNode is cleared first, so it stays null for a node that lacks 81/392 "+".
       */
      public boolean matchLHS_X_0(DependencyNode stn) {
        try {
            zNode = null;
            if (stn == null) return false;

            if (lexicon.getInstance("Z") != null)
                if (!stn.getLabel().equals("Z")) return false;

            if (!stn.hasFunctionalFeature(81, 392, "+", -1, true))
                return false;

            zNode = stn;
        } catch (Exception e) {
            return false;
        }

        return true;

      }
      /**
       * Any non-null conditional passes, subject only to the optional label check.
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

     public DependencyNode applyRHSPattern(DependencyNode rhRoot) {
        try {
             
             // The adverbial zNode goes first and the conditional yNode second, as in the RHS
             // template. This needs the fields from a successful matchLHSPattern.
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
