/*
 * Finds a three-level chain X to Y to Z, where the patterns call X and Y nouns and Z a pronoun,
 * each linked to its parent under relation 6 (named ATTR), and lifts Z to hang directly under X.
 * matchLHS_X_2 checks X and calls matchLHS_X_1 on each of its ATTR dependents, which in turn calls
 * matchLHS_X_0 on its own ATTR dependents, each storing its node in nounNode, attrNode or
 * pronounNode. applyRHSPattern then marks Z with "+" on feature 72 and X and Y with "no-art" on
 * feature 31, and moves Z, working only through those fields.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_NOUN_ATTR_NOUN_ATTR_PRONOUN extends DSyntRule {

	/**
	 * Filled by the three matchers, innermost first during one match; each matcher nulls its own
	 * field before checking, so after a successful search the fields hold the nodes of the first
	 * chain found.
	 */
	private DependencyNode nounNode;
	private DependencyNode pronounNode;
	private DependencyNode attrNode;

	public boolean satisfyPreconditions(DependencyNode node) {
		if (node == null || node.getDaughterCount() < 1)
			return false;
		if (!satisfyLHSRootCategory(node))
			return false;
		return true;
	}

	public boolean matchLHS_X_2(DependencyNode node) {
		try {
			nounNode = null;
			if (node == null)
				return false;
			if (node.getDaughterCount() < 1)
				return false;
			if (lexicon.getInstance("X") != null && !node.getLabel().equals("X"))
				return false;
			if (node.hasFunctionalFeature(61, 312, -1, true) || node.hasFunctionalFeature(37,
					212, -1, true)) {
			} else
				return false;
			// look for an ATTR dependent matching the attribute noun pattern
			Hashtable seen = new Hashtable();
			Vector dependents = node.getDependents(6);
			int index;
			boolean found;
			found = false;
			index = 0;
			// The outer and inner loops together take the first chain in list order: if X has ATTR
			// dependents [Y1, Y2] and only Y2 has an ATTR pronoun P, matchLHS_X_1(Y1) fails,
			// matchLHS_X_1(Y2) succeeds, and the fields end as X, Y2 and P.
			while (!found && index < dependents.size()) {
				DependencyNode dependent = (DependencyNode) dependents.elementAt(index);
				index++;
				if (seen.get(dependent) == null && matchLHS_X_1(dependent)) {
					seen.put(dependent, dependent);
					found = true;
				}
			}
			seen.clear();
			if (!found)
				return false;
			nounNode = node;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean matchLHSPattern(DependencyNode node) {
		try {
			if (!matchLHS_X_2(node)) {
				return false;
			}
			return true;
		} catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode node) {
		if (node.hasFunctionalFeature(61, 312, -1, true) || node.hasFunctionalFeature(37,
				212, -1, true)) {
		} else
			return false;
		return true;
	}

	public boolean setLHSPattern() {
		try {
			DependencyNode pronoun = new DependencyNode(lkbLabelMgr, "Z");
			pronoun.addFunctionalFeature(37, 220, "pronoun", -1, true);
			DependencyNode attr = new DependencyNode(lkbLabelMgr, "Y");
			attr.addFunctionalFeature(37, 212, "noun", -1, true);
			DependencyNode noun = new DependencyNode(lkbLabelMgr, "X");
			noun.addFunctionalFeature(37, 212, "noun", -1, true);
			noun.addDependent("ATTR", 6, attr);
			attr.addDependent("ATTR", 6, pronoun);
			lhs_pattern = noun;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}

	public DependencyNode applyRHSPattern(DependencyNode node) {
		try {
			DependencyNode result = nounNode;
			// This "+" mark on feature 72 is the exact value that
			// DSyntRule_NOUN_ATTR_NOUN_I_PRONOUN.matchLHS_X_0 requires on its pronoun.
			pronounNode.addFunctionalFeature(72, 353, "+", -1, true);
			attrNode.addFunctionalFeature(31, 175, "no-art", -1, true);
			// A head noun given "no-art" here is refused as head by the check in
			// DSyntRule_NOUN_ATTR_NOUN_I_PRONOUN.matchLHS_X_2.
			nounNode.addFunctionalFeature(31, 175, "no-art", -1, true);
			// move the pronoun up from the attribute noun to the head noun
			attrNode.removeDependent(pronounNode);
			// The node attached here is the same object detached above, so the "+" mark set on it
			// a few lines earlier travels with it.
			nounNode.addDependent("ATTR", 6, pronounNode);
			newRHSvars.removeAllElements();
			return result;
		} catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}

	public boolean matchLHS_X_0(DependencyNode node) {
		try {
			pronounNode = null;
			if (node == null)
				return false;
			if (lexicon.getInstance("Z") != null && !node.getLabel().equals("Z"))
				return false;
			// Accepts a node that already has some value on feature 72 with 353 or that has
			// feature 37 with 220; setLHSPattern describes only the latter.
			if (node.hasFunctionalFeature(72, 353, -1, true) || node.hasFunctionalFeature(37,
					220, -1, true)) {
			} else
				return false;
			pronounNode = node;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean isReapplicable() {
		return false;
	}

	public int getMinimumDaughters() {
		return 1;
	}

	public DSyntRule_NOUN_ATTR_NOUN_ATTR_PRONOUN() {
		this(null, null, null);
	}

	public boolean setRHSPattern() {
		try {
			// Declared result: Y and the pronoun Z both sit under X as ATTR dependents, with the
			// marks that applyRHSPattern adds.
			DependencyNode pronoun = new DependencyNode(lkbLabelMgr, "Z");
			pronoun.addFunctionalFeature(72, 353, "+", -1, true);
			DependencyNode attr = new DependencyNode(lkbLabelMgr, "Y");
			attr.addFunctionalFeature(31, 175, "no-art", -1, true);
			DependencyNode noun = new DependencyNode(lkbLabelMgr, "X");
			noun.addFunctionalFeature(31, 175, "no-art", -1, true);
			noun.addDependent("ATTR", 6, attr);
			noun.addDependent("ATTR", 6, pronoun);
			rhs_pattern = noun;
			return true;
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}

	public DSyntRule_NOUN_ATTR_NOUN_ATTR_PRONOUN(Environment env, Lexicon lex, LKBLabelMgr lblMgr) {
		super(env, lex, lblMgr);
		reapplicable = false;
	}

	public boolean matchLHS_X_1(DependencyNode node) {
		try {
			attrNode = null;
			if (node == null)
				return false;
			if (node.getDaughterCount() < 1)
				return false;
			if (lexicon.getInstance("Y") != null && !node.getLabel().equals("Y"))
				return false;
			if (node.hasFunctionalFeature(61, 312, -1, true) || node.hasFunctionalFeature(37,
					212, -1, true)) {
			} else
				return false;
			// look for an ATTR dependent matching the pronoun pattern
			Hashtable seen = new Hashtable();
			Vector dependents = node.getDependents(6);
			int index;
			boolean found;
			found = false;
			index = 0;
			while (!found && index < dependents.size()) {
				DependencyNode dependent = (DependencyNode) dependents.elementAt(index);
				index++;
				if (seen.get(dependent) == null && matchLHS_X_0(dependent)) {
					seen.put(dependent, dependent);
					found = true;
				}
			}
			seen.clear();
			if (!found)
				return false;
			attrNode = node;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

}
