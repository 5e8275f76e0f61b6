/*
 * Matches a BE node whose first dependent (relation I, index 0) is a WH node and whose second
 * dependent (relation II, index 1) is a PRO node. It then copies the PRO node's feature 62 and 63
 * values onto the WH node. satisfyPreconditions has to run first because it resets numberId and
 * personId to -1. matchLHSPattern then walks the tree through matchLHS_X_0, matchLHS_X_1 and
 * matchLHS_X_2, which leave the matched nodes and captured values in fields. applyRHSPattern only
 * reads those fields, so it means something only right after a successful match on the same
 * instance.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_WH_BE_PRONOUN extends DSyntRule {

    /**
     * Filled by the matchers and read by applyRHSPattern: wh by matchLHS_X_1, pro by matchLHS_X_2,
     * and be by matchLHS_X_0 once both dependents are found. Each matcher first resets its own
     * field to null, so a failed match never leaves an old node behind.
     */
    private DependencyNode wh;
    private DependencyNode be;

    private DependencyNode pro;

    /**
     * The feature 62 and 63 values taken from the PRO dependent, where -1 means nothing is bound.
     * matchLHS_X_2 treats any other value as a binding the candidate must agree with, so a value
     * left over from an earlier match would wrongly reject nodes.
     */
    private int numberId;
    private int personId;

    public DSyntRule_WH_BE_PRONOUN() {
        this(null, null, null);
    }

    public DSyntRule_WH_BE_PRONOUN(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(env, lexicon, lkbLabelMgr);
        reapplicable = false;
    }

    public boolean satisfyLHSRootCategory(DependencyNode rootNode) {
        return true;
    }

    public int getMinimumDaughters() {
        return 2;
    }

    public boolean isReapplicable() {
        return false;
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode X = new DependencyNode(lkbLabelMgr, "BE");
            boolean negated = true;
            X.addFunctionalFeature(17, -1, "BE1", -1, negated);
            X.addFunctionalFeature(62, 317, "nil", -1, negated);
            X.addFunctionalFeature(63, 321, "nil", -1, negated);

            DependencyNode Y = new DependencyNode(lkbLabelMgr, "WH");
            Y.addFunctionalFeature(37, 220, "pronoun", -1, negated);
            Y.addFunctionalFeature(62, 317, "nil", -1, negated);
            Y.addFunctionalFeature(63, 321, "nil", -1, negated);

            DependencyNode Z = new DependencyNode(lkbLabelMgr, "PRO");
            Z.addFunctionalFeature(62, -1, "?N", -1, negated);
            Z.addFunctionalFeature(63, -1, "?P", -1, negated);
            Z.addFunctionalFeature(71, 348, "pro", -1, negated);

            X.addDependent("I", 0, Y);
            X.addDependent("II", 1, Z);

            lhs_pattern = X;
        } catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
        return true;
    }

    /**
     * The right-hand side puts ?N and ?P on WH, which is where applyRHSPattern writes the captured
     * values.
     */
    public boolean setRHSPattern() {
        try {
            DependencyNode X = new DependencyNode(lkbLabelMgr, "BE");
            DependencyNode Y = new DependencyNode(lkbLabelMgr, "WH");
            Y.addFunctionalFeature(62, -1, "?N", -1, true);
            Y.addFunctionalFeature(63, -1, "?P", -1, true);

            DependencyNode Z = new DependencyNode(lkbLabelMgr, "PRO");
            X.addDependent("I", 0, Y);
            X.addDependent("II", 1, Z);

            rhs_pattern = X;

        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
        return true;
    }

    public boolean matchLHSPattern(DependencyNode rootNode) {
        try {
            // After matchLHS_X_0 succeeds, the checks below also require that both ?N and ?P were
            // actually bound.
            if (!matchLHS_X_0(rootNode)) return false;

            // check **X.II.?N
            if (numberId == -1) return false;

            // check **X.II.?P
            if (personId == -1) return false;

        } catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
        return true;
    }

    public boolean matchLHS_X_0(DependencyNode X) {

        try {
            // The label must equal BE only when the lexicon has an entry for BE; otherwise any
            // label passes and only the feature checks decide.
            be = null;
            if (X == null) return false;

            // check **X.#daughters
            if (X.getDaughterCount() < 2) return false;

            // check **X
            if ((this.lexicon.getInstance("BE") != null) && (!X.getLabel().equals("BE"))) return false;
            boolean negated = true;

            // check **X.BE1
            if (!X.hasFunctionalFeature(17, -1, "BE1", -1, negated)) return false;


            // check **X.62.nil
            if (!X.hasFunctionalFeature(62, 317, "nil", -1, negated)) return false;

            // check **X.63.nil
            if (!X.hasFunctionalFeature(63, 321, "nil", -1, negated)) return false;


            boolean flag = false;
            Hashtable saveNodes = new Hashtable();

            // check I of X
            Vector daughters = X.getDependents(0);
            int count = daughters.size();
            int count1 = 0;
            DependencyNode firstDaughter = null;
            while (!flag && count1 < count) {
                firstDaughter = (DependencyNode)daughters.elementAt(count1++);
                if (saveNodes.get(firstDaughter) == null) {
                    if (matchLHS_X_1(firstDaughter)) {
                        flag = true;
                        // save the node so the next query is unique
                        saveNodes.put(firstDaughter, firstDaughter);
                    }
                }
            }
            if (!flag) return false;

            // check II of X
            flag = false;
            daughters = X.getDependents(1);
            count = daughters.size();
            count1 = 0;
            DependencyNode secondDaughter = null;
            // Example: if the II list holds two PRO nodes and the first has a feature 62 value of
            // -1, the first is rejected and the second is tried. The first node that passes binds
            // numberId and personId.
            while (!flag && count1 < count) {
                secondDaughter = (DependencyNode)daughters.elementAt(count1++);
                if (saveNodes.get(secondDaughter) == null) {
                    if (matchLHS_X_2(secondDaughter)) {
                        flag = true;
                        // save the node so the next query is unique
                        saveNodes.put(secondDaughter, secondDaughter);
                    }
                }
            }
            saveNodes.clear();
            if (!flag) return false;

            be = X;

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean matchLHS_X_1(DependencyNode I) {

        try {
            wh = null;
            if (I == null) return false;

            // check **X.I
            if ((this.lexicon.getInstance("WH") != null) && (!I.getLabel().equals("WH"))) return false;
            boolean negated = true;

            // check **X.I.72 or **X.I.37
            boolean f1 = I.hasFunctionalFeature(72, 353, -1, negated);
            boolean f2 = I.hasFunctionalFeature(37, 220, -1, negated);
            if (!f1 && !f2) return false;

            // check **X.I.62.nil
            if (!I.hasFunctionalFeature(62, 317, "nil", -1, negated)) return false;

            // check **X.I.63.nil
            if (!I.hasFunctionalFeature(63, 321, "nil", -1, negated)) return false;


            wh = I;

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean matchLHS_X_2(DependencyNode II) {

        try {
            pro = null;
            if (II == null) return false;

            // check **X.II
            if ((this.lexicon.getInstance("PRO") != null) && (!II.getLabel().equals("PRO"))) return false;
            boolean negated = true;


            // check **X.II.?N
            Feature feat = II.getFunctionalFeatureByName(62);
            // If the lookup returns null, the NullPointerException is caught below and the
            // candidate is rejected.
            if (feat.getValueID() == -1) return false;
            // An existing binding must match: with numberId 5, a node whose value is 7 is
            // rejected.
            if ((this.numberId != -1) && (this.numberId != feat.getValueID())) return false;
            int n = feat.getValueID();


            // check **X.II.?P
            feat = II.getFunctionalFeatureByName(63);
            if (feat.getValueID() == -1) return false;
            if ((this.personId != -1) && (this.personId != feat.getValueID())) return false;
            int p = feat.getValueID();


            // check **X.II.pro
            if (!II.hasFunctionalFeature(71, 348, "pro", -1, negated)) return false;


            // The bindings are written only after every check passes, so a rejected candidate
            // leaves them unchanged.
            this.numberId = n;
            this.personId = p;
            pro = II;

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Ignores rootNode and returns the BE node saved by the last match, changing wh in place. With
     * no prior match, wh is null, the exception text goes to errorMsg and null is returned.
     */
    public DependencyNode applyRHSPattern(DependencyNode rootNode) {

        DependencyNode X = null;

        try {
            X = be;


            // fill up: ?N
            wh.addFunctionalFeature(62, numberId, -1, true);


            // fill up: ?P
            wh.addFunctionalFeature(63, personId, -1, true);


            newRHSvars.removeAllElements();

        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
        return X;
    }

    public boolean satisfyPreconditions(DependencyNode rootNode) {


        // This must come before every matchLHSPattern call because matchLHS_X_2 depends on -1
        // meaning unbound.
        numberId = -1;
        personId = -1;

        if (rootNode == null) return false;

        if (rootNode.getDaughterCount() < 2) return false;

        if (!satisfyLHSRootCategory(rootNode)) return false;
        return true;
    }
}
