/*
 * Re-marks passive past-participle verb nodes with ind mood while keeping whatever tense value
 * they carry. satisfyPreconditions resets tenseId to -1, and matchLHS_X_0 binds tenseId from the
 * node's tense feature and stores the node in matchedNode. applyRHSPattern then writes ind, the
 * bound tense and pass back onto that stored node. This order is needed: tenseId is a plain int
 * field that starts at 0, so without the reset only a tense value id of 0 could match, and
 * applying without a match returns null.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_tense_mood2 extends DSyntRule
{

	private DependencyNode matchedNode;
	/**
	 * Tense value id bound during matching, with -1 meaning unbound. It persists across match
	 * calls until satisfyPreconditions resets it.
	 */
	private int tenseId;

	public DSyntRule_tense_mood2()
	{
		this(null,null,null);
	}
	
	public DSyntRule_tense_mood2(Environment environment, Lexicon lexicon, LKBLabelMgr mgr)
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
			// The tense slot holds the variable ?t with value id -1 rather than a fixed value, so
			// any bound tense fits.
			x.addFunctionalFeature(84, -1, "?t", -1, true);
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
			x.addFunctionalFeature(84, -1, "?t", -1, true);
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
			// parent is ignored. A null matchedNode makes the next call throw, so errorMsg is set
			// and null is returned.
			DependencyNode newX = this.matchedNode;
			
			this.matchedNode.addFunctionalFeature(37, 226, "verb", -1, true);
			this.matchedNode.addFunctionalFeature(57, 296, "ind", -1, true);
			
			// copies the tense value bound while matching
			this.matchedNode.addFunctionalFeature(84, tenseId, -1, true);
			
			this.matchedNode.addFunctionalFeature(88, 417, "pass", -1, true);
			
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
			if( !matchLHS_X_0(parent))
				return false;
			
			if(tenseId==-1) // no tense value was bound
				return false;
			else
				return true;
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
		matchedNode = null;
		
		if(parent==null)
			return false;
		
		try
		{
			if(lexicon.getInstance("X")!=null && !parent.getLabel().equals("X"))
				 return false;
			
			if(parent.hasFunctionalFeature(87, 413, -1, true)==false
					&& parent.hasFunctionalFeature(37, 226, -1, true)==false)
				return false;
			
			if(parent.hasFunctionalFeature(57, 304, "past-part", -1, true) == false)
				return false;
			
				
			// If the lookup yields null, getValueID throws and the catch returns false, so a node
			// with no tense feature never matches.
			Feature tense=parent.getFunctionalFeatureByName(84);
			if( tense.getValueID()==-1)
				return false;
			
			// binds the tense value, or checks it against the one already bound
			if((tenseId==-1) || tenseId==tense.getValueID()) 
			{
				// Example: with tenseId at -1, a node whose tense value id is 12 binds tenseId to
				// 12. A later node with id 15 is then rejected until the next reset.
				tenseId=tense.getValueID();
				
				// The pass check comes after tenseId is written, so a node that fails it still
				// leaves its tense value bound.
				if(parent.hasFunctionalFeature(88, 417, "pass", -1, true) == false)
					return false;
				
				matchedNode = parent;
				return true;
			}
			else
			{
				return false;
			}
		}
		catch(Exception exception)
		{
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
		// Clears the binding before each new candidate; this is the only place tenseId goes back
		// to -1.
		tenseId=-1;
		if(parent==null || parent.getDaughterCount()<0)
			return false;
		if(satisfyLHSRootCategory(parent))
			return true;
		else
			return false;
	}
}
