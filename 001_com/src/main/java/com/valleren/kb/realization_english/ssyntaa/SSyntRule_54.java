/*
 * Matches a head node that has a verb-category feature, at least one restrictive dependent and at
 * least one subjective dependent, then gives them a virtual linear order with the restrictive
 * dependent first. Callers test satisfyPreconditions, then matchLHSPattern, which runs
 * matchLHS_X_2; that search leaves the chosen pair in the yNode and zNode fields. applyRHSPattern
 * reads those fields, so it is only meaningful right after matchLHSPattern has returned true for
 * the same node. setLHSPattern and setRHSPattern build the template trees that describe the rule,
 * with Y preceding Z on the right-hand side.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

public class SSyntRule_54 extends SSyntRule
{
    /**
     * Head of the last successful match; it is cleared at the start of every matchLHS_X_2 call, so
     * a failed attempt leaves it null.
     */
    private DependencyNode headNode;


    /**
     * Cheap filter before full matching: a null node, fewer than two daughters (the minimum
     * getMinimumDaughters reports) or a missing root feature all reject.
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
     * Subjective candidate bound by matchLHS_X_0, which resets it to null before each test, so
     * after a failed test it is null.
     */
    private DependencyNode zNode;

    /**
     * Restrictive candidate bound by matchLHS_X_1; after a failed pair search it holds whatever
     * the last test left, so it is the matched Y only when matchLHS_X_2 returned true.
     */
    private DependencyNode yNode;

    /**
     * Returns true on the first pair (Y, Z) that passes matchLHS_X_1 and matchLHS_X_0, trying each
     * restrictive dependent in order against every subjective one; any exception gives false.
     * Example: with restrictive [r1] and subjective [s1, s2], if arePositionedSiblings(r1, s1) is
     * true, s1 is passed over and the call returns true with yNode r1 and zNode s2.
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
            // The label must be "X" only when the lexicon returns an instance for "X"; when it
            // returns null, any label is accepted.
            Object tX = lexicon.getInstance("X");
            if (tX != null && !input_node.getLabel().equals("X")) {
			return false;
		}

            // init matching
            // (1) head X of new tree
            if (!input_node.hasFunctionalFeature(87, 413, -1, true)
                && !input_node.hasFunctionalFeature(37, 226, -1, true)) {
			// The head must carry at least one of the two functional features that
			// satisfyLHSRootCategory also tests.
			return false;
		}

            // (2) dependents forX
            //  sub-DG 1 labeled by ":RESTR"
            Vector restrictiveDeps = input_node.getDependents(40);
            int n = restrictiveDeps.size();
            if (n == 0) {
			// Without a restrictive dependent there is no Y candidate, so the search ends here.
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
            // Neither flag changes inside the loops, so a search ends only on a successful return
            // or when its index reaches the vector size.
            while (more_options1 && !option_found1 && i < n) {
                DependencyNode ri = (DependencyNode) restrictiveDeps.elementAt
                    (i++);
                if (matchLHS_X_1(ri)) {
                    boolean more_options2 = true;
                    boolean option_found2 = false;
                    int j = 0;
                    while (more_options2 && !option_found2 && j < o) {
                        DependencyNode sj = (DependencyNode) subjectiveDeps
                            .elementAt(j++);
                        // A node listed under both relations cannot be both Y and Z, and any pair
                        // for which arePositionedSiblings returns true is skipped.
                        if (ri != sj
                            && !input_node.arePositionedSiblings(ri, sj)) {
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
     * Adds a side-of-head test to the structural match and stores any exception text in errorMsg.
     */
    public boolean matchLHSPattern(DependencyNode input_node)
    {
        try
        {
            if (!matchLHS_X_2(input_node)) {
			return false;
		}

        // Rejects the pair when one member is preposed and the other postposed; a pair on the same
        // side, or with neither flag set, passes.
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
     * True when the node has either feature; unlike satisfyPreconditions it does not guard against
     * a null node.
     */
    public boolean satisfyLHSRootCategory(DependencyNode currNode)
    {
        if (!currNode.hasFunctionalFeature(87, 413, -1, true)
            && !currNode.hasFunctionalFeature(37, 226, -1, true)) {
		return false;
	}

        return true;
    }


    /**
     * Builds the template X, marked with the "verb" feature value, with Y and Z attached by the
     * restrictive and subjective relations; if anything throws, lhs_pattern is reset to null.
     */
    public boolean setLHSPattern()
    {
        try
        {
            DependencyNode tZnode = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode tYnode = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode tXnode = new DependencyNode(lkbLabelMgr, "X");
            tXnode.addFunctionalFeature(37, 226, "verb", -1, true);
            tXnode.addDependent("restrictive", 40, tYnode);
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
     * Orders yNode before zNode under input_node in place and returns that same node, or returns
     * null with errorMsg set if the call throws.
     */
    public DependencyNode applyRHSPattern(DependencyNode input_node)
    {
        try
        {
            //expanded effects
            input_node.setVirtualOrdering
                (yNode, zNode, env);
            // This method adds nothing to newRHSvars, so clearing it leaves it empty for the next
            // application.
            newRHSvars.removeAllElements();
        } catch (Exception e)
        {
            errorMsg = e.toString();
            return null;
        }
        return input_node;
    }


    /**
     * Binds the subjective candidate to zNode; the label test is its only condition, so any
     * non-null node passes when the lexicon has no "Z" instance.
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
    public SSyntRule_54()
    {
        this(null, null, null);
    }


    public SSyntRule_54(Environment theEnv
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
     * Result template: Z attached under Y by relation 44, the same Y-then-Z order that
     * applyRHSPattern imposes; if anything throws, rhs_pattern is reset to null.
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
     * Binds the restrictive candidate to yNode, using the same lexicon-dependent label test as
     * matchLHS_X_0.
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
