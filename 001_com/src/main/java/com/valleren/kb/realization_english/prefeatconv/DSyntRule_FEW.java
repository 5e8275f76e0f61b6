/*
 * Adds feature 37 code 222 "quantifier" to a node whose feature 17 is "few" and which lacks that
 * feature. matchLHS_X_0 records the node in wordNode and applyRHSPattern adds the feature to that
 * same node. Both the node match and the root constraint reject nodes that already carry feature
 * 37 code 222. So a node this rule has changed no longer matches it.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_FEW extends DSyntRule {
	/**
	 * Node kept by the last successful match; reset to null at the start of each attempt.
	 */
	private DependencyNode wordNode;
	public DSyntRule_FEW() { this(null, null, null); }
	public DSyntRule_FEW(Environment parentEnv, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(parentEnv, lexicon, lkbLabelMgr);
		reapplicable = false;
	}

	public boolean setLHSPattern() {
		try {
			DependencyNode m1 = new DependencyNode(lkbLabelMgr, "X");
			m1.addFunctionalFeature(17, -1, "few", -1, true);
			// Passed with false as the last argument; matchLHS_X_0 treats this feature as one that
			// must be absent.
			m1.addFunctionalFeature(37, 222, "quantifier", -1, false);

			lhs_pattern = m1;
			return true;
		} catch (Exception e) { lhs_pattern = null; return false; }
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode m1 = new DependencyNode(lkbLabelMgr, "X");
			m1.addFunctionalFeature(37, 222, "quantifier", -1, true);

			rhs_pattern = m1;
			return true;
		} catch (Exception e) { rhs_pattern = null; return false; }
	}

	public boolean matchLHS_X_0(DependencyNode m1) {
		try {
			wordNode = null;
			if (m1 == null) return false;
			if ((lexicon.getInstance("X") != null) && !m1.getLabel().equals("X")) return false;
			if (!m1.hasFunctionalFeature(17, -1, "few", -1, true)) return false;
			// A node that already has the quantifier feature is rejected, even if its lemma is
			// "few".
			if (m1.hasFunctionalFeature(37, 222, "quantifier", -1, true)) return false;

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
			DependencyNode newNode = wordNode;
			// m1 is not used; without a stored wordNode this throws, sets errorMsg and returns
			// null.
			wordNode.addFunctionalFeature(37, 222, "quantifier", -1, true);

			newRHSvars.removeAllElements();
			return newNode;
		} catch (Exception e) { this.errorMsg = e.toString(); return null; }
	}

	public boolean isReapplicable() { return false; }
	public boolean satisfyLHSRootCategory(DependencyNode rootNode) {
		// Any root with feature 37 code 222, whatever its value, fails; a root without it passes.
		// A null root reaches here only by a direct call, which throws.
		if(rootNode.hasFunctionalFeature(37, 222, -1, true)){
			return false;
		}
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
