/*
 * Tags a node whose feature 17 is "do" and which has category feature 37 code 200 "auxiliary" by
 * adding feature 17 value "DO2". For example, a "do" node with 37/226 passes the DO1 rule but
 * fails here, so the two rules split one word by category. satisfyPreconditions checks only code
 * 200. matchLHS_X_0 adds the "do" test and binds the node in l, which applyRHSPattern then
 * changes. The rule is not reapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__DO2 extends DSyntRule {

	/**
	 * Set only by a successful matchLHS_X_0 and used by applyRHSPattern, so apply depends on a
	 * prior match.
	 */
	private DependencyNode l;

	// Binds l to the input node when it matches the left-hand side pattern.
	public boolean matchLHS_X_0(DependencyNode inputNode) {
		try{
			// Reset so that a failed match cannot leave a stale node behind for applyRHSPattern.
			l = null;
			if (inputNode == null) {
				return false;
			}
			// The "W" label is enforced only when the lexicon has a "W" instance.
			if (lexicon.getInstance("W") != null) {
				if (!inputNode.getLabel().equals("W"))
						return false;
			}
			if (!inputNode.hasFunctionalFeature(17, -1, "do", -1, true))
				return false;
			// This passes the value string "auxiliary" with code 200, while satisfyLHSRootCategory
			// passes the code alone.
			if (!inputNode.hasFunctionalFeature(37, 200, "auxiliary", -1, true)) {
				return false;
			}
			l = inputNode;
			return true;
		}catch(Exception e){
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode r) {
		if(r.hasFunctionalFeature(37, 200, -1, true)){
			return true;
		}else
			return false;
	} 

	public DSyntRule__DO2(Environment env, Lexicon lex, LKBLabelMgr _lkbLabelMgr) {
		super(env, lex, _lkbLabelMgr);
		reapplicable = false;
	}

	public int getMinimumDaughters() {
		return 0;
	}

	public boolean setLHSPattern() {
		try{
			DependencyNode n = new DependencyNode(lkbLabelMgr, "W");
			n.addFunctionalFeature(17, -1, "do", -1, true);
			n.addFunctionalFeature(37, 200, "auxiliary", -1, true);
			lhs_pattern = n;
		}catch(Exception e){
			lhs_pattern = null;
			return false;
		}
		return true;
	}

	public boolean isReapplicable(){
		return false;
	}

	public boolean satisfyPreconditions(DependencyNode inputNode)
	{
		if (inputNode == null)
		{
			return false;
		}
		if (inputNode.getDaughterCount() >= 0 && satisfyLHSRootCategory(inputNode))
		{
			return true;
		}else
		{
			return false;
		}
	}

	public DSyntRule__DO2() {
		this(null, null, null);
	}
	
	public boolean setRHSPattern() {
		try{
			DependencyNode n = new DependencyNode(lkbLabelMgr, "W");
			n.addFunctionalFeature(17, -1, "DO2", -1, true);
			rhs_pattern = n;
		}catch(Exception e1){
			rhs_pattern = null;
			return false;
		}
		return true;
	}

	/**
	 * Returns the node bound by the match after adding the DO2 tag. With l still null, the caught
	 * exception is stored in errorMsg and null comes back.
	 */
	public DependencyNode applyRHSPattern(DependencyNode n) {
		try{
			DependencyNode result_x_0;
			result_x_0 = l;
			l.addFunctionalFeature(17, -1, "DO2", -1, true);
			newRHSvars.removeAllElements();
			return result_x_0;
		}catch(Exception e2){
			errorMsg = e2.toString();
			return null;
		}
	}

	/**
	 * Reports matching failures through errorMsg, but exceptions inside matchLHS_X_0 are already
	 * caught there and only yield false.
	 */
	public boolean matchLHSPattern(DependencyNode resNode) {
		try{
			if(!matchLHS_X_0(resNode))
				return false;
			return true;
		}catch(Exception e3){
			errorMsg = e3.toString();
			return false;
		}
	}
}
