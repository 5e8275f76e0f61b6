/*
 * Rewrites a head X that carries feature 61/312 or 37/212 and has any relation-1 ("II") dependent
 * Y by inserting a new "OF1" node between them: X gets OF1 under "completive1" (19), and OF1 gets
 * Y under "prepositional" (35) with features 36/194 "obj" and 82/395 "+". Matching runs through
 * matchLHS_X_1, which binds X and the first relation-1 dependent that passes matchLHS_X_0, storing
 * them in xNode and yNode. applyRHSPattern then edits the tree in place and reports the inserted
 * node in newRHSvars. setLHSPattern and setRHSPattern build the same before and after shapes as
 * pattern trees.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_69 extends DSyntRule {
	@Override
	public boolean isReapplicable() {
		return false;
	}

	@Override
	public boolean matchLHSPattern(DependencyNode tnode) {
		try {
			if (!matchLHS_X_1(tnode)) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
	}

	/**
	 * Bound by the last match; applyRHSPattern uses them, so it must come after a successful
	 * matchLHSPattern.
	 */
	private DependencyNode xNode, yNode;

	/**
	 * Puts no feature test on Y; beyond the label test every non-null node is accepted.
	 */
	public boolean matchLHS_X_0(DependencyNode tnode) {
		try {
			boolean result = false;
			yNode = null;

			if (tnode == null) {
				return result;
			}

			if (lexicon.getInstance("Y") != null && !tnode.getLabel().equals("Y")) {
				return result;
			}

			// With no feature test, the first relation-1 dependent of X that passes the label test
			// is taken.
			result = true;

			yNode = tnode;
			return result;
		} catch (Exception e) {
			return false;
		}
	}

	public DSyntRule_69() {
		this(null, null, null);
	}

	/**
	 * After tree is three levels deep: X, then OF1 on "completive1" (19), then Y on
	 * "prepositional" (35).
	 */
	public boolean setRHSPattern() {
		try {
			DependencyNode tnode0 = new DependencyNode(lkbLabelMgr, "OF1");
			DependencyNode tnode1 = new DependencyNode(lkbLabelMgr, "Y");
			tnode1.addFunctionalFeature(36, 194, "obj",
					-1, true);
			tnode1.addFunctionalFeature(82, 395, "+", -1, true);

			DependencyNode tnode2 = new DependencyNode(lkbLabelMgr, "X");
			tnode2.addDependent("completive1", 19, tnode0);

			tnode0.addDependent("prepositional", 35, tnode1);

			rhs_pattern = tnode2;
			return true;
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}

	/**
	 * Before tree: X tagged 37/212 "noun" with a featureless Y on relation "II" (1).
	 */
	public boolean setLHSPattern() {
		try {
			DependencyNode tnode0 = new DependencyNode(lkbLabelMgr, "Y");
			DependencyNode tnode1 = new DependencyNode(lkbLabelMgr, "X");
			tnode1.addFunctionalFeature(37, 212, "noun",
					-1, true);
			tnode1.addDependent("II", 1, tnode0);

			lhs_pattern = tnode1;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}

	/**
	 * One daughter is the least the pattern needs, matching the daughter check in matchLHS_X_1.
	 */
	public int getMinimumDaughters() {
		return 1;
	}

	public DSyntRule_69(Environment env,
			Lexicon le, LKBLabelMgr lmgr) {
		super(env, le, lmgr);
		reapplicable = false;
	}

	public boolean satisfyPreconditions(DependencyNode tnode) {
		boolean result = false;

		if (tnode != null && tnode.getDaughterCount() >= 1
				&& satisfyLHSRootCategory(tnode)) {
			result = true;
		}

		return result;
	}

	public boolean matchLHS_X_1(DependencyNode tnode) {
		try {
			boolean result = false;

			xNode = null;
			if (tnode == null)
				return result;

			if (tnode.getDaughterCount() < 1)
				return result;

			// A null lexicon or label throws here and the catch turns it into false.
			if (lexicon.getInstance("X") != null && !tnode.getLabel().equals("X"))
				return result;

			result = false;
			if (tnode.hasFunctionalFeature(61, 312, -1, true)
					|| tnode.hasFunctionalFeature(37, 212, -1, true)) {
				result = true;
			}
			if (result == false)
				return false;

			Hashtable<DependencyNode, DependencyNode> table = new Hashtable<DependencyNode, DependencyNode>();
			// Only relation 1 is searched; dependents on other relations are never candidates.
			Vector<DependencyNode> dependents = tnode.getDependents(1);
			int i = dependents.size();
			int j = 0;
			boolean cont = false;
			while (cont == false && j < i) {
				DependencyNode ttnode = dependents.elementAt(j++);
				if (table.get(ttnode) != null)
					continue;
				result = matchLHS_X_0(ttnode);
				if (result == true) {
					table.put(ttnode, ttnode);
					cont = true;
				}
			}
			table.clear();
			if (cont == false)
				return false;

			xNode = tnode;
			return result;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Tries 61/312 first and falls back to 37/212; a null tnode throws.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode tnode) {
		boolean result = false;

		result = tnode.hasFunctionalFeature(61, 312, -1, true);
		if (result == false)
			result = tnode.hasFunctionalFeature(37, 212, -1, true);
		if (result == false)
			return false;

		return true;
	}

	public DependencyNode applyRHSPattern(DependencyNode tnode) {
		// Apply rhs pattern (assumed true mappings for RHS vars); return the
		// top node of the sub-tree built (replacing the top node of lhs)
		try {
			// The inserted node is created fresh on each application, so every match gets its own
			// OF1.
			DependencyNode ttnode0 = new DependencyNode(lkbLabelMgr,
					"OF1");

			DependencyNode ttnode = xNode;

			yNode.addFunctionalFeature(36, 194,
					"obj", -1, true);
			yNode.addFunctionalFeature(82, 395, "+", -1, true);

			// Y must leave X before going under OF1, otherwise it would hang from both heads.
			xNode.removeDependent(yNode);
			ttnode0.addDependent("prepositional", 35, yNode);
			xNode.addDependent("completive1", 19, ttnode0);

			// Fills in the new node's defaults from the lexicon; called after the links are set,
			// once the node has its place in the tree.
			lkbLabelMgr.addDefaults(lexicon, ttnode0, false);

			newRHSvars.removeAllElements();
			// The inserted node is the one new variable this rule creates, so callers find it in
			// newRHSvars.
			newRHSvars.addElement(ttnode0);

			// Returns xNode, which stays the top of the rewritten subtree.
			return ttnode;
		} catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}
}
