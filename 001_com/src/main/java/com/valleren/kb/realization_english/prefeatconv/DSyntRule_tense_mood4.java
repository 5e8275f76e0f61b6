/*
 * Re-marks perfect past-participle verb nodes with ind mood and keeps perf. matchLHS_X_0 checks
 * the root category plus both past-part and perf, and stores the accepted node in matched.
 * applyRHSPattern then writes verb, ind and perf onto that same node in place, so a successful
 * match must come before applying.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_tense_mood4 extends DSyntRule
{
	/**
	 * Node stored by the last successful match; it is cleared at the start of each attempt and is
	 * the node applyRHSPattern modifies.
	 */
	private DependencyNode matched;

	public DSyntRule_tense_mood4()
	{
		this(null,null,null);
	}
	
	public DSyntRule_tense_mood4(Environment environment, Lexicon lexicon, LKBLabelMgr mgr)
	{
		super(environment, lexicon, mgr);
		reapplicable = false;
	}
	
	public int getMinimumDaughters()
	{
		return 0;
	}

	public boolean setLHSPattern()
	{
		try
		{
			DependencyNode x = new DependencyNode(this.lkbLabelMgr,"X");
			x.addFunctionalFeature(37, 226, "verb", -1, true);
			x.addFunctionalFeature(57, 304, "past-part", -1, true);
			x.addFunctionalFeature(83, 398, "perf", -1, true);
			this.lhs_pattern = x;
		}
		catch(Exception exception)
		{
			this.lhs_pattern = null;
			return false;
		}
		return true;
	}
	
	public boolean setRHSPattern()
	{
		try
		{
			DependencyNode x = new DependencyNode(this.lkbLabelMgr,"X");
			x.addFunctionalFeature(37, 226, "verb", -1, true);
			x.addFunctionalFeature(57, 296, "ind", -1, true);
			x.addFunctionalFeature(83, 398, "perf", -1, true);
			this.rhs_pattern = x;
		}
		catch(Exception exception)
		{
			this.rhs_pattern = null;
			return false;
		}
		return true;
	}

	public DependencyNode applyRHSPattern(DependencyNode parent)
	{
		try
		{
			// The parent argument is ignored. Without a stored match, matched is null, the call
			// throws and null is returned with errorMsg set.
			DependencyNode newX = this.matched;
			this.matched.addFunctionalFeature(37, 226, "verb", -1, true);
			this.matched.addFunctionalFeature(57, 296, "ind", -1, true);
			this.matched.addFunctionalFeature(83, 398, "perf", -1, true);
			newRHSvars.removeAllElements();
			return newX;
		}
		catch (Exception exception)
		{
			errorMsg = exception.toString();
		}
		return null;
	}
	
	public boolean matchLHSPattern(DependencyNode parent)
	{
		try
		{
			if(matchLHS_X_0(parent))
				return true;
			else
				return false;
		}
		catch(Exception exception)
		{
			errorMsg = exception.toString();
		}
		return false;
	}

	public boolean isReapplicable()
	{
		return false;
	}

	public boolean matchLHS_X_0(DependencyNode parent)
	{
		this.matched = null;
		
		if(parent==null)
			return false;
		try
		{
			// When the lexicon holds an entry named X, the node's label must be X; otherwise any
			// label passes.
			if(lexicon.getInstance("X")!=null && !parent.getLabel().equals("X"))
				 return false;
			
			// The empty then-branch means the test passed; only the else branch rejects.
			if(parent.hasFunctionalFeature(87, 413, -1, true)
					|| parent.hasFunctionalFeature(37, 226, -1, true))
			{}
			else
				return false;
			
			// Both past-part and perf must be present, and && means perf is only checked on
			// past-part nodes.
			if(parent.hasFunctionalFeature(57, 304, "past-part", -1, true)
					&& parent.hasFunctionalFeature(83, 398, "perf", -1, true)	)
			{}
			else
				return false;
			
			this.matched = parent;
			return true;
		}
		catch(Exception exception)
		{
			// Any exception during lookup is treated as no match.
			return false;
		}
		
	}
	public boolean satisfyLHSRootCategory(DependencyNode parent)
	{
		if(parent.hasFunctionalFeature(87, 413, -1, true)
				|| parent.hasFunctionalFeature(37, 226, -1, true))
			return true;
		else
			return false;
	}

	public boolean satisfyPreconditions(DependencyNode parent)
	{
		// No daughters or tense binding are needed; only a non-null root-category node passes.
		if(parent==null || parent.getDaughterCount()<0)
			return false;
		if(satisfyLHSRootCategory(parent))
			return true;
		else
			return false;
	}
}
