/*
 * Matches a single node that has value "north" on feature 17 and value "common_noun" on feature 37
 * with 203, then adds value "north2" to feature 17 on that same node. matchLHSPattern runs
 * matchLHS_X_0, which stores the node in matchedNode, and applyRHSPattern edits and returns that
 * stored node, so a successful match must come first on the same instance. setLHSPattern and
 * setRHSPattern build pattern trees labelled "W", while matchLHS_X_0 repeats their feature tests
 * in code instead of reading lhs_pattern.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_NORTH extends DSyntRule {

	/**
	 * Reset to null at the start of each matchLHS_X_0 call and set only when that call succeeds,
	 * so it holds the node from the latest attempt.
	 */
	private DependencyNode matchedNode;

	public boolean matchLHS_X_0(DependencyNode node) {
		try {
			this.matchedNode = null;
			if (node == null)
				return false;
			// the label only has to match when "W" is a known lexicon instance
			if (lexicon.getInstance("W") != null && !node.getLabel().equals("W"))
				return false;
			if (!node.hasFunctionalFeature(17, -1, "north", -1, true))
				return false;
			if (!node.hasFunctionalFeature(37, 203, "common_noun", -1, true))
				return false;
			matchedNode = node;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Tests feature 37 with 203 without the "common_noun" value that matchLHS_X_0 also demands, so
	 * it is a looser pre-filter.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode node) {
		if (!node.hasFunctionalFeature(37, 203, -1, true))
			return false;
		return true;
	}

	public DSyntRule_NORTH(Environment env, Lexicon lex, LKBLabelMgr lblMgr) {
		super(env, lex, lblMgr);
		reapplicable = false;
	}

	public int getMinimumDaughters() {
		return 0;
	}

	public boolean setLHSPattern() {
		try {
			DependencyNode root = new DependencyNode(lkbLabelMgr, "W");
			root.addFunctionalFeature(17, -1, "north", -1, true);
			root.addFunctionalFeature(37, 203, "common_noun", -1, true);
			lhs_pattern = root;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}

	public boolean satisfyPreconditions(DependencyNode node) {
		if (node == null || node.getDaughterCount() < 0)
			return false;
		if (!satisfyLHSRootCategory(node))
			return false;
		return true;
	}

	public DSyntRule_NORTH() {
		this(null, null, null);
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode root = new DependencyNode(lkbLabelMgr, "W");
			root.addFunctionalFeature(17, -1, "north2", -1, true);
			rhs_pattern = root;
			return true;
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}

	/**
	 * The argument is not read and the edit lands on matchedNode; if no match has stored a node,
	 * the resulting NullPointerException is caught, errorMsg is set and null is returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode node) {
		try {
			DependencyNode result = matchedNode;
			matchedNode.addFunctionalFeature(17, -1, "north2", -1, true);
			newRHSvars.removeAllElements();
			return result;
		} catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}

	public boolean matchLHSPattern(DependencyNode node) {
		try {
			if (!matchLHS_X_0(node)) {
				return false;
			}
			return true;
		} catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
	}

	public boolean isReapplicable() {
		return false;
	}
}
