/*
 * Gives a node whose feature 17 holds "whom" or "whom1" the value "whom1", the relative_pronoun
 * value of feature 37 and "+" on feature 72. A node that already has the interrogative_pronoun
 * value is left alone. matchLHSPattern calls matchLHS_X_0, which stores the accepted node in
 * matched. applyRHSPattern then edits that same node in place, so it must follow a successful
 * match. The set methods build the matching before and after patterns.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_WHOM1_pronoun extends DSyntRule {
    /**
     * Cleared at the start of every match attempt and set only when matchLHS_X_0 succeeds;
     * applyRHSPattern reads it.
     */
    private DependencyNode matched;

    public boolean matchLHS_X_0(DependencyNode source) {
        try {
            int count = 0;
            matched = null;
            if (source == null)
                return false;
            // The label is compared only when the lexicon knows "W"; otherwise a node with any
            // label can pass.
            if (lexicon.getInstance("W") != null) {
                if (!source.getLabel().equals("W"))
                    return false;
            }

            // count rises only when both values are absent, so a node with either "whom" or
            // "whom1" passes on.
            if (false == source.hasFunctionalFeature(17, -1, "whom", -1, true))
                if (false == source.hasFunctionalFeature(17, -1,
                        "whom1", -1, true))
                    count++;
            if (count != 0)
                return false;
            // Rejects nodes already holding feature 37 value 210, which is the value
            // DSyntRule_WHOM2_pronoun adds.
            if (source.hasFunctionalFeature(37,
                    210, "interrogative_pronoun", -1, true)) {
                return false;
            }
            matched = source;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

   
     public boolean satisfyLHSRootCategory(DependencyNode d) {
        // The same exclusion as in matchLHS_X_0, tested here by value ID alone without the name.
        if ((d.hasFunctionalFeature(37, 210, -1, true))) {
            return false;
        }
        return true;
    }
  

    public DSyntRule_WHOM1_pronoun(Environment env, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(env, lexicon, labelMgr);
        reapplicable = false;
    }

    public int getMinimumDaughters() {
        return 0;
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode d0 = new DependencyNode(this.lkbLabelMgr, "W");
            // The braced value lists the two values that matchLHS_X_0 accepts.
            d0.addFunctionalFeature(17, -1, "{whom%whom1}", -1, true);
            d0.addFunctionalFeature(37, 210,
                    "interrogative_pronoun", -1, false);

            lhs_pattern = d0;
            return true;
        } catch (Exception e) {
            this.lhs_pattern = null;
        }
        return false;
    }

    public boolean satisfyPreconditions(DependencyNode source) {
        if ((source != null) && source.getDaughterCount() >= 0 
                && satisfyLHSRootCategory(source))
            return true;
        return false;
    }

    public boolean isReapplicable() {
        return false;
    }

    public DSyntRule_WHOM1_pronoun() {
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode d0 = new DependencyNode(this.lkbLabelMgr, "W");
            d0.addFunctionalFeature(17, -1, "whom1", -1, true);
            d0.addFunctionalFeature(37, 224,
                    "relative_pronoun", -1, true);
            d0.addFunctionalFeature(72, 353, "+", -1, true);

            rhs_pattern = d0;
            return true;
        } catch (Exception e) {
            this.rhs_pattern = null;
        }
        return false;
    }

    public DependencyNode applyRHSPattern(DependencyNode newNode) {
        DependencyNode anchorNode;
        try {
            anchorNode = matched;
            // If no match succeeded, matched is null and this call throws; the catch records the
            // message in errorMsg and returns null.
            matched.addFunctionalFeature(17, -1, "whom1", -1, true);
            matched.addFunctionalFeature(37, 224,
                    "relative_pronoun", -1, true);
            matched.addFunctionalFeature(72, 353, "+", -1, true);

            // The rule creates no new nodes, so the list of new RHS variables is emptied.
            newRHSvars.removeAllElements();
            return anchorNode;
        } catch (Exception e) {
            this.errorMsg = e.toString();
            return null;
        }
    }

    public boolean matchLHSPattern(DependencyNode source) {
        try {
            if (!matchLHS_X_0(source))// root
                return false;
        } catch (Exception e) {
            this.errorMsg = e.toString();
            return false;
        }
        return true;
    }
}
