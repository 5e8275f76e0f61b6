/*
 * Rewrites a passive verb node in place. A node needs a root category, past-part, nil tense and
 * pass; it is then re-marked with ind mood and pres tense. setLHSPattern and setRHSPattern only
 * build template nodes labelled X for the before and after feature sets. matchLHS_X_0 does the
 * real test and stores the accepted node in matched. applyRHSPattern writes the new features onto
 * that same stored node, so a successful match must come before applying.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_tense_mood1 extends DSyntRule
{
	/**
	 * Node accepted by the last matchLHS_X_0 call and the node applyRHSPattern modifies. It is
	 * reset to null at the start of every match attempt.
	 */
	private DependencyNode matched;

	public DSyntRule_tense_mood1()
	{
		this(null,null,null);
	}
	
	public DSyntRule_tense_mood1(Environment environment, Lexicon lexicon, LKBLabelMgr mgr)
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
			// These template values are tested again in matchLHS_X_0, which also accepts the other
			// root-category feature in place of verb.
			x.addFunctionalFeature(37, 226, "verb", -1, true);
			x.addFunctionalFeature(57, 304, "past-part", -1, true);
			x.addFunctionalFeature(84, 405, "nil", -1, true);
			x.addFunctionalFeature(88, 417, "pass", -1, true);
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
			x.addFunctionalFeature(84, 401, "pres", -1, true);
			x.addFunctionalFeature(88, 417, "pass", -1, true);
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
			// The parent argument is ignored. If no match stored a node, matched is null and the
			// first call throws; the catch then records errorMsg and returns null.
			DependencyNode newX = this.matched;
			this.matched.addFunctionalFeature(37, 226, "verb", -1, true);
			this.matched.addFunctionalFeature(57, 296, "ind", -1, true);
			this.matched.addFunctionalFeature(84, 401, "pres", -1, true);
			this.matched.addFunctionalFeature(88, 417, "pass", -1, true);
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
			// When the lexicon holds an entry named X, the node's label must be X; with no such
			// entry, any label passes.
			if(lexicon.getInstance("X")!=null && !parent.getLabel().equals("X"))
				 return false;
			
			// Accepts either of the two root-category features, the same test
			// satisfyLHSRootCategory makes.
			if(!parent.hasFunctionalFeature(87, 413, -1, true)
					&& !parent.hasFunctionalFeature(37, 226, -1, true))
				return false;
			
			if(parent.hasFunctionalFeature(57, 304, "past-part", -1, true) == false)
				return false;
			
			
			if(parent.hasFunctionalFeature(84, 405, "nil", -1, true) == false)
				return false;
			
			if(parent.hasFunctionalFeature(88, 417, "pass", -1, true) == false)
				return false;
			
			
			this.matched = parent;
			return true;
		}
		catch(Exception exception)
		{
			// Any exception from the feature lookups counts as no match and leaves matched null.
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
		// Daughters are not required here, in line with getMinimumDaughters returning 0. Only a
		// non-null node of the root category passes.
		if(parent==null || parent.getDaughterCount()<0)
			return false;
		
		if(satisfyLHSRootCategory(parent))
			return true;
		else
			return false;
	}
}
