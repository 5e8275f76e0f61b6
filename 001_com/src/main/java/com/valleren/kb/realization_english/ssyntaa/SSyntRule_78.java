/*
 * Finds a head that carries feature 37/226 or 87/413 and has two dependents: one under relation 10
 * and one under relation 15 that carries feature 37/219 'preposition'. It then passes that pair to
 * the head's setVirtualOrdering. setLHSPattern and setRHSPattern only build pattern trees. The
 * search itself runs in matchLHS_X_2, which hands each candidate to matchLHS_X_1 or matchLHS_X_0,
 * and these record their node in the shared fields. matchLHSPattern then checks those fields, and
 * applyRHSPattern reads them, so a successful match must run before apply on the same instance.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

public class SSyntRule_78 extends SSyntRule
{

    public SSyntRule_78()
    {
        this(null, null, null);
    }

    /**
     * The pattern tree is X (37/226 'verb') with Y linked under relation 10 ('adverbial') and Z
     * under relation 15 ('auxiliary'), and Z carries 37/219 'preposition'. If building it throws,
     * lhs_pattern is reset to null and the method reports false.
     */
    public boolean setLHSPattern()
    {
        try
        {
            DependencyNode za = (new DependencyNode(lkbLabelMgr, "Z"));
            za.addFunctionalFeature(37, 219, "preposition", -1, true);
            DependencyNode ya = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode xa = new DependencyNode(lkbLabelMgr, "X");
            xa.addFunctionalFeature(37, 226, "verb", -1, true);
            xa.addDependent("adverbial", 10, ya);
            xa.addDependent("auxiliary", 15, za);
            lhs_pattern = xa;
            return true;
        }
        catch(Exception e)
        {
            lhs_pattern = null;
        }
        return false;
    }

    /**
     * The right-hand tree hangs Z under Y through relation 44 ('<'); the reordering itself happens
     * in applyRHSPattern.
     */
    public boolean setRHSPattern()
    {
        try
        {
            DependencyNode za = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode ya = new DependencyNode(lkbLabelMgr, "Y");
            ya.addDependent("<", 44, za);
            rhs_pattern = ya;
            return true;
        }
        catch(Exception e)
        {
            rhs_pattern = null;
        }
        return false;
    }

    /**
     * Uses the nodes bound by the last successful match and passes the adverbial first. Any
     * exception text goes to errorMsg and null is returned instead of the node.
     */
    public DependencyNode applyRHSPattern(DependencyNode xp)
    {
        try
        {
            xp.setVirtualOrdering(adverbial, auxPreposition, env);
            newRHSvars.removeAllElements();
            return xp;
        }
        catch(Exception e)
        {
            errorMsg = e.toString();
        }
        return null;
    }

    public boolean isReapplicable()
    {
        return false;
    }

    /**
     * Two is the fewest daughters that can hold one adverbial and one auxiliary, the same bound
     * matchLHS_X_2 enforces.
     */
    public int getMinimumDaughters()
    {
        return 2;
    }

    /**
     * A root passes with either 87/413 or 37/226, although the LHS pattern itself names only
     * 37/226.
     */
    public boolean satisfyLHSRootCategory(DependencyNode y)
    {
        if(!y.hasFunctionalFeature(87, 413, -1, true) && !y.hasFunctionalFeature(37, 226, -1, true))
            return false;
        else
            return true;
    }

    public boolean satisfyPreconditions(DependencyNode y)
    {
        if(y != null && y.getDaughterCount() >= 2 && satisfyLHSRootCategory(y))
            return true;
        else
            return false;
    }

    public boolean matchLHSPattern(DependencyNode y)
    {
        try
        {
            if(!matchLHS_X_2(y))
                return false;
            // Rejects a pair on opposite sides of the head, for example a preposed adverbial with
            // a postposed preposition; nodes marked neither way pass.
            if(adverbial.isPreposed() && auxPreposition.isPostposed() || adverbial.isPostposed() && auxPreposition.isPreposed())
                return false;
            
        }
        catch(Exception e)
        {
            errorMsg = e.toString();
            return false;
        }
        return true;
    }

    /**
     * Each relation-10 candidate that matchLHS_X_1 accepts is tried against the relation-15
     * candidates in order. The !found guards stop both loops at the first hit, so the fields keep
     * that pair rather than later candidates. Example: Y=[a1,a2] and Z=[p1], where a1 and p1 are
     * already positioned siblings; a1 is skipped and a2 with p1 is bound. Exceptions yield false
     * without touching errorMsg.
     */
    public boolean matchLHS_X_2(DependencyNode x)
    {
        try
        {
            boolean found = false;
            verb = null;
            if(x == null)
                return false;
            if(x.getDaughterCount() < 2)
                return false;
            // The label must be X only when the lexicon defines an instance named X.
            if(lexicon.getInstance("X") != null && !x.getLabel().equals("X"))
                return false;
            if(!x.hasFunctionalFeature(87, 413, -1, true) && !x.hasFunctionalFeature(37, 226, -1, true))
                return false;
            Vector Y = x.getDependents(10);
            int YCount = Y.size();
            if(YCount == 0)
                return false;
            Vector Z = x.getDependents(15);
            int ZCount = Z.size();
            if(ZCount == 0)
                return false;
            for(int yIndex = 0; !found && yIndex < YCount; yIndex++)
            {
                DependencyNode y = (DependencyNode) Y.elementAt(yIndex);
                if(matchLHS_X_1(y))
                    for(int zIndex = 0; !found && zIndex < ZCount; zIndex++)
                    {
                        DependencyNode z = (DependencyNode) Z.elementAt(zIndex);
                        // Skips the same node listed under both relations, and pairs the head
                        // already reports as positioned siblings.
                        if(y != z && !x.arePositionedSiblings(y, z))
                            if(matchLHS_X_0(z))
                            {
                                verb = x;
                                found = true;
                            }
                    }

            }

            if(!found)
                return false;
        }
        catch(Exception e)
        {
            return false;
        }
        return true;
    }

    /**
     * Clears the field first so that a rejected candidate leaves no binding from earlier.
     */
    public boolean matchLHS_X_1(DependencyNode y)
    {
        try
        {
            adverbial = null;
            if(y == null)
                return false;
            if(lexicon.getInstance("Y") != null && !y.getLabel().equals("Y"))
                return false;
            adverbial = y;
        }
        catch(Exception e)
        {
            return false;
        }
        return true;
    }

    public boolean matchLHS_X_0(DependencyNode z)
    {
        try
        {
            auxPreposition = null;
            if(z == null)
                return false;
            if(lexicon.getInstance("Z") != null && !z.getLabel().equals("Z"))
                return false;
            // Only a node with feature 37/219 'preposition' is bound; any other leaves the field
            // null.
            if(z.hasFunctionalFeature(37, 219, "preposition", -1, true))
            {
                auxPreposition = z;
            } else
            {
                return false;
            }
        }
        catch(Exception e)
        {
            return false;
        }
        return true;
    }

    public SSyntRule_78(Environment _env, Lexicon _lexicon, LKBLabelMgr _lkbLabelMgr)
    {
        super(_env, _lexicon, _lkbLabelMgr);
        // Kept false to match isReapplicable.
        reapplicable = false;
    }

    /**
     * Set to the head once a pair is found.
     */
    private DependencyNode verb;
    private DependencyNode adverbial;
    private DependencyNode auxPreposition;
}
