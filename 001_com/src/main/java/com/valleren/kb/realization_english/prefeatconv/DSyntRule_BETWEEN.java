/*
 * Tags a node whose feature 17 is "between" by adding feature 17 with value "between1" to that
 * same node. matchLHSPattern tests one node and remembers it in wordNode, and applyRHSPattern then
 * changes that remembered node in place. The match must therefore run before the apply, on the
 * same rule instance. The rule is marked not reapplicable and has no daughter or root-category
 * requirement.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_BETWEEN extends DSyntRule {
	/**
	 * Node kept by the last successful match; it is set back to null at the start of every match
	 * attempt, so a failed match leaves it null.
	 */
	private DependencyNode wordNode;
	public DSyntRule_BETWEEN() { this(null, null, null); }
	public DSyntRule_BETWEEN(Environment parentEnv, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(parentEnv, lexicon, lkbLabelMgr);
		reapplicable = false;
	}

	public boolean setLHSPattern() {
		try {
			DependencyNode m1 = new DependencyNode(lkbLabelMgr, "W");
			m1.addFunctionalFeature(17, -1, "between", -1, true);

			lhs_pattern = m1;
			return true;
		} catch (Exception e) { lhs_pattern = null; return false; }
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode m1 = new DependencyNode(lkbLabelMgr, "W");
			m1.addFunctionalFeature(17, -1, "between1", -1, true);

			rhs_pattern = m1;
			return true;
		} catch (Exception e) { rhs_pattern = null; return false; }
	}

	public boolean matchLHS_X_0(DependencyNode m1) {
		try {
			wordNode = null;
			if (m1 == null) return false;
			// The label must be "W" only when the lexicon has an instance named "W"; when it has
			// none, a node with any label can match.
			if ((lexicon.getInstance("W") != null) && !m1.getLabel().equals("W")) return false;
			if (!m1.hasFunctionalFeature(17, -1, "between", -1, true)) return false;

			wordNode = m1;
			return true;
		} catch (Exception e) { return false; }
	}

	public boolean matchLHSPattern(DependencyNode m1) {
		try {
			if (!matchLHS_X_0(m1)) return false;
			return true;
		} catch (Exception e) { this.errorMsg = e.toString(); return false; }
	}

	public DependencyNode applyRHSPattern(DependencyNode m1) {
		try {
			// The argument m1 is not used; the change goes to the node stored by the match. If no
			// match stored one, the call throws, the error text goes to errorMsg and null is
			// returned.
			DependencyNode newNode = wordNode;
			wordNode.addFunctionalFeature(17, -1, "between1", -1, true);

			newRHSvars.removeAllElements();
			return newNode;
		} catch (Exception e) { this.errorMsg = e.toString(); return null; }
	}

	public boolean isReapplicable() { return false; }
	public boolean satisfyLHSRootCategory(DependencyNode rootNode) {
		// NO custom precondition. So, always true.
			return true;
	}

	public int getMinimumDaughters() { return 0; }
	public boolean satisfyPreconditions(DependencyNode rootNode) {
		if (rootNode == null) return false;
		if (rootNode.getDaughterCount() < 0) return false; // # daughters required
		if (!satisfyLHSRootCategory(rootNode)) return false; // root constraint
		return true;
	}
}
