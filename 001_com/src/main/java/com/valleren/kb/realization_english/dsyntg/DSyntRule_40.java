/*
 * Rewrites a dependency tree by marking a head X with feature 86/410 "+" when one of its ATTR
 * dependents (relation 6) carries both 37/222 "quantifier" and 86/410 "+". X itself must carry
 * 86/412 "nil" and either 61/312 or 37/212. matchLHSPattern hands the root to matchLHS_X_1, which
 * checks X's own features and then tests its relation-6 dependents one by one with matchLHS_X_0,
 * leaving the matched pair in xNode and yNode. applyRHSPattern reads xNode, so it must follow a
 * successful match on the same instance; it changes only a feature and leaves the tree's shape as
 * it was.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_40 extends DSyntRule {

	/**
	 * State shared between the match and apply steps: matchLHS_X_1 sets xNode and matchLHS_X_0
	 * sets yNode, and each keeps its value until the next call of its setter overwrites it.
	 */
	private DependencyNode xNode, yNode;
	
	public int getMinimumDaughters() {
		return 1;
	}
	
	public boolean isReapplicable() {
		return false;  
	}

	public boolean matchLHSPattern(DependencyNode root) {
		
		try {
			if (!matchLHS_X_1(root))
				return false;
			else 
				return true;
		}
		catch (Exception e) {
			// A thrown error is turned into a plain non-match, with its text kept in errorMsg.
			errorMsg = e.toString();
			return false;
		}
	}

	public DSyntRule_40() {
		this(null, null, null);
	}

	public DSyntRule_40(Environment env, Lexicon lexicon,  LKBLabelMgr lkbLabelMgr) {
		super(env, lexicon, lkbLabelMgr);
		// Keeps the inherited reapplicable field consistent with isReapplicable, which also
		// answers false.
		reapplicable = false;
	}

	public boolean satisfyPreconditions(DependencyNode root) {
		// The null test runs first so that satisfyLHSRootCategory is never handed null, and a root
		// with no daughters fails before any of its features are read.
		if ( (root == null) || (root.getDaughterCount() < 1) || (!satisfyLHSRootCategory(root))) {
			return false;
		}
		
		return true;
	}

	public boolean matchLHS_X_0(DependencyNode X) {
		try {

			// Cleared on every call, so a rejected candidate leaves yNode null rather than
			// pointing at an earlier dependent.
			yNode = null;
	
			if (X == null)
				return false;
	
			// verify LHS label
			if ( (lexicon.getInstance("Y") != null) && // true when not trying to find a match for a previously matched node
					 !(X.getLabel( ).equals("Y")) )
				return false;
	    	
			// verify LHS pattern
			if (!X.hasFunctionalFeature(37, 222, "quantifier", -1, true))
				return false;
			// Both feature tests must pass: a dependent with 37/222 "quantifier" but without
			// 86/410 "+" is rejected, and yNode stays null.
			if (!X.hasFunctionalFeature(86, 410, "+", -1, true))
				return false; 
	
			yNode = X;
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	public boolean matchLHS_X_1(DependencyNode X) {
		
		// method to detect a possible match for the LHS pattern.

		try {
			boolean foundMatch = false;
			// Reset first so that a failed match never leaves xNode pointing at an earlier root,
			// which applyRHSPattern would otherwise go on to edit.
			xNode = null;
	
			if (X == null)
				return false;
	
			if (X.getDaughterCount() < 1)
				return false;
	
			// verify LHS label
			if ( (lexicon.getInstance("X") != null) && // true when not trying to find a match for a previously matched node
					 !(X.getLabel( ).equals("X")) )
				return false;
	    	
			// verify LHS pattern
			if ( !(X.hasFunctionalFeature(61, 312, -1, true)) &&
					 !(X.hasFunctionalFeature(37, 212, -1, true)) )
				return false;
			// Besides the category test it shares with satisfyLHSRootCategory, X must carry 86/412
			// "nil".
			if (!X.hasFunctionalFeature(86, 412, "nil", -1, true))
				return false; 
	      
			// look for a match of Y among the ATTR dependents of X
			int clauseIndex = 0;
			int clauseCount = 1;
			// Created fresh on each call, so it records only the dependent matched during this
			// scan.
			Hashtable usedNodes = new Hashtable();
			// Only relation 6, the ATTR slot used in setLHSPattern, is searched; daughters under
			// any other relation are ignored.
			Vector terms = X.getDependents(6);
			clauseCount = terms.size();
	
			// The scan stops at the first match: with three ATTR dependents where the second
			// matches, clauseIndex goes 0, 1, 2, the third is never tested, and yNode holds the
			// second.
			while (foundMatch == false && clauseIndex < clauseCount) {
				DependencyNode dep = (DependencyNode) terms.elementAt(clauseIndex++);
	
				if (usedNodes.get(dep) != null) // skip nodes already matched
					continue;
	
				if (matchLHS_X_0(dep)) {
					usedNodes.put(dep, dep);
					foundMatch  = true; 
				}
			}
	
			usedNodes.clear();
			if (!foundMatch)
				return false;
	
			// Set only after a dependent has matched, so a non-null xNode means every check
			// passed.
			xNode = X;
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode X) {

		if ( (X.hasFunctionalFeature(61, 312, -1, true)) ||
				  (X.hasFunctionalFeature(37, 212, -1, true)) )
			return true;
		else
			return false;
	}

	public boolean setLHSPattern() {
	
		try {
			DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
			Y.addFunctionalFeature(37, 222, "quantifier", -1, true);
			Y.addFunctionalFeature(86, 410, "+", -1, true);

			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
			X.addFunctionalFeature(37, 212, "noun", -1, true);
			X.addFunctionalFeature(86, 412, "nil", -1, true);
			X.addDependent("ATTR", 6, Y);

			// The template lists only 37/212 "noun" for X, while the matcher also accepts 61/312
			// in its place.
			lhs_pattern = X;
			return true;
		}
		catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
	
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
			// The right-hand template keeps the X–ATTR–Y shape and differs only in X gaining
			// 86/410 "+", which is exactly what applyRHSPattern adds.
			X.addFunctionalFeature(86, 410, "+", -1, true);
			X.addDependent("ATTR", 6, Y);
	
			rhs_pattern = X;
			return true;
		}
		catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}

	public DependencyNode applyRHSPattern(DependencyNode root) {
		
		try {
			DependencyNode newRoot = xNode;
			
			// Edits xNode in place. If no successful match came first, xNode is null, the
			// resulting NullPointerException is caught, and null is returned with errorMsg set.
			xNode.addFunctionalFeature(86, 410, "+", -1, true);
			// Emptied because this rule creates no new nodes.
			newRHSvars.removeAllElements();
			return newRoot;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}
}
