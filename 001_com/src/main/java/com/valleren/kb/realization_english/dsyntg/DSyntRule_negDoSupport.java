/*
 * Rewrites a negated verb node into do-support form. The verb becomes an infinitive. A new DO2
 * node, carrying the mood and tense the verb had, hangs under it as auxiliary, and a new NOT node
 * is added as a restrictive dependent. satisfyPreconditions resets the captured mood and tense,
 * and matchLHSPattern runs matchLHS_X_0 to store verbNode, moodValue and tenseValue.
 * applyRHSPattern then edits verbNode using those fields, so the three calls must run in that
 * order on one instance for one node.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_negDoSupport extends DSyntRule {

    /**
     * Tense value ID, bound like the pattern variable ?t; -1 means not yet bound.
     */
    private int tenseValue;

    /**
     * Node accepted by the last successful matchLHS_X_0, and the node applyRHSPattern rewrites;
     * null after a failed match.
     */
    private DependencyNode verbNode;

    /**
     * Mood value ID, bound like ?m and limited to 296, 298 or 302 by matchLHS_X_0; -1 means
     * unbound.
     */
    private int moodValue;

    // Matches a negated verb in indicative, imperative or irrealis mood and records its mood and tense values
    public boolean matchLHS_X_0(DependencyNode candidate) {
        // Any exception inside, such as one from reading a feature the node lacks, is reported as
        // no match.
        try {
            this.verbNode = null;

            if (candidate == null) {
                return false;
            }

            // The label must be "X" only when the lexicon has an instance named "X"; otherwise any
            // label passes.
            if ((lexicon.getInstance("X") != null)
                    && (!candidate.getLabel().equals("X"))) {
                return false;
            }

            // Same category test as satisfyLHSRootCategory: feature 87 with value 413, or feature
            // 37 with value 226.
            if ((!candidate.hasFunctionalFeature(87, 413, -1, true))
                    && (!candidate.hasFunctionalFeature(37, 226, -1, true))) {
                return false;
            }
            Feature moodFeature = candidate.getFunctionalFeatureByName(57);
            if (moodFeature == null) {
                return false;
            }
            // The empty statement after the condition lets the three accepted mood values fall
            // through; any other value reaches the else branch and fails.
            if ((moodFeature.getValueID() == 296)
                    || (moodFeature.getValueID() == 298) || moodFeature.getValueID() == 302);
            else {
                return false;
            }
            // A mood that is already bound must agree: if moodValue holds 298, a node with 296 is
            // rejected.
            if ((moodValue != -1) && (moodValue != moodFeature.getValueID())) {
                return false;
            }
            moodValue = moodFeature.getValueID();

            if (!candidate.hasFunctionalFeature(65, 324, "neg", -1, true)) {
                return false;
            }

            Feature tenseFeature = candidate.getFunctionalFeatureByName(84);
            if (!(tenseFeature.getValueID() != -1)) {
                return false;
            }
            // Same binding rule as for mood; a node rejected by any check above leaves tenseValue
            // untouched.
            if (tenseValue != -1 && tenseValue != tenseFeature.getValueID()) {
                return false;
            }
            tenseValue = tenseFeature.getValueID();

            this.verbNode = candidate;
            return true;
        } catch (Exception x) {
            return false;
        }
    }

    public boolean satisfyLHSRootCategory(DependencyNode X) {
        if (!X.hasFunctionalFeature(87, 413, -1, true)
                && !X.hasFunctionalFeature(37, 226, -1, true)) {
            return false;
        }
        return true;
    }

    public DSyntRule_negDoSupport(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(environment, lexicon, lkbLabelMgr);
        // reapplicable is false here, and isReapplicable also returns false.
        this.reapplicable = false;
    }

    public int getMinimumDaughters() {
        return 0;
    }

    public boolean setLHSPattern() {
        try {
            // LHS: a node X with category "verb", a mood bound to ?m from ind, imp or irr, the
            // "neg" value, and a tense bound to ?t.
            DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X");
            x.addFunctionalFeature(37, 226, "verb", -1, true);
            x.addFunctionalFeature(57, -1, "?m={ind%imp%irr}", -1, true);
            x.addFunctionalFeature(65, 324, "neg", -1, true);
            x.addFunctionalFeature(84, -1, "?t", -1, true);
            this.lhs_pattern = x;
            return true;
        } catch (Exception x) {
            this.lhs_pattern = null;
            return false;
        }
    }

    public boolean satisfyPreconditions(DependencyNode daughter) {
        // Clearing both bindings stops values captured for an earlier node from rejecting this one
        // in matchLHS_X_0, so this call must come before matchLHSPattern.
        moodValue = -1;
        tenseValue = -1;
        if (daughter == null) {
            return false;
        }
        if (daughter.getDaughterCount() >= 0
                && satisfyLHSRootCategory(daughter)) {
            return true;
        } else {
            return false;
        }
    }

    public DSyntRule_negDoSupport() {
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode X;
            // applyRHSPattern does not read rhs_pattern and repeats the same edits directly, so a
            // change here must be mirrored there.
            X = new DependencyNode(this.lkbLabelMgr, "X");
            X.addFunctionalFeature(57, 300, "inf", -1, true);
            X.addFunctionalFeature(65, 326, "-", -1, true);
            X.addFunctionalFeature(84, 406, "-", -1, true);

            DependencyNode DO_Y = new DependencyNode(this.lkbLabelMgr, "DO2");

            DO_Y.addFunctionalFeature(33, 181, "do", -1, true);

            // ?m and ?t carry the verb's original mood and tense over to DO2; applyRHSPattern does
            // this with moodValue and tenseValue.
            DO_Y.addFunctionalFeature(57, -1, "?m", -1, true);
            DO_Y.addFunctionalFeature(84, -1, "?t", -1, true);

            DependencyNode NOT = new DependencyNode(this.lkbLabelMgr, "NOT");

            //auxiliary
            X.addDependent("auxiliary", 15, DO_Y);
            X.addDependent("restrictive", 40, NOT);
            this.rhs_pattern = X;
            return true;
        } catch (Exception x) {
            this.rhs_pattern = null;
            return false;
        }
    }

    // Turns the verb into an infinitive governed by an auxiliary DO that takes over mood and tense, and adds NOT
    public DependencyNode applyRHSPattern(DependencyNode X) {
        try {
            // X is not read; every edit goes through verbNode, so matchLHSPattern must have
            // succeeded on this instance just before.
            DependencyNode DO_Y = new DependencyNode(this.lkbLabelMgr, "DO2");
            DependencyNode NOT = new DependencyNode(this.lkbLabelMgr, "NOT");
            DependencyNode firstNode = verbNode;
            // The verb's features 57, 65 and 84 are written with the "inf" and "-" values, leaving
            // the captured mood and tense to DO2.
            verbNode.addFunctionalFeature(57, 300, "inf", -1, true);
            verbNode.addFunctionalFeature(65, 326, "-", -1, true);
            verbNode.addFunctionalFeature(84, 406, "-", -1, true);

            DO_Y.addFunctionalFeature(33, 181, "do", -1, true);
            // This overload passes the captured value IDs directly, so DO2 gets exactly the mood
            // and tense matched on the verb.
            DO_Y.addFunctionalFeature(57, moodValue, -1, true);
            DO_Y.addFunctionalFeature(84, tenseValue, -1, true);

            //auxiliary
            verbNode.addDependent("auxiliary", 15, DO_Y);
            verbNode.addDependent("restrictive", 40, NOT);

            // Both new nodes go to addDefaults and are then listed in newRHSvars, which is emptied
            // first so it holds only the nodes this application created.
            this.lkbLabelMgr.addDefaults(this.lexicon, DO_Y, false);
            this.lkbLabelMgr.addDefaults(this.lexicon, NOT, false);
            this.newRHSvars.removeAllElements();
            this.newRHSvars.addElement(DO_Y);
            this.newRHSvars.addElement(NOT);

            return firstNode;
        } catch (Exception x) {
            // On failure the message is kept in errorMsg and null is returned instead of a node.
            this.errorMsg = x.toString();
            return null;
        }
    }

    public boolean matchLHSPattern(DependencyNode X) {
        try {
            if (!matchLHS_X_0(X)) {
                return false;
            }
            // matchLHS_X_0 already fails when no mood or tense value is found, so these checks
            // only catch the sentinel still being -1.
            if (moodValue == -1) {
                return false;
            }
            if (tenseValue == -1) {
                return false;
            }
            return true;
        } catch (Exception x) {
            this.errorMsg = x.toString();
            return false;
        }
    }

    public boolean isReapplicable() {
        return false;
    }
}
