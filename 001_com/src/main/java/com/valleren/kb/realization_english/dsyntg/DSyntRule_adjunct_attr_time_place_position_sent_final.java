package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Rule that marks one unpositioned place or time ATTR dependent Y of a verb or root X as
 * sentence-final.
 */
public class DSyntRule_adjunct_attr_time_place_position_sent_final
	extends DSyntRule {

	public boolean setLHSPattern() {
		try {
			DependencyNode dnode1 = new DependencyNode(lkbLabelMgr, "Y");
			// "{place%time}" corresponds to the two feature 29 checks in matchLHS_X_0; change them
			// together.
			dnode1.addFunctionalFeature(29, -1, "{place%time}", -1, true);
			dnode1.addFunctionalFeature(66, 331, "nil", -1, true);
		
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
		// The null test must precede satisfyLHSRootCategory, which does not check for null.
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

			// Enforced only when the lexicon has an entry named "X". With a null lexicon the
			// exception is caught and x is rejected.
			if ((lexicon.getInstance("X") != null) && !x.getLabel().equals("X"))
				return false;

			// LHS root-category
			if (!x.hasFunctionalFeature(87, 413, -1, true)) {
				// Feature 87 value 413 suffices for X even though the LHS pattern lists only the
				// verb category.
				if (!x.hasFunctionalFeature(37, 226, -1,true)) {
					return false;
				}
			}
			Hashtable matchedDaughters = new Hashtable();
			Vector dauv = x.getDependents(6);

			boolean yMatched = false;
			int size = dauv.size();
			int i = 0;
			// Ends at the first matching ATTR dependent. matchLHS_X_0 nulls yNode on entry, so
			// yNode holds that one afterwards.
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

			// Requires a prior successful match. If there was none, yNode is null, the exception
			// is caught and null is returned.
			yNode.addFunctionalFeature(66, 330, "sent-final", -1, true);

			// Y is modified in place, so no new right-hand-side nodes exist and X is returned as
			// matched.
			newRHSvars.removeAllElements();
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
		return xPrimeNode;
	}

	private DependencyNode yNode, xNode;
	
	public DSyntRule_adjunct_attr_time_place_position_sent_final() {
		this(null, null, null);
	}
	
	public DSyntRule_adjunct_attr_time_place_position_sent_final(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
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
	* description: matches y, a non-positioned place or time node
	* @return true if y can be matched with the y pattern, false otherwise
	*/
	public boolean matchLHS_X_0(DependencyNode y) {
		yNode = null;
		try {
			if (y == null) return false;
			if ((lexicon.getInstance("Y") != null) && !y.getLabel().equals("Y"))
			return false;
		
			boolean failSemFeat = false;

			// Either "place" (163) or "time" (164) is enough; y is rejected only when both are
			// absent.
			if (!y.hasFunctionalFeature(29, 163, "place", -1,true) && !y.hasFunctionalFeature(29, 164, "time", -1, true))
				failSemFeat = true;

			if (failSemFeat)
				return false;
			
			if (!y.hasFunctionalFeature(66, 331, "nil", -1,true))
				return false;

			yNode = y;
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode node) {

		// LHS root-category
		if (!node.hasFunctionalFeature(87, 413, -1,true)) {
			if (!node.hasFunctionalFeature(37, 226, -1,true)) {
				return false;
			}
		}

		return true;
	}
}
