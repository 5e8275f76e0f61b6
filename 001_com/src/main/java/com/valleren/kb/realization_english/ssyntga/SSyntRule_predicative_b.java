/*
 * Matches a verb node, labelled X when the lexicon has that entry, that has a relation-34
 * dependent with bound number and person. It then copies those two values onto the verb and places
 * the dependent before the verb. The verb's mood and "+" features are not tested, and the
 * dependent is rejected only for feature 38. Calls must run in this order: satisfyPreconditions
 * resets numberID and personID to -1, matchLHSPattern binds them and remembers verbNode and
 * dependentNode, and applyRHSPattern uses what it remembered.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_predicative_b extends SSyntRule {

	private DependencyNode verbNode, dependentNode;
	/**
	 * Both start at -1 (unbound) and are reset only by satisfyPreconditions.
	 */
	private int numberID, personID;
	
	public SSyntRule_predicative_b() {
		this(null, null, null);
	}

	public SSyntRule_predicative_b(Environment environment, Lexicon lexicon,
	    LKBLabelMgr lkbLabelMgr) {
		super(environment, lexicon, lkbLabelMgr);
		reapplicable = false;
	}

	public boolean matchLHSPattern(DependencyNode subTree) {
		try {
			// Fails unless a dependent matched and both number and person ended up bound.
			// Exceptions are recorded in errorMsg.
			if (!matchLHS_X_1(subTree)) {
				return false;
			}
			
			if (numberID == -1)
				return false;
			if (personID == -1)
				return false;
			return true;
		} catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
	}

	public boolean matchLHS_X_1(DependencyNode dtr) {
		try {
			verbNode = null;
			if (dtr == null) {
				return false;
			}
			if (dtr.getDaughterCount() < 1) {
				return false;
			}
			// The label test applies only when the lexicon has an entry named X; otherwise any
			// label passes.
			if (lexicon.getInstance("X") != null && !dtr.getLabel().equals("X")) {
				return false;
			}
			if (!dtr.hasFunctionalFeature(87, 413, -1, true) &&
					!dtr.hasFunctionalFeature(37, 226, -1, true)) {
				return false;
			}
			
			/**
			 * Check the predicative daughters.
			 */
			Hashtable duplicate = new Hashtable();
			Vector predicatives = dtr.getUnpositionedDependents(34);
			int size = predicatives.size();
			// Only a single predicative daughter is required.
			boolean match = false;
			int currDaughter = 0;
			// Stops at the first dependent that matches. The saved number and person are restored
			// after each failure because a candidate may bind number before failing on person, and
			// that value must not constrain the next candidate.
			while (!match && currDaughter < size) {
				DependencyNode predicative = (DependencyNode) predicatives.elementAt(currDaughter++);
				int savedNumberID = numberID;
				int savedPersonID = personID;
				if (duplicate.get(predicative) == null) {
					if (matchLHS_X_0(predicative)) {
						match = true;
						duplicate.put(predicative, predicative);
					} else {
						numberID = savedNumberID;
						personID = savedPersonID;
					}
				}
			}
			duplicate.clear();
			if (!match)	return false;
			verbNode = dtr;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Matches the predicative dependent and records its number and person
	 * for the agreement with the verb.
	 */
	public boolean matchLHS_X_0(DependencyNode dtr) {
		try {
			dependentNode = null;
			if (dtr == null) {
				return false;
			}
			if (lexicon.getInstance("Y") != null && !dtr.getLabel().equals("Y")) {
				return false;
			}
			// This is the only dependent feature that rejects a match here. Unlike the BE1 rule,
			// feature 89 is not tested.
			if (dtr.hasFunctionalFeature(38, 233, "+", -1, true)) {
				return false;
			}
			
			/**
			 * Check the agreement.
			 */
			Feature number = dtr.getFunctionalFeatureByName(62);
			if (number.getValueID() == -1) {
				return false;
			}
			if (numberID != -1 && numberID != number.getValueID()) {
				return false;
			}
			numberID = number.getValueID();
			Feature person = dtr.getFunctionalFeatureByName(63);
			if (person.getValueID() != -1) {
				if (personID == -1 || personID == person.getValueID()) {
					personID = person.getValueID();
				} else {
					return false;
				}
			} else {
				return false;
			}

			dependentNode = dtr;
			return true;
		} catch (Exception e) {
			return false;
		}		
	}

	/**
	 * Builds the match as a tree: an X verb with a Y dependent under relation 34 that lacks the
	 * "+" feature, with Y's number and person bound to ?n and ?p.
	 */
	public boolean setLHSPattern() {
		try {
			DependencyNode rootNode;
			DependencyNode adjDtr = new DependencyNode(lkbLabelMgr, "Y");
			adjDtr.addFunctionalFeature(38, 233, "+", -1, false);
			adjDtr.addFunctionalFeature(62, -1, "?n", -1, true);
			adjDtr.addFunctionalFeature(63, -1, "?p", -1, true);

			// rootNode label: "X"
			rootNode = new DependencyNode(lkbLabelMgr, "X");
			rootNode.addFunctionalFeature(37, 226, "verb", -1, true);
			rootNode.addDependent("predicative", 34, adjDtr);

			lhs_pattern = rootNode;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode rootNode, dtrNode;
			// Here Y becomes the root, and X, carrying ?n and ?p, hangs under relation 44, "<".
			rootNode = new DependencyNode(lkbLabelMgr, "Y");
			dtrNode = new DependencyNode(lkbLabelMgr, "X");
			dtrNode.addFunctionalFeature(62, -1, "?n", -1, true);
			dtrNode.addFunctionalFeature(63, -1, "?p", -1, true);
			rootNode.addDependent("<", 44, dtrNode);
			rhs_pattern = rootNode;
			return true;
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}

	/**
   * For the rule to apply, the following conditions need to
   * be satisfied: <br>
   * 1. At least one daughter.<br>
   * 2. The root satisfies the LHS root category.<br>
   */
	public boolean satisfyPreconditions(DependencyNode rootNode) {
		// Resetting here is what lets matching start unbound.
		numberID = -1; 
		personID = -1; 
		if (rootNode == null) {
			return false;
		}
		
		// Condition 1.
		if (rootNode.getDaughterCount() < 1) {
			return false;
		}
		
		// Condition 2.
		if (!satisfyLHSRootCategory(rootNode)) {
			return false;
		}
		
		return true;
	}
	
	public boolean satisfyLHSRootCategory(DependencyNode rootNode) {
		if(!rootNode.hasFunctionalFeature(87, 413, -1, true) &&
				!rootNode.hasFunctionalFeature(37, 226, -1, true)) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isReapplicable() {
		return false;
	}

	public int getMinimumDaughters() {
		return 1;
	}
	
	public DependencyNode applyRHSPattern(DependencyNode subTree) {
		try {
			// Uses the verb and dependent from the last successful match. If there was none, the
			// null access is caught and the method returns null with errorMsg set.
			verbNode.addFunctionalFeature(62, numberID, -1, true);
			verbNode.addFunctionalFeature(63, personID, -1, true);
			dependentNode.setPositionBeforeGovernor();
			newRHSvars.removeAllElements();
			return subTree;
		} catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}
}
