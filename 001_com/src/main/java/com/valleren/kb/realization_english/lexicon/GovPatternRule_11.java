/*
 * Rewrites a dependency tree so that a DOCUMENTATION node with a matching relation-1 dependent
 * gets that dependent placed under a new FOR1 node. FOR1 is linked to the head by relation 19
 * ("completive1") and to the dependent by relation 35 ("prepositional"). matchLHSPattern calls
 * matchLHS_X_0 for the head, which tries matchLHS_X_1 on each relation-1 daughter. The head and
 * dependent fields they fill are what applyRHSPattern rewires, so it must run only after a
 * successful match.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_11 extends GovPatternRule {

	/**
	 * DOCUMENTATION governor from matchLHS_X_0; null until a dependent is bound in the current
	 * attempt.
	 */
	private DependencyNode head;

	/**
	 * Dependent from matchLHS_X_1, cleared on every call, so a search where every daughter fails
	 * leaves it null.
	 */
	private DependencyNode dependent;

	public GovPatternRule_11() {

		this(null, null, null);

	}

	public GovPatternRule_11(Environment env, Lexicon lexicon, LKBLabelMgr lkblabelMgr) {

		super(env, lexicon, lkblabelMgr);
		reapplicable = false;
	}

	/**
	 * Template DOCUMENTATION -II(1)-> X1; failure during construction leaves lhs_pattern null and
	 * returns false.
	 */
	public boolean setLHSPattern() {

		try {

			// LHS pattern:
			//
			// Pattern for GovPatternRule11

			// DOCUMENTATION

			DependencyNode DOCUMENTATION_1;

			DOCUMENTATION_1 = new DependencyNode(lkbLabelMgr, "DOCUMENTATION");

			// X1

			DependencyNode X1_1;

			X1_1 = new DependencyNode(lkbLabelMgr, "X1");

			DOCUMENTATION_1.addDependent("II", 1, X1_1);

			lhs_pattern = DOCUMENTATION_1;

			return true;
		}
		catch (Exception ex) {

			lhs_pattern = null;
			return false;
		}

	} // End setLHSPattern

	/**
	 * Result template DOCUMENTATION -completive1(19)-> FOR1 -prepositional(35)-> X1, the shape
	 * applyRHSPattern builds on the real tree.
	 */
	public boolean setRHSPattern() {

		try {

			// RHS pattern:
			//
			// Pattern for GovPatternRule11

			// DOCUMENTATION

			DependencyNode DOCUMENTATION_1;

			DOCUMENTATION_1 = new DependencyNode(lkbLabelMgr, "DOCUMENTATION");

			// X1

			DependencyNode X1_1;

			X1_1 = new DependencyNode(lkbLabelMgr, "X1");

			// FOR1

			DependencyNode FOR1_1;

			FOR1_1 = new DependencyNode(lkbLabelMgr, "FOR1");

			DOCUMENTATION_1.addDependent("completive1", 19, FOR1_1);

			FOR1_1.addDependent("prepositional", 35, X1_1);

			rhs_pattern = DOCUMENTATION_1;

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
	 * Null or daughterless nodes are rejected; the root category hook always returns true in this
	 * rule.
	 */
	public boolean satisfyPreconditions(DependencyNode node) {

		if (node == null) return false;

		if (node.getDaughterCount() < 1) return false;

		if (!satisfyLHSRootCategory(node)) return false;

		return true;

	}

	/**
	 * Any exception during matching is recorded in errorMsg and reported as no match.
	 */
	public boolean matchLHSPattern(DependencyNode node) {

		try {

			if (!matchLHS_X_0(node)) return false;

			return true;
		}
		catch (Exception ex) {

			errorMsg = ex.toString();
			return false;
		}

	} // End matchLHSPattern

	/**
	 * The X1 name test only happens when the lexicon has an X1 entry; without one the slot accepts
	 * any non-null node.
	 */
	public boolean matchLHS_X_1(DependencyNode targetNode) {

		try {

			dependent = null;

			if (targetNode == null) return false;

			Object instance = lexicon.getInstance("X1");

			if (instance != null) if (!targetNode.getLabel().equals("X1")) return false;

			dependent = targetNode;

			return true;
		}
		catch (Exception ex) {

			return false;
		}

	} // End matchLHS_X

	/**
	 * Example: DOCUMENTATION with relation-1 daughters [A, B], X1 in the lexicon, A labelled "X1":
	 * A matches at d=0, the loop ends, dependent is A and head is this node.
	 */
	public boolean matchLHS_X_0(DependencyNode targetNode) {

		try {

			head = null;

			if (targetNode == null) return false;

			if (targetNode.getDaughterCount() < 1) return false;

			Object instance = lexicon.getInstance("DOCUMENTATION");

			if (instance != null) if (!targetNode.getLabel().equals("DOCUMENTATION")) return false;

			boolean varBound = false;

			Hashtable bindings = new Hashtable();

			// Only relation-1 dependents, the II relation of the template, are candidates.
			Vector daughters = targetNode.getDependents(1);

			int daughter_count = daughters.size();

			int d = 0;

			boolean match_succeeded = false;

			while (!match_succeeded && d < daughter_count) {

				DependencyNode daughter = (DependencyNode) daughters.elementAt(d++);

				if ((bindings.get(daughter) == null)) {

					match_succeeded = matchLHS_X_1(daughter);

					if (match_succeeded) {

						bindings.put(daughter, daughter);

						varBound = true;
					}
				}

			} // End While loop

			bindings.clear();

			// The head is recorded only when a dependent was bound, so head and dependent are
			// either both set or head is null.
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
	 * Requires head and dependent from a successful match; a null head throws inside the try, so
	 * errorMsg is set and null returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode integrationNode) {

		try {

			// Apply RHS pattern with new node label

			DependencyNode newnode_1 = new DependencyNode(lkbLabelMgr, "FOR1");

			DependencyNode govnode = head;

			// Created node pointers for all tree nodes added or changed
			// by the rule

			// Repeat for any extra tree nodes added by the rule

			DependencyNode relocated1 = dependent;

			DependencyNode created1 = head;

			// The dependent is detached from DOCUMENTATION before FOR1 takes it, so it ends up
			// only under FOR1.
			created1.removeDependent(relocated1);

			created1.addDependent("completive1", 19, newnode_1);

			newnode_1.addDependent("prepositional", 35, relocated1);

			// Now add default values

			lkbLabelMgr.addDefaults(lexicon, newnode_1, false);

			// Callers find exactly the new FOR1 node in newRHSvars after this call.
			newRHSvars.removeAllElements();

			newRHSvars.addElement(newnode_1);

			// The returned node is the original head, now governing FOR1 instead of the moved
			// dependent.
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
