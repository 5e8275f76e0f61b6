/*
 * Rule that matches a node X carrying feature 49 valued 268 ("+"), with an unpositioned dependent
 * Y under relation 19 ("completive1") that carries feature 71 valued 351 ("wh"). When applied, it
 * calls setPositionBeforeGovernor on Y. The feature tests sit in matchLHS_X_1 for X and
 * matchLHS_X_0 for Y, while satisfyLHSRootCategory accepts every node. applyRHSPattern then works
 * on the yNode left by the last successful match.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_completive1_invert_wh1 extends SSyntRule {

	private DependencyNode xNode;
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

			// The label test applies only when the lexicon holds an instance named Y; otherwise
			// any label passes and the wh feature alone decides.
			if (lexicon.getInstance("Y") == null) {
			} else {
				if (!parent.getLabel().equals("Y")) return false;
			}
				// A relation-19 dependent without this feature is rejected, so the loop in
				// matchLHS_X_1 moves on to the next one.
				if (!(parent.hasFunctionalFeature(71, 351, "wh", -1, true))) return false;

			yNode = parent;
			return true;
		}
		catch (Exception e) {
			return false;
		}
	} /* matchLHS_X_0 */


	public SSyntRule_completive1_invert_wh1(){
		this(null,null,null);
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");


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
			DependencyNode y = new DependencyNode(lkbLabelMgr, "Y");
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");


			// These constraints match the tests made in matchLHS_X_0 for Y and in matchLHS_X_1 for
			// X.
			y.addFunctionalFeature(71, 351, "wh", -1, true);
			X.addFunctionalFeature(49, 268, "+", -1, true);
			X.addDependent("completive1", 19, y);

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

	public SSyntRule_completive1_invert_wh1(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(environment, lexicon, lkbLabelMgr);
		reapplicable = false;
	} /* constructor */


/**
 * The root category test accepts everything, so X's feature 49 is only checked later, in
 * matchLHS_X_1.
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
				// Without feature 49 valued 268 on X, the dependents are never examined.
				if (!(parent.hasFunctionalFeature(49, 268, "+", -1, true))) return false;

			/* Check the dependents,,,*/
			hashTable = new Hashtable();

			daughters = parent.getUnpositionedDependents(19);
			daughterCount = daughters.size();
			matched = false;
			i = 0;
			// The first match wins: with relation-19 dependents [a, b] where only b has the wh
			// feature, a is rejected, b is stored in yNode and the loop stops.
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
