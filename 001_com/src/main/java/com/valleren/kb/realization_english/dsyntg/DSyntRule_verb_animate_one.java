/*
 * Rewrites an ungendered, singular, third-person, non-"wh" pronoun dependent of a non-passive verb
 * as "ONE". It adds (12,125,"+"), (17,"ONE") and (37,220,"pronoun") to the matched node.
 * satisfyPreconditions screens the root, and matchLHSPattern delegates to matchLHS_X_1. That
 * method walks the verb's relation-0 dependents through matchLHS_X_0 and stores the first match in
 * matchedVerb and matchedPronoun. applyRHSPattern edits that stored pronoun in place, so it is
 * only meaningful right after a successful match on this instance. setLHSPattern and setRHSPattern
 * build the matching "X"/"Y" pattern trees.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_verb_animate_one extends DSyntRule
{
    @Override
	public boolean isReapplicable()
	{
		return false;
	}

    @Override
	public boolean matchLHSPattern(DependencyNode node_I)
	{
		try
		{
            if (!matchLHS_X_1(node_I))
				return false;
			return true;
		} catch (Exception ex)
		{
			errorMsg = ex.toString();
			return false;
		}
	}

	public boolean matchLHS_X_0(DependencyNode node_IY)
	{
		try
		{
		    // Reset on every call so a failed candidate cannot leave a stale pronoun for
		    // applyRHSPattern.
		    matchedPronoun = null;
            if (node_IY == null)
			    return false;
			// The "Y" label is enforced only when the lexicon holds a "Y" instance.
			if ((lexicon.getInstance("Y") != null) && (!node_IY.getLabel().equals("Y")))
			    return false;
            if (!node_IY.hasFunctionalFeature(17, -1, "<PRONOUN>",-1, true))
                return false;
            // Rejects any pronoun that already has "masc" or "fem" gender.
            boolean nonGender = ! node_IY.hasFunctionalFeature(46, 259,"masc", -1, true);
            nonGender  =    nonGender && ! node_IY.hasFunctionalFeature(46, 260,"fem", -1, true);
            if (!nonGender )
                return false;
            // Number, person and wh checks run only for ungendered pronouns. An ungendered plural
            // pronoun fails here at "sg"; a "3rd" "sg" pronoun tagged "wh" passes these two checks
            // but is rejected below.
            if (!node_IY.hasFunctionalFeature(62, 315,"sg", -1, true))
                return false;
            if (!node_IY.hasFunctionalFeature(63, 320,"3rd", -1, true))
                return false;
            if (node_IY.hasFunctionalFeature(71, 351,"wh", -1, true))
                return false;
		    matchedPronoun = node_IY;
			return true;
		} catch (Exception ex)
		{
        }
		return false;
	}

    public DSyntRule_verb_animate_one()
    {
        this(null, null, null);
    }

    @Override
	public int getMinimumDaughters()
	{
        return 1;
    }

	public DSyntRule_verb_animate_one(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr)
    {
        super(env, lexicon, lkbLabelMgr);
        // Matches isReapplicable so the inherited flag and the method both say false.
        reapplicable = false;
    }

    @Override
	public boolean satisfyPreconditions(DependencyNode root)
    {
        // Short-circuit order means satisfyLHSRootCategory never sees a null root.
        if ((root != null) && (root.getDaughterCount() >= 1) && (satisfyLHSRootCategory(root)))
            return true;
        return false;
    }

    /**
     * Written by the matching methods and consumed by applyRHSPattern; null whenever the last
     * match failed.
     */
    private DependencyNode matchedVerb;
    private DependencyNode matchedPronoun;
	public boolean matchLHS_X_1(DependencyNode node_absX)
	{
		try
		{
		    matchedVerb = null;
            if (node_absX == null)
			    return false;
			// The verb needs at least one daughter, and must be labelled "X" only if the lexicon
			// has an "X" instance.
			boolean boolX = (node_absX.getDaughterCount() >= 1) && ((lexicon.getInstance("X") == null) || (node_absX.getLabel().equals("X")));
            if (!boolX)
                return false;
            boolX = node_absX.hasFunctionalFeature(13, 128, "+", -1, true);
            if (!boolX)
                return false;
            // Accepts either category check, the same test satisfyLHSRootCategory performs.
            boolX = node_absX.hasFunctionalFeature(87, 413, -1, true) || node_absX.hasFunctionalFeature(37, 226, -1, true);
            if (!boolX)
                return false;
            // Passive verbs are skipped entirely.
            boolX = !node_absX.hasFunctionalFeature(88,417,"pass",-1,true);
            if (!boolX)
                return false;
            // look for one dependent on relation 0 that matches the pronoun pattern
            Hashtable allReadyMatching = new Hashtable();
            Vector daughtersArray = node_absX.getDependents(0);
            int  idaughters = daughtersArray.size();
            boolean daughtersMatch = false;
            int id = 0;
            // The loop ends at the first dependent that passes matchLHS_X_0. For [A "pl", B "sg"
            // "3rd"], A fails and B matches, so matchedPronoun is B.
            while (!daughtersMatch && id < idaughters)
            {
                DependencyNode node_IY = (DependencyNode) daughtersArray.elementAt(id++);
                if ( (allReadyMatching.get(node_IY) == null) && (matchLHS_X_0(node_IY)))
                {
                    daughtersMatch = true;
                    allReadyMatching.put(node_IY, node_IY);
                }
            }
			allReadyMatching.clear();
            if (!daughtersMatch)
                return false;
		    // Recorded only once a pronoun matched, so both fields are non-null together.
		    matchedVerb = node_absX;
			return true;
		} catch (Exception ex)
		{
        }
		return false;
	}

    public boolean satisfyLHSRootCategory(DependencyNode node_absX)
    {
        if (! node_absX.hasFunctionalFeature(87, 413, -1, true))
        {
            if (!node_absX.hasFunctionalFeature(37, 226, -1, true))
                return false;
        }
        return true;
    }   

    @Override
	public boolean setRHSPattern()
	{
		try
		{
		    DependencyNode node_IY = new DependencyNode(lkbLabelMgr, "Y");
            node_IY.addFunctionalFeature(12,125, "+", -1, true);
            node_IY.addFunctionalFeature(17, -1,"ONE", -1, true);
            node_IY.addFunctionalFeature(37, 220,"pronoun", -1, true);
            DependencyNode node_absX  = new DependencyNode(lkbLabelMgr, "X");
            node_absX.addDependent("I", 0, node_IY);
            this.rhs_pattern = node_absX;
			return true;
        } catch (Exception ex)
		{
            this.rhs_pattern = null;
        }
        return false;
	}

    @Override
	public boolean  setLHSPattern()
	{
		try
		{
		    DependencyNode node_IY = new DependencyNode(lkbLabelMgr, "Y");
            node_IY.addFunctionalFeature(17, -1, "<PRONOUN>", -1, true);
            // The entries with a false flag line up with the negated checks in matchLHS_X_0 and
            // matchLHS_X_1.
            node_IY.addFunctionalFeature(46, -1, "{masc%fem}",-1, false);
            node_IY.addFunctionalFeature(62, 315,"sg", -1, true);
            node_IY.addFunctionalFeature(63, 320,"3rd", -1, true);
            node_IY.addFunctionalFeature(71, 351,"wh", -1, false);
            DependencyNode node_absX  = new DependencyNode(lkbLabelMgr, "X");
		    node_absX.addFunctionalFeature(13, 128, "+", -1, true);
		    node_absX.addFunctionalFeature(37, 226,"verb", -1, true);
            node_absX.addFunctionalFeature(88,417,"pass",-1,false);
            node_absX.addDependent("I", 0, node_IY);
            this.lhs_pattern = node_absX;
			return true;
		} catch (Exception ex)
		{
            this.lhs_pattern = null;
        }
        return false;
	}

	public DependencyNode applyRHSPattern(DependencyNode node_absX)
	{
        try
		{
		    // The argument is not used; the verb found by matchLHS_X_1 is returned after its
		    // pronoun is changed in place.
		    DependencyNode returnedNode = matchedVerb;
            matchedPronoun.addFunctionalFeature(12,125, "+", -1, true);
            matchedPronoun.addFunctionalFeature(17, -1,"ONE", -1, true);
            matchedPronoun.addFunctionalFeature(37, 220,"pronoun", -1, true);
            // No nodes are created here, so the inherited newRHSvars list is simply emptied.
            newRHSvars.removeAllElements();
			return returnedNode;
		} catch (Exception ex)
		{
			// Reached, for example, when applyRHSPattern runs without a prior match and
			// matchedPronoun is null; the method then returns null.
			errorMsg = ex.toString();
		}
		return null;
	}
}
