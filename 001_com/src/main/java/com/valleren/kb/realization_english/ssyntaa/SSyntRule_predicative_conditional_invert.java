/*
 * Implements a single-use rule for a root of any category that carries feature 49/268 "+" and has
 * a dependent under relation 34 ("predicative") and another under relation 23 ("conditional"). The
 * conditional must not carry feature 81/392 "+". matchLHS_X_2 looks for the first acceptable pair,
 * matchLHS_X_1 and matchLHS_X_0 vet Y and Z and record them, and matchLHSPattern then rejects a
 * pair that lies on opposite sides of the root. applyRHSPattern orders Y before Z and relies on
 * the nodes left by the preceding match.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

public class SSyntRule_predicative_conditional_invert extends SSyntRule {
    // CONSTRUCTOR(S)

    public SSyntRule_predicative_conditional_invert() {
        // Delegates with a null environment, lexicon and label manager.
        this(null, null, null);
    }

    public SSyntRule_predicative_conditional_invert(Environment env, Lexicon lexicon, LKBLabelMgr lkblabelmgr) {
        super(env, lexicon, lkblabelmgr);
        // Kept in step with isReapplicable, which also returns false.
        this.reapplicable = false;
    }

    // OVERRIDDEN METHODS

    public boolean satisfyPreconditions(DependencyNode rootNode) {
        if (rootNode == null)
            return false;
        // Only the daughter count is tested here, because the category test always passes. The
        // 49/268 requirement is checked later, in matchLHS_X_2.
        int lhs_max_daughters = rootNode.getDaughterCount();
        int lhs_min_daughters = getMinimumDaughters();
        if (lhs_max_daughters < lhs_min_daughters)
            return false;
        if (!satisfyLHSRootCategory(rootNode))
            return false;

        return true;
    }

    public boolean satisfyLHSRootCategory(DependencyNode rootNode) {
        // no category restriction on the root
        return true;
    }

    /**
     * Builds the left-hand tree: X carries 49/268 "+" with realize true, Z carries 81/392 "+" with
     * realize false, and X governs Y through relation 34 and Z through relation 23.
     */
    public boolean setLHSPattern() {
        try {
            DependencyNode N3 = new DependencyNode(this.lkbLabelMgr, "Z");
            int functype = 81;
            int value = 392;
            N3.addFunctionalFeature(functype, value, "+", -1, false);

            DependencyNode N2 = new DependencyNode(this.lkbLabelMgr, "Y");

            DependencyNode N1 = new DependencyNode(this.lkbLabelMgr, "X");
            functype = 49;
            value = 268;
            boolean realize = true;
            N1.addFunctionalFeature(functype, value, "+", -1, realize);

            N1.addDependent("predicative", 34, N2);
            N1.addDependent("conditional", 23, N3);
            this.lhs_pattern = N1;
        } catch (Exception e) {
            this.lhs_pattern = null;
            return false;
        }
        return true;
    }

    public boolean matchLHSPattern(DependencyNode rootNode) {
        try {
            // there are constraints in this rule
            if (!matchLHS_X_2(rootNode))
                return false;
            // A preposed Y with a postposed Z is rejected, as is a postposed Y with a preposed Z.
            // Pairs on one side, or with an unflagged node, pass. No other pair is tried after
            // this check fails.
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
            // Any exception is kept in errorMsg and treated as no match.
            this.errorMsg = e.toString();
            return false;
        }
        return true;
    }

    /**
     * Builds the right-hand tree with Y as head and Z as its dependent through relation 44 ("<").
     */
    public boolean setRHSPattern() {
        try {
            DependencyNode N2 = new DependencyNode(this.lkbLabelMgr, "Z");
            DependencyNode N1 = new DependencyNode(this.lkbLabelMgr, "Y");
            N1.addDependent("<", 44, N2);
            this.rhs_pattern = N1;
        } catch (Exception e) {
            this.rhs_pattern = null;
            return false;
        }
        return true;
    }

    public DependencyNode applyRHSPattern(DependencyNode rootNode) {
        try {
            // Passes Y then Z to the root's setVirtualOrdering, following the head-then-dependent
            // order of the right-hand tree. Returns the root, or null with errorMsg set if
            // anything throws.
            DependencyNode N2 = this.yNode;
            DependencyNode N1 = rootNode; // this is the node that matched N1
            N1.setVirtualOrdering(N2, this.zNode, this.env);
            this.newRHSvars.removeAllElements(); // recycle this vector
            return N1;
        } catch (Exception e) {
            this.errorMsg = e.toString();
            return null;
        }
    }

    // auxiliaries
    public int getMinimumDaughters() {
        // Needs both a predicative and a conditional daughter, so at least two.
        return 2;
    }

    public boolean isReapplicable() {
        return false;
    }

    /**
     * Unlike the verb-based rules, this search checks no category on the root and instead requires
     * feature 49/268 "+". A root without it returns false before any dependent is examined.
     */
    public boolean matchLHS_X_2(DependencyNode rootNode) {
        this.matchedX = null;
        try {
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

            if (!rootNode.hasFunctionalFeature(49, 268, "+", -1, true)) {
                return false;
            }

            // If either list is empty, there can be no pair. For example, one predicative and zero
            // conditionals give false immediately.
            Vector predicative_deps = rootNode.getDependents(34);
            int n_matrices = predicative_deps.size();
            if (n_matrices == 0)
                return false;
            Vector conditional_deps = rootNode.getDependents(23);
            int n_conditionals = conditional_deps.size();
            if (n_conditionals == 0)
                return false;
            // Predicatives drive the outer loop and conditionals the inner one, so 1 predicative
            // and 3 conditionals give at most 3 tries. A predicative rejected by matchLHS_X_1 is
            // skipped along with its inner loop.
            boolean y_z_found = false;
            int v = 0;
            while (!y_z_found && v < n_matrices) {
                DependencyNode predicative = (DependencyNode) predicative_deps.elementAt(v);
                v++;
                boolean y_matched = matchLHS_X_1(predicative);
                if (!y_matched)
                    continue;

                int w = 0;
                while (!y_z_found && w < n_conditionals) {
                    DependencyNode conditional = (DependencyNode) conditional_deps.elementAt(w);
                    w++;
                    // The same node cannot serve as both Y and Z.
                    if (predicative == conditional)
                        continue;
                    // Pairs for which the root's arePositionedSiblings returns true are skipped.
                    if (rootNode.arePositionedSiblings(predicative, conditional))
                        continue;
                    boolean z_matched = matchLHS_X_0(conditional);
                    if (z_matched) {
                        y_z_found = true;
                        // Success leaves yNode and zNode holding the pair for matchLHSPattern and
                        // applyRHSPattern.
                        this.matchedX = rootNode;
                        return true;
                    }
                }// while w
            }// while v
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * When the lexicon has an instance named "Y", the candidate's label must be "Y"; otherwise any
     * non-null node is taken. yNode stays null on failure.
     */
    public boolean matchLHS_X_1(DependencyNode node) {
        try {
            String label = "Y";
            this.yNode = null;
            if (node == null)
                return false;

            Object nodeinstance = this.lexicon.getInstance(label);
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
     * Besides the label check against "Z", a conditional carrying 81/392 "+" is refused, so the
     * inner loop moves on to the next conditional. zNode stays null on failure.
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
            // the feature 392 "+" is excluded on Z
            if (node.hasFunctionalFeature(81, 392, "+", -1, true)) {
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
     * These fields hold the Y and Z found by the latest match until the next match overwrites
     * them.
     */
    private DependencyNode yNode;
    private DependencyNode zNode;
}
