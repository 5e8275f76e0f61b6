/*
 * Turns the first APPEND dependent of a node into an appositive dependent of the same node, with
 * no category or feature test on either end. Matching walks the root's relation-4 children and
 * keeps the first one that matchLHS_X_0 accepts, storing X and Y in xNode and yNode for
 * applyRHSPattern. The rule is marked reapplicable, and each application moves only one dependent.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

// APPEND(X,Y)
// ==>
// appositive(X,Y)
public class DSyntRule_131 extends DSyntRule {

    /**
     * Null unless the last match succeeded.
     */
    private DependencyNode xNode;
    private DependencyNode yNode;

    public DSyntRule_131() {
        this(null, null, null);
    }

    public DSyntRule_131(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(env, lexicon, lkbLabelMgr);
        // Must agree with isReapplicable, which also returns true.
        reapplicable = true;
    }

    public int getMinimumDaughters() {
        return 1;
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode tempX, tempY;
            tempY = new DependencyNode(lkbLabelMgr, "Y");

            tempX = new DependencyNode(lkbLabelMgr, "X");

            // Relation id 4 is the one matchLHS_X_1 reads with getDependents.
            tempX.addDependent ("APPEND", 4, tempY);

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

            // Id 13 matches the id used when applyRHSPattern re-adds Y.
            tempX.addDependent ("appositive", 13, tempY);

            rhs_pattern = tempX;
            return true;
        }
        catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }

    public boolean isReapplicable() {
        return true;
    }

    public boolean satisfyPreconditions(DependencyNode node) {
        if (node == null) return false;
        if (node.getDaughterCount() < 1) return false;
        if (!satisfyLHSRootCategory(node)) return false;
        return true;
    }

    /**
     * Always true, so satisfyPreconditions reduces to the null check and the daughter-count check.
     */
    public boolean satisfyLHSRootCategory(DependencyNode node) {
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
            Hashtable tempTable = new Hashtable();

            xNode = null;
            if (node == null) return false;
            if (node.getDaughterCount() < 1) return false;

            // The label check applies only when the lexicon holds an instance named "X".
            if (lexicon.getInstance("X") != null) {
                if (!node.getLabel().equals("X")) return false;
            }

            boolean matchFound = false;
            children = node.getDependents(4);
            nchild = children.size();
            ichild = 0;
            // Example: with three APPEND children, one application converts the first, and two
            // more matches are needed to convert the rest, each taking the first APPEND child that
            // is left.
            while (!matchFound && ichild < nchild) {
                child = (DependencyNode) children.elementAt(ichild++);
                if (tempTable.get(child) != null) continue;
                if (!matchLHS_X_0(child)) continue;
                tempTable.put(child, child);
                // can find more matches but stop at first one
                matchFound = true;
            }
            tempTable.clear();

            // A node whose daughters all sit under other relations fails here, and xNode stays
            // null.
            if (!matchFound) return false;
            xNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Accepts any non-null node unless the lexicon has an instance named "Y" and the label
     * differs; yNode is cleared first so a failure leaves it null.
     */
    public boolean matchLHS_X_0 (DependencyNode node) {
        try {
            yNode = null;
            if (node == null) return false;
            if (lexicon.getInstance("Y") != null) {
                if (!node.getLabel().equals("Y")) return false;
            }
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
            // Removing first keeps Y under X by the appositive relation only.
            xNode.removeDependent(yNode);
            xNode.addDependent("appositive", 13, yNode);

            // this indicates that there are no new variables introduced during the application of this rule.
            newRHSvars.removeAllElements();
            // Returns X with Y moved, or null with errorMsg set if any step throws, as when no
            // earlier match set xNode.
            return result;
        }
        catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }
}
