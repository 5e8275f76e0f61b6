/*
 * Rewrites a node whose feature 17 is "be" and which carries feature 87 with second id 413 or
 * feature 37 with second id 226, of any value, by adding feature 17 "BE1" and nothing else.
 * satisfyLHSRootCategory screens for the two alternatives, matchLHS_X_0 adds the "be" test and
 * binds the node in lhsNode, and applyRHSPattern rewrites that bound node in place. The pattern
 * builders record the rule as "W" nodes in lhs_pattern and rhs_pattern.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/*
 * Rule "BE1": a matching "be" node is relabelled "BE1".
 */

public class DSyntRule__BE1 extends DSyntRule {
	/**
	 * Node bound by the last matchLHS_X_0 call, null after a failed one; applyRHSPattern depends
	 * on a successful match just before it.
	 */
	private DependencyNode lhsNode;

	public boolean matchLHS_X_0(DependencyNode object) {
		try {
			lhsNode = null;
			if (object == null)
				return false;
			// Is the node instantiated?
			if (lexicon.getInstance("W") != null) {
				// Enforced only when the lexicon knows an instance "W"; otherwise the label is not
				// checked.
				if (!object.getLabel().equals("W"))
					return false;
			}
			if (!object.hasFunctionalFeature(17, -1, "be", -1, true))
				return false;
			// Either feature suffices: a "be" node carrying 87/413 but lacking 37/226 still
			// matches. The empty branch lets success fall through to the binding.
			if (object.hasFunctionalFeature(87, 413, -1, true) ||
				object.hasFunctionalFeature(37, 226, -1, true)) {
			} else {
				return false;
			}
			lhsNode = object;
			return true;
		} catch (Exception e) {
			// Exceptions are swallowed as a failed match, with lhsNode left null and errorMsg
			// untouched.
			return false;
		}
	}
	
	public boolean satisfyLHSRootCategory(DependencyNode node) {
		// Rejects a root only when it has neither alternative; the "be" test is left to
		// matchLHS_X_0.
		if (!node.hasFunctionalFeature(87, 413, -1, true) &&
			!node.hasFunctionalFeature(37, 226, -1, true))
			return false;
		return true;
	}
	
	public DSyntRule__BE1(Environment env, Lexicon lex, LKBLabelMgr lkbLabelMgr) {
		super(env, lex, lkbLabelMgr);
		reapplicable = false;
	}
	
	public int getMinimumDaughters() {
		return 0;
	}
	
	public boolean setLHSPattern() {
		try {
			// construct a linguistic object
			DependencyNode lhsNode = new DependencyNode(lkbLabelMgr,"W");
			lhsNode.addFunctionalFeature(17, -1, "be", -1, true);
			lhsNode.addFunctionalFeature(37, 226, "verb", -1, true);
			lhs_pattern = lhsNode;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}
	
	public boolean satisfyPreconditions(DependencyNode node) {
		// Null is refused; every other node goes to satisfyLHSRootCategory.
		if (((node != null)) && (node.getDaughterCount() >= 0)) {
			// now check whether input root satisfies required root category
			return satisfyLHSRootCategory(node);
		} else 
			return false;
	}
	
	public DSyntRule__BE1() {
		this(null, null, null);
	}
	
	public boolean setRHSPattern() {
		try {
			// construct a linguistic object
			DependencyNode rhsNode = new DependencyNode(lkbLabelMgr,"W");
			rhsNode.addFunctionalFeature(17, -1, "BE1", -1, true);
			rhs_pattern = rhsNode;
			return true;
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}
	
	/**
	 * Works on lhsNode, not the argument, and returns that same node after adding 17 "BE1". Called
	 * without a prior match it throws on null, stores the exception text in errorMsg and returns
	 * null.
	 */
	public DependencyNode applyRHSPattern(DependencyNode node) {
		try {
			DependencyNode node_x = lhsNode;
			lhsNode.addFunctionalFeature(17, -1, "BE1", -1, true);
			newRHSvars.removeAllElements();
			return node_x;
		} catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}
	
	public boolean matchLHSPattern(DependencyNode node) {
		try {
			if (!matchLHS_X_0(node))
				return false;
			return true;
		} catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
	}
	
	public boolean isReapplicable() {
		return false;
	}	
}
