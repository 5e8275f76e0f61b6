/*
 * Defines a rule for a root whose feature 89 slot 420 is "+". It takes the first unpositioned
 * dependent under number 10 whose feature 17 carries "else" and marks it to follow its governor.
 * satisfyLHSRootCategory accepts every root, so satisfyPreconditions checks only for null and at
 * least one daughter, and the 89/420 test runs inside matchLHS_X_1. A successful matchLHS_X_1
 * fills matchedHead and matchedDependent, which applyRHSPattern then uses, so the match must come
 * first.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_adverbial_interrogative_class_else
extends SSyntRule {
	/** The matched LHS root (X). */
	private DependencyNode matchedHead;
	/** The adverbial dependent of "matchedHead" which is to be moved. */
	private DependencyNode matchedDependent;
	
	/**
	 * Constant false, matching the reapplicable flag the three-argument constructor sets.
	 */
	public boolean isReapplicable() {
		return false;
	}

	public boolean matchLHSPattern(DependencyNode tt)
	{
		try
		{
			if (!matchLHS_X_1(tt)) return false;
			return true;
		}catch(Exception e)
		{
			errorMsg = e.toString();
			return false;
		}
	}

	public boolean matchLHS_X_0(DependencyNode n)
	{
		boolean ret = false;

		try
		{
			// Reset before any test, so a failed candidate leaves this field null rather than
			// holding an earlier node.
			matchedDependent = null;
			if (n == null)
				return false;

			if (lexicon.getInstance("Y") != null)
				if (!n.getLabel().equals("Y"))
					return false;
			// Feature 17 is tested with slot -1 and the value "else". This is the only feature
			// test on the dependent, beside the label check that applies when the lexicon has a
			// "Y" instance.
			if (!n.hasFunctionalFeature(17, -1, "else", -1, true)) return false;

			matchedDependent = n;
			ret = true;
		}catch(Exception e)
		{
			ret = false;
		}
		return ret;
	}

    public SSyntRule_adverbial_interrogative_class_else()
    {
        this(null, null, null);
    }

	public boolean setRHSPattern()
	{
		try
		{
			DependencyNode n0,n1;
			
			n0 = new DependencyNode(lkbLabelMgr, "Y");
			
			n1 = new DependencyNode(lkbLabelMgr, "X");
			// The RHS has X governing Y through "<" with number 44. applyRHSPattern does not
			// consult this tree.
			n1.addDependent( "<",
					         44,
					         n0 );
			
			rhs_pattern = n1;
			
			return true;
		}catch(Exception e)
		{
			rhs_pattern = null;
			return false;
		}
	}
	
	public boolean setLHSPattern()
	{
		try
		{
			/*
			 * DEPENDENT 0 (must be "else")
			 */
			DependencyNode n0 = new DependencyNode(lkbLabelMgr, "Y");
			n0.addFunctionalFeature(17, -1, 
	                                 "else", -1, true);

			/*
			 * ROOT
			 */
			DependencyNode n1 = new DependencyNode(lkbLabelMgr, "X");
			// Needs feature 420 set to "+".
			n1.addFunctionalFeature(89, 420, 
		                             "+", -1, true);

			// The "else" dependent must be adverbial.
			n1.addDependent("adverbial", 
	                         10, n0);
			
			// On failure, lhs_pattern is set to null and false is returned, so no partial pattern
			// remains.
			lhs_pattern = n1;
		}catch(Exception e)
		{
			lhs_pattern = null;
			return false;
		}
			
		return true;
	}

	public int getMinimumDaughters() {
		return 1;
	}

	public SSyntRule_adverbial_interrogative_class_else(Environment env, Lexicon l,
			LKBLabelMgr m) {
		super(env,l,m);
		reapplicable = false;
	}

	public boolean satisfyPreconditions(DependencyNode tt) {
		if ( (tt == null) || (!(tt.getDaughterCount() >= 1)) ||
			 (!satisfyLHSRootCategory(tt)) )
		 return false;
		else
			return true;
	}

	public boolean matchLHS_X_1(DependencyNode tt)
	{
		boolean ret = false;

		try
		{
			matchedHead = null;
			if (tt == null)
				return false;
			
			if (tt.getDaughterCount() < 1)
				return false;

			if (lexicon.getInstance("X") != null)
				if (!tt.getLabel().equals("X"))
					return false;

			// The root test lives here rather than in satisfyLHSRootCategory. A root without
			// 89/420 "+" passes the preconditions but fails at this point.
			if (!tt.hasFunctionalFeature(89, 420, "+", -1, true)) return false;
            
			// Variable of dependent 0
			Hashtable<DependencyNode, DependencyNode> mark0 = new Hashtable<DependencyNode, DependencyNode>(); 

			// Find a daughter that fulfills the pattern for the first daughter.
			Vector<DependencyNode> newPoss = tt.getUnpositionedDependents(10);
			int count = newPoss.size();
			boolean newFound = false;
			int iPar = 0;
			DependencyNode n = null;

			// Example: for dependents [p, q], where only q has "else" on feature 17, p is rejected
			// (resetting matchedDependent to null), then q is accepted and the loop ends.
			while (!newFound && iPar < count) {
				n = newPoss.elementAt(iPar);
				if ((mark0.get(n) == null) && matchLHS_X_0(n)) {
					mark0.put(n, n);
					newFound = true;
				}
				iPar++;
			}

			// Clean up.
			mark0.clear();

			if (newFound)
				ret = true;
			else
				return false;

		}catch(Exception e)
		{
			return false;
		}

		// Reached only after a candidate matched. Every earlier exit returns with matchedHead
		// null.
		matchedHead = tt;

		return ret;
	}

	public boolean satisfyLHSRootCategory(DependencyNode tt)
	{
		// Accepts every root, including one without 89/420 "+".
		return true;
	}

	public DependencyNode applyRHSPattern(DependencyNode rhsPatternRoot)
	{
		try
		{
			DependencyNode nX, n0;

			nX = matchedHead;
			n0 = matchedDependent;
            
			// If matchedDependent is null, the exception is caught, errorMsg is set and null is
			// returned.
			n0.setPositionAfterGovernor();
			
			// Nothing is added to the tree, so the new-variable list is emptied and the given root
			// is returned.
			newRHSvars.removeAllElements();

			return rhsPatternRoot;
		}catch(Exception e)
		{
			errorMsg = e.toString();
			return null;
		}
	}
}
