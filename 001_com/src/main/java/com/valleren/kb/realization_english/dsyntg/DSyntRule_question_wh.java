/*
 * Marks a clause as a question when one of its dependents carries feature 71 "wh". It adds the
 * "question-mark" feature to the head and sets the head's feature 74 to "nil", without adding an
 * auxiliary. matchLHSPattern calls matchLHS_X_1 on the head, which checks category, mood, absence
 * of "neg", feature 74 and tense. matchLHS_X_1 then calls matchLHS_X_0 on each dependent under
 * relation 0 (labelled "I" in the patterns) until one matches. satisfyPreconditions must run first
 * to reset the mood and tense bindings, and applyRHSPattern afterwards edits the stored verbNode
 * in place.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_question_wh extends DSyntRule {

	/**
	 * At least one daughter is required because the "wh" node has to be found among the head's
	 * dependents.
	 */
	public int getMinimumDaughters() { return 1; }
	public boolean isReapplicable() { return false; }
	private int mood;
	private int tense;
	/**
	 * Last dependent accepted by matchLHS_X_0; it is reset to null on each call, so after a scan
	 * it holds the matching dependent or null.
	 */
	private DependencyNode whNode;
	private DependencyNode verbNode;


	public boolean satisfyPreconditions(DependencyNode root) {
		// Clearing the bindings here keeps a previous head's mood or tense from rejecting the next
		// head in matchLHS_X_1.
		mood = -1;
		tense = -1;

		if( root == null ) return false;
		// Roots with no daughters are rejected before any feature test, in line with
		// getMinimumDaughters.
		if( root.getDaughterCount() < 1 ) return false;

		if( ! satisfyLHSRootCategory(root) ) return false;

		return true;
	}

	public boolean satisfyLHSRootCategory(DependencyNode root) {
		if( ! root.hasFunctionalFeature(87,413,-1,true) &&
				! root.hasFunctionalFeature(37,226,-1,true) ) { return false; }
		return true;
	}

	public
	DSyntRule_question_wh(Environment env, Lexicon lexicon, LKBLabelMgr labelMgr) {
		super(env,lexicon,labelMgr);
		reapplicable=false;
	}
	public DSyntRule_question_wh() { this(null,null,null); }

	public boolean setLHSPattern() {
		try {
			DependencyNode pattern;
			DependencyNode Y = new DependencyNode(lkbLabelMgr,"Y");

			Y.addFunctionalFeature(71,351,"wh",-1,true);

			pattern = new DependencyNode(lkbLabelMgr,"X");
			pattern.addFunctionalFeature(37,226,"verb",-1,true);
			pattern.addFunctionalFeature(57,-1,"?m={ind%irr}",-1,true);
			// matchLHS_X_1 rejects any head that carries this feature.
			pattern.addFunctionalFeature(65,324,"neg",-1,false);
			pattern.addFunctionalFeature(74,370,"+",-1,true);
			pattern.addFunctionalFeature(84,-1,"?t",-1,true);

			pattern.addDependent("I",0,Y);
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
			DependencyNode pattern;
			// The right-hand side keeps Y under relation "I"/0 unchanged; only X's features differ
			// from the left-hand side.
			DependencyNode Y = new DependencyNode(lkbLabelMgr,"Y");

			pattern = new DependencyNode(lkbLabelMgr,"X");
			pattern.addFunctionalFeature(73,366,"question-mark",384,true);
			pattern.addFunctionalFeature(74,372,"nil",-1,true);
			pattern.addDependent("I",0,Y);
			rhs_pattern = pattern;
			return true;
		}
		catch( Exception ignoreEx ) {
			rhs_pattern = null;
			return false;
		}
	}

	public DependencyNode applyRHSPattern(DependencyNode rHead) {
//		Replace X with verbNode, Add a question mark feature and set process to nil.
//		Remove all newly created vars.
		DependencyNode newRule = null;
		try {			
			newRule = verbNode;
			
			// Throws on a null verbNode when no match preceded it; the catch sets errorMsg and
			// null is returned.
			verbNode.addFunctionalFeature(73,366,"question-mark",384,true);
			verbNode.addFunctionalFeature(74,372,"nil",-1,true);
			
			newRHSvars.removeAllElements();
		}
		catch( Exception e ) { errorMsg = e.toString(); return null; }
		return newRule;
	}

	/**
	 * Tests a dependent rather than the head. It accepts a node that has feature 71 value 351 "wh"
	 * and, when the lexicon defines "Y", is labelled "Y".
	 */
	public boolean matchLHS_X_0(DependencyNode Y) {
		try {
			whNode = null;
			if( Y == null ) { return false; }
			if( lexicon.getInstance("Y") != null ) {
				if( ! Y.getLabel().equals("Y") ) { return false; }
			}

			if( ! Y.hasFunctionalFeature(71,351,"wh",-1,true) ) { return false; }

			whNode = Y;
			return true;
		}
		catch( Exception e ) { return false; }
	}

	public boolean matchLHSPattern(DependencyNode rHead) {
		try {
			if( ! matchLHS_X_1(rHead) ) return false;

			if( mood == -1 ) return false; // mood var matching

			if( tense == -1 ) return false; // tense var matching

			return true;
		}
		catch( Exception e ) { errorMsg = e.toString(); return false; }
	}

	public boolean matchLHS_X_1(DependencyNode coreX) {
		try {
			verbNode = null;

			if( coreX == null ) { return false; }
			if( ! (coreX.getDaughterCount() >= 1) ) { return false; }
			if( lexicon.getInstance("X") != null ) {
				if( ! coreX.getLabel().equals("X") ) { return false; }
			}

			if( ! coreX.hasFunctionalFeature(87,413,-1,true) &&
					! coreX.hasFunctionalFeature(37,226,-1,true) ) { return false; }

			Feature F_mood = coreX.getFunctionalFeatureByName(57);
			if( F_mood == null ) { return false; }
			// Only value IDs 296 and 302 pass. With mood already bound to 302, a head whose mood
			// is 296 fails.
			if( ! ((F_mood.getValueID() == 296) || (F_mood.getValueID() == 302)) ) { return false; }
			if( mood != -1 ) { if( mood != F_mood.getValueID() ) { return false; } }
			mood = F_mood.getValueID();

			// A head with feature 65 value 324 "neg" fails here, so a negated clause never matches
			// this rule.
			if( coreX.hasFunctionalFeature(65,324,"neg",-1,true) ) { return false; }

			if( ! coreX.hasFunctionalFeature(74,370,"+",-1,true) ) { return false; }

			Feature F_tense = coreX.getFunctionalFeatureByName(84);
			// A missing feature 84 throws and is caught as false. Tense is bound before the
			// dependent scan, so a scan that finds no "wh" dependent still leaves tense set until
			// satisfyPreconditions clears it.
			if( F_tense.getValueID() != -1 ) {
				if( tense == -1 || tense == F_tense.getValueID() ) {
					tense = F_tense.getValueID();
					Hashtable matchedNodes = new Hashtable();
					DependencyNode node;
					Vector dependents;
					boolean foundTupleSatisfyingNode = false;
					dependents = coreX.getDependents(0);
					int count = dependents.size();

					// Stops at the first dependent that passes matchLHS_X_0. E.g. with dependents
					// [A, B] where only B carries "wh", A fails, B matches and the loop ends with
					// whNode pointing at B.
					for( int index = 0; ! foundTupleSatisfyingNode && index < count; index++ ) {
						node = (DependencyNode) dependents.elementAt(index);
						if( matchedNodes.get(node) != null ) { continue; }
						if( matchLHS_X_0(node) ) { matchedNodes.put(node,node); foundTupleSatisfyingNode = true; break; }
					}

					matchedNodes.clear();
					if( ! foundTupleSatisfyingNode ) return false;
					// verbNode is set only after a "wh" dependent was found, so a successful match
					// always pairs the head with such a dependent.
					verbNode = coreX;
					return true;
				}
			}

			return false;
		}
		catch( Exception e ) { return false; }
	}

}
