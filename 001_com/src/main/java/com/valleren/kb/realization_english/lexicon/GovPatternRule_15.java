/*
 * Copies the value of feature 62 from a numeral dependent of a LESS2 node onto the LESS2 node
 * itself, leaving the tree's structure unchanged. matchLHS_X_1 checks the head and scans its
 * index-1 dependents. For each one, matchLHS_X_0 requires feature 37 to carry the numeral value
 * and binds valueId from that child's feature 62. satisfyPreconditions resets valueId to -1, so it
 * must come before matchLHSPattern on each attempt. applyRHSPattern then reads governor and
 * valueId from the same instance.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_15 extends GovPatternRule {

// constructors

    public GovPatternRule_15(Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(environment, lexicon, labelMgr);
        reapplicable = false;

    }

    public GovPatternRule_15() {
        this(null, null, null);

    }
// methods

    public boolean setLHSPattern() {
        try {
            DependencyNode x2node, lessrule_15;
            DependencyNode dummy;

            dummy = new DependencyNode(lkbLabelMgr, "X2");
            x2node = dummy;

            // The variable "?n" on feature 62 links the two templates: the right-hand side puts
            // the same variable on LESS2, showing the value moving from X2 to its head.
            x2node.addFunctionalFeature(37, 213, "numeral",
                    -1, true);
            x2node.addFunctionalFeature(62, -1, "?n",
                    -1, true);

            dummy = new DependencyNode(lkbLabelMgr, "LESS2");
            lessrule_15 = dummy;

            lessrule_15.addDependent("II", 1, x2node);

            lhs_pattern = lessrule_15;

            return true;
        } catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode x2node, lessrule_15;
            DependencyNode dummy;

            dummy = new DependencyNode(lkbLabelMgr, "X2");
            x2node = dummy;

            dummy = new DependencyNode(lkbLabelMgr, "LESS2");
            lessrule_15 = dummy;

            lessrule_15.addFunctionalFeature(62,
                    -1,
                    "?n", -1, true);

            // The right-hand template keeps X2 under LESS2 by "II", because this rule changes a
            // feature and not the structure.
            lessrule_15.addDependent("II", 1, x2node);

            rhs_pattern = lessrule_15;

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
        // Clearing valueId is what lets a new attempt bind a fresh value. Otherwise a value left
        // from an earlier node would make matchLHS_X_0 reject any numeral carrying a different
        // one.
        valueId = -1;
        if ((node != null) && (node.getDaughterCount() >= 1) &&
                (satisfyLHSRootCategory(node))) {
            return true;
        }
        return false;
    }

    public boolean matchLHSPattern(DependencyNode root) {
        try {
            if (!matchLHS_X_1(root)) {
                return false;
            }

            // A match only counts when a feature-62 value has been bound.
            if (valueId == -1) {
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

    public DependencyNode applyRHSPattern(DependencyNode node) {
        try {
            // For example, if the matched X2 carries feature 62 with value id 7, valueId is 7 and
            // the LESS2 governor receives feature 62 with value id 7. No node is added, moved or
            // removed.
            DependencyNode rootnode = governor;

            governor.addFunctionalFeature(62, valueId, -1,
                    true);

            // No nodes are created by this rule, so newRHSvars is left empty.
            newRHSvars.removeAllElements();

            return rootnode;
        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }

    private DependencyNode dependent;

    private DependencyNode governor;
    private int valueId;

    public boolean matchLHS_X_0(DependencyNode candidate) {
        try {
            if (candidate == null) {
                dependent = null;
                return false;
            }

            if (lexicon.getInstance("X2") != null) {
                if (!(candidate.getLabel()).equals("X2")) {
                    dependent = null;
                    return false;
                }
            }

            // This test uses the same arguments as the left-hand template, so only dependents
            // marked as numerals can supply the value.
            if (!((candidate.hasFunctionalFeature(37, 213, "numeral", -1, true)))) {
                dependent = null;
                return false;
            }
            // the value of feature 62 is bound once and later copied onto the governor
            Feature f = candidate.getFunctionalFeatureByName(62);
            // A candidate is rejected when its feature 62 has no value (-1) or a value that
            // differs from one already bound. If the candidate has no feature 62 at all, f is
            // null, the call throws, and the catch returns false.
            if (f.getValueID() == -1 ||
                    valueId != -1 && valueId != f.getValueID()) {
                dependent = null;
                return false;
            }
            // valueId is assigned only here, on acceptance, so rejected children never change it.
            valueId = f.getValueID();
            dependent = candidate;

            return true;

        } catch (Exception e) {
            // Every rejecting path clears dependent, so the field only ever holds an accepted
            // candidate.
            dependent = null;
            return false;
        }

    }

    public boolean matchLHS_X_1(DependencyNode candidate) {
        try {
            if (candidate == null) {
                // governor is cleared on every failing path, so it is non-null only after a
                // successful match.
                governor = null;
                return false;
            }

            if (candidate.getDaughterCount() < 1) {
                governor = null;
                return false;
            }

            // The LESS2 label is enforced only when the lexicon has a LESS2 instance; otherwise
            // any node with at least one daughter can serve as the head.
            if (lexicon.getInstance("LESS2") != null) {
                if (!(candidate.getLabel()).equals("LESS2")) {
                    governor = null;
                    return false;
                }
            }

            Hashtable visitedNodes = new Hashtable();

            Vector dependents = candidate.getDependents(1);
            boolean found = false;
            int currentIndex = 0;
            int lastIndex = dependents.size();

            // The scan stops at the first index-1 dependent that passes matchLHS_X_0. For example,
            // if the first child lacks the numeral feature and the second carries feature 62 with
            // value id 4, the first is skipped and valueId becomes 4.
            while ((!found) && (currentIndex < lastIndex)) {
                DependencyNode child = (DependencyNode) dependents.elementAt(currentIndex++);
                if ((visitedNodes.get(child) == null) && (matchLHS_X_0(child))) {
                    visitedNodes.put(child, child);
                    found = true;
                }
            }
            visitedNodes.clear();
            if (!found) {
                governor = null;
                return false;
            }

            governor = candidate;

            return true;

        } catch (Exception e) {
            governor = null;
            return false;
        }
    }


}
