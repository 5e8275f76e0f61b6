/*
 * Marks a node whose feature 17 is "shall" or "shall1" by writing "shall1" to feature 17 and the
 * "modal_aux" value to feature 37/211. matchLHSPattern calls matchLHS_X_0, which keeps the matched
 * node in the field l. applyRHSPattern then edits that stored node rather than its argument, so
 * each apply depends on a successful match made before it. The rule is flagged as not
 * reapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_SHALL extends DSyntRule {

	/**
	 * Set by a successful matchLHS_X_0 and cleared at the start of each attempt.
	 */
	private DependencyNode l;

	public boolean matchLHS_X_0(DependencyNode inputNode) {
		boolean var_LHS_X = true;
		this.l = null;
		try {
			if (inputNode == null)
				return false;
			// The label must be "W" only when the lexicon holds a "W" entry.
			if (lexicon.getInstance("W") != null
					&& !inputNode.getLabel().equals("W"))
				return false;
			// Either value matches. For example, a node with "shall" passes here and is then given
			// "shall1" by applyRHSPattern.
			boolean shall = false;
			if (inputNode.hasFunctionalFeature(17, -1, "shall", -1, true) || 
					inputNode.hasFunctionalFeature(17, -1, "shall1", -1, true))
				shall = true;
			if (!shall)
				return false;
			
			this.l = inputNode;
			var_LHS_X = true;
		} catch (Exception e) {
			// A failed lookup counts as no match and leaves l null.
			var_LHS_X = false;
		}
		return var_LHS_X;
	}

	public boolean satisfyLHSRootCategory(DependencyNode node) {
		return true;
	}

	public DSyntRule_SHALL(Environment env, Lexicon lex, LKBLabelMgr labelMgr) {
		super(env, lex, labelMgr);
		reapplicable = false;
	}

	public int getMinimumDaughters() {
		return 0;
	}

	public DSyntRule_SHALL() {
		this(null, null, null);
	}

	public boolean setLHSPattern() {
		try {
			DependencyNode n1 = new DependencyNode(lkbLabelMgr, "W");
			// The braces hold the same two values, split by %, that matchLHS_X_0 tests.
			n1.addFunctionalFeature(17, -1, "{shall%shall1}", -1, true);
			lhs_pattern = n1;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode n1 = new DependencyNode(lkbLabelMgr, "W");
			n1.addFunctionalFeature(17, -1, "shall1", -1, true);
			n1.addFunctionalFeature(37, 211, "modal_aux", -1, true);
			rhs_pattern = n1;
			return true;
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}

	public boolean isReapplicable() {
		return false;
	}

	public boolean satisfyPreconditions(DependencyNode l) {
		// satisfyLHSRootCategory accepts every node here, so only a null node fails.
		return (l != null && l.getDaughterCount() >= 0 && satisfyLHSRootCategory(l));
	}

	public DependencyNode applyRHSPattern(DependencyNode l) {
		try {
			DependencyNode conversionNode = this.l; // same node (for upper level)
			// The same two features as the right-hand pattern are written onto the matched node.
			// The argument l is not used.
			this.l.addFunctionalFeature(17, -1, "shall1", -1, true);
			this.l.addFunctionalFeature(37, 211, "modal_aux", -1, true);
			// Nothing new is created, so the new-node list is emptied.
			newRHSvars.removeAllElements();
			return conversionNode;
		} catch (Exception ex) {
			errorMsg = ex.toString();
			return null;
		}
	}

	public boolean matchLHSPattern(DependencyNode inputNode) {
		try {
			boolean matched = false;
			if (!matched
					&& matchLHS_X_0(inputNode))
				matched = true;
			return matched;
		} catch (Exception ex) {
			errorMsg = ex.toString();
			return false;
		}
	}
}
