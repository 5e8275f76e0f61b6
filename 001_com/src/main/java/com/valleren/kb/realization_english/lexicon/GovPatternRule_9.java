/*
 * Rewrites a dependency tree. A node that has a dependent under relation code 1 gets that
 * dependent moved under a new OF1 node. OF1 is joined to the node by "completive1" (19), and the
 * moved dependent is joined to OF1 by "prepositional" (35). The match methods store the node in
 * governor and the dependent in dependent, and applyRHSPattern reads those fields, so a successful
 * match must come before the apply call. The rule is marked not reapplicable.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_9 extends com.valleren.real.GovPatternRule {
	/**
	 * Set by matchLHS_X_0 and matchLHS_X_1 and read by applyRHSPattern.
	 */
	private DependencyNode governor, dependent;

	public boolean isReapplicable() {
		return false;
	}

	public boolean matchLHSPattern(DependencyNode thenode) {
		try {
			if (!matchLHS_X_0(thenode))
				return false;
			return true;
		} catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
	}

	public boolean matchLHS_X_0(DependencyNode thenode) {
		try {
			this.governor = null;
			int index = 0;
			if (thenode == null)
				return false;
			if (thenode.getDaughterCount() < 1)
				return false;
			// The label must be DESCRIPTION only if the lexicon defines that name; otherwise any
			// label passes.
			if (lexicon.getInstance("DESCRIPTION") != null
					&& !thenode.getLabel().equals("DESCRIPTION"))
				return false;
			// Guards against revisiting a dependent within this one call; it is cleared before
			// returning.
			Hashtable ancestors = new Hashtable();
			Vector cnodes = thenode.getDependents(1);
			int cnodeSize = cnodes.size();
			boolean haveAMatch = false;
			DependencyNode cnode = null;
			// Stops at the first code-1 dependent that matchLHS_X_1 accepts, and that call leaves
			// it in dependent.
			while (!haveAMatch && index < cnodeSize) {
				cnode = (DependencyNode) cnodes.elementAt(index++);
				if ((ancestors.get(cnode) == null) && matchLHS_X_1(cnode)) {
					ancestors.put(cnode, cnode);
					haveAMatch = true;
				}
			}
			ancestors.clear();
			if (!haveAMatch)
				return false;
			// Set only after a dependent matched, so a failed match leaves governor null.
			this.governor = thenode;
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public GovPatternRule_9() {
		this(null, null, null);
	}

	/**
	 * Template DESCRIPTION -completive1(19)-> OF1 -prepositional(35)-> X2, the same shape that
	 * applyRHSPattern builds.
	 */
	public boolean setRHSPattern() {
		try {
			DependencyNode OF1 = new DependencyNode(lkbLabelMgr, "OF1");
			DependencyNode DESCRIPTION = new DependencyNode(lkbLabelMgr,
					"DESCRIPTION");
			DependencyNode X2 = new DependencyNode(lkbLabelMgr, "X2");
			DESCRIPTION.addDependent("completive1", 19, OF1);
			OF1.addDependent("prepositional", 35, X2);
			rhs_pattern = DESCRIPTION;
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
		return true;
	}

	public boolean setLHSPattern() {
		try {
			DependencyNode DESCRIPTION = new DependencyNode(lkbLabelMgr,
					"DESCRIPTION");
			DependencyNode d1 = new DependencyNode(lkbLabelMgr, "X2");
			// The code 1 here is the same one matchLHS_X_0 passes to getDependents.
			DESCRIPTION.addDependent("II", 1, d1);
			lhs_pattern = DESCRIPTION;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
		return true;
	}

	public int getMinimumDaughters() {
		return 1;
	}

	public GovPatternRule_9(Environment env, Lexicon lexicon,
			LKBLabelMgr lkbLabelMgr) {
		super(env, lexicon, lkbLabelMgr);
		this.reapplicable = false;
	}

	/**
	 * satisfyLHSRootCategory always returns true here, so this only needs a non-null node with at
	 * least one daughter.
	 */
	public boolean satisfyPreconditions(DependencyNode thenode) {
		if ((thenode != null)
				&& (thenode.getDaughterCount() >= 1)
				&& satisfyLHSRootCategory(thenode))
			return true;
		return false;
	}

	public boolean matchLHS_X_1(DependencyNode thenode) {
		try {
			this.dependent = null;
			if (thenode == null)
				return false;
			if (lexicon.getInstance("X2") != null
					&& !thenode.getLabel().equals("X2"))
				return false;
			this.dependent = thenode;
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public boolean satisfyLHSRootCategory(DependencyNode dnode) {
		return true;
	}

	/**
	 * Ignores its argument and works on the governor and dependent fields. The governor stays the
	 * root and is returned. newRHSvars ends up holding only OF1. Any exception records errorMsg
	 * and returns null.
	 */
	public DependencyNode applyRHSPattern(DependencyNode lhsPattern) {
		try {
			DependencyNode OF1 = new DependencyNode(lkbLabelMgr, "OF1");
			DependencyNode retVal = governor;
			this.governor.removeDependent(dependent);
			OF1.addDependent("prepositional", 35, dependent);
			this.governor.addDependent("completive1", 19, OF1);
			lkbLabelMgr.addDefaults(lexicon, OF1, false);
			newRHSvars.removeAllElements();
			newRHSvars.addElement(OF1);
			return retVal;
		} catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}
}
