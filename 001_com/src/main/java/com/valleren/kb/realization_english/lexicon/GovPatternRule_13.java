/*
 * Rewrites an IMPLEMENTATION node whose X1 dependent sits under the "II" relation (index 1),
 * placing X1 under a new OF1 node that is attached to IMPLEMENTATION by "completive1". The two
 * template methods describe the before and after trees. Matching goes root-first: matchLHS_X_1
 * checks the head and then asks matchLHS_X_0 about each index-1 dependent, and the chosen pair is
 * kept in the governor and dependent fields. applyRHSPattern depends on those fields, so it is
 * only meaningful after a successful matchLHSPattern on the same instance.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_13 extends GovPatternRule {

// constructors

    public GovPatternRule_13(Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(environment, lexicon, labelMgr);
        reapplicable = false;

    }

    public GovPatternRule_13() {
        // With a null lexicon, the getInstance calls in the matchers throw, and those methods then
        // return false.
        this(null, null, null);

    }
// methods

    public boolean setLHSPattern() {
        try {
            DependencyNode x1node, implrule_13;
            DependencyNode dummy;


            dummy = new DependencyNode(lkbLabelMgr, "X1");
            x1node = dummy;

            dummy = new DependencyNode(lkbLabelMgr, "IMPLEMENTATION");
            implrule_13 = dummy;

            // Index 1 here is the value matchLHS_X_1 later passes to getDependents to find
            // candidate X1 nodes.
            implrule_13.addDependent("II", 1, x1node);

            lhs_pattern = implrule_13;

            return true;
        } catch (Exception e) {
            // Any exception while building leaves lhs_pattern null instead of holding a half-built
            // tree.
            lhs_pattern = null;
            return false;
        }
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode x1node, implrule_13;

            DependencyNode dummy, of1node;

            dummy = new DependencyNode(lkbLabelMgr, "OF1");
            of1node = dummy;

            dummy = new DependencyNode(lkbLabelMgr, "X1");
            x1node = dummy;

            dummy = new DependencyNode(lkbLabelMgr, "IMPLEMENTATION");
            implrule_13 = dummy;

            // In the target shape, X1 is reached through OF1 instead of directly from
            // IMPLEMENTATION; applyRHSPattern reproduces this on the matched nodes.
            implrule_13.addDependent("completive1", 19, of1node);
            of1node.addDependent("prepositional", 35, x1node);

            rhs_pattern = implrule_13;

            return true;
        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }

    public int getMinimumDaughters() {
        return 1;
    }

    public boolean isReapplicable() {
        return false;
    }

    public boolean satisfyPreconditions(DependencyNode node) {
        // Because satisfyLHSRootCategory accepts everything, this check reduces to a non-null node
        // with at least one daughter.
        if ((node != null) && (node.getDaughterCount() >= 1) &&
                (satisfyLHSRootCategory(node))) {
            return true;
        }
        return false;
    }

    public boolean matchLHSPattern(DependencyNode root) {
        try {
            // On success, governor and dependent hold the IMPLEMENTATION node and its X1 child for
            // the rewrite step.
            if (!matchLHS_X_1(root)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
    }

    public boolean satisfyLHSRootCategory(DependencyNode root) {
        return true;
    }

    public DependencyNode applyRHSPattern(DependencyNode root) {
        try {
            DependencyNode dummy, of1node;

            dummy = new DependencyNode(lkbLabelMgr, "OF1");
            of1node = dummy;

            // The rewrite takes its nodes from the fields filled by matching, and returns the
            // governor as the root of the changed subtree.
            DependencyNode rootnode = governor;

            DependencyNode x1node = dependent;

            // X1 is removed from the governor before it is reattached below OF1, so it ends up
            // with a single parent in this rule's result.
            governor.removeDependent(dependent);

            // OF1 gets X1 first and is then hung on the governor; the final shape is the same as
            // if the two links were made in the other order.
            of1node.addDependent("prepositional", 35, x1node);
            governor.addDependent("completive1", 19, of1node);

            // OF1 is created from its label alone, so the lexicon supplies its default features.
            lkbLabelMgr.addDefaults(lexicon, of1node, false);

            // newRHSvars is reset so that it lists only the OF1 node made by this application.
            newRHSvars.removeAllElements();
            newRHSvars.addElement(of1node);

            return rootnode;
        } catch (Exception e) {
            // The exception text is kept in errorMsg, and null signals that no rewritten root is
            // available.
            errorMsg = e.toString();
            return null;
        }
    }

    private DependencyNode dependent;

    private DependencyNode governor;

    public boolean matchLHS_X_0(DependencyNode candidate) {
        try {
            // Resetting dependent first means a rejected candidate never leaves a stale value
            // behind.
            dependent = null;

            if (candidate == null) {
                return false;
            }

            // The X1 label is enforced only when the lexicon knows an X1 instance; otherwise any
            // non-null candidate qualifies.
            if (lexicon.getInstance("X1") != null) {
                if (!(candidate.getLabel()).equals("X1")) {
                    return false;
                }
            }
            dependent = candidate;

            return true;

        } catch (Exception e) {
            return false;
        }
    }

    public boolean matchLHS_X_1(DependencyNode candidate) {
        try {
            Vector dependents;

            // governor stays null unless the whole match below succeeds.
            governor = null;

            if (candidate == null) {
                return false;
            }

            if (candidate.getDaughterCount() < 1) {
                return false;
            }

            if (lexicon.getInstance("IMPLEMENTATION") != null) {
                if (!(candidate.getLabel()).equals("IMPLEMENTATION")) {
                    return false;
                }
            }

            Hashtable visitedNodes = new Hashtable();

            dependents = candidate.getDependents(1);
            boolean found = false;
            int currentIndex = 0;
            int lastIndex = dependents.size();

            // The first index-1 dependent accepted by matchLHS_X_0 ends the scan, and that call
            // has already stored it in dependent. If none qualifies, dependent is left null by the
            // last rejection.
            while ((!found) && (currentIndex < lastIndex)) {
                DependencyNode child = (DependencyNode) dependents.elementAt(currentIndex++);
                if ((visitedNodes.get(child) == null) && matchLHS_X_0(child)) {
                    visitedNodes.put(child, child);
                    found = true;
                }
            }
            visitedNodes.clear();
            if (!found) {
                return false;
            }
            governor = candidate;

            return true;

        } catch (Exception e) {
            return false;
        }
    }


}
