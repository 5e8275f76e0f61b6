/*
 * Re-attaches one edge of a dependency tree. When a node carries the adverb, numeral or quantifier
 * category and has a role-1 dependent, that dependent is detached and attached again under
 * "completive1" with code 19. satisfyPreconditions screens the root cheaply. matchLHSPattern then
 * runs matchLHS_X_1, which calls matchLHS_X_0 on each role-1 dependent and leaves the matched pair
 * in xNode and yNode. applyRHSPattern reads those fields, so it only works right after a
 * successful match on the same instance.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_71 extends DSyntRule {
	private DependencyNode xNode;
	/**
	 * Holds the role-1 dependent accepted by the last matchLHS_X_0 call; every rejected candidate
	 * resets it to null.
	 */
	private DependencyNode yNode;

	public DSyntRule_71() {
		this(null, null, null);
	}
	public DSyntRule_71(Environment env, Lexicon lex, LKBLabelMgr labelmgr) {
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
	 * Accepts any non-null node labelled Y. When the lexicon has no instance for "Y", the label
	 * test is skipped and every non-null node is accepted.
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
	 * Fails on null, on a node with no daughters, on a non-X label, or when all three feature 37
	 * alternatives are missing. It then scans role-1 dependents in order and stops at the first
	 * one matchLHS_X_0 accepts. Example: for dependents [A, B] where only B is labelled Y, A
	 * leaves yNode null, B sets yNode, and xNode becomes this node.
	 */
	public boolean matchLHS_X_1(DependencyNode X_Node) {
		// matching node X_Node with pattern (X (adverb%numeral%quantifier) (roles: 1)) 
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
			if (!(X_Node.hasFunctionalFeature(37, 198, 
				"adverb", -1, true) 
				|| X_Node.hasFunctionalFeature(37, 
				213, "numeral", -1, true)
				|| X_Node.hasFunctionalFeature(37, 
				222, "quantifier", -1, true)
				)) return match;	
			Hashtable y_marks = new Hashtable();
			Vector subordinates = X_Node.getDependents(1);
			int subordinatesCount = subordinates.size();
			int k = 0;
			DependencyNode node_1;			
			match = false;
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
			// Assigned last, so xNode stays null whenever any check above fails.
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
	 * Uses the overload without a category name and tests feature 37 against codes 198, 213 and
	 * 222 only.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode Root) {
		boolean satisfied = true;		
	    if ( !(Root.hasFunctionalFeature(37,
				198, -1, true)
		    	|| Root.hasFunctionalFeature(37,
				213, -1, true)
		    	|| Root.hasFunctionalFeature(37,
				222, -1, true)
			)) satisfied = false;		
		return satisfied;
	}
	/**
	 * The X category is stored as one braced string with code -1, while matchLHS_X_1 tests the
	 * three categories separately.
	 */
	public boolean setLHSPattern() {
		try {
			DependencyNode node_y = new DependencyNode(this.lkbLabelMgr,"Y");
			DependencyNode node_0 = new DependencyNode(this.lkbLabelMgr, "X");
			// setting up the feature matrix for synsem 
			String synsemCategory1 = "{adverb%numeral%quantifier}";
			node_0.addFunctionalFeature(37, 
				-1,  
				synsemCategory1, -1, true);			
			node_0.addDependent("II", 1, node_y);
			lhs_pattern = node_0;
			return true;
		}
		catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}
	public boolean setRHSPattern() {
		try {
			DependencyNode node_y = new DependencyNode(this.lkbLabelMgr, "Y");
			DependencyNode node_0 = new DependencyNode(this.lkbLabelMgr, "X");
			node_0.addDependent("completive1", 19, node_y);
			rhs_pattern = node_0;
			return true;
		}
		catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}
	/**
	 * Ignores inputRoot and works on the nodes stored by the preceding match. It changes the tree
	 * in place and returns X; any exception is recorded in errorMsg and gives null.
	 */
	public DependencyNode applyRHSPattern(DependencyNode inputRoot) {
		DependencyNode outputRoot = null;
		try {
			outputRoot = xNode;
			// Detaching Y before adding it again replaces the role-1 edge instead of adding a
			// second edge.
			xNode.removeDependent(yNode);
			xNode.addDependent("completive1", 19, yNode);
			// This rewrite creates no nodes, so the list of new RHS variables is emptied.
			newRHSvars.removeAllElements();
			return outputRoot;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}		
	}
}
