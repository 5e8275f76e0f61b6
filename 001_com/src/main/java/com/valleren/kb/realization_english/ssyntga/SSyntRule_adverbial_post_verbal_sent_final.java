/*
 * Defines a reapplicable rule for a root with feature 87 slot 413 or feature 37 slot 226. It takes
 * the first unpositioned dependent under number 10 that carries "post-verbal" on 66/328 or
 * "sent-final" on 66/330, and marks it to follow its governor. satisfyPreconditions applies the
 * same root test as matchLHS_X_1, plus the null and daughter checks. matchLHS_X_1 walks candidates
 * through matchLHS_X_0, and on success it leaves the pair in matchedHead and matchedDependent for
 * applyRHSPattern. Unlike the other rules, both isReapplicable and the constructor report true.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_adverbial_post_verbal_sent_final
extends SSyntRule {
	/** The matched LHS root (X). */
	private DependencyNode matchedHead;
	/** The adverbial dependent of "matchedHead" which is to be moved. */
	private DependencyNode matchedDependent;
	
	/**
	 * Returns true, the same value the three-argument constructor stores in reapplicable.
	 */
	public boolean isReapplicable() {
		return true;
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
			// Reset first, so any rejected candidate leaves this field null.
			matchedDependent = null;
			if (n == null)
				return false;

			// If "Y" is a lexicon instance, the label must be "Y".
			if (lexicon.getInstance("Y") != null)
				if (!n.getLabel().equals("Y"))
					return false;
			
			// Must be post-verbal or sent-final.
			if (n.hasFunctionalFeature(66, 328, "post-verbal", -1, true) == false &&
				n.hasFunctionalFeature(66, 330, "sent-final", -1, true) == false)
				return false;

			// Reached when at least one value is present. Example: a node with only "sent-final"
			// fails the first test and passes the second, so the combined condition is false and
			// the node is accepted.
			matchedDependent = n;
			ret = true;
		}catch(Exception e)
		{
			ret = false;
		}
		return ret;
	}

    public SSyntRule_adverbial_post_verbal_sent_final()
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
			 * DEPENDENT 0 (must be post-verbal or sent-final)
			 */
			DependencyNode n0 = new DependencyNode(lkbLabelMgr, "Y");
			// The LHS pattern puts both values into one braced string with slot -1, whereas
			// matchLHS_X_0 tests each value on its own slot, 328 and 330.
			n0.addFunctionalFeature(66, -1, 
                                     "{post-verbal%sent-final}", -1, true);

			/*
			 * ROOT (must be a verb)
			 */
			DependencyNode n1 = new DependencyNode(lkbLabelMgr, "X");
			// The pattern records only 37/226 "verb" for the root, while the matchers also accept
			// roots that have 87/413.
			n1.addFunctionalFeature(37, 226, 
                                     "verb", -1, true);

			// The dependent must be adverbial.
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

	public SSyntRule_adverbial_post_verbal_sent_final(Environment env, Lexicon l,
			LKBLabelMgr m) {
		super(env,l,m);
		reapplicable = true;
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

			// The root fails only when both features are absent, and neither test checks a value.
			// Example: a root with 87/413 and no 37/226 passes.
			if (!tt.hasFunctionalFeature(87, 413, -1, true) &&
				!tt.hasFunctionalFeature(37, 226, -1, true)) return false;
            
			// Variable of dependent 0
			Hashtable<DependencyNode, DependencyNode> mark0 = new Hashtable<DependencyNode, DependencyNode>(); 

			// Find a daughter that fulfills the pattern for the first daughter.
			Vector<DependencyNode> newPoss = tt.getUnpositionedDependents(10);
			int count = newPoss.size();
			boolean newFound = false;
			int iPar = 0;
			DependencyNode n = null;

			// The scan stops at the first accepted dependent, so one match repositions one
			// dependent even when several qualify.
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

		// Assigned only after a successful scan. Each failure returns while the field is still
		// null.
		matchedHead = tt;

		return ret;
	}

	public boolean satisfyLHSRootCategory(DependencyNode tt)
	{
		if (!tt.hasFunctionalFeature(87, 413, -1, true) &&
			!tt.hasFunctionalFeature(37, 226, -1, true))
			return false;
		else
			return true;
	}

	public DependencyNode applyRHSPattern(DependencyNode rhsPatternRoot)
	{
		try
		{
			DependencyNode nX, n0;

			nX = matchedHead;
			n0 = matchedDependent;

			// If matchedDependent is null, the exception is caught below and the method returns
			// null with errorMsg set.
			n0.setPositionAfterGovernor();
			
			// No nodes are created, so the new-variable list is cleared and rhsPatternRoot is
			// returned unmodified.
			newRHSvars.removeAllElements();

			return rhsPatternRoot;
		}catch(Exception e)
		{
			errorMsg = e.toString();
			return null;
		}
	}
}
