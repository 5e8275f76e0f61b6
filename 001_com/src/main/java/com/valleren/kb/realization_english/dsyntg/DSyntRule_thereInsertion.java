/*
 * Rewrites a verb root that carries the "there" marker (group 42, value 246). The root's
 * first-actant dependent Y (index 0) moves to "subjective" (index 43), and a new THERE2 node is
 * added as "predicative" (index 34). Y must carry feature 61/312 or 37/212. The flow matches the
 * sibling rules: satisfyPreconditions screens the root, and matchLHSPattern runs matchLHS_X_1.
 * That method scans the index-0 dependents with matchLHS_X_0 and stores verbNode and yNode.
 * applyRHSPattern then edits those stored nodes and reports THERE2 in newRHSvars, so it depends on
 * a prior successful match.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_thereInsertion extends DSyntRule {
    
    /**
     * Root accepted by matchLHS_X_1. It is reset at the start of each attempt and set only on a
     * full match.
     */
    private DependencyNode verbNode;
	/**
	 * Daughter accepted by matchLHS_X_0. Each call clears it, so a daughter that is rejected
	 * leaves it null.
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
			// When the lexicon has no instance named Y, the label is not checked.
			if ((lexicon.getInstance("Y") != null) && (!yNode.getLabel().equals("Y")))
				return false;
			// Either feature is enough. A daughter with neither feature is skipped, and the scan
			// moves to the next one.
			if ((!yNode.hasFunctionalFeature(61, 312, -1, true)) && (!yNode.hasFunctionalFeature(37, 212, -1, true)))
                return false;
			this.yNode = yNode;
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	
	public DSyntRule_thereInsertion() {
        this(null, null, null);
    }
    
    public boolean setRHSPattern() {
        try {
            DependencyNode tree_1 = new DependencyNode(lkbLabelMgr, "Y");
            
            DependencyNode tree = new DependencyNode(lkbLabelMgr,"X");
            // The result pattern matches applyRHSPattern: the verb feature, group 42 set to 244
            // "-", a THERE2 node as predicative, and Y as subjective.
            tree.addFunctionalFeature(37, 226, "verb", -1, true);
            tree.addFunctionalFeature(42, 244, "-", -1, true);
            tree.addDependent("predicative", 34, new DependencyNode(lkbLabelMgr,"THERE2"));
            tree.addDependent("subjective", 43, tree_1);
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
            // The pattern shows Y only as 37/212, but matchLHS_X_0 also accepts a daughter with
            // 61/312.
            tree_1.addFunctionalFeature(37, 212, "noun", -1, true);
            
            
            DependencyNode tree = new DependencyNode(lkbLabelMgr,"X");
            tree.addFunctionalFeature(37, 226, "verb", -1, true);
            tree.addFunctionalFeature(42, 246, "there", -1, true);
            tree.addDependent("I", 0, tree_1);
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
    
    public DSyntRule_thereInsertion(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(env, lexicon, lkbLabelMgr);
        this.reapplicable = false;
    }
    
    /**
     * this method defines if the rule is applicable under the specified tree with the given root category
     * @param xNode is a TTree node to check for applicability
     * @return true if satisfied
     */
    
    public boolean satisfyPreconditions(DependencyNode xNode) {
        // A quick screen before the full match. It does not look for the there marker, which only
        // matchLHS_X_1 checks.
        if (xNode != null && xNode.getDaughterCount() >= 1) {            
            if (satisfyLHSRootCategory(xNode))
                return true;
        }
        return false;
    }
	
    /**
     * This method does the drs match. It directly accesses the TTree node for that
     * @param verbNode is a node in the TTree
     * @return true if satisfied in the tree
     */
    public boolean matchLHS_X_1(DependencyNode verbNode) {
        try {
            int i = 0;
            this.verbNode = null;
            if (verbNode == null)
                return false;				// if the pointer passed is null
            if (verbNode.getDaughterCount() < 1)
                return false;				// if less dependent daughters
            if ((lexicon.getInstance("X") != null) && (!verbNode.getLabel().equals("X")))
                return false;
            // The root needs feature 87/413 or 37/226, which is the same test as
            // satisfyLHSRootCategory.
            if ((!verbNode.hasFunctionalFeature(87, 413, -1, true)) && (!verbNode.hasFunctionalFeature(37, 226, -1, true)))
                return false;
            // The there marker is what this rule requires. A verb without it is rejected even if
            // it has a suitable subject candidate.
            if (!verbNode.hasFunctionalFeature(42, 246, "there", -1, true))
                return false;
            Hashtable matchedList = new Hashtable();
            Vector daughters = verbNode.getDependents(0);
            int daughterCount = daughters.size();
            
            boolean found = false;
            // The first index-0 dependent that passes is taken. For example, with daughters [A, B]
            // where only B has 37/212, A clears yNode, B sets it, and found stops the loop.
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
            
            // Set only here, so applyRHSPattern sees a root that passed every check above.
            this.verbNode = verbNode;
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
            // A fresh THERE2 node is built on each application, so separate roots never share one.
            DependencyNode there2 = new DependencyNode(lkbLabelMgr, "THERE2");
            DependencyNode result = verbNode;
            // These two calls give the root the same features that setRHSPattern puts on its X
            // node.
            verbNode.addFunctionalFeature(37, 226, "verb", -1, true);
            verbNode.addFunctionalFeature(42, 244, "-", -1, true);
            verbNode.removeDependent(yNode);
            verbNode.addDependent("predicative", 34, there2);
            verbNode.addDependent("subjective", 43, yNode);
            // THERE2 gets the label manager's defaults from the lexicon before the tree is
            // returned.
            lkbLabelMgr.addDefaults(lexicon, there2, false);
            newRHSvars.removeAllElements();
            // THERE2 is the only node created here, so it is the only entry in newRHSvars.
            newRHSvars.addElement(there2);
            return result;
        } catch (Exception ex) {
            // Any failure, including a call without a prior match where verbNode is null, is
            // reported through errorMsg and a null result.
            errorMsg = ex.toString();
            return null;
        }
    }
}
