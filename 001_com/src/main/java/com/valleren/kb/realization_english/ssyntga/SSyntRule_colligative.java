/*
 * Rule that matches any node X with an unpositioned dependent Y under relation 16 ("colligative"
 * in the LHS pattern), and calls setPositionAfterGovernor on Y. X needs no category or feature,
 * because satisfyLHSRootCategory accepts every node. Only the daughter count and the relation-16
 * dependent decide the match. applyRHSPattern uses the yNode left by the last successful match.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_colligative extends SSyntRule {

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


	public SSyntRule_colligative(){
		this(null,null,null);
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");


			X.addDependent("<", 44, Y);

			rhs_pattern = X;
			return true;
		}
		catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	} /* setRHSPattern */

	public boolean setLHSPattern() {
		try {
			DependencyNode y = new DependencyNode(lkbLabelMgr, "Y"); /* COL  */
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");


			// Y carries no feature constraint, so any relation-16 dependent that passes the label
			// test matches.
			X.addDependent("colligative", 16, y);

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

	public SSyntRule_colligative(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(environment, lexicon, lkbLabelMgr);
		reapplicable = false;
	} /* constructor */


/**
 * Because the root category test accepts every node, this fails only on null or on a node with no
 * daughters.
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
			/* Check the dependents,,,*/
			hashTable = new Hashtable();

			// Scans the relation-16 dependents in order and stops at the first that matchLHS_X_0
			// accepts, leaving it in yNode; with none the rule does not match.
			daughters = parent.getUnpositionedDependents(16);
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

	/**
	 * X has no category requirement, so every node passes.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode parent) {
		return true;
	} /* satisfyLHSRootCategory */

	public DependencyNode applyRHSPattern(DependencyNode root) {
		try {

			DependencyNode newNode;
			DependencyNode X;
			X = xNode;

			// Acts on the matched Y in place and returns root as given; any exception, such as
			// yNode being null, sets errorMsg and yields null.
			yNode.setPositionAfterGovernor();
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
