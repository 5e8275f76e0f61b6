/*
 * Adds feature 17 value "east2" to a node that has feature 17 "east" together with feature 37 code
 * 203 "common_noun". The match stores that node in wordNode and applyRHSPattern edits it in place,
 * so the two must run in that order on one instance. Besides the node test, satisfyPreconditions
 * requires the root to carry feature 37 code 203.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_EAST  extends DSyntRule {
	/**
	 * Node kept by the last successful match; cleared when each match attempt starts.
	 */
	private DependencyNode wordNode;
	public DSyntRule_EAST() { this(null, null, null); }
	public DSyntRule_EAST(Environment parentEnv, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(parentEnv, lexicon, lkbLabelMgr);
		reapplicable = false;
	}

	public boolean setLHSPattern() {
		try {
			DependencyNode m1 = new DependencyNode(lkbLabelMgr, "W");
			m1.addFunctionalFeature(17, -1, "east", -1, true);
			m1.addFunctionalFeature(37, 203, "common_noun", -1, true);

			lhs_pattern = m1;
			return true;
		} catch (Exception e) { lhs_pattern = null; return false; }
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode m1 = new DependencyNode(lkbLabelMgr, "W");
			m1.addFunctionalFeature(17, -1, "east2", -1, true);

			rhs_pattern = m1;
			return true;
		} catch (Exception e) { rhs_pattern = null; return false; }
	}

	public boolean matchLHS_X_0(DependencyNode m1) {
		try {
			wordNode = null;
			if (m1 == null) return false;
			// The label must be "W" only when the lexicon has an instance named "W".
			if ((lexicon.getInstance("W") != null) && !m1.getLabel().equals("W")) return false;
			if (!m1.hasFunctionalFeature(17, -1, "east", -1, true)) return false;
			// Both features must be present; a node with "east" but a different feature-37 value
			// is rejected.
			if (!m1.hasFunctionalFeature(37, 203, "common_noun", -1, true)) return false;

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
			// The argument is ignored; the stored node is changed and returned, and a missing one
			// ends in errorMsg and null.
			wordNode.addFunctionalFeature(17, -1, "east2", -1, true);

			newRHSvars.removeAllElements();
			return newNode;
		} catch (Exception e) { this.errorMsg = e.toString(); return null; }
	}

	public boolean isReapplicable() { return false; }
	public boolean satisfyLHSRootCategory(DependencyNode rootNode) {
		// This overload takes no value string, so any root with feature 37 code 203 passes.
		// satisfyPreconditions checks for null first; a direct call with a null root throws.
		if(!rootNode.hasFunctionalFeature(37, 203, -1, true)){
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
