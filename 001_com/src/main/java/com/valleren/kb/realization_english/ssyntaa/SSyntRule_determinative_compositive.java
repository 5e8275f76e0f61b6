/*
 * Rewrite rule for a dependency tree. It matches a root X that has a determinative dependent Y and
 * a compositive dependent Z which are not on opposite sides of X, and then sets a virtual ordering
 * of the pair on the root. satisfyPreconditions filters roots, and matchLHSPattern runs
 * matchLHS_X_2, which records the nodes in the matched fields. applyRHSPattern reads those fields,
 * so it must follow a successful match. The pattern trees X(determinative-> Y, compositive-> Z)
 * and Y(< Z) are stored by the setters, but the matching code tests nodes directly.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

public class SSyntRule_determinative_compositive extends SSyntRule  {
    /**
     * Only written once the full match succeeds, and cleared at the start of each attempt.
     */
    private DependencyNode matchedX;
    /**
     * Y and Z from the last match. Each is nulled before its helper tests a node, so after a
     * failure these may be null or stale.
     */
    private DependencyNode matchedY;
    private DependencyNode matchedZ;

    /**
     * Rejects a null root, a root with fewer than two daughters, or a root category that
     * satisfyLHSRootCategory refuses.
     */
    public boolean satisfyPreconditions(DependencyNode root) {
    // root is the root of tree->subtree
	if(root!=null && root.getDaughterCount() >= this.getMinimumDaughters()) {
	    if (satisfyLHSRootCategory(root)) return true;
	}
	return false;

    }


    /**
     * One daughter is needed for Y and one for Z.
     */
    public int getMinimumDaughters() {
	return 2;
    }


    public boolean isReapplicable() {
	return false;
    }



    public SSyntRule_determinative_compositive()
    {
	this(null, null, null);
    }

    public SSyntRule_determinative_compositive(Environment envt, Lexicon lex, LKBLabelMgr lkbLabelMgr)
    {
	super(envt, lex, lkbLabelMgr);
	this.reapplicable = false;
    }

   public boolean matchLHSPattern(DependencyNode root)
    {
	//subtree is pointed by root
	try
	{
	    boolean lhsMatch = false;
			lhsMatch = matchLHS_X_2(root); //root is matched by X
			if (lhsMatch == false) return false;

			// A determinative dependent and a compositive dependent on opposite sides of X block
			// the rule. Unflagged positions pass.
			if( (matchedY.isPreposed() && matchedZ.isPostposed())
			  ||(matchedY.isPostposed() && matchedZ.isPreposed()))
					return false;
		return true;
	}
	catch (Exception e)
	{
	    this.errorMsg = e.toString();
	    return false;
   	}
  }

  public DependencyNode applyRHSPattern(DependencyNode root)
    {
	try
	{
		// Uses matchedY and matchedZ from the preceding match. On success it empties newRHSvars
		// and returns the same root. On an exception it returns null and sets errorMsg.
		root.setVirtualOrdering(matchedY, matchedZ, this.env);
   		this.newRHSvars.removeAllElements();
		return root;
	}
	catch (Exception e)
	{
	    this.errorMsg = e.toString();
		return null;
	}
    }

    public boolean setLHSPattern()
    {
	//X(determinative-> Y, compositive-> Z)
	try
	{
	    DependencyNode nodeZ = new DependencyNode(this.lkbLabelMgr, "Z");
    	    DependencyNode nodeY = new DependencyNode(this.lkbLabelMgr, "Y");
    	    DependencyNode nodeX = new DependencyNode(this.lkbLabelMgr, "X");
    	    // Pair 37/212 is one of the two root pairs that satisfyLHSRootCategory accepts.
    	    nodeX.addFunctionalFeature(37, 212, "noun", -1, true);
    	    // Relation ids 27 and 22 are the ones matchLHS_X_2 uses to fetch the Y and Z
    	    // candidates.
    	    nodeX.addDependent("determinative", 27, nodeY);
    	    nodeX.addDependent("compositive",  22, nodeZ);
    	    this.lhs_pattern = nodeX;
	    return true;
	}
	catch (Exception e)
	{
		this.lhs_pattern = null;
		return false;
	}
    }

    public boolean setRHSPattern()
    {
	//Y(<-- Z)
	try
	{
	    DependencyNode nodeZ = new DependencyNode(this.lkbLabelMgr, "Z");
    	    DependencyNode nodeY = new DependencyNode(this.lkbLabelMgr, "Y");
    	    // The "<" relation with id 44 links Y to Z in the result pattern.
    	    nodeY.addDependent("<",  44, nodeZ);
    	    this.rhs_pattern = nodeY;
	    return true;
	}
	catch (Exception e)
	{
		this.rhs_pattern = null;
		return false;
	}
    }

    public boolean satisfyLHSRootCategory(DependencyNode node)
    {
    	// Accepts 61/312 or 37/212, and the same test reappears in matchLHS_X_2.
    	if((node.hasFunctionalFeature(61, 312, -1, true))
           || (node.hasFunctionalFeature(37, 212, -1, true)))
			return true;
	else return false;
    }

    /**
     * Takes each determinative dependent in order as Y and pairs it with the first compositive
     * dependent that passes. Example: with determinative [D] and compositive [C1, C2], D becomes
     * Y. C1 becomes Z unless arePositionedSiblings(D, C1) is true, in which case C2 is tried. If
     * neither passes, the result is false.
     */
    public boolean matchLHS_X_2(DependencyNode otherNodeX)
    {
	try
	{
		Vector existingDeps = null;
		Vector deps0 = null;
		int k = 0;
		int i = 0;
		matchedX = null;
		String nodeName = null;
		if (otherNodeX == null) return false;

		//not a terminal node
		if (otherNodeX.getDaughterCount() < getMinimumDaughters())
		{
			 return false;
		}
		// The label is checked only when the lexicon holds an entry named "X".
		if (this.lexicon.getInstance("X")!=null)
		{
			nodeName = otherNodeX.getLabel();
			if (!nodeName.equals("X")) return false;
		}
		if ((otherNodeX.hasFunctionalFeature(61, 312, -1, true))
             || (otherNodeX.hasFunctionalFeature(37, 212, -1, true)))
		{
			deps0 = otherNodeX.getDependents(27);
			k=deps0.size();
			if (k==0) return false;
			// Z candidates come only from relation-22 dependents. The identity check below matters
			// only if one node appears in both lists.
			existingDeps = otherNodeX.getDependents(22); //has compositive
			int m=existingDeps.size();
			if (m==0) return false;
			i=0;
			boolean matched = false;
			while ((!matched) && (i<k))
			{

				DependencyNode nodeY = (DependencyNode)deps0.get(i);
				// A Y that finds no Z is replaced by the next candidate, and matchedY is
				// overwritten.
				i++;
				if (matchLHS_X_1(nodeY)) //matchedY is Y
				{
					int j=0;
					while ((!matched) && j<m) //check if other existing dependents is Z
					{
						DependencyNode nodeZ = (DependencyNode)existingDeps.get(j);
						j++;
						if (nodeY==nodeZ) continue;
						// Skips pairs that the root reports as already positioned siblings.
						if (otherNodeX.arePositionedSiblings(nodeY, nodeZ)) continue;
						matched = matchLHS_X_0(nodeZ);
					}
				}
			}
			if(!matched) return false;
		}
		else return false;
		matchedX = otherNodeX;
		return true;
	}
	catch (Exception e)
	{
		// Exceptions count as no match here and do not set errorMsg.
		return false;
	}
    }

    /**
     * Y has no feature test, so any non-null node passes unless the optional label check rejects
     * it.
     */
    public boolean matchLHS_X_1(DependencyNode otherNodeY)
    {
	try
	{
		matchedY = null;
		String nodeName = null;
		if (otherNodeY == null) return false;
		if (this.lexicon.getInstance("Y")!=null)
		{
			nodeName = otherNodeY.getLabel();
			if (!nodeName.equals("Y")) return false;
		}
		matchedY = otherNodeY;
		return true;
	}
	catch (Exception e)
	{
		return false;
	}
    }

    public boolean matchLHS_X_0(DependencyNode otherNodeZ)
    {
	try
	{
		matchedZ = null;
		String nodeName = null;
		if (otherNodeZ == null) return false;
		if (this.lexicon.getInstance("Z")!=null)
		{
			nodeName = otherNodeZ.getLabel();
			if (!nodeName.equals("Z")) return false;
		}
		matchedZ = otherNodeZ;
		return true;
	}
	catch (Exception e)
	{
		return false;
	}
    }

}
