/*
 * Finds a noun with value "nil" on feature 31 that has, among its dependents under relation 6
 * (named ATTR in the patterns), an adjective with "primary", "first", "second" or "last" on
 * feature 17, and adds value "def" to the noun's feature 31. matchLHSPattern starts at
 * matchLHS_X_1 for the noun, which calls matchLHS_X_0 on each ATTR dependent in order until one
 * passes. Each matcher stores its node in a field, and applyRHSPattern edits the stored nounNode,
 * so a successful match must precede it on the same instance.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_NOUN_ATTR_DEGREE_ADJECTIVE extends DSyntRule {

	/**
	 * Both are cleared at the start of their matcher and set only on success; applyRHSPattern
	 * reads nounNode.
	 */
	private DependencyNode nounNode;
	private DependencyNode adjectiveNode;

	public boolean isReapplicable() {
		return false;
	}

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

	public boolean matchLHS_X_0(DependencyNode node) {
		try {
			adjectiveNode = null;
			if (node == null)
				return false;
			if (lexicon.getInstance("Y") != null && !node.getLabel().equals("Y"))
				return false;
			// the adjective must carry one of the degree lexemes
			boolean noDegree = false;
			if (!node.hasFunctionalFeature(17, -1, "primary", -1, true)
					&& !node.hasFunctionalFeature(17, -1, "first", -1, true)
					&& !node.hasFunctionalFeature(17, -1, "second", -1, true)
					&& !node.hasFunctionalFeature(17, -1, "last", -1, true))
				noDegree = true;
			if (noDegree)
				return false;
			// Empty then-branch: the node passes if it has feature 28 with 158 or feature 37 with
			// 197, with no value required in either case, and is rejected otherwise.
			if (node.hasFunctionalFeature(28, 158, -1, true) || node.hasFunctionalFeature(37,
					197, -1, true)) {
			} else
				return false;
			adjectiveNode = node;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public DSyntRule_NOUN_ATTR_DEGREE_ADJECTIVE() {
		this(null, null, null);
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode adjective = new DependencyNode(lkbLabelMgr, "Y");
			DependencyNode noun = new DependencyNode(lkbLabelMgr, "X");
			noun.addFunctionalFeature(31, 171, "def", -1, true);
			noun.addDependent("ATTR", 6, adjective);
			rhs_pattern = noun;
			return true;
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}

	public boolean setLHSPattern() {
		try {
			DependencyNode adjective = new DependencyNode(lkbLabelMgr, "Y");
			// The braces-and-percent value lists the same four alternatives that matchLHS_X_0
			// tests one by one, so the pattern and the matcher have to be edited together.
			adjective.addFunctionalFeature(17, -1, "{primary%first%second%last}", -1, true);
			adjective.addFunctionalFeature(37, 197, "adjective", -1, true);
			DependencyNode noun = new DependencyNode(lkbLabelMgr, "X");
			noun.addFunctionalFeature(31, -1, "nil", -1, true);
			noun.addFunctionalFeature(37, 212, "noun", -1, true);
			noun.addDependent("ATTR", 6, adjective);
			lhs_pattern = noun;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}

	public int getMinimumDaughters() {
		return 1;
	}

	public DSyntRule_NOUN_ATTR_DEGREE_ADJECTIVE(Environment env, Lexicon lex, LKBLabelMgr lblMgr) {
		super(env, lex, lblMgr);
		reapplicable = false;
	}

	public boolean satisfyPreconditions(DependencyNode node) {
		if (node == null || node.getDaughterCount() < 1)
			return false;
		if (!satisfyLHSRootCategory(node))
			return false;
		return true;
	}

	public boolean matchLHS_X_1(DependencyNode node) {
		try {
			nounNode = null;
			if (node == null)
				return false;
			if (node.getDaughterCount() < 1)
				return false;
			if (lexicon.getInstance("X") != null && !node.getLabel().equals("X"))
				return false;
			if (!node.hasFunctionalFeature(31, -1, "nil", -1, true))
				return false;
			// Same test as satisfyLHSRootCategory, so a node that passed satisfyPreconditions also
			// passes this step.
			if (node.hasFunctionalFeature(61, 312, -1, true) || node.hasFunctionalFeature(37,
					212, -1, true)) {
			} else
				return false;
			// look for an ATTR dependent matching the adjective pattern
			Hashtable seen = new Hashtable();
			Vector dependents = node.getDependents(6);
			int index;
			boolean found;
			found = false;
			index = 0;
			// Stops at the first matching dependent in list order; for example, with ATTR
			// dependents [A with value "big", B with "first" and feature 37 with 197], A fails the
			// degree test, B matches and becomes adjectiveNode.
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
			nounNode = node;
			return true;
		} catch (Exception e) {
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

	/**
	 * Works on nounNode from the last successful match, not on the argument; if no match has
	 * stored it, the NullPointerException is caught, errorMsg is set and null is returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode node) {
		try {
			DependencyNode result = nounNode;
			nounNode.addFunctionalFeature(31, 171, "def", -1, true);
			newRHSvars.removeAllElements();
			return result;
		} catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}
}
