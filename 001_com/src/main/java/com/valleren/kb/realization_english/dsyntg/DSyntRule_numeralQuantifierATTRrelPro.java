/*
 * Rewrites a common noun that carries feature 71 "rel" and has an ATTR dependent that is a numeral
 * or quantifier with a number value. A new "OF1" node is placed between the head and that
 * dependent, and both links use the "elective" relation (id 28). The dependent gets feature 36
 * "obj", and the head gets feature 31 "no-art" plus the dependent's feature 62 value.
 * satisfyPreconditions resets numeralValue and screens the root, and matchLHSPattern binds
 * headNode, numeralNode and numeralValue. applyRHSPattern builds the new structure from those
 * fields and reports the created OF1 node through newRHSvars.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_numeralQuantifierATTRrelPro extends DSyntRule {
    /**
     * Value id of the dependent's feature 62. It is -1 while unbound and is reset by
     * satisfyPreconditions before each tree.
     */
    private int numeralValue;
    private DependencyNode headNode;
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
            // A match also needs a bound value. matchLHS_X_0 never binds -1, so this holds
            // whenever matchLHS_X_1 succeeded.
            if (this.numeralValue == -1) {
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
            // A node passes if feature 37 carries either "numeral" (213) or "quantifier" (222). It
            // is rejected only when both tests fail.
            boolean reject = false;
            if (!node.hasFunctionalFeature(37, 213, "numeral", -1, true)) {
                if (!node.hasFunctionalFeature(37, 222, "quantifier", -1, true)) {
                    reject = true;
                }
            }
            if (reject) {
                return false;
            }
            // Any exception thrown while reading this feature's value falls to the catch and
            // counts as no match.
            final Feature f = node.getFunctionalFeatureByName(62);
            if (f.getValueID() == -1) {
                return false;
            }
            // Once a value is bound, only a dependent with the same value id matches. For example,
            // a bound 3 rejects one carrying 4 until the next satisfyPreconditions.
            if (this.numeralValue != -1 && this.numeralValue != f.getValueID()) {
                return false;
            }
            this.numeralValue = f.getValueID();
            this.numeralNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    public DSyntRule_numeralQuantifierATTRrelPro() {
        this(null, null, null);
    }

    @Override
    public boolean setRHSPattern() {
        try {
            /* define OF1 */
            final DependencyNode of = new DependencyNode(this.lkbLabelMgr, "OF1");

            /* define Y */
            final DependencyNode y = new DependencyNode(this.lkbLabelMgr, "Y");
            // This matches the feature that applyRHSPattern gives the moved dependent.
            y.addFunctionalFeature(36, 194, "obj", -1, true);
            /* define X */
            final DependencyNode h = new DependencyNode(this.lkbLabelMgr, "X");
            h.addFunctionalFeature(31, 175, "no-art", -1, true);
            h.addFunctionalFeature(62, -1, "?n", -1, true);
            // Builds the chain X to OF1 to Y, both links "elective", which replaces the direct
            // ATTR link of the LHS pattern.
            h.addDependent("elective", 28, of);
            of.addDependent("elective", 28, y);
            this.rhs_pattern = h;
            return true;
        }
        catch (Exception e) {
            this.rhs_pattern = null;
            return false;
        }
    }

    @Override
    public boolean setLHSPattern() {
        try {
            /* define Y */
            final DependencyNode n = new DependencyNode(this.lkbLabelMgr, "Y");
            // The value string names both accepted categories, and matchLHS_X_0 tests them one at
            // a time.
            n.addFunctionalFeature(37, -1, "{numeral%quantifier}", -1, true);
            n.addFunctionalFeature(62, -1, "?n", -1, true);

            /* define X */
            final DependencyNode h = new DependencyNode(this.lkbLabelMgr, "X");
            h.addFunctionalFeature(37, 203, "common_noun", -1, true);
            h.addFunctionalFeature(71, 350, "rel", -1, true);

            h.addDependent("ATTR", 6, n);
            this.lhs_pattern = h;
            return true;
        }
        catch (Exception e) {
            this.lhs_pattern = null;
            return false;
        }
    }

    @Override
    public int getMinimumDaughters() {
        return 1;
    }

    public DSyntRule_numeralQuantifierATTRrelPro(final Environment env, final Lexicon lexicon, final LKBLabelMgr lmgr) {
        super(env, lexicon, lmgr);
        this.reapplicable = false;
    }

    @Override
    public boolean satisfyPreconditions(final DependencyNode tree) {
        // Reset so that a value bound while matching an earlier tree cannot reject this one.
        this.numeralValue = -1;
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
            // Both tests must pass: feature 37 with "common_noun" (203) here, and feature 71 with
            // "rel" (350) below.
            if (!node.hasFunctionalFeature(37, 203, "common_noun", -1, true)) {
                return false;
            }
            if (!node.hasFunctionalFeature(71, 350, "rel", -1, true)) {
                return false;
            }
            boolean found = false;
            final Hashtable visited = new Hashtable();
            // Only "ATTR" dependents (relation id 6) are scanned. The first one that matchLHS_X_0
            // accepts is bound, and the loop stops.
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
        // Screens only the common-noun category. The "rel" feature is checked per candidate in
        // matchLHS_X_1.
        return Node.hasFunctionalFeature(37, 203, -1, true);
    }

    @Override
    public DependencyNode applyRHSPattern(final DependencyNode node) {
        try {
            /* define OF1 */
            final DependencyNode of = new DependencyNode(this.lkbLabelMgr, "OF1");

            // The node argument is ignored, and the rule works only on the bound fields. Without a
            // prior successful match, headNode is null, the call throws, and null is returned with
            // errorMsg set.
            final DependencyNode retVal = this.headNode;
            this.numeralNode.addFunctionalFeature(36, 194, "obj", -1, true);
            this.headNode.addFunctionalFeature(31, 175, "no-art", -1, true);

            // For example, a numeralValue of 3 gives the head feature 62 with value id 3.
            this.headNode.addFunctionalFeature(62, this.numeralValue, -1, true);

            // The dependent is detached from the head first, so afterwards it hangs only under
            // OF1.
            this.headNode.removeDependent(this.numeralNode);

            of.addDependent("elective", 28, this.numeralNode);
            this.headNode.addDependent("elective", 28, of);
            // The new OF1 node has only its label so far. Here the label manager's defaults are
            // applied to it with the lexicon.
            this.lkbLabelMgr.addDefaults(this.lexicon, of, false);
            this.newRHSvars.removeAllElements();
            // OF1 is the only node this rule creates, so it is the sole entry in newRHSvars.
            this.newRHSvars.addElement(of);
            return retVal;
        }
        catch (Exception e) {
            this.errorMsg = e.toString();
            return null;
        }
    }
}
