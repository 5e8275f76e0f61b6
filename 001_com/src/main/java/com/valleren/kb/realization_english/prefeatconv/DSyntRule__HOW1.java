/*
 * Rewrites a node whose feature 17 is "how" and whose feature 37 holds "adverb" under code 198 by
 * adding "HOW1" to feature 17. matchLHSPattern delegates to matchLHS_X_0, which stores the
 * accepted node in field l. applyRHSPattern then adds the feature to that stored node and returns
 * it, so a match must come first. satisfyPreconditions filters on code 198 alone. setLHSPattern
 * and setRHSPattern build template nodes mirroring the test and the rewrite, and the rule is not
 * reapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__HOW1 extends DSyntRule
{
    /**
     * Bound only by a successful match and reset at each attempt, so applyRHSPattern sees no stale
     * node.
     */
    private DependencyNode l;					  //node at variable X_0 in LHS_PATTERN

    public boolean matchLHS_X_0(DependencyNode n)
    {		
        try
        {
            l = null;
            if (n == null) return false;
            // "W" is enforced as the label only when the lexicon holds an instance with that name.
            if (lexicon.getInstance("W") != null)
            {
                if (!n.getLabel().equals("W")) return false;
            }
            // Both the word and the category string with its code must be present; exceptions are
            // treated as no match.
            if (!(n.hasFunctionalFeature(17,-1,"how",-1,true /*featureNodeIsInDomain*/))) return false;
            if (!(n.hasFunctionalFeature(37,198,"adverb",-1,true))) return false;
            l = n;
            return true;
            
        } catch (Exception e)
        { return false;}
    }

	/**
	 * Looks at code 198 on feature 37 with no string comparison; r must be non-null.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode r)
    {
        if (!(r.hasFunctionalFeature(37,198,-1,true /*featureNodeIsInDomain*/))) return false;
        
		return true;
    }
	
/**
    Constructor.
    @param anEnv
            the environment in which the system is run. Provides access to all major components of the other components.
    @param aLex
            the lexicon containing all lexical entries.
    @param aLkbLabelMgr
            the lkbLabelMgr that uses this object.
 */

    public DSyntRule__HOW1(Environment anEnv, Lexicon aLex,
                                     LKBLabelMgr aLkbLabelMgr)
    {
        super(anEnv, aLex, aLkbLabelMgr);
        // The rule applies at most once, matching isReapplicable.
        reapplicable = false;
    }

    public int getMinimumDaughters()
    {
        return 0;
    }


    /**
     * Builds the template from the same two features that matchLHS_X_0 checks; any exception nulls
     * the pattern and returns false.
     */
    public boolean setLHSPattern()
    {	boolean err = false;
        try
        {
            DependencyNode a_n1 = null;
            a_n1 = new DependencyNode(lkbLabelMgr,"W");
            a_n1.addFunctionalFeature(17,-1,"how",-1,true /*featureNodeIsInDomain*/);
            a_n1.addFunctionalFeature(37,198,"adverb",-1,true /*featureNodeIsInDomain*/);
            lhs_pattern = a_n1;

        } catch (Exception e) { err = true;}
        if (err)
        {
            lhs_pattern = null;
            return false;
        }
        return true;
    }

    public boolean satisfyPreconditions(DependencyNode r)
    {
        // Null must be rejected before satisfyLHSRootCategory dereferences r.
        if (r == null) return false;
        if (r.getDaughterCount() < 0) return false;
        if (!satisfyLHSRootCategory(r)) return false;
        return true;
    }

    /**
     * Chains to the main constructor with null environment, lexicon and label manager.
     */
    public DSyntRule__HOW1()
    {
        this(null, null, null);
    }

    /**
     * Result template with the new feature 17 value only.
     */
    public boolean setRHSPattern()
    {	boolean err = false;
        try
        {
            DependencyNode a_n = null;
            DependencyNode n = null;
            a_n = new DependencyNode(lkbLabelMgr,"W");
            n = a_n;
            n.addFunctionalFeature(17,-1,"HOW1",-1,true /*featureNodeIsInDomain*/);
            rhs_pattern = a_n;

        } catch (Exception e) {err = true; }
        if (err)
        {
            rhs_pattern = null;
            return false;
        }
        return true;
    }

    /**
     * Acts on l, not r; e.g. a node with 17="how" and 37="adverb" is given 17="HOW1". If no match
     * came first, l is null, the exception is caught and null returned.
     */
    public DependencyNode applyRHSPattern(DependencyNode r)
    {
        try
        {
            DependencyNode rhs0 = l;
            l.addFunctionalFeature(17,-1,"HOW1",-1,true /*featureNodeIsInDomain*/);
            // No right-hand-side variables are bound, so the list is cleared.
            newRHSvars.removeAllElements();
            return rhs0;

        } catch (Exception e) { errorMsg = e.toString(); }
        return null;
    }
    /**
     * With one pattern variable, matching the root is the whole test.
     */
    public boolean matchLHSPattern(DependencyNode r)
    {
        try
        {
            if (!matchLHS_X_0(r)) return false;
            return true;

        } catch (Exception e) { errorMsg = e.toString(); return false; } 
    }
    public boolean isReapplicable()
    {     
		return false;
	}
    
}
