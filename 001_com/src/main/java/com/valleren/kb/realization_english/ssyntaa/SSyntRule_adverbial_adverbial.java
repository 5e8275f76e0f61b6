/*
 * Orders two distinct dependents of the same head that both hang under relation id 10. The head
 * has no category or feature requirements. matchLHSPattern calls matchLHS_X_2, which pairs the
 * candidates through matchLHS_X_1 (first role) and matchLHS_X_0 (second role) and stores the first
 * acceptable pair in firstAdverbial and secondAdverbial. applyRHSPattern then sets the first
 * before the second using those fields, so it needs a successful match on the same node just
 * before.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

public class SSyntRule_adverbial_adverbial extends SSyntRule {
    private DependencyNode headNode;
    private DependencyNode secondAdverbial;
    private DependencyNode firstAdverbial;

    public boolean satisfyPreconditions(DependencyNode node) {
        // Because satisfyLHSRootCategory always returns true, this gate reduces to a non-null node
        // with at least two daughters.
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
            if (this.lexicon.getInstance("X") != null && !node.getLabel().equals("X")) {
                return false;
            }
            // Both candidate lists are read from the same relation id 10, so each adverbial may
            // fill either role; two lists are fetched but hold the same members.
            Vector firstCandidates = node.getDependents(10);
            int firstCount = firstCandidates.size();
            if (firstCount == 0) {
                return false;
            }
            Vector secondCandidates = node.getDependents(10);
            int secondCount = secondCandidates.size();
            if (secondCount == 0) {
                return false;
            }
            boolean outerDone = false;
            int firstIndex = 0;
            // Ordered pairs are tried with the first role in the outer loop. Example: adverbials
            // [a, b] gives (a, a), which is skipped as the same node, then (a, b). If (a, b) is
            // rejected, (b, a) is tried next.
            while (!outerDone && firstIndex < firstCount) {
                DependencyNode first = (DependencyNode)firstCandidates.elementAt(firstIndex++);
                if (!this.matchLHS_X_1(first)) continue;
                boolean innerDone = false;
                int secondIndex = 0;
                while (!innerDone && secondIndex < secondCount) {
                    DependencyNode second = (DependencyNode)secondCandidates.elementAt(secondIndex++);
                    // Identity is checked first so a node is never paired with itself; a pair for
                    // which arePositionedSiblings holds is also passed over.
                    if (first == second || node.arePositionedSiblings(first, second) || !this.matchLHS_X_0(second)) continue;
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
            // A pair on opposite sides of the head, one preposed and the other postposed, fails;
            // same-side or unplaced pairs pass.
            if (this.firstAdverbial.isPreposed() && this.secondAdverbial.isPostposed() || this.firstAdverbial.isPostposed() && this.secondAdverbial.isPreposed()) {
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
        // No constraint on the head's category, unlike the wh rules beside it.
        return true;
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode secondPattern = new DependencyNode(this.lkbLabelMgr, "Z");
            DependencyNode firstPattern = new DependencyNode(this.lkbLabelMgr, "Y");
            DependencyNode headPattern = new DependencyNode(this.lkbLabelMgr, "X");
            // The same relation id 10 is added twice, once per role, so the pattern describes two
            // sibling adverbials with no features of their own.
            headPattern.addDependent("adverbial", 10, firstPattern);
            headPattern.addDependent("adverbial", 10, secondPattern);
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
            // Uses the pair bound by the last successful matchLHSPattern, setting the first
            // adverbial ahead of the second under the head; on an exception, the message is stored
            // and null is returned.
            node.setVirtualOrdering(this.firstAdverbial, this.secondAdverbial, this.env);
            // Cleared so no variables remain after this application.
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
            this.secondAdverbial = null;
            if (node == null) {
                return false;
            }
            // Only the conditional "Z" label check applies; any other node is accepted as the
            // second adverbial.
            if (this.lexicon.getInstance("Z") != null && !node.getLabel().equals("Z")) {
                return false;
            }
            this.secondAdverbial = node;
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

    public SSyntRule_adverbial_adverbial() {
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode secondPattern = new DependencyNode(this.lkbLabelMgr, "Z");
            DependencyNode firstPattern = new DependencyNode(this.lkbLabelMgr, "Y");
            // On the RHS, Y gets Z as a "<" dependent with relation id 44, matching the
            // first-then-second order given to setVirtualOrdering.
            firstPattern.addDependent("<", 44, secondPattern);
            this.rhs_pattern = firstPattern;
        }
        catch (Exception exception) {
            this.rhs_pattern = null;
            return false;
        }
        return true;
    }

    public SSyntRule_adverbial_adverbial(Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(environment, lexicon, labelMgr);
        this.reapplicable = false;
    }

    public boolean matchLHS_X_1(DependencyNode node) {
        try {
            // Cleared on entry, so firstAdverbial is null after a failed candidate.
            this.firstAdverbial = null;
            if (node == null) {
                return false;
            }
            // Only the conditional "Y" label check applies, so any adverbial can take the first
            // role.
            if (this.lexicon.getInstance("Y") != null && !node.getLabel().equals("Y")) {
                return false;
            }
            this.firstAdverbial = node;
            return true;
        }
        catch (Exception exception) {
            return false;
        }
    }
}
