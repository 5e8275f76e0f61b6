/*
 * Rewrites one dependency node whose feature 17 is "have" and whose feature 37 holds "nil" under
 * code 232, so that feature 17 becomes "HAVE1" and feature 37 becomes "verb" under code 226.
 * matchLHSPattern hands the root to matchLHS_X_0, which saves the matched node in field l.
 * applyRHSPattern then edits that same node in place and returns it, so a successful match must
 * come before each apply. setLHSPattern and setRHSPattern build template nodes that mirror the
 * test and the rewrite. satisfyPreconditions is a coarser filter that looks only at feature 37.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__HAVE extends DSyntRule
{
    /**
     * Set by the last matchLHS_X_0 call and cleared at the start of each attempt; if apply runs
     * after a failed match, l is null, the call throws, and applyRHSPattern returns null.
     */
    private DependencyNode l;					  //node at variable X_0 in LHS_PATTERN
    
    public boolean matchLHS_X_0(DependencyNode n)
    {		
        try
        {
            l = null;
            if (n == null) return false;
            // The label must be "W" only when the lexicon has an instance named "W"; otherwise any
            // label passes.
            if (lexicon.getInstance("W") != null)
            {
                if (!n.getLabel().equals("W")) return false;
            }
            // Both features are required; any exception along the way also counts as no match.
            if (!(n.hasFunctionalFeature(17,-1,"have",-1,true /*featureNodeIsInDomain*/))) return false;
            if (!(n.hasFunctionalFeature(37,232,"nil",-1,true))) return false;
            l = n;
            return true;
            
        } catch (Exception e)
        { return false;}
    }

	/**
	 * Checks code 232 on feature 37 through the overload without a string value; r must be
	 * non-null, which satisfyPreconditions ensures before calling.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode r)
    {
        if (!(r.hasFunctionalFeature(37,232,-1,true /*featureNodeIsInDomain*/))) return false;
        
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

    public DSyntRule__HAVE(Environment anEnv, Lexicon aLex,
                                     LKBLabelMgr aLkbLabelMgr)
    {
        super(anEnv, aLex, aLkbLabelMgr);
        // The rule applies at most once, which agrees with isReapplicable.
        reapplicable = false;
    }

    public int getMinimumDaughters()
    {
        return 0;
    }


    /**
     * Builds the template from the same two features that matchLHS_X_0 tests; on any exception the
     * pattern is nulled and false returned, so callers can see the rule did not initialise.
     */
    public boolean setLHSPattern()
    {	boolean err = false;
        try
        {
            DependencyNode a_n = null;
            DependencyNode n = null;
            a_n = new DependencyNode(lkbLabelMgr,"W");
            n = a_n;
            n.addFunctionalFeature(17,-1,"have",-1,true /*featureNodeIsInDomain*/);
            n.addFunctionalFeature(37,232,"nil",-1,true /*featureNodeIsInDomain*/);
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
        // Null is rejected here because satisfyLHSRootCategory dereferences r.
        if (r == null) return false;
        if (r.getDaughterCount() < 0) return false;
        if (!satisfyLHSRootCategory(r)) return false;
        return true;
    }

    /**
     * Passes null for environment, lexicon and label manager, so the template nodes get a null
     * label manager.
     */
    public DSyntRule__HAVE()
    {
        this(null, null, null);
    }

    /**
     * Result template holding the same two features that applyRHSPattern writes.
     */
    public boolean setRHSPattern()
    {	boolean err = false;
        try
        {
            DependencyNode a_n = null;
            DependencyNode n = null;
            a_n = new DependencyNode(lkbLabelMgr,"W");
            n = a_n;
            n.addFunctionalFeature(17,-1,"HAVE1",-1,true /*featureNodeIsInDomain*/);
            n.addFunctionalFeature(37,226,"verb",-1,true /*featureNodeIsInDomain*/);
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
     * Ignores r and edits the node saved in l; e.g. a node with 17="have" and 37="nil" is given
     * 17="HAVE1" and 37="verb" under code 226.
     */
    public DependencyNode applyRHSPattern(DependencyNode r)
    {
        try
        {
            DependencyNode rhs0 = l;
            l.addFunctionalFeature(17,-1,"HAVE1",-1,true /*featureNodeIsInDomain*/);
            l.addFunctionalFeature(37,226,"verb",-1,true /*featureNodeIsInDomain*/);
            // The right-hand side binds no new variables, so the list is emptied before returning.
            newRHSvars.removeAllElements();
            return rhs0;

        } catch (Exception e) { errorMsg = e.toString(); }
        return null;
    }
    /**
     * The pattern has one variable, so matching reduces to matchLHS_X_0 on the root.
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
