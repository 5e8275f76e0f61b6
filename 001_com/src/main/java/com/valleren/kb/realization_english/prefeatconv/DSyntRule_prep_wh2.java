package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A rule which turns the wh-attribute of a preposition into its II dependent.
 * 
 * <PRE> 
 * LHS: 
 * . X [ ATTR ] Y 
 * . X: preposition
 * . Y: wh
 * RHS: 
 * . X [ II ] Y 
 * </PRE> 
 */
public class DSyntRule_prep_wh2 extends DSyntRule {

	/**
	 * The wh daughter found by matchLHS_X_0; applyRHSPattern moves it.
	 */
	private DependencyNode Lt;
	/**
	 * The preposition found by matchLHS_X_1; it stays the root after the rewrite.
	 */
	private DependencyNode lt;

	/** Creates new rule */
	public DSyntRule_prep_wh2() {
		this(null, null, null);
	}

	/** Creates new rule */
	public DSyntRule_prep_wh2(Environment environment,
			Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(environment, lexicon, lkbLabelMgr);
		reapplicable = false;
		
	}

	/**
	 * returns minimum count of daughters for nodes to be matched by this rule.
	 */
	public int getMinimumDaughters() {
		return 1;
	}

	/**
	 * The method "setLHSPattern" builds for every rule the Left-Hand-Side
	 * (LHS) pattern of the Rule out of DependencyNodes.
	 */
	public boolean setLHSPattern() {
		try {
			/* FUNCTIONAL FEATURES OF THE MATCHING NODES */
			// Y
			DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
			Y.addFunctionalFeature(71, 351, "wh", -1, true);

			// X
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
			X.addFunctionalFeature(37, 219, "preposition", -1, true);
			X.addDependent("ATTR", 6, Y);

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
			// Y
			DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
			// X
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
			X.addDependent("II", 1, Y);

			/* TREE STRUCTURE OF THE PATTERN */
			this.rhs_pattern = X;
		} catch (Exception e) {
			this.rhs_pattern = null;
			return false;
		}
		return true;
	}

	/**
	 * Re-attaches the wh daughter under relation II on the same preposition. The tree shape stays
	 * the same and only the relation changes. This relies on Lt and lt from the last successful
	 * match; with none, the exception sets errorMsg and null is returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode root) {
		try {
			DependencyNode newRoot = lt;

			// Remove first so the node is not left under both ATTR and II.
			lt.removeDependent(Lt);
			lt.addDependent("II", 1, Lt);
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
			if (!this.matchLHS_X_1(root))
				return false;
			return true;
		} catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
	}

	/**
	 * Pre-Condition: root != null root.daughterCount >= 1
	 * satisfyLHSRootCategory( root )
	 */
	public boolean satisfyPreconditions(DependencyNode root) {
		if (root == null)
			return false;
		if (!(root.getDaughterCount() >= 1))
			return false;
		if (!satisfyLHSRootCategory(root))
			return false;
		return true;
	}

	/**
	 * Quick filter on the root's category before the full match. The root is non-null here because
	 * satisfyPreconditions checks that first.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode root) {
		if (!root.hasFunctionalFeature(37, 219, -1, true))
			return false;

		return true;
	}

	public boolean matchLHS_X_0(DependencyNode L) {
		try {
			// Cleared first so that a failed test leaves no stale node.
			Lt = null;
			if (L == null)
				return false;

			// The label check applies only when the lexicon defines an entry named "Y".
			if (lexicon.getInstance("Y") != null
					&& !L.getLabel().equals("Y"))
				return false;

			if (!L.hasFunctionalFeature(71, 351, "wh", -1, true))
				return false;

			Lt = L;
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public boolean matchLHS_X_1(DependencyNode l) {
		try {
			DependencyNode lth;
			boolean matched;
			Hashtable daughterHT;
			daughterHT = null;
			this.lt = null;
			if (l == null)
				return false;
			if (l.getDaughterCount() < 1)
				return false;

			if (lexicon.getInstance("X") != null
					&& !l.getLabel().equals("X"))
				return false;

			if (!l.hasFunctionalFeature(37, 219,
					"preposition", -1, true))
				return false;

			daughterHT = new Hashtable();
			Vector daughter = l.getDependents(6);
			matched = false;
			// Stops at the first wh daughter among the ATTR dependents, so any other wh ATTR
			// daughters keep their relation in this application.
			for (int daughterIndex = 0, dc = daughter.size(); !matched
					&& daughterIndex < dc; daughterIndex++) {
				lth = (DependencyNode) daughter
						.elementAt(daughterIndex);
				if ((daughterHT.get(lth)) != null)
					continue;
				if (matchLHS_X_0(lth)) {
					daughterHT.put(lth, lth);
					matched = true;
				}
			}
			daughterHT.clear();
			if (!matched)
				return false;

			this.lt = l;
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
