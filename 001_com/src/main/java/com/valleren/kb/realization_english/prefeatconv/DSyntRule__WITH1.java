package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * Rewrites a node labelled W whose feature 17 is "with" and whose category is preposition or nil.
 * It adds "WITH1" and the preposition category, changing the matched node in place.
 */
public class DSyntRule__WITH1 extends DSyntRule {
	// dsynt: [W[with][{preposition%nil}]] 
	private DependencyNode l;

	public boolean matchLHS_X_0 (DependencyNode r) 	{
		try
		{	
			// Cleared first so that a failed match never leaves an earlier node for
			// applyRHSPattern.
			l = null;

			if (r == null) {
				return false;
			}	
			// Check if node label matches the lexicon if defined
			if (lexicon.getInstance("W")!=null && !r.getLabel().equals("W")) {
				return false;
			}
			// Root Feature Constraint
			if (!r.hasFunctionalFeature(17, -1, "with",-1,true)) {
				return false;
			}
			// Root Category Constraint
			boolean u = false;
			// u is true only when neither alternative is present, so a node with either one, or
			// both, passes.
			u = !r.hasFunctionalFeature(37, 219, "preposition",-1, true) && // preposition 
					!r.hasFunctionalFeature(37, 232, "nil",-1, true); //nil
			if (u) {
				return false;
			}
			l = r;
			return true;
		}
		catch (Exception ic)
		{
			// Any exception counts as no match, including a null lexicon or label.
			return false;
		}
	}

	/* method to determine if tree satisfies the specified LHS root category */
	public boolean satisfyLHSRootCategory(DependencyNode tmp) {
		// Either code 219 or 232 passes, and the lexeme is not checked here. Keep these codes in
		// step with matchLHS_X_0.
		if (tmp.hasFunctionalFeature(37, 219, -1,true)) {
			return true;
		}
		if (tmp.hasFunctionalFeature(37, 232, -1,true)) {
			return true;
		}
		return false;
	}

	// Super constructor with parameters
	public DSyntRule__WITH1(Environment env, Lexicon lex, LKBLabelMgr llm) {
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
			rNode.addFunctionalFeature(17,-1, "with",-1,true);
			// The alternatives are stored as one string with code -1, while matching tests 219 and
			// 232 separately.
			rNode.addFunctionalFeature(37, -1, "{preposition%nil}", -1,true);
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
	public DSyntRule__WITH1() {
		this(null, null, null);
	}

	// Initializes RHS pattern
	public boolean setRHSPattern()
	{
		try
		{
			DependencyNode rNode = new DependencyNode(lkbLabelMgr, "W");
			rNode.addFunctionalFeature(17, -1, "WITH1",-1,true);
			rNode.addFunctionalFeature(37, 219, "preposition", -1,true);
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
		try
		{
			DependencyNode res_n = l;
			// Uses l from the last successful match and ignores n. With no prior match, l is null
			// and the catch returns null.
			l.addFunctionalFeature(17, -1, "WITH1",-1,true);
			// A node matched as nil also receives the preposition category here.
			l.addFunctionalFeature(37, 219, "preposition", -1,true);
			newRHSvars.removeAllElements();
			return res_n;
		}
		catch (Exception e)
		{
			errorMsg = e.toString();
			return null;
		}
	}


	// Matching the tree with the left hand side structure of the rule
	public boolean matchLHSPattern(DependencyNode n)
	{
		try {
			// Root node matching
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
	public boolean isReapplicable()	{
		// Must agree with the reapplicable flag set in the constructor.
		return false;
	}

}
