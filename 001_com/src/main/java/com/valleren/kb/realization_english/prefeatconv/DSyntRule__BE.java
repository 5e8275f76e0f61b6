/*
 * Rewrites a single node whose feature 17 is "be" and whose feature 37 (second id 232) is "nil",
 * giving it feature 17 "BE1" and feature 37 (second id 226) "verb". satisfyPreconditions screens a
 * candidate root through satisfyLHSRootCategory. matchLHSPattern then runs the full test in
 * matchLHS_X_0, which binds the node in lhsNode. applyRHSPattern rewrites that bound node in
 * place. setLHSPattern and setRHSPattern express the same condition and result as pattern nodes
 * labelled "W", and the rule needs no daughters and is not reapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/*
 * Rule "BE": a "be" node of category nil is relabelled "BE1"
 * and given the category verb.
 */

public class DSyntRule__BE extends DSyntRule {
	/**
	 * Holds the node bound by the last matchLHS_X_0 call, or null if that match failed;
	 * applyRHSPattern reads it, so a successful match must precede each apply on the same
	 * instance.
	 */
	private DependencyNode lhsNode;

	public boolean matchLHS_X_0(DependencyNode object) {
		try {
			lhsNode = null;
			if (object == null)
				return false;
			// Is the node instantiated?
			if (lexicon.getInstance("W") != null) {
				// The label is tested only when the lexicon has an instance for "W"; then it must
				// be exactly "W", otherwise any label passes.
				if (!object.getLabel().equals("W"))
					return false;
			}
			if (!object.hasFunctionalFeature(17, -1, "be", -1, true))
				return false;
			// Example: a node with 17 "be" and 37/232 "nil" passes both tests and is bound; one
			// whose feature 37 has id 226 and value "verb" fails here, leaving lhsNode null.
			if (!object.hasFunctionalFeature(37, 232, "nil", -1, true))
				return false;
			lhsNode = object;
			return true;
		} catch (Exception e) {
			// Any exception in the checks counts as no match and leaves lhsNode null; errorMsg is
			// not set on this path.
			return false;
		}
	}
	
	public boolean satisfyLHSRootCategory(DependencyNode node) {
		// Only the presence of feature 37 with second id 232 is required, whatever its value, so
		// this screen can pass nodes that matchLHS_X_0 later rejects.
		if (!node.hasFunctionalFeature(37, 232, -1, true))
			return false;
		return true;
	}
	
	public DSyntRule__BE(Environment env, Lexicon lex, LKBLabelMgr lkbLabelMgr) {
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
			lhsNode.addFunctionalFeature(37, 232, "nil", -1, true);
			lhs_pattern = lhsNode;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}
	
	public boolean satisfyPreconditions(DependencyNode node) {
		// A null node fails; any other node is judged by satisfyLHSRootCategory alone.
		if (((node != null)) && (node.getDaughterCount() >= 0)) {
			// now check whether input root satisfies required root category
			return satisfyLHSRootCategory(node);
		} else 
			return false;
	}
	
	public DSyntRule__BE() {
		this(null, null, null);
	}
	
	public boolean setRHSPattern() {
		try {
			// construct a linguistic object
			DependencyNode rhsNode = new DependencyNode(lkbLabelMgr,"W");
			rhsNode.addFunctionalFeature(17, -1, "BE1", -1, true);
			rhsNode.addFunctionalFeature(37, 226, "verb", -1, true);
			rhs_pattern = rhsNode;
			return true;
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}
	
	/**
	 * The argument is ignored: the node from lhsNode gets the two new features and is returned
	 * itself. Without a prior match lhsNode is null, the call throws, errorMsg receives the
	 * exception text and null is returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode node) {
		try {
			DependencyNode node_x = lhsNode;
			lhsNode.addFunctionalFeature(17, -1, "BE1", -1, true);
			lhsNode.addFunctionalFeature(37, 226, "verb", -1, true);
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
