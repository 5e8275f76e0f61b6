/*
 * Defines a surface-syntax rule for a verb root X with feature 49 set to "+", any predicative
 * dependent Y and an auxiliary dependent Z marked "modal" by feature 33; it orders Z before Y.
 * matchLHSPattern runs matchLHS_X_2, which walks the predicatives through matchLHS_X_1 and, for
 * each one accepted, the auxiliaries through matchLHS_X_0. The matched nodes are kept in yNode and
 * zNode, which applyRHSPattern reads, so it depends on a successful match on the same tree. No
 * value is carried between auxiliaries, so satisfyPreconditions only checks for a non-null root
 * with at least two daughters and the root category.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

public class SSyntRule_predicativeAuxiliaryInvModal extends SSyntRule {
    /**
     * Bindings left by the most recent match attempt: the root, the predicative and the auxiliary.
     */
    private DependencyNode xNode, yNode, zNode;

    public boolean satisfyPreconditions(DependencyNode inTree) {
        return ((inTree != null) && (inTree.getDaughterCount() >= 2) && satisfyLHSRootCategory(inTree));
    }

    /**
     * Returns true as soon as one predicative and one modal auxiliary of this root pair up; a
     * swallowed exception or any failed test gives false with xNode null.
     */
    public boolean matchLHS_X_2(DependencyNode instance) {
        boolean returnValue = false;
        this.xNode = null;

        try {
            if (instance == null) {
                return returnValue;
            }
            if (instance.getDaughterCount() < 2) {
                return returnValue;
            }

            // The label must be exactly "X" only when the lexicon has an instance named "X";
            // otherwise any label passes.
            Object X = lexicon.getInstance("X");
            if ((X != null) && (!instance.getLabel().equals("X"))) {
                return returnValue;
            }
            if (!(instance.hasFunctionalFeature(87, 413, -1, true) || instance.hasFunctionalFeature(37, 226, -1, true))) {
                return returnValue;
            }
            if (instance.hasFunctionalFeature(49, 268, "+", -1, true) == false) {
                return returnValue;
            }

            // Both dependent lists (relation ids 34 and 15) must be non-empty, because one node of
            // each is needed.
            Vector predicatives = instance.getDependents(34);
            int predicativesNum = predicatives.size();
            if (predicativesNum == 0) {
                return returnValue;
            }
            Vector auxiliaries = instance.getDependents(15);
            int auxiliariesNum = auxiliaries.size();
            if (auxiliariesNum == 0) {
                return returnValue;
            }

            boolean    Y_found = false;
            // Y_found stops the outer loop and the break leaves the inner one, so the first
            // predicative that pairs with a modal auxiliary wins.
            for (int i = 0; (!Y_found) && (i < predicativesNum); i++) {
                DependencyNode predicative = (DependencyNode) predicatives.elementAt(i);
                // Every predicative is accepted unless the label check fails, so in practice the
                // search turns on the auxiliaries.
                if (matchLHS_X_1(predicative)) {
                    boolean    Z_found = false;
                    for (int j = 0; (!Z_found) && (j < auxiliariesNum); j++) {
                        DependencyNode auxiliary = (DependencyNode) auxiliaries.elementAt(j);
                        // A node listed under both relations cannot pair with itself, and the pair
                        // is skipped when the root reports the two as positioned siblings.
                        if ((predicative != auxiliary) &&
                            (!instance.arePositionedSiblings(predicative, auxiliary)) &&
                            matchLHS_X_0(auxiliary)) {
                            this.xNode = instance;
                            returnValue = true;
                            Y_found = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return returnValue;
    }


    public boolean matchLHSPattern(DependencyNode inTree) {
        try {

            if (!matchLHS_X_2(inTree)) {
                return false;
            }
            // Rejects only the mixed case where one node is preposed and the other postposed; both
            // on the same side, or neither marked, passes.
            if ((this.zNode.isPreposed() && this.yNode.isPostposed()) ||
                (this.zNode.isPostposed() && this.yNode.isPreposed())) {
                return false;
            }
        } catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
        return true;
    }

    /**
     * Passes when either of the two root feature tests also used by matchLHS_X_2 holds.
     */
    public boolean satisfyLHSRootCategory(DependencyNode inTree) {
        return inTree.hasFunctionalFeature(87, 413, -1, true)
            || inTree.hasFunctionalFeature(37, 226, -1, true);
    }


    public boolean setLHSPattern() {
        try {

            DependencyNode    z = new DependencyNode(lkbLabelMgr, "Z");
            z.addFunctionalFeature(33, 182, "modal", -1, true);

            // The Y template has no features, matching matchLHS_X_1, which checks only the label.
            DependencyNode    y = new DependencyNode(lkbLabelMgr, "Y");

            DependencyNode    x = new DependencyNode(lkbLabelMgr, "X");
            x.addFunctionalFeature(37, 226, "verb", -1, true);
            x.addFunctionalFeature(49, 268, "+", -1, true);
            x.addDependent("predicative", 34, y);
            x.addDependent("auxiliary", 15, z);

            lhs_pattern = x;

        } catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
        return true;
    }

    public boolean setRHSPattern() {
        try {

            DependencyNode    z = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode    y = new DependencyNode(lkbLabelMgr, "Y");
            // Here Z is the right-hand root and Y hangs under it through relation 44 "<", so Z
            // comes first.
            z.addDependent("<", 44, y);

            rhs_pattern = z;

        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
        return true;
    }

    public DependencyNode applyRHSPattern(DependencyNode inTree) {
        try {

            // Z is given first, the reverse of the argument order in the wh and nonfinite rules;
            // any exception is stored in errorMsg and the method returns null.
            inTree.setVirtualOrdering(zNode, yNode, env);

            // The tree is changed in place and returned; newRHSvars is emptied once the ordering
            // is set.
            newRHSvars.removeAllElements();
        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
        return inTree;
    }

    /**
     * Not reapplicable, which agrees with the flag set in the constructor.
     */
    public boolean isReapplicable()    {
        return false;
    }

    public int getMinimumDaughters()    {
        return 2;
    }

    public SSyntRule_predicativeAuxiliaryInvModal() {
        // Passes null for the environment, lexicon and label manager.
        this(null, null, null);
    }

    public SSyntRule_predicativeAuxiliaryInvModal(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(env, lexicon, lkbLabelMgr);
        reapplicable = false;
    }

    public boolean    matchLHS_X_0(DependencyNode instance) {

        boolean returnValue = false;
        // Set to null on entry, so a rejected auxiliary leaves zNode null until a later candidate
        // matches.
        zNode = null;
        try {
            if (instance == null)
                return returnValue;
            Object Z = lexicon.getInstance("Z");
            if ((Z != null) && (!instance.getLabel().equals("Z")))
                return returnValue;

            // The auxiliary must carry feature 33 with the value "modal", as on the Z template.
            if (!instance.hasFunctionalFeature(33, 182, "modal", -1, true))
                return returnValue;

            zNode = instance;
            returnValue = true;
            return returnValue;
        } catch (Exception e) {
        }
        return returnValue;
    }

    public boolean    matchLHS_X_1(DependencyNode instance) {
        boolean returnValue = false;
        // Any non-null node with an acceptable label binds as Y; no feature is tested.
        yNode = null;
        try {
            if (instance == null) {
                return returnValue;
            }
            Object Y = lexicon.getInstance("Y");
            if ((Y != null) && (!instance.getLabel().equals("Y"))) {
                return returnValue;
            }

            yNode = instance;
            returnValue = true;
            return returnValue;
        } catch (Exception e) {
        }
        return returnValue;
    }

}
