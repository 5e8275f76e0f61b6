/*
 * Rule that finds a node whose feature 17 holds "since" and whose feature 37 is either code 219
 * "preposition" or code 232 "nil". It then adds feature 17 value "SINCE1" and sets feature 37 to
 * code 219 "preposition" on that same node. The nil case therefore leaves with the preposition
 * category. satisfyPreconditions accepts either code. matchLHS_X_0 stores the match in field l for
 * applyRHSPattern. The set*Pattern methods only describe both sides.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__SINCE1 extends DSyntRule{
/**
 * Matched node kept between matchLHS_X_0 and applyRHSPattern; reset to null on each attempt.
 */
private DependencyNode l;

	public DSyntRule__SINCE1() {
	    this(null,null,null);
	}
	public DSyntRule__SINCE1(Environment env, Lexicon lex, LKBLabelMgr labelmgr) {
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
		// A bound of 0 equals getMinimumDaughters, leaving the decision to the category test.
		if (!(node.getDaughterCount() >= 0)) return false;
		if(!satisfyLHSRootCategory(node))return false;

		return true;
	}

	public boolean satisfyLHSRootCategory(DependencyNode node)
	{
		boolean successfulMatch = false;
		while(true){
		successfulMatch=node.hasFunctionalFeature(37, 219, -1, true);
		// Either code is enough. For example, a node with only code 232 fails the first call and
		// passes the second, giving true.
		successfulMatch=successfulMatch||node.hasFunctionalFeature(37, 232, -1, true);
		break;
	}
	return successfulMatch;
	}


	public boolean matchLHS_X_0(DependencyNode l){
		try {
		this.l=null;
		if(null==l)
			return false;
		// Label "W" is enforced only when the lexicon has a "W" instance.
		if(lexicon.getInstance("W")!=null){
			if(!l.getLabel().equals("W"))
				return false;
		}
		if(!l.hasFunctionalFeature(17,-1, "since", -1, true))
			return false;
		// fails when the category is neither preposition nor nil
		boolean result = true;
		// Trace: a node with "preposition" makes the first term false, so result stays false and
		// the match proceeds. A node with neither value keeps result true and returns false.
		result = result&&!l.hasFunctionalFeature(37,219, "preposition", -1, true);
		result = result&&!l.hasFunctionalFeature(37,232, "nil", -1, true);
		if(result)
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
			x.addFunctionalFeature(17,-1, "since", -1, true);
			// Both allowed categories go into one string value, with no numeric code.
			x.addFunctionalFeature(37,-1, "{preposition%nil}", -1, true);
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
			x.addFunctionalFeature(17,-1, "SINCE1", -1, true);
			x.addFunctionalFeature(37,219, "preposition", -1, true);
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
			l.addFunctionalFeature(17,-1, "SINCE1", -1, true);
			// Adds code 219 "preposition" even when the match came through "nil". The node stored
			// by matchLHS_X_0 is edited, not lRoot.
			l.addFunctionalFeature(37,219, "preposition", -1, true);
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
