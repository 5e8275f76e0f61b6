package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Rewrites an ATTR dependency from an indefinite_pronoun X to an adverb or preposition Y into an
 * adverbial dependency (relation code 10). The rule is not reapplicable, and isReapplicable and
 * the constructor must agree on that.
 */
public class DSyntRule_ATTR_indefinite_pronoun_adverb_adverbial extends
		DSyntRule {
	private DependencyNode matchedX;
	/**
	 * Reset on every matchLHS_X_0 call, so after the search it holds the first matching ATTR
	 * dependent, or null when none matched.
	 */
	private DependencyNode matchedY;

	public boolean isReapplicable() {
		return false;
	}

	/**
	 * @node matches against "root" node of the LHS pattern of the rule.
	 * @return boolean "true" iff a match is obtained.
	 */
	public boolean matchLHSPattern(DependencyNode node) {
		try {
			if (!matchLHS_X_1(node)) {
				return false;
			}
			return true;
		} catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
	}

	/** Subtree matching for sub structure Y
	 */
	public boolean matchLHS_X_0(DependencyNode node) {
		try {
			matchedY = null;
			// A null node fails. The label must be "Y" only when the lexicon has an instance named
			// "Y"; otherwise any label passes.
			if (node == null)
				return false;
			//  		SEMTTREENODE
			if (lexicon.getInstance("Y") != null && !node.getLabel().equals(
					"Y"))
				return false;
			//     	FEATURE CONSTRAINT
			boolean failed = false;
			// Y passes if either test holds, in line with "{adverb%preposition}" in setLHSPattern.
			if (!node.hasFunctionalFeature(37, 198, "adverb", -1, true)
					&& !node.hasFunctionalFeature(37, 219, "preposition", -1,
							true))
				failed = true;
			if (failed)
				return false;
			matchedY = node;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public DSyntRule_ATTR_indefinite_pronoun_adverb_adverbial() {
		this(null, null, null);
	}

	public boolean setRHSPattern() {
		DependencyNode X;
		DependencyNode Y;
		try {
			Y = new DependencyNode(lkbLabelMgr, "Y");
			X = new DependencyNode(lkbLabelMgr, "X");
			X.addDependent("adverbial", 10, Y);
			rhs_pattern = X;
			return true;
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}

	public boolean setLHSPattern() {
		DependencyNode X;
		DependencyNode Y;

		try {
			Y = new DependencyNode(lkbLabelMgr, "Y");
			//			FEATURE CONSTRAINT
			Y.addFunctionalFeature(37, -1, "{adverb%preposition}", -1, true);
			X = new DependencyNode(lkbLabelMgr, "X");
			//		FEATURE CONSTRAINT
			X.addFunctionalFeature(37, 209, "indefinite_pronoun", -1, true);
			// Relation code 6 here is the one matchLHS_X_1 reads with getDependents(6), so keep
			// the two in step.
			X.addDependent("ATTR", 6, Y);
			lhs_pattern = X;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}

	public int getMinimumDaughters() {
		// Agrees with the at-least-one-daughter checks in satisfyPreconditions and matchLHS_X_1.
		return 1;
	}

	public DSyntRule_ATTR_indefinite_pronoun_adverb_adverbial(Environment e,
			Lexicon l, LKBLabelMgr lb) {
		super(e, l, lb);
		reapplicable = false;
	}

	/**
	 * Checks whether the preconditions for the application of the rule are
	 * satisfied.
	 * 
	 * @node boolean "true" iff the given root node satisfies the constRootCat
	 *       constraint of the rule.
	 */
	public boolean satisfyPreconditions(DependencyNode node) {
		if (node == null || node.getDaughterCount() < 1)
			return false;
		if (satisfyLHSRootCategory(node))
			return true;
		return false;
	}

	/** Subtree matching for sub structure X
	 */
	public boolean matchLHS_X_1(DependencyNode node) {
		DependencyNode a2;
		try {
			matchedX = null;
			if (node == null)
				return false;
			//       GRAPH-MATCH-PARAMS
			if (node.getDaughterCount() < 1)
				return false;
			//  		SEMTTREENODE
			if (lexicon.getInstance("X") != null && !node.getLabel().equals(
					"X"))
				return false;
			//     	FEATURE CONSTRAINT
			if (!node
					.hasFunctionalFeature(37, 209, "indefinite_pronoun", -1,
							true)) {
				return false;
			}
			Hashtable a1 = new Hashtable();
			// Only dependents under relation 6, the ATTR link of the LHS pattern, are candidates
			// for Y.
			Vector nodes = node.getDependents(6);
			int n = nodes.size();
			boolean fOK_a2 = false;
			int i = 0;
			// Stops at the first dependent that matches Y, so one application rewrites a single
			// ATTR link.
			while (!fOK_a2 && i < n) {
				a2 = (DependencyNode) nodes.elementAt(i++);
				if (a1.get(a2) != null)
					continue;
				if (matchLHS_X_0(a2)) {
					a1.put(a2, a2);
					fOK_a2 = true;
				}
			}
			a1.clear();
			if (!fOK_a2)
				return false;
			matchedX = node;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Checks whether the supplied node satisfies the constRootCat constraint of
	 * the rule.
	 * 
	 * @node DependencyNode to be checked.
	 * @return boolean "true" iff the given root node satisfies the constRootCat
	 *         constraint of the rule.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode node) {
		// Tests the category feature without the "indefinite_pronoun" name that matchLHS_X_1 also
		// passes.
		if (!node.hasFunctionalFeature(37, 209, -1, true))
			return false;
		return true;
	}

	/**
	 * Returns the RHS obtained after applying the rule. It does not create new
	 * nodes under any circumstance.
	 * 
	 * @return the dependency tree that matches the RHS pattern.
	 */
	public DependencyNode applyRHSPattern(DependencyNode mn) {
		DependencyNode root;
		try {
			// Relies on matchedX and matchedY from the last successful match. Without one, the
			// null dereference is caught, errorMsg is set and null is returned.
			root = matchedX;
			// Y is detached first so it ends up under the adverbial relation only, not under both.
			matchedX.removeDependent(matchedY);
			matchedX.addDependent("adverbial", 10, matchedY);
			// No nodes are created, so no new RHS variables are recorded.
			newRHSvars.removeAllElements();
			return root;
		} catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}
}
