/*
 * Implements a tree-rewriting rule. On a node X with feature 37 value 226 or feature 87 value 413,
 * it looks for a dependent Y reached by relation 43 that has feature 37 value 212 or 61 value 312,
 * feature 38 value "+", and a set value for feature 62. It then gives X feature 62 value "pl" and
 * places Y after its governor. Callers run satisfyPreconditions first, which clears the stored
 * feature-62 value, then matchLHSPattern, which stores X and Y in fields, and only then
 * applyRHSPattern, which edits those stored nodes.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_subjectiveConjunct extends SSyntRule
{

    private DependencyNode yNode, xNode;
    private int numberValueId;

    public boolean isReapplicable()
    {
        return false;
    }

    public boolean matchLHSPattern(DependencyNode d)
    {
        try
        {
            if(!matchLHS_X_1(d))  return false;
            if(numberValueId == -1)  return false;
            return true;
        }
        catch(Exception e)
        {
            errorMsg = e.toString();
            return false;
        }
    }
    
    public boolean matchLHS_X_0(DependencyNode d)
    {
        try
        {
            // Cleared first so a failed candidate never leaves an earlier Y behind.
            yNode = null;
            if(d == null)  return false;

            // The label must be exactly "Y" only when the lexicon defines an instance named "Y";
            // otherwise any label passes.
            if(lexicon.getInstance("Y") != null && !d.getLabel().equals("Y"))	return false;
			 
	    if(!d.hasFunctionalFeature(61, 312, -1, true) && !d.hasFunctionalFeature(37, 212, -1, true))	return false;

	    if(!d.hasFunctionalFeature(38, 233, "+", -1, true))	return false;

	    // Any exception from this lookup or from getValueID is caught below and counts as no
	    // match.
	    Feature f = d.getFunctionalFeatureByName(62);
	    int i = f.getValueID();
	    if(i == -1)	return false;
           
	    if(numberValueId != -1)	// a value was already bound by an earlier match
	    {
            	if(numberValueId != i)  
                    return false;
            }
            // The value is stored only on success, so a rejected candidate does not change it.
            numberValueId = i;
            yNode = d;
            return true;
        }
	catch(Exception e)
	{
            return false;
	}
    }

    public SSyntRule_subjectiveConjunct()
    {
	this(null, null, null);
    }

    
    public boolean setRHSPattern()
    {
        try
        {
            DependencyNode y = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode x = new DependencyNode(lkbLabelMgr, "X");
            x.addFunctionalFeature(62, 316, "pl", -1, true);
            // Describes the intended result: X with the "pl" value and Y as a dependent on the "<"
            // side, which applyRHSPattern reproduces by editing nodes directly.
            x.addDependent("<", 44, y);
            rhs_pattern = x;
            return true;
        }
        catch(Exception e)
        {
            rhs_pattern = null;
            return false;
        }
    }

    public boolean setLHSPattern()
    {
        try
        {
            DependencyNode y = new DependencyNode(lkbLabelMgr, "Y");
				y.addFunctionalFeature(37, 212, "noun", -1, true);
				y.addFunctionalFeature(38, 233, "+", -1, true);
				y.addFunctionalFeature(62, -1, "?n", -1, true);

            DependencyNode x = new DependencyNode(lkbLabelMgr, "X");
				x.addFunctionalFeature(37, 226, "verb", -1, true);
				x.addDependent("subjective", 43, y);
                lhs_pattern = x;
            return true;
        }
        catch(Exception e)
        {
            lhs_pattern = null;
            return false;
        }
    }

    public int getMinimumDaughters()
    {
	return 1;
    }

    public SSyntRule_subjectiveConjunct(Environment env, Lexicon lex, LKBLabelMgr lbm)
    {
	super(env, lex, lbm);
	reapplicable = false;
    }

    public boolean satisfyPreconditions(DependencyNode treenode)
    {
        // Resetting here means each tree node starts matching with no feature-62 value stored.
        numberValueId = -1;
	if(treenode == null)	return false;
        // Agrees with getMinimumDaughters, since the subject dependent must exist.
        if(treenode.getDaughterCount() < 1) return false;
	if(!satisfyLHSRootCategory(treenode))	return false;
	return true;
    }

    public boolean matchLHS_X_1(DependencyNode x)
    {
        try
        {
            xNode = null;
            if(x == null)  return false;

            if(x.getDaughterCount() < 1)  return false;

            if(lexicon.getInstance("X") != null && !x.getLabel().equals("X"))  return false;

            if(!x.hasFunctionalFeature(87, 413, -1, true) && !x.hasFunctionalFeature(37, 226, -1, true))
            return false;

            Hashtable set1 = new Hashtable();
            Vector daughters = x.getUnpositionedDependents(43);
            int size = daughters.size();
            int i;
            boolean matched = false;
            // The loop stops at the first relation-43 dependent that matchLHS_X_0 accepts, which
            // leaves yNode pointing at that dependent.
            for(i = 0 ; !matched && i < size ; )
            {
                DependencyNode y = (DependencyNode)daughters.elementAt(i++);
                if(set1.get(y) != null)  continue;
                else if(matchLHS_X_0(y))
                {
                    set1.put(y, y);
                    matched = true;
                }
            }
            set1.clear();
            if(!matched)  return false;

            xNode = x;
            return true;
        }
        catch(Exception e)
        {
            return false;
        }
    }
    /**
     * Uses the same root test as matchLHS_X_1, so satisfyPreconditions screens out roots that
     * could never match.
     */
    public boolean satisfyLHSRootCategory(DependencyNode x)
    {
		return x.hasFunctionalFeature(87, 413, -1, true) || x.hasFunctionalFeature(37, 226, -1, true);
    }
    

    public DependencyNode applyRHSPattern(DependencyNode root)
    {
        try
        {
            // Works on xNode and yNode from the last successful match, not on root, so it needs
            // matchLHSPattern to have returned true. Otherwise the null field throws, and the
            // catch returns null.
            xNode.addFunctionalFeature(62, 316, "pl", -1, true);

	    yNode.setPositionAfterGovernor();
            // No new nodes are created, so the list of new RHS variables is left empty.
            newRHSvars.removeAllElements();
            return root;
        }
	catch(Exception e)
	{
            errorMsg = e.toString();
            return null;
	}
    }
}
