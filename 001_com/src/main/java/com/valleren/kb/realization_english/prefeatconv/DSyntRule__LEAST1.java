/*
 * Adds feature 17 value "LEAST1" to a node whose feature 17 is "least" and whose feature 37 is
 * adverb with id 198. setLHSPattern and setRHSPattern build template nodes into inherited fields.
 * matchLHSPattern delegates to matchLHS_X_0, which keeps the accepted node in l. applyRHSPattern
 * then adds the tag to that same node and returns it. So matching must succeed first on the same
 * instance.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__LEAST1 extends DSyntRule {

	/**
	 * Shared between matching and applying. It is null unless the most recent matchLHS_X_0 call
	 * succeeded.
	 */
	private DependencyNode l;

/**
 * Clears l, then requires feature 17 "least" and, if the lexicon has "W", the label "W".
 * Exceptions give false.
 */
public boolean matchLHS_X_0(DependencyNode _l)
{
    try
    {
    	this.l = null;

        //match node 1
        if (_l == null)
            return false;

        //match label
        if (lexicon.getInstance("W") != null && !_l.getLabel().equals("W"))
            return false;

        //Constant Feature--17,
        if (!_l.hasFunctionalFeature(17, -1, "least", -1, true))
            return false;

        //Define Restriction Feature D1
        boolean node1_satisfy_D1 = false;
        // Requires id 198 together with the name "adverb"; satisfyLHSRootCategory tests the id
        // only.
        if (_l.hasFunctionalFeature(37, 198, "adverb", -1, true))
            node1_satisfy_D1 = true;

        if (!node1_satisfy_D1)
            return false;

        //assign pattern elements to rule variables.
        this.l = _l;

        return true;
    }
    catch (Exception e)
    {
        return false;
    }
}

//syntactic_category restrict check for l
	public boolean satisfyLHSRootCategory(DependencyNode node) {
		// Expects a non-null node; satisfyPreconditions screens out null first.
		if (!node.hasFunctionalFeature(37, 198, -1, true)){
			return false;
		} else return true;
	}

	public DSyntRule__LEAST1(Environment environment, Lexicon lexicon, LKBLabelMgr mgr) {
		super(environment, lexicon, mgr);
		// Non-reapplicable, as isReapplicable also returns.
		reapplicable = false;
	}

	public DSyntRule__LEAST1() {
		this(null, null, null);
	}

	/**
	 * Zero daughters are required.
	 */
	public int getMinimumDaughters() {
		return 0;
	}

public boolean setLHSPattern()
{
    try
    {
        DependencyNode lhs_root = new DependencyNode(lkbLabelMgr, "W");
        lhs_root.addFunctionalFeature(17, -1, "least", -1, true);
        lhs_root.addFunctionalFeature(37, 198, "adverb", -1, true);

        lhs_pattern = lhs_root;

       return true;
    }
    catch (Exception e)
    {
        // No partial template survives a failed build.
        lhs_pattern = null;
        return false;
    }
}

public boolean satisfyPreconditions(DependencyNode daughter_node) {
	if (daughter_node == null)
		return false;
	else if (daughter_node.getDaughterCount()<0)
		return false;
	else
		return satisfyLHSRootCategory(daughter_node);
}

public boolean setRHSPattern()
{
    try
    {
        DependencyNode rhs_root = new DependencyNode(lkbLabelMgr, "W");
        rhs_root.addFunctionalFeature(17, -1, "LEAST1", -1, true);

        rhs_pattern = rhs_root;

	    return true;
    }
    catch (Exception e)
    {
        rhs_pattern = null;
        return false;
    }
}

public boolean matchLHSPattern(DependencyNode daughter_node)
{
    try
    {
		if (!matchLHS_X_0(daughter_node))
			return false;

        return true;
    }
    catch (Exception e)
    {
        errorMsg = e.toString();
        return false;
    }
}

public DependencyNode applyRHSPattern(DependencyNode daughter_node)
{
    try
    {
        // Works on l rather than daughter_node. A null l causes the catch path, which returns null
        // and sets errorMsg.
        DependencyNode returnNode = l;

        l.addFunctionalFeature(17, -1, "LEAST1", -1, true);

        // Nothing new is created, so newRHSvars is cleared before returning.
        newRHSvars.removeAllElements();
        return returnNode;
    }
    catch (Exception e)
    {
        errorMsg = e.toString();
        return null;
    }
}

	public boolean isReapplicable() {
		return false;
	}

}
