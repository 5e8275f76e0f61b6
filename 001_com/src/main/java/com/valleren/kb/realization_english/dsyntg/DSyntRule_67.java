/*
 * Rewrites one tree shape in place: a head X that carries feature 37/219 and has a dependent Y on
 * relation 1 ("II") is changed so that Y hangs from X under "prepositional" (35) and gains
 * features 36/194 "obj" and 82/395 "+". satisfyPreconditions screens the root first, then
 * matchLHSPattern runs matchLHS_X_1, which tries X's relation-1 dependents through matchLHS_X_0
 * and stops at the first fit. The bound nodes are kept in xNode and yNode, so applyRHSPattern must
 * follow a successful match on the same instance. setLHSPattern and setRHSPattern build the before
 * and after shapes as pattern trees.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_67 extends DSyntRule {
	/**
	 * Returns false, in line with the reapplicable field set in the constructor.
	 */
	@Override
	public boolean isReapplicable() {
		return false;
	}

	@Override
	public boolean matchLHSPattern(DependencyNode tnode) {
		try {
			// The whole match is decided by matchLHS_X_1, which reaches Y through matchLHS_X_0 and
			// leaves xNode and yNode bound on success.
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
	 * Nodes bound by the last match and read by applyRHSPattern; xNode is reset to null at the
	 * start of each matchLHS_X_1 call, yNode at each matchLHS_X_0 call.
	 */
	private DependencyNode xNode, yNode;

	/**
	 * Tests one candidate dependent and binds it to yNode on success; null input or any exception
	 * gives false.
	 */
	public boolean matchLHS_X_0(DependencyNode tnode) {
		try {
			boolean result = false;
			yNode = null;

			if (tnode == null) {
				return result;
			}

			// The label test applies only when the lexicon has an instance named "Y"; otherwise
			// any label passes. A null label throws and the catch returns false.
			if (lexicon.getInstance("Y") != null && !tnode.getLabel().equals("Y")) {
				return result;
			}

			result = false;
			// Any one of the five feature tests is enough; order only changes which tests run.
			if (tnode.hasFunctionalFeature(61, 312, -1, true)
					|| tnode.hasFunctionalFeature(37, 212, -1, true)
					|| tnode.hasFunctionalFeature(37, 213,
							"numeral", -1, true)
					|| tnode.hasFunctionalFeature(87, 413, -1, true)
					|| tnode.hasFunctionalFeature(37, 226, -1, true))
				result = true;

			if (result == false)
				return false;

			// yNode is set only after every test passes, so a rejected candidate leaves it null.
			yNode = tnode;
			return result;
		} catch (Exception e) {
			return false;
		}
	}

	public DSyntRule_67() {
		this(null, null, null);
	}

	/**
	 * Builds the after tree, X with Y under "prepositional" (35) carrying the two features
	 * applyRHSPattern adds; on exception rhs_pattern is cleared and false is returned.
	 */
	public boolean setRHSPattern() {
		try {
			DependencyNode tnode0 = new DependencyNode(lkbLabelMgr, "Y");
			tnode0.addFunctionalFeature(36, 194, "obj",
					-1, true);
			tnode0.addFunctionalFeature(82, 395, "+", -1, true);

			DependencyNode tnode1 = new DependencyNode(lkbLabelMgr, "X");
			tnode1.addDependent("prepositional", 35, tnode0);

			rhs_pattern = tnode1;
			return true;
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}

	/**
	 * Builds the before tree: X tagged 37/219 with Y on relation "II" (1); Y's feature is given as
	 * "{noun%numeral%verb}" with id -1.
	 */
	public boolean setLHSPattern() {
		try {
			DependencyNode tnode0 = new DependencyNode(lkbLabelMgr, "Y");
			tnode0.addFunctionalFeature(37, -1,
					"{noun%numeral%verb}", -1, true);

			DependencyNode tnode1 = new DependencyNode(lkbLabelMgr, "X");
			tnode1.addFunctionalFeature(37, 219,
					"preposition", -1, true);
			tnode1.addDependent("II", 1, tnode0);

			lhs_pattern = tnode1;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}

	public int getMinimumDaughters() {
		return 1;
	}

	public DSyntRule_67(Environment env,
			Lexicon le, LKBLabelMgr lmgr) {
		super(env, le, lmgr);
		reapplicable = false;
	}

	/**
	 * Quick filter before matching: null, no daughters, or a root without 37/219 all give false.
	 * The null test comes first, so satisfyLHSRootCategory never gets null from here.
	 */
	public boolean satisfyPreconditions(DependencyNode tnode) {
		boolean result = false;

		if (tnode != null && tnode.getDaughterCount() >= 1
				&& satisfyLHSRootCategory(tnode)) {
			result = true;
		}

		return result;
	}

	/**
	 * Binds X and its first acceptable relation-1 dependent; e.g. with dependents [a, b] where a
	 * fails and b passes, yNode ends as b and xNode as tnode.
	 */
	public boolean matchLHS_X_1(DependencyNode tnode) {
		try {
			boolean result = false;

			xNode = null;
			if (tnode == null)
				return result;

			if (tnode.getDaughterCount() < 1)
				return result;

			if (lexicon.getInstance("X") != null && !tnode.getLabel().equals("X"))
				return result;

			result = false;
			if (tnode.hasFunctionalFeature(37, 219,
					"preposition", -1, true)) {
				result = true;
			}
			if (result == false)
				return false;

			Hashtable<DependencyNode, DependencyNode> table = new Hashtable<DependencyNode, DependencyNode>();
			// Relation code 1 is the one used for "II" in the LHS pattern.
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
			// No dependent matched, so xNode stays null and the rule does not fire.
			if (cont == false)
				return false;

			xNode = tnode;
			return result;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Tests only feature 37/219; label and dependents are left to matchLHS_X_1. tnode must not be
	 * null.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode tnode) {
		boolean result = false;

		result = tnode.hasFunctionalFeature(37, 219,
				-1, true);
		if (result == false)
			return false;

		return true;
	}

	public DependencyNode applyRHSPattern(DependencyNode tnode) {
		// Apply rhs pattern (assumed true mappings for RHS vars); return the
		// top node of the sub-tree built (replacing the top node of lhs)
		try {
			// Works in place on the nodes bound by the last match and returns xNode, so the top of
			// the subtree stays the same node.
			DependencyNode ttnode = xNode;

			yNode.addFunctionalFeature(36, 194,
					"obj", -1, true);
			yNode.addFunctionalFeature(82, 395, "+", -1, true);

			// Y is detached before being reattached, so it ends up under X once, on relation 35
			// instead of relation 1.
			xNode.removeDependent(yNode);
			xNode.addDependent("prepositional", 35, yNode);

			// The rule creates no new nodes, so newRHSvars is left empty.
			newRHSvars.removeAllElements();

			return ttnode;
		} catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}
}
