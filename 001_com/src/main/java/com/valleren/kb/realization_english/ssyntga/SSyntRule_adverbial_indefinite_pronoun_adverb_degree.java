/*
 * Defines a rule with the same flow as the plain indefinite-pronoun adverb rule but with different
 * tests. The root must have feature 61 slot 312 or feature 37 slot 212. The adverb dependent (37,
 * 198) must have feature 97 set to "+". The first such dependent is marked to precede its
 * governor. satisfyPreconditions filters the root, and matchLHS_X_1 scans the unpositioned
 * dependents under number 10 through matchLHS_X_0, filling matchedHead and matchedDependent.
 * applyRHSPattern moves only matchedDependent, so it needs a prior successful match on this
 * instance.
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
 * This rule moves an adverbial adverb dependent before
 * its governor.
 */
public class SSyntRule_adverbial_indefinite_pronoun_adverb_degree
extends SSyntRule {
	/** The matched LHS root (X). */
	private DependencyNode matchedHead;
	/**
	 * The adverbial dependent of "matchedHead" which is to be moved.
	 */
	private DependencyNode matchedDependent;
	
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
			matchedDependent = null;
			if (n == null)
				return false;

			if (lexicon.getInstance("Y") != null)
				if (!n.getLabel().equals("Y"))
					return false;
			// Here 97 "+" is required, the reverse of the plain rule, which rejects it.
			if (!n.hasFunctionalFeature(2, 97, "+", -1, true)) return false;
			if (!n.hasFunctionalFeature(37, 198, "adverb", -1, true)) return false;

			matchedDependent = n;
			ret = true;
		}catch(Exception e)
		{
			ret = false;
		}
		return ret;
	}

    public SSyntRule_adverbial_indefinite_pronoun_adverb_degree()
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
			// Mirror of the plain rule's RHS: Y is the root and X hangs under it through "<" with
			// number 44.
			n0.addDependent( "<",
					         44,
					         n1 );
			
			rhs_pattern = n0;
			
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
			DependencyNode n0 = new DependencyNode(lkbLabelMgr, "Y");
			n0.addFunctionalFeature(2, 97, "+", -1, true);
			n0.addFunctionalFeature(37, 198, "adverb", -1, true);
			
			DependencyNode n1 = new DependencyNode(lkbLabelMgr, "X");
			// The LHS root records only the "noun" value of 37/212, while the matchers also accept
			// roots that have 61/312.
			n1.addFunctionalFeature(37, 212, "noun", -1, true);

			n1.addDependent("adverbial", 
	                         10, n0);
			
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

	public SSyntRule_adverbial_indefinite_pronoun_adverb_degree(Environment env, Lexicon l,
			LKBLabelMgr m) {
		super(env,l,m);
		reapplicable = false;
	}

	public boolean satisfyPreconditions(DependencyNode tt) {
		// Null and childless roots stop here, before satisfyLHSRootCategory dereferences tt.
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

			// The root fails only when both features are absent, and neither test checks a value.
			// Example: a root with 37/212 but no 61/312 passes. This is the same test as
			// satisfyLHSRootCategory.
			if ( (!tt.hasFunctionalFeature(61, 312, -1, true)  ) &&
				 (!tt.hasFunctionalFeature(37, 212, -1, true)  ) )
				return false;

			// Variable of daughter 0
			Hashtable<DependencyNode, DependencyNode> mark0 = new Hashtable<DependencyNode, DependencyNode>(); 

			// Find a daughter that fulfills the pattern for the first daughter.
			Vector<DependencyNode> newPoss = tt.getUnpositionedDependents(10);
			int count = newPoss.size();
			boolean newFound = false;
			int iPar = 0;
			DependencyNode n = null;

			// The first passing candidate ends the loop, so later adverbs with 97 "+" are not
			// examined in this match.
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

		// Set only on success. Every failure path returns with matchedHead still null.
		matchedHead = tt;

		return ret;
	}

	public boolean satisfyLHSRootCategory(DependencyNode tt)
	{
		if ( (!tt.hasFunctionalFeature(61, 312, -1, true)  ) &&
			 (!tt.hasFunctionalFeature(37, 212, -1, true)  ))
				return false;

		return true;
	}

	public DependencyNode applyRHSPattern(DependencyNode rhsPatternRoot)
	{
		try
		{
			DependencyNode nY;

			// nY holds the matched Y dependent, not the root. Y is placed before its governor X.
			nY = matchedDependent;
            
			// A null matchedDependent raises an exception that the catch turns into a null return
			// with errorMsg set.
			nY.setPositionBeforeGovernor();
			
			// No RHS variables are created, so the list is emptied and rhsPatternRoot is returned
			// unmodified.
			newRHSvars.removeAllElements();

			return rhsPatternRoot;
		}catch(Exception e)
		{
			errorMsg = e.toString();
			return null;
		}
	}
}
