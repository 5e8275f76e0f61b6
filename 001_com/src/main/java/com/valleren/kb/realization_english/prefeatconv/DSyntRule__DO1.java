/*
 * Tags a node whose feature 17 is "do" and which has feature 87 code 413 or feature 37 code 226 by
 * adding feature 17 value "DO1". satisfyPreconditions first screens the node on those category
 * features alone. matchLHSPattern then tests the full pattern and binds the node in field l, and
 * applyRHSPattern writes the tag onto that bound node. Field l is the only state the matching and
 * applying steps share, so a successful match must come before apply. The rule is not
 * reapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__DO1 extends DSyntRule {

	/**
	 * Node bound by the last successful match. It is null after a failed one, and applyRHSPattern
	 * reads it.
	 */
	private DependencyNode l;

	// Binds l to the input node when it matches the left-hand side pattern.
	public boolean matchLHS_X_0(DependencyNode inputNode) {
		try{
			// Cleared first so that a failed match never leaves an earlier node bound for
			// applyRHSPattern.
			l = null;
			if (inputNode == null) {
				return false;
			}
			// The label must be "W" only when the lexicon holds an instance named "W". Otherwise
			// any label passes this step.
			if (lexicon.getInstance("W") != null) {
				if (!inputNode.getLabel().equals("W"))
						return false;
			}
			if (!inputNode.hasFunctionalFeature(17, -1, "do", -1, true))
				return false;
			// Either category is enough, the same test satisfyLHSRootCategory makes, so a node
			// that passed the preconditions still has to have "do" here.
			if (!(inputNode.hasFunctionalFeature(87, 413, -1, true) ||inputNode.hasFunctionalFeature(37, 226, -1, true))) {
				return false;
			}
			l = inputNode;
			return true;
		}catch(Exception e){
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode r) {
		if(r.hasFunctionalFeature(87, 413, -1, true) || r.hasFunctionalFeature(37, 226, -1, true)){
			return true;
		}else
			return false;
	} 

	public DSyntRule__DO1(Environment env, Lexicon lex, LKBLabelMgr _lkbLabelMgr) {
		super(env, lex, _lkbLabelMgr);
		reapplicable = false;
	}

	public int getMinimumDaughters() {
		return 0;
	}

	/**
	 * The stored pattern lists only the 37/226 "verb" category, while matching also accepts
	 * 87/413.
	 */
	public boolean setLHSPattern() {
		try{
			DependencyNode n = new DependencyNode(lkbLabelMgr, "W");
			n.addFunctionalFeature(17, -1, "do", -1, true);
			n.addFunctionalFeature(37, 226, "verb", -1, true);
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

	public DSyntRule__DO1() {
		this(null, null, null);
	}
	
	public boolean setRHSPattern() {
		try{
			DependencyNode n = new DependencyNode(lkbLabelMgr, "W");
			n.addFunctionalFeature(17, -1, "DO1", -1, true);
			rhs_pattern = n;
		}catch(Exception e1){
			rhs_pattern = null;
			return false;
		}
		return true;
	}

	/**
	 * Changes the bound node in place and returns that same node, not the argument. If no match
	 * bound l, the NullPointerException is caught, errorMsg records it and null is returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode n) {
		try{
			DependencyNode result_x_0;
			result_x_0 = l;
			l.addFunctionalFeature(17, -1, "DO1", -1, true);
			newRHSvars.removeAllElements();
			return result_x_0;
		}catch(Exception e2){
			errorMsg = e2.toString();
			return null;
		}
	}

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
