/*
 * Orders an adverbial dependent of a verbal root before one of its auxiliary dependents by
 * hand-matching the rule in the header comment. satisfyPreconditions screens the root and resets
 * the stored auxiliary form. matchLHSPattern then runs matchLHS_X_2, which pairs adverbial
 * candidates checked by matchLHS_X_1 with auxiliary candidates checked by matchLHS_X_0, and leaves
 * the winning pair in yNode and zNode. applyRHSPattern reads those fields to set a virtual
 * ordering on the root, so it must follow a successful match on the same node. setLHSPattern and
 * setRHSPattern only build pattern trees, and the matchers in this class never read them.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/*************************************************************************************************************************************************************
 *	Adverbial placement relative to an auxiliary.
 *	Rule:
 *		X[cat=verb,adv>Y,aux>Z] & Y[cat!=preposition] & Z[m={inf%pres-part%past-part}]
 *		==>	Y < Z
 *		
 *************************************************************************************************************************************************************/

public class SSyntRule_81 extends SSyntRule 
{
	private DependencyNode		xNode,						// root
								yNode,						// adverbial
								zNode;						// auxiliary
	/**
	 * This is reset to -1 only in satisfyPreconditions. matchLHS_X_0 rejects an auxiliary whose
	 * form differs from a value already stored, so a value left over from an earlier root blocks
	 * matches unless satisfyPreconditions runs first.
	 */
	private int					zValueId;					// form value of the matched auxiliary, -1 if none yet
	
	/*************************************************************************************************************************************************************
	 *		CONSTRUCTOR
	 *************************************************************************************************************************************************************/
	public SSyntRule_81() { this(null,null,null); }
	
	public SSyntRule_81(Environment e, Lexicon l, LKBLabelMgr ll) 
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
		zValueId = -1;
		// Two daughters are the fewest that can hold a distinct adverbial and auxiliary. The
		// category test uses the same two feature checks that matchLHS_X_2 repeats.
		if ((n != null) && (n.getDaughterCount() >= 2) && satisfyLHSRootCategory(n)) 
			return true;
		return false;
	}
	public boolean satisfyLHSRootCategory(DependencyNode n) 
	{
		return n.hasFunctionalFeature(87,413,-1,true)				||
				n.hasFunctionalFeature(37,226,-1,true);
	}

	public boolean matchLHSPattern(DependencyNode n) 
	{
		try
		{
			if (!matchLHS_X_2(n))
				return false;
			// A pair where one node is marked preposed and the other postposed is refused. Pairs
			// with matching or absent marks go through.
			if ((yNode.isPreposed() && zNode.isPostposed())	|| (yNode.isPostposed() && zNode.isPreposed()))
				return false;		// violation of user requirements
			if (zValueId == -1)
				return false;
		} catch (Exception e) { errorMsg = e.toString(); return false; }
		
		return true;
	}
	
	public boolean matchLHS_X_0(DependencyNode n) 
	{
		try
		{
			zNode = null;
			if (n == null) return false;
			// If the lexicon holds an instance named Z, the node's label must be exactly Z.
			// Otherwise any label passes.
			if ((lexicon.getInstance("Z") != null) && (!n.getLabel().equals("Z"))) return false;	//mandatory leaf
			Feature f = n.getFunctionalFeatureByName(57);
			if (f == null) return false;
			// Only these three value ids of feature 57 are accepted. A node lacking the feature
			// already failed at the null check above.
			if ((f.getValueID() != 300) && (f.getValueID() != 303) && (f.getValueID() != 304))
				return false;
			if ((zValueId != -1) && (zValueId != f.getValueID()))  return false;
			zValueId = f.getValueID();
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
			// Adverbials carrying either feature are refused. The LHS pattern records these same
			// features with a false final flag.
			if (n.hasFunctionalFeature(37,219,"preposition",-1,true) ||
				n.hasFunctionalFeature(81,392,"+",-1,true)) return false;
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
			if ((lexicon.getInstance("X") != null) && (!n.getLabel().equals("X"))) return false;	//mandatory pattern		
			if (!n.hasFunctionalFeature(87,413,-1,true) &&
				!n.hasFunctionalFeature(37,226,-1,true)) return false;
			// Relation 10 is the adverbial relation and relation 15 the auxiliary one, as labelled
			// in setLHSPattern. If either list is empty, the match ends.
			Vector<DependencyNode> adv = n.getDependents(10);
			int a = adv.size();
			if (a == 0) return false;
			Vector<DependencyNode> aux = n.getDependents(15);
			int b = aux.size();
			if (b == 0) return false;
			boolean ok = false;
			// The loops stop as soon as ok turns true, so yNode and zNode keep the pair that
			// matched. Example: with adverbials [a1, a2] and auxiliaries [x], a1 fails
			// matchLHS_X_1 and a2 passes; x holds feature 57 value 303, so zValueId becomes 303
			// and the result is Y=a2, Z=x.
			for (int i = 0; (ok == false) && (i < a); i++)
			{
				DependencyNode adverb = adv.elementAt(i);
				if (matchLHS_X_1(adverb))
					for (int j = 0; (ok == false) && (j < b); j++)
					{
						DependencyNode aux2 = aux.elementAt(j);
						// The short-circuit order matters: matchLHS_X_0 runs, and so writes zNode
						// and zValueId, only after the identity and sibling checks pass.
						ok = (	(adverb != aux2) 									&&
								(!n.arePositionedSiblings(adverb,aux2)) 			&&
								matchLHS_X_0(aux2)																);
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
			portion_0.addFunctionalFeature(57,-1,"?m={inf%pres-part%past-part}",-1,true);
			DependencyNode portion_1 = new DependencyNode(lkbLabelMgr,"Y");
			portion_1.addFunctionalFeature(37,219,"preposition",-1,false);
			portion_1.addFunctionalFeature(81,392,"+",-1,false);
			DependencyNode portion_2 = new DependencyNode(lkbLabelMgr,"X");
			portion_2.addFunctionalFeature(37,226,"verb",-1,true);
			portion_2.addDependent("adverbial",10,	portion_1);
			portion_2.addDependent("auxiliary",15,	portion_0);
			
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
			// This uses the nodes left by the last successful matchLHSPattern and then empties
			// newRHSvars. Any exception is stored in errorMsg and yields null instead of the node.
			n.setVirtualOrdering(yNode,zNode,env);
			newRHSvars.removeAllElements();
		} catch (Exception e) { errorMsg = e.toString(); return null; } 
		
		return n;
	}
}
