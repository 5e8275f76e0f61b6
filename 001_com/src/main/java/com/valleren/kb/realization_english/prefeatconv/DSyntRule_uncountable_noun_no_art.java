/*
 * Marks a node with feature 31 value 175 "no-art" when it carries feature 31 "nil" and feature 86
 * value 410 "+". matchLHSPattern tests only the root node and stores it in matchedNoun.
 * applyRHSPattern then adds the new feature to that stored node, so both calls must be made in
 * that order on the same instance.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;


public class DSyntRule_uncountable_noun_no_art extends DSyntRule {

	/**
	 * Set by the last successful match and read by applyRHSPattern; every match attempt first
	 * clears it to null.
	 */
	private DependencyNode matchedNoun;

	public boolean matchLHS_X_0(DependencyNode root) {
		try {
			matchedNoun = null;
			if (root == null) 
				return false;
			// The label must be exactly "X" only when the lexicon holds an instance named X;
			// otherwise any label passes.
			if (super.lexicon.getInstance("X") != null) {
				if (!root.getLabel().equals("X"))
					return false;
			}
			if (!root.hasFunctionalFeature (31, -1, "nil", -1, true))
				return false;
			if (!root.hasFunctionalFeature (86, 410, "+", -1, true))
				return false;
			matchedNoun = root;
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode root) {
		return true;
	}

	public DSyntRule_uncountable_noun_no_art() {
		this (null, null, null);
	}

	public DSyntRule_uncountable_noun_no_art(Environment _env, Lexicon _lexicon, LKBLabelMgr _mgr) {
		super(_env, _lexicon, _mgr);

		reapplicable = false;
	}

	public int getMinimumDaughters() {
		return 0;
	}

	public boolean setLHSPattern() {
		DependencyNode node_X;
		
		try {
			node_X = new DependencyNode(lkbLabelMgr, "X");
			node_X.addFunctionalFeature (31, -1, "nil", -1, true);
			node_X.addFunctionalFeature (86, 410, "+", -1, true);
			lhs_pattern = node_X;
		}
		catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
		return true;
	}

	public boolean satisfyPreconditions(DependencyNode root) {
		int minDaughters;

		// No daughters are required, so only a null root fails before the category test, which
		// here accepts everything.
		minDaughters = 0;
		if (root == null)
			return false;
		else if (root.getDaughterCount() < minDaughters)
			return false;
		return satisfyLHSRootCategory(root);
	}

	public boolean setRHSPattern() {
		DependencyNode node_X;
		
		try {
			node_X = new DependencyNode(lkbLabelMgr, "X");
			node_X.addFunctionalFeature (31, 175, "no-art", -1, true);
			rhs_pattern = node_X;
		}
		catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
		return true;
	}

	public DependencyNode applyRHSPattern(DependencyNode root) {
		DependencyNode result;
		
		try {
			result = matchedNoun;
			// If no successful match came first, matchedNoun is null; the exception is caught, its
			// text is kept in errorMsg and null is returned.
			matchedNoun.addFunctionalFeature (31, 175, "no-art", -1, true);
			newRHSvars.removeAllElements();
			return result;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}

	public boolean matchLHSPattern(DependencyNode root) {
		try {
			if (!matchLHS_X_0(root)) {
				return false;
			}
			return true;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
	}

	public boolean isReapplicable() {
		return false;
	}

}
