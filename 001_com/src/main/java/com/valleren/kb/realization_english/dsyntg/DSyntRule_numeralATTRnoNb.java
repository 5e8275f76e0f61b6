/*
 * Moves a numeral that hangs off a head node under ATTR to the "quantitative" relation (id 39). It
 * also marks the head with feature 31 "no-art" and, unlike the numbered variant, copies no number
 * value. matchLHSPattern binds headNode through matchLHS_X_1, which takes the first ATTR dependent
 * that matchLHS_X_0 accepts as a numeral and binds it as numeralNode. applyRHSPattern then edits
 * that bound head in place, so it depends on a successful match just before it. setLHSPattern and
 * setRHSPattern state the same rewrite as pattern trees for X and Y.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_numeralATTRnoNb extends DSyntRule {
    private DependencyNode headNode;
    /**
     * Set by matchLHS_X_0, which resets it to null at the start of each child check. After the
     * scan it holds the accepted child, or null.
     */
    private DependencyNode numeralNode;

    @Override
    public boolean isReapplicable() {
        return false;
    }

    @Override
    public boolean matchLHSPattern(final DependencyNode node) {
        try {
            if (!this.matchLHS_X_1(node)) {
                return false;
            }
            return true;
        }
        catch (Exception e) {
            this.errorMsg = e.toString();
            return false;
        }
    }

    public boolean matchLHS_X_0(final DependencyNode node) {
        try {
            this.numeralNode = null;
            if (node == null) {
                return false;
            }
            // When the lexicon knows an instance named "Y", the node's label must be exactly "Y".
            // Otherwise any label passes.
            if (this.lexicon.getInstance("Y") != null && !node.getLabel().equals("Y")) {
                return false;
            }
            // Only feature 37 with "numeral" is required. No feature 62 value is read, so numerals
            // without one also match.
            if (!node.hasFunctionalFeature(37, 213, "numeral", -1, true)) {
                return false;
            }
            this.numeralNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    public DSyntRule_numeralATTRnoNb() {
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            /* define Y */
            final DependencyNode n = new DependencyNode(this.lkbLabelMgr, "Y");
            /* define X */
            final DependencyNode h = new DependencyNode(this.lkbLabelMgr, "X");
            // This corresponds to the feature that applyRHSPattern adds to the bound head.
            h.addFunctionalFeature(31, 175, "no-art", -1, true);
            h.addDependent("quantitative", 39, n);
            this.rhs_pattern = h;
            return true;
        }
        catch (Exception e) {
            this.rhs_pattern = null;
            return false;
        }
    }

    public boolean setLHSPattern() {
        try {
            /* define Y */
            final DependencyNode n = new DependencyNode(this.lkbLabelMgr, "Y");
            n.addFunctionalFeature(37, 213, "numeral", -1, true);
            /* define X */
            final DependencyNode h = new DependencyNode(this.lkbLabelMgr, "X");
            h.addFunctionalFeature(37, 212, "noun", -1, true);
            h.addDependent("ATTR", 6, n);
            this.lhs_pattern = h;
            return true;
        }
        catch (Exception e) {
            this.lhs_pattern = null;
            return false;
        }
    }

    /**
     * At least one daughter is needed: the ATTR numeral of the LHS pattern. matchLHS_X_1 checks
     * the same count.
     */
    public int getMinimumDaughters() {
        return 1;
    }

    public DSyntRule_numeralATTRnoNb(final Environment env, final Lexicon lexicon, final LKBLabelMgr lmgr) {
        super(env, lexicon, lmgr);
        this.reapplicable = false;
    }

    /**
     * There is no bound value to reset here, because headNode and numeralNode are cleared by each
     * match attempt itself.
     */
    public boolean satisfyPreconditions(final DependencyNode tree) {
        return tree != null && tree.getDaughterCount() >= 1 && this.satisfyLHSRootCategory(tree);
    }

    public boolean matchLHS_X_1(final DependencyNode node) {
        try {
            this.headNode = null;
            if (node == null) {
                return false;
            }
            if (node.getDaughterCount() < 1) {
                return false;
            }
            if (this.lexicon.getInstance("X") != null && !node.getLabel().equals("X")) {
                return false;
            }
            // Same category test as satisfyLHSRootCategory: feature 61 with value 312, or feature
            // 37 with value 212.
            if (!node.hasFunctionalFeature(61, 312, -1, true) && !node.hasFunctionalFeature(37, 212, -1, true)) {
                return false;
            }
            boolean found = false;
            final Hashtable visited = new Hashtable();
            // Only dependents under relation id 6, the "ATTR" relation of the LHS pattern, are
            // scanned. The first one that matchLHS_X_0 accepts is bound, and the loop stops there.
            final Vector v = node.getDependents(6);
            final int count = v.size();
            int i = 0;
            while (!found && i < count) {
                final DependencyNode child = (DependencyNode) v.elementAt(i++);
                if (visited.get(child) == null && this.matchLHS_X_0(child)) {
                    visited.put(child, child);
                    found = true;
                }
            }
            visited.clear();
            if (!found) {
                return false;
            }
            this.headNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    public boolean satisfyLHSRootCategory(final DependencyNode Node) {
        // Screens the root before matching. matchLHS_X_1 repeats this test for each candidate
        // head.
        return Node.hasFunctionalFeature(61, 312, -1, true) || Node.hasFunctionalFeature(37, 212, -1, true);
    }

    public DependencyNode applyRHSPattern(final DependencyNode node) {
        try {
            // The node argument is ignored and the rule works on headNode. Without a prior
            // successful match the null field throws, errorMsg is set and null is returned.
            final DependencyNode retVal = this.headNode;
            this.headNode.addFunctionalFeature(31, 175, "no-art", -1, true);
            // The numeral is detached before it is re-attached under "quantitative", so it is
            // moved rather than kept under ATTR as well.
            this.headNode.removeDependent(this.numeralNode);
            this.headNode.addDependent("quantitative", 39, this.numeralNode);
            // No node is created, so the list of new RHS variables is left empty.
            this.newRHSvars.removeAllElements();
            return retVal;
        }
        catch (Exception e) {
            this.errorMsg = e.toString();
            return null;
        }
    }
}
