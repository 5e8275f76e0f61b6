/*
 * Applies the same kind of rewrite to adverbs: an adverb root whose relation-6 ("ATTR") dependent
 * is also an adverb has that dependent reattached under relation 31 ("modificative"). Matching
 * checks the root first in matchLHS_X_1, then searches its dependents with matchLHS_X_0, storing
 * the bound nodes in xNode and yNode. applyRHSPattern rewires those nodes without looking at its
 * argument, so it must run after a successful match. Both root tests accept only category 198,
 * with no alternative feature.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_101 extends DSyntRule
 {

	/**
	 * Bound root; set only at the end of a successful matchLHS_X_1.
	 */
	private DependencyNode xNode;
	/**
	 * Bound dependent; reset to null at the start of every matchLHS_X_0 call.
	 */
	private DependencyNode yNode;
	
	public boolean isReapplicable() 
	{
		return false;
	}

	public boolean matchLHSPattern(DependencyNode rootNode)
	{
		try
		{
			if(! matchLHS_X_1(rootNode))
				return false;
			
			return true;
		}
		catch(Exception e)
		{
			this.errorMsg = e.toString();
			return false;
		}
	}

	public boolean matchLHS_X_0(DependencyNode dn)
	{
		try
		{
			yNode = null;
			
			if(dn == null) 
				return false;
			
			// The label test applies only when the lexicon has an instance named "Y"; otherwise
			// the label is ignored.
			if ((lexicon.getInstance("Y") != null) && (!dn.getLabel().equals("Y"))) 
				return false;
				
			if 
				(
					!dn.hasFunctionalFeature
						(
							37, // category
							198,
							"adverb", 
							-1,
							true
						)
				)
				return false;
				
			yNode = dn;
			
		}
		catch(Exception e)
		{
			return false;
		}
		
		return true;
		
	}

	public DSyntRule_101()
	{
		this(null, null, null);
	}

	public boolean setRHSPattern() {
		try {

			DependencyNode modificative_Node;
			DependencyNode parent_node;

			modificative_Node = new DependencyNode(lkbLabelMgr, "Y");

			parent_node = new DependencyNode(lkbLabelMgr, "X");

			parent_node.addDependent("modificative", 31, modificative_Node);

			rhs_pattern = parent_node;

		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
		return true;
	}

	public boolean setLHSPattern() {
		try {

			DependencyNode adverb_node, X_node;

			adverb_node = new DependencyNode(lkbLabelMgr,
					"Y");
			adverb_node.addFunctionalFeature
			(
				37, // category
				198,
				"adverb", 
				-1,
				true
			);

			X_node = new DependencyNode(lkbLabelMgr, "X");
			X_node.addFunctionalFeature
			(
				37, // category
				198,
				"adverb",
				-1,
				true
			);

			X_node.addDependent("ATTR", 6, adverb_node);

			lhs_pattern = X_node;

		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
		return true;
	}

	public int getMinimumDaughters()
	{
		return  1;
	}


	public DSyntRule_101(Environment env, Lexicon lex, LKBLabelMgr lblMgr)
	{
		super(env, lex, lblMgr);
		reapplicable = false; // multiple application on the same input should be prohibited
	}


	public boolean satisfyPreconditions(DependencyNode rootNode)
	{
		// Given a root node, this method is used to decide whether 
		// this node should be matched or not with this rule
		int dcount;

		if(rootNode != null)
		{	
			dcount = rootNode.getDaughterCount();
			// Screens roots before full matching: a root with no daughters cannot have the
			// required dependent.
			if (dcount < 1) return false;
			else if (!satisfyLHSRootCategory(rootNode)) return false;
			else return true;
		}
		else return false;
	}



  	
	public boolean matchLHS_X_1(DependencyNode dn)
	{
		try
		{
			xNode = null;
			
			if(dn == null) 
				return false;
		
			if(dn.getDaughterCount() < 1) 
				return false;
				
			if ((lexicon.getInstance("X") != null) && (!dn.getLabel().equals("X"))) 
				return false;

			// The root must carry category 198 ("adverb"). This uses the call form with the value
			// name, while satisfyLHSRootCategory passes only the number.
			if
			(
				!dn.hasFunctionalFeature
						( 
							37, // category
							198,
							"adverb", 
							-1,
							true
						)
			)      
				return false;

			Hashtable alreadyConsideredNodesTable = new Hashtable();
			DependencyNode dn1 = null;
			boolean match = false;
			Vector v = dn.getDependents(6);
			// Takes the first relation-6 dependent that matchLHS_X_0 accepts; for [a, b] where a
			// is not an adverb, a fails and clears yNode, then b is tried.
			for(int i = 0, n = v.size();!match && i < n;)
			{
				dn1 = (DependencyNode)v.elementAt(i++);
				if(alreadyConsideredNodesTable.get(dn1) != null) continue;
				match = matchLHS_X_0(dn1);
				if(match) alreadyConsideredNodesTable.put(dn1, dn1);
			}
			
			alreadyConsideredNodesTable.clear();
			if(!match) return false;
				
			
		}
		catch(Exception e)
		{
			return false;
		}
		
		xNode  = dn;
		return true;

	}
	
	public boolean satisfyLHSRootCategory(DependencyNode rootNode)
	{
		// Given a root node, this method determines if its category is equal 
		// to the LHS root category;  adverb category
		if 
		( 
			!rootNode.hasFunctionalFeature
			    (
				37, // category 
				198,
				-1,
				true
			    )
		  
		) 
		return false;
		
		return true;

	}
	/**
	 * Detaches the bound Y from X and reattaches it under relation 31; an exception records
	 * errorMsg and returns null instead of a node.
	 */
	public DependencyNode applyRHSPattern(DependencyNode rootNode)
	{
		DependencyNode resultNode;

		try
		{
			resultNode = xNode;

			// Remove edges
			xNode.removeDependent(yNode);

			// Add new edges
			xNode.addDependent("modificative", 31, yNode);

			// No new nodes are introduced, so the list of new right-hand-side variables is
			// emptied.
			newRHSvars.removeAllElements();
			
		}
		catch (Exception e)
		{
			errorMsg = e.toString();
			return null;
		}

		return resultNode;
	}
}
