/*
 * Turns the first ENUM-ATTR dependent of a node into an enumerative-appositive dependent of the
 * same node. No category or feature is tested on X or Y, so any node with at least one daughter
 * and a relation-9 child matches. matchLHS_X_1 records X in xNode and matchLHS_X_0 records Y in
 * yNode. applyRHSPattern relies on both, so it must follow a successful matchLHSPattern on this
 * instance.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

// ENUM-ATTR(X,Y)
// ==>
// enumerative-appositive(X,Y)
public class DSyntRule_128 extends DSyntRule {

    /**
     * Null unless the last match succeeded.
     */
    private DependencyNode xNode;
    private DependencyNode yNode;

    public DSyntRule_128() {
        this(null, null, null);
    }

    public DSyntRule_128(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(env, lexicon, lkbLabelMgr);
        // Must agree with the literal false returned by isReapplicable.
        reapplicable = false;
    }

    public int getMinimumDaughters() {
        return 1;
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode tempX, tempY;
            tempY = new DependencyNode(lkbLabelMgr, "Y");

            tempX = new DependencyNode(lkbLabelMgr, "X");

            // Relation id 9 is what matchLHS_X_1 passes to getDependents, so the two must change
            // together.
            tempX.addDependent ("ENUM-ATTR", 9, tempY);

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

            // Id 29 is the same id applyRHSPattern uses when it re-adds Y.
            tempX.addDependent ("enumerative-appositive", 29, tempY);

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

            if (lexicon.getInstance("X") != null) {
                if (!node.getLabel().equals("X")) return false;
            }

            boolean matchFound = false;
            // If the node has daughters but none under relation 9, the list is empty and the match
            // fails.
            children = node.getDependents(9);
            nchild = children.size();
            ichild = 0;
            // matchLHS_X_0 accepts any non-null child once the label check passes, so the first
            // relation-9 child is normally chosen and any later ones stay ENUM-ATTR.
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

            xNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Clears yNode first; the only test is the optional label check, so any non-null node passes
     * when the lexicon has no instance named "Y".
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

            // Detaching before re-adding keeps Y under X through one relation only, now with id
            // 29.
            xNode.removeDependent(yNode);
            xNode.addDependent("enumerative-appositive", 29, yNode);

            // this indicates that there are no new variables introduced during the application of this rule.
            newRHSvars.removeAllElements();
            // Returns X with Y moved, or null with errorMsg set if any step throws, for example
            // when xNode is null because no match came first.
            return result;
        }
        catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }
}
