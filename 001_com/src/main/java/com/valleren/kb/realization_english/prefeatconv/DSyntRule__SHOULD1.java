/*
 * Rule that finds a node whose feature 17 holds "should" and whose feature 37 holds code 211 with
 * "modal_aux", then adds feature 17 value "SHOULD1" to that node. satisfyPreconditions checks only
 * feature 37 code 211. matchLHSPattern calls matchLHS_X_0, which remembers the matched node in
 * field l. applyRHSPattern works on that remembered node. setLHSPattern and setRHSPattern just
 * record pattern nodes for the two sides.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__SHOULD1 extends DSyntRule{
/**
 * Set only when matchLHS_X_0 succeeds and nulled at the start of each attempt; applyRHSPattern
 * depends on it, and returns null if it is unset.
 */
private DependencyNode l;

	public DSyntRule__SHOULD1() {
	    this(null,null,null);
	}
	public DSyntRule__SHOULD1(Environment env, Lexicon lex, LKBLabelMgr labelmgr) {
		super(env, lex, labelmgr);
		reapplicable=false;
	}

	public boolean matchLHSPattern (DependencyNode lRoot){
		try {
				if(!matchLHS_X_0(lRoot)) return false;
			}
		catch(Exception e){
			errorMsg = e.toString();
			return false;
		}
		return true;
	}
	public int getMinimumDaughters(){
		return 0;
	}

	public boolean satisfyPreconditions(DependencyNode node)
	{
		if(null==node) return false;
		// Bound of 0 mirrors getMinimumDaughters; the category check on the next line decides.
		if (!(node.getDaughterCount() >= 0)) return false;
		if(!satisfyLHSRootCategory(node))return false;

		return true;
	}

	public boolean satisfyLHSRootCategory(DependencyNode node)
	{
		boolean successfulMatch = false;
		while(true){
		// Single pass through the loop: true when feature 37 carries code 211, checked without a
		// string value.
		successfulMatch=node.hasFunctionalFeature(37, 211, -1, true);
		break;
	}
	return successfulMatch;
	}


	public boolean matchLHS_X_0(DependencyNode l){
		try {
		this.l=null;
		if(null==l)
			return false;
		// The "W" label test applies only if the lexicon returns an instance for "W".
		if(lexicon.getInstance("W")!=null){
			if(!l.getLabel().equals("W"))
				return false;
		}
		if(!l.hasFunctionalFeature(17,-1, "should", -1, true))
			return false;
		if(!l.hasFunctionalFeature(37,211, "modal_aux", -1, true))
			return false;
		this.l=l;
		return true;
		}
		catch(Exception e){
			return false;
		}
	}

	public boolean setLHSPattern(){
		try {
			DependencyNode x = new DependencyNode(lkbLabelMgr,"W");
			x.addFunctionalFeature(17,-1, "should", -1, true);
			x.addFunctionalFeature(37,211, "modal_aux", -1, true);
			lhs_pattern = x;
		}catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
		return true;
	}

	public boolean setRHSPattern(){
		try {
			DependencyNode x = new DependencyNode(lkbLabelMgr,"W");
			x.addFunctionalFeature(17,-1, "SHOULD1", -1, true);
			rhs_pattern = x;
		}catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
		return true;
	}

	public DependencyNode applyRHSPattern(DependencyNode lRoot){
		DependencyNode rhsroot = null;
		try {
			rhsroot = l;
			// Ignores lRoot and edits the stored match in place. Call order must be match then
			// apply, or l is null and the caught exception makes this return null.
			l.addFunctionalFeature(17,-1, "SHOULD1", -1, true);
			newRHSvars.removeAllElements();
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
		return rhsroot;
	}

	public boolean isReapplicable (){
		return false;
	}
}
