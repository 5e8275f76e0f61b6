/*
 * Matches a root X with value 413 of feature 87 or value 226 of feature 37 and at least two
 * daughters. It then finds a completive1 dependent Y and a completive2 dependent Z whose feature
 * 37 value is 219, 226 or 225, and records a virtual ordering that puts Y before Z.
 * satisfyPreconditions must run before matchLHSPattern on each root, since it clears
 * matchedCategory, which matchLHS_X_0 checks. matchLHS_X_2 searches the pairs and leaves the
 * winner in yNode and zNode, which applyRHSPattern then reads.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

public class SSyntRule_secondNounThirdPrepVerbOrSubord extends SSyntRule
{
	private DependencyNode matchedX;
	/**
	 * Feature 37 value of the last accepted Z, or -1 when unset; a set value restricts later Z
	 * candidates to that same value.
	 */
	private int matchedCategory;
	/**
	 * Written during matching and read by matchLHSPattern and applyRHSPattern; when no pair
	 * matched they may be null or hold earlier candidates.
	 */
	private DependencyNode yNode;
	private DependencyNode zNode;

	public boolean satisfyPreconditions(DependencyNode rootNode)
	{
		this.matchedCategory = -1;
		if (rootNode == null)
			return false;
		// Two daughters are the least that can hold both Y and Z, matching getMinimumDaughters.
		if (rootNode.getDaughterCount() < 2)
			return false;
		if (!satisfyLHSRootCategory(rootNode))
			return false;
		return true;
	}

// Orders the completive2 dependent Z (category 219, 226 or 225) of X after
// the completive1 dependent Y of X, when Y and Z are not yet positioned siblings.

// match X(2)
	public boolean matchLHS_X_2(DependencyNode rootNode)
	{
		try
		{
		DependencyNode xCandidate;
		int i=0,j;
		int size1,size2;
		boolean found = false;
		DependencyNode yCandidate;
		DependencyNode zCandidate;
		Vector completive1Nodes;
		Vector completive2Nodes;
		
		this.matchedX = null;
		if (rootNode == null)
			return false;

		if (rootNode.getDaughterCount() < 2)
			return false;

		// The root label must be X only when the lexicon defines an instance named X.
		if (this.lexicon.getInstance("X") != null)
		{
			if (!rootNode.getLabel().equals("X"))
				return false;
		}

		if (!((rootNode.hasFunctionalFeature(87, 413, -1, true))||
			    (rootNode.hasFunctionalFeature(37, 226, -1, true))))
				return false;

		xCandidate = rootNode;


// select completive1 subarcs of X(2)

		completive1Nodes = xCandidate.getDependents(19);
		size1 = completive1Nodes.size();
		if (size1 == 0)
			return false;
			
// select completive2 subarcs of X(2)
		completive2Nodes = xCandidate.getDependents(20);
		size2 = completive2Nodes.size();
		if (size2 == 0)
			return false;
			
			// Nested search over both dependents vectors; the first Y and Z pair that passes
			// returns at once, so found never changes and earlier vector entries take priority.
			for (i=0,found=false; !found && i < size1; i++)
			{
                                yCandidate = (DependencyNode) completive1Nodes.elementAt(i);
				if (!matchLHS_X_1(yCandidate))
					continue;

				for (j=0,found=false; !found && j < size2; j++)
				{	zCandidate = (DependencyNode) completive2Nodes.elementAt(j);
					// The same node reached through both arcs is not paired with itself.
					if (yCandidate == zCandidate)
						continue;
					// Siblings already positioned are left alone.
					if (rootNode.arePositionedSiblings(yCandidate,zCandidate))
						continue;
					
					if (matchLHS_X_0(zCandidate)) 
					{
						this.matchedX = rootNode;
						return true;
					}
				}
			}
			
			return false;
		}
		catch(Exception e)
		{
			// Exceptions, including those from a null lexicon under the no-argument constructor,
			// end the search with no match.
			return false;
		}
	}

	public boolean matchLHSPattern(DependencyNode rootNode)
	{
		try
		{
			if (!matchLHS_X_2(rootNode))
				return false;
			// A pair with one node preposed and the other postposed is refused; matching marks or
			// no marks let it through.
			if (	(yNode.isPreposed() && zNode.isPostposed()) || 
				(yNode.isPostposed() && zNode.isPreposed())
			)
				return false;
			if (this.matchedCategory == -1)
				return false;

			return true;
		}
		catch (Exception e)
		{
			this.errorMsg = e.toString();
			return false;
		}
	}
	public boolean satisfyLHSRootCategory(DependencyNode rootNode)
	{
		if (	!(rootNode.hasFunctionalFeature(87, 413, -1, true)) &&
			!(rootNode.hasFunctionalFeature(37, 226, -1, true))
		)
			return false;
		return true;
	}
	public boolean setLHSPattern()
	{
		try
		{
			DependencyNode addedNode;

			// The pattern tree is X with Y on arc 19 and Z on arc 20; the local yNode hides the
			// field of the same name.
			addedNode = new DependencyNode(this.lkbLabelMgr, "Z");
			addedNode.addFunctionalFeature(37, -1, "?c={preposition%verb%subordinating_conj}", -1, true);

			DependencyNode yNode = new DependencyNode(this.lkbLabelMgr, "Y");
		
			DependencyNode xNode = new DependencyNode(this.lkbLabelMgr, "X");
			xNode.addFunctionalFeature(37, 226, "verb", -1, true);

			xNode.addDependent("completive1", 19, yNode);
			xNode.addDependent("completive2", 20, addedNode);

			this.lhs_pattern = xNode;
			return true;
		}
		catch(Exception e)
		{
			this.lhs_pattern = null;
			return false;
		}
	}

	public DependencyNode applyRHSPattern(DependencyNode rootNode)
	{
		try
		{
			// Y goes first, matching the RHS pattern where Y heads the < arc to Z; an exception
			// sets errorMsg and returns null.
			rootNode.setVirtualOrdering(yNode,zNode,this.env);
			this.newRHSvars.removeAllElements();
			return rootNode;
		}
		catch(Exception e)
		{
			this.errorMsg = e.toString();
			return null;
		}
	}
	
	public boolean matchLHS_X_0(DependencyNode zCandidate)
	{
		try
		{
			this.zNode = null;
			if (zCandidate == null)
				return false;

			if (this.lexicon.getInstance("Z") != null)
			{
				if (!zCandidate.getLabel().equals("Z"))
					return false;
			}
			Feature categoryFeature = zCandidate.getFunctionalFeatureByName(37);
			if (categoryFeature == null)
				return false;
			// Example: when matchedCategory is -1, a Z with value 225 passes and fixes
			// matchedCategory at 225, so a following Z with 219 is refused until
			// satisfyPreconditions runs again.
			if ((categoryFeature.getValueID() != 219) &&
			    (categoryFeature.getValueID() != 226) &&
				(categoryFeature.getValueID() != 225))
				return false;
			
			if (this.matchedCategory != -1)
			{
				if (this.matchedCategory != categoryFeature.getValueID())
					return false;
			}
			this.matchedCategory = categoryFeature.getValueID();
			this.zNode = zCandidate;
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}
	public boolean isReapplicable()
	{
		return false;
	}
	public int getMinimumDaughters()
	{
		return 2;
	}
	public SSyntRule_secondNounThirdPrepVerbOrSubord()
	{
		// All three collaborators are null, so each match method throws inside its try block and
		// reports false.
		this(null,null,null);
	}
	public boolean setRHSPattern()
	{
		try
		{
			// Y precedes Z
			DependencyNode rootNode = new DependencyNode(this.lkbLabelMgr, "Z");
			DependencyNode yNode = new DependencyNode(this.lkbLabelMgr, "Y");
			// Arc 44, labelled <, puts Z under Y; the local named rootNode is the Z node, not a
			// matched root.
			yNode.addDependent("<", 44,rootNode);
		
			this.rhs_pattern = yNode;
			return true;
		}
		catch(Exception e)
		{
			this.rhs_pattern = null;
			return false;
		}
	}
    public SSyntRule_secondNounThirdPrepVerbOrSubord(Environment env,Lexicon lexicon,LKBLabelMgr labelMgr)
    {
		super(env,lexicon,labelMgr);
		this.reapplicable = false;
    }

	public boolean matchLHS_X_1(DependencyNode yCandidate)
	{
		try
		{
			this.yNode = null;
			if (yCandidate == null)
				return false;

			if (this.lexicon.getInstance("Y") != null)
			{
				if (!yCandidate.getLabel().equals("Y"))
					return false;
			}

			// Y is accepted on its label alone, with no category test.
			this.yNode = yCandidate;
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}
}
