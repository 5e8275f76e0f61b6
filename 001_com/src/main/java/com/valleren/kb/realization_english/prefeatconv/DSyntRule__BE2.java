/*
 * Rewrites a node whose feature 17 is "be" and whose feature 37 (second id 200) is "auxiliary",
 * adding feature 17 "BE2" and leaving other features alone. satisfyPreconditions first checks for
 * feature 37 with id 200. matchLHS_X_0 then confirms "be" and the exact value and keeps the node
 * in lhsNode. applyRHSPattern rewrites that kept node in place, and the builder methods describe
 * the same rewrite as "W" pattern nodes.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/*
 * Rule "BE2": an auxiliary "be" node is relabelled "BE2".
 */

public class DSyntRule__BE2 extends DSyntRule {
	/**
	 * Set by each matchLHS_X_0 call, null when it fails; applyRHSPattern uses it instead of its
	 * own argument.
	 */
	private DependencyNode lhsNode;

	public boolean matchLHS_X_0(DependencyNode object) {
		try {
			lhsNode = null;
			if (object == null)
				return false;
			// Is the node instantiated?
			if (lexicon.getInstance("W") != null) {
				// Applies only if the lexicon returns an instance for "W"; then a differently
				// labelled node is rejected.
				if (!object.getLabel().equals("W"))
					return false;
			}
			if (!object.hasFunctionalFeature(17, -1, "be", -1, true))
				return false;
			// Example: "be" with 37/200 "auxiliary" is bound; "be" with 37/232 "nil" stops here.
			if (!object.hasFunctionalFeature(37, 200, "auxiliary", -1, true))
				return false;
			lhsNode = object;
			return true;
		} catch (Exception e) {
			// A thrown exception is treated as no match; lhsNode stays null and errorMsg is not
			// written.
			return false;
		}
	}
	
	public boolean satisfyLHSRootCategory(DependencyNode node) {
		// Looks only for feature 37 with id 200, ignoring its value and feature 17.
		if (!node.hasFunctionalFeature(37, 200, -1, true))
			return false;
		return true;
	}
	
	public DSyntRule__BE2(Environment env, Lexicon lex, LKBLabelMgr lkbLabelMgr) {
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
			lhsNode.addFunctionalFeature(37, 200, "auxiliary", -1, true);
			lhs_pattern = lhsNode;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}
	
	public boolean satisfyPreconditions(DependencyNode node) {
		// Null input fails; any other node is decided by satisfyLHSRootCategory.
		if (((node != null)) && (node.getDaughterCount() >= 0)) {
			// now check whether input root satisfies required root category
			return satisfyLHSRootCategory(node);
		} else 
			return false;
	}
	
	public DSyntRule__BE2() {
		this(null, null, null);
	}
	
	public boolean setRHSPattern() {
		try {
			// construct a linguistic object
			DependencyNode rhsNode = new DependencyNode(lkbLabelMgr,"W");
			rhsNode.addFunctionalFeature(17, -1, "BE2", -1, true);
			rhs_pattern = rhsNode;
			return true;
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}
	
	/**
	 * Adds 17 "BE2" to lhsNode and returns that node, so a match must come first; if lhsNode is
	 * null the exception text goes to errorMsg and null is returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode node) {
		try {
			DependencyNode node_x = lhsNode;
			lhsNode.addFunctionalFeature(17, -1, "BE2", -1, true);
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
