/*
 * Rewrites a COMMUNICATE node whose rank-2 (III) dependent is X into COMMUNICATE -> completive2 ->
 * new TO1 -> prepositional -> X. matchLHSPattern calls matchLHS_X_1 on the root, which tries each
 * rank-2 dependent with matchLHS_X_0. The matched nodes are kept in communicateNode and xNode.
 * applyRHSPattern edits those kept nodes rather than its argument, so it only works after a
 * successful match. The LHS and RHS templates record the same before and after shapes.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_41 extends GovPatternRule {
    /**
     * These fields hold the matched dependent and root; the matchers write them and
     * applyRHSPattern reads them.
     */
    private DependencyNode xNode;
    private DependencyNode communicateNode;

    /**
     * Null and childless nodes are rejected. The root category check always passes.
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

    // Match LHS Var COMMUNICATE, which needs an X dependent under III
    public boolean matchLHS_X_1(DependencyNode node) {
        try {
            boolean MatchedLN = false;
	        // Cleared on entry and set only after a dependent matches, so it is null after any
	        // failed match.
	        communicateNode = null;

            if (node == null)
				return false;

            // At least one daughter is needed, yet candidates come from rank 2 only; a node whose
            // daughters are all at other ranks passes here and then fails in the scan.
            if (node.getDaughterCount() < 1) {
                return false;
            }

            // The COMMUNICATE label is enforced only if the lexicon has that entry.
            if ((lexicon.getInstance("COMMUNICATE") != null)&&(!node.getLabel().equals("COMMUNICATE"))) {
                return false;
            }

            Hashtable MatchLN = new Hashtable(); //List Node Matched
            // Rank 2 is the number setLHSPattern gives III, and the scan stops at the first
            // dependent matchLHS_X_0 accepts. Example: the rank-2 dependents are [P, Q], the
            // lexicon has X, and only Q is labelled X; P fails, Q sets xNode.
            Vector VecLN = node.getDependents(2);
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
                this.communicateNode = node;
            }
        }
        catch (Exception e) {
            return false;
        }
        return true;
    }

    // Match LHS Var X
    public boolean matchLHS_X_0(DependencyNode node) {
	    try {
            // Reset per call; after a successful scan xNode is the dependent that stopped the
            // loop.
            xNode = null;
		    if (node == null) {
			    return false;
		    }

		    // Without an X lexicon entry every non-null dependent is accepted.
		    if ((lexicon.getInstance("X") != null)&&(!node.getLabel().equals("X"))) {
			    return false;
		    }

		    xNode = node;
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
     * Builds a detached template only; exceptions null lhs_pattern and return false.
     */
    public boolean setLHSPattern() {
        try {
            // Construct the LHS pattern and set it in the base class.
            DependencyNode x = new DependencyNode(lkbLabelMgr, "X");
            DependencyNode cm = new DependencyNode(lkbLabelMgr, "COMMUNICATE");
            cm.addDependent("III", 2, x);
            lhs_pattern = cm; //We set the LHS pattern LHS for later use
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
            DependencyNode x = new DependencyNode(lkbLabelMgr, "X"); //Variable node
            DependencyNode cm = new DependencyNode(lkbLabelMgr, "COMMUNICATE");

            DependencyNode to1 = new DependencyNode(lkbLabelMgr, "TO1"); //New

            // completive2 with 20 and prepositional with 35 must match what applyRHSPattern
            // attaches.
            cm.addDependent("completive2", 20, to1);

            to1.addDependent("prepositional", 35, x);

            rhs_pattern = cm; // set in base class
        }
        catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
        return true;
    }

    /**
     * Delegates with nulls for environment, lexicon and label manager.
     */
    public GovPatternRule_41() {
        this(null, null, null);
    }

    public GovPatternRule_41(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(environment, lexicon, lkbLabelMgr);
        reapplicable = false;
    }

    /**
     * errorMsg is set only for an exception that escapes matchLHS_X_1, which catches its own.
     */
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
            // A new TO1 is created for each application.
            DependencyNode to1 = new DependencyNode(lkbLabelMgr, "TO1");

            newRoot = communicateNode; // the matched COMMUNICATE node stays the root
            // Disconnect X
            communicateNode.removeDependent(xNode);
            // Connect X
            communicateNode.addDependent("completive2", 20, to1);
            // X was detached from COMMUNICATE and TO1 attached under completive2 first; only then
            // is X placed under TO1.
            to1.addDependent("prepositional", 35, xNode);
            // Lexical defaults are added only for the new TO1 node.
            lkbLabelMgr.addDefaults(lexicon, to1, false); // add lexical defaults

            // the new TO1 node is the only new RHS variable
            newRHSvars.removeAllElements();
            // The clear comes first so entries from an earlier application do not remain.
            newRHSvars.addElement(to1);
            return newRoot;
        }
        catch (Exception e) {
            // A null communicateNode from a failed match ends up here; errorMsg gets the exception
            // text and null is returned.
            errorMsg = e.toString();
            return null;
        }
    }
}
