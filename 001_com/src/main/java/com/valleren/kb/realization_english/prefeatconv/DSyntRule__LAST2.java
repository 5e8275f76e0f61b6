/*
 * Adds feature 17 value "LAST2" to a node whose feature 17 is "last" and which has feature 28 id
 * 158 or feature 37 id 197. The LHS template lists only the 37/197 adjective alternative; 28/158
 * is accepted only by the matching code. matchLHS_X_0 records the accepted node in l, and
 * applyRHSPattern tags that node in place. So applyRHSPattern relies on a prior successful match
 * on the same instance. Verb-category nodes go to DSyntRule__LAST1 instead.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__LAST2 extends DSyntRule {

	/**
	 * Node accepted by the last successful match. It is cleared at the start of each match
	 * attempt.
	 */
	private DependencyNode l;

/**
 * The "W" label requirement holds only when the lexicon has a "W" instance. Null input or any
 * exception returns false.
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
        if (!_l.hasFunctionalFeature(17, -1, "last", -1, true))
            return false;

        //Define Restriction Feature D1
        boolean node1_satisfy_D1 = false;
        // Both alternatives are id-only checks. So a node with 28/158 passes even without the
        // adjective category.
        if (_l.hasFunctionalFeature(28, 158, -1, true)
                || _l.hasFunctionalFeature(37, 197, -1, true))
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
		// Same id test as D1, letting satisfyPreconditions filter nodes before a full match.
		if (!node.hasFunctionalFeature(28, 158, -1, true) &&
			!node.hasFunctionalFeature(37, 197, -1, true)){
			return false;
		} else return true;
	}

	public DSyntRule__LAST2(Environment environment, Lexicon lexicon, LKBLabelMgr mgr) {
		super(environment, lexicon, mgr);
		// Marks the rule as one-shot, consistent with isReapplicable.
		reapplicable = false;
	}

	public DSyntRule__LAST2() {
		this(null, null, null);
	}

	public int getMinimumDaughters() {
		return 0;
	}

public boolean setLHSPattern()
{
    try
    {
        DependencyNode lhs_root = new DependencyNode(lkbLabelMgr, "W");
        lhs_root.addFunctionalFeature(17, -1, "last", -1, true);
        lhs_root.addFunctionalFeature(37, 197, "adjective", -1, true);

        lhs_pattern = lhs_root;

       return true;
    }
    catch (Exception e)
    {
        // A thrown exception leaves lhs_pattern null.
        lhs_pattern = null;
        return false;
    }
}

public boolean satisfyPreconditions(DependencyNode daughter_node) {
	// Null is rejected here since satisfyLHSRootCategory assumes a node.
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
        rhs_root.addFunctionalFeature(17, -1, "LAST2", -1, true);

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
        // daughter_node is ignored. Without a preceding successful match, l is null, the next call
        // throws, and null is returned with errorMsg recorded.
        DependencyNode returnNode = l;

        l.addFunctionalFeature(17, -1, "LAST2", -1, true);

        // No new right-hand-side variables are produced, so the list is emptied.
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
