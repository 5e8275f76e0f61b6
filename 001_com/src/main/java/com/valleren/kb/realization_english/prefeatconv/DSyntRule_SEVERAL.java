/*
 * Rewrites a dependency node whose feature 17 is "several" by adding the "numeral" value for
 * feature 37/213. matchLHSPattern hands the work to matchLHS_X_0, which stores the matched node in
 * the field l. applyRHSPattern then edits that stored node, not its own argument, so a successful
 * match must come before each apply. Once the feature is added, the node fails the numeral test in
 * matchLHS_X_0.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_SEVERAL extends DSyntRule {

	/**
	 * Holds the node found by the last matchLHS_X_0 call. It is reset to null at the start of each
	 * attempt and read by applyRHSPattern.
	 */
	private DependencyNode l;

	public boolean matchLHS_X_0(DependencyNode inputNode) {
		boolean var_LHS_X = true;
		this.l = null;
		try {
			if (inputNode == null)
				return false;
			// The label test applies only when the lexicon has an entry for "X"; otherwise a node
			// with any label passes.
			if (lexicon.getInstance("X") != null
					&& !inputNode.getLabel().equals("X"))
				return false;
			if (!inputNode.hasFunctionalFeature(17, -1, "several", -1, true))
				return false;
			// Nodes already marked numeral are rejected, so a node that applyRHSPattern has
			// already changed fails here.
			if (inputNode
					.hasFunctionalFeature(37, 213, "numeral", -1, true))
				return false;

			this.l = inputNode;
			var_LHS_X = true;
		} catch (Exception e) {
			var_LHS_X = false;
		}
		return var_LHS_X;
	}

	public boolean satisfyLHSRootCategory(DependencyNode node) {
		if (node.hasFunctionalFeature(37, 213, -1, true))
			// must not be a "numeral" category
			return false;
		return true;
	}

	public DSyntRule_SEVERAL(Environment env, Lexicon lex, LKBLabelMgr labelMgr) {
		super(env, lex, labelMgr);
		reapplicable = false;
	}

	public int getMinimumDaughters() {
		return 0;
	}

	public DSyntRule_SEVERAL() {
		this(null, null, null);
	}

	public boolean setLHSPattern() {
		try {
			DependencyNode n1 = new DependencyNode(lkbLabelMgr, "X");
			n1.addFunctionalFeature(17, -1, "several", -1, true);
			// The false flag records numeral as an absent feature, pairing with the rejection in
			// matchLHS_X_0.
			n1.addFunctionalFeature(37, 213, "numeral", -1, false);
			lhs_pattern = n1;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode n1 = new DependencyNode(lkbLabelMgr, "X");
			n1.addFunctionalFeature(37, 213, "numeral", -1, true);
			rhs_pattern = n1;
			return true;
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}

	public boolean isReapplicable() {
		return false;
	}

	public boolean satisfyPreconditions(DependencyNode l) {
		// Only non-null nodes whose root is not numeral pass.
		return (l != null && l.getDaughterCount() >= 0 && satisfyLHSRootCategory(l));
	}

	public DependencyNode applyRHSPattern(DependencyNode l) {
		try {
			DependencyNode conversionNode = this.l; // same node (for upper level)
			// The argument l is ignored. If this.l is null the call lands in the catch and returns
			// null.
			this.l.addFunctionalFeature(37, 213, "numeral", -1, true);
			// No new nodes are created, so the list of new right-hand-side nodes is emptied.
			newRHSvars.removeAllElements();
			return conversionNode;
		} catch (Exception ex) {
			errorMsg = ex.toString();
			return null;
		}
	}

	public boolean matchLHSPattern(DependencyNode inputNode) {
		try {
			boolean matched = false;
			if (!matched
					&& matchLHS_X_0(inputNode))
				matched = true;
			return matched;
		} catch (Exception ex) {
			errorMsg = ex.toString();
			return false;
		}
	}
}
