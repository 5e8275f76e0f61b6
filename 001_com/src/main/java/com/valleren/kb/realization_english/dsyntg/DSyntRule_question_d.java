/*
 * Rewrites a node marked by feature 74 value "+" into a question that uses a "do" auxiliary. The
 * verb is switched to "inf", gets feature 49 "+" and the "question-mark" feature, has feature 74
 * set to "nil" and feature 84 set to "-", and gains a new DO2 dependent that takes over the verb's
 * mood and tense. The calls must come in order on one instance: satisfyPreconditions resets the
 * mood and tense bindings to -1, matchLHSPattern fills them and stores the accepted node in
 * verbNode, and applyRHSPattern reads all three.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_question_d extends DSyntRule
{
	/**
	 * Value ID read from feature 57 of the matched node and copied onto the auxiliary; -1 means
	 * not yet bound.
	 */
	private int mood;
	private int tense;
	/**
	 * Node accepted by the last successful matchLHS_X_0, edited in place by applyRHSPattern; it is
	 * null after a failed match.
	 */
	private DependencyNode verbNode;
	
	public int getMinimumDaughters() { return 0; }
	public boolean isReapplicable() { return false; }


	public boolean satisfyPreconditions(DependencyNode root) {
		// Resetting here lets each attempt start clean; without it matchLHS_X_0 would compare
		// against the previous node's mood and tense and could reject a valid node.
		mood = -1;
		tense = -1;

		if( root == null ) return false;
		if( root.getDaughterCount() < 0 ) return false;

		if( ! satisfyLHSRootCategory(root) ) return false;

		return true;
	}

	public boolean satisfyLHSRootCategory(DependencyNode root) {
		// A root passes if it carries either feature 87 value 413 or feature 37 value 226; it
		// fails only when both are missing.
		if( ! root.hasFunctionalFeature(87,413,-1,true) &&
				! root.hasFunctionalFeature(37,226,-1,true) ) { return false; }
		return true;
	}

	public
	DSyntRule_question_d(Environment env, Lexicon lexicon, LKBLabelMgr labelMgr) {
		super(env,lexicon,labelMgr);
		reapplicable=false;
	}
	public DSyntRule_question_d() { this(null,null,null); }

	public boolean setLHSPattern() {
		try {
			DependencyNode pattern = new DependencyNode(lkbLabelMgr,"X");
			pattern.addFunctionalFeature(37,226,"verb",-1,true);
			pattern.addFunctionalFeature(57,-1,"?m={ind%irr}",-1,true);
			pattern.addFunctionalFeature(74,370,"+",-1,true);
			pattern.addFunctionalFeature(84,-1,"?t",-1,true);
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
			pattern.addFunctionalFeature(57,300,"inf",-1,true);
			pattern.addFunctionalFeature(73,366,"question-mark",384,true);
			pattern.addFunctionalFeature(74,372,"nil",-1,true);
			pattern.addFunctionalFeature(84,406,"-",-1,true);

			DependencyNode aux = new DependencyNode(lkbLabelMgr,"DO2");

			aux.addFunctionalFeature(33,181,"do",-1,true);
			aux.addFunctionalFeature(47,263,"c",-1,true);
			aux.addFunctionalFeature(57,-1,"?m",-1,true);
			aux.addFunctionalFeature(84,-1,"?t",-1,true);
			pattern.addDependent("auxiliary",15,aux);

			rhs_pattern = pattern;
			return true;
		}
		catch( Exception ignoreEx ) {
			rhs_pattern = null;
			return false;
		}
	}

	/**
	 * Mutates verbNode instead of building a copy, so it needs a prior successful match; with
	 * verbNode null the first call throws, the message goes to errorMsg and null is returned.
	 * Example: a node matched with mood 296 and tense value T ends up with a DO2 dependent whose
	 * feature 57 is 296 and feature 84 is T.
	 */
	public DependencyNode applyRHSPattern(DependencyNode rHead) {
		DependencyNode newRule = null;
		try {
			DependencyNode dn = new DependencyNode(lkbLabelMgr,"DO2");
			newRule = verbNode;
			
			verbNode.addFunctionalFeature(49,268,"+",-1,true);
			verbNode.addFunctionalFeature(57,300,"inf",-1,true);
			verbNode.addFunctionalFeature(73,366,"question-mark",384,true);
			verbNode.addFunctionalFeature(74,372,"nil",-1,true);
			verbNode.addFunctionalFeature(84,406,"-",-1,true);

			dn.addFunctionalFeature(33,181,"do",-1,true);
			dn.addFunctionalFeature(47,263,"c",-1,true);
			dn.addFunctionalFeature(57,mood,-1,true);
			dn.addFunctionalFeature(84,tense,-1,true);

			verbNode.addDependent("auxiliary",15,dn);
			
			// The auxiliary is filled with lexicon defaults and then recorded as the only newly
			// created variable, replacing any left from an earlier application.
			lkbLabelMgr.addDefaults(lexicon,dn,false);
			newRHSvars.removeAllElements();
			newRHSvars.addElement(dn);
		}
		catch( Exception e ) { errorMsg = e.toString(); return null; }
		return newRule;
	}

	public boolean matchLHS_X_0(DependencyNode coreX) {
		try {
			verbNode = null;
			if( coreX == null ) { return false; }
			// The label must be "X" only when the lexicon has an instance named "X"; otherwise any
			// label passes.
			if( lexicon.getInstance("X") != null ) {
				if( ! coreX.getLabel().equals("X") ) { return false; }
			}

			if( ! coreX.hasFunctionalFeature(87,413,-1,true) &&
					! coreX.hasFunctionalFeature(37,226,-1,true) ) { return false; }

			Feature F_mood = coreX.getFunctionalFeatureByName(57);
			if( F_mood == null ) { return false; }
			// Only value IDs 296 and 302 pass; e.g. 296 with mood still -1 binds mood to 296,
			// while 296 after an earlier binding of 302 fails.
			if( ! ((F_mood.getValueID() == 296) || (F_mood.getValueID() == 302)) ) { return false; }
			if( mood != -1 ) { if( mood != F_mood.getValueID() ) { return false; } }
			mood = F_mood.getValueID();

			if( ! coreX.hasFunctionalFeature(74,370,"+",-1,true) ) { return false; }

			Feature F_tense = coreX.getFunctionalFeatureByName(84);
			// A missing feature 84 throws here and the catch turns it into false; a value of -1
			// also fails, so success always leaves tense bound and verbNode set.
			if( F_tense.getValueID() != -1 ) {
				if( tense == -1 || tense == F_tense.getValueID() ) {
					tense = F_tense.getValueID();
					verbNode = coreX;
					return true;
				}
			}

			return false;
		}
		catch( Exception e ) { return false; }
	}

	public boolean matchLHSPattern(DependencyNode rHead) {
		try {
			if( ! matchLHS_X_0(rHead) ) return false;

			// On success matchLHS_X_0 has already bound both, so these checks only take effect if
			// that method changes.
			if( mood == -1 ) return false; // mood var matching

			if( tense == -1 ) return false; // tense var matching

			return true;
		}
		catch( Exception e ) { errorMsg = e.toString(); return false; }
	}

}
