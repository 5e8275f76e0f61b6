/*
 * Defines a surface-syntax rule for a root that carries the indefinite_pronoun value of feature 37
 * slot 209. It takes the first unpositioned dependent listed under number 10 that is an adverb
 * (37, 198) and lacks feature 97 set to "+", and marks that dependent to come after its governor.
 * satisfyPreconditions filters the root cheaply. matchLHSPattern then runs matchLHS_X_1, which
 * tests candidates through matchLHS_X_0 and leaves the result in matchedHead and matchedDependent.
 * applyRHSPattern reads those fields, so it must follow a successful match on the same instance.
 * The matchers test features directly rather than reading lhs_pattern.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This rule moves an adverbial adverb dependent after
 * an indefinite_pronoun governor.
 */
public class SSyntRule_adverbial_indefinite_pronoun_adverb
extends SSyntRule {
	/** The matched LHS root (X). */
	private DependencyNode matchedHead;
	/** The adverbial dependent of "matchedHead". */
	private DependencyNode matchedDependent;
	
	/**
	 * Constant false, in step with the reapplicable field that the three-argument constructor
	 * sets.
	 */
	public boolean isReapplicable() {
		return false;
	}

	public boolean matchLHSPattern(DependencyNode tt)
	{
		try
		{
			// Any exception becomes a false result, with its text kept in errorMsg, so callers see
			// a failed match instead of a throw.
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
			// Cleared first so a rejected candidate cannot leave a stale dependent behind. After a
			// scan in which every candidate fails, this field is null.
			matchedDependent = null;
			if (n == null)
				return false;

			// The label test applies only when the lexicon holds an instance named "Y". Otherwise
			// any label passes.
			if (lexicon.getInstance("Y") != null)
				if (!n.getLabel().equals("Y"))
					return false;
			// The _degree rule requires 97 "+" where this one rejects it, so an adverb dependent
			// passes the dependent check of at most one of the two rules.
			if (n.hasFunctionalFeature(2, 97, "+", -1, true)) return false;
			if (!n.hasFunctionalFeature(37, 198, "adverb", -1, true)) return false;

			matchedDependent = n;
			ret = true;
		}catch(Exception e)
		{
			ret = false;
		}
		return ret;
	}

    public SSyntRule_adverbial_indefinite_pronoun_adverb()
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
			// The RHS tree has X governing Y through "<" with number 44. applyRHSPattern does not
			// read rhs_pattern; it repositions the matched node itself.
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
			DependencyNode n0 = new DependencyNode(lkbLabelMgr, "Y");	// One adverb child.
			
			/*
			 * Must not have feature 97 set to "+".
			 */
			n0.addFunctionalFeature(2, 97, 
					                 "+", -1, false);
			/*
			 * An adverb.
			 */
			n0.addFunctionalFeature(37, 198, 
	                                "adverb", -1, true);
			
			DependencyNode n1 = new DependencyNode(lkbLabelMgr, "X");
			
			/*
			 * Must be an indefinite pronoun.
			 */
			n1.addFunctionalFeature(37, 209, 
		                            "indefinite_pronoun", -1, true);

			/*
			 * The adverb dependent must be adverbial.
			 */
			n1.addDependent("adverbial", 
	                         10, n0);
			
			// On any exception, lhs_pattern is reset to null and false is returned, so a
			// half-built pattern never stays in place.
			lhs_pattern = n1;
		}catch(Exception e)
		{
			lhs_pattern = null;
			return false;
		}
			
		return true;
	}

	/**
	 * One daughter, the same bound that satisfyPreconditions and matchLHS_X_1 check.
	 */
	public int getMinimumDaughters() {
		return 1;
	}

	public SSyntRule_adverbial_indefinite_pronoun_adverb(Environment env, Lexicon l,
			LKBLabelMgr m) {
		super(env,l,m);
		reapplicable = false;
	}

	public boolean satisfyPreconditions(DependencyNode tt) {
		// Null and childless roots are rejected before satisfyLHSRootCategory runs, so that method
		// can dereference tt without its own null check.
		if ( (tt == null) || (!(tt.getDaughterCount() >= 1)) ||
			 (!satisfyLHSRootCategory(tt)) )
		 return false;
		else
			return true;
	}

	/**
	 * Matches root X, then takes the first candidate that passes matchLHS_X_0. The loop stops
	 * there, so matchedDependent names that node. matchedHead is set only on success.
	 */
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

			// Requires the value "indefinite_pronoun", whereas satisfyLHSRootCategory calls the
			// form of hasFunctionalFeature that takes no value.
			if (!tt.hasFunctionalFeature(37, 209, "indefinite_pronoun", -1, true)) return false;

			// Variable of daughter 0
			Hashtable<DependencyNode, DependencyNode> mark0 = new Hashtable<DependencyNode, DependencyNode>(); 

			// Find a daughter that fulfills the pattern for the first daughter.
			Vector<DependencyNode> newPoss = tt.getUnpositionedDependents(10);
			int count = newPoss.size();
			boolean newFound = false;
			int iPar = 0;
			DependencyNode n = null;

			// Example: for candidates [a, b, c], where a is not an adverb and b is one without 97
			// "+", a fails, b passes and sets matchedDependent, and c is never examined.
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

		// Set only after the scan succeeds. Any early return or caught exception leaves
		// matchedHead null.
		matchedHead = tt;

		return ret;
	}

	public boolean satisfyLHSRootCategory(DependencyNode tt)
	{
		if (!tt.hasFunctionalFeature(37, 209, -1, true)) 
		 return false;
		
		return true;
	}

	public DependencyNode applyRHSPattern(DependencyNode rhsPatternRoot)
	{
		try
		{
			DependencyNode nY, nX;

			nX = matchedHead;
			nY = matchedDependent;
            
			// If matchedDependent is null, the exception is caught below, errorMsg is set and null
			// is returned.
			nY.setPositionAfterGovernor();
			
			// No RHS nodes are created here, so the new-variable list is emptied and the pattern
			// root is returned unmodified.
			newRHSvars.removeAllElements();

			return rhsPatternRoot;
		}catch(Exception e)
		{
			errorMsg = e.toString();
			return null;
		}
	}
}
