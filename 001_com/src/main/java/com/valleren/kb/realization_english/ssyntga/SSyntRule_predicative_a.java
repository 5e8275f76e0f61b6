/*
 * Handles a predicative construction whose verb node is labelled BE1, when the lexicon knows that
 * label. It copies the predicative dependent's number and person onto the verb and places the
 * dependent after the verb. Calls must come in a set order: satisfyPreconditions resets the three
 * recorded IDs to -1, matchLHSPattern binds them and remembers verbNode and dependentNode, and
 * applyRHSPattern then writes to those remembered nodes.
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

public class SSyntRule_predicative_a extends SSyntRule {

	/**
	 * Set by a successful match and read by applyRHSPattern: the matched verb and the one
	 * predicative dependent chosen for it.
	 */
	private DependencyNode verbNode, dependentNode;
	/**
	 * Values bound during matching, where -1 means unbound. Only satisfyPreconditions clears them,
	 * so values left over from an earlier match would make the consistency checks below reject a
	 * new tree.
	 */
	private int numberID, personID, moodID;
	
	public SSyntRule_predicative_a() {
		this(null, null, null);
	}

	public SSyntRule_predicative_a(Environment environment, Lexicon lexicon,
	    LKBLabelMgr lkbLabelMgr) {
		super(environment, lexicon, lkbLabelMgr);
		reapplicable = false;
	}

	public boolean matchLHSPattern(DependencyNode subTree) {
		try {
			// Succeeds only if a verb and a dependent match and all three values end up bound. Any
			// exception is kept in errorMsg and treated as no match.
			if (!matchLHS_X_1(subTree)) {
				return false;
			}
			
			if (numberID == -1)
				return false;
			if (personID == -1)
				return false;
			if (moodID == -1)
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
			// The label is tested only when the lexicon has an entry named BE1; otherwise any
			// label passes.
			if (lexicon.getInstance("BE1") != null && !dtr.getLabel().equals("BE1")) {
				return false;
			}
			// This is the same root category test as satisfyLHSRootCategory, where either feature
			// is enough.
			if (!dtr.hasFunctionalFeature(87, 413, -1, true) &&
					!dtr.hasFunctionalFeature(37, 226, -1, true)) {
				return false;
			}
			if (!dtr.hasFunctionalFeature(49, 268, "+", -1, true)) {
				return false;
			}
			
			Feature mood = dtr.getFunctionalFeatureByName(57);
			if (mood == null) {
				return false;
			}
			// Only three mood values are accepted, and a mood already bound must equal this one.
			if (mood.getValueID() != 296 &&
					mood.getValueID() != 298 &&
					mood.getValueID() != 302) {
				return false;
			}
			if (moodID != -1 && moodID != mood.getValueID()) {
				return false;
			}
			moodID = mood.getValueID();
			
			/**
			 * Check the predicative daughters.
			 */
			Hashtable duplicate = new Hashtable();
			Vector predicatives = dtr.getUnpositionedDependents(34);
			int size = predicatives.size();
			// Only a single predicative daughter is required.
			boolean match = false;
			int currDaughter = 0;
			// Tries the unpositioned relation-34 dependents in order and stops at the first match.
			// Number and person are restored after a failed try because matchLHS_X_0 may bind
			// number and then fail on person. For example, a first candidate with number but no
			// person would otherwise leave its number bound and wrongly reject a second candidate
			// with a different number.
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
			// Dependents with this "+" feature, or with feature 89 value 420 below, are rejected;
			// the LHS pattern marks both with false.
			if (dtr.hasFunctionalFeature(38, 233, "+", -1, true)) {
				return false;
			}
			
			/**
			 * Check the agreement.
			 */
			Feature number = dtr.getFunctionalFeatureByName(62);
			// If the lookup yields null, the exception is caught below and counts as no match.
			// Number and person must both be bound and must equal any value already recorded.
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
			if (dtr.hasFunctionalFeature(89, 420, "+", -1, true)) {
				return false;
			}
			dependentNode = dtr;
			return true;
		} catch (Exception e) {
			return false;
		}		
	}

	public boolean setLHSPattern() {
		try {
			DependencyNode rootNode;
			// Builds the same match as a tree. Y's number and person bind ?n and ?p, and its two
			// false entries mirror the features that matchLHS_X_0 rejects.
			DependencyNode adjDtr = new DependencyNode(lkbLabelMgr, "Y");
			adjDtr.addFunctionalFeature(38, 233, "+", -1, false);
			adjDtr.addFunctionalFeature(62, -1, "?n", -1, true);
			adjDtr.addFunctionalFeature(63, -1, "?p", -1, true);
			adjDtr.addFunctionalFeature(89, 420, "+", -1, false);

			// rootNode label: "BE1"
			rootNode = new DependencyNode(lkbLabelMgr, "BE1");
			rootNode.addFunctionalFeature(37, 226, "verb", -1, true);
			rootNode.addFunctionalFeature(49, 268, "+", -1, true);
			rootNode.addFunctionalFeature(57, -1, "?m={ind%imp%irr}", -1, true);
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
			// The rewrite keeps BE1 as root, now carrying ?n and ?p, with Y attached under
			// relation 44, "<".
			rootNode = new DependencyNode(lkbLabelMgr, "Y");
			dtrNode = new DependencyNode(lkbLabelMgr, "BE1");
			dtrNode.addFunctionalFeature(37, 226, "verb", -1, true);
			dtrNode.addFunctionalFeature(62, -1, "?n", -1, true);
			dtrNode.addFunctionalFeature(63, -1, "?p", -1, true);
			dtrNode.addDependent("<", 44, rootNode);
			rhs_pattern = dtrNode;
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
		// Clearing the values here lets each new match start unbound, which matchLHSPattern relies
		// on.
		numberID = -1; 
		personID = -1; 
		moodID = -1;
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
			// Acts on the nodes and values left by the last successful match. Without one,
			// verbNode is null, and the exception becomes errorMsg and a null result.
			verbNode.addFunctionalFeature(37, 226, "verb", -1, true);
			verbNode.addFunctionalFeature(62, numberID, -1, true);
			verbNode.addFunctionalFeature(63, personID, -1, true);
			dependentNode.setPositionAfterGovernor();
			newRHSvars.removeAllElements();
			return subTree;
		} catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}
}
