/*
 * Adds a question-mark feature to one verb-category node. matchLHS_X_0 requires feature 87 value
 * 413 or feature 37 value 226, feature 45 "i" (value 255) and feature 82 "-", and remembers the
 * node. applyRHSPattern then adds feature 73 with the string "question-mark" to that node. Unlike
 * the other question rules it binds no variables, so satisfyPreconditions resets nothing and a
 * match does not depend on earlier calls. applyRHSPattern ignores its argument and must follow a
 * successful match.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
public class DSyntRule_question_b extends DSyntRule {

    /**
     * Reset to null at the start of every match, so after a failed match applyRHSPattern hits
     * null, stores the exception text in errorMsg and returns null.
     */
    private DependencyNode matched;
    public DSyntRule_question_b(com.valleren.config.Environment env,
                                Lexicon lex,
                                LKBLabelMgr lmgr) {
        super(env, lex, lmgr);
        reapplicable = false;
    }

    public int getMinimumDaughters() {
        return 0;
    }

    public boolean satisfyLHSRootCategory(DependencyNode root) {
        if (root.hasFunctionalFeature(87, 413, -1, true) ||
            root.hasFunctionalFeature(37, 226, -1, true))
          return true;
        return false;
    }

    public boolean satisfyPreconditions(DependencyNode root) {
        // Zero daughters are accepted, matching getMinimumDaughters.
        if (root != null && root.getDaughterCount() >= 0 &&
            satisfyLHSRootCategory(root))
          return true;
        return false;
    }

    public DSyntRule_question_b() {
        this(null, null, null);
    }

    public boolean matchLHS_X_0(DependencyNode X) {
        try {
            matched = null;
            // The label must be "X" only when the lexicon holds an instance of that name;
            // otherwise any label passes.
            if (X == null)
              return false;
            else if (lexicon.getInstance("X") != null &&
                     !X.getLabel().equals("X"))
              return false;
            else if (!X.hasFunctionalFeature(87, 413, -1, true) &&
                     !X.hasFunctionalFeature(37, 226, -1, true))
              return false;
            else if (!X.hasFunctionalFeature(45, 255, "i", -1, true))
              return false;
            else if (!X.hasFunctionalFeature(82, 396, "-", -1, true))
              return false;

            matched = X;

            return true;
        }
        catch (Exception e) {
            return false;
        }
    }
   /**
    * The result is exactly that of matchLHS_X_0, since this rule has no bound values to check
    * afterwards.
    */
   public boolean matchLHSPattern(DependencyNode e) {
        try {
            // check the lhs X
            if (!matchLHS_X_0(e))
              return false;
            return true;
        }
        catch (Exception ey) {
            errorMsg = ey.toString();
            return false;
        }
    }
    public boolean setLHSPattern() {


        try {
            // The left-hand side states the same feature tests as matchLHS_X_0, but lists only the
            // feature 37 form of the category.
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");

            X.addFunctionalFeature(37, 226, "verb", -1, true);
            X.addFunctionalFeature(45, 255, "i", -1, true);
            X.addFunctionalFeature(82, 396, "-", -1, true);

            lhs_pattern = X;
            return true;
        }
        catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
    }

    public boolean setRHSPattern() {

        try {

            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
            // The right-hand side adds only feature 73; applyRHSPattern leaves features 45 and 82
            // untouched.
            X.addFunctionalFeature(73, 366, "question-mark", 384, true);

            rhs_pattern = X;
            return true;
        }
        catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }
    public DependencyNode applyRHSPattern(DependencyNode e) {
        try {
            // get the mapped nodes of the lhs pattern to the final actual nodes - in this case
            // the variable "X" is mapped to a node X in the actual dependency structure
             DependencyNode x = matched;
             // Writes the same feature as the right-hand side pattern, directly on the node kept
             // from the last match.
             matched.addFunctionalFeature(73, 366, "question-mark", 384, true);
            newRHSvars.removeAllElements();
            return x;
        }
        catch (Exception ey) {
            errorMsg = ey.toString();
            return null;
        }
    }

    public boolean isReapplicable() {
        return false;
    }

}
