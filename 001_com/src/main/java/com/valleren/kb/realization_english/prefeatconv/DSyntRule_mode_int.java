/*
 * Rewrites a node whose feature 56 has value int so that it also carries feature 56 nil, feature
 * 57 ind and feature 74 +. satisfyPreconditions screens the root, and matchLHSPattern hands the
 * node to matchLHS_X_0, which stores it in matchedNode on success. applyRHSPattern then adds the
 * new features to that same node in place and returns it. setLHSPattern and setRHSPattern build
 * separate pattern trees that describe the same match and result, so they have to be kept in step
 * with the match and apply code by hand.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_mode_int extends DSyntRule {

	/**
	 * Set by matchLHS_X_0 on success and cleared at the start of every match attempt;
	 * applyRHSPattern reads it, so a successful match must come before each apply.
	 */
	private DependencyNode matchedNode;

	public boolean matchLHS_X_0(DependencyNode curNode) {			try {
			matchedNode = null;
			if ( curNode == null ) return false;
			// The label X is enforced only when the lexicon has an entry named X; otherwise X
			// works as a variable and a node with any label passes.
			if ( lexicon.getInstance("X") != null && !curNode.getLabel().equals("X") ) return false;
			if ( !(curNode.hasFunctionalFeature(
                                      56,
                                      285,
                                      "int",
                                      -1,
                                      true)) ) {
               return false;
            }
			 matchedNode = curNode; return true;
		} catch (Exception ex ) {
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode curRoot) {
		return true;
	}	
	
	
	public DSyntRule_mode_int(Environment env, Lexicon lex, LKBLabelMgr labelMgr) {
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
                                 285,
                                 "int",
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
		if ( curRoot == null ) return false;
		// A root with no daughters passes, consistent with getMinimumDaughters returning 0.
		if ( curRoot.getDaughterCount() < 0 ) return false;
		if ( !satisfyLHSRootCategory(curRoot) ) return false;
		return true;
	}	

	public DSyntRule_mode_int() {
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
			X_0.addFunctionalFeature( 57,
                                 296,
                                 "ind",
                                 -1,
                                 true );
			X_0.addFunctionalFeature( 74,
                                 370,
                                 "+",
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
		// Without a preceding successful match, matchedNode is null, so the next call throws and
		// the catch returns null with errorMsg set.
		DependencyNode X_0 = matchedNode;
		X_0.addFunctionalFeature( 56,
                                 295,
                                 "nil",
                                 -1,
                                 true );
			
		X_0.addFunctionalFeature( 57,
                                 296,
                                 "ind",
                                 -1,
                                 true );
			
		X_0.addFunctionalFeature( 74,
                                 370,
                                 "+",
                                 -1,
                                 true );
		// No node is created here, so the list of new right-hand-side nodes is emptied.
		newRHSvars.removeAllElements();
		return X_0;}
		   catch (Exception ex)	{
			errorMsg=ex.toString();
			return null;
		}
	}

	public boolean matchLHSPattern(DependencyNode curRoot){ try {

		if ( !matchLHS_X_0(curRoot) ) return false;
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
