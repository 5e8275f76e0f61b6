/*
 * Turns the role-1 dependent Y of an adverb node X into a "prepositional" dependent with code 35,
 * but only when Y passes one of five feature tests. matchLHS_X_1 checks X and scans its role-1
 * dependents, and matchLHS_X_0 applies the label and feature tests to each one. The accepted pair
 * is kept in xNode and yNode for applyRHSPattern, which edits the tree in place after a successful
 * match.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_74 extends DSyntRule {
	private DependencyNode xNode;
	private DependencyNode yNode;

	public DSyntRule_74() {
		this(null, null, null);
	}
	public DSyntRule_74(Environment env, Lexicon lex, LKBLabelMgr labelmgr) {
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
	 * Y must be non-null and labelled Y when the lexicon knows "Y". It must also have at least one
	 * of: feature 61 code 312, feature 37 code 212 or 226, feature 87 code 413, or feature 37 code
	 * 198 named "adverb". The first test that holds skips the rest.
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
			// check for semantic features given by selectional restrictions
			if (!(Y_Node.hasFunctionalFeature(61, 312, 
				-1, true) 
				|| Y_Node.hasFunctionalFeature(37, 
				212, -1, true)
				|| Y_Node.hasFunctionalFeature(87, 
				413, -1, true)
				|| Y_Node.hasFunctionalFeature(37, 
				226, -1, true)
				|| Y_Node.hasFunctionalFeature(37, 
				198, "adverb", -1, true)
				)) return match;	
			// Assigned only after the feature tests pass, so a rejected candidate leaves yNode
			// null.
			yNode = Y_Node;
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	/**
	 * X needs a daughter, the X label when the lexicon knows it, and feature 37 code 198 "adverb".
	 * Only then are role-1 dependents scanned.
	 */
	public boolean matchLHS_X_1(DependencyNode X_Node) {
		// matching node X_Node with pattern (X (adverb) (roles: 1)) 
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
			if (!X_Node.hasFunctionalFeature(37, 
				198, "adverb", -1, true)
				) return match;
			Hashtable y_marks = new Hashtable();
			Vector subordinates = X_Node.getDependents(1);
			int subordinatesCount = subordinates.size();
			int k = 0;
			DependencyNode node_1;			
			match = false;
			// Example: for [A, B] where A has none of the five features and B has feature 87 code
			// 413, A is rejected and B becomes yNode.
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
	 * Checks only feature 37 code 198, which matches the adverb test in matchLHS_X_1.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode Root) {
		boolean satisfied = true;		
	     if (!Root.hasFunctionalFeature(37, 
			198, -1, true)) satisfied = false;
		return satisfied;
	}
	/**
	 * Y's category is stored as the braced string "{noun%verb%adverb}" with code -1, while
	 * matchLHS_X_0 tests five explicit feature alternatives.
	 */
	public boolean setLHSPattern() {
		try {
			DependencyNode node_y = new DependencyNode(this.lkbLabelMgr,"Y");
			// setting up the feature matrix for synsem 
			String synsemCategory1 = "{noun%verb%adverb}";
			node_y.addFunctionalFeature(37, 
				-1,  
				synsemCategory1, -1, true);			
			DependencyNode node_0 = new DependencyNode(this.lkbLabelMgr, "X");
			// setting up the feature matrix for synsem 
			node_0.addFunctionalFeature(37, 
				198, "adverb", -1, true);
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
			node_0.addDependent("prepositional", 35, node_y);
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
			// Detaching Y first replaces its role-1 edge instead of adding a second one.
			xNode.removeDependent(yNode);
			xNode.addDependent("prepositional", 35, yNode);
			newRHSvars.removeAllElements();
			return outputRoot;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}		
	}
}
