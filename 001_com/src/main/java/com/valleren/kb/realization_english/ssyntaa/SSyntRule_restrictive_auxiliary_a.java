/*
 * Matches a node X that passes a root-feature test and has a restrictive dependent Y and an
 * auxiliary dependent Z carrying the "to" feature, then sets a virtual ordering of Y before Z.
 * satisfyPreconditions is the cheap filter, matchLHSPattern runs the search, and applyRHSPattern
 * rewrites. The search methods share state through the xNode, yNode and zNode fields. matchLHS_X_2
 * drives the search, and matchLHS_X_1 and matchLHS_X_0 test and record the candidate Y and Z.
 * applyRHSPattern reads whatever was recorded last, so it must follow a successful matchLHSPattern
 * on the same instance.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

public class SSyntRule_restrictive_auxiliary_a extends SSyntRule {
    /**
     * Nodes bound by the latest match attempt. Each helper nulls its field first and assigns it
     * only on success, so after a failed attempt these fields can be null or hold a rejected
     * candidate.
     */
    private DependencyNode xNode;
    private DependencyNode yNode;
    private DependencyNode zNode;

    /**
     * Rejects a null tree, a root that fails satisfyLHSRootCategory, or a root with fewer than two
     * daughters, since distinct Y and Z children are required.
     */
    public boolean satisfyPreconditions(DependencyNode tree) {
        if ((tree == null) || (tree.getDaughterCount() < 2)
                || (!satisfyLHSRootCategory(tree))) {
            return false;
        }

        return true;
    }

    /**
     * Delegates with null environment, lexicon and label manager.
     */
    public SSyntRule_restrictive_auxiliary_a() {
        this(null, null, null);
    }

    public SSyntRule_restrictive_auxiliary_a(Environment env, Lexicon lexicon,
            LKBLabelMgr lkbLabelMgr) {
        super(env, lexicon, lkbLabelMgr);
        reapplicable = true;
    }

    /**
     * Tries each restrictive dependent as Y and, for each, each auxiliary dependent as Z. The
     * first pair that is distinct, not reported as positioned siblings, and accepted by both
     * helpers binds X and returns true. Any exception counts as no match.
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
            // The label is compared only when the lexicon has an entry named "X"; otherwise any
            // label passes.
            if ((lexicon.getInstance(("X")) != null)
                    && (!tree.getLabel().equals("X"))) {
                return false;
            }
            if (!((tree.hasFunctionalFeature(87, 413, -1, true))
                    || (tree.hasFunctionalFeature(37, 226, -1, true)))) {
                return false;
            }

            // Relation 40 is the id setLHSPattern gives the restrictive dependent, and 15 the
            // auxiliary one. If either list is empty, no pair can exist.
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

            // Pairs are tried in vector order. For example, with 2 restrictive and 3 auxiliary
            // dependents, at most 2 x 3 = 6 pairs are examined before giving up.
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
     * After the structural match, Y and Z on opposite sides are rejected: Y preposed with Z
     * postposed, or the reverse. A pair where either node is neither preposed nor postposed
     * passes. Exceptions go to errorMsg.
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
     * True when the root has feature 87 with value 413, or feature 37 with value 226.
     */
    public boolean satisfyLHSRootCategory(DependencyNode tree) {
        if (!((tree.hasFunctionalFeature(87, 413, -1, true))
                || (tree.hasFunctionalFeature(37, 226, -1, true)))) {
            return false;
        }
        return true;
    }

    /**
     * Builds the template X(verb) with restrictive Y and auxiliary Z marked "to". The nodes are
     * locals that shadow the fields, so the matched nodes are untouched. lhs_pattern is cleared on
     * failure.
     */
    public boolean setLHSPattern() {
        try {
            DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");

            zNode.addFunctionalFeature(33, 185, "to", -1, true);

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
            node.setVirtualOrdering(yNode, zNode, env);

            newRHSvars.removeAllElements();
            return (node);
        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }

    /**
     * Result template: Y heads Z through "<" (id 44), the same Y-then-Z order that applyRHSPattern
     * sets.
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

    /**
     * Z passes the same optional label test and must carry feature 33 with value 185 and string
     * "to", the constraint setLHSPattern places on Z.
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

            if (!(tree.hasFunctionalFeature(33, 185, "to", -1, true))) {
                return false;
            }

            zNode = tree;
            return true;
        } catch (Exception e) {
            return false;
        }

    }


}
