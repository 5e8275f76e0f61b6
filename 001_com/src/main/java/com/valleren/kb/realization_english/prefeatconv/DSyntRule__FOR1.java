/*
 * Tags a node whose feature 17 is "for" and which has feature 37 code 219 "preposition" or code
 * 232 "nil" by adding feature 17 value "FOR1". It also sets feature 37 code 219 "preposition", so
 * a "for" node matched through code 232 leaves the rule carrying the preposition category as well.
 * satisfyPreconditions screens on the two category codes. matchLHS_X_0 adds the word check and
 * binds the node in l, and applyRHSPattern then changes that node in place.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__FOR1 extends DSyntRule {

	/**
	 * Holds the node from the last successful match, and applyRHSPattern changes it.
	 */
	private DependencyNode l;

	// Binds l to the input node when it matches the left-hand side pattern.
	public boolean matchLHS_X_0(DependencyNode inputNode) {
		try{
			// Cleared so that a failed match cannot leave a previous node to be changed.
			l = null;
			if (inputNode == null) {
				return false;
			}
			// The label must equal "W" only if the lexicon has a "W" instance.
			if (lexicon.getInstance("W") != null) {
				if (!inputNode.getLabel().equals("W"))
						return false;
			}
			if (!inputNode.hasFunctionalFeature(17, -1, "for", -1, true))
				return false;
			// Either category passes. For example, a "for" node with 37/232 "nil" matches, and
			// applyRHSPattern later adds the 37/219 "preposition" category to it.
			if (!(inputNode.hasFunctionalFeature(37, 219, "preposition", -1, true) ||inputNode.hasFunctionalFeature(37, 232, "nil", -1, true))) {
				return false;
			}
			l = inputNode;
			return true;
		}catch(Exception e){
			return false;
		}
	}

	/**
	 * Uses the category codes alone, without value strings, so the word is checked only during
	 * matching.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode r) {
		if(r.hasFunctionalFeature(37, 219, -1, true) || r.hasFunctionalFeature(37, 232, -1, true)){
			return true;
		}else
			return false;
	} 

	public DSyntRule__FOR1(Environment env, Lexicon lex, LKBLabelMgr _lkbLabelMgr) {
		super(env, lex, _lkbLabelMgr);
		reapplicable = false;
	}

	public int getMinimumDaughters() {
		return 0;
	}

	public boolean setLHSPattern() {
		try{
			DependencyNode n = new DependencyNode(lkbLabelMgr, "W");
			n.addFunctionalFeature(17, -1, "for", -1, true);
			// The stored pattern gives feature 37 as one combined value string with code -1, while
			// matchLHS_X_0 tests codes 219 and 232 separately.
			n.addFunctionalFeature(37, -1, "{preposition%nil}", -1, true);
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

	public DSyntRule__FOR1() {
		this(null, null, null);
	}
	
	public boolean setRHSPattern() {
		try{
			DependencyNode n = new DependencyNode(lkbLabelMgr, "W");
			n.addFunctionalFeature(17, -1, "FOR1", -1, true);
			// Unlike the word-only tags in the other rules, this right-hand pattern also fixes the
			// category to 37/219 "preposition".
			n.addFunctionalFeature(37, 219, "preposition", -1, true);
			rhs_pattern = n;
		}catch(Exception e1){
			rhs_pattern = null;
			return false;
		}
		return true;
	}

	/**
	 * Adds both the FOR1 tag and the preposition category to the bound node and returns it.
	 * Without a prior match, l is null, so errorMsg gets the exception and null is returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode n) {
		try{
			DependencyNode result_x_0;
			result_x_0 = l;
			l.addFunctionalFeature(17, -1, "FOR1", -1, true);
			l.addFunctionalFeature(37, 219, "preposition", -1, true);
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
