/*
 * Inserts a new AT1 node between a verb-like node X and its o'clock attribute Y, so X -ATTR-> Y
 * becomes X -ATTR-> AT1 -II-> Y. matchLHS_X_1 binds X and, through matchLHS_X_0 run over X's ATTR
 * (code 6) dependents, binds Y. applyRHSPattern then rewires these two bound fields, so it depends
 * on a successful matchLHSPattern on the same instance. The new node is filled with label-manager
 * defaults and reported through newRHSvars.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_ATTR_o_clock_ATTR_AT1_o_clock extends DSyntRule {

    public boolean isReapplicable() {
        return false;
    }

    public boolean matchLHSPattern(DependencyNode dependencynode) {
        try {
            if (!matchLHS_X_1(dependencynode))
                return false;
        } catch (Exception exception) {
            errorMsg = exception.toString();
            return false;
        }
        return true;
    }

    public boolean matchLHS_X_0(DependencyNode dependencynode) {
        try {
            yNode = null;
            if (dependencynode == null)
                return false;
            if (lexicon.getInstance("Y") != null && !dependencynode.getLabel().equals("Y"))
                return false;
            // Y must carry exactly the form o'clock; no other feature is tested. The label must be
            // Y only when the lexicon has an entry named Y.
            if (!dependencynode.hasFunctionalFeature(17, -1, "o'clock", -1, true))
                return false;
            yNode = dependencynode;
        } catch (Exception exception) {
            return false;
        }
        return true;
    }

    public DSyntRule_ATTR_o_clock_ATTR_AT1_o_clock() {
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode node = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode node_1 = new DependencyNode(lkbLabelMgr, "X");
            DependencyNode node_2 = new DependencyNode(lkbLabelMgr, "AT1");
            node_1.addDependent("ATTR", 6, node_2);
            node_2.addDependent("II", 1, node);
            rhs_pattern = node_1;
        } catch (Exception exception) {
            rhs_pattern = null;
            return false;
        }
        return true;
    }

    /**
     * The LHS pattern requires X not to be BE1 and to have category 226 with value verb, with Y,
     * carrying the form o'clock, as its ATTR dependent.
     */
    public boolean setLHSPattern() {
        try {
            DependencyNode node = new DependencyNode(lkbLabelMgr, "Y");
            node.addFunctionalFeature(17, -1, "o'clock", -1, true);
            DependencyNode node_3 = new DependencyNode(lkbLabelMgr, "X");
            node_3.addFunctionalFeature(17, -1, "BE1", -1, false);
            node_3.addFunctionalFeature(37, 226, "verb", -1, true);
            node_3.addDependent("ATTR", 6, node);
            lhs_pattern = node_3;
        } catch (Exception exception) {
            lhs_pattern = null;
            return false;
        }
        return true;
    }

    public int getMinimumDaughters() {
        return 1;
    }

    public DSyntRule_ATTR_o_clock_ATTR_AT1_o_clock(Environment environment, Lexicon lexicon, LKBLabelMgr lkblabelmgr) {
        super(environment, lexicon, lkblabelmgr);
        reapplicable = false;
    }

    /**
     * Requires at least one daughter, in line with getMinimumDaughters, and the root test in
     * satisfyLHSRootCategory.
     */
    public boolean satisfyPreconditions(DependencyNode dependencynode) {
        if (dependencynode == null || dependencynode.getDaughterCount() < 1 || !satisfyLHSRootCategory(dependencynode))
            return false;
        else
            return true;
    }

    public boolean matchLHS_X_1(DependencyNode dependencynode) {
        try {
            xNode = null;
            if (dependencynode == null)
                return false;
            if (dependencynode.getDaughterCount() < 1)
                return false;
            if (lexicon.getInstance("X") != null && !dependencynode.getLabel().equals("X"))
                return false;
            // A node whose form is BE1 is excluded even if everything else fits.
            if (dependencynode.hasFunctionalFeature(17, -1, "BE1", -1, true))
                return false;
            // X passes if it has feature 87 at code 413 or feature 37 at code 226, the same
            // either-or test as satisfyLHSRootCategory. The LHS pattern lists only the second.
            if (!dependencynode.hasFunctionalFeature(87, 413, -1, true) && !dependencynode.hasFunctionalFeature(37, 226, -1, true))
                return false;
            Hashtable hashtable = new Hashtable();
            Vector vector = dependencynode.getDependents(6);
            int i = vector.size();
            boolean flag = false;
            // The scan stops at the first ATTR dependent with the form o'clock, so if several
            // exist, only that one is rewired by this application.
            for (int j = 0; !flag && j < i; ) {
                DependencyNode node = (DependencyNode) vector.elementAt(j++);
                if (hashtable.get(node) == null && matchLHS_X_0(node)) {
                    hashtable.put(node, node);
                    flag = true;
                }
            }

            hashtable.clear();
            if (!flag)
                return false;
            xNode = dependencynode;
        } catch (Exception exception) {
            return false;
        }
        return true;
    }

    public boolean satisfyLHSRootCategory(DependencyNode dependencynode) {
        if (dependencynode.hasFunctionalFeature(87, 413, -1, true) || dependencynode.hasFunctionalFeature(37, 226, -1, true))
            return true;
        else
            return false;
    }

    private DependencyNode xNode;
    private DependencyNode yNode;

    /**
     * Example: X -ATTR-> Y(o'clock) becomes X -ATTR-> AT1 -II-> Y. Y is removed from X first, so X
     * keeps no direct link to it. The new node goes into newRHSvars, and X, the unchanged root, is
     * returned.
     */
    public DependencyNode applyRHSPattern(DependencyNode dependencynode) {
        try {
            DependencyNode node = new DependencyNode(lkbLabelMgr, "AT1");
            DependencyNode node_1 = xNode;
            xNode.removeDependent(yNode);
            xNode.addDependent("ATTR", 6, node);
            node.addDependent("II", 1, yNode);
            // The AT1 node is built from a bare label rather than taken from the input tree, so
            // addDefaults fills it in from the lexicon.
            lkbLabelMgr.addDefaults(lexicon, node, false);
            newRHSvars.removeAllElements();
            newRHSvars.addElement(node);
            return node_1;
        } catch (Exception exception) {
            errorMsg = exception.toString();
            return null;
        }
    }
}
