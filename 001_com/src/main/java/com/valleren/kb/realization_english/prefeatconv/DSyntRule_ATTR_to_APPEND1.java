/*
 * Moves a numeral that depends on a proper noun under relation ATTR (code 6) so that it hangs
 * under relation APPEND (code 4) instead. matchLHS_X_1 binds the proper noun to xNode and, through
 * matchLHS_X_0 run over its code-6 dependents, binds the numeral to yNode. applyRHSPattern then
 * rewires these two fields, so it must follow a successful matchLHSPattern on the same instance.
 * No node is created; only the relation of one edge changes.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_ATTR_to_APPEND1 extends DSyntRule {

    /**
     * Returns false, in step with the reapplicable flag that the constructor sets.
     */
    public boolean isReapplicable() {
        return false;
    }

    private DependencyNode xNode;
    private DependencyNode yNode;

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


    /**
     * Binds Y. Apart from the label rule, the node must carry category 213 with the value numeral.
     */
    public boolean matchLHS_X_0(DependencyNode dependencynode) {
        try {
            yNode = null;
            if (dependencynode == null)
                return false;
            // The label must be Y only when the lexicon has an entry named Y; otherwise any label
            // passes.
            if (lexicon.getInstance("Y") != null && !dependencynode.getLabel().equals("Y"))
                return false;
            if (!dependencynode.hasFunctionalFeature(37, 213, "numeral", -1, true))
                return false;
            yNode = dependencynode;
        } catch (Exception exception) {
            return false;
        }
        return true;
    }

    public DSyntRule_ATTR_to_APPEND1() {
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode node = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode node_1 = new DependencyNode(lkbLabelMgr, "X");
            node_1.addDependent("APPEND", 4, node);
            rhs_pattern = node_1;
        } catch (Exception exception) {
            rhs_pattern = null;
            return false;
        }
        return true;
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode node = new DependencyNode(lkbLabelMgr, "Y");
            node.addFunctionalFeature(37, 213, "numeral", -1, true);
            DependencyNode node_3 = new DependencyNode(lkbLabelMgr, "X");
            node_3.addFunctionalFeature(37, 221, "proper_noun", -1, true);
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

    public DSyntRule_ATTR_to_APPEND1(Environment environment, Lexicon lexicon, LKBLabelMgr lkblabelmgr) {
        super(environment, lexicon, lkblabelmgr);
        reapplicable = false;
    }

    public boolean satisfyPreconditions(DependencyNode dependencynode) {
        if (dependencynode == null || dependencynode.getDaughterCount() < 1 || !satisfyLHSRootCategory(dependencynode))
            return false;
        else
            return true;
    }

    /**
     * Binds X. The node needs at least one daughter, must pass the X label rule, must have
     * category 221 with value proper_noun, and must have an ATTR dependent that matchLHS_X_0
     * accepts. xNode is set only when all of these hold and stays null otherwise.
     */
    public boolean matchLHS_X_1(DependencyNode dependencynode) {
        try {
            xNode = null;
            if (dependencynode == null)
                return false;
            if (dependencynode.getDaughterCount() < 1)
                return false;
            if (lexicon.getInstance("X") != null && !dependencynode.getLabel().equals("X"))
                return false;
            if (!dependencynode.hasFunctionalFeature(37, 221, "proper_noun", -1, true))
                return false;
            Hashtable hashtable = new Hashtable();
            Vector vector = dependencynode.getDependents(6);
            int i = vector.size();
            boolean flag = false;
            // The scan stops at the first numeral found, so for a proper noun with two numeral
            // attributes, one application moves only the first.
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

    /**
     * Checks only for category code 221, regardless of its value string. matchLHS_X_1 later also
     * requires the value proper_noun.
     */
    public boolean satisfyLHSRootCategory(DependencyNode dependencynode) {
        if (!dependencynode.hasFunctionalFeature(37, 221, -1, true))
            return false;
        else
            return true;
    }

    /**
     * Example: X(proper_noun) -ATTR-> Y(numeral) becomes X -APPEND-> Y. newRHSvars is emptied
     * because no node is created. The argument is not read; the bound fields are used instead.
     */
    public DependencyNode applyRHSPattern(DependencyNode dependencynode) {
        try {
            DependencyNode node = xNode;
            xNode.removeDependent(yNode);
            xNode.addDependent("APPEND", 4, yNode);
            newRHSvars.removeAllElements();
            return node;
        } catch (Exception exception) {
            errorMsg = exception.toString();
            return null;
        }
    }
}
