/*
 * Matches a verb node whose mood is one of four accepted values and that has any Y-labelled
 * dependent under relation 34. It then places that dependent before the verb without changing any
 * features. satisfyPreconditions resets moodID to -1, matchLHSPattern binds it and remembers
 * verbNode and dependentNode, and applyRHSPattern positions the remembered dependent.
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

public class SSyntRule_predicative_c extends SSyntRule {

	private DependencyNode verbNode, dependentNode;
	/**
	 * The verb's mood value, -1 until bound. It is cleared only in satisfyPreconditions.
	 */
	private int moodID;
	
	public SSyntRule_predicative_c() {
		this(null, null, null);
	}

	public SSyntRule_predicative_c(Environment environment, Lexicon lexicon,
	    LKBLabelMgr lkbLabelMgr) {
		super(environment, lexicon, lkbLabelMgr);
		reapplicable = false;
	}

	public boolean matchLHSPattern(DependencyNode subTree) {
		try {
			// Succeeds only if the verb and a dependent matched and a mood was bound. Any
			// exception goes to errorMsg.
			if (!matchLHS_X_1(subTree)) {
				return false;
			}
			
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
			if (lexicon.getInstance("X") != null && !dtr.getLabel().equals("X")) {
				return false;
			}
			if (!dtr.hasFunctionalFeature(87, 413, -1, true) &&
					!dtr.hasFunctionalFeature(37, 226, -1, true)) {
				return false;
			}
			
			Feature mood = dtr.getFunctionalFeatureByName(57);
			if (mood == null) {
				return false;
			}
			// Accepts only four mood values, and any mood bound earlier must be the same one.
			if (mood.getValueID() != 300 &&
					mood.getValueID() != 301 &&
					mood.getValueID() != 303 &&
					mood.getValueID() != 304) {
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
			// No values are bound per candidate, so nothing needs restoring between tries. The
			// first dependent that passes the label test is taken.
			while (!match && currDaughter < size) {
				DependencyNode predicative = (DependencyNode) predicatives.elementAt(currDaughter++);
				if (duplicate.get(predicative) == null) {
					if (matchLHS_X_0(predicative)) {
						match = true;
						duplicate.put(predicative, predicative);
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
	 * The predicative constituent can be of any type. 
	 */
	public boolean matchLHS_X_0(DependencyNode dtr) {
		try {
			dependentNode = null;
			if (dtr == null) {
				return false;
			}

			// When the lexicon has no Y entry, every dependent passes, so the first relation-34
			// dependent is chosen.
			if (lexicon.getInstance("Y") != null && !dtr.getLabel().equals("Y")) {
				return false;
			}

			dependentNode = dtr;
			return true;			
		} catch (Exception e) {
			return false;
		}		
	}

	/**
	 * Builds the match as a tree: an X verb limited to the four moods, with an unconstrained Y
	 * under relation 34.
	 */
	public boolean setLHSPattern() {
		try {
			DependencyNode x, y;

			y = new DependencyNode(lkbLabelMgr, "Y");
			
			x = new DependencyNode(lkbLabelMgr, "X");
			x.addFunctionalFeature(37, 226, "verb", -1, true);
			x.addFunctionalFeature(57, -1, "?m={inf%inf-to%pres-part%past-part}", -1, true);
			x.addDependent("predicative", 34, y);

			lhs_pattern = x;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode y;
			
			// In the rewrite, Y is the root with X under relation 44, "<".
			y = new DependencyNode(lkbLabelMgr, "Y");
			y.addDependent("<", 44, new DependencyNode(lkbLabelMgr, "X"));
			rhs_pattern = y;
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
		// Without this reset, a mood bound in an earlier match would reject a verb with a
		// different mood.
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

			// Needs dependentNode from a successful match. Otherwise the exception is caught,
			// errorMsg is set and null is returned.
			dependentNode.setPositionBeforeGovernor();
			newRHSvars.removeAllElements();
			return subTree;
		} catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}

}
