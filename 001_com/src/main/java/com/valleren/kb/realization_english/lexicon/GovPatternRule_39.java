/*
 * Moves the X1 dependent of a WRITING node from the II relation to completive1 without creating
 * any node. matchLHSPattern calls matchLHS_X_1 on the root, which tries rank-1 dependents through
 * matchLHS_X_0. Together these store the matched root in writingNode and the dependent in x1Node.
 * applyRHSPattern edits those two stored nodes, so it must follow a successful match. The LHS and
 * RHS template trees record the before and after shapes.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_39 extends GovPatternRule {
    private DependencyNode writingNode;
    private DependencyNode x1Node;

    /**
     * Rejects null and nodes with fewer daughters than getMinimumDaughters, which is 1. The root
     * category check always passes.
     */
    public boolean satisfyPreconditions(DependencyNode node) {
        if (node == null) {
            return false;
        }
        if (node.getDaughterCount() < getMinimumDaughters()) {
            return false;
        }
        if (!satisfyLHSRootCategory(node)) {
            return false;
        }
        return true;
    }

    // Match LHS Var WRITING, which needs an X1 dependent under II
    public boolean matchLHS_X_1(DependencyNode node) {
        // writingNode is cleared on entry and set only at the end, so it is non-null only after a
        // successful match; any exception gives false.
        try {
            boolean MatchedLN = false;
	        writingNode = null;

            if (node == null)
				return false;

            if (node.getDaughterCount() < 1) {
                return false;
            }

            // Without a WRITING entry in the lexicon the label is not tested, so any node with a
            // rank-1 dependent can match.
            if ((lexicon.getInstance("WRITING") != null)&&(!node.getLabel().equals("WRITING"))) {
                return false;
            }

            Hashtable MatchLN = new Hashtable(); //List Node Matched
            // Only rank-1 dependents are tried, the number setLHSPattern pairs with II, in vector
            // order, and the first accepted one wins. Example: with three dependents where the
            // second is accepted, the loop stops after two checks.
            Vector VecLN = node.getDependents(1);
            int NumDo = VecLN.size();
            int CountDO = 0;
            while ((!MatchedLN) && (CountDO < NumDo)) {
                DependencyNode LN = (DependencyNode)VecLN.elementAt(CountDO++);

                if (MatchLN.get(LN) == null) { // skip nodes already matched

                    if (matchLHS_X_0(LN)) {
                        MatchedLN = true;
                        MatchLN.put(LN,LN);
                    }
                }
            }
            MatchLN.clear();

            if (!MatchedLN) {
                return false;
            }
            else {
                this.writingNode = node;
            }
        }
        catch (Exception e) {
            return false;
        }
        return true;
    }

    // Match LHS Var X1
    public boolean matchLHS_X_0(DependencyNode node) {
	    try {
            // Cleared per call, so x1Node ends null when no dependent matched and holds the
            // winning dependent otherwise.
            x1Node = null;
		    if (node == null) {
			    return false;
		    }

		    // Label X1 is required only when the lexicon has an X1 entry; otherwise the first
		    // rank-1 dependent is accepted.
		    if ((lexicon.getInstance("X1") != null)&&(!node.getLabel().equals("X1"))) {
			    return false;
		    }

		    x1Node = node;
	    }
	    catch (Exception e){
		    return false;
	    }
	    return true;
    }

    public boolean isReapplicable() {
        return false;
    }

    public int getMinimumDaughters() {
        return 1;
    }

    /**
     * Builds a detached WRITING -> II -> X1 template; a failure nulls lhs_pattern and returns
     * false.
     */
    public boolean setLHSPattern() {
        try {
            // Construct the LHS pattern and set it in the base class.
            DependencyNode x1 = new DependencyNode(lkbLabelMgr, "X1");
            DependencyNode writing = new DependencyNode(lkbLabelMgr, "WRITING");
            writing.addDependent("II", 1, x1);
            lhs_pattern = writing; //We set the LHS pattern LHS for later use
        }
        catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
        return true;
    }

    public boolean setRHSPattern() {
        try {
            // Construct the RHS pattern and set it in the base class.
            DependencyNode x1 = new DependencyNode(lkbLabelMgr, "X1");
            DependencyNode writing = new DependencyNode(lkbLabelMgr, "WRITING");
            // completive1 with number 19 is the same pairing applyRHSPattern uses when it
            // reattaches X1.
            writing.addDependent("completive1", 19, x1);
            rhs_pattern = writing; // set in base class
        }
        catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
        return true;
    }

    /**
     * Delegates with a null environment, lexicon and label manager.
     */
    public GovPatternRule_39() {
        this(null, null, null);
    }

    public GovPatternRule_39(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(environment, lexicon, lkbLabelMgr);
        this.reapplicable = false;
    }

    public boolean matchLHSPattern(DependencyNode node) {
        try {
            if (!matchLHS_X_1(node)) {
                return false;
            }
        }
        catch(Exception e) {
            errorMsg = e.toString();
            return false;
        }
        return true;
    }

    public boolean satisfyLHSRootCategory(DependencyNode node) {
        return true;
    }

    public DependencyNode applyRHSPattern(DependencyNode node) {
        DependencyNode newRoot = null;
        try {
            // The node argument is ignored; writingNode and x1Node come from the last successful
            // matchLHSPattern.
            newRoot = writingNode;
            // move X1 from II to completive1
            writingNode.removeDependent(x1Node);
            // X1 is detached first and then added back to the same WRITING node under completive1;
            // the matched node itself is reused.
            writingNode.addDependent("completive1", 19, x1Node);
            // no new RHS variables
            newRHSvars.removeAllElements();
            // The list is left empty because no node is created by this rule.
            return newRoot;
        }
        catch (Exception e) {
            // A null writingNode from a failed match ends up here: the exception text goes to
            // errorMsg and null is returned.
            errorMsg = e.toString();
            return null;
        }
    }
}
