/*
 * Adds the plural value to a common noun that lacks it and has a plural adverb as an ATTR
 * dependent (relation id 6). matchLHS_X_1 tests the noun, then scans its id-6 dependents and stops
 * at the first plural adverb, which it keeps in yNode. applyRHSPattern then adds "pl" to the
 * stored root only, leaving the dependent and the tree shape unchanged. The root check refuses a
 * noun that already has "pl", so a noun this rule has changed does not match again.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

// Makes a common noun plural when it has a plural adverb ATTR dependent.
public class DSyntRule_adverb_quantity_N extends DSyntRule{

    /**
     * Root of the last successful match, null after a failed one; this is the node applyRHSPattern
     * changes and returns.
     */
    private DependencyNode xNode;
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
            // An adverb without the "pl" value fails at the next check, so a singular adverb never
            // makes the noun plural.
            if (! x_0.hasFunctionalFeature(37, 198, "adverb", -1, true)) return false;
            if (! x_0.hasFunctionalFeature(62, 316, "pl", -1, true)) return false;
            yNode = x_0;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public DSyntRule_adverb_quantity_N() {
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode y = new DependencyNode(lkbLabelMgr,"Y");
            DependencyNode x = new DependencyNode(lkbLabelMgr,"X");
            x.addFunctionalFeature(62, 316, "pl", -1, true);
            x.addDependent("ATTR", 6, y);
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
            y.addFunctionalFeature(37, 198, "adverb", -1, true);
            y.addFunctionalFeature(62, 316, "pl", -1, true);
            DependencyNode x = new DependencyNode(lkbLabelMgr,"X");
            x.addFunctionalFeature(37, 203, "common_noun", -1, true);
            // Passing false marks "pl" as a value the noun must not have; matchLHS_X_1 enforces
            // this through its explicit rejection.
            x.addFunctionalFeature(62, 316, "pl", -1, false);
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

    public DSyntRule_adverb_quantity_N(Environment e, Lexicon l, LKBLabelMgr lm) {
        super(e, l, lm);
        this.reapplicable = false;
    }

    /**
     * Cheap check before matching: a non-null root with at least one daughter and feature 37/203.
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
            // satisfyLHSRootCategory calls this check without a value string, while here the value
            // common_noun must also be present.
            if (! x_1.hasFunctionalFeature(37, 203, "common_noun", -1, true)) return false;
            // An already plural noun fails here, which prevents the feature from being added
            // twice.
            if (x_1.hasFunctionalFeature(62, 316, "pl", -1, true)) return false;

            Hashtable instantiation = new Hashtable();
            // Only relation-6 dependents are searched; for ATTR dependents [adverb without pl,
            // adverb with pl], the first fails the "pl" test, the second passes, and the loop ends
            // at i=2.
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
        if (input_tree.hasFunctionalFeature(37, 203, -1, true))
            return true;

        return false;
    }

    public DependencyNode applyRHSPattern(DependencyNode input_tree) {
        DependencyNode x = null;
        try {
            x = xNode;
            // Only the root receives "pl"; Y is left exactly as it was.
            xNode.addFunctionalFeature(62, 316, "pl", -1, true);
            newRHSvars.removeAllElements();
        } catch (Exception e) {
            // Reached when xNode is null, as when apply runs without a prior successful match; the
            // method then returns null.
            this.errorMsg = e.toString();
            return null;
        }
        return x;
    }

}
