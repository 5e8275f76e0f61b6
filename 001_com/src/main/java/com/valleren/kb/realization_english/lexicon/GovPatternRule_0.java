/*
 * Rewrites a dependency tree so that a node labelled ACCESS1 with a matching relation-1 dependent
 * gets that dependent moved under a new TO1 node. TO1 is joined to the head by relation 19
 * ("completive1") and to the moved node by relation 35 ("prepositional"). setLHSPattern and
 * setRHSPattern only build template trees for the before and after shapes. The live matching is
 * coded by hand in matchLHSPattern, which fills the head and dependent fields that applyRHSPattern
 * then rewires, so a successful match must come before apply.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_0 extends GovPatternRule {

	/**
	 * Governor bound by matchLHS_X_1: reset to null at the start of each attempt and set only once
	 * a dependent has been bound.
	 */
	private DependencyNode head;

	/**
	 * Bound by matchLHS_X_0, which clears it on every call; after a match it holds the successful
	 * daughter because the search loop stops at the first success.
	 */
	private DependencyNode dependent;

	public GovPatternRule_0() {

		this(null, null, null);

	}

	public GovPatternRule_0(Environment env, Lexicon lexicon, LKBLabelMgr lkblabelMgr) {

		super(env, lexicon, lkblabelMgr);
		reapplicable = false;
	}

	/**
	 * Builds the template ACCESS1 -II(1)-> X2; if construction throws, lhs_pattern is cleared and
	 * false is returned rather than the exception escaping.
	 */
	public boolean setLHSPattern() {

		try {

			// LHS pattern:
			//
			// Pattern for GovPatternRule0

			// X2

			DependencyNode X2_1;

			X2_1 = new DependencyNode(lkbLabelMgr, "X2");

			// ACCESS1

			DependencyNode ACCESS1_1;

			ACCESS1_1 = new DependencyNode(lkbLabelMgr, "ACCESS1");

			ACCESS1_1.addDependent("II", 1, X2_1);

			lhs_pattern = ACCESS1_1;

			return true;
		}
		catch (Exception ex) {

			lhs_pattern = null;
			return false;
		}

	} // End setLHSPattern

	/**
	 * Result template ACCESS1 -completive1(19)-> TO1 -prepositional(35)-> X2, the same shape
	 * applyRHSPattern makes on the live tree.
	 */
	public boolean setRHSPattern() {

		try {

			// RHS pattern:
			//
			// Pattern for GovPatternRule0

			// X2

			DependencyNode X2_1;

			X2_1 = new DependencyNode(lkbLabelMgr, "X2");

			// ACCESS1

			DependencyNode ACCESS1_1;

			ACCESS1_1 = new DependencyNode(lkbLabelMgr, "ACCESS1");

			// TO1

			DependencyNode TO1_1;

			TO1_1 = new DependencyNode(lkbLabelMgr, "TO1");

			ACCESS1_1.addDependent("completive1", 19, TO1_1);

			TO1_1.addDependent("prepositional", 35, X2_1);

			rhs_pattern = ACCESS1_1;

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
	 * Rejects null and leaf nodes; satisfyLHSRootCategory always returns true here, so the
	 * one-daughter minimum (as in getMinimumDaughters) is the real filter.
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
	 * The name check applies only when the lexicon has an entry for X2; without one, any non-null
	 * node is accepted as the dependent.
	 */
	public boolean matchLHS_X_0(DependencyNode targetNode) {

		try {

			dependent = null;

			if (targetNode == null) return false;

			Object instance = lexicon.getInstance("X2");

			if (instance != null) if (!targetNode.getLabel().equals("X2")) return false;

			dependent = targetNode;

			return true;
		}
		catch (Exception ex) {

			return false;
		}

	} // End matchLHS_X

	/**
	 * Example: an ACCESS1 head with relation-1 daughters [A labelled "Y", B labelled "X2"] and an
	 * X2 lexicon entry: A fails, B succeeds, the loop stops, dependent is B and head is the
	 * target.
	 */
	public boolean matchLHS_X_1(DependencyNode targetNode) {

		try {

			head = null;

			if (targetNode == null) return false;

			if (targetNode.getDaughterCount() < 1) return false;

			Object instance = lexicon.getInstance("ACCESS1");

			if (instance != null) if (!targetNode.getLabel().equals("ACCESS1")) return false;

			boolean varBound = false;

			Hashtable bindings = new Hashtable();

			// Only relation 1, the one the template uses for II, is searched, so an X2 attached by
			// any other relation does not match.
			Vector daughters = targetNode.getDependents(1);

			int daughter_count = daughters.size();

			int d = 0;

			boolean match_succeeded = false;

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
	 * If head is still null because no match succeeded, the first call on it throws, errorMsg is
	 * set and null is returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode integrationNode) {

		try {

			// Apply RHS pattern with new node label

			DependencyNode newnode_1 = new DependencyNode(lkbLabelMgr, "TO1");

			DependencyNode govnode = head;

			// Created node pointers for all tree nodes added or changed
			// by the rule

			// Repeat for any extra tree nodes added by the rule

			DependencyNode relocated1 = dependent;

			DependencyNode created1 = head;

			// The dependent is taken off the head before being attached under TO1, so the head
			// loses its direct II link.
			created1.removeDependent(relocated1);

			created1.addDependent("completive1", 19, newnode_1);

			newnode_1.addDependent("prepositional", 35, relocated1);

			// Now add default values

			lkbLabelMgr.addDefaults(lexicon, newnode_1, false);

			// newRHSvars is emptied and then holds only the TO1 node created by this application.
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
