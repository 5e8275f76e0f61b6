package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * A rule which marks a personal pronoun.
 * 
 * <PRE> 
 * LHS: 
 * . X 
 * . X: {I%me%you%he%she%we%they}
 * RHS: 
 * . X 
 * . X: +
 * </PRE> 
 */

public class DSyntRule_pronoun2 extends DSyntRule {

	/**
	 * The matched pronoun node, set by matchLHS_X_0 and used by applyRHSPattern.
	 */
	private DependencyNode l;

	/** Creates new rule */
	public DSyntRule_pronoun2() {
		this(null, null, null);
	}

	/** Creates new rule */
	public DSyntRule_pronoun2(Environment environment,
			Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(environment, lexicon, lkbLabelMgr);
		reapplicable = false;

	}

	/**
	 * returns minimum count of daughters for nodes to be matched by this rule.
	 */
	public int getMinimumDaughters() {
		// Zero, because the pattern is a single node with no dependents.
		return 0;
	}

	/**
	 * The method "setLHSPattern" builds for every rule the Left-Hand-Side
	 * (LHS) pattern of the Rule out of DependencyNodes.
	 */
	public boolean setLHSPattern() {
		try {
			// X
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
			X.addFunctionalFeature(17, -1, "{I%me%you%he%she%we%they}",
					-1, true);

			this.lhs_pattern = X;
		} catch (Exception e) {
			this.lhs_pattern = null;
			return false;
		}
		return true;
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
			X.addFunctionalFeature(72, 353, "+", -1, true);

			this.rhs_pattern = X;
		} catch (Exception e) {
			this.rhs_pattern = null;
			return false;
		}
		return true;
	}

	/**
	 * Only adds the feature 72 marker and leaves the pronoun form under feature 17 untouched. It
	 * requires a prior successful match; otherwise l is null, the exception sets errorMsg and null
	 * is returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode root) {
		try {
			DependencyNode newRoot = l;

			l.addFunctionalFeature(72, 353, "+", -1, true);

			newRHSvars.removeAllElements();
			return newRoot;
		} catch (Exception e) {
			errorMsg = e.toString();
		}
		return null;
	}

	/**
	 * checks whether the rule is reapplicable
	 */
	public boolean isReapplicable() {
		return false;
	}

	public boolean matchLHSPattern(DependencyNode root) {
		try {
			if (!this.matchLHS_X_0(root))
				return false;
			return true;
		} catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
	}

	/**
	 * Pre-Condition: root != null root.daughterCount >= 0
	 * satisfyLHSRootCategory( root )
	 */
	public boolean satisfyPreconditions(DependencyNode root) {
		if (root == null)
			return false;
		if (!(root.getDaughterCount() >= 0))
			return false;
		if (!satisfyLHSRootCategory(root))
			return false;
		return true;
	}

	public boolean satisfyLHSRootCategory(DependencyNode root) {
		return true;
	}

	public boolean matchLHS_X_0(DependencyNode L) {
		try {
			// Cleared first so that a failed test leaves no stale node.
			l = null;
			if (L == null)
				return false;

			// The label check applies only when the lexicon defines an entry named "X".
			if (lexicon.getInstance("X") != null
					&& !L.getLabel().equals("X"))
				return false;

			boolean constraint = false;
			// Each form of the %-separated set in setLHSPattern is tested separately, and the node
			// fails only when it carries none of them. The two lists must stay in step.
			if (L.hasFunctionalFeature(17, -1, "I", -1, true) == false
					&& L.hasFunctionalFeature(17, -1, "me", -1,
							true) == false
					&& L.hasFunctionalFeature(17, -1, "you", -1,
							true) == false
					&& L.hasFunctionalFeature(17, -1, "he", -1, true) == false
					&& L.hasFunctionalFeature(17, -1, "she", -1,
							true) == false
					&& L.hasFunctionalFeature(17, -1, "we", -1, true) == false
					&& L.hasFunctionalFeature(17, -1, "they", -1,
							true) == false)
				constraint = true;
			if (constraint)
				return false;

			l = L;

		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
