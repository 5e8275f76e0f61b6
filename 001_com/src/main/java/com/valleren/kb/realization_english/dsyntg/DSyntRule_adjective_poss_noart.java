/*
 * Adds feature 31 with value 175 (no-art) to a head that has an ATTR dependent (index 6) whose
 * feature 37 is either possessive_adj (217) or article (199). The head qualifies through feature
 * 61 value 312 or feature 37 value 212, and it must not already carry no-art. satisfyPreconditions
 * screens the root and matchLHSPattern runs matchLHS_X_1 on it. That method scans the ATTR
 * dependents through matchLHS_X_0, and applyRHSPattern marks the head the match stored.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_adjective_poss_noart extends DSyntRule {

    /**
     * modifier is set by matchLHS_X_0 to the first ATTR dependent that qualifies, but applying the
     * rule changes only head.
     */
    private DependencyNode head;
    private DependencyNode modifier;

    public DSyntRule_adjective_poss_noart() {
        this(null, null, null);
    }

    public DSyntRule_adjective_poss_noart(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(env, lexicon, lkbLabelMgr);
        reapplicable = false;
    }

    public boolean satisfyLHSRootCategory(DependencyNode rootNode) {

        DependencyNode head = rootNode;

        // Either feature is enough: a head with 37 = 212 but without 61 = 312 still passes.
        boolean feature1 = head.hasFunctionalFeature(61, 312, -1, true);

        boolean feature2 = head.hasFunctionalFeature(37, 212, -1, true);

        if (!(feature1 || feature2)) return false;
        return true;
    }

    public int getMinimumDaughters() {
        return 1;
    }

    public boolean isReapplicable() {
        return false;
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode X = new DependencyNode(lkbLabelMgr, "Y");
            boolean negated = true;
            // The braces hold two alternatives separated by %, which matchLHS_X_0 tests one at a
            // time as ids 217 and 199.
            X.addFunctionalFeature(37, -1, "{possessive_adj%article}", -1, negated);

            DependencyNode Y = new DependencyNode(lkbLabelMgr, "X");
            Y.addFunctionalFeature(31, 175, "no-art", -1, false);
            Y.addFunctionalFeature(37, 212, "noun", -1, true);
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

            DependencyNode Y = new DependencyNode(lkbLabelMgr, "X");
            Y.addFunctionalFeature(31, 175, "no-art", -1, true);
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
            // A dependent passes if either the possessive_adj or the article test succeeds, and
            // modifier is assigned only then.
            boolean negated = true;


            // check **Y.37.{possessive_adj%article}
            boolean feature1 = Y.hasFunctionalFeature(37, 217, "possessive_adj", -1, negated);

            boolean feature2 = Y.hasFunctionalFeature(37, 199, "article", -1, negated);

            if (!(feature1 || feature2)) return false;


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
            // A head that already reports no-art fails here, so a head this rule has marked does
            // not match again.
            boolean negated = true;

            // check **X.31.no-art
            if (X.hasFunctionalFeature(31, 175, "no-art", -1, negated)) return false;


            boolean feature1 = X.hasFunctionalFeature(61, 312, -1, negated);

            boolean feature2 = X.hasFunctionalFeature(37, 212, -1, negated);

            if (!(feature1 || feature2)) return false;


            // Only one qualifying ATTR dependent is needed, so the scan stops at the first, and
            // head is stored only after the scan succeeds.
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
     * Null is rejected before satisfyLHSRootCategory dereferences the node. At least one daughter
     * is required so the ATTR scan has something to examine.
     */
    public boolean satisfyPreconditions(DependencyNode rootNode) {


        if (rootNode == null) return false;

        if (rootNode.getDaughterCount() < 1) return false;

        if (!satisfyLHSRootCategory(rootNode)) return false;
        return true;
    }

    /**
     * Ignores rootNode and returns the head from the last match. Without a prior match, head is
     * null, the exception text goes to errorMsg and null is returned.
     */
    public DependencyNode applyRHSPattern(DependencyNode rootNode) {

        DependencyNode Y = null;

        try {
            Y = head;


            // add: 31.no-art
            head.addFunctionalFeature(31, 175, "no-art", -1, true);


            newRHSvars.removeAllElements();

        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
        return Y;
    }
}
