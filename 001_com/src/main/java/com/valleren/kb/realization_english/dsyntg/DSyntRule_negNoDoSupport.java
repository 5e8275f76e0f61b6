/*
 * Handles a negated verb without do-support. The node keeps its mood and tense, its feature 65 is
 * written with value 326 ("-"), and a new NOT node is attached as a restrictive dependent.
 * matchLHSPattern runs matchLHS_X_0, which records the accepted node in verbNode, and
 * applyRHSPattern then edits that stored node, so a successful match on the same instance must
 * come first. This rule binds no mood or tense, unlike the do-support rule, so
 * satisfyPreconditions has nothing to reset.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_negNoDoSupport extends DSyntRule {

    /**
     * Set by the last successful matchLHS_X_0 and null after a failed one; applyRHSPattern
     * rewrites this node.
     */
    private DependencyNode verbNode;

    public boolean matchLHS_X_0(DependencyNode candidate) {
        try {
            // Cleared first so a failed match cannot leave an earlier node for applyRHSPattern.
            this.verbNode = null;

            if (candidate == null) {
                return false;
            }

            // The label check applies only when the lexicon has an instance named "X".
            if ((lexicon.getInstance("X") != null)
                    && (!candidate.getLabel().equals("X"))) {
                return false;
            }

            // Accepts feature 87 with value 413 or feature 37 with value 226, the same test as
            // satisfyLHSRootCategory.
            if ((!candidate.hasFunctionalFeature(87, 413, -1, true))
                    && (!candidate.hasFunctionalFeature(37, 226, -1, true))) {
                return false;
            }

            if (!candidate.hasFunctionalFeature(65, 324, "neg", -1, true)) {
                return false;
            }

            this.verbNode = candidate;
            return true;
        } catch (Exception x) {
            return false;
        }
    }

    public boolean satisfyLHSRootCategory(DependencyNode X) {
        if (!X.hasFunctionalFeature(87, 413, -1, true)
                && !X.hasFunctionalFeature(37, 226, -1, true)) {
            return false;
        }
        return true;
    }

    public DSyntRule_negNoDoSupport(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(environment, lexicon, lkbLabelMgr);
        this.reapplicable = false;
    }

    public int getMinimumDaughters() {
        return 0;
    }

    public boolean setLHSPattern() {
        try {
            // LHS: a node X with category "verb" carrying the "neg" value; mood and tense are not
            // constrained.
            DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X");
            x.addFunctionalFeature(37, 226, "verb", -1, true);
            x.addFunctionalFeature(65, 324, "neg", -1, true);
            this.lhs_pattern = x;
            return true;
        } catch (Exception x) {
            this.lhs_pattern = null;
            return false;
        }
    }

    public boolean satisfyPreconditions(DependencyNode daughter) {
        if (daughter == null) {
            return false;
        }
        if (daughter.getDaughterCount() >= 0
                && satisfyLHSRootCategory(daughter)) {
            return true;
        } else {
            return false;
        }
    }

    public DSyntRule_negNoDoSupport() {
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode X;
            // applyRHSPattern does not read rhs_pattern and repeats these two edits on verbNode
            // itself, so the two must be kept in step.
            X = new DependencyNode(this.lkbLabelMgr, "X");
            X.addFunctionalFeature(65, 326, "-", -1, true);

            DependencyNode NOT = new DependencyNode(this.lkbLabelMgr, "NOT");

            X.addDependent("restrictive", 40, NOT);
            this.rhs_pattern = X;
            return true;
        } catch (Exception x) {
            this.rhs_pattern = null;
            return false;
        }
    }

    // Clears the negation feature and adds NOT as a restrictive dependent
    public DependencyNode applyRHSPattern(DependencyNode X) {
        // X is ignored; the verbNode from the preceding match is the node changed and returned.
        try {

            DependencyNode NOT = new DependencyNode(this.lkbLabelMgr, "NOT");
            DependencyNode firstNode = verbNode;
            verbNode.addFunctionalFeature(65, 326, "-", -1, true);

            verbNode.addDependent("restrictive", 40, NOT);

            // NOT is the only new node, so newRHSvars is emptied and then lists just that node.
            this.lkbLabelMgr.addDefaults(this.lexicon, NOT, false);
            this.newRHSvars.removeAllElements();
            this.newRHSvars.addElement(NOT);

            return firstNode;
        } catch (Exception x) {
            this.errorMsg = x.toString();
            return null;
        }
    }

    public boolean matchLHSPattern(DependencyNode X) {
        try {
            if (!matchLHS_X_0(X)) {
                return false;
            }

            return true;
        } catch (Exception x) {
            this.errorMsg = x.toString();
            return false;
        }
    }

    public boolean isReapplicable() {
        return false;
    }
}
