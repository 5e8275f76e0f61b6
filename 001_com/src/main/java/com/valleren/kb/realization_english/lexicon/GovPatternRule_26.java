/*
 * Restructures a PLAY node whose X2 dependent is attached with relation code 1 ("II" in the LHS
 * template). After the rewrite, a new WITH1 node is the "completive1" (code 19) dependent of PLAY
 * and holds X2 as its "prepositional" (code 35) dependent. Matching runs top-down: matchLHS_X_1
 * checks PLAY and its daughter count, then hands code-1 dependents one by one to matchLHS_X_0. The
 * matched root and dependent are kept in rootNode and x2Node, which applyRHSPattern reads. The
 * rule therefore works only as match followed by apply on the same object. The two setters build
 * the corresponding template trees.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_26 extends GovPatternRule
{
	/**
	 * Last dependent accepted by matchLHS_X_0; null before a match or after a rejecting call.
	 */
	private DependencyNode x2Node; 
	/**
	 * PLAY node found by the last successful matchLHS_X_1 call.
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
			// When the lexicon has no "X2" entry, nothing about the dependent is checked, so the
			// first non-null code-1 dependent is taken.
			if(lexicon.getInstance("X2") != null && !node.getLabel().equals("X2"))
				return false;
			this.x2Node = node;
			return true;}
		catch(Exception e)
		{	return false;
		}
	}
	
	/**
	 * All collaborators are null here, so every later match attempt ends in a caught exception and
	 * returns false.
	 */
	public GovPatternRule_26()
	{	this(null, null, null);
	}
	
	public boolean setRHSPattern()
	{	try{
		DependencyNode X2_0 = new DependencyNode(lkbLabelMgr, "X2");
		DependencyNode WITH1_0 = new DependencyNode(lkbLabelMgr, "WITH1");
		DependencyNode PLAY_0 = new DependencyNode(lkbLabelMgr, "PLAY");
		PLAY_0.addDependent("completive1", 19, WITH1_0);
		WITH1_0.addDependent("prepositional", 35, X2_0);
		rhs_pattern = PLAY_0;
		return true;}
		catch(Exception ex)
		{	rhs_pattern = null;
			return false;
		}
		}
	
	public boolean setLHSPattern()
	{	try{
		DependencyNode X2_0 = new DependencyNode(lkbLabelMgr, "X2");
		DependencyNode PLAY_0 = new DependencyNode(lkbLabelMgr, "PLAY");
		PLAY_0.addDependent("II", 1, X2_0);
		lhs_pattern = PLAY_0;
		return true;}
		catch(Exception ex)
		{	lhs_pattern = null;
			return false;
		}
	}
	
	public int getMinimumDaughters()
	{	return 1;}
	
	public GovPatternRule_26(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr)
	{	super(environment, lexicon, lkbLabelMgr);
		reapplicable = false;
	}
	
	/**
	 * Only a null node or a node without daughters fails, because satisfyLHSRootCategory always
	 * returns true.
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
			// The PLAY label is required only if the lexicon has that entry.
			if(lexicon.getInstance("PLAY") != null && !node.getLabel().equals("PLAY"))
				return false;
			Hashtable Xh = new Hashtable();
			Vector subTrees = node.getDependents(1);
			int len = subTrees.size(); boolean found = false; int i = 0;
			// stop at the first II dependent that matches X2
			while(!found && i < len)
			{	DependencyNode sub = (DependencyNode)subTrees.elementAt(i++);
				// Each call resets x2Node, so ending the loop at the first acceptance is what
				// leaves it set for applyRHSPattern.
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
		// Example: PLAY -II-> X2 becomes PLAY -completive1-> WITH1 -prepositional-> X2; WITH1 is a
		// new node on each call.
		DependencyNode WITH1_0 = new DependencyNode(lkbLabelMgr, "WITH1");
		DependencyNode retNod = rootNode;

		// A missing prior match leaves rootNode null, so this throws and the method returns null
		// with errorMsg set.
		rootNode.removeDependent(x2Node);
		WITH1_0.addDependent("prepositional", 35, x2Node);
		rootNode.addDependent("completive1", 19, WITH1_0);
		// Defaults are requested for the new WITH1 node alone, once it is linked under the root.
		lkbLabelMgr.addDefaults(lexicon, WITH1_0, false);
		newRHSvars.removeAllElements();
		// newRHSvars is cleared and then holds just the WITH1 node built in this call.
		newRHSvars.addElement(WITH1_0);
		return retNod;}
		
		catch(Exception ex)
		{	errorMsg = (ex).toString();
			return null;
		}
	}
}
