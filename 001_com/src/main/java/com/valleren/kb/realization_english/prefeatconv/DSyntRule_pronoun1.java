package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * A rule which replaces a personal pronoun by a generic pronoun.
 * 
 * <PRE> 
 * LHS: 
 * . X 
 * . X: {I%me%you%he%she%we%they}
 * . X: ?p
 * RHS: 
 * . X 
 * . X: "<pronoun>"
 * . X: +
 * </PRE> 
 */

public class DSyntRule_pronoun1 extends DSyntRule {

	private DependencyNode Lt;
	// value bound to the ?p variable, -1 while unbound
	private int lt;

	/** Creates new rule */
	public DSyntRule_pronoun1() {
		this(null, null, null);
	}

	/** Creates new rule */
	public DSyntRule_pronoun1(Environment environment,
			Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(environment, lexicon, lkbLabelMgr);
		reapplicable = false;
	}

	/**
	 * returns minimum count of daughters for nodes to be matched by this rule.
	 */
	public int getMinimumDaughters() {
		// Zero, because the pattern has no dependents, so a leaf node can match.
		return 0;
	}

	/**
	 * The method "setLHSPattern" builds for every rule the Left-Hand-Side
	 * (LHS) pattern of the Rule out of DependencyNodes.
	 */
	public boolean setLHSPattern() {
		try {
			/* FUNCTIONAL FEATURES OF THE MATCHING NODES */
			// X
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
			X.addFunctionalFeature(17, -1, "{I%me%you%he%she%we%they}",
					-1, true);
			X.addFunctionalFeature(63, -1, "?p", -1, true);

			/* TREE STRUCTURE OF THE PATTERN */
			this.lhs_pattern = X;
		} catch (Exception e) {
			this.lhs_pattern = null;
			return false;
		}
		return true;
	}

	public boolean setRHSPattern() {
		try {
			/* FUNCTIONAL FEATURES OF THE MATCHING NODES */
			// X
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
			X.addFunctionalFeature(17, -1, "\"<pronoun>\"", -1,
					true);
			X.addFunctionalFeature(72, 353, "+", -1, true);

			/* TREE STRUCTURE OF THE PATTERN */
			this.rhs_pattern = X;
		} catch (Exception e) {
			this.rhs_pattern = null;
			return false;
		}
		return true;
	}

	/**
	 * Gives the matched node the "<pronoun>" value for feature 17 and marks it with feature 72.
	 * The value bound to ?p serves only as a match condition.
	 */
	public DependencyNode applyRHSPattern(DependencyNode root) {
		try {
			DependencyNode newRoot = Lt;

			Lt.addFunctionalFeature(17, -1, "\"<pronoun>\"", -1,
					true);
			Lt.addFunctionalFeature(72, 353, "+", -1, true);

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
			// lt is still -1 here only if ?p was never bound.
			if (lt == -1)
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
		// Reset before each match because matchLHS_X_0 binds ?p only while lt is -1 or already
		// equal. A value left over from an earlier root would make a node with a different value
		// fail.
		lt = -1;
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
			Lt = null;
			if (L == null)
				return false;

			if (lexicon.getInstance("X") != null
					&& !L.getLabel().equals("X"))
				return false;

			boolean constraint = false;
			// The pattern string is a %-separated set of forms. Each form is tested on its own,
			// and the node is rejected only when it has none of them. Keep this list and the one
			// in setLHSPattern in step.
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

			Feature perspective = L.getFunctionalFeatureByName(63);
			// A value id of -1 leaves ?p nothing to bind to, so the node fails.
			if (perspective.getValueID() == -1)
				return false;
			// The first binding fixes ?p; a repeated test succeeds only with the same value.
			if ((this.lt == -1 || this.lt == perspective.getValueID()))
				this.lt = perspective.getValueID();
			else
				return false;

			Lt = L;
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
