/*
 * Matches a root X that has a restrictive dependent Y and an auxiliary dependent Z whose feature
 * 57 has one of three value ids, then sets a virtual ordering of Z before Y. The xNode, yNode,
 * zNode and valueId fields carry state from the search in matchLHS_X_2 and its helpers to
 * matchLHSPattern and applyRHSPattern. valueId is reset only in satisfyPreconditions, so that
 * method must run before each matchLHSPattern. Otherwise a value left from an earlier match
 * narrows which Z can be accepted. applyRHSPattern uses the nodes from the last successful match.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

public class SSyntRule_restrictive_auxiliary_b extends SSyntRule {

    private DependencyNode xNode;   // top level node
    private DependencyNode yNode;   // restrictive node
    private DependencyNode zNode;   // auxiliary node 
    /**
     * Value id of feature 57 on the accepted Z, or -1 when none has been recorded. Once set,
     * matchLHS_X_0 rejects a Z with any other value.
     */
    private int valueId;

    public boolean satisfyPreconditions(DependencyNode tree) {
        // The reset comes before the null and category checks, so a rejected tree still clears the
        // previous match's value.
        valueId = -1;
        if ((tree == null) || (tree.getDaughterCount() < 2)
                || (!satisfyLHSRootCategory(tree))) {
            return false;
        }

        return true;
    }

    public SSyntRule_restrictive_auxiliary_b() {
        // Delegates with all three collaborators null.
        this(null, null, null);
    }

    public SSyntRule_restrictive_auxiliary_b(Environment env, Lexicon lexicon,
            LKBLabelMgr lkbLabelMgr) {
        super(env, lexicon, lkbLabelMgr);
        reapplicable = true;
    }

    /**
     * Searches restrictive (40) and auxiliary (15) dependents pairwise. The first distinct pair
     * not reported as positioned siblings, and accepted by both helpers, binds X and ends the
     * search. Exceptions are swallowed as no match.
     */
    public boolean matchLHS_X_2(DependencyNode tree) {
        try {
            xNode = null;

            //perform tests that do not/should not change the first matched node
            if (tree == null) {
                return false;
            }
            if (tree.getDaughterCount() < 2) {
                return false;
            }
            // The label is compared only when the lexicon has an entry named "X".
            if ((lexicon.getInstance(("X")) != null)
                    && (!tree.getLabel().equals("X"))) {
                return false;
            }
            if (!((tree.hasFunctionalFeature(87, 413, -1, true))
                    || (tree.hasFunctionalFeature(37, 226, -1, true)))) {
                return false;
            }

            Vector restrictiveDependents = tree.getDependents(40);
            int num_of_restrictive = restrictiveDependents.size();
            if (num_of_restrictive == 0) {
                return false;
            }

            Vector auxiliaryDependents = tree.getDependents(15);
            int num_of_auxiliary = auxiliaryDependents.size();
            if (num_of_auxiliary == 0) {
                return false;
            }

            //check if some child can match Y
            int child_index = 0;
            boolean child_done = false;

            // For example, 3 restrictive and 2 auxiliary dependents give at most 6 pairs, tried in
            // vector order.
            while ((!child_done) && (child_index < num_of_restrictive)) {
                DependencyNode child = (DependencyNode) restrictiveDependents.elementAt(child_index++);
                if (matchLHS_X_1(child)) {
                    //check if some sibling can match Z
                    int sibling_index = 0;
                    boolean sibling_done = false;

                    //determine if the relation between the matched y and the matched z are ok.
                    while ((!sibling_done) && (sibling_index < num_of_auxiliary)) {
                        DependencyNode sibling = (DependencyNode) auxiliaryDependents.elementAt(sibling_index++);
                        if (child != sibling) {
                            if (!tree.arePositionedSiblings(child, sibling)) {
                                if (matchLHS_X_0(sibling)) {
                                    xNode = tree;
                                    return true; //ie. can match the LHS

                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Rejects the match when Z and Y sit on opposite sides: Z preposed with Y postposed, or Z
     * postposed with Y preposed. The match is also rejected if no Z value was recorded. Exceptions
     * are stored in errorMsg.
     */
    public boolean matchLHSPattern(DependencyNode tree) {
        try {
            if (!matchLHS_X_2(tree)) {
                return false;
            }
            if ((zNode.isPreposed()) && (yNode.isPostposed())) {
                return false;
            }
            if ((zNode.isPostposed()) && (yNode.isPreposed())) {
                return false;
            }
            if (valueId == -1) {
                return false;
            }
            return true;
        } catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
    }

    public boolean isReapplicable() {
        return true;
    }

    /**
     * True for feature 87 with value 413, or feature 37 with value 226.
     */
    public boolean satisfyLHSRootCategory(DependencyNode tree) {
        if (!((tree.hasFunctionalFeature(87, 413, -1, true))
                || (tree.hasFunctionalFeature(37, 226, -1, true)))) {
            return false;
        }
        return true;
    }

    /**
     * Builds the template for lhs_pattern using local nodes that shadow the fields, so the match
     * state is untouched. lhs_pattern is cleared on failure.
     */
    public boolean setLHSPattern() {
        try {
            //auxiliary zNode 
            DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");

            // The template gives feature 57 a pattern string and no value id. matchLHS_X_0 tests Z
            // by value id instead.
            zNode.addFunctionalFeature(57, -1, "?M={ind%irr%imper}", -1, true);

            DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode xNode = new DependencyNode(lkbLabelMgr, "X");
            xNode.addFunctionalFeature(37, 226, "verb", -1, true);

            xNode.addDependent("restrictive", 40, yNode);
            xNode.addDependent("auxiliary", 15, zNode);

            lhs_pattern = xNode;
        } catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
        return true;
    }
    // Rule to apply if the LHS pattern matches.
    // The LHS result is the node parameter

    public DependencyNode applyRHSPattern(DependencyNode node) {
        try {
            node.setVirtualOrdering(zNode, yNode, env);

            newRHSvars.removeAllElements();
            return (node);
        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }

    /**
     * Result template: Z heads Y through "<" (id 44), the same Z-then-Y order that applyRHSPattern
     * sets.
     */
    public boolean setRHSPattern() {
        try {
            DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");

            zNode.addDependent("<", 44, yNode);

            rhs_pattern = zNode;
            return true;
        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }

    /**
     * Agrees with the two-daughter checks in satisfyPreconditions and matchLHS_X_2.
     */
    public int getMinimumDaughters() {
        return 2;
    }

    /**
     * Any non-null node is accepted as Y unless the lexicon has an entry "Y", in which case the
     * label must be "Y".
     */
    public boolean matchLHS_X_1(DependencyNode tree) {
        try {
            yNode = null;

            if (tree == null) {
                return false;
            }

            if ((lexicon.getInstance(("Y")) != null)
                    && (!tree.getLabel().equals("Y"))) {
                return false;
            }

            yNode = tree;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean matchLHS_X_0(DependencyNode tree) {
        try {
            zNode = null;
            if (tree == null) {
                return false;
            }
            if ((lexicon.getInstance(("Z")) != null)
                    && (!tree.getLabel().equals("Z"))) {
                return false;
            }

            // Feature 57 must be present, and its value id must be 296, 302 or 299.
            Feature tempFeat = tree.getFunctionalFeatureByName(57);
            if (tempFeat == null) {
                return false;
            }
            if ((tempFeat.getValueID() != 296)
                    && (tempFeat.getValueID() != 302)
                    && (tempFeat.getValueID() != 299)) {
                return false;
            }
            // Within one matchLHS_X_2 call, the first accepted Z ends the search. A stored value
            // here can therefore only come from an earlier match not followed by
            // satisfyPreconditions. For example, with 296 stored, a Z whose value is 302 is
            // rejected.
            if ((valueId != -1) && (valueId != tempFeat.getValueID())) {
                return false;
            }

            valueId = tempFeat.getValueID();
            zNode = tree;
            return true;
        } catch (Exception e) {
            return false;
        }

    }
}
