/*
 * Re-attaches the role-1 dependent of a coordinating conjunction node (feature 37, code 204) under
 * "coordinate_conj" with code 24. matchLHSPattern calls matchLHS_X_1, which tries each role-1
 * dependent through matchLHS_X_0 and stores the matched pair in xNode and yNode. applyRHSPattern
 * then moves that one edge in place, so it must follow a successful match on the same instance.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_73 extends DSyntRule {
	private DependencyNode xNode;
	/**
	 * Reset to null by each rejected candidate, so after the scan it holds the accepted dependent
	 * or null.
	 */
	private DependencyNode yNode;

	public DSyntRule_73() {
		this(null, null, null);
	}
	public DSyntRule_73(Environment env, Lexicon lex, LKBLabelMgr labelmgr) {
		super(env, lex, labelmgr);
		reapplicable = false;
	}
	public boolean isReapplicable() {
		return false;
	}
	public boolean matchLHSPattern(DependencyNode inputRoot) {
		try {			
			if (!matchLHS_X_1(inputRoot)) return false;
			return true;
		}
		catch (Exception e ) {
			errorMsg = e.toString();
			return false;
		}
	}
	/**
	 * Accepts any non-null node labelled Y, or every non-null node when the lexicon has no
	 * instance for "Y".
	 */
	public boolean matchLHS_X_0(DependencyNode Y_Node) {
		// matching node Y_Node with pattern (Y (label)) 
		boolean match = false;		
		try {
			yNode = null;
			match = false;
			if (Y_Node == null) return match;
			// check for labels
			// check for label Y 
			if (lexicon.getInstance("Y") != null)
			if (!Y_Node.getLabel().equals("Y")) return match;
			match = true;
			yNode = Y_Node;
			return match;
		}
		catch (Exception e) {
			return false;
		}
	}
	/**
	 * Rejects null, daughterless, non-X and non-conjunction nodes; no other feature is tested. It
	 * then takes the first role-1 dependent that matchLHS_X_0 accepts.
	 */
	public boolean matchLHS_X_1(DependencyNode X_Node) {
		// matching node X_Node with pattern (X (coordinating_conj) (roles: 1)) 
		boolean match = false;
		try {
			xNode = null;
			if (X_Node == null) return match;
			if (X_Node.getDaughterCount() < 1) return match;
			// check for labels
			// check for label X 
			if (lexicon.getInstance("X") != null)
			if (!X_Node.getLabel().equals("X")) return match;
			// check for semantic features given by selectional restrictions
			if (!(X_Node.hasFunctionalFeature(37, 
				204, "coordinating_conj", 
				-1, true)
				)) return match;
			Hashtable y_marks = new Hashtable();
			Vector subordinates = X_Node.getDependents(1);
			int subordinatesCount = subordinates.size();
			int k = 0;
			DependencyNode node_1;			
			match = false;
			// Only the first accepted dependent is bound. Example: for [Y1, Y2] both labelled Y,
			// Y1 is taken, the loop ends, and Y2 keeps its role-1 edge.
			while ((!match) && (k < subordinatesCount)) {
				node_1 = (DependencyNode) subordinates.elementAt(k++);
				if (y_marks.get(node_1) != null) continue;
				if (matchLHS_X_0(node_1)) {
					y_marks.put(node_1, node_1);
					match = true;
				}
			} // end of while
			y_marks.clear();
			if (!match) {
				return match;
			}			

			xNode = X_Node;

		}
		catch (Exception e) {
			return false;
		}
		return match;
	}
	public int getMinimumDaughters() {
  		return 1;
	}
	public boolean satisfyPreconditions(DependencyNode inputRoot) {
		boolean preconditionsSatisfied = true;
		if (inputRoot == null) preconditionsSatisfied = false;
		else if (inputRoot.getDaughterCount() < 1) preconditionsSatisfied = false;
		else if (!satisfyLHSRootCategory(inputRoot)) preconditionsSatisfied = false;
		return preconditionsSatisfied;
	}
	/**
	 * Checks only feature 37 code 204, so roots that are not conjunctions are rejected before any
	 * tree walk.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode Root) {
		boolean satisfied = true;		
	     if (!Root.hasFunctionalFeature(37, 
			204, -1, true)) satisfied = false;
		return satisfied;
	}
	public boolean setLHSPattern() {
		try {
			DependencyNode node_y = new DependencyNode(this.lkbLabelMgr,"Y");
			DependencyNode node_0 = new DependencyNode(this.lkbLabelMgr, "X");
			// setting up the feature matrix for synsem 
			node_0.addFunctionalFeature(37, 
				204, "coordinating_conj", -1, true);
			node_0.addDependent("II", 1, node_y);
			lhs_pattern = node_0;
			return true;
		}
		catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}
	/**
	 * Keeps X and Y but swaps the II edge for coordinate_conj with code 24.
	 */
	public boolean setRHSPattern() {
		try {
			DependencyNode node_y = new DependencyNode(this.lkbLabelMgr, "Y");
			DependencyNode node_0 = new DependencyNode(this.lkbLabelMgr, "X");
			node_0.addDependent("coordinate_conj", 24, node_y);
			rhs_pattern = node_0;
			return true;
		}
		catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}
	/**
	 * Ignores inputRoot and edits the matched X in place. It returns X, or null with errorMsg set
	 * on failure.
	 */
	public DependencyNode applyRHSPattern(DependencyNode inputRoot) {
		DependencyNode outputRoot = null;
		try {
			outputRoot = xNode;
			// Detaching Y first replaces the role-1 edge instead of adding a second one.
			xNode.removeDependent(yNode);
			xNode.addDependent("coordinate_conj", 24, yNode);
			newRHSvars.removeAllElements();
			return outputRoot;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}		
	}
}
