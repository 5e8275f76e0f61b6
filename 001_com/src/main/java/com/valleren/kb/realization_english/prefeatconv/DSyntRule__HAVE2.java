/*
 * Marks a node whose feature 17 is "have" and whose feature 37 holds "auxiliary" under code 200 by
 * adding "HAVE2" to feature 17. matchLHSPattern passes the root to matchLHS_X_0, which binds the
 * node to field l. applyRHSPattern then adds the feature to that bound node in place and returns
 * it, so match and apply must run in that order on the same instance. satisfyPreconditions filters
 * on code 200 alone, and the two set methods build template nodes for the match and the result.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__HAVE2 extends DSyntRule
{
    /**
     * Holds the node from the latest successful match; nulled at each attempt so a failed match
     * leaves nothing to rewrite.
     */
    private DependencyNode l;					  //node at variable X_0 in LHS_PATTERN

    public boolean matchLHS_X_0(DependencyNode n)
    {		
        try
        {
            l = null;
            if (n == null) return false;
            // Label "W" is required only if the lexicon knows an instance "W".
            if (lexicon.getInstance("W") != null)
            {
                if (!n.getLabel().equals("W")) return false;
            }
            if (!(n.hasFunctionalFeature(17,-1,"have",-1,true /*featureNodeIsInDomain*/))) return false;
            // Requires both the string "auxiliary" and code 200; an exception anywhere also means
            // no match.
            if (!(n.hasFunctionalFeature(37,200,"auxiliary",-1,true))) return false;
            l = n;
            return true;
            
        } catch (Exception e)
        { return false;}
    }

	/**
	 * Tests code 200 on feature 37 without comparing a string; r must be non-null.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode r)
    {
        if (!(r.hasFunctionalFeature(37,200,-1,true /*featureNodeIsInDomain*/))) return false;
        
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

    public DSyntRule__HAVE2(Environment anEnv, Lexicon aLex,
                                     LKBLabelMgr aLkbLabelMgr)
    {
        super(anEnv, aLex, aLkbLabelMgr);
        // The rule applies at most once, in line with isReapplicable.
        reapplicable = false;
    }

    public int getMinimumDaughters()
    {
        return 0;
    }


    /**
     * Template with exactly the two features that matchLHS_X_0 tests; on failure lhs_pattern is
     * nulled and false returned.
     */
    public boolean setLHSPattern()
    {
        boolean err = false;
        try
        {
            DependencyNode a_n = null;
            DependencyNode n = null;
            a_n = new DependencyNode(lkbLabelMgr,"W");
            n = a_n;
            n.addFunctionalFeature(17,-1,"have",-1,true /*featureNodeIsInDomain*/);
            n.addFunctionalFeature(37,200,"auxiliary",-1,true /*featureNodeIsInDomain*/);
            lhs_pattern = a_n;

        } catch (Exception e) { err= true; }
        if (err)
        {
            lhs_pattern = null;
            return false;
        }
        return true;
    }

    public boolean satisfyPreconditions(DependencyNode r)
    {
        // Null is refused before satisfyLHSRootCategory dereferences r.
        if (r == null) return false;
        if (r.getDaughterCount() < 0) return false;
        if (!satisfyLHSRootCategory(r)) return false;
        return true;
    }

    /**
     * All collaborators are null with this constructor.
     */
    public DSyntRule__HAVE2()
    {
        this(null, null, null);
    }

    /**
     * Result template showing only the added feature 17 value.
     */
    public boolean setRHSPattern()
    {
        boolean err = false;
        try
        {
            DependencyNode a_n = null;
            a_n = new DependencyNode(lkbLabelMgr,"W");
            a_n.addFunctionalFeature(17,-1,"HAVE2",-1,true /*featureNodeIsInDomain*/);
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
     * Changes l rather than r; e.g. a node with 17="have" and 37="auxiliary" is given 17="HAVE2".
     * If l is null, the call throws, errorMsg is set and null is returned.
     */
    public DependencyNode applyRHSPattern(DependencyNode r)
    {
        try
        {
            DependencyNode rhs0 = l;
            l.addFunctionalFeature(17,-1,"HAVE2",-1,true /*featureNodeIsInDomain*/);
            // The right-hand side binds no variables, so the list is emptied.
            newRHSvars.removeAllElements();
            return rhs0;

        } catch (Exception e)
        { errorMsg = e.toString(); }
        return null;
    }
    /**
     * One variable, so matching is just matchLHS_X_0 on the root.
     */
    public boolean matchLHSPattern(DependencyNode r)
    {
        try
        {
            if (!matchLHS_X_0(r)) return false;
            return true;

        } catch (Exception e)
        { errorMsg = e.toString(); return false; } 
    }
    public boolean isReapplicable()
    { 
		return false;
	}

}
