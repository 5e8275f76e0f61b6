/*
 * Rewrites a dependency tree so that a DEVELOPMENT node with a matching relation-1 dependent gets
 * that dependent moved under a new OF1 node. OF1 is attached to the head by relation 19
 * ("completive1") and holds the moved node by relation 35 ("prepositional"). Here matchLHS_X_0
 * matches the head and matchLHS_X_1 the dependent, and matchLHSPattern starts from matchLHS_X_0.
 * Matching stores the head and dependent in fields that applyRHSPattern consumes, so apply must
 * follow a successful match.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_10 extends GovPatternRule {

	/**
	 * Set by matchLHS_X_0 only after a dependent is bound; cleared at the start of each head
	 * match.
	 */
	private DependencyNode head;

	/**
	 * Set by matchLHS_X_1; each call clears it first, so it holds the last daughter that matched,
	 * or null.
	 */
	private DependencyNode dependent;

	public GovPatternRule_10() {

		this(null, null, null);

	}

	public GovPatternRule_10(Environment env, Lexicon lexicon, LKBLabelMgr lkblabelMgr) {

		super(env, lexicon, lkblabelMgr);
		reapplicable = false;
	}

	/**
	 * Template DEVELOPMENT -II(1)-> X1; on any exception lhs_pattern is cleared and false
	 * returned.
	 */
	public boolean setLHSPattern() {

		try {

			// LHS pattern:
			//
			// Pattern for GovPatternRule10

			// DEVELOPMENT

			DependencyNode DEVELOPMENT_1;

			DEVELOPMENT_1 = new DependencyNode(lkbLabelMgr, "DEVELOPMENT");

			// X1

			DependencyNode X1_1;

			X1_1 = new DependencyNode(lkbLabelMgr, "X1");

			DEVELOPMENT_1.addDependent("II", 1, X1_1);

			lhs_pattern = DEVELOPMENT_1;

			return true;
		}
		catch (Exception ex) {

			lhs_pattern = null;
			return false;
		}

	} // End setLHSPattern

	/**
	 * Result template DEVELOPMENT -completive1(19)-> OF1 -prepositional(35)-> X1, mirroring what
	 * applyRHSPattern does to the live nodes.
	 */
	public boolean setRHSPattern() {

		try {

			// RHS pattern:
			//
			// Pattern for GovPatternRule10

			// OF1

			DependencyNode OF1_1;

			OF1_1 = new DependencyNode(lkbLabelMgr, "OF1");

			// DEVELOPMENT

			DependencyNode DEVELOPMENT_1;

			DEVELOPMENT_1 = new DependencyNode(lkbLabelMgr, "DEVELOPMENT");

			// X1

			DependencyNode X1_2;

			X1_2 = new DependencyNode(lkbLabelMgr, "X1");

			DEVELOPMENT_1.addDependent("completive1", 19, OF1_1);

			OF1_1.addDependent("prepositional", 35, X1_2);

			rhs_pattern = DEVELOPMENT_1;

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
	 * Filters out null and leaf nodes; satisfyLHSRootCategory always returns true, so only the
	 * one-daughter minimum counts.
	 */
	public boolean satisfyPreconditions(DependencyNode node) {

		if (node == null) return false;

		if (node.getDaughterCount() < 1) return false;

		if (!satisfyLHSRootCategory(node)) return false;

		return true;

	}

	/**
	 * The head matcher is matchLHS_X_0 here, which in turn calls matchLHS_X_1 for each candidate
	 * dependent.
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
	 * Without a lexicon entry for X1 the label is not checked and any non-null daughter binds as
	 * the dependent.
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
	 * Example: a DEVELOPMENT node whose relation-1 daughters are [A, B] with A matching: the loop
	 * stops after A, B is never tried, dependent is A.
	 */
	public boolean matchLHS_X_0(DependencyNode targetNode) {

		try {

			head = null;

			if (targetNode == null) return false;

			if (targetNode.getDaughterCount() < 1) return false;

			Object instance = lexicon.getInstance("DEVELOPMENT");

			if (instance != null) if (!targetNode.getLabel().equals("DEVELOPMENT")) return false;

			boolean varBound = false;

			Hashtable bindings = new Hashtable();

			// Only relation 1, the II relation of the LHS template, is searched for the dependent.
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

			// varBound is true only if some daughter matched, so a node with daughters under other
			// relations but none under relation 1 fails here.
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
	 * Uses the head and dependent left by matchLHSPattern; with no prior match the null head makes
	 * the rewiring throw, setting errorMsg and returning null.
	 */
	public DependencyNode applyRHSPattern(DependencyNode integrationNode) {

		try {

			// Apply RHS pattern with new node label

			DependencyNode newnode_1 = new DependencyNode(lkbLabelMgr, "OF1");

			DependencyNode govnode = head;

			// Created node pointers for all tree nodes added or changed
			// by the rule

			// Repeat for any extra tree nodes added by the rule

			DependencyNode relocated1 = dependent;

			DependencyNode created1 = head;

			// Removing the dependent from DEVELOPMENT first keeps it from staying directly
			// attached once OF1 takes it.
			created1.removeDependent(relocated1);

			newnode_1.addDependent("prepositional", 35, relocated1);

			created1.addDependent("completive1", 19, newnode_1);

			// Now add default values

			lkbLabelMgr.addDefaults(lexicon, newnode_1, false);

			// newRHSvars is reset to hold just the new OF1 node.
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
