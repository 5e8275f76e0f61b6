/*
 * Rewrites a verb that has a then/then1 adverb under ATTR so that the adverb becomes the head and
 * the verb hangs under it as II. matchLHSPattern starts at the verb through matchLHS_X_1, which
 * scans the verb's ATTR dependents with matchLHS_X_0. The two matchers store the verb and the
 * adverb in fields. applyRHSPattern rewires exactly those stored nodes, so it depends on a
 * successful match just before on the same instance. setLHSPattern and setRHSPattern build pattern
 * trees for the same before and after shapes.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_then_X extends DSyntRule {

    // Verb node X matched by matchLHS_X_1
    private DependencyNode verbNode;

    // Adverb node Y ("then"/"then1") matched by matchLHS_X_0
    private DependencyNode adverbNode;


    /**
     * Agrees with the reapplicable field cleared in the constructor.
     */
    public boolean isReapplicable() {
        return false;
    }

    /**
     * Matching is driven only from the verb root; any exception is stored in errorMsg and reported
     * as no match.
     */
    public boolean matchLHSPattern(DependencyNode node) {
        try {
            if(!matchLHS_X_1(node))
                return false;
            return true;
        } catch(Exception e) {
            errorMsg = e.toString();
        }

        return false;
    }

    public boolean matchLHS_X_0(DependencyNode candidate) {
        try {
            // Reset first so a rejected candidate leaves the field null; the caller stops at the
            // first success, so the field then holds that node.
            adverbNode = null;
            if(candidate == null)
                return false;
            // The label test applies only when the lexicon has an entry named Y; otherwise any
            // label passes.
            if(lexicon.getInstance("Y") != null && !candidate.getLabel().equals("Y"))
                return false;

            // Fails only when the lexeme is neither "then" nor "then1"
            boolean local_fail = false;
            local_fail = !candidate.hasFunctionalFeature(17, -1, "then", -1, true);
            if(local_fail)
                local_fail = !candidate.hasFunctionalFeature(17, -1, "then1", -1, true);
            if(local_fail)
                return false;

            // An adverb carrying feature 18 with value II is rejected, mirroring the false flag on
            // that feature in setLHSPattern.
            if(candidate.hasFunctionalFeature(18, -1, "II", -1, true))
                return false;
            // The last requirement is category adverb, and only then is the node recorded.
            if(candidate.hasFunctionalFeature(37, 198, "adverb", -1, true)) {
                adverbNode = candidate;
                return true;
            } else {
                return false;
            }
        } catch(Exception e) {
            return false;
        }
    }

    public DSyntRule_then_X() {
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            // Y is the head with X under II, the inverse of the LHS tree.
            DependencyNode root = new DependencyNode(lkbLabelMgr, "Y");
            root.addDependent("II", 1, new DependencyNode(lkbLabelMgr, "X"));
            rhs_pattern = root;

            return true;
        } catch(Exception e) {
            rhs_pattern = null;
            return false;
        }
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode root = new DependencyNode(lkbLabelMgr, "Y");
            // The braced value lists alternatives separated by %; matchLHS_X_0 tests them one by
            // one as then and then1.
            root.addFunctionalFeature(17, -1, "{then%then1}", -1, true);
            root.addFunctionalFeature(18, -1, "II", -1, false);
            root.addFunctionalFeature(37, 198, "adverb", -1, true);
            DependencyNode temp = new DependencyNode(lkbLabelMgr, "X");
            temp.addFunctionalFeature(37, 226, "verb", -1, true);
            // The root switches to X after Y is attached under ATTR, so the LHS is rooted at the
            // verb, where matchLHSPattern starts.
            temp.addDependent("ATTR", 6, root);
            root = temp;
            lhs_pattern = root;

            return true;
        } catch(Exception e) {
            lhs_pattern = null;
            return false;
        }
    }

    /**
     * At least one daughter is needed for the adverb, and satisfyPreconditions and matchLHS_X_1
     * check the same count.
     */
    public int getMinimumDaughters() {
        return 1;
    }

    public DSyntRule_then_X(Environment env, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(env, lexicon, labelMgr);
        reapplicable = false;
    }

    /**
     * Cheap gate before full matching: null, no daughters or the wrong root category rejects the
     * node.
     */
    public boolean satisfyPreconditions(DependencyNode subNode) {
        boolean result = true;
        if(subNode == null)
            result = false;
        else if(subNode.getDaughterCount() < 1)
            result = false;
        else if(!satisfyLHSRootCategory(subNode))
            result = false;
        return result;
    }

    public boolean matchLHS_X_1(DependencyNode candidate) {
        try {
            this.verbNode = null;
            if(candidate == null)
                return false;
            if(candidate.getDaughterCount() < 1)
                return false;
            if(lexicon.getInstance("X") != null && !candidate.getLabel().equals("X"))
                return false;

            // Same category test as satisfyLHSRootCategory: either of the two features suffices.
            if(!candidate.hasFunctionalFeature(87, 413, -1, true)
                    && !candidate.hasFunctionalFeature(37, 226, -1, true))
                return false;

            Hashtable matched_vars = new Hashtable();
            // Relation index 6 is the index addDependent pairs with ATTR.
            Vector lKB_ATTR = candidate.getDependents(6);
            int num_lKB_ATTR = lKB_ATTR.size();
            boolean local_matched = false;
            // The loop stops at the first ATTR dependent that matches; matched_vars is cleared
            // before returning.
            for(int i = 0; !local_matched && i < num_lKB_ATTR; i++) {
                DependencyNode cur_lKB_ATTR = (DependencyNode) lKB_ATTR.elementAt(i);
                if(matched_vars.get(cur_lKB_ATTR) == null && matchLHS_X_0(cur_lKB_ATTR)) {
                    matched_vars.put(cur_lKB_ATTR, cur_lKB_ATTR);
                    local_matched = true;
                }
            }
            matched_vars.clear();

            if(!local_matched) {
                return false;
            }
            // verbNode is set only after an adverb matched, so both fields are filled together.
            this.verbNode = candidate;
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    public boolean satisfyLHSRootCategory(DependencyNode candidate) {
        if(!candidate.hasFunctionalFeature(87, 413, -1, true)
                && !candidate.hasFunctionalFeature(37, 226, -1, true))
            return false;
        return true;
    }

    // Detaches the adverb from the verb and makes the verb its II dependent
    public DependencyNode applyRHSPattern(DependencyNode root) {
        // The adverb is detached before the verb is added under it, so the two nodes never hold
        // each other as dependents. The adverb is returned as the new subtree root. newRHSvars is
        // cleared because no node is created.
        try {
            DependencyNode result = adverbNode;
            verbNode.removeDependent(adverbNode);
            adverbNode.addDependent("II", 1, verbNode);
            newRHSvars.removeAllElements();
            return result;
        } catch(Exception e) {
            errorMsg = e.toString();
        }

        return null;
    }
}
