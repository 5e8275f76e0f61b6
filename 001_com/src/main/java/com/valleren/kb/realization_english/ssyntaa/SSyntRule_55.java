/*
 * Matches any head with at least one completive and at least one subjective dependent, then gives
 * them a virtual linear order with the subjective dependent first. matchLHSPattern runs the pair
 * search in matchLHS_X_2, which stores the chosen completive node in yNode and the subjective node
 * in zNode, and then rejects pairs that sit on opposite sides of the head. applyRHSPattern depends
 * on those fields and must follow a successful matchLHSPattern on the same node. Unlike a rule
 * that checks the head's features, the root test here accepts every node.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

public class SSyntRule_55 extends SSyntRule
{
    /**
     * Head of the last successful match; it is reset to null on each matchLHS_X_2 call.
     */
    private DependencyNode headNode;


    /**
     * With satisfyLHSRootCategory always true, this reduces to a non-null node with at least two
     * daughters.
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
     * Subjective candidate from matchLHS_X_0; it is null after a failed test.
     */
    private DependencyNode zNode;

    /**
     * Completive candidate from matchLHS_X_1; it is the matched Y only when matchLHS_X_2 returned
     * true.
     */
    private DependencyNode yNode;

    /**
     * Returns true on the first (completive, subjective) pair in which both nodes pass their
     * checks and the pair is usable; any exception gives false. Example: with completive [c1, c2]
     * and subjective [s1], if c1 and s1 are the same node, c2 is tried next and the pair (c2, s1)
     * is returned.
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
            // The label is compared only when the lexicon has an instance for "X".
            Object tX = lexicon.getInstance("X");
            if (tX != null && !input_node.getLabel().equals("X")) {
			return false;
		}

            // init matching
            // dependents forX
            //  sub-DG 1 labeled by ":CFM"
            Vector completiveDeps = input_node.getDependents(19);
            int n = completiveDeps.size();
            if (n == 0) {
			// No completive dependent means no Y candidate, so the search is skipped.
			return false;
		}
            //  sub-DG 2 labeled by ":SUBJ"
            Vector subjectiveDeps = input_node.getDependents(43);
            int o = subjectiveDeps.size();
            if (o == 0) {
			return false;
		}

            boolean more_options1 = true;
            boolean option_found1 = false;
            int i = 0;
            // The flags stay constant; only a return or index exhaustion ends the loops.
            while (more_options1 && !option_found1 && i < n) {
                DependencyNode ci = (DependencyNode) completiveDeps.elementAt
                    (i++);
                if (matchLHS_X_1(ci)) {
                    boolean more_options2 = true;
                    boolean option_found2 = false;
                    int j = 0;
                    while (more_options2 && !option_found2 && j < o) {
                        DependencyNode sj = (DependencyNode) subjectiveDeps
                            .elementAt(j++);
                        // The same node cannot fill both roles, and pairs that
                        // arePositionedSiblings reports are skipped.
                        if (ci != sj
                            && !input_node.arePositionedSiblings(ci, sj)) {
                            if (matchLHS_X_0(sj)) {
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
     * Records any exception text in errorMsg before returning false.
     */
    public boolean matchLHSPattern(DependencyNode input_node)
    {
        try
        {
            if (!matchLHS_X_2(input_node)) {
			return false;
		}

        // A pair split across the head, one preposed and one postposed, is rejected; the test is
        // symmetric in the two nodes.
        if ((zNode.isPreposed() && yNode.isPostposed())
        || (zNode.isPostposed() && yNode.isPreposed())) {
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
     * Accepts any node, so the head carries no category requirement here and matchLHS_X_2 checks
     * no head feature.
     */
    public boolean satisfyLHSRootCategory(DependencyNode currNode)
    {
        return true;
    }


    /**
     * Template X with Y attached by the completive relation and Z by the subjective one, with no
     * features on any node.
     */
    public boolean setLHSPattern()
    {
        try
        {
            DependencyNode tZnode = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode tYnode = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode tXnode = new DependencyNode(lkbLabelMgr, "X");
            tXnode.addDependent("completive1", 19, tYnode);
            tXnode.addDependent("subjective", 43, tZnode);
            lhs_pattern = tXnode;
            return true;
        } catch (Exception e)
        {
            lhs_pattern = null;
            return false;
        }
    }


    /**
     * Orders zNode before yNode, the reverse of the argument order used when Y leads, and returns
     * the modified input node or null on an exception.
     */
    public DependencyNode applyRHSPattern(DependencyNode input_node)
    {
        try
        {
            //expanded effects
            input_node.setVirtualOrdering
                (zNode, yNode, env);
            // Nothing was added to newRHSvars, so clearing it keeps it empty.
            newRHSvars.removeAllElements();
        } catch (Exception e)
        {
            errorMsg = e.toString();
            return null;
        }
        return input_node;
    }


    /**
     * Binds the subjective candidate; any non-null node passes when the lexicon has no "Z"
     * instance.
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
    public SSyntRule_55()
    {
        this(null, null, null);
    }


    public SSyntRule_55(Environment theEnv
        , Lexicon theLexicon
        , LKBLabelMgr theLKBLabelMgr)
    {
        super(theEnv, theLexicon, theLKBLabelMgr);
        //by default non-reapplicable
        reapplicable = false;
    }


    /**
     * Same minimum as the daughter-count checks in satisfyPreconditions and matchLHS_X_2.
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
     * Result template rooted at Z, with Y attached by relation 44, matching the Z-then-Y order set
     * in applyRHSPattern.
     */
    public boolean setRHSPattern()
    {
        try
        {
            DependencyNode tZnode = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode tYnode = new DependencyNode(lkbLabelMgr, "Y");
            tZnode.addDependent("<", 44/*LINEAR_PRECDEC*/, tYnode);
            rhs_pattern = tZnode;
            return true;
        } catch (Exception e)
        {
            rhs_pattern = null;
            return false;
        }
    }


    /**
     * Binds the completive candidate to yNode, using only the lexicon-dependent label test.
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
            yNode = input_node;
            return true;
        } catch (Exception e)
        {
            return false;
        }
    }
}
