/*
 * Rewrites a node whose feature 17 is "before" and whose feature 37 is either "preposition" (id
 * 219) or "nil" (id 232), adding feature 17 "BEFORE1" and feature 37 "preposition" with id 219.
 * satisfyLHSRootCategory screens for either id, matchLHS_X_0 checks the word and exact values and
 * binds the node in lhsNode, and applyRHSPattern rewrites that bound node in place. setLHSPattern
 * and setRHSPattern encode the same rule as "W" pattern nodes. The rule needs no daughters and
 * runs once.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/*
 * Rule "BEFORE1": a "before" node of category preposition or nil is
 * relabelled "BEFORE1" and given the category preposition.
 */

public class DSyntRule__BEFORE1 extends DSyntRule {
	/**
	 * Node kept from the last matchLHS_X_0 call, null after a failure; applyRHSPattern requires a
	 * successful match first.
	 */
	private DependencyNode lhsNode;

	public boolean matchLHS_X_0(DependencyNode object) {
		try {
			lhsNode = null;
			if (object == null)
				return false;
			// Is the node instantiated?
			if (lexicon.getInstance("W") != null) {
				// Checked only when the lexicon has an instance "W"; otherwise any label is
				// allowed.
				if (!object.getLabel().equals("W"))
					return false;
			}
			if (!object.hasFunctionalFeature(17, -1, "before", -1, true))
				return false;
			boolean negated = false;
			// negated ends true only when neither alternative is present. Example: "before" with
			// 37/232 "nil" passes; with 37/226 "verb" it is set true and the match fails.
			if (object.hasFunctionalFeature(37, 219, "preposition", -1, true) ||
				object.hasFunctionalFeature(37, 232, "nil", -1, true)) {
				negated = false;
			} else {
				negated = true;
			}
			if (negated)
				return false;
			lhsNode = object;
			return true;
		} catch (Exception e) {
			// Exceptions mean no match; lhsNode stays null and errorMsg is not set.
			return false;
		}
	}
	
	public boolean satisfyLHSRootCategory(DependencyNode node) {
		// Fails only if the root has neither id 219 nor id 232 on feature 37; values and the word
		// are not checked here.
		if (!node.hasFunctionalFeature(37, 219, -1, true) &&
			!node.hasFunctionalFeature(37, 232, -1, true))
			return false;
		return true;
	}
	
	public DSyntRule__BEFORE1(Environment env, Lexicon lex, LKBLabelMgr lkbLabelMgr) {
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
			lhsNode.addFunctionalFeature(17, -1, "before", -1, true);
			// Feature 37 is recorded with no second id and one value naming both accepted
			// alternatives, which matchLHS_X_0 tests one at a time.
			lhsNode.addFunctionalFeature(37, -1, "{preposition%nil}", -1, true);
			lhs_pattern = lhsNode;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}
	
	public boolean satisfyPreconditions(DependencyNode node) {
		// Null is rejected; otherwise satisfyLHSRootCategory decides.
		if (((node != null)) && (node.getDaughterCount() >= 0)) {
			// now check whether input root satisfies required root category
			return satisfyLHSRootCategory(node);
		} else 
			return false;
	}
	
	public DSyntRule__BEFORE1() {
		this(null, null, null);
	}
	
	public boolean setRHSPattern() {
		try {
			// construct a linguistic object
			DependencyNode rhsNode = new DependencyNode(lkbLabelMgr,"W");
			rhsNode.addFunctionalFeature(17, -1, "BEFORE1", -1, true);
			rhsNode.addFunctionalFeature(37, 219, "preposition", -1, true);
			rhs_pattern = rhsNode;
			return true;
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}
	
	/**
	 * Rewrites lhsNode, not the argument, and returns it: a matched "nil" node thus also gains
	 * 37/219 "preposition". With no prior match the null access throws, errorMsg gets the text and
	 * null is returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode node) {
		try {
			DependencyNode node_x = lhsNode;
			lhsNode.addFunctionalFeature(17, -1, "BEFORE1", -1, true);
			lhsNode.addFunctionalFeature(37, 219, "preposition", -1, true);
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
