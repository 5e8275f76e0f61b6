/*
 * Adds feature 17 "FREE2" to a node labelled W whose feature 17 is "free" and that has feature 28
 * value 158 or feature 37 value 197. satisfyPreconditions tests only that category pair.
 * matchLHSPattern adds the lemma test and stores the node in l. applyRHSPattern then tags that
 * stored node. Because of this, a match must come before each apply. The rule is non-reapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__FREE2 extends DSyntRule {

	/**
	 * Holds the node from the latest successful match, and null after a failed or thrown attempt.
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
			if (!lhs.hasFunctionalFeature(17, -1, "free", -1, true))
				return false;
			
			//specification of a category feature
			if (!(lhs.hasFunctionalFeature(28, 158, -1, true) || lhs.hasFunctionalFeature(37, 197, -1, true)))
				return false;

			l = lhs;
			
			return true;
		} catch (Exception e) {
			// Exceptions are swallowed into a plain false, and errorMsg is not set.
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode root) {
		//specification of a category feature
		if (!(root.hasFunctionalFeature(28, 158, -1, true)|| root.hasFunctionalFeature(37, 197, -1, true)))
			return false;
		
		return true;
	}

	public DSyntRule__FREE2(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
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
			node.addFunctionalFeature(17, -1, "free", -1, true);
			// The pattern records the 37/197 category alongside the lemma.
			node.addFunctionalFeature(37, 197, "adjective", -1, true);
			
			lhs_pattern = node;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}

	public boolean satisfyPreconditions(DependencyNode node) {
		// Checks category only, so a node with these categories but a different lemma passes here
		// and fails in matchLHSPattern.
		if (node != null && node.getDaughterCount() >= 0
				&& satisfyLHSRootCategory(node))
			return true;
		else
			return false;
	}

public DSyntRule__FREE2() {
this(null,null,null);
}

public boolean setRHSPattern(){
	try {
		DependencyNode node = new DependencyNode(lkbLabelMgr,"W");
		node.addFunctionalFeature(17,-1,"FREE2",-1,true);
		
rhs_pattern = node;
		return true;
	} catch (Exception e){
rhs_pattern = null;		
		return false;
	}
}

/**
 * Relies on l from a prior successful match. It adds the tag to that node and returns the node
 * itself. With l null, the exception is caught, errorMsg is set and null is returned.
 */
public DependencyNode applyRHSPattern(DependencyNode supertree){
	try {
		//apply physical rhs pattern
		DependencyNode new_rhs = l;
		this.l.addFunctionalFeature(17,-1,"FREE2",-1,true);
		
		
// There are no new right-hand-side nodes to record, so the list is cleared.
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
