/*
 * Rewrites a node whose feature 17 is "between" and whose feature 37 is "preposition" with id 219
 * or "nil" with id 232, adding feature 17 "BETWEEN1" and feature 37 "preposition" with id 219. A
 * root is first screened by satisfyLHSRootCategory. matchLHS_X_0 then verifies the word and the
 * exact values and stores the node in lhsNode. applyRHSPattern rewrites that stored node in place,
 * and the pattern builders hold the same rule as "W" nodes in lhs_pattern and rhs_pattern.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/*
 * Rule "BETWEEN1": a "between" node of category preposition or nil is
 * relabelled "BETWEEN1" and given the category preposition.
 */

public class DSyntRule__BETWEEN1 extends DSyntRule {
	/**
	 * Set by matchLHS_X_0 to the matched node or null; applyRHSPattern operates on it, so match
	 * and apply must run in that order.
	 */
	private DependencyNode lhsNode;

	public boolean matchLHS_X_0(DependencyNode object) {
		try {
			lhsNode = null;
			if (object == null)
				return false;
			// Is the node instantiated?
			if (lexicon.getInstance("W") != null) {
				// Only when the lexicon yields an instance "W" must the label equal "W"; otherwise
				// it is ignored.
				if (!object.getLabel().equals("W"))
					return false;
			}
			if (!object.hasFunctionalFeature(17, -1, "between", -1, true))
				return false;
			boolean negated = false;
			// negated is true only if both alternatives are absent. Example: "between" with 37/219
			// "preposition" passes; with no feature 37 at all it fails.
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
			// Any exception yields a failed match without touching errorMsg; lhsNode remains null.
			return false;
		}
	}
	
	public boolean satisfyLHSRootCategory(DependencyNode node) {
		// A root passes with either id on feature 37, whatever the value; the word is checked
		// later.
		if (!node.hasFunctionalFeature(37, 219, -1, true) &&
			!node.hasFunctionalFeature(37, 232, -1, true))
			return false;
		return true;
	}
	
	public DSyntRule__BETWEEN1(Environment env, Lexicon lex, LKBLabelMgr lkbLabelMgr) {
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
			lhsNode.addFunctionalFeature(17, -1, "between", -1, true);
			// One feature 37 entry without a second id lists both accepted values; matchLHS_X_0
			// checks each with its own id.
			lhsNode.addFunctionalFeature(37, -1, "{preposition%nil}", -1, true);
			lhs_pattern = lhsNode;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}
	
	public boolean satisfyPreconditions(DependencyNode node) {
		// A null node fails; any other is passed to satisfyLHSRootCategory.
		if (((node != null)) && (node.getDaughterCount() >= 0)) {
			// now check whether input root satisfies required root category
			return satisfyLHSRootCategory(node);
		} else 
			return false;
	}
	
	public DSyntRule__BETWEEN1() {
		this(null, null, null);
	}
	
	public boolean setRHSPattern() {
		try {
			// construct a linguistic object
			DependencyNode rhsNode = new DependencyNode(lkbLabelMgr,"W");
			rhsNode.addFunctionalFeature(17, -1, "BETWEEN1", -1, true);
			rhsNode.addFunctionalFeature(37, 219, "preposition", -1, true);
			rhs_pattern = rhsNode;
			return true;
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}
	
	/**
	 * Uses the node bound by the last match, not its argument, and returns it after adding the two
	 * features. When nothing is bound it throws, records the text in errorMsg and returns null.
	 */
	public DependencyNode applyRHSPattern(DependencyNode node) {
		try {
			DependencyNode node_x = lhsNode;
			lhsNode.addFunctionalFeature(17, -1, "BETWEEN1", -1, true);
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
