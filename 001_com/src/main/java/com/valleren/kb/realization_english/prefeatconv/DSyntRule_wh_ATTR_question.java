/*
 * Adds feature 74 value 370 "+" to a head node X that has an ATTR dependent Y carrying feature 71
 * value 351 "wh". satisfyPreconditions screens the root first: it needs at least one daughter and
 * feature 87 value 413 or feature 37 value 226. matchLHSPattern then checks X and searches its
 * ATTR dependents, binding matchedX and matchedY. applyRHSPattern changes the bound X and returns
 * it. setLHSPattern and setRHSPattern build the same shapes as DependencyNode trees.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;


public class DSyntRule_wh_ATTR_question extends DSyntRule {

	/**
	 * Set only when matchLHS_X_1 succeeds; applyRHSPattern depends on it being non-null.
	 */
	private DependencyNode matchedX;
	/**
	 * Holds the ATTR dependent that passed the wh test; matchLHS_X_0 resets it on each call, so
	 * after a failed search it is null.
	 */
	private DependencyNode matchedY;

	
	public boolean isReapplicable() {
		return false;
	}

	public boolean matchLHSPattern(DependencyNode root) {
		try {
			if (!matchLHS_X_1(root)) {
				return false;
			}
			return true;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
	}

	public boolean matchLHS_X_0(DependencyNode root) {
		try {
			matchedY = null;
			if (root == null) 
				return false;
			// The literal label "X" or "Y" is enforced only when the lexicon has an instance of
			// that name.
			if (super.lexicon.getInstance("Y") != null) {
				if (!root.getLabel().equals("Y"))
					return false;
			}
			if (!root.hasFunctionalFeature (71, 351, "wh", -1, true))
				return false;
			matchedY = root;
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	public DSyntRule_wh_ATTR_question() {
		this (null, null, null);
	}

	public boolean setRHSPattern() {
		DependencyNode node_Y;
		DependencyNode node_X;
		
		try {
			node_Y = new DependencyNode(lkbLabelMgr, "Y");
			node_X = new DependencyNode(lkbLabelMgr, "X");
			node_X.addFunctionalFeature (74, 370, "+", -1, true);
			node_X.addDependent ("ATTR", 6, node_Y);
			rhs_pattern = node_X;
		}
		catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
		return true;
	}

	public boolean setLHSPattern() {
		DependencyNode node_Y;
		DependencyNode node_X;
		
		try {
			node_Y = new DependencyNode(lkbLabelMgr, "Y");
			node_Y.addFunctionalFeature (71, 351, "wh", -1, true);
			node_X = new DependencyNode(lkbLabelMgr, "X");
			node_X.addFunctionalFeature (19, -1, "*", -1, false);
			node_X.addFunctionalFeature (37, 226, "verb", -1, true);
			node_X.addFunctionalFeature (74, 372, "nil", -1, true);
			node_X.addDependent ("ATTR", 6, node_Y);
			lhs_pattern = node_X;
		}
		catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
		return true;
	}

	public int getMinimumDaughters() {
		return 1;
	}

	public DSyntRule_wh_ATTR_question(Environment _env, Lexicon _lexicon, LKBLabelMgr _mgr) {
		super(_env, _lexicon, _mgr);

		reapplicable = false;
	}

	public boolean satisfyPreconditions(DependencyNode root) {
		int minDaughters;

		minDaughters = 1;
		if (root == null)
			return false;
		else if (root.getDaughterCount() < minDaughters)
			return false;
		return satisfyLHSRootCategory(root);
	}

	public boolean matchLHS_X_1(DependencyNode root) {
		try {
			int x_size = 0;
			Vector _dependentChildren0;
			Hashtable _htMatchedChildren; 
			int count;
			DependencyNode _child0;

			matchedX = null;
			if (root == null) 
				return false;
			// X needs at least one daughter, because a match requires an ATTR dependent; a leaf
			// fails at once.
			x_size = root.getDaughterCount();
			if (x_size < 1)
				return false;
			if (super.lexicon.getInstance("X") != null) {
				if (!root.getLabel().equals("X"))
					return false;
			}
			if (root.hasFunctionalFeature (19, -1, "*", -1, true))
				return false;
			// This is the same category test as satisfyLHSRootCategory, so a root reaching here
			// through satisfyPreconditions has already passed it.
			if (!root.hasFunctionalFeature (87, 413, -1, true) && !root.hasFunctionalFeature (37, 226, -1, true))
				return false;
			// The head qualifies only while feature 74 still has value 372 "nil".
			if (!root.hasFunctionalFeature (74, 372, "nil", -1, true))
				return false;
			// look for an ATTR dependent matching Y
			_dependentChildren0 = root.getDependents (6);
			// The ATTR dependents are scanned in order, and the scan stops at the first one that
			// matches Y. For dependents [a, b] where only b has the wh feature, a fails, b matches
			// and matchedY ends as b. The table is local, records that one child and is emptied
			// afterwards.
			count = _dependentChildren0.size();
			boolean _success0 = false;
			int i = 0;
			_htMatchedChildren = new Hashtable();
			while (!_success0 && i < count) {
				_child0 = (DependencyNode)_dependentChildren0.elementAt(i++);
				if (_htMatchedChildren.get(_child0) == null) {
					if (matchLHS_X_0(_child0)) { 
						{
							_htMatchedChildren.put(_child0, _child0);
							_success0 = true;
						}
					}
				}
			}
			_htMatchedChildren.clear();
			if (!_success0) {
				return false;
			}
			matchedX = root;
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode root) {
		if (!root.hasFunctionalFeature (87, 413, -1, true) && !root.hasFunctionalFeature (37, 226, -1, true))
			return false;
		return true;
	}

	public DependencyNode applyRHSPattern(DependencyNode root) {
		DependencyNode result;
		
		try {
			result = matchedX;
			// Without a prior successful match, matchedX is null; the exception is caught,
			// errorMsg is set and null is returned.
			matchedX.addFunctionalFeature (74, 370, "+", -1, true);
			newRHSvars.removeAllElements();
			return result;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}

}
