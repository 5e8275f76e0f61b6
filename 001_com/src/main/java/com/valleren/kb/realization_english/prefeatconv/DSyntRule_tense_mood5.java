/*
 * Re-marks an infinitive verb node with ind mood when it has at least one dependent without the -
 * feature. matchLHS_X_1 tests the verb node and scans its dependents, calling matchLHS_X_0 on each
 * until one passes. The accepted verb goes into verbNode and the dependent into yNode.
 * applyRHSPattern adds ind to verbNode only and leaves the dependent untouched, so a successful
 * match must come before applying.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_tense_mood5 extends DSyntRule
{
	/**
	 * Verb node accepted by matchLHS_X_1, cleared at the start of each attempt; applyRHSPattern
	 * modifies it.
	 */
	private DependencyNode verbNode;
	/**
	 * Dependent last accepted by matchLHS_X_0, or null if the last dependent tried failed.
	 */
	private DependencyNode yNode;

	public DSyntRule_tense_mood5()
	{
		this(null,null,null);
	}
	
	public DSyntRule_tense_mood5(Environment environment, Lexicon lexicon, LKBLabelMgr mgr)
	{
		super(environment, lexicon, mgr);
		reapplicable = false;
	}
	
	public int getMinimumDaughters()
	{
		// One daughter is required because the pattern needs a Y dependent to exist.
		return 1;
	}

	public boolean setLHSPattern()
	{
		try
		{
			DependencyNode y = new DependencyNode(this.lkbLabelMgr,"Y");
			// Y's template carries the - feature with the flag false. matchLHS_X_0 accepts a
			// dependent only when it does not have the - feature.
			y.addFunctionalFeature(60, 310, "-", -1, false);
			
			DependencyNode x = new DependencyNode(this.lkbLabelMgr,"X");
			x.addFunctionalFeature(37, 226, "verb", -1, true);
			x.addFunctionalFeature(57, 300, "inf", -1, true);
			x.addDependent("I", 0, y);
		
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
			// The right-hand Y has no features; only X changes, gaining ind.
			DependencyNode y = new DependencyNode(this.lkbLabelMgr,"Y");
			
			DependencyNode x = new DependencyNode(this.lkbLabelMgr,"X");
			x.addFunctionalFeature(57, 296, "ind", -1, true);
			x.addDependent("I", 0, y);
			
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
			// The parent argument is ignored. Without a prior match, verbNode is null and the call
			// throws, leading to a null return.
			DependencyNode newX = this.verbNode;
			
			this.verbNode.addFunctionalFeature(57, 296, "ind", -1, true);
			
			this.newRHSvars.removeAllElements();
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
			// Matching starts from the verb; matchLHS_X_1 calls matchLHS_X_0 for the dependents.
			if(matchLHS_X_1(parent))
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

	public boolean matchLHS_X_0(DependencyNode y)
	{
		// Cleared on every call, so after a scan yNode holds the dependent that matched, or null.
		this.yNode = null;
		
		if(y==null)
			return false;
		
		try
		{
			// When the lexicon holds an entry named Y, the dependent's label must be Y; otherwise
			// any label passes.
			if(lexicon.getInstance("Y")!=null && !y.getLabel().equals("Y"))
				 return false;
			
			// Rejects a dependent carrying the - value; any other dependent passes.
			if(y.hasFunctionalFeature(60, 310, "-", -1, true))
				return false;
			
			this.yNode = y;
			return true;
		}
		catch(Exception exception)
		{
			return false;
		}
	}
	
	public boolean matchLHS_X_1(DependencyNode parent)
	{
		this.verbNode = null;
		
		// The daughter count is checked before any feature lookups, so a node without dependents
		// fails at once.
		if(parent==null || parent.getDaughterCount()<1)
			return false;
		
		try
		{
			if(lexicon.getInstance("X")!=null && !parent.getLabel().equals("X"))
				 return false;
			
			if(parent.hasFunctionalFeature(87, 413, -1, true)
					|| parent.hasFunctionalFeature(37, 226, -1, true))
			{}
			else
				return false;
			
			if(parent.hasFunctionalFeature(57, 300, "inf", -1, true))
			{}
			else
				return false;
			
			// Keeps one dependent from being matched twice within a scan. The loop stops at the
			// first success, so at most one entry is added, and the table is cleared after the
			// scan.
			Hashtable matchedDepTable = new Hashtable();
			
			boolean dependentFound=false;
			int dependentCount=0;
			int x=0;
			
			// looks for a dependent matching the Y pattern
			Vector dependents = parent.getDependents(0);
			// Example: with dependents A and B, where A carries - and B does not, A is rejected, B
			// matches, and the loop stops with yNode set to B.
			dependentCount=dependents.size();
			while(dependentFound==false && x<dependentCount)
			{
				DependencyNode dependent = (DependencyNode)dependents.elementAt(x++);
				if(matchedDepTable.get(dependent)==null && matchLHS_X_0(dependent))
				{
					matchedDepTable.put(dependent,dependent);
					dependentFound=true;
				}
			}
			matchedDepTable.clear();
			
			// If every dependent failed, verbNode stays null.
			if(dependentFound==false)
				return false;
			
			this.verbNode = parent;
			return true;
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
		// At least one daughter is required, in line with getMinimumDaughters, plus the root
		// category.
		if(parent==null || parent.getDaughterCount()<1)
			return false;
		
		if(satisfyLHSRootCategory(parent))
			return true;
		else
			return false;
	}
}
