/*
 * Rule that matches a node X carrying feature 87 valued 413 or feature 37 valued 226, with an
 * unpositioned dependent Y under relation 15 ("auxiliary" in the LHS pattern). When applied, it
 * copies X's value IDs for features 62 and 63 onto Y and calls setPositionBeforeGovernor on Y.
 * satisfyPreconditions resets the number and person bindings to -1. matchLHS_X_1 then binds them
 * from X and finds Y through matchLHS_X_0, and applyRHSPattern uses the yNode, number and person
 * left by the last successful match, so the three calls must run in that order on the same node.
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

public class SSyntRule_auxiliaryVerb extends SSyntRule {

	/**
	 * Value ID of feature 62 bound from X while matching; -1 means not yet bound.
	 */
	private int number;
	private DependencyNode xNode;
	/**
	 * Value ID of feature 63 bound from X while matching; -1 means not yet bound.
	 */
	private int person;
	/**
	 * Dependent accepted by matchLHS_X_0, read later by applyRHSPattern.
	 */
	private DependencyNode yNode;

	public boolean isReapplicable(){
		return false;
	}

	public boolean matchLHSPattern(DependencyNode parent) {
		try {	
			if(!matchLHS_X_1(parent)) return false;
			/* Check that the functional variables are bound */
			if (number == -1) return false;
			if (person == -1) return false;
			return true;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
	} /* matchLHSPattern */

	public boolean matchLHS_X_0(DependencyNode parent) {
		try {
			yNode = null;
			if (parent == null) return false;

			// The label test applies only when the lexicon holds an instance named Y; otherwise a
			// dependent with any label is accepted.
			if (lexicon.getInstance("Y") == null) {
			} else {
				if (!parent.getLabel().equals("Y")) return false;
			}
			yNode = parent;
			return true;
		}
		catch (Exception e) {
			return false;
		}
	} /* matchLHS_X_0 */


	public SSyntRule_auxiliaryVerb(){
		this(null,null,null);
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");


			// ?n and ?p are the same variables as in the LHS pattern, so Y takes X's values for
			// features 62 and 63.
			Y.addFunctionalFeature(62, -1, "?n", -1, true);
			Y.addFunctionalFeature(63, -1, "?p", -1, true);
			Y.addDependent("<", 44, new DependencyNode(lkbLabelMgr, "X"));

			rhs_pattern = Y;
			return true;
		}
		catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	} /* setRHSPattern */

	public boolean setLHSPattern() {
		try {
			DependencyNode y = new DependencyNode(lkbLabelMgr, "Y"); /* AUX */
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X"); /* VERB */


			X.addFunctionalFeature(37, 226, "verb", -1, true);
			X.addFunctionalFeature(62, -1, "?n", -1, true);
			X.addFunctionalFeature(63, -1, "?p", -1, true);
			X.addDependent("auxiliary", 15, y);

			lhs_pattern= X;
			return true;
		}
		catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	} /* setLHSPattern */

	public int getMinimumDaughters() {
		return 1;
	}

	public SSyntRule_auxiliaryVerb(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(environment, lexicon, lkbLabelMgr);
		reapplicable = false;
	} /* constructor */


/**
 * Resets both bindings so that values bound for an earlier node cannot constrain this one; it must
 * run before matchLHSPattern.
 */
public boolean satisfyPreconditions(DependencyNode parent){
		number = -1;
		person = -1;
		if (parent == null) return false;
		if (parent.getDaughterCount() < 1) return false;
		if (satisfyLHSRootCategory(parent)) {
			return true;
		} else {
			return false;
		}
	} /* satisfies preconditions */

	public boolean matchLHS_X_1(DependencyNode parent) {
		try {
		/*-------variables declaration-------*/
		Vector daughters;
		int daughterCount;
		int i;
		DependencyNode daughter;
		Hashtable hashTable;
		boolean matched ;

			xNode = null;
			if (parent == null) return false;
			if (parent.getDaughterCount() < 1) return false;

			if (lexicon.getInstance("X") == null) {
			} else {
				if (!parent.getLabel().equals("X")) return false;
			}
				if (!(parent.hasFunctionalFeature(87, 413, -1, true) || parent.hasFunctionalFeature(37, 226, -1, true))) return false;

			Feature number= parent.getFunctionalFeatureByName(62);
			if(number.getValueID() == -1) return false;
			// A value is accepted if nothing is bound yet or it equals the bound one: with number
			// unbound and X's value ID 5, number becomes 5, while a bound 5 against a value of 7
			// fails the match.
			if(!(this.number == -1 || this.number == number.getValueID())) return false;
			this.number = number.getValueID();
			Feature person= parent.getFunctionalFeatureByName(63);
			if(person.getValueID() == -1) return false;
			if(!(this.person == -1 || this.person == person.getValueID())) return false;
			this.person = person.getValueID();
			/* Check the dependents,,, */
			hashTable = new Hashtable();

			// Scans the relation-15 dependents in order and stops at the first that matchLHS_X_0
			// accepts, leaving it in yNode.
			daughters = parent.getUnpositionedDependents(15);
			daughterCount = daughters.size();
			matched = false;
			i = 0;
			while ( ! matched && (i < daughterCount)) {
				/* for each dependent check if it matches any of the remaining sub patterns */
				daughter = (DependencyNode)daughters.elementAt(i++);
				if (hashTable.get(daughter) != null) continue;
				if (matchLHS_X_0(daughter)) {		/* on each class of dependents */
					hashTable.put(daughter, daughter);
					matched = true;
				}
			}
			/* remove the info */
			hashTable.clear();

			/* If no dependent matched, return false */
			if (! matched) return false;
		xNode = parent;
		return true;
		}
		catch (Exception e) {
			return false;
		}
	} /* matchLHS_X_1 */

	public boolean satisfyLHSRootCategory(DependencyNode parent) {
		if (!(parent.hasFunctionalFeature(87, 413, -1, true) || parent.hasFunctionalFeature(37, 226, -1, true))) return false;
		return true;
	} /* satisfyLHSRootCategory */

	public DependencyNode applyRHSPattern(DependencyNode root) {
		try {

			DependencyNode newNode;
			DependencyNode Y;
			Y = yNode;

			// Writes the bound values onto the auxiliary so that it agrees with X.
			Y.addFunctionalFeature(62, number, -1, true);
			Y.addFunctionalFeature(63, person, -1, true);
			Y.setPositionBeforeGovernor();
			// The tree is changed in place, so root is returned as given; any exception, such as
			// yNode being null, sets errorMsg and yields null.
			newNode = root;
			newRHSvars.removeAllElements();
			return newNode;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	} /* applyRHSPattern */

}
