/*
 * Rewrites an INSTALLATION node whose X1 dependent sits under the "II" relation (index 1), so that
 * X1 hangs below a new OF1 node joined to INSTALLATION by "completive1". The template methods hold
 * the before and after shapes. matchLHS_X_1 checks the head, then calls matchLHS_X_0 on each
 * index-1 dependent until one passes, recording the pair in governor and dependent.
 * applyRHSPattern reads only those two fields, so it must follow a successful matchLHSPattern on
 * the same instance.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_14 extends GovPatternRule {

// constructors

    public GovPatternRule_14(Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(environment, lexicon, labelMgr);
        reapplicable = false;

    }

    public GovPatternRule_14() {
        // The null lexicon passed here makes later getInstance calls throw, which the matchers
        // report as false.
        this(null, null, null);

    }
// methods

    public boolean setLHSPattern() {
        try {
            DependencyNode x1node, implrule_14;
            DependencyNode dummy;


            dummy = new DependencyNode(lkbLabelMgr, "X1");
            x1node = dummy;

            dummy = new DependencyNode(lkbLabelMgr, "INSTALLATION");
            implrule_14 = dummy;

            // The index 1 used with "II" matches the getDependents(1) call in matchLHS_X_1, so the
            // template and the matcher agree on which dependents count.
            implrule_14.addDependent("II", 1, x1node);

            lhs_pattern = implrule_14;

            return true;
        } catch (Exception e) {
            // If construction throws, lhs_pattern is nulled and false is returned, so no partial
            // template is kept.
            lhs_pattern = null;
            return false;
        }
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode x1node, implrule_14;

            DependencyNode dummy, of1node;

            dummy = new DependencyNode(lkbLabelMgr, "OF1");
            of1node = dummy;

            dummy = new DependencyNode(lkbLabelMgr, "X1");
            x1node = dummy;

            dummy = new DependencyNode(lkbLabelMgr, "INSTALLATION");
            implrule_14 = dummy;

            // The after shape replaces the direct INSTALLATION-to-X1 link with a path through OF1;
            // applyRHSPattern makes the same change on the real nodes.
            implrule_14.addDependent("completive1", 19, of1node);
            of1node.addDependent("prepositional", 35, x1node);

            rhs_pattern = implrule_14;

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
        // satisfyLHSRootCategory imposes no restriction, so a node passes when it is non-null and
        // has at least one daughter, as getMinimumDaughters requires.
        if ((node != null) && (node.getDaughterCount() >= 1) &&
                (satisfyLHSRootCategory(node))) {
            return true;
        }
        return false;
    }

    public boolean matchLHSPattern(DependencyNode root) {
        try {
            // A true result leaves governor and dependent filled for applyRHSPattern.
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

            // The matched governor, not the argument, is both the node edited and the node
            // returned.
            DependencyNode rootnode = governor;

            DependencyNode x1node = dependent;

            // Detaching X1 first keeps it from remaining a direct child of INSTALLATION after it
            // is placed under OF1.
            governor.removeDependent(dependent);

            of1node.addDependent("prepositional", 35, x1node);
            governor.addDependent("completive1", 19, of1node);

            // The newly built OF1 node receives its default features from the lexicon.
            lkbLabelMgr.addDefaults(lexicon, of1node, false);

            // newRHSvars ends up listing only the OF1 node made by this application.
            newRHSvars.removeAllElements();
            newRHSvars.addElement(of1node);

            return rootnode;
        } catch (Exception e) {
            // On any exception, the message is kept in errorMsg and null is returned in place of a
            // root.
            errorMsg = e.toString();
            return null;
        }
    }

    private DependencyNode dependent;

    private DependencyNode governor;

    public boolean matchLHS_X_0(DependencyNode candidate) {
        try {
            // dependent is cleared at entry and set only on acceptance.
            dependent = null;

            if (candidate == null) {
                return false;
            }

            // Without an X1 instance in the lexicon, the label test is skipped and any non-null
            // candidate is accepted.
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

            // governor is cleared at entry so that every failing path leaves it null.
            governor = null;

            if (candidate == null) {
                return false;
            }

            if (candidate.getDaughterCount() < 1) {
                return false;
            }

            if (lexicon.getInstance("INSTALLATION") != null) {
                if (!(candidate.getLabel()).equals("INSTALLATION")) {
                    return false;
                }
            }

            Hashtable visitedNodes = new Hashtable();

            dependents = candidate.getDependents(1);
            boolean found = false;
            int currentIndex = 0;
            int lastIndex = dependents.size();

            // The loop stops at the first index-1 dependent that matchLHS_X_0 accepts. For
            // example, with three dependents where the second is X1, the first is rejected, the
            // second is stored and the third is never examined.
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
