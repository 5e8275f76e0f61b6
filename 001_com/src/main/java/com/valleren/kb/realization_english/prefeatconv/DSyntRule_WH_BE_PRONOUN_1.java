/*
 * Copies a noun's feature 62 value onto a WH pronoun that still has "nil" there, when both are
 * arguments of a "BE1" node. Matching starts at the BE node: matchLHS_X_1 finds the first slot-0
 * dependent accepted by matchLHS_X_2, then the first slot-1 dependent accepted by matchLHS_X_0,
 * which records the value in numberValue. applyRHSPattern adds that value to whNode. numberValue
 * is reset only in satisfyPreconditions, so that call must come before each matchLHSPattern.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_WH_BE_PRONOUN_1 extends DSyntRule {
	/**
	 * Nodes bound by the last match. Each matcher sets its own node to null at the start and fills
	 * it only on success.
	 */
	private DependencyNode whNode, beNode, xNode;
	// number feature value taken from the noun and copied onto the WH pronoun
	private int numberValue;

	public boolean satisfyPreconditions(DependencyNode source) {
		// Clears the value left by an earlier match; without this reset, matchLHS_X_0 would demand
		// the previous noun's number.
		numberValue = -1;
		if ((source != null) && source.getDaughterCount() >= 2
			&& satisfyLHSRootCategory(source)) {
			return true;
		}
	 return false;
	}

	public boolean matchLHS_X_2(DependencyNode source) {
		try {
			int count = 0;
			whNode = null;
			if (source == null)
				return false;
			if (lexicon.getInstance("WH") != null) {
				if (!source.getLabel().equals("WH"))
					return false;
			}
			// count rises only when the node has neither feature 72 value 353 nor feature 37 value
			// 220, so either one admits it.
			if (false ==
				(source.hasFunctionalFeature(72, 353, -1, true))) {
				if (false ==
				(source.hasFunctionalFeature(37, 220, -1, true)))
					count++;
			}
			if (count != 0)
				return false;

			// The pronoun must still hold "nil" for feature 62, so a pronoun that already has a
			// number is not changed.
			if (false == source.hasFunctionalFeature(62,
				 317, "nil", -1, true)) {
				return false;
			}
			whNode = source;

			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean matchLHSPattern(DependencyNode source) {
		try {
			if (!matchLHS_X_1(source))// root
				return false;
			if(numberValue==-1)
			return false;

		} catch (Exception e) {
			this.errorMsg = e.toString();
			return false;
		}
		return true;
	}

	public boolean satisfyLHSRootCategory(DependencyNode source) {
		return true;

	}

	public boolean setLHSPattern() {

		try {
			DependencyNode d0;
			d0 = new DependencyNode(lkbLabelMgr, "X");
			d0.addFunctionalFeature(37,
									212, "noun",
									-1, true);
			d0.addFunctionalFeature(62, -1, "?N", -1,
									true);
			DependencyNode d9;
			d9 = new DependencyNode(lkbLabelMgr, "BE");
			d9.addFunctionalFeature(17, -1, "BE1", -1,
									true);
			DependencyNode d2;
			d2 = new DependencyNode(lkbLabelMgr, "WH");
			d2.addFunctionalFeature(37,

									220, "pronoun",
									-1, true);
			d2.addFunctionalFeature(62, 317, "nil", -1,
									true);
			// Slot 0 ("I") holds the pronoun and slot 1 ("II") the noun, the same slots that
			// matchLHS_X_1 searches.
			d9.addDependent("I", 0, d2);
			d9.addDependent("II", 1, d0);
			lhs_pattern = d9;

			return true;
		}catch (Exception e) {
			this.lhs_pattern = null;
			return false;
		}
	}

	public DependencyNode applyRHSPattern(DependencyNode newNode) {
		DependencyNode anchorNode;
		try {
			anchorNode = beNode;
			// For example, if the noun's feature 62 has value ID 7, matchLHS_X_0 sets numberValue
			// to 7 and this line adds feature 62 with value 7 to the pronoun.
			whNode.addFunctionalFeature(62, numberValue,
										-1, true);
			newRHSvars.removeAllElements();
			return anchorNode;
		} catch (Exception e) {
			this.errorMsg = e.toString();
			return null;
		}
	}

	public boolean matchLHS_X_0(DependencyNode source) {
		try {
			int count = 0;
			xNode = null;
			if (source == null)
				return false;
			if (lexicon.getInstance("X") != null) {
				if (!source.getLabel().equals("X"))
					return false;
			}
			// Accepts nodes with feature 61 value 312 or feature 37 value 212; a node is rejected
			// only if both are missing.
			if (false ==
				 (source.hasFunctionalFeature(61,

												  312, -1,
												  true))) {
				if (false ==
					 (source.hasFunctionalFeature(37,
					 212, -1, true)))
				  count++;
			}
			if (count != 0)
				return false;

			Feature f = source.getFunctionalFeatureByName(62);
			if (f.getValueID() == -1)
				return false;
			// The first noun seen fixes numberValue; a later noun must have the same value ID.
			if (numberValue == -1||numberValue == f.getValueID()) {
				numberValue = f.getValueID();
			} else {
				return false;
			}
			xNode = source;

			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean matchLHS_X_1(DependencyNode source) {
		try {
			beNode = null;
			if (source == null)
				return false;
			// needs at least the two dependents
			if (source.getDaughterCount() < 2)
				return false;
			if (lexicon.getInstance("BE") != null) {
				if (!source.getLabel().equals("BE"))
					return false;
			}


			if (false == source.hasFunctionalFeature(17,
					 -1, "BE1", -1, true)) {
				return false;
			}




// Records dependents already bound, so one node cannot fill both slots even if it appears in both
// dependent lists.
Hashtable<DependencyNode, DependencyNode> daughterMappings = new Hashtable<DependencyNode, DependencyNode>();
boolean success;
int size;
			Vector<DependencyNode> children = source.getDependents(0);
			success = false;
			int i = 0;
			DependencyNode d;
			size = children.size();
			// The first accepting dependent wins. Later ones are not tried, and there is no
			// backtracking if the slot-1 search then fails.
			while (!success && i < size) {
				d = children.elementAt(i++);
				if (daughterMappings.get(d) == null) {
					if (matchLHS_X_2(d)) {
						daughterMappings.put(d, d);
						success = true;
					}
				}
			}
			if (!success) {
				return false;
			}

			children = source.getDependents(1);
			success = false;
			i = 0;
			size = children.size();
			while (!success && i < size) {
				d = children.elementAt(i++);
				if (daughterMappings.get(d) == null) {
					// match other elements that are different from this element
					if (matchLHS_X_0(d)) {
						daughterMappings.put(d, d);
						success = true;
					}
				}
			}
			daughterMappings.clear();
			if (!success) {
				return false;
			}
			beNode = source;

			return true;
		} catch (Exception e) {
			return false;
		}

	}

	public boolean isReapplicable() {
		return false;
	}
	public int getMinimumDaughters() {
		return 2;

	}

	public DSyntRule_WH_BE_PRONOUN_1() {
		this(null, null, null);
	}

	public boolean setRHSPattern() {

		try {
			DependencyNode d0;
			d0 = new DependencyNode(lkbLabelMgr, "X");
			DependencyNode d9;
			d9 = new DependencyNode(lkbLabelMgr, "BE");
			DependencyNode d2;
			d2 = new DependencyNode(lkbLabelMgr, "WH");
			// Reuses the variable ?N from the noun in the LHS pattern, so the value moves from
			// noun to pronoun.
			d2.addFunctionalFeature(62, -1, "?N", -1,
									true);
			d9.addDependent("I", 0, d2);
			d9.addDependent("II", 1, d0);
			rhs_pattern = d9;


			return true;
		}
		catch (Exception e) {

			this.rhs_pattern = null;
		}
		return false;
	}

	public DSyntRule_WH_BE_PRONOUN_1(Environment env, Lexicon lexicon,
							LKBLabelMgr labelMgr) {
		super(env, lexicon, labelMgr);
		reapplicable = false;
	}

}
