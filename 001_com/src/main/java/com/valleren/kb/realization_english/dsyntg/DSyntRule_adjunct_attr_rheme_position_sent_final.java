package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Rule that marks one ATTR dependent Y of a verb or root X as sentence-final. Y must not be
 * positioned yet (feature 66 "nil") and must have feature 78 set to "+".
 */
public class DSyntRule_adjunct_attr_rheme_position_sent_final
	extends DSyntRule {

	public boolean setLHSPattern() {
		try {
			DependencyNode dnode1 = new DependencyNode(lkbLabelMgr, "Y");
			dnode1.addFunctionalFeature(29, -1, "?t", -1, true);
			dnode1.addFunctionalFeature(66, 331, "nil", -1, true);
			dnode1.addFunctionalFeature(78, 380, "+", -1, true);
		
			DependencyNode dnode2 = new DependencyNode(lkbLabelMgr, "X");
			dnode2.addFunctionalFeature(37, 226, "verb", -1, true);
		
			dnode2.addDependent("ATTR", 6, dnode1);
			lhs_pattern = dnode2;
		}
		catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	    return true;
	}

	public boolean setRHSPattern() {
		DependencyNode dnode1, dnode2;

		try {
			dnode1 = new DependencyNode(lkbLabelMgr, "Y");
 			dnode1.addFunctionalFeature(66, 330, "sent-final", -1, true);
			dnode2 = new DependencyNode(lkbLabelMgr, "X");
			dnode2.addDependent("ATTR", 6, dnode1);
			rhs_pattern = dnode2;
		}
		catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	    return true;
	}
	/**
	* minimum number of daughters that the main element must have in order
	* for the rule to apply, constraint guard
	*/
	public int getMinimumDaughters() {
		return 1;
	}
	public boolean isReapplicable() {
		return true;
	}
	public boolean satisfyPreconditions(DependencyNode node) {
		// Clears any feature 29 binding left from an earlier node. matchLHS_X_0 rejects a daughter
		// whose value differs from a bound one, so this must run before matching.
		positionValueId	 = -1;
		// The null test must come first, because satisfyLHSRootCategory does not check for null.
		if (node == null || node.getDaughterCount() < 1 || !satisfyLHSRootCategory(node))
			return false;
	    return true;
	}
		
	/**
	* matches X and searches its ATTR dependents for a node matching Y
	*/
	public boolean matchLHS_X_1(DependencyNode x) {
		xNode = null;
		try {
			if (x == null)
				return false;

			if (x.getDaughterCount() < 1)
				return false;

			// The label is checked only when the lexicon has an entry named "X". If lexicon is
			// null, the exception is caught and x is rejected.
			if ((lexicon.getInstance("X") != null) && !x.getLabel().equals("X"))
				return false;

			// LHS root-category
			if (!x.hasFunctionalFeature(87, 413, -1, true)) {
				// Feature 87 with value 413 is enough for X even when it is not a verb, though the
				// LHS pattern lists only the verb category.
				if (!x.hasFunctionalFeature(37, 226, -1,true)) {
					return false;
				}
			}
			Hashtable matchedDaughters = new Hashtable();
			Vector dauv = x.getDependents(6);

			boolean yMatched = false;
			int size = dauv.size();
			int i = 0;
			// Stops at the first ATTR dependent that matches. matchLHS_X_0 nulls yNode on each
			// try, so yNode ends up on that dependent.
			while (!yMatched && i < size) {
				DependencyNode dnode = (DependencyNode) dauv.elementAt(i++);

				if (matchedDaughters.get(dnode) == null && matchLHS_X_0(dnode)) {
					yMatched = true;
					matchedDaughters.put(dnode, dnode);
				}
			}
			matchedDaughters.clear();
			if (!yMatched) return false;

			xNode = x;
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}
	/**
	* description: marks the matched Y as sent-final
	* @return the matched X node, or null on error
	*/
	public DependencyNode applyRHSPattern(DependencyNode matchedLHSpaternAttachPoint) {
		DependencyNode xPrimeNode = null;
		try {
			xPrimeNode = xNode;

			// Relies on yNode and xNode from the last successful match. Without one, yNode is
			// null, the exception is caught and null is returned.
			yNode.addFunctionalFeature(66, 330, "sent-final", -1, true);

			// No nodes are created: Y is changed in place and the same X is returned.
			newRHSvars.removeAllElements();
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
		return xPrimeNode;
	}

	private int positionValueId;
	private DependencyNode yNode, xNode;
	
	public DSyntRule_adjunct_attr_rheme_position_sent_final() {
		this(null, null, null);
	}
	
	public DSyntRule_adjunct_attr_rheme_position_sent_final(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
			super(env, lexicon, lkbLabelMgr);
			reapplicable = true;
	}
	/**
	* description: matches x.
	* x is a verb or root node with a matching ATTR dependent Y
	* @return true if x can be matched with the x pattern, false otherwise
	*/
	public boolean matchLHSPattern(DependencyNode x) {
		try {
			if (!matchLHS_X_1(x))
				return false;
	
			if (positionValueId == -1)
				return false;

		}
		catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
		return true;
	}
	/**
	* description: matches y, whose feature 29 value must be set and agree
	* with any value already bound during this match
	* @return true if y can be matched with the y pattern, false otherwise
	*/
	public boolean matchLHS_X_0(DependencyNode y) {
		yNode = null;
		try {
			if (y == null) return false;
			if ((lexicon.getInstance("Y") != null) && !y.getLabel().equals("Y"))
			return false;
		
			Feature posFeat = y.getFunctionalFeatureByName(29);
			// A y with no value for feature 29 never matches. If the lookup yields null, the
			// exception is caught and y is rejected.
			if (posFeat.getValueID() == -1 || (positionValueId != -1 && positionValueId != posFeat.getValueID()))
				return false;

			if (!y.hasFunctionalFeature(66, 331, "nil", -1, true))
				return false;

			if (!y.hasFunctionalFeature(78, 380, "+", -1, true))
				return false;

			// Bound only once y passes every test, so a rejected y leaves no binding behind.
			positionValueId = posFeat.getValueID();
			yNode = y;
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode xNode) {

		// LHS root-category
		if (!xNode.hasFunctionalFeature(87, 413, -1,true)) {
			if (!xNode.hasFunctionalFeature(37, 226, -1,true)) {
				return false;
			}
		}

		return true;
	}
}
