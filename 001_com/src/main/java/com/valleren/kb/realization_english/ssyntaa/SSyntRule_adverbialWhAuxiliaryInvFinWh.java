/*
 * Matches a head that has feature 87 with value 413 or feature 37 with value 226, and feature
 * 49/268 set to "+". The head also needs a "wh" dependent under relation id 10 and a different
 * dependent under relation id 15 whose feature 57 holds one of three accepted value ids. On a
 * match, the rule fixes the relative order of those two dependents. satisfyPreconditions clears
 * the bound mood first, then matchLHSPattern runs matchLHS_X_2, which calls matchLHS_X_1 and
 * matchLHS_X_0 to fill adverbialNode, auxiliaryNode and moodId. applyRHSPattern then reads those
 * fields, so it relies on the bindings left by the last successful match.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

public class SSyntRule_adverbialWhAuxiliaryInvFinWh extends SSyntRule {
    /**
     * Feature 57 value id bound by matchLHS_X_0, with -1 meaning unbound; only
     * satisfyPreconditions resets it.
     */
    private int moodId;
    private DependencyNode headNode;
    private DependencyNode adverbialNode;
    private DependencyNode auxiliaryNode;

    public boolean satisfyPreconditions(DependencyNode node) {
        // Clearing here lets each node bind its own mood; without it, the value from the previous
        // match would be required of every auxiliary candidate.
        this.moodId = -1;
        // Cheap gate before full matching: at least two daughters plus the same root feature test
        // that matchLHS_X_2 repeats.
        if (node != null && node.getDaughterCount() >= 2 && this.satisfyLHSRootCategory(node)) {
            return true;
        }
        return false;
    }

    public boolean matchLHS_X_2(DependencyNode node) {
        try {
            this.headNode = null;
            if (node == null) {
                return false;
            }
            if (node.getDaughterCount() < 2) {
                return false;
            }
            // The label must be "X" only when the lexicon holds an instance named "X"; otherwise
            // any label passes this check.
            if (this.lexicon.getInstance("X") != null && !node.getLabel().equals("X")) {
                return false;
            }
            if (!node.hasFunctionalFeature(87, 413, -1, true) && !node.hasFunctionalFeature(37, 226, -1, true)) {
                return false;
            }
            if (!node.hasFunctionalFeature(49, 268, "+", -1, true)) {
                return false;
            }
            // Candidates come from relation id 10, named "adverbial" in setLHSPattern, and
            // relation id 15, named "auxiliary"; an empty list ends the match early.
            Vector adverbials = node.getDependents(10);
            int adverbialCount = adverbials.size();
            if (adverbialCount == 0) {
                return false;
            }
            Vector auxiliaries = node.getDependents(15);
            int auxiliaryCount = auxiliaries.size();
            if (auxiliaryCount == 0) {
                return false;
            }
            boolean outerDone = false;
            int adverbialIndex = 0;
            // Tries adverbials in list order and, for each that passes matchLHS_X_1, auxiliaries
            // in list order; the first acceptable pair returns immediately, leaving its nodes in
            // the fields. Example: adverbials [a1, a2] where only a2 has "wh", and auxiliaries
            // [x1]: a1 is skipped and a2 pairs with x1 unless the pair is rejected.
            while (!outerDone && adverbialIndex < adverbialCount) {
                DependencyNode adverbial = (DependencyNode)adverbials.elementAt(adverbialIndex++);
                if (!this.matchLHS_X_1(adverbial)) continue;
                boolean innerDone = false;
                int auxiliaryIndex = 0;
                while (!innerDone && auxiliaryIndex < auxiliaryCount) {
                    DependencyNode auxiliary = (DependencyNode)auxiliaries.elementAt(auxiliaryIndex++);
                    // A pair is rejected when both roles are the same node or
                    // arePositionedSiblings holds for them; matchLHS_X_0 runs last, so a mood is
                    // bound only for a pair that passed the other tests.
                    if (adverbial == auxiliary || node.arePositionedSiblings(adverbial, auxiliary) || !this.matchLHS_X_0(auxiliary)) continue;
                    this.headNode = node;
                    return true;
                }
            }
            return false;
        }
        catch (Exception exception) {
            return false;
        }
    }

    public boolean matchLHSPattern(DependencyNode node) {
        try {
            if (!this.matchLHS_X_2(node)) {
                return false;
            }
            // Rejects pairs on opposite sides of the head, one preposed and the other postposed;
            // pairs on the same side, or where either flag is unset, still match.
            if (this.adverbialNode.isPreposed() && this.auxiliaryNode.isPostposed() || this.adverbialNode.isPostposed() && this.auxiliaryNode.isPreposed()) {
                return false;
            }
            if (this.moodId == -1) {
                return false;
            }
        }
        catch (Exception exception) {
            this.errorMsg = exception.toString();
            return false;
        }
        return true;
    }

    public boolean satisfyLHSRootCategory(DependencyNode node) {
        if (!node.hasFunctionalFeature(87, 413, -1, true) && !node.hasFunctionalFeature(37, 226, -1, true)) {
            return false;
        }
        return true;
    }

    public boolean setLHSPattern() {
        try {
            // The LHS is head X with Y under relation 10 and Z under relation 15; Z's feature 57
            // is a variable over three alternatives, while matchLHS_X_0 tests three value ids
            // directly.
            DependencyNode auxiliaryPattern = new DependencyNode(this.lkbLabelMgr, "Z");
            auxiliaryPattern.addFunctionalFeature(57, -1, "?m={ind%irr%imper}", -1, true);
            DependencyNode adverbialPattern = new DependencyNode(this.lkbLabelMgr, "Y");
            adverbialPattern.addFunctionalFeature(71, 351, "wh", -1, true);
            DependencyNode headPattern = new DependencyNode(this.lkbLabelMgr, "X");
            headPattern.addFunctionalFeature(37, 226, "verb", -1, true);
            headPattern.addFunctionalFeature(49, 268, "+", -1, true);
            headPattern.addDependent("adverbial", 10, adverbialPattern);
            headPattern.addDependent("auxiliary", 15, auxiliaryPattern);
            this.lhs_pattern = headPattern;
        }
        catch (Exception exception) {
            this.lhs_pattern = null;
            return false;
        }
        return true;
    }

    public DependencyNode applyRHSPattern(DependencyNode node) {
        try {
            // Uses the adverbial and auxiliary bound by the last successful matchLHSPattern and
            // only sets their relative order under the same head. On an exception, the message is
            // stored and null is returned.
            node.setVirtualOrdering(this.adverbialNode, this.auxiliaryNode, this.env);
            // Emptied so that no variables from this application carry over to the next one.
            this.newRHSvars.removeAllElements();
            return node;
        }
        catch (Exception exception) {
            this.errorMsg = exception.toString();
            return null;
        }
    }

    public boolean matchLHS_X_0(DependencyNode node) {
        try {
            this.auxiliaryNode = null;
            if (node == null) {
                return false;
            }
            if (this.lexicon.getInstance("Z") != null && !node.getLabel().equals("Z")) {
                return false;
            }
            Feature feature = node.getFunctionalFeatureByName(57);
            if (feature == null) {
                return false;
            }
            // A node without feature 57 has already failed above; here, any value id other than
            // the three listed fails too.
            if (feature.getValueID() != 296 && feature.getValueID() != 302 && feature.getValueID() != 299) {
                return false;
            }
            // once a mood value is bound, later matches must carry the same value
            if (this.moodId != -1 && this.moodId != feature.getValueID()) {
                return false;
            }
            // Binding happens only on success, and auxiliaryNode was cleared on entry, so a failed
            // candidate leaves it null.
            this.moodId = feature.getValueID();
            this.auxiliaryNode = node;
            return true;
        }
        catch (Exception exception) {
            return false;
        }
    }

    public boolean isReapplicable() {
        return false;
    }

    public int getMinimumDaughters() {
        return 2;
    }

    public SSyntRule_adverbialWhAuxiliaryInvFinWh() {
        // Delegates with environment, lexicon and label manager all null.
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode auxiliaryPattern = new DependencyNode(this.lkbLabelMgr, "Z");
            DependencyNode adverbialPattern = new DependencyNode(this.lkbLabelMgr, "Y");
            // On the RHS, Y gets Z as a "<" dependent with relation id 44, matching the
            // adverbial-then-auxiliary argument order used in applyRHSPattern.
            adverbialPattern.addDependent("<", 44, auxiliaryPattern);
            this.rhs_pattern = adverbialPattern;
        }
        catch (Exception exception) {
            this.rhs_pattern = null;
            return false;
        }
        return true;
    }

    public SSyntRule_adverbialWhAuxiliaryInvFinWh(Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(environment, lexicon, labelMgr);
        this.reapplicable = false;
    }

    public boolean matchLHS_X_1(DependencyNode node) {
        try {
            // Cleared on entry, so adverbialNode is null after any failed candidate.
            this.adverbialNode = null;
            if (node == null) {
                return false;
            }
            if (this.lexicon.getInstance("Y") != null && !node.getLabel().equals("Y")) {
                return false;
            }
            // Only a node whose feature 71 with value 351 is "wh" can fill the adverbial role.
            if (!node.hasFunctionalFeature(71, 351, "wh", -1, true)) {
                return false;
            }
            this.adverbialNode = node;
            return true;
        }
        catch (Exception exception) {
            return false;
        }
    }
}
