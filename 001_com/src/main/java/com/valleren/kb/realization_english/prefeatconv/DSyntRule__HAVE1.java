/*
 * Tags a node whose feature 17 is "have" and that already carries code 413 on feature 87 or code
 * 226 on feature 37 by adding "HAVE1" to feature 17. Control runs from matchLHSPattern through
 * matchLHS_X_0, which stores the matched node in field l. applyRHSPattern then modifies that
 * stored node directly and returns it, so it relies on a successful match just before it.
 * satisfyPreconditions is a quicker check of the same code alternatives without the "have" test.
 * setLHSPattern and setRHSPattern build template nodes, and the rule is not reapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__HAVE1 extends DSyntRule
{
    /**
     * Set only on a successful match and reset to null at each attempt, so applyRHSPattern never
     * edits a node left over from an earlier match.
     */
    private DependencyNode l;					  //node at variable X_0 in LHS_PATTERN

    public boolean matchLHS_X_0(DependencyNode n)
    {		
        try
        {
            l = null;
            if (n == null) return false;
            // The "W" label is enforced only when the lexicon has an instance with that name.
            if (lexicon.getInstance("W") != null)
            {
                if (!n.getLabel().equals("W")) return false;
            }
            if (!(n.hasFunctionalFeature(17,-1,"have",-1,true /*featureNodeIsInDomain*/))) return false;
            // Either alternative suffices: the test fails only when both code 413 on feature 87
            // and code 226 on feature 37 are absent; neither check compares a string value.
            if (!(n.hasFunctionalFeature(87,413,-1,true /*featureNodeIsInDomain*/))
                && !(n.hasFunctionalFeature(37,226,-1,true /*featureNodeIsInDomain*/))) return false;
            l = n;
            return true;
            
        } catch (Exception e)
        { return false;}
    } 


	/**
	 * Same two-way code test as in matchLHS_X_0; r must be non-null.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode r)
    {
        if (!(r.hasFunctionalFeature(87,413,-1,true /*featureNodeIsInDomain*/))
            && !(r.hasFunctionalFeature(37,226,-1,true /*featureNodeIsInDomain*/))) return false;
        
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

    public DSyntRule__HAVE1(Environment anEnv, Lexicon aLex,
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
     * The template records 37="verb" under code 226, the second of the two alternatives the
     * matcher accepts; any exception leaves lhs_pattern null and returns false.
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
            n.addFunctionalFeature(37,226,"verb",-1,true /*featureNodeIsInDomain*/);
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
        // The null check must come first because satisfyLHSRootCategory dereferences r.
        if (r == null) return false;
        if (r.getDaughterCount() < 0) return false;
        if (!satisfyLHSRootCategory(r)) return false;
        return true;
    }

    /**
     * Delegates with all three collaborators null.
     */
    public DSyntRule__HAVE1()
    {
        this(null, null, null);
    }

    /**
     * Result template holding only the new feature 17 value, which is what applyRHSPattern adds.
     */
    public boolean setRHSPattern()
    {
        boolean err = false;
        try
        {
            DependencyNode a_n = null;
            DependencyNode n = null;
            a_n = new DependencyNode(lkbLabelMgr,"W");
            n = a_n;
            n.addFunctionalFeature(17,-1,"HAVE1",-1,true /*featureNodeIsInDomain*/);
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
     * Works on l, not r; e.g. a matched node with 17="have" and 37 code 226 is given 17="HAVE1"
     * and keeps its other features. On exception, errorMsg records it and null is returned.
     */
    public DependencyNode applyRHSPattern(DependencyNode r)
    {
        try
        {
            DependencyNode rhs0 = l;
            l.addFunctionalFeature(17,-1,"HAVE1",-1,true /*featureNodeIsInDomain*/);
            // The right-hand side binds no variables, so the list is cleared.
            newRHSvars.removeAllElements();
            return rhs0;

        } catch (Exception e)
        { errorMsg = e.toString(); }
        return null;
    }
    /**
     * The single-variable pattern reduces to matching the root itself.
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
