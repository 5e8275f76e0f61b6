/*
 * Orders one attributive dependent, whose feature 17 is from, from1, of, of1, via or via1, before
 * another attributive dependent of the same root, following the header rule. Here the root matcher
 * is matchLHS_X_1: it tests each attributive with matchLHS_X_0 for the Y side and each other
 * attributive with matchLHS_X_2 for the TO1 side. The first pair found is kept in yNode and
 * toNode, which applyRHSPattern then orders on the root, so applyRHSPattern relies on a prior
 * successful matchLHSPattern. No root category is required.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/*************************************************************************************************************************************************************
 *	Prepositional complement placement.
 *	Rule:
 *		X[attr>Y,attr>TO1] & Y[{from%from1%of%of1%via%via1}]
 *		==>	Y < TO1
 *		
 *************************************************************************************************************************************************************/

public class SSyntRule_84 extends SSyntRule 
{
	private DependencyNode		xNode,						// root
								yNode,						// attributive from/of/via
								toNode;						// attributive TO1
	
	/*************************************************************************************************************************************************************
	 *		CONSTRUCTOR
	 *************************************************************************************************************************************************************/
	public SSyntRule_84() { this(null,null,null); }
	
	public SSyntRule_84(Environment e, Lexicon l, LKBLabelMgr ll) 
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
		// Every root passes, so only the null and two-daughter checks in satisfyPreconditions
		// apply.
		return true;
	}

	public boolean matchLHSPattern(DependencyNode n) 
	{
		try
		{
			if (!matchLHS_X_1(n))
				return false;
			// A Y/TO1 pair with opposite preposed/postposed marks is refused.
			if ((yNode.isPreposed() && toNode.isPostposed()) || (yNode.isPostposed() && toNode.isPreposed()))
				return false;		// violation of user requirements
		} catch (Exception e) { errorMsg = e.toString(); return false; }
		
		return true;
	}
	
	public boolean matchLHS_X_0(DependencyNode n) 
	{
		try
		{
			yNode = null;
			if (n == null) return false;
			if ((lexicon.getInstance("Y") != null) && (!n.getLabel().equals("Y"))) return false;	//mandatory leaf
			boolean ok = false;
			// Six separate feature-17 tests cover the set written in setLHSPattern. A node
			// matching none of them is not accepted as Y.
			ok = n.hasFunctionalFeature(17,-1,"from",-1,true) ||
				 n.hasFunctionalFeature(17,-1,"from1",-1,true) ||
				 n.hasFunctionalFeature(17,-1,"of",-1,true) ||
				 n.hasFunctionalFeature(17,-1,"of1",-1,true) ||
				 n.hasFunctionalFeature(17,-1,"via",-1,true) ||
				 n.hasFunctionalFeature(17,-1,"via1",-1,true);
			if (!ok)
				return false;
			yNode = n;
		} catch (Exception e) { return false; }

		return true;
	}

	public boolean matchLHS_X_1(DependencyNode n) 
	{
		try
		{
			xNode = null;
			if (n == null) return false;
			if (n.getDaughterCount() < 2) return false;
			if ((lexicon.getInstance("X") != null) && (!n.getLabel().equals("X"))) return false;	//mandatory pattern		
			// Both candidate lists come from relation 14, the attributive relation. Y and TO1 are
			// therefore drawn from the same dependents and told apart only by the checks below.
			Vector<DependencyNode> attr = n.getDependents(14);
			int a = attr.size();
			if (a == 0) return false;
			Vector<DependencyNode> attr2 = n.getDependents(14);
			int b = attr2.size();
			if (b == 0) return false;
			boolean ok = false;
			for (int i = 0; (ok == false) && (i < a); i++)
			{
				DependencyNode portion_1 = attr.elementAt(i);
				if (matchLHS_X_0(portion_1))
					for (int j = 0; (ok == false) && (j < b); j++)
					{
						DependencyNode portion_2 = attr2.elementAt(j);
						// The identity test keeps a from/of/via node from pairing with itself.
						// Example: with attributives [p(of), q], p passes matchLHS_X_0 at i=0; j=0
						// fails because p==p, and j=1 pairs p with q, so yNode=p and toNode=q. If
						// the lexicon has a TO1 instance, q must also be labelled TO1.
						ok = (	(portion_1 != portion_2) 							&&
								(!n.arePositionedSiblings(portion_1,portion_2)) 	&&
								matchLHS_X_2(portion_2)																);
					}
			}
			if (!ok)
				return false;
			xNode = n;
		} catch (Exception e) { return false; }

		return true;
	}
		
	public boolean matchLHS_X_2(DependencyNode n) 
	{
		try
		{
			toNode = null;
			if (n == null) return false;
			// The TO1 side needs no feature. Its label is checked only when the lexicon defines
			// TO1.
			if ((lexicon.getInstance("TO1") != null) && (!n.getLabel().equals("TO1"))) return false;	//mandatory leaf
			toNode = n;
		} catch (Exception e) { return false; }

		return true;
	}
	
	public boolean setLHSPattern() 
	{
		try
		{
			DependencyNode portion_1 = new DependencyNode(lkbLabelMgr,"Y");
			// The braces list the six alternatives that matchLHS_X_0 tests one by one.
			portion_1.addFunctionalFeature(17,-1,"{from%from1%of%of1%via%via1}",-1,true);
			DependencyNode portion_2 = new DependencyNode(lkbLabelMgr,"TO1");
			DependencyNode portion_3 = new DependencyNode(lkbLabelMgr,"X");
			portion_3.addDependent("attributive",14,portion_1);
			portion_3.addDependent("attributive",14,portion_2);
			
			lhs_pattern = portion_3;
		} catch (Exception e) { lhs_pattern = null; return false; }

		return true;
	}

	public boolean setRHSPattern() 
	{
		try
		{
			DependencyNode portion_1 = new DependencyNode(lkbLabelMgr,"Y");
			DependencyNode portion_2 = new DependencyNode(lkbLabelMgr,"TO1");
			portion_1.addDependent("<",44,portion_2);
			
			rhs_pattern = portion_1;
		} catch (Exception e) { rhs_pattern = null; return false; }

		return true;
	}
	public DependencyNode applyRHSPattern(DependencyNode n) 
	{
		try
		{
			// Places yNode before toNode on the root. Clearing newRHSvars and returning null on an
			// exception follow the same pattern as SSyntRule_81 to SSyntRule_83.
			n.setVirtualOrdering(yNode,toNode,env);
			newRHSvars.removeAllElements();
		} catch (Exception e) { errorMsg = e.toString(); return null; } 
		
		return n;
	}
}
