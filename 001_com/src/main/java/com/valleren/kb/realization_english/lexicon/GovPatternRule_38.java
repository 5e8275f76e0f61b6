/*
 * Rewrites a matched subtree: a TYPE node with an X2 dependent at rank 1 (relation II) is
 * restructured so that X2 hangs under a new OF1 node, which is attached to TYPE by completive1.
 * matchLHSPattern must succeed first, because it stores the matched root in typeNode and the
 * dependent in x2Node. applyRHSPattern works only on those stored nodes and ignores its argument.
 * setLHSPattern and setRHSPattern build standalone template trees of the same before and after
 * shapes in the base class fields.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_38 extends GovPatternRule {
    private DependencyNode typeNode;
    private DependencyNode x2Node;

    /**
     * Gate run before matching: a null node or one with no daughters is rejected.
     * satisfyLHSRootCategory always returns true here, so only the daughter count can fail.
     */
    public boolean satisfyPreconditions(DependencyNode node) {
        if (node == null) {
            return false;
        }
        if (node.getDaughterCount() < 1) {
            return false;
        }
        if (!satisfyLHSRootCategory(node)) {
            return false;
        }
        return true;
    }

    // MatchLHSVar: TYPE
    public boolean matchLHS_X_1(DependencyNode node) {
        // typeNode is cleared on entry so a failed match never leaves an old root behind, and any
        // exception thrown during matching yields false.
        try {
            boolean MatchedLN = false;
	        typeNode = null;

            if (node == null)
				return false;

            if (node.getDaughterCount() < 1) {
                return false;
            }

            // The label is tested only when the lexicon knows a TYPE entry; if getInstance returns
            // null, a node with any label passes this check.
            if ((this.lexicon.getInstance("TYPE") != null)&&(!node.getLabel().equals("TYPE"))) {
                return false;
            }

            Hashtable MatchLN = new Hashtable(); //List Node Matched
            // Rank 1 is the number the LHS pattern pairs with II, so only those dependents are
            // candidates, and the loop stops at the first one matchLHS_X_0 accepts. Example: the
            // dependents are [A labelled Y, B labelled X2] and the lexicon has X2; A fails, B sets
            // x2Node and the loop ends.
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

            // typeNode is set only after a dependent matched, so a null typeNode means no match;
            // applyRHSPattern then fails on it and returns null.
            if (!MatchedLN) {
                return false;
            }
            else {
                this.typeNode = node;
            }
        }
        catch (Exception e) {
            return false;
        }
        return true;
    }

    // Match LHS Var X2
    public boolean matchLHS_X_0(DependencyNode node) {
	    try {
            // Reset on every call, so x2Node is null after a scan that found nothing and holds the
            // dependent that ended the loop after a successful one.
            x2Node = null;
		    if (node == null) {
			    return false;
		    }

		    // As with TYPE, the label is tested only if the lexicon has an X2 entry; otherwise the
		    // first non-null II dependent is accepted.
		    if ((this.lexicon.getInstance("X2") != null)&&(!node.getLabel().equals("X2"))) {
			    return false;
		    }
		    x2Node = node;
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
     * Builds a template only and leaves the live tree alone; on any exception the pattern field is
     * nulled and false is returned.
     */
    public boolean setLHSPattern() {
        try {
            // Construct the LHS pattern and set it in the base class.
            DependencyNode dn = new DependencyNode(lkbLabelMgr, "X2");
            DependencyNode parent = new DependencyNode(lkbLabelMgr, "TYPE");

            parent.addDependent("II", 1, dn);
            lhs_pattern = parent; //We set the LHS pattern LHS for later use
        }
        catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
        return true;
    }

    /**
     * Relation numbers 19 and 35 must stay in step with applyRHSPattern, which builds the same
     * TYPE, OF1, X2 shape on the matched tree.
     */
    public boolean setRHSPattern() {
        try {
            // Construct the RHS pattern and set it in the base class.
            DependencyNode of1 = new DependencyNode(lkbLabelMgr, "OF1");

            DependencyNode X2 = new DependencyNode(lkbLabelMgr, "X2"); //Variable node
            DependencyNode parent = new DependencyNode(lkbLabelMgr, "TYPE");

            parent.addDependent("completive1", 19,of1);

            of1.addDependent("prepositional", 35,X2);

            rhs_pattern = parent; // set in base class
        }
        catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
        return true;
    }

    /**
     * Passes nulls for environment, lexicon and label manager to the three-argument constructor.
     */
    public GovPatternRule_38() {
        this(null, null, null);
    }

    public GovPatternRule_38 (Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(environment, lexicon, lkbLabelMgr);
        reapplicable = false;
    }

    /**
     * The inner matchers catch their own exceptions, so errorMsg is set here only for one that
     * escapes them.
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

    // apply the RHS pattern
    public DependencyNode applyRHSPattern(DependencyNode node) {
        DependencyNode newRoot = null;
        try {
            DependencyNode of1 = new DependencyNode(lkbLabelMgr, "OF1");

            // Uses typeNode and x2Node from the last successful matchLHSPattern; the node argument
            // plays no part.
            newRoot = typeNode; // the matched TYPE node stays the root
            // Disconnect X2
            typeNode.removeDependent(x2Node);
            // Connect X2
            of1.addDependent("prepositional", 35, x2Node);
            // By now X2 has been detached from TYPE and placed under OF1; linking OF1 to TYPE
            // under completive1 completes TYPE -> OF1 -> X2.
            typeNode.addDependent("completive1", 19, of1);
            // Only the new OF1 node is passed for lexical defaults, after it is wired into the
            // tree.
            lkbLabelMgr.addDefaults(lexicon, of1, false); // add lexical defaults

            // the new OF1 node is the only new RHS variable
            newRHSvars.removeAllElements();
            // The clear comes first so entries from an earlier application do not remain.
            newRHSvars.addElement(of1);
            return newRoot;
        }
        catch (Exception e) {
            // Any failure, including a null typeNode when nothing matched, is recorded in
            // errorMsg, and null is returned instead of a root.
            errorMsg = e.toString();
            return null;
        }
    }
}
