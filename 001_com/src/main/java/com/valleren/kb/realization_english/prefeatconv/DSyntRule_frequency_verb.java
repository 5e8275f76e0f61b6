/*
 * Lifts a frequency word, one of never, always, normally, usually, frequently or often in feature
 * 17, from an ATTR dependent Y of a verb-like root X up to X itself. matchLHSPattern calls
 * matchLHS_X_2 on X, which tries X's relation-6 dependents with matchLHS_X_1. That in turn tries
 * Y's relation-6 dependents with matchLHS_X_0, and the first successes are kept in xNode, verbNode
 * and frequencyNode. applyRHSPattern reads those fields to detach Z from Y and attach it to X
 * under ATTR.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_frequency_verb extends DSyntRule {
    /**
     * Nodes of the last successful match: X, the frequency word Z and the intermediate Y; each
     * matcher nulls its field first and sets it only on success.
     */
    private DependencyNode xNode;
    private DependencyNode frequencyNode;
    private DependencyNode verbNode;

    /**
     * Needs at least one daughter, for Y, and the either-or category test before matching is
     * attempted.
     */
    public boolean satisfyPreconditions(DependencyNode node) {
        if ( (node != null) && (node.getDaughterCount() >= 1) && satisfyLHSRootCategory(node)) {
            return true;
        }
        return false;
    }

    /**
     * Matches X: at least one daughter, the label X when known, either category feature, and a
     * relation-6 dependent accepted by matchLHS_X_1. Candidates are tried in list order, and the
     * first one that has a frequency child is kept.
     */
    public boolean matchLHS_X_2(DependencyNode xNode) {
        try {
            this.xNode = null;
            if (xNode == null)
                return false;
            if (xNode.getDaughterCount() < 1)
                return false;
            if (lexicon.getInstance("X") != null) {
                if (!xNode.getLabel().equals("X"))
                    return false;
            }
            // root word category is strict
            if (!xNode.hasFunctionalFeature(87, 413, -1, true) &&
                !xNode.hasFunctionalFeature(37, 226, -1, true))
                return false;
            // xNode should have a verb child that has a frequency child
            boolean matched = false;
            // The table holds at most the matched Y and is cleared after the loop.
            Hashtable verbNodes = new Hashtable();
            Vector v = xNode.getDependents(6);
            int size = v.size();
            for (int i = 0; (matched == false) && (i < size); ) {
                DependencyNode vnode = (DependencyNode) v.elementAt(i++);
                // match a subtree for the Y node
                if ( (verbNodes.get(vnode) == null) && (matchLHS_X_1(vnode) == true)) {
                    matched = true;
                    verbNodes.put(vnode, vnode);
                }
            }
            verbNodes.clear();
            if (matched == false)
                return false;

            this.xNode = xNode;

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean matchLHSPattern(DependencyNode lhs) {
        try {
            if (!matchLHS_X_2(lhs)) {
                return false;
            }

            return true;
        } catch (Exception e) {
            this.errorMsg = e.toString();
            return false;
        }

    }

    public boolean satisfyLHSRootCategory(DependencyNode node) {
        if (!node.hasFunctionalFeature(87, 413, -1, true) &&
            !node.hasFunctionalFeature(37, 226, -1, true))
            return false;
        return true;
    }

    /**
     * Declarative LHS: a verb X with ATTR Y (verb category, given false as its last argument), and
     * Y with ATTR Z whose feature 17 is one of the six words separated by %. matchLHS_X_0 tests
     * those words one by one.
     */
    public boolean setLHSPattern() {
        try {
            DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
            zNode.
                    addFunctionalFeature(17, -1,
                                         "{never%always%normally%usually%frequently%often}", -1,
                                         true);

            DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
            yNode.addFunctionalFeature(37, 226, "verb", -1, false);

            DependencyNode nNode = new DependencyNode(lkbLabelMgr, "X");
            nNode.addFunctionalFeature(37, 226, "verb", -1, true);

            // structure dependency
            nNode.addDependent("ATTR", 6, yNode);
            yNode.addDependent("ATTR", 6, zNode);

            lhs_pattern = nNode;
            return true;
        } catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
    }

    /**
     * Uses the fields of the last successful match; a null field throws, and the catch records
     * errorMsg and returns null. Example: X[ATTR Y[ATTR Z(often), ATTR D]] becomes X[ATTR Y[ATTR
     * D], ATTR Z(often)], and X is returned.
     */
    public DependencyNode applyRHSPattern(DependencyNode tree) {
        try {
            DependencyNode tmp = xNode;
            // change parent from verbNode to xNode
            verbNode.removeDependent(frequencyNode);
            xNode.addDependent("ATTR", 6, frequencyNode);

            // Cleared and left empty, since only an existing node is moved.
            newRHSvars.removeAllElements();
            return tmp;
        } catch (Exception e) {
            this.errorMsg = e.toString();
            return null;
        }
    }

    /**
     * Matches Z: the label Z when known and a feature 17 value equal to any one of the six
     * frequency words. Example: a node with value usually passes at the fourth test, while one
     * with sometimes fails all six and is rejected.
     */
    public boolean matchLHS_X_0(DependencyNode node) {
        try {
            this.frequencyNode = null;
            if (node == null)
                return false;
            if (lexicon.getInstance("Z") != null) {
                if (!node.getLabel().equals("Z"))
                    return false;
            }

            // The empty branch lets a match fall through to the assignment below; the method
            // returns false only when all six tests fail.
            if ( (node.hasFunctionalFeature(17, -1, "never", -1, true))
                    || (node.hasFunctionalFeature(17, -1, "always",
                                                  -1, true))
                    || (node.hasFunctionalFeature(17, -1, "normally",
                                                  -1, true))
                    || (node.hasFunctionalFeature(17, -1, "usually", -1, true))
                    || (node.hasFunctionalFeature(17, -1, "frequently",
                                                  -1, true))
                    || (node.hasFunctionalFeature(17, -1, "often", -1, true)))
                ;
            else
                return false;

            this.frequencyNode = node;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isReapplicable() {
        return false;
    }

    /**
     * One daughter, Y, is the fewest X can have.
     */
    public int getMinimumDaughters() {
        return 1;
    }

    public DSyntRule_frequency_verb() {
        this(null, null, null);
    }

    /**
     * Declarative RHS: Y and Z are both ATTR dependents of X, the shape applyRHSPattern produces.
     */
    public boolean setRHSPattern() {
        try {
            DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode nNode = new DependencyNode(lkbLabelMgr, "X");
            nNode.addDependent("ATTR", 6, yNode);
            nNode.addDependent("ATTR", 6, zNode);
            rhs_pattern = nNode;
            return true;
        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }

    public DSyntRule_frequency_verb(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabels) {
        super(env, lexicon, lkbLabels);
        reapplicable = false;
    }

    /**
     * Matches Y: at least one daughter, the label Y when known, the category test and a relation-6
     * dependent accepted by matchLHS_X_0. A Y that passes is stored in verbNode.
     */
    public boolean matchLHS_X_1(DependencyNode node) {
        try {
            this.verbNode = null;
            if (node == null)
                return false;
            if ( (node.getDaughterCount() < 1))
                return false;
            if (lexicon.getInstance("Y") != null) {
                if (!node.getLabel().equals("Y"))
                    return false;
            }
            // Y is rejected only when it has neither category feature. Like X, it needs either
            // one of them.
            if (!node.hasFunctionalFeature(87, 413, -1,
                                          true) &&
                !node.hasFunctionalFeature(37, 226, -1,
                                          true))
                return false;

            boolean matched = false;
            // Local table that holds at most the matched Z before it is cleared.
            Hashtable freqNodes = new Hashtable();
            Vector v = node.getDependents(6);
            int size = v.size();
            for (int i = 0; (matched == false) && (i < size); ) {
                DependencyNode fnode = (DependencyNode) v.elementAt(i++);
                // match a subtree for the frequency node
                if ( (freqNodes.get(fnode) == null) && (matchLHS_X_0(fnode) == true)) {
                    matched = true;
                    freqNodes.put(fnode, fnode);
                }
            }
            freqNodes.clear();
            if (matched == false)
                return false;

            this.verbNode = node;

            return true;
        } catch (Exception e) {
            return false;
        }

    }
}
