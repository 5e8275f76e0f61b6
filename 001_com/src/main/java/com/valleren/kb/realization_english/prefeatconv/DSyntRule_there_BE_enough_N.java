package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_there_BE_enough_N extends DSyntRule {

    public DSyntRule_there_BE_enough_N(Environment env, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(env, lexicon, labelMgr);
        reapplicable = false;
    }

    public boolean isReapplicable() {
        return false;
    }

    /**
     * Matching starts only at the be1 root; any exception is stored in errorMsg and treated as no
     * match.
     */
    public boolean matchLHSPattern(DependencyNode node) {
        try {
            if(!matchLHS_X_2(node))
                return false;
            return true;
        } catch(Exception e) {
            errorMsg = e.toString();
        }
        return false;
    }

    public DSyntRule_there_BE_enough_N() {
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            // Target shape: X over Y by II, with Y over Z by ATTR.
            DependencyNode lkb_ATTR = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode lKB_II = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode root = new DependencyNode(lkbLabelMgr, "X");
            root.addDependent("II", 1, lKB_II);
            lKB_II.addDependent("ATTR", 6, lkb_ATTR);

            rhs_pattern = root;

            return true;
        } catch(Exception e) {
            rhs_pattern = null;
            return false;
        }
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode lkb_ATTR = new DependencyNode(lkbLabelMgr, "Z");
            // The braced list names the three lexemes that matchLHS_X_0 tests one at a time.
            lkb_ATTR.addFunctionalFeature(17, -1, "{enough%few%little}", -1, true);

            DependencyNode lKB_I = new DependencyNode(lkbLabelMgr, "Y");
            lKB_I.addFunctionalFeature(37, 203, "common_noun", -1, true);

            DependencyNode root = new DependencyNode(lkbLabelMgr, "X");
            root.addFunctionalFeature(17, -1, "be1", -1, true);
            root.addFunctionalFeature(42, 246, "there", -1, true);
            root.addDependent("I", 0, lKB_I);
            root.addDependent("ATTR", 6, lkb_ATTR);

            lhs_pattern = root;

            return true;
        } catch(Exception e) {
            lhs_pattern = null;
            return false;
        }
    }

    // Moves the attribute Z under the noun Y and re-attaches Y as the II dependent of "be"
    public DependencyNode applyRHSPattern(DependencyNode root) {
        // Example: be1 with I→noun and ATTR→enough becomes be1 with II→noun and noun with
        // ATTR→enough. Both nodes are detached from be1 before reattaching, so enough is not left
        // under be1. be1 is returned unchanged as the root, and newRHSvars is cleared because
        // nothing new is created.
        try {
            DependencyNode result = this.beNode;
            this.beNode.removeDependent(nounNode);
            this.beNode.removeDependent(attrNode);
            nounNode.addDependent("ATTR", 6, attrNode);
            this.beNode.addDependent("II", 1, nounNode);
            newRHSvars.removeAllElements();
            return result;
        } catch(Exception e) {
            errorMsg = e.toString();
        }

        return null;
    }

    /**
     * Two daughters: the noun and the quantity word.
     */
    public int getMinimumDaughters() {
        return 2;
    }

    public boolean satisfyPreconditions(DependencyNode subNode) {
        boolean result = true;
        if(subNode == null)
            result = false;
        else if(subNode.getDaughterCount() < 2)
            result = false;
        else if(!satisfyLHSRootCategory(subNode))
            result = false;
        return result;
    }

    /**
     * Always true; matchLHS_X_2 does the root checks for be1 and there.
     */
    public boolean satisfyLHSRootCategory(DependencyNode candidate) {
        return true;
    }

    public boolean matchLHS_X_2(DependencyNode candidate) {
        try {
            // Cleared first so that a failed match leaves no stale be node.
            this.beNode = null;
            if(candidate == null)
                return false;
            if(candidate.getDaughterCount() < 2)
                return false;
            // The label is compared only when the lexicon has an entry named X.
            if(lexicon.getInstance("X") != null && !candidate.getLabel().equals("X"))
                return false;

            if(!candidate.hasFunctionalFeature(17, -1, "be1", -1, true)) {
                return false;
            }

            if(!candidate.hasFunctionalFeature(42, 246, "there", -1, true)) {
                return false;
            }
            // Shared by both loops so that one node cannot be bound as both noun and modifier.
            Hashtable matched_vars = new Hashtable();

            // Index 0 is the relation addDependent pairs with I.
            Vector lKB_I = candidate.getDependents(0);
            int num_lKB_I = lKB_I.size();
            boolean local_matched = false;
            for(int i = 0; !local_matched && i < num_lKB_I; i++) {
                DependencyNode cur_lKB_I = (DependencyNode) lKB_I.elementAt(i);
                if(matched_vars.get(cur_lKB_I) == null && matchLHS_X_1(cur_lKB_I)) {
                    matched_vars.put(cur_lKB_I, cur_lKB_I);
                    local_matched = true;
                }
            }

            // The ATTR scan runs only after a noun was found.
            if(!local_matched)
                return false;
            // Index 6 is the relation addDependent pairs with ATTR.
            Vector lKB_ATTR = candidate.getDependents(6);
            int num_lKB_ATTR = lKB_ATTR.size();
            local_matched = false;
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
            // Set only after both loops matched; nounNode and attrNode hold the first match of
            // each loop.
            this.beNode = candidate;
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    public boolean matchLHS_X_0(DependencyNode candidate) {
        try {
            // Reset so that the field is set only on success.
            attrNode = null;
            if(candidate == null)
                return false;
            if(lexicon.getInstance("Z") != null && !candidate.getLabel().equals("Z"))
                return false;

            boolean local_fail = false;
            // The lexeme must be enough, few or little; any other lexeme fails.
            if(!candidate.hasFunctionalFeature(17, -1, "enough", -1, true)
                    && !candidate.hasFunctionalFeature(17, -1, "few", -1, true)
                    && !candidate.hasFunctionalFeature(17, -1, "little", -1, true))
                local_fail = true;
            if(local_fail)
                return false;

            attrNode = candidate;
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    public boolean matchLHS_X_1(DependencyNode candidate) {
        try {
            this.nounNode = null;
            if(candidate == null)
                return false;
            // The label test applies only when the lexicon has an entry named Y.
            if(lexicon.getInstance("Y") != null && !candidate.getLabel().equals("Y"))
                return false;
            else if(!candidate.hasFunctionalFeature(37, 203, "common_noun", -1, true)) {
                return false;
            } else {
                this.nounNode = candidate;
                return true;
            }
        } catch(Exception e) {
            return false;
        }
    }

    // "be" node X matched by matchLHS_X_2
    private DependencyNode beNode;
    // Attribute node Z matched by matchLHS_X_0
    private DependencyNode attrNode;
    // Noun node Y matched by matchLHS_X_1
    private DependencyNode nounNode;
}
