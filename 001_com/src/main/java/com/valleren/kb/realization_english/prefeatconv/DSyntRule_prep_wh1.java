package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A rule which raises a preposition attached to a wh-node above that node.
 * 
 * <PRE> 
 * LHS: 
 * . X [ ATTR ] Y 
 * . X: wh
 * . Y: preposition, without "*"
 * RHS: 
 * . Y [ II ] X 
 * . Y: +
 * </PRE> 
 */
public class DSyntRule_prep_wh1 extends DSyntRule {

	/**
	 * Set by matchLHS_X_0 to the preposition daughter and read by applyRHSPattern, so applying is
	 * only valid right after a successful match.
	 */
	private DependencyNode Lt;
	/**
	 * Set by matchLHS_X_1 to the wh node whose ATTR daughter matched.
	 */
	private DependencyNode lt;

	/** Creates new rule */
	public DSyntRule_prep_wh1() {
		this(null, null, null);
	}

	/** Creates new rule */
	public DSyntRule_prep_wh1(Environment environment,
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
			// Added with false to express the "without *" condition; matchLHS_X_0 enforces it by
			// rejecting a node that has this feature.
			Y.addFunctionalFeature(18, -1, "*", -1, false);
			Y.addFunctionalFeature(37, 219, "preposition", -1, true);
			// X
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
			X.addFunctionalFeature(71, 351, "wh", -1, true);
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
			Y.addFunctionalFeature(81, 392, "+", -1, true);
			// X
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
			Y.addDependent("II", 1, X);

			/* TREE STRUCTURE OF THE PATTERN */
			this.rhs_pattern = Y;
		} catch (Exception e) {
			this.rhs_pattern = null;
			return false;
		}
		return true;
	}

	/**
	 * Makes the preposition the new root. It is marked "+", detached from the wh node, and given
	 * that node as its II dependent. Without a prior match the null fields throw, errorMsg is set
	 * and null is returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode root) {
		try {
			DependencyNode newRoot = Lt;

			Lt.addFunctionalFeature(81, 392, "+", -1, true);
			// Detach before re-attaching; otherwise each node would end up as a dependent of the
			// other.
			lt.removeDependent(Lt);
			Lt.addDependent("II", 1, lt);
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

	public boolean satisfyLHSRootCategory(DependencyNode root) {
		return true;
	}

	public boolean matchLHS_X_0(DependencyNode L) {
		try {
			// Cleared first so that a failed test leaves no stale node for applyRHSPattern.
			Lt = null;
			if (L == null)
				return false;

			// The label must be "Y" only when the lexicon defines an entry named "Y"; otherwise
			// any label passes.
			if (lexicon.getInstance("Y") != null
					&& !L.getLabel().equals("Y"))
				return false;

			if (L.hasFunctionalFeature(18, -1, "*", -1, true))
				return false;

			if (!L.hasFunctionalFeature(37, 219, "preposition",
					-1, true))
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

			if (!l.hasFunctionalFeature(71, 351, "wh", -1, true))
				return false;

			daughterHT = new Hashtable();
			Vector daughter = l.getDependents(6);
			matched = false;
			// Only ATTR dependents (relation 6) are tried. The loop stops at the first match so
			// that Lt keeps that daughter, since any later call to matchLHS_X_0 would reset it.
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
