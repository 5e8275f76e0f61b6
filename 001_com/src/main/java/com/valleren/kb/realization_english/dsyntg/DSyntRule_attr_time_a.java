/*
 * Moves a time-marked common-noun dependent of a root from ATTR (relation id 6) to adverbial
 * (relation id 10) and tags it with feature 78/380 "+". The root must carry feature 87/413 or the
 * verb category. matchLHS_X_1 checks the root, scans its id-6 dependents and stores the first one
 * that matchLHS_X_0 accepts. applyRHSPattern then tags, detaches and reattaches that stored node,
 * so it depends on a successful match just before it. The dependent matcher refuses a node already
 * carrying 78/380 "+", so a node this rule has tagged is not picked again.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

// Re-attaches a temporal common-noun ATTR dependent of a verb as an adverbial dependent.
public class DSyntRule_attr_time_a extends DSyntRule{

    /**
     * Root of the last successful match; reset to null whenever matchLHS_X_1 starts.
     */
    private DependencyNode xNode;
    /**
     * Dependent accepted by matchLHS_X_0; applyRHSPattern tags and moves exactly this node.
     */
    private DependencyNode yNode;


    public boolean isReapplicable() {
        return false;
    }

    public boolean matchLHSPattern(DependencyNode input_tree) {
        try {
            if (! matchLHS_X_1(input_tree)) return false;
        } catch (Exception e) {
            this.errorMsg = e.toString();
            return false;
        }
        return true;
    }

    public boolean matchLHS_X_0(DependencyNode x_0) {
        yNode = null;
        try {
            if (x_0 == null) return false;
            if (lexicon.getInstance("Y") != null) {
                if (! x_0.getLabel().equals("Y")) return false;
            }
            // The 16/135 "+" flag and the common_noun value are both required before the exclusion
            // checks run.
            if (! x_0.hasFunctionalFeature(16, 135, "+", -1, true)) return false;
            if (! x_0.hasFunctionalFeature(37, 203, "common_noun", -1, true)) return false;
            // These two checks refuse dependents carrying 78/380 "+", which this rule's apply
            // adds, or 81/392 "+", which the sent-initial rule in this package adds; with
            // dependents [Y1 time-marked with 78/380 "+", Y2 time-marked without either], Y1 fails
            // here and Y2 becomes yNode.
            if (x_0.hasFunctionalFeature(78, 380, "+", -1, true)) return false;
            if (x_0.hasFunctionalFeature(81, 392, "+", -1, true)) return false;
            yNode = x_0;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public DSyntRule_attr_time_a() {
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode y = new DependencyNode(lkbLabelMgr,"Y");
            y.addFunctionalFeature(78, 380, "+", -1, true);
            DependencyNode x = new DependencyNode(lkbLabelMgr,"X");
            x.addDependent("adverbial", 10, y);
            this.rhs_pattern = x;
        } catch (Exception e) {
            this.rhs_pattern = null;
            return false;
        }
        return true;
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode y = new DependencyNode(lkbLabelMgr,"Y");
            y.addFunctionalFeature(16, 135, "+", -1, true);
            y.addFunctionalFeature(37, 203, "common_noun", -1, true);
            // The false flag records these two features as ones Y must not carry, matching the
            // refusals in matchLHS_X_0.
            y.addFunctionalFeature(78, 380, "+", -1, false);
            y.addFunctionalFeature(81, 392, "+", -1, false);
            DependencyNode x = new DependencyNode(lkbLabelMgr,"X");
            x.addFunctionalFeature(37, 226, "verb", -1, true);
            x.addDependent("ATTR", 6, y);
            lhs_pattern = x;
        } catch (Exception e) {
            this.lhs_pattern = null;
            return false;
        }

        return true;
    }

    public int getMinimumDaughters() {
        return 1;
    }

    public DSyntRule_attr_time_a(Environment e, Lexicon l, LKBLabelMgr lm) {
        super(e, l, lm);
        this.reapplicable = false;
    }

    /**
     * Cheap filter before matching: the root must be non-null, have a daughter, and pass
     * satisfyLHSRootCategory.
     */
    public boolean satisfyPreconditions(DependencyNode input_tree) {
        if ((input_tree != null) && (input_tree.getDaughterCount() >= 1)
                && satisfyLHSRootCategory(input_tree)) return true;
        else return false;
    }

    public boolean matchLHS_X_1(DependencyNode x_1) {
        int i;
        xNode = null;
        try {
            if (x_1 == null) return false;
            if (x_1.getDaughterCount() < 1) return false;
            if (lexicon.getInstance("X") != null) {
                if (! x_1.getLabel().equals("X")) return false;
            }
            if (! (x_1.hasFunctionalFeature(87, 413, -1, true) ||
                    x_1.hasFunctionalFeature(37, 226, -1, true))) return false;
            Hashtable instantiation = new Hashtable();
            // Only relation-6 dependents are candidates, so a node already moved to relation 10 is
            // outside this scan.
            Vector ChildrenVector = x_1.getDependents(6);
            int size = ChildrenVector.size();
            boolean ok = false;
            for (i=0; (! ok) && (i<size); ) {
                DependencyNode candidate = (DependencyNode) ChildrenVector.elementAt(i++);
                if ((instantiation.get(candidate) == null) && matchLHS_X_0(candidate)) {
                    instantiation.put(candidate, candidate);
                    ok = true;
                }
            }
            instantiation.clear();
            if (! ok) return false;
        } catch (Exception e) {
            return false;
        }
        xNode = x_1;
        return true;
    }

    public boolean satisfyLHSRootCategory(DependencyNode input_tree) {
        if ((input_tree.hasFunctionalFeature(87, 413, -1, true)))
            return true;
        if (input_tree.hasFunctionalFeature(37, 226, -1, true))
            return true;

        return false;
    }

    public DependencyNode applyRHSPattern(DependencyNode input_tree) {
        DependencyNode x = null;
        try {
            x = xNode;
            // Adding the tag makes matchLHS_X_0 refuse this node on any later pass, even if it
            // were found under relation 6 again.
            yNode.addFunctionalFeature(78, 380, "+", -1, true);
            xNode.removeDependent(yNode);
            xNode.addDependent("adverbial", 10, yNode);
            // No nodes are created by this rule, so the list of new right-hand variables is
            // emptied.
            newRHSvars.removeAllElements();
        } catch (Exception e) {
            // Any exception, such as a null xNode or yNode when no match preceded the call,
            // returns null with errorMsg set.
            this.errorMsg = e.toString();
            return null;
        }
        return x;
    }

}
