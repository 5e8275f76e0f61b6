/*
 * Implements a single-use surface-syntax rule for a root that is a verb (feature 37/226) or
 * carries feature 87/413, and that has one dependent under relation 34 ("predicative") and another
 * under relation 41 ("specifier"). matchLHSPattern calls matchLHS_X_2 to find a pair, storing the
 * predicative in yNode and the specifier in zNode, and then rejects the pair if the two lie on
 * opposite sides of the root. applyRHSPattern then passes Z before Y to the root's
 * setVirtualOrdering, so it depends on a successful match having just run on the same instance.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

public class SSyntRule_predicativeSpecifier extends SSyntRule {
    // CONSTRUCTOR(S)

    public SSyntRule_predicativeSpecifier() {
        // Delegates with a null environment, lexicon and label manager.
        this(null, null, null);
    }

    public SSyntRule_predicativeSpecifier(Environment env, Lexicon lexicon, LKBLabelMgr lkblabelmgr) {
        super(env, lexicon, lkblabelmgr);
        // Set false to agree with isReapplicable, which also returns false.
        this.reapplicable = false;
    }

    // OVERRIDDEN METHODS

    public boolean satisfyPreconditions(DependencyNode rootNode) {
        if (rootNode == null)
            return false;
        // A root needs at least getMinimumDaughters (2) daughters. For example, a root with a
        // single daughter is rejected before any category test.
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

        // A root that is not a verb can still qualify through feature 87 with value 413.
        functype = 87;
        value = 413;
        if (rootNode.hasFunctionalFeature(functype, value, -1, true))
            return true;

        return false;
    }

    /**
     * Builds the left-hand tree in which X governs Y through relation 34 and Z through relation
     * 41. Unlike the auxiliary rule, no 49/268 feature is attached to X. If construction throws,
     * lhs_pattern is left null.
     */
    public boolean setLHSPattern() {
        try {
            DependencyNode N3 = new DependencyNode(this.lkbLabelMgr, "Z");
            DependencyNode N2 = new DependencyNode(this.lkbLabelMgr, "Y");
            DependencyNode N1 = new DependencyNode(this.lkbLabelMgr, "X");
            int functype = 37;
            int value = 226; // verb
            boolean realize = true;
            N1.addFunctionalFeature(functype, value, "verb", -1, realize);

            N1.addDependent("predicative", 34, N2);
            N1.addDependent("specifier", 41, N3);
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
            // The check is keyed on Z here, but the outcome is the same either way: a preposed Z
            // with a postposed Y fails, as does the reverse, while both on one side, or either
            // unflagged, passes. Only the pair found by matchLHS_X_2 is tested.
            if (this.zNode.isPreposed()) {
                if (this.yNode.isPostposed()) // i.e. Y and Z are on opposite
                    // sides of the root
                    return false;
            }
            if (this.zNode.isPostposed()) {
                if (this.yNode.isPreposed())
                    return false;
            }
        } catch (Exception e) {
            // An exception is kept in errorMsg and counts as no match.
            this.errorMsg = e.toString();
            return false;
        }
        return true;
    }

    /**
     * Builds the right-hand tree with Z as head and Y as its dependent through relation 44 ("<"),
     * the reverse of the head choice in the auxiliary rule.
     */
    public boolean setRHSPattern() {
        try {
            DependencyNode N2 = new DependencyNode(this.lkbLabelMgr, "Z");
            DependencyNode N1 = new DependencyNode(this.lkbLabelMgr, "Y");
            N2.addDependent("<", 44, N1);
            this.rhs_pattern = N2;
        } catch (Exception e) {
            this.rhs_pattern = null;
            return false;
        }
        return true;
    }

    public DependencyNode applyRHSPattern(DependencyNode rootNode) {
        try {
            // Z goes first and Y second to setVirtualOrdering, matching Z's role as head in the
            // right-hand tree. Returns the root, or null with errorMsg set if anything throws.
            DependencyNode N2 = this.zNode;
            DependencyNode N1 = rootNode; // this is the node that matched N1
            N1.setVirtualOrdering(N2, this.yNode, this.env);
            this.newRHSvars.removeAllElements(); // recycle this vector
            return N1;
        } catch (Exception e) {
            this.errorMsg = e.toString();
            return null;
        }
    }

    // auxiliaries
    public int getMinimumDaughters() {
        // A predicative and a specifier must both be present, so two is the floor on the daughter
        // count.
        return 2;
    }

    public boolean isReapplicable() {
        return false;
    }

    /**
     * matchedX is cleared before the try block, so it is null after any failed attempt. The
     * category test here repeats satisfyLHSRootCategory, and no 49/268 feature is checked.
     */
    public boolean matchLHS_X_2(DependencyNode rootNode) {
        boolean root_category_ok = false;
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
            if (rootNode.hasFunctionalFeature(37, 226, -1, true)) {
                root_category_ok = true;
            }
            if (rootNode.hasFunctionalFeature(87, 413, -1, true)) {
                root_category_ok = true;
            }
            if (!root_category_ok)
                return false;

            // Either relation being absent ends the search at once. For example, three
            // predicatives and no specifier give false without calling matchLHS_X_1.
            Vector predicative_deps = rootNode.getDependents(34);
            int n_matrices = predicative_deps.size();
            if (n_matrices == 0)
                return false;
            Vector specifier_deps = rootNode.getDependents(41);
            int n_specifiers = specifier_deps.size();
            if (n_specifiers == 0)
                return false;
            // The outer loop walks predicatives and the inner loop walks specifiers, so for 2
            // predicatives and 2 specifiers the pairs are tried in the order
            // (p0,s0),(p0,s1),(p1,s0),(p1,s1), stopping at the first that passes.
            boolean y_z_found = false;
            int v = 0;
            while (!y_z_found && v < n_matrices) {
                DependencyNode predicative = (DependencyNode) predicative_deps.elementAt(v);
                v++;
                boolean y_matched = matchLHS_X_1(predicative);
                if (!y_matched)
                    continue;

                int w = 0;
                while (!y_z_found && w < n_specifiers) {
                    DependencyNode specifier = (DependencyNode) specifier_deps.elementAt(w);
                    w++;
                    // A node appearing under both relations is not paired with itself.
                    if (predicative == specifier)
                        continue;
                    // A pair the root reports through arePositionedSiblings is passed over.
                    if (rootNode.arePositionedSiblings(predicative, specifier))
                        continue;
                    boolean z_matched = matchLHS_X_0(specifier);
                    if (z_matched) {
                        y_z_found = true;
                        // The first accepted pair wins, with yNode and zNode already set by the
                        // two helper calls.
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
     * Accepts any non-null node unless the lexicon has an instance named "Y", in which case the
     * label must match. yNode is reset at entry, so it is non-null only after success.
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
     * Same check for the Z candidate, against the label "Z".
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
     * These fields carry the matched pair from matching to applyRHSPattern, and each new match
     * overwrites them.
     */
    private DependencyNode yNode;
    private DependencyNode zNode;
}
