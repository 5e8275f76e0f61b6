/*
 * Rewrites a dependency tree so that a numeral hanging under an O'CLOCK node becomes its
 * "modificative" dependent, and O'CLOCK gains the no-art feature. The numeral starts as an ATTR
 * dependent (relation code 6). matchLHSPattern runs matchLHS_X_1 on the candidate root, which
 * tries matchLHS_X_0 on each code-6 dependent; the two matchers record the matched nodes in
 * oClockNode and xNode. applyRHSPattern edits those recorded nodes in place, so it must follow a
 * successful match on the same instance. setLHSPattern and setRHSPattern build template trees of
 * the before and after shapes.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_23 extends GovPatternRule
{
	/**
	 * Root from the last successful matchLHS_X_1 call; each call resets it to null first.
	 */
	private DependencyNode oClockNode; 
	/**
	 * Numeral dependent from the last accepting matchLHS_X_0 call; each call clears it first.
	 */
	private DependencyNode xNode; 
	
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
			xNode = null;
			if(node == null) return false;
			// The label is compared only when the lexicon has an "X" entry; without one, any label
			// passes and the numeral feature alone decides.
			if(lexicon.getInstance("X") != null && !node.getLabel().equals("X"))
				return false;
			if(node.hasFunctionalFeature(37, 213, "numeral", -1, true) == false)
				return false;
			xNode = node;
			return true;}
		catch(Exception e)
		{	return false;
		}
	}
	
	/**
	 * Passes a null environment, lexicon and label manager; with a null lexicon every matcher call
	 * throws inside its try and returns false.
	 */
	public GovPatternRule_23()
	{	this(null, null, null);
	}
	
	public boolean setRHSPattern()
	{	try{
		DependencyNode X_0 = new DependencyNode(lkbLabelMgr, "X");
		DependencyNode O_CLOCK_0 = new DependencyNode(lkbLabelMgr, "O'CLOCK");
		// Uses the same feature and relation codes that applyRHSPattern writes onto the matched
		// node.
		O_CLOCK_0.addFunctionalFeature(31, 175, "no-art", -1, true);
		O_CLOCK_0.addDependent("modificative", 31, X_0);
		rhs_pattern = O_CLOCK_0;
		return true;}
		catch(Exception ex)
		{	rhs_pattern = null;
			return false;
		}
		}
	
	public boolean setLHSPattern()
	{	try{
		DependencyNode X_0 = new DependencyNode(lkbLabelMgr, "X");
		X_0.addFunctionalFeature(37, 213, "numeral", -1, true);
		DependencyNode O_CLOCK_0 = new DependencyNode(lkbLabelMgr, "O'CLOCK");
		O_CLOCK_0.addDependent("ATTR", 6, X_0);
		lhs_pattern = O_CLOCK_0;
		return true;}
		catch(Exception ex)
		{	lhs_pattern = null;
			return false;
		}
	}
	
	public int getMinimumDaughters()
	{	return 1;}
	
	public GovPatternRule_23(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr)
	{	super(environment, lexicon, lkbLabelMgr);
		reapplicable = false;
	}
	
	/**
	 * satisfyLHSRootCategory always returns true, so only a null node or one with no daughters is
	 * rejected, matching getMinimumDaughters.
	 */
	public boolean satisfyPreconditions(DependencyNode node)
	{	if(node == null || node.getDaughterCount() < 1 || satisfyLHSRootCategory(node) == false)
		{	return false;}
		return true;
	}
	
	public boolean matchLHS_X_1(DependencyNode node)
	{	try{
			this.oClockNode = null;
			if(node == null) return false;
			if(node.getDaughterCount() < 1) return false;
			if(lexicon.getInstance("O'CLOCK") != null && !node.getLabel().equals("O'CLOCK"))
				return false;
			Hashtable Xh = new Hashtable();
			Vector subTrees = node.getDependents(6);
			int len = subTrees.size(); boolean found = false; int i = 0;
			// stop at the first ATTR dependent that matches X
			while(!found && i < len)
			{	DependencyNode sub = (DependencyNode)subTrees.elementAt(i++);
				// The loop ends right after an accepting call, so xNode is left on this dependent;
				// another failing call would have cleared it.
				if(Xh.get(sub) == null && matchLHS_X_0(sub)){
					Xh.put(sub, sub);
					found = true;}
			}
			Xh.clear();
			if(!found) return false;
			this.oClockNode = node;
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
		DependencyNode retNod = oClockNode;

		// With no preceding match, oClockNode is null, this line throws, and the catch returns
		// null with errorMsg set.
		oClockNode.addFunctionalFeature(31, 175, "no-art", -1, true);
		// Moves the numeral from relation 6 to "modificative" (code 31), matching the
		// setRHSPattern template.
		oClockNode.removeDependent(xNode);
		oClockNode.addDependent("modificative", 31, xNode);
		// This rule creates no nodes, so the new-node list is left empty and the same root object
		// is returned, now modified.
		newRHSvars.removeAllElements();
		return retNod;}
		
		catch(Exception ex)
		{	errorMsg = (ex).toString();
			return null;
		}
	}
}
