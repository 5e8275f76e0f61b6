/*
 * Turns a PART node with an X2 dependent under relation code 1 into PART governing a new OF1 node
 * as "completive1" (code 19), with X2 moved under OF1 as "prepositional" (code 35). matchLHS_X_1
 * tests the root label, then offers each code-1 dependent to matchLHS_X_0 until one is accepted.
 * The matchers leave their results in rootNode and x2Node. applyRHSPattern reads those fields and
 * rewires the tree in place, so a successful match must come first. setLHSPattern and
 * setRHSPattern describe the same before and after shapes as template trees.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_25 extends GovPatternRule
{
	/**
	 * Holds the dependent accepted by the latest matchLHS_X_0 call, or null.
	 */
	private DependencyNode x2Node; 
	/**
	 * Holds the PART root once matchLHS_X_1 succeeds; reset to null at its start.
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
			// This label check is skipped when the lexicon lacks "X2", in which case any non-null
			// dependent matches.
			if(lexicon.getInstance("X2") != null && !node.getLabel().equals("X2"))
				return false;
			this.x2Node = node;
			return true;}
		catch(Exception e)
		{	return false;
		}
	}
	
	/**
	 * Delegates with all three collaborators null; the matchers then return false through their
	 * catch blocks.
	 */
	public GovPatternRule_25()
	{	this(null, null, null);
	}
	
	public boolean setRHSPattern()
	{	try{
		DependencyNode OF1_0 = new DependencyNode(lkbLabelMgr, "OF1");
		DependencyNode X2_0 = new DependencyNode(lkbLabelMgr, "X2");
		DependencyNode PART_0 = new DependencyNode(lkbLabelMgr, "PART");
		PART_0.addDependent("completive1", 19, OF1_0);
		OF1_0.addDependent("prepositional", 35, X2_0);
		rhs_pattern = PART_0;
		return true;}
		catch(Exception ex)
		{	rhs_pattern = null;
			return false;
		}
		}
	
	public boolean setLHSPattern()
	{	try{
		DependencyNode X2_0 = new DependencyNode(lkbLabelMgr, "X2");
		DependencyNode PART_0 = new DependencyNode(lkbLabelMgr, "PART");
		PART_0.addDependent("II", 1, X2_0);
		lhs_pattern = PART_0;
		return true;}
		catch(Exception ex)
		{	lhs_pattern = null;
			return false;
		}
	}
	
	public int getMinimumDaughters()
	{	return 1;}
	
	public GovPatternRule_25(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr)
	{	super(environment, lexicon, lkbLabelMgr);
		reapplicable = false;
	}
	
	/**
	 * The daughter-count test mirrors getMinimumDaughters returning 1, and the category check
	 * never rejects.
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
			// As with X2, the root label is enforced only when the lexicon defines "PART".
			if(lexicon.getInstance("PART") != null && !node.getLabel().equals("PART"))
				return false;
			Hashtable Xh = new Hashtable();
			Vector subTrees = node.getDependents(1);
			int len = subTrees.size(); boolean found = false; int i = 0;
			// stop at the first II dependent that matches X2
			while(!found && i < len)
			{	DependencyNode sub = (DependencyNode)subTrees.elementAt(i++);
				// Because x2Node is overwritten on every call, stopping at the first acceptance
				// keeps it on the matched dependent.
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
		// Example: PART -II-> X2 becomes PART -completive1-> OF1 -prepositional-> X2.
		DependencyNode OF1_0 = new DependencyNode(lkbLabelMgr, "OF1");
		DependencyNode retNod = rootNode;

		// If matching did not succeed beforehand, rootNode is null here, so the catch records
		// errorMsg and the method returns null.
		rootNode.removeDependent(x2Node);
		OF1_0.addDependent("prepositional", 35, x2Node);
		rootNode.addDependent("completive1", 19, OF1_0);
		// addDefaults is applied to OF1 only, and only after OF1 is attached to the root.
		lkbLabelMgr.addDefaults(lexicon, OF1_0, false);
		newRHSvars.removeAllElements();
		// The OF1 node is the sole entry reported as new for this application.
		newRHSvars.addElement(OF1_0);
		return retNod;}
		
		catch(Exception ex)
		{	errorMsg = (ex).toString();
			return null;
		}
	}
}
