/*
 * Turns a matched node carrying feature 74 value "+" into a question in place, with no auxiliary
 * node: it adds feature 49 "+" and the "question-mark" feature and sets feature 74 to "nil".
 * matchLHSPattern stores the accepted node in matchedNode, and applyRHSPattern edits and returns
 * that same node. applyRHSPattern therefore depends on a preceding successful match on the same
 * instance. No mood or tense is bound here.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_question_e extends DSyntRule
{
	/**
	 * Cleared to null at the start of every match attempt and set only when matchLHS_X_0 succeeds.
	 */
	private DependencyNode matchedNode;

	public int getMinimumDaughters() { return 0; }
	public boolean isReapplicable() { return false; }


	public boolean satisfyPreconditions(DependencyNode root) {
		if( root == null ) return false;
		if( root.getDaughterCount() < 0 ) return false;

		if( ! satisfyLHSRootCategory(root) ) return false;

		return true;
	}

	public boolean satisfyLHSRootCategory(DependencyNode root) {
		// Either feature 87 value 413 or feature 37 value 226 is enough; the root fails only when
		// it has neither.
		if( ! root.hasFunctionalFeature(87,413,-1,true) &&
				! root.hasFunctionalFeature(37,226,-1,true) ) { return false; }
		return true;
	}

	public
	DSyntRule_question_e(Environment env, Lexicon lexicon, LKBLabelMgr labelMgr) {
		super(env,lexicon,labelMgr);
		reapplicable=false;
	}
	public DSyntRule_question_e() { this(null,null,null); }

	public boolean setLHSPattern() {
		try {
			DependencyNode pattern = new DependencyNode(lkbLabelMgr,"X");
			pattern.addFunctionalFeature(37,226,"verb",-1,true);
			pattern.addFunctionalFeature(74,370,"+",-1,true);
			lhs_pattern = pattern;
			return true;
		}
		catch( Exception ignoreEx ) {
			lhs_pattern = null;
			return false;
		}
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode pattern = new DependencyNode(lkbLabelMgr,"X");
			pattern.addFunctionalFeature(49,268,"+",-1,true);
			pattern.addFunctionalFeature(73,366,"question-mark",384,true);
			pattern.addFunctionalFeature(74,372,"nil",-1,true);

			rhs_pattern = pattern;
			return true;
		}
		catch( Exception ignoreEx ) { 
			rhs_pattern = null; 
			return false; 
		}
	}

	/**
	 * Returns matchedNode itself after adding the question features, and empties newRHSvars
	 * because no node is created. If no match preceded it, the null dereference is caught,
	 * errorMsg is set and null is returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode rHead) {
		DependencyNode newRule = null;
		try {			
			newRule = matchedNode;
			
			matchedNode.addFunctionalFeature(49,268,"+",-1,true);
			matchedNode.addFunctionalFeature(73,366,"question-mark",384,true);
			matchedNode.addFunctionalFeature(74,372,"nil",-1,true);
			
			newRHSvars.removeAllElements();
		}
		catch( Exception e ) { errorMsg = e.toString(); return null; }
		return newRule;
	}

	public boolean matchLHS_X_0(DependencyNode coreX) {
		try {
			matchedNode = null;
			if( coreX == null ) { return false; }
			// The label must be "X" only when the lexicon has an instance named "X"; otherwise any
			// label is accepted.
			if( lexicon.getInstance("X") != null ) {
				if( ! coreX.getLabel().equals("X") ) { return false; }
			}

			// Same category test that satisfyLHSRootCategory applies to the root.
			if( ! coreX.hasFunctionalFeature(87,413,-1,true) &&
					! coreX.hasFunctionalFeature(37,226,-1,true) ) { return false; }

			// Without feature 74 value "+" the node fails, even when the category test passed.
			if( ! coreX.hasFunctionalFeature(74,370,"+",-1,true) ) { return false; }

			matchedNode = coreX;
			return true;
		}
		catch( Exception e ) { return false; }
	}

	public boolean matchLHSPattern(DependencyNode rHead) {
		try {
			if( ! matchLHS_X_0(rHead) ) return false;

			return true;
		}
		catch( Exception e ) { errorMsg = e.toString(); return false; }
	}

}
