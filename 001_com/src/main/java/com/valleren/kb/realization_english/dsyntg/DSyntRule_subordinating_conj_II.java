/*
 * Moves one dependent of a root that has the subordinating_conj feature (group 37, value 225) from
 * relation II (index 1) to "prepositional" (index 35). satisfyPreconditions does a quick check on
 * the root. matchLHSPattern calls matchLHS_X_1, which scans the root's index-1 dependents through
 * matchLHS_X_0 and stores the matched nodes in xNode and yNode. applyRHSPattern then moves the
 * stored yNode, so it must run after a successful match on the same instance. setLHSPattern and
 * setRHSPattern build the before and after trees into lhs_pattern and rhs_pattern.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_subordinating_conj_II extends DSyntRule {
    
    /**
     * Root accepted by matchLHS_X_1. It is cleared at the start of each attempt and set only when
     * the whole pattern matches. applyRHSPattern edits this node.
     */
    private DependencyNode xNode;
	/**
	 * Daughter accepted by matchLHS_X_0. Each call clears it first, so after a scan with no match
	 * it is null.
	 */
	private DependencyNode yNode;

	public boolean isReapplicable()
	{
		return false;
	}

    public boolean matchLHSPattern(DependencyNode xNode) {
        try {
            // Success depends only on matchLHS_X_1. An exception becomes false, with its text kept
            // in errorMsg.
            if (!matchLHS_X_1(xNode))
                return false;
            return true;
        } catch (Exception ex) {
            errorMsg = ex.toString();
            return false;
        }
    }
	
	public boolean matchLHS_X_0(DependencyNode yNode) {
		try {
			this.yNode = null;
			if (yNode == null)
				return false;
			// The label is checked only when the lexicon has an instance named Y. If getInstance
			// returns null, a daughter with any label passes.
			if ((lexicon.getInstance("Y") != null) && (!yNode.getLabel().equals("Y")))
				return false;
			this.yNode = yNode;
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	
	public DSyntRule_subordinating_conj_II() {
        this(null, null, null);
    }
    
    public boolean setRHSPattern() {
        try {
            // The result keeps the same Y node but hangs it off X as prepositional (index 35)
            // instead of II.
            DependencyNode tree_1 = new DependencyNode(lkbLabelMgr, "Y");
            
            DependencyNode tree = new DependencyNode(lkbLabelMgr,"X");
            tree.addDependent("prepositional", 35, tree_1);
            this.rhs_pattern = tree;
                
            return true;
        } catch (Exception ex) {
            this.rhs_pattern = null;
            return false;
        }
    }
    
    public boolean setLHSPattern() {
        try {
            DependencyNode tree_1 = new DependencyNode(lkbLabelMgr, "Y");
            
            
            DependencyNode tree = new DependencyNode(lkbLabelMgr,"X");
            // This is the same feature test, value string included, that matchLHS_X_1 applies to
            // the real root.
            tree.addFunctionalFeature(37, 225, "subordinating_conj", -1, true);
            // Relation II uses index 1, which is the index matchLHS_X_1 reads with
            // getDependents(1).
            tree.addDependent("II", 1, tree_1);
            this.lhs_pattern = tree;
                
            return true;
        } catch (Exception ex) {
            this.lhs_pattern = null;
            return false;
        }
    }
    
    
    public int getMinimumDaughters() {
        // This agrees with the one-daughter minimum tested in satisfyPreconditions and
        // matchLHS_X_1.
        return 1;
    }
    
    public DSyntRule_subordinating_conj_II(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(env, lexicon, lkbLabelMgr);
        this.reapplicable = false;
    }
    
    /**
     * this method defines if the rule is applicable under the specified tree with the given root category
     * @param xNode is a TTree node to check for applicability
     * @return true if satisfied
     */
    
    public boolean satisfyPreconditions(DependencyNode xNode) {
        // A quick screen before the full match. A null root, or one with no daughters, is rejected
        // without touching the lexicon.
        if (xNode != null && xNode.getDaughterCount() >= 1) {            
            if (satisfyLHSRootCategory(xNode))
                return true;
        }
        return false;
    }
	
    /**
     * This method does the drs match. It directly accesses the TTree node for that
     * @param xNode is a node in the TTree
     * @return true if satisfied in the tree
     */
    public boolean matchLHS_X_1(DependencyNode xNode) {
        try {
            int i = 0;
            this.xNode = null;
            if (xNode == null)
                return false;				// if the pointer passed is null
            if (xNode.getDaughterCount() < 1)
                return false;				// if less dependent daughters
            if ((lexicon.getInstance("X") != null) && (!xNode.getLabel().equals("X")))
                return false;
            // This is stricter than satisfyLHSRootCategory, which tests group 37 value 225 without
            // the "subordinating_conj" string.
            if (!xNode.hasFunctionalFeature(37, 225, "subordinating_conj", -1, true))
                return false;
            // Accepted daughters are recorded so that none is taken twice. The loop stops at the
            // first hit, so the table holds at most one entry.
            Hashtable matchedList = new Hashtable();
            Vector daughters = xNode.getDependents(1);
            int daughterCount = daughters.size();
            
            boolean found = false;
            // The first index-1 dependent that matchLHS_X_0 accepts is taken. For example, with
            // daughters [A, B] where only B passes, A leaves yNode null, B sets it, and the loop
            // ends with found true.
            while ((!found) && (i < daughterCount)) {
                DependencyNode daughter = (DependencyNode)daughters.elementAt(i++);
                if ((matchedList.get(daughter) == null) && matchLHS_X_0(daughter)) {
                    
                    matchedList.put(daughter,daughter);
                    found = true;
                }
            }
            matchedList.clear();
            if (!found)
                return false;
            
            this.xNode = xNode;
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
	//check the satisfaction of the syntactic category of the LHS root
	public boolean satisfyLHSRootCategory(DependencyNode xNode){
		 if (!xNode.hasFunctionalFeature(37, 225, -1, true))
		 {
			return false;
		 }		
		 return true;
	}
    public DependencyNode applyRHSPattern(DependencyNode dependencyNode) {
        try {
            // This uses xNode and yNode from the last successful match. With no match, xNode is
            // null, and the NullPointerException is caught and returns null.
            DependencyNode result = xNode;
            // Y is detached before it is re-added, so it ends up only under prepositional.
            xNode.removeDependent(yNode);
            xNode.addDependent("prepositional", 35, yNode);
            // No node is created by this rule, so the list of new right-hand nodes is left empty.
            newRHSvars.removeAllElements();
            
            return result;
        } catch (Exception ex) {
            errorMsg = ex.toString();
            return null;
        }
    }
}
