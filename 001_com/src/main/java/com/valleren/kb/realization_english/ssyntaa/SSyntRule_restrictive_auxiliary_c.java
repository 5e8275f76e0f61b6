/*
 * Matches a root X with a restrictive dependent Y and an auxiliary dependent Z whose feature 57
 * carries value id 300, 303 or 304, then orders Y before Z. matchLHS_X_2 searches dependent pairs
 * with matchLHS_X_1 and matchLHS_X_0, recording the nodes in the xNode, yNode and zNode fields and
 * the accepted value in valueId. matchLHSPattern adds a side-placement test on the recorded nodes,
 * and applyRHSPattern uses them to set the ordering. satisfyPreconditions must precede each match
 * because it alone resets valueId to -1.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

public class SSyntRule_restrictive_auxiliary_c extends SSyntRule {

    private DependencyNode xNode;
    private DependencyNode yNode;
    private DependencyNode zNode;
    /**
     * Value id of feature 57 on the Z last accepted, or -1 when unset. A differing value blocks
     * later Z candidates until satisfyPreconditions resets it.
     */
    private int valueId;

    public boolean satisfyPreconditions(DependencyNode tree) {
        // Reset first, so even a rejected tree clears the value left by the previous match.
        valueId = -1;
        if ((tree == null) || (tree.getDaughterCount() < 2)
                || (!satisfyLHSRootCategory(tree))) {
            return false;
        }

        return true;
    }

    public SSyntRule_restrictive_auxiliary_c() {
        // Delegates with null environment, lexicon and label manager.
        this(null, null, null);
    }

    public SSyntRule_restrictive_auxiliary_c(Environment env, Lexicon lexicon,
            LKBLabelMgr lkbLabelMgr) {
        super(env, lexicon, lkbLabelMgr);
        reapplicable = true;
    }

    /**
     * Nested search over restrictive (40) and auxiliary (15) dependents. The first distinct pair
     * not reported as positioned siblings, and accepted by both helpers, binds X. Any exception is
     * treated as no match.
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
            // The label test applies only when the lexicon has an entry named "X".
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

            // With 2 restrictive and 2 auxiliary dependents, up to 4 pairs are tried in vector
            // order. On failure, yNode and zNode reflect the last candidates examined.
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
     * Y and Z placed on opposite sides fail: Y preposed with Z postposed, or the reverse. A node
     * that is neither preposed nor postposed does not block the match. Errors go to errorMsg.
     */
    public boolean matchLHSPattern(DependencyNode tree) {
        try {
            if (!matchLHS_X_2(tree)) {
                return false;
            }
            if ((yNode.isPreposed()) && (zNode.isPostposed())) {
                return false;
            }
            if ((yNode.isPostposed()) && (zNode.isPreposed())) {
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
     * Passes with feature 87 valued 413, or feature 37 valued 226.
     */
    public boolean satisfyLHSRootCategory(DependencyNode tree) {
        if (!((tree.hasFunctionalFeature(87, 413, -1, true))
                || (tree.hasFunctionalFeature(37, 226, -1, true)))) {
            return false;
        }
        return true;
    }

    /**
     * Declarative template stored in lhs_pattern. Its local nodes shadow the fields, leaving the
     * match state as it was. The template's feature 57 uses a pattern string, while matchLHS_X_0
     * checks value ids.
     */
    public boolean setLHSPattern() {
        try {
            DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");

            zNode.addFunctionalFeature(57, -1, "?M={inf%pres-part%past-part}", -1, true);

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
        // Applies Y-before-Z to the node bound by the last successful match, clears newRHSvars,
        // and returns node. It returns null and sets errorMsg on exception.
        try {
            node.setVirtualOrdering(yNode, zNode, env);

            newRHSvars.removeAllElements();
            return (node);
        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }

    /**
     * Result template: Y heads Z through "<" (id 44), matching the order applyRHSPattern imposes.
     */
    public boolean setRHSPattern() {
        try {
            DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");

            yNode.addDependent("<", 44, zNode);

            rhs_pattern = yNode;
            return true;
        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }

    public int getMinimumDaughters() {
        return 2;
    }

    /**
     * Accepts any non-null node unless the lexicon has an entry "Y", in which case the label must
     * equal "Y".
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

       /**
        * Z must pass the optional label test and have feature 57 with value id 300, 303 or 304.
        * The value must also agree with any value already stored. For example, with 303 stored, a
        * Z valued 300 is rejected. On success the value and node are recorded.
        */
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

            Feature tempFeat = tree.getFunctionalFeatureByName(57);
            if (tempFeat == null) {
                return false;
            }
            if ((tempFeat.getValueID() != 300)
                    && (tempFeat.getValueID() != 303)
                    && (tempFeat.getValueID() != 304)) {
                return false;
            }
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
