/*
 * Turns a word node with feature 17 "to" and a feature 37 of "preposition" or "nil" into one
 * carrying feature 17 "TO1" and feature 37 "preposition". A successful matchLHS_X_0 stores the
 * node in l, and applyRHSPattern later modifies that stored node, not its own parameter, so match
 * and apply must run in that order on the same instance. setLHSPattern and setRHSPattern only
 * describe these states as detached pattern nodes.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__TO1
    extends DSyntRule
{
    public boolean matchLHS_X_0(DependencyNode dependencynode)
    {
        // Reset before testing so that a rejected node cannot be picked up by a later
        // applyRHSPattern; exceptions are turned into false.
        l = null;
        try
        {
            if(dependencynode == null)
                return false;
            // The "W" label is enforced only if the lexicon returns a "W" instance.
            if(lexicon.getInstance("W") != null && !dependencynode.getLabel().equals("W"))
                return false;
            if(!dependencynode.hasFunctionalFeature(17, -1, "to", -1, true))
                return false;
            // category must be either preposition or nil
            boolean flag = false;
            // Either category value leaves flag false. A node with "preposition" under code 219
            // succeeds at once, while a node with no matching feature 37 sets flag and fails.
            if(dependencynode.hasFunctionalFeature(37, 219, "preposition", -1, true))
                ;
            else
            if(dependencynode.hasFunctionalFeature(37, 232, "nil", -1, true))
                ;
            else
                flag = true;
            if(flag)
                return false;
            l = dependencynode;
            return true;
        }
        catch(Exception _ex)
        {
            return false;
        }
    }

    /**
     * A coarser filter than the match: any value under code 219 or 232 passes, whatever the lemma.
     */
    public boolean satisfyLHSRootCategory(DependencyNode dependencynode)
    {
        if(!dependencynode.hasFunctionalFeature(37, 219, -1, true) && !dependencynode.hasFunctionalFeature(37, 232, -1, true))
            return false;
        return true;
    }

    public DSyntRule__TO1(Environment environment, Lexicon lexicon, LKBLabelMgr lkblabelmgr)
    {
        super(environment, lexicon, lkblabelmgr);
        reapplicable = false;
    }

    public int getMinimumDaughters()
    {
        return 0;
    }

    public boolean setLHSPattern()
    {
        try
        {
            DependencyNode dependencynode = new DependencyNode(lkbLabelMgr, "W");
            dependencynode.addFunctionalFeature(17, -1, "to", -1, true);
            // One string lists both category values, separated by the percent sign, for the two
            // cases matchLHS_X_0 accepts.
            dependencynode.addFunctionalFeature(37, -1, "{preposition%nil}", -1, true);
            lhs_pattern = dependencynode;
            return true;
        }
        catch(Exception _ex)
        {
            lhs_pattern = null;
            return false;
        }
    }

    public boolean satisfyPreconditions(DependencyNode dependencynode)
    {
        // A null node is rejected here before satisfyLHSRootCategory would dereference it.
        if(dependencynode == null || dependencynode.getDaughterCount() < 0 || !satisfyLHSRootCategory(dependencynode))
            return false;
        return true;
    }

    public DSyntRule__TO1()
    {
        this(null, null, null);
    }

    public boolean setRHSPattern()
    {
        try
        {
            DependencyNode dependencynode = new DependencyNode(lkbLabelMgr, "W");
            dependencynode.addFunctionalFeature(17, -1, "TO1", -1, true);
            dependencynode.addFunctionalFeature(37, 219, "preposition", -1, true);
            rhs_pattern = dependencynode;
            return true;
        }
        catch(Exception _ex)
        {
            rhs_pattern = null;
            return false;
        }
    }

    /**
     * Works on l; with l null, the exception is caught, recorded in errorMsg, and null is
     * returned. On success the returned node is the very object that was matched.
     */
    public DependencyNode applyRHSPattern(DependencyNode dependencynode)
    {
        try
        {
            DependencyNode dependencynode1 = l;
            l.addFunctionalFeature(17, -1, "TO1", -1, true);
            l.addFunctionalFeature(37, 219, "preposition", -1, true);
            newRHSvars.removeAllElements();
            return dependencynode1;
        }
        catch(Exception exception)
        {
            errorMsg = exception.toString();
        }
        return null;
    }

    public boolean matchLHSPattern(DependencyNode dependencynode)
    {
        try
        {
            if(!matchLHS_X_0(dependencynode))
                return false;
            return true;
        }
        catch(Exception exception)
        {
            errorMsg = exception.toString();
        }
        return false;
    }

    public boolean isReapplicable()
    {
        return false;
    }

    /**
     * The match result shared between matchLHS_X_0 and applyRHSPattern.
     */
    private DependencyNode l;
}
