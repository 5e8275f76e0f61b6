/*
 * Finds a head (37/226 or 87/413) with a relation-10 dependent that lacks 81/392 '+' and a
 * relation-15 dependent whose feature 57 value id is 296, 298 or 302. The two must not lie on
 * opposite sides of the head, and the pair is then handed to setVirtualOrdering with the auxiliary
 * first. matchLHS_X_2 drives the pair search and delegates to matchLHS_X_1 and matchLHS_X_0, whose
 * bound nodes are read later by matchLHSPattern and applyRHSPattern. auxValueId is shared state as
 * well: satisfyPreconditions resets it, so it must run before each match.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

public class SSyntRule_79 extends SSyntRule
{

    public SSyntRule_79()
    {
        this(null, null, null);
    }

    /**
     * In this pattern Z needs feature 57 from the listed set, Y carries 81/392 '+' with its final
     * flag false, and X carries 37/226 'verb'. Relations 10 and 15 attach Y and Z to X.
     */
    public boolean setLHSPattern()
    {
        try
        {
            DependencyNode za = (new DependencyNode(lkbLabelMgr, "Z"));
            za.addFunctionalFeature(57, -1, "?m={ind%imp%irr}", -1, true);
            DependencyNode ya = new DependencyNode(lkbLabelMgr, "Y");
            ya.addFunctionalFeature(81, 392, "+", -1, false);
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
     * This right-hand tree is rooted at Z, with Y attached to it through relation 44 ('<').
     */
    public boolean setRHSPattern()
    {
        try
        {
            DependencyNode za = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode ya = new DependencyNode(lkbLabelMgr, "Y");
            za.addDependent("<", 44, ya);
            rhs_pattern = za;
            return true;
        }
        catch(Exception e)
        {
            rhs_pattern = null;
        }
        return false;
    }

    /**
     * Passes the auxiliary first and then the adverbial, and clears newRHSvars. A failure leaves
     * the exception text in errorMsg and returns null.
     */
    public DependencyNode applyRHSPattern(DependencyNode xp)
    {
        try
        {
            xp.setVirtualOrdering(auxiliary, adverbial, env);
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

    public int getMinimumDaughters()
    {
        return 2;
    }

    /**
     * Same root test as in matchLHS_X_2, so a head failing it is rejected before any dependents
     * are searched.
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
        // Without this reset, a value kept from an earlier match, such as 296, would make
        // matchLHS_X_0 reject an auxiliary with 298.
        auxValueId = -1;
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
            // Rejects an auxiliary and adverbial that sit on opposite sides of the head.
            if(auxiliary.isPreposed() && adverbial.isPostposed() || auxiliary.isPostposed() && adverbial.isPreposed())
                return false;
            // A successful match must have bound a feature 57 value id.
            if(auxValueId == -1)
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
     * Walks relation-10 and relation-15 dependents as a nested search, and the first accepted pair
     * that isn't already positioned as siblings wins. Both loops stop on !found, so the fields
     * hold exactly that pair. Any exception gives false.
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

    public boolean matchLHS_X_1(DependencyNode y)
    {
        try
        {
            adverbial = null;
            if(y == null)
                return false;
            if(lexicon.getInstance("Y") != null && !y.getLabel().equals("Y"))
                return false;
            // An adverbial that has 81/392 '+' is excluded, even though the label check passed.
            if(y.hasFunctionalFeature(81, 392, "+", -1, true))
                return false;
            adverbial = y;
        }
        catch(Exception e)
        {
            return false;
        }
        return true;
    }

    /**
     * Clears auxiliary, then reads feature 57 by id. A missing feature or a value id other than
     * 296, 298 or 302 rejects z; for example, 300 fails here.
     */
    public boolean matchLHS_X_0(DependencyNode z)
    {
        try
        {
            auxiliary = null;
            if(z == null)
                return false;
            if(lexicon.getInstance("Z") != null && !z.getLabel().equals("Z"))
                return false;
            Feature aux = z.getFunctionalFeatureByName(57);
            if(aux == null)
                return false;
            if(aux.getValueID() != 296 && aux.getValueID() != 298 && aux.getValueID() != 302)
                return false;
            // a value already bound during this match must be the same
            if(auxValueId != -1 && auxValueId != aux.getValueID())
                return false;
            // Binding happens only after every check has passed, so a rejected z leaves auxValueId
            // as it was.
            auxValueId = aux.getValueID();
            auxiliary = z;
        }
        catch(Exception e)
        {
            return false;
        }
        return true;
    }

    public SSyntRule_79(Environment _env, Lexicon _lexicon, LKBLabelMgr _lkbLabelMgr)
    {
        super(_env, _lexicon, _lkbLabelMgr);
        // Kept false to match isReapplicable.
        reapplicable = false;
    }

    private DependencyNode verb;
    private DependencyNode adverbial;
    private DependencyNode auxiliary;
    /**
     * -1 while unbound; otherwise the feature 57 value id of the bound auxiliary.
     */
    private int auxValueId;
}
