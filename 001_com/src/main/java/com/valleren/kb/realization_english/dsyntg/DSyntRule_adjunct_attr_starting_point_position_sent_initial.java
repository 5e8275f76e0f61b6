package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Rule that marks one unpositioned ATTR dependent Y of a verb or root X as sentence-initial when Y
 * has feature 81 set to "+", for the "*" value of feature 29.
 */
public class DSyntRule_adjunct_attr_starting_point_position_sent_initial
	extends DSyntRule {

	public boolean setLHSPattern() {
		try {
			DependencyNode dnode1 = new DependencyNode(lkbLabelMgr, "Y");
			dnode1.addFunctionalFeature(29, -1, "*", -1, true);
			dnode1.addFunctionalFeature(66, 331, "nil", -1, true);
			dnode1.addFunctionalFeature(81, 392, "+", -1, true);
		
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
 			dnode1.addFunctionalFeature(66, 329, "sent-initial", -1, true);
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
		// Keep the null test first; satisfyLHSRootCategory calls methods on its argument without
		// checking it.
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

			// The label must equal "X" only when the lexicon has an "X" entry. A null lexicon
			// throws, and x is rejected by the catch.
			if ((lexicon.getInstance("X") != null) && !x.getLabel().equals("X"))
				return false;

			// LHS root-category
			if (!x.hasFunctionalFeature(87, 413, -1, true)) {
				// Feature 87 value 413 admits X without the verb category, unlike the declared LHS
				// pattern.
				if (!x.hasFunctionalFeature(37, 226, -1,true)) {
					return false;
				}
			}
			Hashtable matchedDaughters = new Hashtable();
			Vector dauv = x.getDependents(6);

			boolean yMatched = false;
			int size = dauv.size();
			int i = 0;
			// Takes the first matching ATTR dependent. Because matchLHS_X_0 resets yNode each
			// time, yNode is left on that dependent.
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
	* description: marks the matched Y as sent-initial
	* @return the matched X node, or null on error
	*/
	public DependencyNode applyRHSPattern(DependencyNode matchedLHSpaternAttachPoint) {
		DependencyNode xPrimeNode = null;
		try {

			xPrimeNode = xNode;

			// Needs yNode and xNode from the last successful match. Otherwise yNode is null, the
			// exception is caught and null is returned.
			yNode.addFunctionalFeature(66, 329, "sent-initial", -1, true);

			// Only a feature is added to the existing Y; the returned X is the matched node
			// itself.
			newRHSvars.removeAllElements();
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
		return xPrimeNode;
	}

	private DependencyNode yNode, xNode;
	
	public DSyntRule_adjunct_attr_starting_point_position_sent_initial() {
		this(null, null, null);
	}
	
	public DSyntRule_adjunct_attr_starting_point_position_sent_initial(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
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
	
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
		return true;
	}
	/**
	* description: matches y, a non-positioned node with feature 81 set to "+"
	* @return true if y can be matched with the y pattern, false otherwise
	*/
	public boolean matchLHS_X_0(DependencyNode y) {
		yNode = null;
		try {
			if (y == null) return false;
			if ((lexicon.getInstance("Y") != null) && !y.getLabel().equals("Y"))
			return false;
		
			// Uses the same "*" value for feature 29 as setLHSPattern; keep the two in step.
			if (!y.hasFunctionalFeature(29, -1, "*", -1,true))
				return false;

			if (!y.hasFunctionalFeature(66, 331, "nil", -1,true))
				return false;

			if (!y.hasFunctionalFeature(81, 392, "+", -1,true))
				return false;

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
