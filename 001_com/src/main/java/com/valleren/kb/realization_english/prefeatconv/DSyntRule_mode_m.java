/*
 * Moves whatever value feature 56 holds over to feature 57 and adds feature 56 nil. matchLHS_X_0
 * binds the matched value id in ltValueId and the node in matchedNode. applyRHSPattern looks up
 * that value's label, finds the value with the same label under mood, and writes it as feature 57.
 * satisfyPreconditions resets ltValueId to -1, so it has to run before each match for the binding
 * to start unbound.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_mode_m extends DSyntRule {

	/**
	 * Value id bound to the ?m variable; -1 means not yet bound.
	 */
	private int ltValueId; 	
	private DependencyNode matchedNode;

	public boolean matchLHS_X_0(DependencyNode curNode) {			try {
			matchedNode = null;
			if ( curNode == null ) return false;
			if ( lexicon.getInstance("X") != null && !curNode.getLabel().equals("X") ) return false;
			Feature ageFt292=curNode.getFunctionalFeatureByName(56);
			// A missing feature 56 gives a null and an exception, which counts as no match. A
			// value of -1 fails, and so does any value that differs from an already bound ?m.
			// Example: with ltValueId at 5, a node whose value id is 6 fails and one whose value
			// id is 5 passes.
			if(ageFt292.getValueID()==-1 || (ltValueId!=-1 && ltValueId!=ageFt292.getValueID()))return false;
			ltValueId = ageFt292.getValueID(); matchedNode = curNode; return true;
		} catch (Exception ex ) {
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode curRoot) {
		return true;
	}	
	
	
	public DSyntRule_mode_m(Environment env, Lexicon lex, LKBLabelMgr labelMgr) {
		super(env, lex, labelMgr);
		reapplicable=false;
	}

	public int getMinimumDaughters() {
		return 0;
	}

	public boolean setLHSPattern() { 
		try {
			DependencyNode X_0 = new DependencyNode(lkbLabelMgr, "X");
			X_0.addFunctionalFeature( 56,
                                 -1,
                                 "?m",
                                 -1,
                                 true );
			lhs_pattern = X_0;
			return true;
		}
		catch( Exception ex ) 	{
			lhs_pattern=null;
			return false;
			}
	}

	public boolean satisfyPreconditions(DependencyNode curRoot) {
		// Clears the binding from any earlier match so the next matchLHS_X_0 call binds afresh.
		ltValueId = -1;
		if ( curRoot == null ) return false;
		if ( curRoot.getDaughterCount() < 0 ) return false;
		if ( !satisfyLHSRootCategory(curRoot) ) return false;
		return true;
	}	

	public DSyntRule_mode_m() {
		this(null, null, null);
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode X_0 = new DependencyNode(lkbLabelMgr, "X");
			X_0.addFunctionalFeature( 56,
                                 295,
                                 "nil",
                                 -1,
                                 true );
			// ?m here refers to the same variable bound on the left side, which applyRHSPattern
			// turns into a mood value.
			X_0.addFunctionalFeature( 57,
                                 -1,
                                 "?m",
                                 -1,
                                 true );
			rhs_pattern = X_0;
			return true;
		}
		catch( Exception ex ) 	{
			rhs_pattern=null;
			return false;
			}
	}

	public DependencyNode applyRHSPattern(DependencyNode curRoot) {
		try {
		DependencyNode X_0 = matchedNode;
		X_0.addFunctionalFeature( 56,
                                 295,
                                 "nil",
                                 -1,
                                 true );
			
		// carry the matched mode value over as the same-named mood value
		String str=lkbLabelMgr.getFeatureLabel(ltValueId);
		// Example: if feature 56 held the value labelled L, feature 57 gets the mood value that is
		// also labelled L.
		int ageVl293=lkbLabelMgr.getFeatureValueID("mood", str);
		// This overload takes only the value id, without a label string.
		X_0.addFunctionalFeature( 57,
                                 ageVl293,
                                 -1,
                                 true );
			
		newRHSvars.removeAllElements();
		return X_0;}
		   catch (Exception ex)	{
			errorMsg=ex.toString();
			return null;
		}
	}

	public boolean matchLHSPattern(DependencyNode curRoot){ try {

		if ( !matchLHS_X_0(curRoot) ) return false;
		if ( ltValueId == -1 ) return false;
	return true;}
	
		 catch (Exception ex){
		errorMsg=ex.toString();
		return false;
		}
	}

	public boolean isReapplicable() {
		return false;
	}

}
