/*
 * Marks a modifier by adding feature 10 (value 119, "+") to the first ATTR dependent (index 6) of
 * a head that carries feature 37 value 203 and that passes matchLHS_X_0. satisfyPreconditions
 * screens the root. matchLHSPattern runs matchLHS_X_1 on the head, and that method calls
 * matchLHS_X_0 for each ATTR dependent. applyRHSPattern then uses the head and modifier fields set
 * by those calls. The rule is reapplicable, and each application marks at most one modifier.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_adjective_derivation extends DSyntRule {

    /**
     * Set by matchLHS_X_1 and matchLHS_X_0. applyRHSPattern changes modifier and returns head.
     */
    private DependencyNode head;
    private DependencyNode modifier;

    public DSyntRule_adjective_derivation() {
        this(null, null, null);
    }

    public DSyntRule_adjective_derivation(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(env, lexicon, lkbLabelMgr);
        reapplicable = true;
    }

    public boolean satisfyLHSRootCategory(DependencyNode rootNode) {

        DependencyNode head = rootNode;

        if (!head.hasFunctionalFeature(37, 203, -1, true)) return false;
        return true;
    }

    public int getMinimumDaughters() {
        return 1;
    }

    public boolean isReapplicable() {
        return true;
    }

    /**
     * Here the local X is the node labelled Y (the modifier) and the local Y is labelled X (the
     * head). The matchers follow the labels, not these local names.
     */
    public boolean setLHSPattern() {
        try {
            DependencyNode X = new DependencyNode(lkbLabelMgr, "Y");
            boolean negated = false;
            X.addFunctionalFeature(10, 119, "+", -1, negated);
            X.addFunctionalFeature(11, 122, "+", -1, true);
            X.addFunctionalFeature(18, -1, "*", -1, false);
            X.addFunctionalFeature(37, 221, "proper_noun", -1, true);

            DependencyNode Y = new DependencyNode(lkbLabelMgr, "X");
            Y.addFunctionalFeature(37, 203, "common_noun", -1, true);
            Y.addDependent("ATTR", 6, X);

            lhs_pattern = Y;
        } catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
        return true;
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode X = new DependencyNode(lkbLabelMgr, "Y");
            X.addFunctionalFeature(10, 119, "+", -1, true);

            DependencyNode Y = new DependencyNode(lkbLabelMgr, "X");
            Y.addDependent("ATTR", 6, X);

            rhs_pattern = Y;

        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
        return true;
    }

    public boolean matchLHSPattern(DependencyNode rootNode) {
        try {
            if (!matchLHS_X_1(rootNode)) return false;

        } catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
        return true;
    }

    public boolean matchLHS_X_0(DependencyNode Y) {

        try {
            modifier = null;
            if (Y == null) return false;

            // check **Y
            if ((this.lexicon.getInstance("Y") != null) && (!Y.getLabel().equals("Y"))) return false;
            // A modifier is rejected if it already reports 10.+ (the feature applyRHSPattern adds)
            // or 18.*, and it must have 11.+ and 37 proper_noun. Because 10.+ is excluded, a later
            // application passes over a modifier that is already marked and picks the next one.
            boolean negated = true;

            // check **Y.10.+
            if (Y.hasFunctionalFeature(10, 119, "+", -1, negated)) return false;

            // check **Y.11.+
            if (!Y.hasFunctionalFeature(11, 122, "+", -1, negated)) return false;

            // check **Y.18.*
            if (Y.hasFunctionalFeature(18, -1, "*", -1, negated)) return false;

            // check **Y.37.proper_noun
            if (!Y.hasFunctionalFeature(37, 221, "proper_noun", -1, negated)) return false;


            modifier = Y;

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean matchLHS_X_1(DependencyNode X) {

        try {
            head = null;
            if (X == null) return false;

            // check **X.#daughters
            if (X.getDaughterCount() < 1) return false;

            // check **X
            if ((this.lexicon.getInstance("X") != null) && (!X.getLabel().equals("X"))) return false;
            boolean negated = true;

            // check **X.37.common_noun
            if (!X.hasFunctionalFeature(37, 203, "common_noun", -1, negated)) return false;


            // saveNodes is local and cleared on exit, so it only guards within this one scan. The
            // scan stops at the first ATTR dependent that passes, and modifier then holds that
            // node.
            boolean flag = false;
            Hashtable saveNodes = new Hashtable();

            // check ATTR of X
            Vector daughters = X.getDependents(6);
            int count = daughters.size();
            int count1 = 0;
            DependencyNode firstDaughter = null;
            while (!flag && count1 < count) {
                firstDaughter = (DependencyNode)daughters.elementAt(count1++);
                if (saveNodes.get(firstDaughter) == null) {
                    if (matchLHS_X_0(firstDaughter)) {
                        flag = true;
                        // save the node so the next query is unique
                        saveNodes.put(firstDaughter, firstDaughter);
                    }
                }
            }
            saveNodes.clear();
            if (!flag) return false;

            head = X;

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Null is checked before satisfyLHSRootCategory, which dereferences the node. Example: a root
     * with feature 37 value 203 and one daughter passes, but one with no daughters fails.
     */
    public boolean satisfyPreconditions(DependencyNode rootNode) {


        if (rootNode == null) return false;

        if (rootNode.getDaughterCount() < 1) return false;

        if (!satisfyLHSRootCategory(rootNode)) return false;
        return true;
    }

    /**
     * Returns the head from the last successful match, not rootNode. With no prior match, modifier
     * is null, errorMsg is set and null is returned.
     */
    public DependencyNode applyRHSPattern(DependencyNode rootNode) {

        DependencyNode Y = null;

        try {
            Y = head;


            // add: 10.+
            modifier.addFunctionalFeature(10, 119, "+", -1, true);


            newRHSvars.removeAllElements();

        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
        return Y;
    }
}
