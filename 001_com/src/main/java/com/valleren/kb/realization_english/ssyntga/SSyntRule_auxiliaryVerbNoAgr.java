/*
 * Rule that matches a node X carrying feature 87 valued 413 or feature 37 valued 226, with an
 * unpositioned dependent Y under relation 15 ("auxiliary" in the LHS pattern). When applied, it
 * calls setPositionBeforeGovernor on Y and adds no features to it. satisfyPreconditions filters on
 * daughter count and root category, matchLHSPattern finds Y through matchLHS_X_1 and matchLHS_X_0,
 * and applyRHSPattern works on the yNode stored by the last successful match.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_auxiliaryVerbNoAgr extends SSyntRule {

	private DependencyNode xNode;
	/**
	 * Each call to matchLHS_X_0 clears this first, so after a successful match it holds the
	 * matched dependent.
	 */
	private DependencyNode yNode;

	public boolean isReapplicable(){
		return false;
	}

	public boolean matchLHSPattern(DependencyNode parent) {
		try {	
			if(!matchLHS_X_1(parent)) return false;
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


	public SSyntRule_auxiliaryVerbNoAgr(){
		this(null,null,null);
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");


			// The RHS pattern only attaches X under Y with relation 44 and label "<"; it carries
			// no feature variables, so nothing is copied from X.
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

	public SSyntRule_auxiliaryVerbNoAgr(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(environment, lexicon, lkbLabelMgr);
		reapplicable = false;
	} /* constructor */


/**
 * Filter run before matching: it needs a node with at least one daughter and one of the two root
 * category features.
 */
public boolean satisfyPreconditions(DependencyNode parent){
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
				// Repeats the satisfyLHSRootCategory test, so matchLHS_X_1 rejects a wrong
				// category even when it is called without satisfyPreconditions.
				if (!(parent.hasFunctionalFeature(87, 413, -1, true) || parent.hasFunctionalFeature(37, 226, -1, true))) return false;

			/* Check the dependents,,,*/
			hashTable = new Hashtable();

			daughters = parent.getUnpositionedDependents(15);
			daughterCount = daughters.size();
			matched = false;
			i = 0;
			// The first relation-15 dependent that matchLHS_X_0 accepts ends the loop and stays in
			// yNode; with no such dependent the match fails.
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

			// The tree is changed in place and root is returned as given; if yNode is null the
			// call throws, errorMsg is set and null is returned.
			Y.setPositionBeforeGovernor();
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
