/*
 * Adds feature (12,125,"+") and gender "masc" to a pronoun dependent of a non-passive verb when
 * that pronoun has neither "masc" nor "fem" gender. satisfyPreconditions screens the root first.
 * matchLHSPattern then runs matchLHS_X_1, which scans the verb's relation-0 dependents through
 * matchLHS_X_0 and records the verb and pronoun in matchedVerb and matchedPronoun. applyRHSPattern
 * edits that recorded pronoun in place, so it must follow a successful match on the same instance.
 * setLHSPattern and setRHSPattern describe the before and after shapes as DependencyNode patterns
 * labelled "X" and "Y".
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_verb_animate_masc extends DSyntRule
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
		    // Cleared first so a rejected candidate never leaves an earlier pronoun behind for
		    // applyRHSPattern.
		    matchedPronoun = null;
            if (node_IY == null)
			    return false;
			// The label must be "Y" only when the lexicon has an instance named "Y"; otherwise any
			// label passes.
			if ((lexicon.getInstance("Y") != null) && (!node_IY.getLabel().equals("Y")))
			    return false;
            if (!node_IY.hasFunctionalFeature(17, -1, "<PRONOUN>",-1, true))
                return false;
            // Passes only when both gender checks are false; a pronoun already tagged "masc", for
            // example, is rejected, so this rule does not touch it again.
            boolean nonGender = ! node_IY.hasFunctionalFeature(46, 259,"masc", -1, true);
            nonGender  =    nonGender && ! node_IY.hasFunctionalFeature(46, 260,"fem", -1, true);
            if (!nonGender )
                return false;
		    matchedPronoun = node_IY;
			return true;
		} catch (Exception ex)
		{
        }
		return false;
	}

    public DSyntRule_verb_animate_masc()
    {
        this(null, null, null);
    }

    @Override
	public int getMinimumDaughters()
	{
        return 1;
    }

	public DSyntRule_verb_animate_masc(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr)
    {
        super(env, lexicon, lkbLabelMgr);
        // Keeps the inherited flag in step with isReapplicable, so both report false.
        reapplicable = false;
    }

    @Override
	public boolean satisfyPreconditions(DependencyNode root)
    {
        // The && chain short-circuits, so satisfyLHSRootCategory is only reached for a non-null
        // root with at least one daughter.
        if ((root != null) && (root.getDaughterCount() >= 1) && (satisfyLHSRootCategory(root)))
            return true;
        return false;
    }

    /**
     * Both fields are filled during matching and read by applyRHSPattern; they stay null after a
     * failed match.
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
			// Same label convention as for "Y": the "X" label is required only when the lexicon
			// has an "X" instance.
			boolean boolX = (node_absX.getDaughterCount() >= 1) && ((lexicon.getInstance("X") == null) || (node_absX.getLabel().equals("X")));
            if (!boolX)
                return false;
            boolX = node_absX.hasFunctionalFeature(13, 128, "+", -1, true);
            if (!boolX)
                return false;
            // Either category check is enough, the same test satisfyLHSRootCategory applies.
            boolX = node_absX.hasFunctionalFeature(87, 413, -1, true) || node_absX.hasFunctionalFeature(37, 226, -1, true);
            if (!boolX)
                return false;
            boolX = !node_absX.hasFunctionalFeature(88,417,"pass",-1,true);
            if (!boolX)
                return false;
            // look for one dependent on relation 0 that matches the pronoun pattern
            Hashtable allReadyMatching = new Hashtable();
            Vector daughtersArray = node_absX.getDependents(0);
            int  idaughters = daughtersArray.size();
            boolean daughtersMatch = false;
            int id = 0;
            // Stops at the first matching dependent. With dependents [A, a "masc" pronoun; B, an
            // ungendered pronoun], A fails, B matches, and matchedPronoun ends as B.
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
		    // Set only after a dependent matched, so a non-null matchedVerb means matchedPronoun
		    // is set too.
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
            node_IY.addFunctionalFeature(46, 259,"masc", -1, true);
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
            // The false flag appears exactly where the matching code negates its check.
            node_IY.addFunctionalFeature(46, -1, "{masc%fem}",-1, false);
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
		    // Ignores its argument and works on the nodes stored by the last successful match: the
		    // pronoun is changed in place and the verb is returned.
		    DependencyNode returnedNode = matchedVerb;
            matchedPronoun.addFunctionalFeature(12,125, "+", -1, true);
            matchedPronoun.addFunctionalFeature(46, 259,"masc", -1, true);
            // This rule creates no new nodes, so the inherited list of new right-hand-side
            // variables is emptied.
            newRHSvars.removeAllElements();
			return returnedNode;
		} catch (Exception ex)
		{
			// Without a preceding match, matchedPronoun is null, the resulting
			// NullPointerException is caught here, and null is returned.
			errorMsg = ex.toString();
		}
		return null;
	}
}
