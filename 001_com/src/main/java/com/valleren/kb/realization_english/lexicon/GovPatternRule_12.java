/*
 * Rewrites a GIVE node whose X2 dependent sits under the "III" relation (index 2), moving X2 below
 * a new TO1 node that is attached to GIVE by "completive2". setLHSPattern and setRHSPattern build
 * the before and after shapes as template trees. The actual rewrite is driven by matchLHS_X_1 and
 * matchLHS_X_0, which store the matched pair in the governor and dependent fields. The caller must
 * run matchLHSPattern before applyRHSPattern on the same instance, because the rewrite reads only
 * those fields. A label the lexicon has no instance of is not checked, so that slot accepts any
 * node.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_12 extends GovPatternRule {

// constructors

    public GovPatternRule_12(Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(environment, lexicon, labelMgr);
        reapplicable = false;

    }

    public GovPatternRule_12() {
        // Leaves lexicon null, so any later matching call throws inside lexicon.getInstance, and
        // the catch turns that into a false result.
        this(null, null, null);

    }
// methods

    public boolean setLHSPattern() {
        try {
            DependencyNode x2node, giverule_12;
            DependencyNode dummy;


            dummy = new DependencyNode(lkbLabelMgr, "X2");
            x2node = dummy;

            dummy = new DependencyNode(lkbLabelMgr, "GIVE");
            giverule_12 = dummy;

            // The index 2 paired with "III" is the same one matchLHS_X_1 passes to getDependents,
            // so the template and the matcher select the same dependents.
            giverule_12.addDependent("III", 2, x2node);

            lhs_pattern = giverule_12;

            return true;
        } catch (Exception e) {
            // A failed build leaves no partial template: the field is nulled and false is
            // returned.
            lhs_pattern = null;
            return false;
        }
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode x2node, giverule_12;

            DependencyNode dummy, to1node;

            dummy = new DependencyNode(lkbLabelMgr, "X2");
            x2node = dummy;

            dummy = new DependencyNode(lkbLabelMgr, "GIVE");
            giverule_12 = dummy;

            dummy = new DependencyNode(lkbLabelMgr, "TO1");
            to1node = dummy;

            // In the result shape, X2 is no longer a direct dependent of GIVE but hangs under TO1;
            // applyRHSPattern builds this same shape on the real tree.
            giverule_12.addDependent("completive2", 20, to1node);
            to1node.addDependent("prepositional", 35, x2node);

            rhs_pattern = giverule_12;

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
        // Only a null check and the one-daughter minimum from getMinimumDaughters apply here,
        // because satisfyLHSRootCategory accepts every node.
        if ((node != null) && (node.getDaughterCount() >= 1) &&
                (satisfyLHSRootCategory(node))) {
            return true;
        }
        return false;
    }

    public boolean matchLHSPattern(DependencyNode root) {
        try {
            // A success leaves governor and dependent set for applyRHSPattern. A failure leaves
            // governor null.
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
            DependencyNode dummy, to1node;

            dummy = new DependencyNode(lkbLabelMgr, "TO1");
            to1node = dummy;

            // The rewrite works on the governor and dependent recorded by the last successful
            // match, and returns that governor as the root.
            DependencyNode rootnode = governor;

            DependencyNode x2node = dependent;

            // X2 is detached first so that it does not stay a direct dependent of GIVE once it is
            // also placed under TO1.
            governor.removeDependent(dependent);

            governor.addDependent("completive2", 20, to1node);
            to1node.addDependent("prepositional", 35, x2node);

            // The new TO1 node is made from a bare label, so its default features are filled in
            // from the lexicon here.
            lkbLabelMgr.addDefaults(lexicon, to1node, false);

            // After this step, newRHSvars holds just the one node this rule created.
            newRHSvars.removeAllElements();
            newRHSvars.addElement(to1node);

            return rootnode;
        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }

    private DependencyNode dependent;

    private DependencyNode governor;

    public boolean matchLHS_X_0(DependencyNode candidate) {
        try {
            // dependent is cleared first so that a rejected candidate never leaves an older match
            // behind.
            dependent = null;

            if (candidate == null) {
                return false;
            }

            // If the lexicon has no X2 instance, the label test is skipped and any non-null
            // candidate is accepted.
            if (lexicon.getInstance("X2") != null) {
                if (!(candidate.getLabel()).equals("X2")) {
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

            // governor is cleared on entry and set only after a matching child is found.
            governor = null;

            if (candidate == null) {
                return false;
            }

            if (candidate.getDaughterCount() < 1) {
                return false;
            }

            if (lexicon.getInstance("GIVE") != null) {
                if (!(candidate.getLabel()).equals("GIVE")) {
                    return false;
                }
            }

            Hashtable visitedNodes = new Hashtable();

            dependents = candidate.getDependents(2);
            boolean found = false;
            int currentIndex = 0;
            int lastIndex = dependents.size();

            // The dependents are scanned in order, and the scan stops at the first one that
            // matchLHS_X_0 accepts. For example, with dependents [A, B] where only B qualifies, A
            // resets dependent to null, then B is stored as dependent and the loop ends.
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
