/*
 * Rewrites a verb's ATTR dependent that is a subordinating or coordinating conjunction into a
 * complementive dependent, keeping the same child node. setLHSPattern and setRHSPattern only build
 * pattern trees for the X–Y relation. The real test is done in code by matchLHS_X_1, which walks
 * the root's ATTR dependents and keeps the first one that matchLHS_X_0 accepts. Matching stores X
 * and Y in xNode and yNode, and applyRHSPattern reads them, so apply must run only after a
 * successful match on the same instance.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

// ATTR(X,Y) if X is a verb and Y is a subordinating_conj or coordinating_conj
// ==>
// complementive(X,Y)
public class DSyntRule_125 extends DSyntRule {

    /**
     * Set to the candidate root only after a fitting child is found, so it is null after any
     * failed match.
     */
    private DependencyNode xNode;
    /**
     * Holds the child that last passed matchLHS_X_0; because the search stops at the first pass,
     * this is the child applyRHSPattern moves.
     */
    private DependencyNode yNode;

    public DSyntRule_125() {
        this(null, null, null);
    }

    public DSyntRule_125(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(env, lexicon, lkbLabelMgr);
        // isReapplicable returns false as a separate literal, so the field and that method must be
        // changed together.
        reapplicable = false;
    }

    public int getMinimumDaughters() {
        return 1;
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode tempX, tempY;
            tempY = new DependencyNode(lkbLabelMgr, "Y");
            // The braced value names both conjunction categories, which matchLHS_X_0 checks as two
            // separate feature tests.
            tempY.addFunctionalFeature (37, -1, "{subordinating_conj%coordinating_conj}", -1, true);

            tempX = new DependencyNode(lkbLabelMgr, "X");
            tempX.addFunctionalFeature (37, 226, "verb", -1, true);

            // Relation id 6 is the same id matchLHS_X_1 passes to getDependents, so the pattern
            // and the matcher must change together.
            tempX.addDependent ("ATTR", 6, tempY);

            lhs_pattern = tempX;
            return true;
        }
        catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode tempX, tempY;
            tempY = new DependencyNode(lkbLabelMgr, "Y");

            tempX = new DependencyNode(lkbLabelMgr, "X");

            // Only the relation changes on the right side; no features are added to X or Y.
            tempX.addDependent ("complementive", 18, tempY);

            rhs_pattern = tempX;
            return true;
        }
        catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }

    public boolean isReapplicable() {
        return false;
    }

    public boolean satisfyPreconditions(DependencyNode node) {
        if (node == null) return false;
        if (node.getDaughterCount() < 1) return false;
        if (!satisfyLHSRootCategory(node)) return false;
        return true;
    }

    /**
     * Accepts a node with either feature 87 = 413 or the verb category (37 = 226), so it admits
     * more roots than the LHS pattern, which names only the verb category.
     */
    public boolean satisfyLHSRootCategory(DependencyNode node) {
        if (!node.hasFunctionalFeature (87, 413, -1, true) &&
                !node.hasFunctionalFeature (37, 226, -1, true))
                return false;
        return true;
    }

    public boolean matchLHSPattern (DependencyNode root) {
        try {
            if (!matchLHS_X_1 (root)) return false;
            return true;
        }
        catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
    }

    public boolean matchLHS_X_1 (DependencyNode node) {
        try {
            int ichild, nchild;
            DependencyNode child;
            Vector children;
            // Created fresh on each call, so it carries nothing from one match to the next.
            Hashtable tempTable = new Hashtable();

            xNode = null;
            if (node == null) return false;
            if (node.getDaughterCount() < 1) return false;

            // The label must be "X" only when the lexicon holds an instance named "X"; otherwise
            // any label is accepted.
            if (lexicon.getInstance("X") != null) {
                if (!node.getLabel().equals("X")) return false;
            }

            if (!node.hasFunctionalFeature (87, 413, -1, true) &&
                !node.hasFunctionalFeature (37, 226, -1, true))
                return false;

            boolean matchFound = false;
            // Only dependents under relation 6 are candidates; children under other relations are
            // ignored.
            children = node.getDependents(6);
            nchild = children.size();
            ichild = 0;
            // Example: with ATTR children [a noun, "because" as subordinating_conj, "and" as
            // coordinating_conj], the noun fails, "because" matches and the loop stops, so "and"
            // stays ATTR for now.
            while (!matchFound && ichild < nchild) {
                child = (DependencyNode) children.elementAt(ichild++);
                if (tempTable.get(child) != null) continue;
                if (!matchLHS_X_0(child)) continue;
                tempTable.put(child, child);
                // can find more matches but stop at first one
                matchFound = true;
            }
            tempTable.clear();

            if (!matchFound) return false;

            // xNode is assigned last, so it stays null whenever any earlier test fails.
            xNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Clears yNode first so a failed test never leaves an earlier child behind; any exception
     * counts as no match.
     */
    public boolean matchLHS_X_0 (DependencyNode node) {
        try {
            yNode = null;
            if (node == null) return false;
            if (lexicon.getInstance("Y") != null) {
                if (!node.getLabel().equals("Y")) return false;
            }
            boolean rc = false;
            if (node.hasFunctionalFeature (37, 225, "subordinating_conj", -1, true))
                rc = true;
            else if (node.hasFunctionalFeature (37, 204, "coordinating_conj", -1, true))
                rc = true;
            if (!rc) return false;
            yNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    public DependencyNode applyRHSPattern(DependencyNode root) {
        try {
            DependencyNode result = xNode;

            // Y is detached first so that it ends up under X only by the complementive relation.
            xNode.removeDependent(yNode);
            xNode.addDependent("complementive", 18, yNode);

            // this indicates that there are no new variables introduced during the application of this rule.
            newRHSvars.removeAllElements();
            // Returns X, now with Y moved; on any exception it returns null and leaves the message
            // in errorMsg.
            return result;
        }
        catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }
}
