/*
 * Normalises a node whose feature 17 is "can" or "can1" by adding feature 17 "can1" and feature 37
 * code 211 "modal_aux" to it. matchLHSPattern checks a single node and stores it in wordNode.
 * applyRHSPattern then edits that stored node in place and returns it, so it relies on a
 * successful match made just before on the same instance. No daughters or root category are
 * required.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_CAN  extends DSyntRule {
	/**
	 * Node kept by the last successful match; cleared at the start of each match attempt.
	 */
	private DependencyNode wordNode;
	public DSyntRule_CAN() { this(null, null, null); }
	public DSyntRule_CAN(Environment parentEnv, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(parentEnv, lexicon, lkbLabelMgr);
		reapplicable = false;
	}

	public boolean setLHSPattern() {
		try {
			DependencyNode m1 = new DependencyNode(lkbLabelMgr, "W");
			m1.addFunctionalFeature(17, -1, "{can%can1}", -1, true);

			lhs_pattern = m1;
			return true;
		} catch (Exception e) { lhs_pattern = null; return false; }
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode m1 = new DependencyNode(lkbLabelMgr, "W");
			m1.addFunctionalFeature(17, -1, "can1", -1, true);
			m1.addFunctionalFeature(37, 211, "modal_aux", -1, true);

			rhs_pattern = m1;
			return true;
		} catch (Exception e) { rhs_pattern = null; return false; }
	}

	public boolean matchLHS_X_0(DependencyNode m1) {
		try {
			wordNode = null;
			if (m1 == null) return false;
			// The label must be "W" only if the lexicon has an instance "W"; otherwise any label
			// is accepted.
			if ((lexicon.getInstance("W") != null) && !m1.getLabel().equals("W")) return false;
			boolean notSatisfied = false;
			// A node already carrying "can1" matches as well as one carrying plain "can"; both get
			// the same two features.
			if (!m1.hasFunctionalFeature(17, -1, "can", -1, true) &&
			    !m1.hasFunctionalFeature(17, -1, "can1", -1, true)) notSatisfied = true;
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
			// Both features are added even when the node already had "can1". m1 is not used, and
			// with no stored wordNode this throws, leaving errorMsg set and a null result.
			wordNode.addFunctionalFeature(17, -1, "can1", -1, true);
			wordNode.addFunctionalFeature(37, 211, "modal_aux", -1, true);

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
