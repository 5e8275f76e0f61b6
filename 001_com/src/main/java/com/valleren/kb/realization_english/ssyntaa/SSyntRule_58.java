/*
 * Matches a head with an adverbial dependent carrying the "post-verbal" feature value and a
 * completive dependent, then orders the adverbial before the completive. matchLHS_X_2 pairs
 * adverbials (through matchLHS_X_1, which enforces the feature) with completives (through
 * matchLHS_X_0), leaving them in yNode and zNode. matchLHSPattern then rejects pairs split across
 * the head, and applyRHSPattern uses the stored pair to set the virtual ordering. The head itself
 * has no category requirement.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

public class SSyntRule_58 extends SSyntRule
{
    /**
     * Head of the last successful match; it is cleared on each matchLHS_X_2 call.
     */
    private DependencyNode headNode;


    /**
     * Because satisfyLHSRootCategory always accepts, only null and fewer than two daughters are
     * rejected here.
     */
    public boolean satisfyPreconditions(DependencyNode currNode)
    {
        if (currNode == null
            || currNode.getDaughterCount() < 2
            || !satisfyLHSRootCategory(currNode))
            return false;
        else
            return true;
    }


    /**
     * Completive candidate set by matchLHS_X_0; it is null after a failed test.
     */
    private DependencyNode zNode;

    /**
     * Adverbial candidate set by matchLHS_X_1; it stays null for adverbials lacking the
     * post-verbal feature.
     */
    private DependencyNode yNode;

    /**
     * Returns true on the first adverbial that passes matchLHS_X_1 paired with a completive that
     * passes matchLHS_X_0; any exception gives false. Example: adverbials [a1, a2] where only a2
     * has the post-verbal feature and completives [c1]: a1 fails, and a2 pairs with c1 unless
     * arePositionedSiblings(a2, c1) is true.
     */
    public boolean matchLHS_X_2(DependencyNode input_node)
    {
        try
        {
            headNode = null;
            if (input_node == null) {
			return false;
		}
            if (input_node.getDaughterCount() < 2) {
			return false;
		}
            // The label must be "X" only when the lexicon has an instance for "X".
            Object tX = lexicon.getInstance("X");
            if (tX != null && !input_node.getLabel().equals("X")) {
			return false;
		}

            // init matching
            // dependents forX
            //  sub-DG 1 labeled by ":ADV"
            Vector adverbialDeps = input_node.getDependents(10);
            int n = adverbialDeps.size();
            if (n == 0) {
			// No adverbial dependent means no Y candidate.
			return false;
		}
            //  sub-DG 2 labeled by ":CFM"
            Vector completiveDeps = input_node.getDependents(19);
            int o = completiveDeps.size();
            if (o == 0) {
			return false;
		}

            boolean more_options1 = true;
            boolean option_found1 = false;
            int i = 0;
            // Loop flags never change; exits are a successful return or running out of candidates.
            while (more_options1 && !option_found1 && i < n) {
                DependencyNode ai = (DependencyNode) adverbialDeps.elementAt
                    (i++);
                if (matchLHS_X_1(ai)) {
                    boolean more_options2 = true;
                    boolean option_found2 = false;
                    int j = 0;
                    while (more_options2 && !option_found2 && j < o) {
                        DependencyNode cj = (DependencyNode) completiveDeps
                            .elementAt(j++);
                        // Excludes a node appearing in both lists and pairs that
                        // arePositionedSiblings reports.
                        if (ai != cj
                            && !input_node.arePositionedSiblings(ai, cj)) {
                            if (matchLHS_X_0(cj)) {
                                // match found !!
                                headNode = input_node;
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e)
        {
            return false;
        }
        return false;
    }


    /**
     * Runs the structural match and then the side-of-head test; exception text goes to errorMsg.
     */
    public boolean matchLHSPattern(DependencyNode input_node)
    {
        try
        {
            if (!matchLHS_X_2(input_node)) {
			return false;
		}

        // Rejects a pair with one member preposed and the other postposed.
        if ((yNode.isPreposed() && zNode.isPostposed())
        || (yNode.isPostposed() && zNode.isPreposed())) {
		return false;
	}

            return true;


        } catch (Exception e)
        {
            errorMsg = e.toString();
            return false;
        }
    }


    /**
     * Accepts every node, so the head needs no feature in this rule.
     */
    public boolean satisfyLHSRootCategory(DependencyNode currNode)
    {
        return true;
    }


    /**
     * Template X with Y, marked with the "post-verbal" value of the feature coded 66/328, attached
     * as adverbial, and Z attached as completive.
     */
    public boolean setLHSPattern()
    {
        try
        {
            DependencyNode tZnode = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode tYnode = new DependencyNode(lkbLabelMgr, "Y");
            tYnode.addFunctionalFeature
                (66, 328, "post-verbal", -1, true);
            DependencyNode tXnode = new DependencyNode(lkbLabelMgr, "X");
            tXnode.addDependent("adverbial", 10, tYnode);
            tXnode.addDependent("completive1", 19, tZnode);
            lhs_pattern = tXnode;
            return true;
        } catch (Exception e)
        {
            lhs_pattern = null;
            return false;
        }
    }


    /**
     * Orders yNode before zNode under input_node; it returns null with errorMsg set if the call
     * throws.
     */
    public DependencyNode applyRHSPattern(DependencyNode input_node)
    {
        try
        {
            //expanded effects
            input_node.setVirtualOrdering
                (yNode, zNode, env);
            // Clears newRHSvars, which this method never adds to.
            newRHSvars.removeAllElements();
        } catch (Exception e)
        {
            errorMsg = e.toString();
            return null;
        }
        return input_node;
    }


    /**
     * Binds the completive candidate; beyond the optional label test, any non-null node passes.
     */
    public boolean matchLHS_X_0(DependencyNode input_node)
    {
        try
        {
            zNode = null;
            if (input_node == null) {
			return false;
		}
            Object tZ = lexicon.getInstance("Z");
            if (tZ != null && !input_node.getLabel().equals("Z")) {
			return false;
		}
            zNode = input_node;
            return true;
        } catch (Exception e)
        {
            return false;
        }
    }


    /**
     * Creates the rule with no environment, lexicon or label manager.
     */
    public SSyntRule_58()
    {
        this(null, null, null);
    }


    public SSyntRule_58(Environment theEnv
        , Lexicon theLexicon
        , LKBLabelMgr theLKBLabelMgr)
    {
        super(theEnv, theLexicon, theLKBLabelMgr);
        //by default non-reapplicable
        reapplicable = false;
    }


    /**
     * Agrees with the two-daughter checks in satisfyPreconditions and matchLHS_X_2.
     */
    public int getMinimumDaughters()
    {
        return 2;
    }


    public boolean isReapplicable()
    {
        return false;
    }


    /**
     * Result template: Z under Y via relation 44, the Y-then-Z order applied by applyRHSPattern.
     */
    public boolean setRHSPattern()
    {
        try
        {
            DependencyNode tZnode = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode tYnode = new DependencyNode(lkbLabelMgr, "Y");
            tYnode.addDependent("<", 44/*LINEAR_PRECDEC*/, tZnode);
            rhs_pattern = tYnode;
            return true;
        } catch (Exception e)
        {
            rhs_pattern = null;
            return false;
        }
    }


    /**
     * Adverbial candidate test: the optional label check, then the same feature value that
     * setLHSPattern puts on Y.
     */
    public boolean matchLHS_X_1(DependencyNode input_node)
    {
        try
        {
            yNode = null;
            if (input_node == null) {
			return false;
		}
            Object tY = lexicon.getInstance("Y");
            if (tY != null && !input_node.getLabel().equals("Y")) {
			return false;
		}
            // The feature test mirrors the template built in setLHSPattern; without it, every
            // adverbial could be moved before the completive.
            if (!input_node.hasFunctionalFeature
                (66, 328, "post-verbal", -1, true)) {
			return false;
		}
            yNode = input_node;
            return true;
        } catch (Exception e)
        {
            return false;
        }
    }
}
