/*
 * Handles a node labelled W whose feature 17 is "from" and whose feature 37 is 219 "preposition"
 * or 232 "nil". It adds feature 17 "FROM1" and feature 37 219 "preposition" to that node.
 * satisfyPreconditions screens by the category ids alone. matchLHSPattern also requires the lemma
 * and the category strings, and stores the node in l. applyRHSPattern then rewrites that stored
 * node. The rule is non-reapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__FROM1 extends DSyntRule {

	/**
	 * The node matched last, and the only target of applyRHSPattern. It is reset to null on each
	 * match attempt.
	 */
	private DependencyNode l;

	public boolean matchLHS_X_0(DependencyNode lhs) {
		try {
			int count = 0;
			l = null;
			if (null == lhs)
				return false;

			//	LEXICAL LABELS >>
			if (lexicon.getInstance("W") != null && !lhs.getLabel().equals("W")) {
				return false;
			}
		   //	<< LEXICAL LABELS
		
			//specification of a function feature
			count = 0;
			if (!lhs.hasFunctionalFeature(17, -1, "from", -1, true))
				return false;
			
			// the negation of an internal predicate check
			if (!(lhs.hasFunctionalFeature(37, 219, "preposition", -1, true)|| lhs.hasFunctionalFeature(37, 232, "nil", -1, true)))
				count++;
			
			if (count != 0)
				return false;
				
			l = lhs;
			
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode root) {
		//specification of a category feature
		if (!(root.hasFunctionalFeature(37, 219, -1, true)|| root.hasFunctionalFeature(37, 232, -1, true)))
			return false;
		
		return true;
	}

	public DSyntRule__FROM1(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(env, lexicon, lkbLabelMgr);
		//non-reapplicable rule.
		reapplicable = false;
	}
	
	public int getMinimumDaughters() {
		return 0;
	}

	public boolean setLHSPattern() {
		try {
			DependencyNode node = new DependencyNode(lkbLabelMgr, "W");
			node.addFunctionalFeature(17, -1, "from", -1, true);
			// The category here is written as one string covering both accepted values.
			node.addFunctionalFeature(37, -1, "{preposition%nil}", -1, true);
			
			lhs_pattern = node;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}

	public boolean satisfyPreconditions(DependencyNode node) {
		if (node != null && node.getDaughterCount() >= 0
				&& satisfyLHSRootCategory(node))
			return true;
		else
			return false;
	}

public DSyntRule__FROM1() {
this(null,null,null);
}

public boolean setRHSPattern(){
	try {
		DependencyNode node = new DependencyNode(lkbLabelMgr,"W");
		node.addFunctionalFeature(17,-1,"FROM1",-1,true);
		// Lists the same two features that applyRHSPattern adds to the matched node.
		node.addFunctionalFeature(37,219,"preposition",-1,true);
rhs_pattern = node;
		return true;
	} catch (Exception e){
rhs_pattern = null;		
		return false;
	}
}

public DependencyNode applyRHSPattern(DependencyNode supertree){
	try {
		//apply physical rhs pattern
		DependencyNode new_rhs = l;
		this.l.addFunctionalFeature(17,-1,"FROM1",-1,true);
// Adds the preposition category. A node that matched as 37/232 "nil" therefore leaves with 37/219
// "preposition" added as well.
this.l.addFunctionalFeature(37,219,"preposition",-1,true);
		
// The rule creates no new nodes, so the list of new right-hand-side variables is emptied.
newRHSvars.removeAllElements();
		return new_rhs;
	} catch (Exception e){
		errorMsg = e.toString();
		return null;
	}
}

	public boolean matchLHSPattern(DependencyNode node) {
		try {
			if (!matchLHS_X_0(node))
				return false;

			return true;
		} catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
	}

public boolean isReapplicable() {
return false;
}
	
}
