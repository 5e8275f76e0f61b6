/*
 * Rewrites a node whose feature 56 is propos so that it also carries feature 56 nil and feature 57
 * inf, and edits the matched node in place. satisfyPreconditions accepts any non-null root, and
 * matchLHSPattern calls matchLHS_X_0, which records the node in matchedNode. applyRHSPattern adds
 * the two features to that node and returns it. The trees built by setLHSPattern and setRHSPattern
 * describe the same change separately and are not used by the match or apply code.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_mode_propos extends DSyntRule {

	/**
	 * Node bound by the last successful matchLHS_X_0 call, or null after a failed one;
	 * applyRHSPattern depends on it.
	 */
	private DependencyNode matchedNode;

	public boolean matchLHS_X_0(DependencyNode curNode) {			try {
			matchedNode = null;
			if ( curNode == null ) return false;
			// X is checked as a literal label only if the lexicon has an X entry; otherwise any
			// label is accepted.
			if ( lexicon.getInstance("X") != null && !curNode.getLabel().equals("X") ) return false;
			if ( !(curNode.hasFunctionalFeature(
                                      56,
                                      286,
                                      "propos",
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
	
	
	public DSyntRule_mode_propos(Environment env, Lexicon lex, LKBLabelMgr labelMgr) {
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
                                 286,
                                 "propos",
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
		// Zero daughters are allowed, matching getMinimumDaughters.
		if ( curRoot.getDaughterCount() < 0 ) return false;
		if ( !satisfyLHSRootCategory(curRoot) ) return false;
		return true;
	}	

	public DSyntRule_mode_propos() {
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
                                 300,
                                 "inf",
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
		// If no match came first, this is null and the exception path returns null with errorMsg
		// set.
		DependencyNode X_0 = matchedNode;
		X_0.addFunctionalFeature( 56,
                                 295,
                                 "nil",
                                 -1,
                                 true );
			
		X_0.addFunctionalFeature( 57,
                                 300,
                                 "inf",
                                 -1,
                                 true );
			
		// No new nodes are added, so the list of new right-hand-side nodes is cleared.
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
