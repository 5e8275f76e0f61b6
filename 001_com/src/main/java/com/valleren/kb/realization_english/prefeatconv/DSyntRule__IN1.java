/*
 * Rewrites a node whose feature 17 is "in" and whose feature 37 is "preposition" under code 219 or
 * "nil" under code 232. Feature 17 becomes "IN1" and feature 37 becomes "preposition" under code
 * 219. matchLHSPattern hands the root to matchLHS_X_0, which binds the node in field l.
 * applyRHSPattern then rewrites that node in place and returns it, so it depends on a successful
 * match just before it. satisfyPreconditions checks only the two code alternatives, and the set
 * methods build template nodes; the rule runs at most once.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__IN1 extends DSyntRule
{
    /**
     * Reset to null at each match attempt and set only on success, so a failed match leaves
     * nothing for applyRHSPattern.
     */
    private DependencyNode l;					  //node at variable X_0 in LHS_PATTERN

    public boolean matchLHS_X_0(DependencyNode n)
    {		
        try
        {
            l = null;
            if (n == null) return false;
            // The label must be "W" only when the lexicon has an instance of that name.
            if (lexicon.getInstance("W") != null)
            {
                if (!n.getLabel().equals("W")) return false;
            }
            if (!(n.hasFunctionalFeature(17,-1,"in",-1,true /*featureNodeIsInDomain*/))) return false;
            // first_or becomes 1 only when neither alternative is present; e.g. 37="nil" under
            // code 232 leaves it at 0, and the node passes.
            int first_or = 0;
            if (!(n.hasFunctionalFeature(37,219,"preposition",-1,true))
                && !(n.hasFunctionalFeature(37,232,"nil",-1,true))) first_or = 1;
            if (first_or != 0) return false;
            l = n;
            return true;
            
        } catch (Exception e)
        { return false;}
    }

	public boolean satisfyLHSRootCategory(DependencyNode r)
    {
        // Either code 219 or code 232 on feature 37 is enough; no string is compared, and r must
        // be non-null.
        if (!(r.hasFunctionalFeature(37,219,-1,true /*featureNodeIsInDomain*/)) && !(r.hasFunctionalFeature(37,232,-1,true /*featureNodeIsInDomain*/))) return false;
        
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

    public DSyntRule__IN1(Environment anEnv, Lexicon aLex,
                                     LKBLabelMgr aLkbLabelMgr)
    {
        super(anEnv, aLex, aLkbLabelMgr);
        // Applies at most once, consistent with isReapplicable.
        reapplicable = false;
    }

    public int getMinimumDaughters()
    {
        return 0;
    }


    public boolean setLHSPattern()
    {
        boolean err = false;
        try
        {
            DependencyNode a_n1 = null;
            a_n1 = new DependencyNode(lkbLabelMgr,"W");
            a_n1.addFunctionalFeature(17,-1,"in",-1,true /*featureNodeIsInDomain*/);
            // Encodes both accepted category values in one string with code -1, where matchLHS_X_0
            // instead tests each alternative with its own code.
            a_n1.addFunctionalFeature(37,-1,"{preposition%nil}",-1,true /*featureNodeIsInDomain*/);
            lhs_pattern = a_n1;

        } catch (Exception e) { err= true;}
        if (err)
        {
            lhs_pattern = null;
            return false;
        }
        return true;
    }

    public boolean satisfyPreconditions(DependencyNode r)
    {
        // Null is refused first because satisfyLHSRootCategory dereferences r.
        if (r == null) return false;
        if (r.getDaughterCount() < 0) return false;
        if (!satisfyLHSRootCategory(r)) return false;
        return true;
    }

    /**
     * All three collaborators are null with this constructor.
     */
    public DSyntRule__IN1()
    {
        this(null, null, null);
    }

    /**
     * Result template holding the same two features that applyRHSPattern writes.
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
            n.addFunctionalFeature(17,-1,"IN1",-1,true /*featureNodeIsInDomain*/);
            n.addFunctionalFeature(37,219,"preposition",-1,true /*featureNodeIsInDomain*/);
            rhs_pattern = a_n;

        } catch (Exception e) { err = true; }
        if (err)
        {
            rhs_pattern = null;
            return false;
        }
        return true;
    }

    /**
     * Edits l, not r; e.g. a node with 17="in" and 37="nil" is given 17="IN1" and 37="preposition"
     * under code 219, so both input variants end up with the same category.
     */
    public DependencyNode applyRHSPattern(DependencyNode r)
    {
        try
        {
            DependencyNode rhs0 = l;
            l.addFunctionalFeature(17,-1,"IN1",-1,true /*featureNodeIsInDomain*/);
            l.addFunctionalFeature(37,219,"preposition",-1,true /*featureNodeIsInDomain*/);
            // Nothing new is bound on the right-hand side, so the list is emptied.
            newRHSvars.removeAllElements();
            return rhs0;

        } catch (Exception e)
        { errorMsg = e.toString(); }
        return null;
    }
    /**
     * Single-variable pattern, so matching reduces to matchLHS_X_0 on the root.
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
