/*
 * Rewrites a BELONG node whose rank-1 (II) dependent is X2 into BELONG -> completive1 -> new TO1
 * -> prepositional -> X2. Here the root matcher is matchLHS_X_0, and it calls matchLHS_X_1 for
 * each candidate dependent. The two store the matched nodes in belongNode and x2Node.
 * applyRHSPattern reuses those stored nodes and ignores its argument, so it needs a successful
 * matchLHSPattern first. setLHSPattern and setRHSPattern give the same before and after shapes as
 * standalone templates.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_4 extends GovPatternRule {
    private DependencyNode belongNode;

    /**
     * Rejects null and childless nodes, since getMinimumDaughters is 1. The category check always
     * passes.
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

    // Match LHS Var BELONG, which needs an X2 dependent under II
    public boolean matchLHS_X_0(DependencyNode node) {
            try {
                boolean MatchedLN = false;
				// belongNode is cleared first and set only after a dependent matches, so it is
				// null after any failed attempt.
				belongNode = null;

                if (node == null)
					return false;

                if (node.getDaughterCount() < 1) {
                    return false;
                }

                // The BELONG label is enforced only if the lexicon holds a BELONG entry; otherwise
                // the label is ignored.
                if ((lexicon.getInstance("BELONG") != null)&&(!node.getLabel().equals("BELONG"))) {
                    return false;
                }

                Hashtable MatchLN = new Hashtable(); //List Node Matched
                // Candidates are the rank-1 dependents, the number setLHSPattern pairs with II,
                // and scanning stops at the first one matchLHS_X_1 accepts. Example: with no X2
                // lexicon entry, the first dependent is accepted, so x2Node becomes element 0.
                Vector VecLN = node.getDependents(1);
                int NumDo = VecLN.size();
                int CountDO = 0;
                while ((!MatchedLN) && (CountDO < NumDo)) {
                    DependencyNode LN = (DependencyNode)VecLN.elementAt(CountDO++);

                    if (MatchLN.get(LN) == null) { // skip nodes already matched

                        if (matchLHS_X_1(LN)) {
                            MatchedLN = true;
                            MatchLN.put(LN,LN);
                        }
                    }
                }
                MatchLN.clear();

                // On failure belongNode stays null, which makes a later applyRHSPattern fail and
                // return null.
                if (!MatchedLN) {
                    return false;
                }
                else {
                    this.belongNode = node;
                }
            }
            catch (Exception e) {
                return false;
            }
            return true;
        }

    // Match LHS Var X2
    public boolean matchLHS_X_1(DependencyNode node) {
	    try {
            // Reset per call, so after a successful scan x2Node is the dependent that stopped the
            // loop.
            x2Node = null;
		    if (node == null) {
			    return false;
		    }

		    // The X2 label is enforced only when the lexicon has an X2 entry.
		    if ((lexicon.getInstance("X2") != null)&&(!node.getLabel().equals("X2"))) {
			    return false;
		    }

		    x2Node = node;
	    }
	    catch (Exception e){
		    return false;
	    }
	    return true;
    }

    /**
     * Holds the dependent matched under II, which applyRHSPattern reads.
     */
    private DependencyNode x2Node;

    public boolean isReapplicable() {
        return false;
    }

    public int getMinimumDaughters() {
        return 1;
    }

    /**
     * Builds a detached BELONG -> II -> X2 template in lhs_pattern; any exception nulls it and
     * returns false.
     */
    public boolean setLHSPattern() {
        try {
            // Construct the LHS pattern and set it in the base class.
            DependencyNode vb = new DependencyNode(lkbLabelMgr, "BELONG");
            DependencyNode x2 = new DependencyNode(lkbLabelMgr, "X2");
            vb.addDependent("II", 1, x2);
            lhs_pattern = vb; //We set the LHS pattern LHS for later use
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
            DependencyNode vb = new DependencyNode(lkbLabelMgr, "BELONG");

            DependencyNode x2 = new DependencyNode(lkbLabelMgr, "X2"); //Variable node
            DependencyNode to1 = new DependencyNode(lkbLabelMgr, "TO1"); //New

            // Numbers 19 and 35 must agree with those applyRHSPattern uses on the matched tree.
            vb.addDependent("completive1", 19,to1);

            to1.addDependent("prepositional", 35,x2);

            rhs_pattern = vb; // set in base class
        }
        catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
        return true;
    }

    /**
     * Passes nulls for environment, lexicon and label manager.
     */
    public GovPatternRule_4() {
        this(null, null, null);
    }

    public GovPatternRule_4(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(environment, lexicon, lkbLabelMgr);
        reapplicable = false;
    }

    // matching starts at the BELONG root
    public boolean matchLHSPattern(DependencyNode node) {
        try {
            if (!matchLHS_X_0(node)) {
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

    // apply the RHS pattern
    public DependencyNode applyRHSPattern(DependencyNode node) {
        DependencyNode newRoot = null;
        try {
            // TO1 is created fresh on each application, so every match gets its own node.
            DependencyNode to1 = new DependencyNode(lkbLabelMgr, "TO1");

            newRoot = belongNode; // the matched BELONG node stays the root
            // Disconnect X2
            belongNode.removeDependent(x2Node);
            // Connect X2
            belongNode.addDependent("completive1", 19, to1);
            // X2 was detached from BELONG and TO1 attached under completive1 before this, so X2
            // now ends up below TO1.
            to1.addDependent("prepositional", 35, x2Node);
            // Lexical defaults are requested only for the new TO1 node.
            lkbLabelMgr.addDefaults(lexicon, to1, false); // add lexical defaults

            // the new TO1 node is the only new RHS variable
            newRHSvars.removeAllElements();
            // The clear comes first so entries from an earlier application do not remain.
            newRHSvars.addElement(to1);
            return newRoot;
        }
        catch (Exception e) {
            // Failures, such as a null belongNode after an unsuccessful match, are kept in
            // errorMsg, and the method returns null.
            errorMsg = e.toString();
            return null;
        }
    }
}
