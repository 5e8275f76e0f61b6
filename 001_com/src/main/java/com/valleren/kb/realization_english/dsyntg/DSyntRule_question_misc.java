/*
 * Adds the "question-mark" feature to a node marked with feature 74 value "+" and sets that
 * feature to "nil", changing nothing else. Its category test is the reverse of the one in the
 * other question rules. A node is refused only when it carries both feature 87 value 413 and
 * feature 37 value 226, and it is also refused when it has feature 20 with value "*".
 * matchLHSPattern records the node in matchedNode, and applyRHSPattern edits that same node in
 * place, so the two must run in that order.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_question_misc extends DSyntRule
{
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
		// Returns false only when both features are present; a root with just one of them, or with
		// neither, passes.
		if( root.hasFunctionalFeature(87,413,-1,true) &&
				root.hasFunctionalFeature(37,226,-1,true) ) { return false; }
		return true;
	}

	public
	DSyntRule_question_misc(Environment env, Lexicon lexicon, LKBLabelMgr labelMgr) {
		super(env,lexicon,labelMgr);
		reapplicable=false;
	}
	public DSyntRule_question_misc() { this(null,null,null); }

	public boolean setLHSPattern() {
		try {
			DependencyNode pattern = new DependencyNode(lkbLabelMgr,"X");
			// matchLHS_X_0 refuses any node that carries this feature. It refuses the verb
			// category on the next line only in combination with feature 87.
			pattern.addFunctionalFeature(20,-1,"*",-1,false);
			pattern.addFunctionalFeature(37,226,"verb",-1,false);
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

	public DependencyNode applyRHSPattern(DependencyNode rHead) {
//		Replace X with matchedNode, Add a question mark feature and set process to nil.
//		Remove all newly created vars.
		DependencyNode newRule = null;
		try {			
			newRule = matchedNode;
			
			// If no match preceded this call, matchedNode is null; the catch records errorMsg and
			// null is returned.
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
			// The label is checked only when the lexicon defines an instance named "X".
			if( lexicon.getInstance("X") != null ) {
				if( ! coreX.getLabel().equals("X") ) { return false; }
			}

			// Tested before the category, so a node with feature 20 "*" fails whatever its other
			// features are.
			if( coreX.hasFunctionalFeature(20,-1,"*",-1,true) ) { return false; }

			if( coreX.hasFunctionalFeature(87,413,-1,true) &&
					coreX.hasFunctionalFeature(37,226,-1,true) ) { return false; }

			// Feature 74 "+" is still required; a node that only passes the reversed category test
			// does not match.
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
