/*
 * Works as a check-then-rewrite pair with per-match state. satisfyPreconditions resets valueID to
 * -1; matchLHS_X_0 binds valueID to the node's feature 45 value and remembers the node;
 * applyRHSPattern writes that value back and marks feature 74. The order matters because valueID
 * starts at Java's default 0, so any match tried before satisfyPreconditions rejects every node.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
// Matches a node whose feature 45 takes one of the values 254, 256 or 257 and whose feature 82 is "-";
// it keeps the matched value of feature 45 and sets feature 74 to "+".
public class DSyntRule_question_a extends DSyntRule {

    /**
     * matched and valueID carry the result of the last match into applyRHSPattern.
     */
    private DependencyNode matched;
    private int valueID;
    public DSyntRule_question_a(com.valleren.config.Environment env,
                                Lexicon lex,
                                LKBLabelMgr lmgr) {
        super(env, lex, lmgr);
        reapplicable = false;
    }

    public int getMinimumDaughters() {
        return 0;
    }

   public boolean matchLHSPattern(DependencyNode root) {
        try {
            // check the lhs X
            if (!matchLHS_X_0(root))
              return false;
            else if (valueID == -1)
              return false;
            return true;
        }
        catch (Exception e) {
            this.errorMsg = e.toString();
            return false;
        }
    }

    public boolean matchLHS_X_0(DependencyNode X) {
        try {
            this.matched = null;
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


            // Example: a node with feature 45 value 256 and feature 82 "-" binds valueID to 256;
            // another call before the next reset fails on a node with 257, because the bound value
            // differs.
            Feature f = X.getFunctionalFeatureByName(45);
            if (f == null)
              return false;
            else if (f.getValueID() != 256 && f.getValueID() != 257 && f.getValueID() != 254)
              return false;
            else if (valueID != -1 && valueID != f.getValueID())
              return false;
            // valueID is bound before the feature 82 check, so a node that fails that check still
            // leaves its value bound until satisfyPreconditions resets it.
            valueID = f.getValueID();

            if (!X.hasFunctionalFeature(82, 396, "-", -1, true))
              return false;

            this.matched = X;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }
    public boolean setLHSPattern() {

        try {

            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
            X.addFunctionalFeature(37, 226, "verb", -1, true);
            // The left-hand side declares feature 45 as the pattern variable ?w with a set of
            // allowed alternatives; matchLHS_X_0 does its own matching by value ID and does not
            // read this string.
            X.addFunctionalFeature(45, -1, "?w={ii%iii%attr}", -1, true);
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
            // ?w on the right-hand side refers back to the value bound on the left, which
            // applyRHSPattern supplies from valueID.
            X.addFunctionalFeature(45, -1, "?w", -1, true);
            X.addFunctionalFeature(74, 370, "+", -1, true);

            rhs_pattern = X;
            return true;
        }
        catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }
    /**
     * The argument is ignored; the rewrite targets the node stored in matched by the last
     * successful match.
     */
    public DependencyNode applyRHSPattern(DependencyNode e) {
        try {
            // get the mapped nodes of the lhs pattern to the final actual nodes - in this case
            // the variable "X" is mapped to a node X in the actual dependency structure

            DependencyNode x = matched;

            // Feature 45 is written again with the bound value ID and no string value; then
            // feature 74 is set to "+", the flag that DSyntRule_question_c requires.
            matched.addFunctionalFeature(45, valueID, -1, true);
            matched.addFunctionalFeature(74, 370, "+", -1, true);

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

    public boolean satisfyLHSRootCategory(DependencyNode root) {
        if (root.hasFunctionalFeature(87, 413, -1, true) ||
            root.hasFunctionalFeature(37, 226, -1, true))
          return true;
        return false;
    }

    public boolean satisfyPreconditions(DependencyNode root) {
        // Resetting here gives each new root no bound value; the daughter test accepts any count,
        // in line with getMinimumDaughters returning 0.
        valueID = -1;
        if (root != null && root.getDaughterCount() >= 0 &&
            satisfyLHSRootCategory(root))
          return true;
        return false;
    }

    public DSyntRule_question_a() {
        this(null, null, null);
    }

}
