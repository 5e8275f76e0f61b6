/*
 * Adds the form AS2 and the subordinating_conj category, in place, to a single node W that carries
 * the form as, as1 or as2 and is not marked preposition. matchLHSPattern binds the node to the
 * field w, and applyRHSPattern then edits that bound node. Matching must therefore succeed on the
 * same instance before the rewrite is applied. The argument passed to applyRHSPattern is never
 * read.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_AS2 extends DSyntRule {


    public int getMinimumDaughters() {
        return 0;
    }

    /**
     * The LHS pattern is one node W. The braces with % list the alternatives as, as1 and as2,
     * which matchLHS_X_0 tests one at a time. Any exception leaves the pattern null and returns
     * false.
     */
    public boolean setLHSPattern() {
        try {
            DependencyNode node = new DependencyNode(lkbLabelMgr, "W");
            node.addFunctionalFeature(17, -1, "{as%as1%as2}", -1, true);
            node.addFunctionalFeature(37, 219, "preposition", -1, false);
            lhs_pattern = node;
        } catch (Exception exception) {
            lhs_pattern = null;
            return false;
        }
        return true;
    }

    public boolean satisfyPreconditions(DependencyNode dependencynode) {
        // Only a daughter count below zero is rejected, in line with getMinimumDaughters returning
        // 0, so leaf nodes qualify. satisfyLHSRootCategory does the real filtering.
        if (dependencynode == null || dependencynode.getDaughterCount() < 0 || !satisfyLHSRootCategory(dependencynode))
            return false;
        else
            return true;
    }

    public DSyntRule_AS2() {
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode node = new DependencyNode(lkbLabelMgr, "W");
            node.addFunctionalFeature(17, -1, "AS2", -1, true);
            node.addFunctionalFeature(37, 225, "subordinating_conj", -1, true);
            rhs_pattern = node;
        } catch (Exception exception) {
            rhs_pattern = null;
            return false;
        }
        return true;
    }

    /**
     * w is cleared first so that a failed match never leaves a stale binding. The label must be W
     * only when the lexicon has an entry named W; otherwise any label passes.
     */
    public boolean matchLHS_X_0(DependencyNode dependencynode) {
        try {
            w = null;
            if (dependencynode == null)
                return false;
            if (lexicon.getInstance("W") != null && !dependencynode.getLabel().equals("W"))
                return false;

            boolean found = false;
            found |= dependencynode.hasFunctionalFeature(17, -1, "as", -1, true);
            found |= dependencynode.hasFunctionalFeature(17, -1, "as1", -1, true);
            found |= dependencynode.hasFunctionalFeature(17, -1, "as2", -1, true);
            if (!found)
                return false;

            // A node with feature 37 at code 219 and value preposition is rejected even if its
            // form matched.
            if (dependencynode.hasFunctionalFeature(37, 219, "preposition", -1, true)) {
                return false;
            }

            w = dependencynode;
        } catch (Exception exception) {
            return false;
        }
        return true;
    }

    public DependencyNode applyRHSPattern(DependencyNode dependencynode) {
        try {
            DependencyNode node = w;

            // Both features are added to the bound node itself, not a copy, so the returned node
            // is the same object the match bound. newRHSvars is emptied because no node is
            // created.
            w.addFunctionalFeature(17, -1, "AS2", -1, true);
            w.addFunctionalFeature(37, 225, "subordinating_conj", -1, true);

            newRHSvars.removeAllElements();
            return node;
        } catch (Exception exception) {
            errorMsg = exception.toString();
            return null;
        }
    }

    private DependencyNode w;

    public boolean matchLHSPattern(DependencyNode dependencynode) {
        try {
            if (!matchLHS_X_0(dependencynode))
                return false;
        } catch (Exception exception) {
            errorMsg = exception.toString();
            return false;
        }
        return true;
    }

    public boolean isReapplicable() {
        return false;
    }


    public DSyntRule_AS2(Environment environment, Lexicon lexicon, LKBLabelMgr lkblabelmgr) {
        super(environment, lexicon, lkblabelmgr);
        reapplicable = false;
    }

    /**
     * Rejects any node that has feature 37 at code 219, whatever its value string, before matching
     * runs.
     */
    public boolean satisfyLHSRootCategory(DependencyNode dependencynode) {
        if (dependencynode.hasFunctionalFeature(37, 219, -1, true)) {
            return false;
        } else {
            return true;
        }
    }

}
