/*
 * Moves a "very" or "still" adverb that hangs as an ATTR dependent of a "be1" node down under that
 * node's adjective complement. Matching starts at the head in matchLHS_X_2, which scans its
 * relation-1 dependents for an adjective with matchLHS_X_1 and then its relation-6 dependents for
 * the adverb with matchLHS_X_0. Each helper stores the node it accepts in a field. applyRHSPattern
 * rewires the tree using those three fields, so it only works right after a successful match on
 * the same instance.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_BE_very_adj extends DSyntRule {
	/**
	 * headNode is set by matchLHS_X_2, adjNode by matchLHS_X_1 and adverbNode by matchLHS_X_0;
	 * each helper clears its own field first, so a failed call leaves that field null.
	 */
	private DependencyNode headNode, adverbNode, adjNode;
	public DSyntRule_BE_very_adj() { this(null, null, null); }
	public DSyntRule_BE_very_adj(Environment parentEnv, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(parentEnv, lexicon, lkbLabelMgr);
		reapplicable = false;
	}

	public boolean setLHSPattern() {
		try {
			DependencyNode m1 = new DependencyNode(lkbLabelMgr, "Z");
			m1.addFunctionalFeature(17, -1, "{very%still}", -1, true);
			m1.addFunctionalFeature(37, 198, "adverb", -1, true);

			DependencyNode m2 = new DependencyNode(lkbLabelMgr, "Y");
			m2.addFunctionalFeature(37, 197, "adjective", -1, true);

			DependencyNode m3 = new DependencyNode(lkbLabelMgr, "X");
			m3.addFunctionalFeature(17, -1, "be1", -1, true);
			m3.addDependent("II", 1, m2);
			m3.addDependent("ATTR", 6, m1);

			lhs_pattern = m3;
			return true;
		} catch (Exception e) { lhs_pattern = null; return false; }
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode m1 = new DependencyNode(lkbLabelMgr, "Z");
			DependencyNode m2 = new DependencyNode(lkbLabelMgr, "Y");
			DependencyNode m3 = new DependencyNode(lkbLabelMgr, "X");
			m3.addDependent("II", 1, m2);
			m2.addDependent("ATTR", 6, m1);

			rhs_pattern = m3;
			return true;
		} catch (Exception e) { rhs_pattern = null; return false; }
	}

	public boolean matchLHS_X_0(DependencyNode m1) {
		try {
			adverbNode = null;
			if (m1 == null) return false;
			if ((lexicon.getInstance("Z") != null) && !m1.getLabel().equals("Z")) return false;

			// Either lemma is enough: a node with "still" but not "very" passes, a node with
			// neither fails.
			boolean notSatisfied = false;
			if (!m1.hasFunctionalFeature(17, -1, "very", -1, true) &&
			    !m1.hasFunctionalFeature(17, -1, "still", -1, true)) notSatisfied = true;
			if (notSatisfied) return false;
			// The node must also carry feature 37 code 198 "adverb".
			if (!m1.hasFunctionalFeature(37, 198, "adverb", -1, true)) return false;

			adverbNode = m1;
			return true;
		} catch (Exception e) { return false; }
	}

	public boolean matchLHS_X_1(DependencyNode m1) {
		try {
			adjNode = null;
			if (m1 == null) return false;
			if ((lexicon.getInstance("Y") != null) && !m1.getLabel().equals("Y")) return false;
			// Adjective status is accepted from feature 28 code 158 or from feature 37 code 197,
			// with any value; the LHS pattern above names only the second.
			if (!m1.hasFunctionalFeature(28, 158, -1, true) &&
			    !m1.hasFunctionalFeature(37, 197, -1, true)) return false;

			adjNode = m1;
			return true;
		} catch (Exception e) { return false; }
	}

	public boolean matchLHS_X_2(DependencyNode m1) {
		try {
			headNode = null;
			if (m1 == null) return false;
			// A head with fewer than two daughters cannot hold both the adjective and the adverb,
			// so it is rejected before any feature test.
			if (m1.getDaughterCount() < 2) return false;
			if ((lexicon.getInstance("X") != null) && !m1.getLabel().equals("X")) return false;
			if (!m1.hasFunctionalFeature(17, -1, "be1", -1, true)) return false;

			// Holds daughters already bound, so the adverb search cannot take the same node that
			// was taken as the adjective.
			Hashtable matchedDaughters = new Hashtable();

			boolean foundMatch = false;
			Vector daughters = m1.getDependents(1);
			int size = daughters.size();
			int count = 0;
			// The search stops at the first matching daughter, so adjNode keeps that node; a
			// further failing call would have reset it to null.
			while (!foundMatch && (count < size)) {
				DependencyNode daughter = (DependencyNode) daughters.elementAt(count++);
				if (matchedDaughters.get(daughter) != null) continue;
				if (matchLHS_X_1(daughter)) {
					matchedDaughters.put(daughter, daughter);
					foundMatch = true;
					break;
				}
			}
			if (!foundMatch) return false;

			foundMatch = false;
			daughters = m1.getDependents(6);
			size = daughters.size();
			count = 0;
			// The loop condition ends the scan once the adverb is found, which keeps adverbNode
			// pointing at the matched daughter.
			while (!foundMatch && (count < size)) {
				DependencyNode daughter = (DependencyNode) daughters.elementAt(count++);
				if (matchedDaughters.get(daughter) != null) continue;
				if (matchLHS_X_0(daughter)) {
					matchedDaughters.put(daughter, daughter);
					foundMatch = true;
				}
			}
			matchedDaughters.clear();
			if (!foundMatch) return false;

			headNode = m1;
			return true;
		} catch (Exception e) { return false; }
	}

	public boolean matchLHSPattern(DependencyNode m1) {
		try {
			if (!matchLHS_X_2(m1)) return false;
			return true;
		} catch (Exception e) { this.errorMsg = e.toString(); return false; }
	}

	public DependencyNode applyRHSPattern(DependencyNode m1) {
		try {
			DependencyNode newNode = headNode;
			// The adverb is removed from the head and then attached under the adjective with ATTR,
			// relation 6; for example be1 -II-> tall plus be1 -ATTR-> very becomes be1 -II-> tall
			// -ATTR-> very. The head node is what is returned.
			headNode.removeDependent(adverbNode);
			adjNode.addDependent("ATTR", 6, adverbNode);

			newRHSvars.removeAllElements();
			return newNode;
		} catch (Exception e) { this.errorMsg = e.toString(); return null; }
	}

	public boolean isReapplicable() { return false; }
	public boolean satisfyLHSRootCategory(DependencyNode rootNode) {
		// NO custom precondition. So, always true.
			return true;
	}

	/**
	 * Two daughters, the same minimum that matchLHS_X_2 checks before scanning.
	 */
	public int getMinimumDaughters() { return 2; }
	public boolean satisfyPreconditions(DependencyNode rootNode) {
		if (rootNode == null) return false;
		if (rootNode.getDaughterCount() < 2) return false; // # daughters required
		if (!satisfyLHSRootCategory(rootNode)) return false; // root constraint
		return true;
	}
}
