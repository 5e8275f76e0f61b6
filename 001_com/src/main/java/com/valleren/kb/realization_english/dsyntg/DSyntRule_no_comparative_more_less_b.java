/*
 * Rewrites a comparative with a numeral second argument into a construction with THAN2. A node
 * whose feature 17 is one of more, more1 to more3, less or less1 to less3 loses its relation-1
 * numeral dependent and takes the numeral's feature 62 value. It then gets a new THAN2 node as its
 * completive1 dependent, with the numeral under THAN2 as prepositional. satisfyPreconditions
 * clears quantityValue and requires at least one daughter, and matchLHSPattern calls matchLHS_X_1,
 * which scans the dependents through matchLHS_X_0. applyRHSPattern then uses the nodes and the
 * value these matches stored, so the calls must run in that order on one instance.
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

public class DSyntRule_no_comparative_more_less_b extends DSyntRule {

    /**
     * Comparative head found by matchLHS_X_1; null after a failed match.
     */
    private DependencyNode comparativeNode;

    /**
     * Numeral dependent found by matchLHS_X_0, which clears this field on every call, so after the
     * scan it holds the dependent that matched.
     */
    private DependencyNode numeralNode;

    /**
     * The numeral's feature 62 value ID, bound like the pattern variable ?n; -1 means unbound.
     */
    private int quantityValue;

    public boolean matchLHS_X_0(DependencyNode candidate) {
        try {
            this.numeralNode = null;

            if (candidate == null) {
                return false;
            }

            if ((lexicon.getInstance("Y") != null)
                    && (!candidate.getLabel().equals("Y"))) {
                return false;
            }

            // Only nodes with feature 37 value 213, written "numeral" in the pattern, qualify.
            if (!candidate.hasFunctionalFeature(37, 213, "numeral", -1, true)) {
                return false;
            }

            Feature quantityFeature = candidate.getFunctionalFeatureByName(62);
            if (!(quantityFeature.getValueID() != -1)) {
                return false;
            }
            // Once bound, the value must agree: with quantityValue already at 7, a numeral
            // carrying 9 is rejected.
            if (quantityValue != -1 && quantityValue != quantityFeature.getValueID()) {
                return false;
            }
            quantityValue = quantityFeature.getValueID();

            this.numeralNode = candidate;
            return true;
        } catch (Exception x) {
            return false;
        }
    }

    public boolean satisfyLHSRootCategory(DependencyNode X) {
        // The root category imposes no constraint, so satisfyPreconditions reduces to the daughter
        // count.
        boolean satisfyRequirements = true;
        return satisfyRequirements;
    }

    public DSyntRule_no_comparative_more_less_b(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(environment, lexicon, lkbLabelMgr);
        this.reapplicable = false;
    }

    public int getMinimumDaughters() {
        return 1;
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode Y = new DependencyNode(this.lkbLabelMgr, "Y");
            Y.addFunctionalFeature(37, 213, "numeral", -1, true);
            Y.addFunctionalFeature(62, -1, "?n", -1, true);

            DependencyNode X = new DependencyNode(this.lkbLabelMgr, "X");

            // The braces list the eight feature 17 values that matchLHS_X_1 tests one by one; the
            // two lists must stay in step.
            X.addFunctionalFeature(17, -1, "{more%more1%more2%more3%less%less1%less2%less3}", -1, true);
            // Y hangs from X under relation 1, written "II", which is the relation matchLHS_X_1
            // scans.
            X.addDependent("II", 1, Y);

            this.lhs_pattern = X;
            return true;
        } catch (Exception x) {
            this.lhs_pattern = null;
            return false;
        }
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode Y = new DependencyNode(this.lkbLabelMgr, "Y");

            DependencyNode X = new DependencyNode(this.lkbLabelMgr, "X");

            // ?n copies the numeral's feature 62 value onto X, which applyRHSPattern does with
            // quantityValue.
            X.addFunctionalFeature(62, -1, "?n", -1, true);

            DependencyNode THAN2 = new DependencyNode(this.lkbLabelMgr, "THAN2");

            X.addDependent("completive1", 19, THAN2);
            THAN2.addDependent("prepositional", 35, Y);

            this.rhs_pattern = X;
            return true;
        } catch (Exception x) {
            this.rhs_pattern = null;
            return false;
        }
    }

    public boolean satisfyPreconditions(DependencyNode daughter) {
        // Reset so that a value left from an earlier node cannot reject this node's numeral; this
        // must run before matchLHSPattern.
        quantityValue = -1;
        if (daughter == null) {
            return false;
        }
        if (daughter.getDaughterCount() >= 1
                && satisfyLHSRootCategory(daughter)) {
            return true;
        } else {
            return false;
        }
    }

    // Moves the numeral from the second argument of more/less under a new THAN2 node
    public DependencyNode applyRHSPattern(DependencyNode X) {
        try {
            DependencyNode THAN2 = new DependencyNode(this.lkbLabelMgr, "THAN2");
            // X is not read; the rewrite works on comparativeNode and numeralNode from the
            // preceding match.
            DependencyNode firstNode = comparativeNode;
            comparativeNode.addFunctionalFeature(62, quantityValue, -1, true);

            // The numeral is detached before it is placed under THAN2, so it ends up with a single
            // parent.
            comparativeNode.removeDependent(numeralNode);
            comparativeNode.addDependent("completive1", 19, THAN2);
            THAN2.addDependent("prepositional", 35, numeralNode);
            // THAN2 is the only new node, so after addDefaults it alone is listed in newRHSvars.
            this.lkbLabelMgr.addDefaults(this.lexicon, THAN2, false);
            this.newRHSvars.removeAllElements();
            this.newRHSvars.addElement(THAN2);
            return firstNode;
        } catch (Exception x) {
            this.errorMsg = x.toString();
            return null;
        }
    }

    public boolean matchLHS_X_1(DependencyNode candidate) {
        try {
            this.comparativeNode = null;

            if (candidate == null) {
                return false;
            }
            // The numeral must be a dependent, so a node without daughters fails at once.
            if (candidate.getDaughterCount() < 1) {
                return false;
            }

            if ((lexicon.getInstance("X") != null)
                    && (!candidate.getLabel().equals("X"))) {
                return false;
            }

            // Each string value is tested separately, and any one of the eight is enough.
            boolean more = candidate.hasFunctionalFeature(17, -1, "more", -1, true);
            boolean more1 = candidate.hasFunctionalFeature(17, -1, "more1", -1, true);
            boolean more2 = candidate.hasFunctionalFeature(17, -1, "more2", -1, true);
            boolean more3 = candidate.hasFunctionalFeature(17, -1, "more3", -1, true);
            boolean less = candidate.hasFunctionalFeature(17, -1, "less", -1, true);
            boolean less1 = candidate.hasFunctionalFeature(17, -1, "less1", -1, true);
            boolean less2 = candidate.hasFunctionalFeature(17, -1, "less2", -1, true);
            boolean less3 = candidate.hasFunctionalFeature(17, -1, "less3", -1, true);

            if (!(more || more1 || more2 || more3 || less || less1 || less2 || less3)) {
                return false;
            }

            Hashtable mark = new Hashtable();

            // Relation-1 dependents are tried in order, and the loop stops at the first one
            // matchLHS_X_0 accepts. With dependents A (not a numeral) and B (a numeral), A fails,
            // B matches and becomes numeralNode.
            Vector v = candidate.getDependents(1);
            boolean matched = false;
            int count = v.size();
            int position = 0;
            DependencyNode d;
            while (!matched && position < count) {
                d = (DependencyNode) v.elementAt(position++);
                if (mark.get(d) == null && matchLHS_X_0(d)) {
                    mark.put(d, d);
                    matched = true;
                }
            }
            mark.clear();

            if (!matched) {
                return false;
            }

            this.comparativeNode = candidate;
            return true;
        } catch (Exception x) {
            return false;
        }
    }

    public boolean matchLHSPattern(DependencyNode X) {
        try {
            if (!matchLHS_X_1(X)) {
                return false;
            }
            // quantityValue stays -1 only if no dependent passed matchLHS_X_0, and that case
            // already fails above, so this is a second guard.
            if (quantityValue == -1) {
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
