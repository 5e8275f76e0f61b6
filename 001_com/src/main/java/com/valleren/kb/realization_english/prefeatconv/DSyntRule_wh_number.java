package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;


public class DSyntRule_wh_number extends DSyntRule {

	/**
	 * Bound number value ID, with -1 meaning nothing is bound yet; only satisfyPreconditions sets
	 * it back to -1.
	 */
	private int numberValue;
	private DependencyNode matchedX;
	private DependencyNode matchedY;
	private DependencyNode matchedZ;

	public boolean satisfyPreconditions(DependencyNode root) {
		int minDaughters;

		// Without this reset, a number bound for an earlier root would stay, and an X with another
		// number would fail the agreement test in matchLHS_X_2.
		numberValue = -1;
		minDaughters = 1;
		if (root == null)
			return false;
		else if (root.getDaughterCount() < minDaughters)
			return false;
		return satisfyLHSRootCategory(root);
	}

	public boolean matchLHS_X_2(DependencyNode root) {
		try {
			int x_size = 0;
			Vector _dependentChildren0;
			Hashtable _htMatchedChildren; 
			int count;
			DependencyNode _child0;
			Feature feature;

			matchedX = null;
			if (root == null) 
				return false;
			x_size = root.getDaughterCount();
			if (x_size < 1)
				return false;
			if (super.lexicon.getInstance("X") != null) {
				if (!root.getLabel().equals("X"))
					return false;
			}
			// Either feature 61 value 312 or feature 37 value 212 admits the root, matching
			// satisfyLHSRootCategory.
			if (!root.hasFunctionalFeature (61, 312, -1, true) && !root.hasFunctionalFeature (37, 212, -1, true))
				return false;
			// bind the number value of X so it can be copied onto Z
			feature = root.getFunctionalFeatureByName (62);
			// X must have a number value other than -1. If a value was already bound, X's value
			// must equal it: bound 318 with X at 318 passes, and X at 319 fails. A missing feature
			// raises an exception, which the catch turns into no match.
			if (feature.getValueID() != -1) {
				if (numberValue == -1 || numberValue == feature.getValueID()) {
					numberValue = feature.getValueID();
				}
				else
					return false;
			}
			else
				return false;
			_dependentChildren0 = root.getDependents (6);
			count = _dependentChildren0.size();
			boolean _success0 = false;
			int i = 0;
			_htMatchedChildren = new Hashtable();
			while (!_success0 && i < count) {
				_child0 = (DependencyNode)_dependentChildren0.elementAt(i++);
				if (_htMatchedChildren.get(_child0) == null) {
					if (matchLHS_X_1(_child0)) { 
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

	public boolean matchLHSPattern(DependencyNode root) {
		try {
			if (!matchLHS_X_2(root)) {
				return false;
			}
			// This holds whenever matchLHS_X_2 returned true, since that method binds a value
			// other than -1 before it succeeds.
			if (numberValue == -1)
				return false;
			return true;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode root) {
		if (!root.hasFunctionalFeature (61, 312, -1, true) && !root.hasFunctionalFeature (37, 212, -1, true))
			return false;
		return true;
	}

	public boolean setLHSPattern() {
		DependencyNode node_Z;
		DependencyNode node_Y;
		DependencyNode node_X;
		
		try {
			node_Z = new DependencyNode(lkbLabelMgr, "Z");
			node_Z.addFunctionalFeature (62, 317, "nil", -1, true);
			node_Z.addFunctionalFeature (71, 351, "wh", -1, true);
			node_Y = new DependencyNode(lkbLabelMgr, "Y");
			node_Y.addFunctionalFeature (37, 226, "verb", -1, true);
			node_X = new DependencyNode(lkbLabelMgr, "X");
			node_X.addFunctionalFeature (37, 212, "noun", -1, true);
			// "?n" is the variable for X's number, which the RHS places on Z; Y must have feature
			// 37 value 226 "verb".
			node_X.addFunctionalFeature (62, -1, "?n", -1, true);
			node_X.addDependent ("ATTR", 6, node_Y);
			node_Y.addDependent ("I", 0, node_Z);
			lhs_pattern = node_X;
		}
		catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
		return true;
	}

	public DependencyNode applyRHSPattern(DependencyNode root) {
		DependencyNode result;
		
		try {
			result = matchedX;
			// Z receives exactly the value ID bound from X, for example 318. If matchLHSPattern
			// did not succeed first, matchedZ may be null, and the exception leads to errorMsg
			// being set and null returned.
			matchedZ.addFunctionalFeature (62, numberValue, -1, true);
			newRHSvars.removeAllElements();
			return result;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}

	public boolean matchLHS_X_0(DependencyNode root) {
		try {
			// matchedZ is cleared on each call, so after the searches it points only at a Z that
			// passed.
			matchedZ = null;
			if (root == null) 
				return false;
			if (super.lexicon.getInstance("Z") != null) {
				if (!root.getLabel().equals("Z"))
					return false;
			}
			// Z is a target only while its number is still "nil" and it carries the wh feature.
			if (!root.hasFunctionalFeature (62, 317, "nil", -1, true))
				return false;
			if (!root.hasFunctionalFeature (71, 351, "wh", -1, true))
				return false;
			matchedZ = root;
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	public boolean isReapplicable() {
		return false;
	}

	public int getMinimumDaughters() {
		return 1;
	}

	public DSyntRule_wh_number() {
		this (null, null, null);
	}

	public boolean setRHSPattern() {
		DependencyNode node_Z;
		DependencyNode node_Y;
		DependencyNode node_X;
		
		try {
			node_Z = new DependencyNode(lkbLabelMgr, "Z");
			// In the RHS, Z gets the "?n" variable that X holds in the LHS, which is the same copy
			// that applyRHSPattern performs.
			node_Z.addFunctionalFeature (62, -1, "?n", -1, true);
			node_Y = new DependencyNode(lkbLabelMgr, "Y");
			node_X = new DependencyNode(lkbLabelMgr, "X");
			node_X.addDependent ("ATTR", 6, node_Y);
			node_Y.addDependent ("I", 0, node_Z);
			rhs_pattern = node_X;
		}
		catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
		return true;
	}

	public DSyntRule_wh_number(Environment _env, Lexicon _lexicon, LKBLabelMgr _mgr) {
		super(_env, _lexicon, _mgr);

		reapplicable = false;
	}

	public boolean matchLHS_X_1(DependencyNode root) {
		try {
			int x_size = 0;
			Vector _dependentChildren0;
			Hashtable _htMatchedChildren; 
			int count;
			DependencyNode _child0;

			matchedY = null;
			if (root == null) 
				return false;
			x_size = root.getDaughterCount();
			if (x_size < 1)
				return false;
			if (super.lexicon.getInstance("Y") != null) {
				if (!root.getLabel().equals("Y"))
					return false;
			}
			// Y qualifies through feature 87 value 413 or feature 37 value 226.
			if (!root.hasFunctionalFeature (87, 413, -1, true) && !root.hasFunctionalFeature (37, 226, -1, true))
				return false;
			// Dependents under relation 0, named "I" in the patterns, are checked in order until
			// one matches Z.
			_dependentChildren0 = root.getDependents (0);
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
			matchedY = root;
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

}
