/*
 * Moves the third-actant dependent Y of a root from relation III (index 2) to "completive2" (index
 * 20). It also marks Y with features 36/194 "obj" and 82/395 "+". The root must carry feature
 * 87/413 or 37/226. satisfyPreconditions screens the root, and matchLHSPattern calls matchLHS_X_1,
 * which scans the index-2 dependents through matchLHS_X_0. The matched nodes are kept in xNode and
 * yNode, and applyRHSPattern edits them in place, so it needs a successful match first on the same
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

public class DSyntRule_thirdActantDative extends DSyntRule {
    
    /**
     * Root accepted by matchLHS_X_1. It is cleared at the start of each attempt and set only when
     * the whole pattern matches.
     */
    private DependencyNode xNode;
	/**
	 * Daughter accepted by matchLHS_X_0. Each call resets it, so after a failed scan it is null.
	 */
	private DependencyNode yNode;

	public boolean isReapplicable()
	{
		return false;
	}

    public boolean matchLHSPattern(DependencyNode xNode) {
        try {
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
			// Apart from this optional label check, any non-null daughter at index 2 is accepted.
			if ((lexicon.getInstance("Y") != null) && (!yNode.getLabel().equals("Y")))
				return false;
			this.yNode = yNode;
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	
	public DSyntRule_thirdActantDative() {
        this(null, null, null);
    }
    
    public boolean setRHSPattern() {
        try {
            DependencyNode tree_1 = new DependencyNode(lkbLabelMgr, "Y");
            // These are the same two features that applyRHSPattern puts on the real Y node.
            tree_1.addFunctionalFeature(36, 194, "obj", -1, true);
            tree_1.addFunctionalFeature(82, 395, "+", -1, true);
            
            
            DependencyNode tree = new DependencyNode(lkbLabelMgr,"X");
            tree.addDependent("completive2", 20, tree_1);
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
            // The pattern names only 37/226, while the matchers also accept a root with 87/413.
            tree.addFunctionalFeature(37, 226, "verb", -1, true);
            // Relation III uses index 2, which is the index getDependents(2) reads in
            // matchLHS_X_1.
            tree.addDependent("III", 2, tree_1);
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
    
    public DSyntRule_thirdActantDative(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(env, lexicon, lkbLabelMgr);
        this.reapplicable = false;
    }
    
    /**
     * this method defines if the rule is applicable under the specified tree with the given root category
     * @param xNode is a TTree node to check for applicability
     * @return true if satisfied
     */
    
    public boolean satisfyPreconditions(DependencyNode xNode) {
        // A quick screen. A null root or one with no daughters fails before satisfyLHSRootCategory
        // is called.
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
            // Either feature is enough, which is the same test as satisfyLHSRootCategory.
            if ((!xNode.hasFunctionalFeature(87, 413, -1, true)) && (!xNode.hasFunctionalFeature(37, 226, -1, true)))
                return false;
            Hashtable matchedList = new Hashtable();
            // Only index-2 dependents are scanned. Daughters under other relations are never
            // considered.
            Vector daughters = xNode.getDependents(2);
            int daughterCount = daughters.size();
            
            boolean found = false;
            // The first daughter that matchLHS_X_0 accepts is taken. For example, with [A, B] and
            // only B passing, yNode ends up as B and found stops the loop.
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
            
            // Stored only after a full match, so applyRHSPattern never sees a root that failed a
            // check.
            this.xNode = xNode;
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
	//check the satisfaction of the syntactic category of the LHS root
	public boolean satisfyLHSRootCategory(DependencyNode xNode){
		 if ((!xNode.hasFunctionalFeature(87, 413, -1, true))&&(!xNode.hasFunctionalFeature(37, 226, -1, true)))
		 {
			return false;
		 }		
		 return true;
	}
    public DependencyNode applyRHSPattern(DependencyNode dependencyNode) {
        try {
            // This relies on xNode and yNode from the last successful match. Without one, the
            // NullPointerException is caught and the method returns null.
            DependencyNode result = xNode;
            // The features are added before Y is moved, so the node reattached under completive2
            // already carries them.
            yNode.addFunctionalFeature(36, 194, "obj", -1, true);
            yNode.addFunctionalFeature(82, 395, "+", -1, true);
            // Y is detached from III before it is re-added, so it ends up only under completive2.
            xNode.removeDependent(yNode);
            xNode.addDependent("completive2", 20, yNode);
            // No node is created, so the list of new right-hand nodes is left empty.
            newRHSvars.removeAllElements();
            
            return result;
        } catch (Exception ex) {
            errorMsg = ex.toString();
            return null;
        }
    }
}
