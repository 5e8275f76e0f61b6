package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * Rewrites a node labelled W whose feature 17 is "whom" and whose category is relative_pronoun. It
 * adds "WHOM1" to feature 17 and changes the matched node in place.
 */
public class DSyntRule__WHOM1 extends DSyntRule {
	// dsynt: [W[whom][relative_pronoun]] 
	private DependencyNode l;

	public boolean matchLHS_X_0 (DependencyNode r) 	{
		try
		{	
			// Cleared first so that a failed match never leaves the node from an earlier match for
			// applyRHSPattern to modify.
			l = null;

			if (r == null) {
				return false;
			}	
			// Check if node label matches the lexicon if defined
			if (lexicon.getInstance("W")!=null && !r.getLabel().equals("W")) {
				return false;
			}
			// Root Feature Constraint
			if (!r.hasFunctionalFeature(17, -1, "whom",-1,true)) {
				return false;
			}
			// Root Category Constraint
			if (!r.hasFunctionalFeature(37, 224, "relative_pronoun",-1, true)) {
				return false;
			}
			l = r;
			return true;
		}
		catch (Exception ic)
		{
			// Any exception counts as no match, including one from a null lexicon or label.
			return false;
		}
	}

	/* method to determine if tree satisfies the specified LHS root category */
	public boolean satisfyLHSRootCategory(DependencyNode tmp) {
		// Checks only category code 224, not "whom". It must use the same code as matchLHS_X_0 and
		// setLHSPattern.
		if (!tmp.hasFunctionalFeature(37, 224, -1,true)) {
			return false;
		}
		return true;
	}

	// Super constructor with parameters
	public DSyntRule__WHOM1(Environment env, Lexicon lex, LKBLabelMgr llm) {
		super(env, lex, llm);
		reapplicable=false;
	}

	/* Method to get minimum number of daughters of the tree */
	public int getMinimumDaughters() {
		return 0;
	}

	// Initializes LHS pattern
	public boolean setLHSPattern()
	{
		try
		{
			DependencyNode rNode = new DependencyNode(lkbLabelMgr, "W");
			//Root node 
			rNode.addFunctionalFeature(17,-1, "whom",-1,true);
			rNode.addFunctionalFeature(37, 224, "relative_pronoun", -1,true);
			lhs_pattern = rNode;
			return true;
		}
		catch (Exception e)
		{
			lhs_pattern = null;
			return false;
		}
	}

	// method to check valid tree structure 
	public boolean satisfyPreconditions(DependencyNode n)	{
		// The null test must come first because satisfyLHSRootCategory does not guard against
		// null.
		if (n != null && n.getDaughterCount()>=0 && this.satisfyLHSRootCategory(n)){
			return true;
		}
		return false;
	}

	// Default constructor 
	public DSyntRule__WHOM1() {
		// With a null lexicon, every match attempt fails through the catch.
		this(null, null, null);
	}

	// Initializes RHS pattern
	public boolean setRHSPattern()
	{
		try
		{
			DependencyNode rNode = new DependencyNode(lkbLabelMgr, "W");
			rNode.addFunctionalFeature(17, -1, "WHOM1",-1,true);
			rhs_pattern = rNode; 
			return true;
		}
		catch (Exception e)
		{
			rhs_pattern = null;		  
			return false;
		}
	}
	@Override 
	public DependencyNode applyRHSPattern(DependencyNode n) {
		try {
			DependencyNode res_n = l;
			// Uses the node stored by the last successful match and ignores n. If no match came
			// before, l is null and the catch returns null with errorMsg set.
			l.addFunctionalFeature(17, -1, "WHOM1", -1,true);
			// No new nodes are introduced, so no RHS variables are kept.
			newRHSvars.removeAllElements();
			return res_n;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}


	// Matching the tree with the left hand side structure of the rule
	public boolean matchLHSPattern(DependencyNode n) {
		try {
			// Root Node matching
			if (!matchLHS_X_0(n)) {
				return false;
			}
			return true;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
	}

	// checking if rule can be reapplied
	public boolean isReapplicable() {
		// Must agree with the reapplicable flag set in the constructor.
		return false;
	}

}
