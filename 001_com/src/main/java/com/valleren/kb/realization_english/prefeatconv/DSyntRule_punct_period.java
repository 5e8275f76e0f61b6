package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A rule which removes a period attribute.
 * 
 * <PRE> 
 * LHS: 
 * . X [ ATTR ] Y 
 * . Y: "."
 * RHS: 
 * . X [ ] 
 * </PRE>
 */

public class DSyntRule_punct_period extends DSyntRule {

	/**
	 * The period daughter found by matchLHS_X_0; applyRHSPattern detaches it.
	 */
	private DependencyNode Lt;
	/**
	 * The node whose ATTR daughter is the period; it stays the root.
	 */
	private DependencyNode lt;

	/** Creates new rule */
	public DSyntRule_punct_period() {
		this(null, null, null);
	}

	/** Creates new rule */
	public DSyntRule_punct_period(Environment environment,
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
			// The quotes are part of the value. matchLHS_X_0 tests the same quoted string, so
			// change both together.
			Y.addFunctionalFeature(17, -1, "\".\"", -1, true);

			// X
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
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
			// X
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");

			/* TREE STRUCTURE OF THE PATTERN */
			this.rhs_pattern = X;
		} catch (Exception e) {
			this.rhs_pattern = null;
			return false;
		}
		return true;
	}

	/**
	 * Detaches the period daughter and returns its former head. It needs a prior successful match;
	 * otherwise the exception sets errorMsg and null is returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode root) {
		try {
			DependencyNode newRoot = lt;

			lt.removeDependent(Lt);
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
	 * X has no category constraint, so any node with a period ATTR daughter matches.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode root) {
		return true;
	}

	public boolean matchLHS_X_0(DependencyNode L) {
		try {
			// Cleared first so that a failed test leaves no stale node.
			Lt = null;
			if (L == null)
				return false;
			
			if (lexicon.getInstance("Y") != null
					&& !L.getLabel().equals("Y"))
				return false;
			
			if (L.hasFunctionalFeature(17, -1, "\".\"", -1, true) == false)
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
			
			// The label check applies only when the lexicon defines an entry named "X".
			if (lexicon.getInstance("X") != null
					&& !l.getLabel().equals("X"))
				return false;

			daughterHT = new Hashtable();
			Vector daughter = l.getDependents(6);
			matched = false;
			// Only ATTR dependents (relation 6) are tried, and the loop stops at the first period,
			// so one application removes at most one period.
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
