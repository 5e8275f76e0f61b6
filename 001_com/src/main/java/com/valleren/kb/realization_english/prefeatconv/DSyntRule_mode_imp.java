/*
 * Rewrites a node whose feature 56 holds imp (id 284), adding nil under 56 (id 295) and imp under
 * 57 (id 298) to the same node. The string imp thus appears under two feature ids with different
 * value ids, and the matcher tests only the 56/284 one. matchLHS_X_0 binds the node to l, and
 * applyRHSPattern edits and returns it, so a match must come first.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_mode_imp extends DSyntRule {

    /**
     * Reset to null on every match attempt and set only on success.
     */
    private DependencyNode l;

    public boolean matchLHS_X_0(DependencyNode inputNode) {
        try {
            l = null;
            if (inputNode == null) {
                return false;
            }
            // The label must be X only when the lexicon defines an instance X. A null lexicon
            // makes this throw, which the catch reports as no match.
            if (lexicon.getInstance("X") != null && !inputNode.getLabel().equals("X")) { 
                return false;
            }
            if (!inputNode.hasFunctionalFeature(56, 284, "imp", -1, true)) {
                return false;
            }

            l = inputNode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean matchLHSPattern(DependencyNode inputNode) {
        try {

            /*	Node X, with feature value imp */
            if (!matchLHS_X_0(inputNode)) {
                return false;
            }

        } catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
        return true;
    }

    public DSyntRule_mode_imp() {
        this(null, null, null);
    }

    public boolean satisfyLHSRootCategory(DependencyNode node) {
        // Accepts any node, so satisfyPreconditions rejects only null input.
        return true;
    }


    public boolean satisfyPreconditions(DependencyNode args) {

        if (args == null) return false;

        if (args.getDaughterCount() < getMinimumDaughters()) return false;

        if (!satisfyLHSRootCategory(args)) return false;

        return true;

    }
    public int getMinimumDaughters() {
        return 0;
    }

    public DependencyNode applyRHSPattern(DependencyNode input) {
        DependencyNode nl = null;
        try {
            nl = l;

            // If this first call throws, the second value is not added, errorMsg is set and null
            // is returned.
            l.addFunctionalFeature(56, 295, "nil", -1, true);
            l.addFunctionalFeature(57, 298, "imp", -1, true);

            newRHSvars.removeAllElements();
            return nl;
        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode node;
            node = new DependencyNode(lkbLabelMgr, "X");
            node.addFunctionalFeature(56, 284, "imp", -1, true);
            lhs_pattern =  node;
        } catch (Exception e) {
            lhs_pattern =  null;
            return false;
        }
        return true;
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode node;
            node = new DependencyNode(lkbLabelMgr, "X");
            node.addFunctionalFeature(56, 295, "nil", -1, true);
            // Lists the same two features that applyRHSPattern adds, with the same ids.
            node.addFunctionalFeature(57, 298, "imp", -1, true);
            rhs_pattern =  node;
        } catch (Exception e) {
            rhs_pattern =  null;
            return false;
        }
        return true;
    }

    /**
     * Reports false, matching the reapplicable field set in the constructor.
     */
    public boolean isReapplicable() {
        return false;
    }

    public DSyntRule_mode_imp(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(environment, lexicon, lkbLabelMgr);
        this.reapplicable = false;
    }

}
