/*
 * Adds a third-person singular pronoun as an "I" dependent of a verb node that passes a chain of
 * exclusions. matchLHS_X_0 screens the candidate and saves it in Lt. applyRHSPattern then builds
 * the pronoun, attaches it to Lt, has lkbLabelMgr fill its defaults, and leaves it as the only
 * entry in newRHSvars. setRHSPattern builds the same pronoun shape as a template. setLHSPattern
 * records the screening as a pattern, using false flags for the excluded values. The rule is
 * flagged as not reapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_V_2_it_V extends DSyntRule {

	/**
	 * The verb matched last and the parent that applyRHSPattern attaches to. It is cleared at the
	 * start of each attempt.
	 */
	private DependencyNode Lt;
 
	public boolean matchLHS_X_0(DependencyNode inputNode) {
		boolean var_LHS_X = true;
		this.Lt = null;
		try {
			if (inputNode == null)
				return false;
			// The "X" label is enforced only when the lexicon has an "X" entry.
			if (lexicon.getInstance("X") != null && !inputNode.getLabel().equals("X"))
				return false;
			boolean hasModals = false;
			// Any of six modal values in feature 17 blocks the rule. For example, a node whose
			// feature 17 is "can1" returns false below.
			if (inputNode.hasFunctionalFeature(17, -1, "can1", -1, true) || 
					inputNode.hasFunctionalFeature(17, -1, "may1", -1, true) || 
					inputNode.hasFunctionalFeature(17, -1, "must1", -1, true) ||
					inputNode.hasFunctionalFeature(17, -1, "might1", -1, true) || 
					inputNode.hasFunctionalFeature(17, -1, "should1", -1, true) ||
					inputNode.hasFunctionalFeature(17, -1, "shall1", -1, true))
				hasModals = true;
			// modal verbs are excluded
			if (hasModals)
				return false;
			// A node already carrying feature 18 with value "I" is rejected.
			if (inputNode.hasFunctionalFeature(18, -1, "I", -1, true))
				return false;
			// Feature 22/143 must be "+"; a node without it fails.
			if (!inputNode.hasFunctionalFeature(22, 143, "+", -1, true))
				return false;
			// Either 87/413 or 37/226 counts as the verb category, the same test that
			// satisfyLHSRootCategory uses.
			if (!inputNode.hasFunctionalFeature(87, 413, -1, true) && 
					!inputNode.hasFunctionalFeature(37, 226, -1, true))
				return false;
			// A node with "there" in feature 42/246 is excluded.
			if (inputNode.hasFunctionalFeature(42, 246, "there", -1, true))
				return false;
			// hasPasses ends true only when none of the five verb forms is present. For example, a
			// node with "inf-to" in 57/301 leaves it false, and the match fails.
			boolean hasPasses = false;
			if (!inputNode.hasFunctionalFeature(57, 298, "imp", -1, true) &&
					!inputNode.hasFunctionalFeature(57, 300, "inf", -1, true) &&
					!inputNode.hasFunctionalFeature(57, 301, "inf-to", -1, true) &&
					!inputNode.hasFunctionalFeature(57, 303, "pres-part", -1, true) &&
					!inputNode.hasFunctionalFeature(57, 304, "past-part", -1, true))
				hasPasses = true;
			if (!hasPasses)
				return false;
			
			this.Lt = inputNode;
			var_LHS_X = true;
		} catch (Exception e) {
			// Any lookup that throws makes the match fail, with Lt still null.
			var_LHS_X = false;
		}
		return var_LHS_X;
	}

	public boolean satisfyLHSRootCategory(DependencyNode node) {
		if (!node.hasFunctionalFeature(87, 413, -1, true) && 
				!node.hasFunctionalFeature(37, 226, -1, true))
			// must be a "verb" category
			return false;
		return true;
	}

	public DSyntRule_V_2_it_V(Environment env, Lexicon lex, LKBLabelMgr labelMgr) {
		super(env, lex, labelMgr);
		reapplicable = false;
	}

	public int getMinimumDaughters() {
		return 0;
	}

	public DSyntRule_V_2_it_V() {
		this(null, null, null);
	}

	public boolean setLHSPattern() {
		try {
			DependencyNode n1 = new DependencyNode(lkbLabelMgr, "X");
			// False flags mark the values that matchLHS_X_0 rejects. Braces list the alternatives,
			// separated by %.
			n1.addFunctionalFeature(17, -1, "{can1%may1%must1%might1%should1%shall1}", -1, false);
			n1.addFunctionalFeature(18, -1, "I", -1, false);
			n1.addFunctionalFeature(22, 143, "+", -1, true);
			n1.addFunctionalFeature(37, 226, "verb", -1, true);
			n1.addFunctionalFeature(42, 246, "there", -1, false);
			n1.addFunctionalFeature(57, -1, "{imp%inf%inf-to%pres-part%past-part}", -1, false);
			lhs_pattern = n1;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode n1 = new DependencyNode(lkbLabelMgr, "X");
			DependencyNode n2 = new DependencyNode(lkbLabelMgr, "<PRONOUN>");
			n2.addFunctionalFeature(62, 315, "sg", -1, true);
			n2.addFunctionalFeature(63, 320, "3rd", -1, true);
			n2.addFunctionalFeature(72, 353, "+", -1, true);

			// The template attaches the pronoun under relation "I" with argument 0, the same call
			// that applyRHSPattern makes on the real node.
			n1.addDependent("I", 0, n2);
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
		// A node passes if it is non-null and has either verb category feature.
		return (l != null && l.getDaughterCount() >= 0 && satisfyLHSRootCategory(l));
	}

	public DependencyNode applyRHSPattern(DependencyNode l) {
		try {
			// A fresh pronoun is built on each call, so two calls after one match would attach two
			// pronouns to Lt. The argument l is not used.
			DependencyNode New_It = new DependencyNode(lkbLabelMgr, "<PRONOUN>");
			DependencyNode conversionNode = Lt;
			New_It.addFunctionalFeature(62, 315, "sg", -1, true);
			New_It.addFunctionalFeature(63, 320, "3rd", -1, true);
			New_It.addFunctionalFeature(72, 353, "+", -1, true);
			
			Lt.addDependent("I", 0, New_It);
			// Defaults are filled only after the pronoun has been attached under "I".
			lkbLabelMgr.addDefaults(lexicon, New_It, false);
			
			newRHSvars.removeAllElements();
			// The list is cleared first, so it ends holding just this call's pronoun.
			newRHSvars.addElement(New_It);
			return conversionNode;
		} catch (Exception ex) {
			errorMsg = ex.toString();
			return null;
		}
	}

	public boolean matchLHSPattern(DependencyNode inputNode) {
		try {
			boolean matched = false;
			if (!matched && matchLHS_X_0(inputNode))
				matched = true;
			return matched;
		} catch (Exception ex) {
			errorMsg = ex.toString();
			return false;
		}
	}
}
