/*
 * Adds feature 17 value "IT1" and feature 37 personal_pronoun (id 215) to a node whose feature 17
 * is "it" and whose feature 37 is personal_pronoun (215) or nil (232). setLHSPattern and
 * setRHSPattern only build template nodes into the inherited lhs_pattern and rhs_pattern fields.
 * matchLHSPattern runs matchLHS_X_0, which keeps the accepted node in l. applyRHSPattern then
 * changes that node in place, so a successful match must come first on the same instance.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__IT1 extends DSyntRule {

	/**
	 * Node accepted by the last matchLHS_X_0 call. It is null after a failed match, and
	 * applyRHSPattern reads it.
	 */
	private DependencyNode l;

/**
 * Clears l first so a failed match never leaves an older node behind. The label must be "W" only
 * when the lexicon has a "W" instance. Any exception, such as a null lexicon, yields false.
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
        if (!_l.hasFunctionalFeature(17, -1, "it", -1, true))
            return false;

        //Define Restriction Feature D1
        boolean node1_satisfy_D1 = false;
        // Both alternatives are checked by id and name. For example a node with 37/232 "nil"
        // passes, and applyRHSPattern later adds 37/215 personal_pronoun to it.
        if (_l.hasFunctionalFeature(37, 215, "personal_pronoun", -1, true)
                || _l.hasFunctionalFeature(37, 232, "nil", -1, true))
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
		// Checks only the ids 215 and 232, not the names as matchLHS_X_0 does, and expects a
		// non-null node.
		if (!node.hasFunctionalFeature(37, 215, -1, true) &&
			!node.hasFunctionalFeature(37, 232, -1, true)){
			return false;
		} else return true;
	}

	public DSyntRule__IT1(Environment environment, Lexicon lexicon, LKBLabelMgr mgr) {
		super(environment, lexicon, mgr);
		reapplicable = false;
	}

	public DSyntRule__IT1() {
		this(null, null, null);
	}

	/**
	 * Zero, so the rule needs no daughter nodes.
	 */
	public int getMinimumDaughters() {
		return 0;
	}

public boolean setLHSPattern()
{
    try
    {
        DependencyNode lhs_root = new DependencyNode(lkbLabelMgr, "W");
        lhs_root.addFunctionalFeature(17, -1, "it", -1, true);
        //alternative categories, separated by % inside {}
        lhs_root.addFunctionalFeature(37, -1, "{personal_pronoun%nil}", -1, true);

        lhs_pattern = lhs_root;

       return true;
    }
    catch (Exception e)
    {
        // On failure no partial template is kept.
        lhs_pattern = null;
        return false;
    }
}

/**
 * Rejects null here because satisfyLHSRootCategory would throw on it.
 */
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
        rhs_root.addFunctionalFeature(17, -1, "IT1", -1, true);
        rhs_root.addFunctionalFeature(37, 215, "personal_pronoun", -1, true);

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
        // daughter_node is unused; the rule changes the node stored by the last successful match.
        // If l is null, the next line throws and the catch returns null with errorMsg set.
        DependencyNode returnNode = l;

		//Add Features
		l.addFunctionalFeature(17, -1, "IT1", -1, true);
		l.addFunctionalFeature(37, 215, "personal_pronoun", -1, true);

        // The rule makes no new nodes, so the inherited newRHSvars list is left empty.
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
