/*
 * Rewrites a PARTICIPATE node whose X2 dependent sits under relation code 1 ("II" in the LHS
 * template), so that X2 is reached through a new IN1 node. PARTICIPATE takes IN1 as "completive1"
 * (code 19), and IN1 takes X2 as "prepositional" (code 35). matchLHS_X_1 checks the root and scans
 * its code-1 dependents with matchLHS_X_0, storing the root in rootNode and the dependent in
 * x2Node. applyRHSPattern relies on those fields, so it must run after a successful match on the
 * same instance. It reports the IN1 node it creates through newRHSvars.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_24 extends GovPatternRule
{
	/**
	 * Dependent accepted by the last matchLHS_X_0 call; cleared at the start of each call.
	 */
	private DependencyNode x2Node; 
	/**
	 * PARTICIPATE root from the last successful matchLHS_X_1 call, or null after a failed one.
	 */
	private DependencyNode rootNode; 
	
	public boolean isReapplicable()
	{		return false;
	}
	
	public boolean matchLHSPattern(DependencyNode node)
	{	try{
		if(!matchLHS_X_1(node))
			return false;
		return true;}
		catch(Exception e)
		{	errorMsg = (e).toString();
			return false;
		}
	}
	
	public boolean matchLHS_X_0(DependencyNode node)
	{	try{
			this.x2Node = null;
			if(node == null) return false;
			// The label is the only test on the dependent, so when the lexicon has no "X2" entry,
			// the first code-1 dependent is always accepted.
			if(lexicon.getInstance("X2") != null && !node.getLabel().equals("X2"))
				return false;
			this.x2Node = node;
			return true;}
		catch(Exception e)
		{	return false;
		}
	}
	
	/**
	 * With the null lexicon passed on here, every matcher call ends in its catch and returns
	 * false.
	 */
	public GovPatternRule_24()
	{	this(null, null, null);
	}
	
	public boolean setRHSPattern()
	{	try{
		DependencyNode X2_0 = new DependencyNode(lkbLabelMgr, "X2");
		DependencyNode IN1_0 = new DependencyNode(lkbLabelMgr, "IN1");
		DependencyNode PARTICIPATE_0 = new DependencyNode(lkbLabelMgr, "PARTICIPATE");
		PARTICIPATE_0.addDependent("completive1", 19, IN1_0);
		IN1_0.addDependent("prepositional", 35, X2_0);
		rhs_pattern = PARTICIPATE_0;
		return true;}
		catch(Exception ex)
		{	rhs_pattern = null;
			return false;
		}
		}
	
	public boolean setLHSPattern()
	{	try{
		DependencyNode X2_0 = new DependencyNode(lkbLabelMgr, "X2");
		DependencyNode PARTICIPATE_0 = new DependencyNode(lkbLabelMgr, "PARTICIPATE");
		PARTICIPATE_0.addDependent("II", 1, X2_0);
		lhs_pattern = PARTICIPATE_0;
		return true;}
		catch(Exception ex)
		{	lhs_pattern = null;
			return false;
		}
	}
	
	public int getMinimumDaughters()
	{	return 1;}
	
	public GovPatternRule_24(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr)
	{	super(environment, lexicon, lkbLabelMgr);
		reapplicable = false;
	}
	
	/**
	 * Since satisfyLHSRootCategory returns true, this fails only on a null node or one with no
	 * daughters.
	 */
	public boolean satisfyPreconditions(DependencyNode node)
	{	if(node == null || node.getDaughterCount() < 1 || satisfyLHSRootCategory(node) == false)
		{	return false;}
		return true;
	}
	
	public boolean matchLHS_X_1(DependencyNode node)
	{	try{
			this.rootNode = null;
			if(node == null) return false;
			if(node.getDaughterCount() < 1) return false;
			if(lexicon.getInstance("PARTICIPATE") != null && !node.getLabel().equals("PARTICIPATE"))
				return false;
			Hashtable Xh = new Hashtable();
			Vector subTrees = node.getDependents(1);
			int len = subTrees.size(); boolean found = false; int i = 0;
			// stop at the first II dependent that matches X2
			while(!found && i < len)
			{	DependencyNode sub = (DependencyNode)subTrees.elementAt(i++);
				// Ending at the first acceptance leaves x2Node pointing at this dependent for
				// applyRHSPattern.
				if(Xh.get(sub) == null && matchLHS_X_0(sub)){
					Xh.put(sub, sub);
					found = true;}
			}
			Xh.clear();
			if(!found) return false;
			this.rootNode = node;
			return true;}
		catch(Exception e)
		{	return false;
		}
	
	}
	
	public boolean satisfyLHSRootCategory(DependencyNode node)
	{	return true;
	}
	
	public DependencyNode applyRHSPattern(DependencyNode node)
	{	try{
		// Example: PARTICIPATE -II-> X2 becomes PARTICIPATE -completive1-> IN1 -prepositional->
		// X2, with IN1 built fresh on every call.
		DependencyNode IN1_0 = new DependencyNode(lkbLabelMgr, "IN1");
		DependencyNode retNod = rootNode;

		// Without a prior match, rootNode is null, this throws, the unattached IN1 is dropped, and
		// null is returned with errorMsg set.
		rootNode.removeDependent(x2Node);
		IN1_0.addDependent("prepositional", 35, x2Node);
		rootNode.addDependent("completive1", 19, IN1_0);
		// Only the newly created IN1 goes to addDefaults, after it has been linked into the tree;
		// the matched nodes already existed.
		lkbLabelMgr.addDefaults(lexicon, IN1_0, false);
		newRHSvars.removeAllElements();
		// The list ends with exactly one element: the IN1 node created by this call.
		newRHSvars.addElement(IN1_0);
		return retNod;}
		
		catch(Exception ex)
		{	errorMsg = (ex).toString();
			return null;
		}
	}
}
