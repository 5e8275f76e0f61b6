/*
 * Tags a node whose feature 17 is "east" and which has category feature 37 code 203 "common_noun"
 * by adding feature 17 value "EAST2". satisfyPreconditions screens on code 203 only.
 * matchLHSPattern delegates to matchLHS_X_0, which checks the word and binds the node in l.
 * applyRHSPattern adds the tag to that node and returns it. Matching and applying therefore have
 * to be called in that order on the same instance. The rule is not reapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__EAST2 extends DSyntRule {

	/**
	 * The node bound by the most recent successful match, and null otherwise.
	 */
	private DependencyNode l;

	// Binds l to the input node when it matches the left-hand side pattern.
	public boolean matchLHS_X_0(DependencyNode inputNode) {
		try{
			// Clearing first means applyRHSPattern never sees a node from an earlier, different
			// input.
			l = null;
			if (inputNode == null) {
				return false;
			}
			// The "W" label is required only when the lexicon defines a "W" instance.
			if (lexicon.getInstance("W") != null) {
				if (!inputNode.getLabel().equals("W"))
						return false;
			}
			if (!inputNode.hasFunctionalFeature(17, -1, "east", -1, true))
				return false;
			// An "east" node without the 37/203 category is left alone by this rule.
			if (!inputNode.hasFunctionalFeature(37, 203, "common_noun", -1, true)) {
				return false;
			}
			l = inputNode;
			return true;
		}catch(Exception e){
			return false;
		}
	}

	/**
	 * Screens by category only, so nodes of other words with 37/203 pass here and are rejected
	 * later in matching.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode r) {
		if(r.hasFunctionalFeature(37, 203, -1, true)){
			return true;
		}else
			return false;
	} 

	public DSyntRule__EAST2(Environment env, Lexicon lex, LKBLabelMgr _lkbLabelMgr) {
		super(env, lex, _lkbLabelMgr);
		reapplicable = false;
	}

	public int getMinimumDaughters() {
		return 0;
	}

	public boolean setLHSPattern() {
		try{
			DependencyNode n = new DependencyNode(lkbLabelMgr, "W");
			n.addFunctionalFeature(17, -1, "east", -1, true);
			n.addFunctionalFeature(37, 203, "common_noun", -1, true);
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

	public DSyntRule__EAST2() {
		this(null, null, null);
	}
	
	public boolean setRHSPattern() {
		try{
			DependencyNode n = new DependencyNode(lkbLabelMgr, "W");
			n.addFunctionalFeature(17, -1, "EAST2", -1, true);
			rhs_pattern = n;
		}catch(Exception e1){
			rhs_pattern = null;
			return false;
		}
		return true;
	}

	/**
	 * Modifies and returns the bound node. If l is null, the caught exception is recorded in
	 * errorMsg and null is returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode n) {
		try{
			DependencyNode result_x_0;
			result_x_0 = l;
			l.addFunctionalFeature(17, -1, "EAST2", -1, true);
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
