/*
 * Implements a reapplicable surface-syntax rule for a root that is a verb (feature 37/226) or
 * carries feature 87/413, does not carry feature 49/268 "+", and has one dependent under relation
 * 34 (named "predicative" in the pattern) and another under relation 15 ("auxiliary").
 * matchLHSPattern runs matchLHS_X_2, which searches predicative/auxiliary pairs and uses
 * matchLHS_X_1 and matchLHS_X_0 to check each candidate. The chosen pair is left in yNode and
 * zNode. applyRHSPattern reads those two fields, so it must follow a successful match on the same
 * instance.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

public class SSyntRule_predicativeAuxiliary_default extends SSyntRule {
    // CONSTRUCTOR(S)

    public SSyntRule_predicativeAuxiliary_default() {
        // Delegates with a null environment, lexicon and label manager.
        this(null, null, null);
    }

    public SSyntRule_predicativeAuxiliary_default(Environment env, Lexicon lexicon, LKBLabelMgr lkblabelmgr) {
        super(env, lexicon, lkblabelmgr);
        // This flag and the value returned by isReapplicable are both true here; changing one
        // without the other would leave them disagreeing.
        this.reapplicable = true;
    }

    // OVERRIDDEN METHODS

    public boolean satisfyPreconditions(DependencyNode rootNode) {
        if (rootNode == null)
            return false;
        // Cheap filter before full matching: a root with fewer daughters than getMinimumDaughters
        // (2) is rejected, so one daughter fails and two or more pass. The 49/268 exclusion and
        // the search for the two dependents are left to matchLHS_X_2.
        int lhs_max_daughters = rootNode.getDaughterCount();
        int lhs_min_daughters = getMinimumDaughters();
        if (lhs_max_daughters < lhs_min_daughters)
            return false;
        if (!satisfyLHSRootCategory(rootNode))
            return false;

        return true;
    }

    public boolean satisfyLHSRootCategory(DependencyNode rootNode) {
        // the root must match the category of the 'X' node in this.lhs_pattern
        int functype = 37;
        int value = 226; // verb
        if (rootNode.hasFunctionalFeature(functype, value, -1, true))
            return true;

        // Second accepted category: a root without the verb feature still passes if it has feature
        // 87 with value 413.
        functype = 87;
        value = 413;
        if (rootNode.hasFunctionalFeature(functype, value, -1, true))
            return true;

        return false;
    }

    /**
     * Builds the left-hand tree in which X governs Y through relation 34 and Z through relation
     * 15. If construction throws, lhs_pattern is left null and false is returned.
     */
    public boolean setLHSPattern() {
        try {
            DependencyNode N3 = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode N2 = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode N1 = new DependencyNode(lkbLabelMgr, "X");
            int functype = 37;
            int value = 226; // verb
            boolean realize = true;
            N1.addFunctionalFeature(functype, value, "verb", -1, realize);
            functype = 49;
            value = 268;
            // The realize flag is false for this feature, and matchLHS_X_2 rejects any root that
            // carries 49/268 with "+".
            N1.addFunctionalFeature(functype, value, "+", -1, false);
            N1.addDependent("predicative", 34, N2);
            N1.addDependent("auxiliary", 15, N3);
            lhs_pattern = N1;
        } catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
        return true;
    }

    public boolean matchLHSPattern(DependencyNode rootNode) {
        try {
            // there are constraints in this rule
            if (!matchLHS_X_2(rootNode))
                return false;
            // Only the single pair chosen by matchLHS_X_2 is checked here; if it fails, no other
            // pair is tried. For example, Y preposed with Z postposed fails, both preposed passes,
            // and a node that is neither preposed nor postposed passes with anything.
            if (this.yNode.isPreposed()) {
                if (this.zNode.isPostposed()) // i.e. Y and Z are on opposite
                    // sides of the root
                    return false;
            }
            if (this.yNode.isPostposed()) {
                if (this.zNode.isPreposed())
                    return false;
            }
        } catch (Exception e) {
            // Any exception is stored in errorMsg and reported as no match.
            errorMsg = e.toString();
            return false;
        }
        return true;
    }

    /**
     * Builds the right-hand tree, in which Y heads Z through relation 44 ("<"). If construction
     * throws, rhs_pattern becomes null.
     */
    public boolean setRHSPattern() {
        try {
            DependencyNode N2 = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode N1 = new DependencyNode(lkbLabelMgr, "Y");
            N1.addDependent("<", 44, N2);
            rhs_pattern = N1;
        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
        return true;
    }

    public DependencyNode applyRHSPattern(DependencyNode rootNode) {
        try {
            // Y is passed before Z, the same head-then-dependent order as in the right-hand tree.
            // Returns the root itself, or null with errorMsg set if the call throws.
            DependencyNode N2 = this.yNode;
            DependencyNode N1 = rootNode; // this is the node that matched N1
            N1.setVirtualOrdering(N2, this.zNode, this.env);
            this.newRHSvars.removeAllElements(); // recycle this vector
            return N1;
        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }

    // auxiliaries
    public int getMinimumDaughters() {
        // Both a predicative and an auxiliary daughter are needed, so a root with fewer than two
        // daughters can never match.
        return 2;
    }

    public boolean isReapplicable() {
        return true;
    }

    /**
     * Finds the first usable pair, with predicatives (relation 34) in the outer loop and
     * auxiliaries (relation 15) in the inner one. With 2 predicatives and 3 auxiliaries, at most 6
     * pairs are tried, in the order (p0,a0),(p0,a1),(p0,a2),(p1,a0) and so on. A predicative that
     * fails matchLHS_X_1 skips its whole inner loop. Any exception yields false.
     */
    public boolean matchLHS_X_2(DependencyNode rootNode) {
        try {
            boolean root_category_ok = false;
            // Cleared first, so a failed attempt never leaves an earlier root recorded.
            this.matchedX = null;

            if (rootNode == null)
                return false;
            int lhs_max_daughters = rootNode.getDaughterCount();
            int lhs_min_daughters = getMinimumDaughters();
            if (lhs_max_daughters < lhs_min_daughters)
                return false;
            // if the lexicon defines 'X', the root must carry that label
            String X_type = "X";
            if (this.lexicon.getInstance(X_type) != null) {
                if (!rootNode.getLabel().equals(X_type))
                    return false;
            }
            if (rootNode.hasFunctionalFeature(37, 226, -1, true)) {
                root_category_ok = true; // verbs
            }
            if (rootNode.hasFunctionalFeature(87, 413, -1, true)) {
                root_category_ok = true;
            }
            if (!root_category_ok)
                return false;
            // This test is made here but not in satisfyLHSRootCategory, so satisfyPreconditions
            // can pass a root that is then rejected here.
            if (rootNode.hasFunctionalFeature(49, 268, "+", -1, true)) {
                return false;
            }

            Vector predicative_deps = rootNode.getDependents(34);
            int n_matrices = predicative_deps.size();
            if (n_matrices == 0)
                return false;
            Vector auxiliary_deps = rootNode.getDependents(15);
            int n_auxiliaries = auxiliary_deps.size();
            if (n_auxiliaries == 0)
                return false;

            boolean y_z_found = false;
            int w = 0;
            while (!y_z_found && w < n_matrices) {
                DependencyNode predicative = (DependencyNode) predicative_deps.elementAt(w);
                w++;
                boolean y_matched = matchLHS_X_1(predicative);
                if (!y_matched)
                    continue;

                int v = 0;
                while (!y_z_found && v < n_auxiliaries) {
                    DependencyNode auxiliary = (DependencyNode) auxiliary_deps.elementAt(v);
                    v++;
                    // A node found under both relations is never paired with itself.
                    if (predicative == auxiliary)
                        continue;
                    // Pairs for which the root's arePositionedSiblings returns true are skipped,
                    // and the search moves on to the next auxiliary.
                    if (rootNode.arePositionedSiblings(predicative, auxiliary))
                        continue;
                    boolean z_matched = matchLHS_X_0(auxiliary);
                    if (z_matched) {
                        y_z_found = true;
                        // At this point yNode holds the predicative and zNode the auxiliary, ready
                        // for the side check in matchLHSPattern and then for applyRHSPattern.
                        this.matchedX = rootNode;
                        return true;
                    }
                }// while v
            }// while w
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks a Y candidate. When the lexicon has an instance named "Y", the node's label must be
     * "Y"; otherwise any non-null node is accepted. yNode is nulled first and set only on success.
     */
    public boolean matchLHS_X_1(DependencyNode node) {
        try {
            String label = "Y";
            this.yNode = null;
            if (node == null)
                return false;

            Object nodeinstance = lexicon.getInstance(label);
            if (nodeinstance != null) {
                if (!node.getLabel().equals(label))
                    return false;
            }
            this.yNode = node;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same check for Z, against the label "Z". zNode is null after any failed call.
     */
    public boolean matchLHS_X_0(DependencyNode node) {
        try {
            String label = "Z";
            this.zNode = null;
            if (node == null)
                return false;

            Object nodeinstance = this.lexicon.getInstance(label);
            if (nodeinstance != null) {
                if (!node.getLabel().equals(label))
                    return false;
            }
            this.zNode = node;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // instance variables
    private DependencyNode matchedX;
    /**
     * yNode and zNode hold the pair from the most recent match and are shared by the matching
     * methods and applyRHSPattern.
     */
    private DependencyNode yNode;
    private DependencyNode zNode;
}
