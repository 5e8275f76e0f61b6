/*
 * Orders an adverbial dependent before a coordinative dependent of the same root, following the
 * rule in the header comment. matchLHSPattern calls matchLHS_X_2, which walks the adverbial and
 * coordinative dependents, checks each candidate through matchLHS_X_1 and matchLHS_X_0, and leaves
 * the first matching pair in yNode and zNode. applyRHSPattern then orders that pair on the root,
 * so it depends on a successful match of the same node just before. No category or feature test
 * limits the root or either dependent; only labels, distinctness and sibling status are checked.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/*************************************************************************************************************************************************************
 *	Coordinated adjunct/clause placement.
 *	Rule:
 *		X & Y[adv>X] & Z[coord>X] 
 *		==>	Y < Z
 *		
 *************************************************************************************************************************************************************/

public class SSyntRule_82 extends SSyntRule 
{
	private DependencyNode		xNode,						// root
								yNode,						// adverbial
								zNode;						// coordinative

	
	/*************************************************************************************************************************************************************
	 *		CONSTRUCTOR
	 *************************************************************************************************************************************************************/
	public SSyntRule_82() { this(null,null,null); }
	
	public SSyntRule_82(Environment e, Lexicon l, LKBLabelMgr ll) 
	{
		super(e,l,ll);
		reapplicable = false;
	}
	
	/*************************************************************************************************************************************************************
	 *		ATTRIBUTES
	 *************************************************************************************************************************************************************/
	public int getMinimumDaughters() { return 2; }
	public boolean isReapplicable() { return false; }

	/*************************************************************************************************************************************************************
	 *		METHODS
	 *************************************************************************************************************************************************************/
	public boolean satisfyPreconditions(DependencyNode n)
	{
		if ((n != null) && (n.getDaughterCount() >= 2) && satisfyLHSRootCategory(n)) 
			return true;
		return false;
	}
	public boolean satisfyLHSRootCategory(DependencyNode n) 
	{
		// Every node passes, so satisfyPreconditions reduces to a null check and a test for at
		// least two daughters.
		return true;
	}

	public boolean matchLHSPattern(DependencyNode n) 
	{
		try
		{
			if (!matchLHS_X_2(n))
				return false;
			// Opposite preposed/postposed marks on the two nodes reject the match. The
			// sub-matchers catch their own exceptions, so this catch records only failures in the
			// mark checks.
			if ((yNode.isPreposed() && zNode.isPostposed()) || (yNode.isPostposed() && zNode.isPreposed()))
				return false;		// violation of user requirements
		} catch (Exception e) { errorMsg = e.toString(); return false; }
		
		return true;
	}
	
	public boolean matchLHS_X_0(DependencyNode n) 
	{
		try
		{
			zNode = null;
			if (n == null) return false;
			// When the lexicon defines Z, the label must match exactly. With no such instance, any
			// coordinative dependent qualifies.
			if ((lexicon.getInstance("Z") != null) && (!n.getLabel().equals("Z"))) return false;	//mandatory leaf
			zNode = n;
		} catch (Exception e) { return false; }

		return true;
	}

	public boolean matchLHS_X_1(DependencyNode n) 
	{
		try
		{
			yNode = null;
			if (n == null) return false;
			if ((lexicon.getInstance("Y") != null) && (!n.getLabel().equals("Y"))) return false;	//mandatory leaf
			yNode = n;
		} catch (Exception e) { return false; }

		return true;
	}
		
	public boolean matchLHS_X_2(DependencyNode n) 
	{
		try
		{
			xNode = null;
			if (n == null) return false;
			if (n.getDaughterCount() < 2) return false;
			// A root label is enforced only when the lexicon defines X.
			if ((lexicon.getInstance("X") != null) && (!n.getLabel().equals("X"))) return false;	//mandatory pattern		
			// Relation 10 is the adverbial relation and 25 the coordinative relation, as named in
			// setLHSPattern. With none of either, the rule cannot apply.
			Vector<DependencyNode> adv = n.getDependents(10);
			int a = adv.size();
			if (a == 0) return false;
			Vector<DependencyNode> coord = n.getDependents(25);
			int b = coord.size();
			if (b == 0) return false;
			boolean ok = false;
			// The nested search stops at the first pair that is distinct, not already positioned
			// siblings, and accepted by matchLHS_X_0. Example: with adverbials [a] and
			// coordinatives [a, c], j=0 fails because a is on both sides, and j=1 pairs a with c.
			for (int i = 0; (ok == false) && (i < a); i++)
			{
				DependencyNode adverb = adv.elementAt(i);
				if (matchLHS_X_1(adverb))
					for (int j = 0; (ok == false) && (j < b); j++)
					{
						DependencyNode coord2 = coord.elementAt(j);
						ok = (	(adverb != coord2) 									&&
								(!n.arePositionedSiblings(adverb,coord2)) 			&&
								matchLHS_X_0(coord2)																);
					}
			}
			if (!ok)
				return false;
			xNode = n;
		} catch (Exception e) { return false; }

		return true;
	}
	
	public boolean setLHSPattern() 
	{
		try
		{
			DependencyNode portion_0 = new DependencyNode(lkbLabelMgr,"Z");
			DependencyNode portion_1 = new DependencyNode(lkbLabelMgr,"Y");
			DependencyNode portion_2 = new DependencyNode(lkbLabelMgr,"X");
			portion_2.addDependent("adverbial",10,	portion_1);
			portion_2.addDependent("coordinative",25,portion_0);
			
			lhs_pattern = portion_2;
		} catch (Exception e) { lhs_pattern = null; return false; }

		return true;
	}

	public boolean setRHSPattern() 
	{
		try
		{
			DependencyNode portion_0 = new DependencyNode(lkbLabelMgr,"Z");
			DependencyNode portion_1 = new DependencyNode(lkbLabelMgr,"Y");
			portion_1.addDependent("<",44,portion_0);
			
			rhs_pattern = portion_1;
		} catch (Exception e) { rhs_pattern = null; return false; }

		return true;
	}
	public DependencyNode applyRHSPattern(DependencyNode n) 
	{
		try
		{
			// Puts Y before Z through the root's virtual ordering, using the fields set by
			// matchLHSPattern. A failure records the exception text and returns null instead of
			// the node.
			n.setVirtualOrdering(yNode,zNode,env);
			newRHSvars.removeAllElements();
		} catch (Exception e) { errorMsg = e.toString(); return null; } 
		
		return n;
	}
}
