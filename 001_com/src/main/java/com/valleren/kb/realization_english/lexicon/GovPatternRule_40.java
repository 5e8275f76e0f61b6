package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * Adds a third-person singular pronoun as the II dependent of an active "send" node that has no
 * II.
 */
public class GovPatternRule_40 extends GovPatternRule {
    private DependencyNode sendNode;

    // Set LHS Pattern.
    // VB is of type 'send'
    // VB has no II feature
    // VB Voice -> Active
    public boolean setLHSPattern() {
		try {
			DependencyNode send1 =  new DependencyNode(lkbLabelMgr, "send");
			//Coercive conditions: VB has no II feature
			send1.addFunctionalFeature(18, -1, "II", -1, false);
			//Coercive conditions: VB Voice -> Active
			send1.addFunctionalFeature(88, 416, "act", -1, true);
			// The LHS pattern has no dependents, which is why getMinimumDaughters() returns 0.
			lhs_pattern = send1;
		}
		catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
		return true;
	}

	//Set RHS Pattern
    public boolean setRHSPattern() {
		try {
		    DependencyNode send1 = new DependencyNode(lkbLabelMgr, "send");
		    DependencyNode sub1  = new DependencyNode(lkbLabelMgr, "<PRONOUN>");
			//Coercive conditions: sub1 Number -> Singular
			sub1.addFunctionalFeature(62, 315, "sg", -1, true);
			//Coercive conditions: sub1 Person -> third
			sub1.addFunctionalFeature(63, 320, "3rd", -1, true);
			send1.addDependent("II", 1, sub1);
			rhs_pattern = send1;
		}
		catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
		return true;
	}

	public int getMinimumDaughters() {
		// With 0, a "send" node that has no dependents at all still passes satisfyPreconditions.
		return 0;
	}

	public boolean isReapplicable() {
		return false;
	}

	public GovPatternRule_40() {
		this(null, null, null);
	}

	public GovPatternRule_40(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(environment, lexicon, lkbLabelMgr);
		reapplicable = false;
	}

	public boolean satisfyPreconditions(DependencyNode node) {
		if (node == null) {
			return false;
		}
		if (node.getDaughterCount() < getMinimumDaughters()) {
			return false;
		}
		if (!satisfyLHSRootCategory(node)) {
			return false;
		}
		return true;
	}

	public boolean satisfyLHSRootCategory(DependencyNode node) {
		return true;
	}

	// matchLHS_X0( VB )
	// Coercive Conditions:
	// 1. VB has no II feature
	// 2. VB Voice -> Active
	public boolean matchLHS_X_0(DependencyNode node) {
		try {
			sendNode = null;

			if (node == null) {
				return false;
			}

			// Without a "send" lexicon entry, any node passes the label test. The two feature
			// checks below then decide alone, and both must hold before sendNode is set.
			if (lexicon.getInstance("send") != null){
				if (!node.getLabel().equals("send")) {
					return false;
				}
			}

			// --- Start of coercive conditions ---
			//1. VB has no II feature
			if (node.hasFunctionalFeature(
			18, -1, "II", -1, true))
				return false;

			//2. VB Voice -> Active
			if (!node.hasFunctionalFeature(
			88, 416, "act", -1, true))
				return false;

			// --- End of coercive conditions ---

			// Everything worked out. Set the node.
			sendNode = node;
		}
		catch(Exception e) {
			return false;
		}
		return true;
	}

	public DependencyNode applyRHSPattern(DependencyNode node) {
		// sendNode comes from the last successful match. If it is null, the exception is caught
		// and null is returned with errorMsg set.
		DependencyNode newRoot = null;
		try {
			// The pronoun's features and II link must stay the same as in setRHSPattern.
			DependencyNode sub1  = new DependencyNode(lkbLabelMgr, "<PRONOUN>");

			//Set root node
			newRoot = sendNode;

			//Coercive conditions: sub1 Number -> Singular
			sub1.addFunctionalFeature(62, 315, "sg", -1, true);

			//Coercive conditions: sub1 Person -> third
			sub1.addFunctionalFeature(63, 320, "3rd", -1, true);

			//Connect node: sub1 to VB using II in RHS
			sendNode.addDependent("II", 1, sub1);

			// Defaults go only to the new pronoun; sendNode keeps its own features.
			lkbLabelMgr.addDefaults(lexicon, sub1, false); // add lexical defaults for the pronoun
			newRHSvars.removeAllElements();
			// newRHSvars holds only the pronoun created by this call.
			newRHSvars.addElement(sub1);
			return newRoot;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}

	public boolean matchLHSPattern(DependencyNode node) {
		try {
			if (!matchLHS_X_0(node)) {
				return false;
			}
		}
		catch(Exception e) {
			errorMsg = e.toString();
			return false;
		}
		return true;
	}
}
