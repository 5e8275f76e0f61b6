/*
 * Moves the relation-1 (II) dependent Y of a root X to relation 0 (I). This happens when X passes
 * either category test, carries feature 42 with value there and lacks feature 18 with value I.
 * matchLHSPattern runs matchLHS_X_1 on X, which calls matchLHS_X_0 on each relation-1 dependent
 * and keeps the first one accepted. Both matchers store their node in fields that applyRHSPattern
 * then reads.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_extrapositive extends DSyntRule {
    private DependencyNode xNode;
    private DependencyNode yNode;

    public boolean isReapplicable() {
        return false;
    }

    public boolean matchLHSPattern(DependencyNode lhs) {
        try {
            if (!matchLHS_X_1(lhs)) {
                return false;
            }

            return true;
        } catch (Exception e) {
            this.errorMsg = e.toString();
            return false;
        }

    }

    /**
     * Accepts any non-null node as Y, subject only to the label check when the lexicon knows Y, so
     * the first relation-1 dependent whose label passes is taken.
     */
    public boolean matchLHS_X_0(DependencyNode predicateNode) {
        try {
            this.yNode = null;
            if (predicateNode == null)
                return false;
            if (lexicon.getInstance("Y") != null) {
                if (!predicateNode.getLabel().equals("Y"))
                    return false;
            }
            this.yNode = predicateNode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public DSyntRule_extrapositive() {
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode nNode = new DependencyNode(lkbLabelMgr, "X");

            // structure dependency
            nNode.addDependent("I", 0, yNode);

            rhs_pattern = nNode;
            return true;
        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }

    /**
     * Declarative LHS: X with feature 18 I (given false as its last argument), verb category and
     * the value there, with Y under II. matchLHS_X_1 checks these features by hand, with the
     * category loosened to either feature 87 under 413 or feature 37 under 226.
     */
    public boolean setLHSPattern() {
        try {
            DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");

            DependencyNode nNode = new DependencyNode(lkbLabelMgr, "X");
            nNode.addFunctionalFeature(18, -1, "I", -1, false);
            nNode.addFunctionalFeature(37, 226, "verb", -1, true);
            nNode.addFunctionalFeature(42, 246, "there", -1, true);

            // structure dependency
            nNode.addDependent("II", 1, yNode);

            lhs_pattern = nNode;
            return true;
        } catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
    }

    public int getMinimumDaughters() {
        return 1;
    }

    public DSyntRule_extrapositive(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabels) {
        super(env, lexicon, lkbLabels);
        reapplicable = false;
    }

    public boolean satisfyPreconditions(DependencyNode node) {
        if ( (node != null) && (node.getDaughterCount() >= 1) && satisfyLHSRootCategory(node)) {
            return true;
        }
        return false;
    }

    /**
     * Matches X: it needs at least one daughter, the label X when known, no feature 18 with value
     * I, either category feature and feature 42 under 246 with value there. The first accepted
     * relation-1 dependent then becomes Y.
     */
    public boolean matchLHS_X_1(DependencyNode xNode) {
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

            if (xNode.hasFunctionalFeature(18, -1, "I", -1, true))
                return false;
            if (!xNode.hasFunctionalFeature(87,
                                            413, -1, true) &&
                !xNode.hasFunctionalFeature(37, 226, -1, true))
                return false;
            if (!xNode.hasFunctionalFeature(42, 246, "there",
                                            -1, true))
                return false;

            boolean matched = false;
            // The table holds at most the matched node and is cleared after the loop, which ends
            // at the first match.
            Hashtable predicateNodes = new Hashtable();
            Vector v = xNode.getDependents(1);
            int size = v.size();
            for (int i = 0; (matched == false) && (i < size); ) {
                DependencyNode pnode = (DependencyNode) v.elementAt(i++);
                if ( (predicateNodes.get(pnode) == null) && (matchLHS_X_0(pnode) == true)) {
                    matched = true;
                    predicateNodes.put(pnode, pnode);
                }
            }
            predicateNodes.clear();
            if (matched == false)
                return false;

            this.xNode = xNode;

            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Uses the same either-or category test as matchLHS_X_1, so satisfyPreconditions passes only
     * roots whose category could match.
     */
    public boolean satisfyLHSRootCategory(DependencyNode node) {
        if (!node.hasFunctionalFeature(87,
                                       413, -1, true) &&
            !node.hasFunctionalFeature(37, 226, -1, true))
            return false;
        return true;
    }

    /**
     * Requires the fields from the last successful match; a null field throws, the catch records
     * errorMsg and null is returned. Example: X[II Y] becomes X[I Y], and X is returned.
     */
    public DependencyNode applyRHSPattern(DependencyNode tree) {
        try {
            DependencyNode tmp = xNode;
            // Y moves from II to I
            xNode.removeDependent(yNode);
            xNode.addDependent("I", 0, yNode);
            newRHSvars.removeAllElements();

            return tmp;
        } catch (Exception e) {
            this.errorMsg = e.toString();
            return null;
        }
    }
}
