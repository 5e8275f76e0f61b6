/*
 * Matches a head that has feature 87/413 or 37/226 and feature 49/268 set to "+". The head must
 * also have a "wh" dependent under relation id 10 and a different dependent of any kind under
 * relation id 34. It then sets the relative order of the two. matchLHSPattern drives matchLHS_X_2,
 * which calls matchLHS_X_1 for the adverbial and matchLHS_X_0 for the predicative and stores the
 * first acceptable pair in adverbialNode and predicativeNode. applyRHSPattern reads those fields,
 * so it needs a successful match on the same node just before it. No mood or other value is bound
 * across calls here.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

public class SSyntRule_adverbialWhPredicativeInvFinWh extends SSyntRule {
    private DependencyNode headNode;
    private DependencyNode predicativeNode;
    private DependencyNode adverbialNode;

    public boolean satisfyPreconditions(DependencyNode node) {
        // Same gate as matchLHS_X_2's opening tests: at least two daughters and the root feature
        // check.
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
            // The label must be "X" only when the lexicon has an "X" instance; otherwise any label
            // passes.
            if (this.lexicon.getInstance("X") != null && !node.getLabel().equals("X")) {
                return false;
            }
            // The head must carry feature 87 with value 413 or feature 37 with value 226, and in
            // addition feature 49/268 set to "+".
            if (!node.hasFunctionalFeature(87, 413, -1, true) && !node.hasFunctionalFeature(37, 226, -1, true)) {
                return false;
            }
            if (!node.hasFunctionalFeature(49, 268, "+", -1, true)) {
                return false;
            }
            // Adverbial candidates come from relation id 10 and predicative candidates from
            // relation id 34; if either list is empty, there is no match.
            Vector adverbials = node.getDependents(10);
            int adverbialCount = adverbials.size();
            if (adverbialCount == 0) {
                return false;
            }
            Vector predicatives = node.getDependents(34);
            int predicativeCount = predicatives.size();
            if (predicativeCount == 0) {
                return false;
            }
            boolean outerDone = false;
            int adverbialIndex = 0;
            while (!outerDone && adverbialIndex < adverbialCount) {
                DependencyNode adverbial = (DependencyNode)adverbials.elementAt(adverbialIndex++);
                if (!this.matchLHS_X_1(adverbial)) continue;
                boolean innerDone = false;
                int predicativeIndex = 0;
                while (!innerDone && predicativeIndex < predicativeCount) {
                    DependencyNode predicative = (DependencyNode)predicatives.elementAt(predicativeIndex++);
                    // A pair fails if both roles are the same node or the two are already
                    // positioned siblings; matchLHS_X_0 then only checks the label.
                    if (adverbial == predicative || node.arePositionedSiblings(adverbial, predicative) || !this.matchLHS_X_0(predicative)) continue;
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
            // Pairs split across the head, one preposed and one postposed, are rejected; pairs on
            // the same side or not yet placed are accepted.
            if (this.adverbialNode.isPreposed() && this.predicativeNode.isPostposed() || this.adverbialNode.isPostposed() && this.predicativeNode.isPreposed()) {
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
            // Unlike the adverbial, the predicative pattern carries no features, so the LHS only
            // constrains its relation id 34 and label.
            DependencyNode predicativePattern = new DependencyNode(this.lkbLabelMgr, "Z");
            DependencyNode adverbialPattern = new DependencyNode(this.lkbLabelMgr, "Y");
            adverbialPattern.addFunctionalFeature(71, 351, "wh", -1, true);
            DependencyNode headPattern = new DependencyNode(this.lkbLabelMgr, "X");
            headPattern.addFunctionalFeature(37, 226, "verb", -1, true);
            headPattern.addFunctionalFeature(49, 268, "+", -1, true);
            headPattern.addDependent("adverbial", 10, adverbialPattern);
            headPattern.addDependent("predicative", 34, predicativePattern);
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
            // Orders the stored adverbial relative to the stored predicative under the matched
            // head; if no match preceded this call, these fields may be null and the caught
            // exception yields null.
            node.setVirtualOrdering(this.adverbialNode, this.predicativeNode, this.env);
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
            this.predicativeNode = null;
            if (node == null) {
                return false;
            }
            // Apart from the conditional "Z" label check, any node is accepted as the predicative.
            if (this.lexicon.getInstance("Z") != null && !node.getLabel().equals("Z")) {
                return false;
            }
            this.predicativeNode = node;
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

    public SSyntRule_adverbialWhPredicativeInvFinWh() {
        // Delegates with null environment, lexicon and label manager.
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode predicativePattern = new DependencyNode(this.lkbLabelMgr, "Z");
            DependencyNode adverbialPattern = new DependencyNode(this.lkbLabelMgr, "Y");
            // On the RHS, Y receives Z as a "<" dependent with relation id 44, mirroring the
            // adverbial-then-predicative order passed to setVirtualOrdering.
            adverbialPattern.addDependent("<", 44, predicativePattern);
            this.rhs_pattern = adverbialPattern;
        }
        catch (Exception exception) {
            this.rhs_pattern = null;
            return false;
        }
        return true;
    }

    public SSyntRule_adverbialWhPredicativeInvFinWh(Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(environment, lexicon, labelMgr);
        this.reapplicable = false;
    }

    public boolean matchLHS_X_1(DependencyNode node) {
        try {
            // Cleared on entry, so a failed candidate leaves adverbialNode null.
            this.adverbialNode = null;
            if (node == null) {
                return false;
            }
            if (this.lexicon.getInstance("Y") != null && !node.getLabel().equals("Y")) {
                return false;
            }
            // The adverbial role is open only to a node whose feature 71 with value 351 is "wh".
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
