package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * Tags the lemma <code>study</code> used as a common noun with the
 * <code>STUDY2</code> lemma feature.
 */
public class DSyntRule__STUDY2 extends DSyntRule {
    /**
     * Set by a successful matchLHS_X_0 and read by applyRHSPattern, so a match must come before
     * each application on the same instance.
     */
    private DependencyNode matchedNode;

    /**
     * Method to determine if current node <code>X</code> matches the LHS
     * pattern, i.e., satisfy the preconditions for applying the rule
     * 
     * @param X_0
     *            the node to be checked
     * @return true if the node matches the LHS pattern
     */
    public boolean matchLHS_X_0(DependencyNode X_0) {
        try {
            // Cleared first so that a failed or throwing match never leaves an earlier node for
            // applyRHSPattern to tag.
            matchedNode = null; // to store the matched node
            if (X_0 == null) {
                return false;
            }

            // Pre-conditions:
            // 1. The label must match
            if (lexicon.getInstance("W") != null && !X_0.getLabel().equals("W")) {
                // Reached only when the lexicon has an instance for "W" and the label differs.
                // Without that instance, any label passes. A null lexicon field throws here and
                // the catch returns false.
                return false;
            }
            // 2. The lemma must match
            if (!X_0.hasFunctionalFeature(17, -1, "study", -1, true)) {
                return false;
            }
            // 3. The category must match
            if (!X_0.hasFunctionalFeature(37, 203, "common_noun", -1, true)) {
                {
                    // The match requires the "common_noun" value, while satisfyLHSRootCategory
                    // names no value. A node can therefore pass the preconditions and still fail
                    // here. The category test is the only place where this differs from
                    // DSyntRule__STUDY1.
                    return false;
                }
            }


            matchedNode = X_0;
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Checks only the category part of the match, without the value or the lemma.
     */
    public boolean satisfyLHSRootCategory(DependencyNode node) {
        if (!node.hasFunctionalFeature(37, 203, -1, true)) {
            return false;
        }
        return true;
    }

    public DSyntRule__STUDY2(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(env, lexicon, lkbLabelMgr);
        // Must agree with isReapplicable, which also answers false.
        reapplicable = false;

    }

    public int getMinimumDaughters() {
        // Zero means a leaf node qualifies.
        return 0;
    }

    /**
     * Constructs the pattern on the LHS of the rule, using nodes as constraints
     * 
     * @return true if the pattern was successfully constructed on the LHS
     */

    public boolean setLHSPattern() {
        try {
            DependencyNode X_0 = new DependencyNode(this.lkbLabelMgr, "W");
            X_0.addFunctionalFeature(17, -1, "study", -1, true);
            X_0.addFunctionalFeature(37, 203, "common_noun", -1, true);
            lhs_pattern = X_0;
            return true;
        } catch (Exception e) {
            // Nulled so that a failed build leaves no partial pattern behind.
            lhs_pattern = null;
            return false;
        }
    }

    /**
     * Checks some preconditions like minimum number of children, required
     * attributes etc. on the top most node in the LHS pattern for further
     * matching the tree downwards
     * 
     * @param node
     *            the node to be checked for satisfying preconditions.
     * @return true if the preconditions are satisfied
     */
    public boolean satisfyPreconditions(DependencyNode node) {
        if (node == null) {
            return false;
        }
        if (node.getDaughterCount() < 0) {
            return false;
        }
        if (!satisfyLHSRootCategory(node)) {
            return false;
        }

        return true;

    }

    public DSyntRule__STUDY2() {
        this(null, null, null);
    }

    /**
     * Sets the pattern on the RHS of the rule
     * 
     * @return true if successfully set
     */
    public boolean setRHSPattern() {
        try {
            DependencyNode X_0 = new DependencyNode(this.lkbLabelMgr, "W");
            // Must carry the same tag that applyRHSPattern writes.
            X_0.addFunctionalFeature(17, -1, "STUDY2", -1, true);


            rhs_pattern = X_0;
            return true;
        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }

    /**
     * Apply the operations specified in the RHS to the tree
     * 
     * @param S_0
     *            the topmost node matched in the LHS pattern
     * @return the specific node matched based on which the rule was applied
     */
    public DependencyNode applyRHSPattern(DependencyNode S_0) {
        try {
            // Uses the node stored by the last successful match and ignores S_0. With no stored
            // node, the call throws, errorMsg gets the message and null is returned.
            DependencyNode X_0 = matchedNode;
            X_0.addFunctionalFeature(17, -1, "STUDY2", -1, true);
            // This rule adds no nodes, so the list is left empty.
            newRHSvars.removeAllElements();
            return X_0;

        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }

    /**
     * Checks if the current node matches the left hand side pattern of this
     * rule.
     * 
     * @param node
     *            the node to be checked
     * @return true if the pattern matches
     */
    public boolean matchLHSPattern(DependencyNode node) {
        try {
            if (!matchLHS_X_0(node)) {
                return false;
            }

            return true;
        } catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
    }

    public boolean isReapplicable() {
        return false;
    }


}
