/*
 * Matches a single verb node by five feature tests and then gives it a new <PRONOUN> dependent
 * under II with sg, 3rd and + values. matchLHSPattern calls matchLHS_X_0, which stores the verb in
 * verbNode. applyRHSPattern builds its own pronoun node, attaches it to that stored verb, fills
 * defaults through the label manager and lists the node in newRHSvars. setLHSPattern and
 * setRHSPattern describe the same shapes as pattern trees.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
public class DSyntRule_transitive_1 extends DSyntRule {

    public boolean matchLHS_X_0(DependencyNode node) {
        try {
            // Reset first; each test below returns false on failure, and verbNode is set only
            // after all five pass.
            verbNode = null;
            if(node == null)
                return false;
            if(lexicon.getInstance("X") != null && !node.getLabel().equals("X"))
                return false;

            if(!node.hasFunctionalFeature(1, 94, "+", -1, true)) {
                return false;
            }

            // A node already carrying feature 18 with value II is rejected, matching the false
            // flag in setLHSPattern.
            if(node.hasFunctionalFeature(18, -1, "II", -1, true)) {
                return false;
            }

            // Either of the two category features is enough, the same test as
            // satisfyLHSRootCategory.
            if(!node.hasFunctionalFeature(87, 413, -1, true)
                    && !node.hasFunctionalFeature(37, 226, -1, true)) {
                return false;
            }

            if(!node.hasFunctionalFeature(57, 296, "ind", -1, true)) {
                return false;
            }

            if(!node.hasFunctionalFeature(88, 416, "act", -1, true)) {
                return false;
            }

            verbNode = node;
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    public boolean satisfyLHSRootCategory(DependencyNode node) {
        boolean result = true;
        // Tries the first feature and falls back to the second, so either one passes.
        result = node.hasFunctionalFeature(87, 413, -1, true);
        if(!result)
            result = node.hasFunctionalFeature(37, 226, -1, true);
        return result;
    }

    public DSyntRule_transitive_1(Environment env, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(env, lexicon, labelMgr);
        reapplicable = false;
    }

    public int getMinimumDaughters() {
        // Zero, because the LHS pattern has no dependents and the rule only adds one.
        return 0;
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode root = new DependencyNode(lkbLabelMgr, "X");
            root.addFunctionalFeature(1, 94, "+", -1, true);
            root.addFunctionalFeature(18, -1, "II", -1, false);
            root.addFunctionalFeature(37, 226, "verb", -1, true);
            root.addFunctionalFeature(57, 296, "ind", -1, true);
            root.addFunctionalFeature(88, 416, "act", -1, true);
            lhs_pattern = root;

            return true;
        } catch(Exception e) {
            lhs_pattern = null;
            return false;
        }
    }

    public boolean satisfyPreconditions(DependencyNode subNode) {
        boolean result = true;
        if(subNode == null)
            result = false;
        else if(subNode.getDaughterCount() < 0)
            result = false;
        else if(!satisfyLHSRootCategory(subNode))
            result = false;
        return result;
    }

    public DSyntRule_transitive_1() {
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode root = new DependencyNode(lkbLabelMgr, "X");

            // applyRHSPattern builds its own node with these same three values rather than using
            // this one, so the two must be edited together.
            DependencyNode lKB_II = new DependencyNode(lkbLabelMgr, "<PRONOUN>");
            lKB_II.addFunctionalFeature(62, 315, "sg", -1, true);
            lKB_II.addFunctionalFeature(63, 320, "3rd", -1, true);
            lKB_II.addFunctionalFeature(72, 353, "+", -1, true);
            root.addDependent("II", 1, lKB_II);

            rhs_pattern = root;

            return true;
        } catch(Exception e) {
            rhs_pattern = null;
            return false;
        }
    }

    // Adds a third-person singular pronoun as the missing II dependent of the verb
    public DependencyNode applyRHSPattern(DependencyNode root) {
        try {
            // The pronoun is a new node on each application, and the verb is returned so that the
            // subtree root is unchanged.
            DependencyNode lkb_II = new DependencyNode(lkbLabelMgr, "<PRONOUN>");
            DependencyNode result = verbNode;
            lkb_II.addFunctionalFeature(62, 315, "sg", -1, true);
            lkb_II.addFunctionalFeature(63, 320, "3rd", -1, true);
            lkb_II.addFunctionalFeature(72, 353, "+", -1, true);
            verbNode.addDependent("II", 1, lkb_II);
            // Defaults from the lexicon are filled in after the three explicit values are set and
            // the node is attached.
            lkbLabelMgr.addDefaults(lexicon, lkb_II, false);
            newRHSvars.removeAllElements();
            // After clearing, newRHSvars holds only the pronoun, the one node this application
            // created.
            newRHSvars.addElement(lkb_II);
            return result;
        } catch(Exception e) {
            errorMsg = e.toString();
        }

        return null;
    }

    public boolean matchLHSPattern(DependencyNode node) {
        try {
            // Only the single root node is tested; an exception is stored in errorMsg and counts
            // as no match.
            if(!matchLHS_X_0(node))
                return false;
            return true;
        } catch(Exception e) {
            errorMsg = e.toString();
        }
        return false;
    }

    public boolean isReapplicable() {
        return false;
    }

    // Verb node X matched by matchLHS_X_0
    private DependencyNode verbNode;
}
