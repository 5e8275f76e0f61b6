/*
 * Turns feature 57 from inf into ind on a node that has a category and a tense. A category means
 * feature 87 with value 413 or feature 37 with value 226, and a tense means feature 84 set to
 * pres, past or future. satisfyLHSRootCategory applies the category test to the root before
 * matchLHS_X_0 runs the full test and records the node in matchedNode. applyRHSPattern then adds
 * feature 57 ind to that node and returns it, leaving category and tense as they were. The tree
 * from setLHSPattern names only the feature 37 verb value for category, while the match code also
 * accepts feature 87 value 413.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_mood_inf_to_ind extends DSyntRule {

	/**
	 * Set on a successful match and nulled at the start of each attempt; applyRHSPattern edits
	 * this node.
	 */
	private DependencyNode matchedNode;

	public boolean matchLHS_X_0(DependencyNode curNode) {			try {
			matchedNode = null;
			if ( curNode == null ) return false;
			// X is a literal label only when the lexicon contains X; otherwise any label is
			// accepted.
			if ( lexicon.getInstance("X") != null && !curNode.getLabel().equals("X") ) return false;
			boolean categoryOk=false;
			// noCategory starts false and becomes true only when both category checks fail, so
			// either feature is enough.
			boolean noCategory=categoryOk;
			// fails only when the node has neither of the two category features
			if ( !(curNode.hasFunctionalFeature(
                                      87,
                                      413,
                                      -1,
                                      true))
			  && !(curNode.hasFunctionalFeature(
                                      37,
                                      226,
                                      -1,
                                      true)) ) {
noCategory=true;
            }
			if(noCategory)return false;
			categoryOk=true;
			// moodOk starts true because the category check has just passed, and it is cleared
			// only when feature 57 inf is missing.
			boolean moodOk=categoryOk;
			if ( !(curNode.hasFunctionalFeature(
                                      57,
                                      300,
                                      "inf",
                                      -1,
                                      true)) ) {
moodOk=false;
            }
			if(!moodOk)return false;
			boolean tenseOk=false;
			// noTense is set only when all three tense checks fail. Example: a node with feature
			// 84 past passes, while a node with no feature 84 fails.
			boolean noTense=tenseOk;
			// one of the tenses pres, past or future is required
			if ( !(curNode.hasFunctionalFeature(
                                      84,
                                      401,
                                      "pres",
                                      -1,
                                      true))
			  && !(curNode.hasFunctionalFeature(
                                      84,
                                      403,
                                      "past",
                                      -1,
                                      true))
			  && !(curNode.hasFunctionalFeature(
                                      84,
                                      404,
                                      "future",
                                      -1,
                                      true)) ) {
noTense=true;
            }
			if(noTense)return false;
			 matchedNode = curNode; return true;
		} catch (Exception ex ) {
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode curRoot) {
				// Applies the same either-or category test as matchLHS_X_0, but to the root. A
				// null root would throw here, but satisfyPreconditions checks for null first.
				boolean categoryOk=false;
		boolean noCategory=categoryOk;
			if ( !(curRoot.hasFunctionalFeature(
                                      87,
                                      413,
                                      -1,
                                      true))
			  && !(curRoot.hasFunctionalFeature(
                                      37,
                                      226,
                                      -1,
                                      true)) ) {
noCategory=true;
            }
			if(noCategory)return false;
return true;
	}	
	
	
	public DSyntRule_mood_inf_to_ind(Environment env, Lexicon lex, LKBLabelMgr labelMgr) {
		super(env, lex, labelMgr);
		reapplicable=false;
	}

	public int getMinimumDaughters() {
		return 0;
	}

	public boolean setLHSPattern() { 
		try {
			DependencyNode X_0 = new DependencyNode(lkbLabelMgr, "X");
			X_0.addFunctionalFeature( 37,
                                 226,
                                 "verb",
                                 -1,
                                 true );
			X_0.addFunctionalFeature( 57,
                                 300,
                                 "inf",
                                 -1,
                                 true );
			// The braced value lists the accepted tenses separated by %, so no single value id is
			// given.
			X_0.addFunctionalFeature( 84,
                                 -1,
                                 "{pres%past%future}",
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
		if ( curRoot.getDaughterCount() < 0 ) return false;
		if ( !satisfyLHSRootCategory(curRoot) ) return false;
		return true;
	}	

	public DSyntRule_mood_inf_to_ind() {
		this(null, null, null);
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode X_0 = new DependencyNode(lkbLabelMgr, "X");
			X_0.addFunctionalFeature( 57,
                                 296,
                                 "ind",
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
		// Only feature 57 is added. Feature 84 and the category features stay as matched.
		X_0.addFunctionalFeature( 57,
                                 296,
                                 "ind",
                                 -1,
                                 true );
			
		// No node is created, so the new-node list is emptied.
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
