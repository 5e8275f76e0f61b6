/*
 * Normalises a node whose feature 17 is "how" or "how1" by adding feature 17 "how1" and feature 37
 * code 198 "adverb" to it. matchLHSPattern tests one node and keeps it in wordNode.
 * applyRHSPattern then edits that kept node in place and returns it, so it depends on a successful
 * match made just before on the same instance. No daughters or root category are required.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_HOW_adverb extends DSyntRule {
	/**
	 * Node kept by the last successful match; cleared at the start of each match attempt.
	 */
	private DependencyNode wordNode;
	public DSyntRule_HOW_adverb() { this(null, null, null); }
	public DSyntRule_HOW_adverb(Environment parentEnv, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(parentEnv, lexicon, lkbLabelMgr);
		reapplicable = false;
	}

	public boolean setLHSPattern() {
		try {
			DependencyNode m1 = new DependencyNode(lkbLabelMgr, "H");
			m1.addFunctionalFeature(17, -1, "{how%how1}", -1, true);

			lhs_pattern = m1;
			return true;
		} catch (Exception e) { lhs_pattern = null; return false; }
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode m1 = new DependencyNode(lkbLabelMgr, "H");
			m1.addFunctionalFeature(17, -1, "how1", -1, true);
			m1.addFunctionalFeature(37, 198, "adverb", -1, true);

			rhs_pattern = m1;
			return true;
		} catch (Exception e) { rhs_pattern = null; return false; }
	}

	public boolean matchLHS_X_0(DependencyNode m1) {
		try {
			wordNode = null;
			if (m1 == null) return false;
			// The label must be "H" only if the lexicon has an instance named "H"; otherwise any
			// label passes.
			if ((lexicon.getInstance("H") != null) && !m1.getLabel().equals("H")) return false;
			boolean notSatisfied = false;
			// A node already carrying "how1" matches as well as one with plain "how"; either gets
			// the same two features.
			if (!m1.hasFunctionalFeature(17, -1, "how", -1, true) &&
			    !m1.hasFunctionalFeature(17, -1, "how1", -1, true)) notSatisfied = true;
			if (notSatisfied) return false;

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
			// Both features are added even when the node already had them. The argument is
			// ignored, and with no stored node this throws, leaving errorMsg set and null
			// returned.
			wordNode.addFunctionalFeature(17, -1, "how1", -1, true);
			wordNode.addFunctionalFeature(37, 198, "adverb", -1, true);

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
