/*
 * Turns a node whose feature 17 is "whose" or "whose1" into one with "whose1" and the article
 * value of feature 37. Unlike the whom rules, it has no exclusion test. satisfyLHSRootCategory
 * accepts every node, so satisfyPreconditions tests only for null and the daughter count.
 * matchLHS_X_0 stores the matched node, and applyRHSPattern changes it in place, so that call
 * needs a prior successful match.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_WHOSE_adverb extends DSyntRule {
    /**
     * Holds the node accepted by the last successful matchLHS_X_0, and is null after a failed one.
     */
    private DependencyNode matched;

    public boolean matchLHS_X_0(DependencyNode source) {
        try {
            int count = 0;
            matched = null;
            if (source == null)
                return false;
            // Enforced only when "W" is known to the lexicon.
            if (lexicon.getInstance("W") != null) {
                if (!source.getLabel().equals("W"))
                    return false;
            }

            // A node passes with either value; count becomes 1 only if both are missing, and the
            // node is then rejected.
            if (false == source.hasFunctionalFeature(17, -1, "whose", -1, true))           
                if (false == source.hasFunctionalFeature(17, -1, "whose1", -1, true))       
                    count++;
            if (count != 0)
                return false;
            
            matched = source;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean satisfyLHSRootCategory(DependencyNode d) {
        return true;
    }

    public DSyntRule_WHOSE_adverb(Environment env, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(env, lexicon, labelMgr);
        reapplicable = false;
    }

    /**
     * The rule looks at a single node, so no dependents are required.
     */
    public int getMinimumDaughters() {
        return 0;
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode d0 = new DependencyNode(this.lkbLabelMgr, "W");
            // The braced value mirrors the two values that matchLHS_X_0 accepts.
            d0.addFunctionalFeature(17, -1, "{whose%whose1}", -1, true);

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

    public DSyntRule_WHOSE_adverb() {
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode d0 = new DependencyNode(this.lkbLabelMgr, "W");
            d0.addFunctionalFeature(17, -1, "whose1", -1, true);
              d0.addFunctionalFeature(37, 199, "article", -1, true);
            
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
            // A null matched throws here, and the catch returns null with errorMsg set.
            matched.addFunctionalFeature(17, -1, "whose1", -1, true);
              matched.addFunctionalFeature(37, 199, "article", -1, true);
            newRHSvars.removeAllElements();
            return anchorNode;
        } catch (Exception e) {
            this.errorMsg = e.toString();
            return null;
        }
    }

    /**
     * Only the root node is compared, so this result equals the result of matchLHS_X_0.
     */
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
