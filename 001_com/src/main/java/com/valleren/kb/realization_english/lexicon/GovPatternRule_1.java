/*
 * Rewrites a dependency tree: a node that carries functional feature (17, -1, "AS1", -1, true) and
 * has a matching relation-2 dependent gets a new AS1 node. AS1 hangs from the head by relation 17
 * ("comparative") and takes over that dependent by relation 35 ("prepositional"). The
 * pattern-building methods only record template trees. matchLHSPattern does the live test, storing
 * the matched head and dependent in fields that applyRHSPattern then rewires, so apply depends on
 * a prior successful match.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_1 extends GovPatternRule {

	/**
	 * Governor found by matchLHS_X_1; cleared at the start of each attempt and set only when both
	 * the feature test and the dependent search succeed.
	 */
	private DependencyNode head;

	/**
	 * Written by matchLHS_X_0, which sets it to null before testing, so after a failed search it
	 * stays null.
	 */
	private DependencyNode dependent;

	public GovPatternRule_1() {

		this(null, null, null);

	}

	public GovPatternRule_1(Environment env, Lexicon lexicon, LKBLabelMgr lkblabelMgr) {

		super(env, lexicon, lkblabelMgr);
		reapplicable = false;
	}

	/**
	 * The template root X carries the AS1 functional feature and a III(2) dependent Y; a
	 * construction failure clears lhs_pattern and returns false.
	 */
	public boolean setLHSPattern() {

		try {

			// LHS pattern:
			//
			// Pattern for GovPatternRule1

			// Y

			DependencyNode Y_3;

			Y_3 = new DependencyNode(lkbLabelMgr, "Y");

			// X

			DependencyNode X_1;

			X_1 = new DependencyNode(lkbLabelMgr, "X");

			X_1.addFunctionalFeature(17, -1, "AS1", -1, true);

			X_1.addDependent("III", 2, Y_3);

			lhs_pattern = X_1;

			return true;
		}
		catch (Exception ex) {

			lhs_pattern = null;
			return false;
		}

	} // End setLHSPattern

	/**
	 * Result template X -comparative(17)-> AS1 -prepositional(35)-> Y; 17 is also the first
	 * argument of the functional feature required on the LHS.
	 */
	public boolean setRHSPattern() {

		try {

			// RHS pattern:
			//
			// Pattern for GovPatternRule1

			// AS1

			DependencyNode AS1_1;

			AS1_1 = new DependencyNode(lkbLabelMgr, "AS1");

			// Y

			DependencyNode Y_2;

			Y_2 = new DependencyNode(lkbLabelMgr, "Y");

			// X

			DependencyNode X_1;

			X_1 = new DependencyNode(lkbLabelMgr, "X");

			X_1.addDependent("comparative", 17, AS1_1);

			AS1_1.addDependent("prepositional", 35, Y_2);

			rhs_pattern = X_1;

			return true;
		}
		catch (Exception ex) {

			rhs_pattern = null;
			return false;
		}

	} // End setRHSPattern

	public int getMinimumDaughters() {

		return 1;

	}

	public boolean isReapplicable() {

		return false;
	}

	/**
	 * Null and leaf nodes are rejected; the root category check always passes here, so at least
	 * one daughter is the only real condition.
	 */
	public boolean satisfyPreconditions(DependencyNode node) {

		if (node == null) return false;

		if (node.getDaughterCount() < 1) return false;

		if (!satisfyLHSRootCategory(node)) return false;

		return true;

	}

	public boolean matchLHSPattern(DependencyNode node) {

		try {

			if (!matchLHS_X_1(node)) return false;

			return true;
		}
		catch (Exception ex) {

			errorMsg = ex.toString();
			return false;
		}

	} // End matchLHSPattern

	/**
	 * Y is checked by name only if the lexicon has an entry for it; otherwise any non-null
	 * daughter binds.
	 */
	public boolean matchLHS_X_0(DependencyNode targetNode) {

		try {

			dependent = null;

			if (targetNode == null) return false;

			Object instance = lexicon.getInstance("Y");

			if (instance != null) if (!targetNode.getLabel().equals("Y")) return false;

			dependent = targetNode;

			return true;
		}
		catch (Exception ex) {

			return false;
		}

	} // End matchLHS_X

	/**
	 * The feature test runs before any daughter is searched, so a head without the AS1 feature
	 * fails quickly whatever its dependents are.
	 */
	public boolean matchLHS_X_1(DependencyNode targetNode) {

		try {

			head = null;

			if (targetNode == null) return false;

			if (targetNode.getDaughterCount() < 1) return false;

			Object instance = lexicon.getInstance("X");

			if (instance != null) if (!targetNode.getLabel().equals("X")) return false;

			if (!targetNode.hasFunctionalFeature(17, -1, "AS1", -1, true)) return false;

			boolean varBound = false;

			Hashtable bindings = new Hashtable();

			// Only relation-2 dependents are tried, matching the III relation in the LHS template.
			Vector daughters = targetNode.getDependents(2);

			int daughter_count = daughters.size();

			int d = 0;

			boolean match_succeeded = false;

			// Example: daughters [P, Q] where P fails and Q matches: d goes 0 to 1 to 2, the loop
			// stops after Q, dependent is Q and head is the target node.
			while (!match_succeeded && d < daughter_count) {

				DependencyNode daughter = (DependencyNode) daughters.elementAt(d++);

				if ((bindings.get(daughter) == null)) {

					match_succeeded = matchLHS_X_0(daughter);

					if (match_succeeded) {

						bindings.put(daughter, daughter);

						varBound = true;
					}
				}

			} // End While loop

			bindings.clear();

			if (varBound) {

				head = targetNode;

				return true;

			}
			else
				return false;

		}
		catch (Exception ex) {

			return false;
		}

	} // End matchLHS_X

	/**
	 * Relies on head and dependent from matchLHSPattern; when they are null the calls below throw
	 * and the catch returns null with errorMsg set.
	 */
	public DependencyNode applyRHSPattern(DependencyNode integrationNode) {

		try {

			// Apply RHS pattern with new node label

			DependencyNode newnode_1 = new DependencyNode(lkbLabelMgr, "AS1");

			DependencyNode govnode = head;

			// Created node pointers for all tree nodes added or changed
			// by the rule

			// Repeat for any extra tree nodes added by the rule

			DependencyNode relocated1 = dependent;

			DependencyNode created1 = head;

			// Detaching the dependent from X first means it ends up only under AS1, not also under
			// the head's relation 2.
			created1.removeDependent(relocated1);

			newnode_1.addDependent("prepositional", 35, relocated1);

			created1.addDependent("comparative", 17, newnode_1);

			// Now add default values

			lkbLabelMgr.addDefaults(lexicon, newnode_1, false);

			// After this, newRHSvars lists exactly one node, the new AS1, for callers that need
			// the nodes this rule created.
			newRHSvars.removeAllElements();

			newRHSvars.addElement(newnode_1);

			return govnode;

		}
		catch (Exception ex) {

			errorMsg = ex.toString();

			return null;
		}

	} // End applyRHSPattern

	public boolean satisfyLHSRootCategory(com.valleren.presentation.DependencyNode integrationNode) {

		return true;
	}

}
