/*
 * Restructures a dependency tree in which a common-noun head X has an ATTR dependent Y and a
 * preposition Z, where Z's II dependent W repeats X's head value and carries its own ATTR
 * dependent V. Matching descends from X to Y and Z, then to W and V, through matchLHS_X_2, _X_1,
 * _X_0, _X_3 and _X_4, and each matcher stores its node in a field when it succeeds. headLabel
 * carries X's feature 17 value down, so W must share it. applyRHSPattern then reads those fields:
 * it removes W from Z, gives V W's II slot, marks X with the value W and moves W's remaining
 * dependents to X.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_ellision_X_unit_to_Y_unit extends DSyntRule {
    /**
     * Z node of the last successful match, set by matchLHS_X_0; applyRHSPattern treats it as the
     * parent whose II dependent changes.
     */
    private DependencyNode prepositionNode;

    /**
     * X, V, Y and W nodes found by the matchers; each matcher nulls its own field first and sets
     * it only on success, so a failed attempt leaves that field null.
     */
    private DependencyNode xNode;
    /**
     * Feature 17 value of the matched X. satisfyPreconditions resets it to null, matchLHS_X_2 sets
     * it, and matchLHS_X_3 compares against it; e.g. an X whose value is box admits only a W whose
     * value is also box.
     */
    private String         headLabel;
    private DependencyNode vNode;
    private DependencyNode yNode;
    private DependencyNode wNode;

    /**
     * Sets the reapplicable flag to false, consistent with isReapplicable.
     */
    public DSyntRule_ellision_X_unit_to_Y_unit(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabels) {
        super(env, lexicon, lkbLabels);
        reapplicable = false;
    }

    /**
     * Matches W: it needs at least one daughter and the label W when the lexicon knows that name.
     * Its feature 17 value must be non-null and equal to headLabel; any value passes while
     * headLabel is still null, and that value then becomes headLabel. W also needs the strict
     * common_noun category and a relation-6 dependent that matchLHS_X_4 accepts.
     */
    public boolean matchLHS_X_3(DependencyNode wNode) {
        try {
            this.wNode = null;
            if (wNode == null)
                return false;
            if (wNode.getDaughterCount() < 1)
                return false;
            // The label test applies only when the lexicon returns an instance for W; otherwise
            // any label passes.
            if (lexicon.getInstance("W") != null) {
                if (!wNode.getLabel().equals("W"))
                    return false;
            }
            // If the lookup yields null, getValue throws and the catch below turns that into a
            // non-match.
            Feature term_name = wNode.getFunctionalFeatureByName(17);
            if ( (term_name.getValue() != null)
                    && ( (headLabel == null) || headLabel.equals(term_name.getValue()))) {
                // head name should be the same in the whole match in the LHS
                headLabel = new String(term_name.getValue());
                // root word category is strict
                if (!wNode.hasFunctionalFeature(37, 203, "common_noun", -1, true))
                    return false;
            } else {
                return false;
            }

            // The table only ever holds the one V that ended the loop and is cleared right after,
            // so candidates are tried once in list order and the first match wins.
            Hashtable vNodes = new Hashtable();
            Vector v = wNode.getDependents(6);
            int size = v.size();
            boolean matched = false;
            for (int i = 0; (matched == false) && (i < size); ) {
                DependencyNode vnode = (DependencyNode) v.elementAt(i++);
                // match a subtree for the V node
                if ( (vNodes.get(vnode) == null) && (matchLHS_X_4(vnode) == true)) {
                    matched = true;
                    vNodes.put(vnode, vnode);
                }
            }
            vNodes.clear();
            if (matched == false)
                return false;

            // Stored only after V matched, so a W stored here always comes with a V from the same
            // attempt.
            this.wNode = wNode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Resets headLabel before matching so a value left from an earlier tree cannot constrain this
     * one. It then requires two daughters, for Y and Z, and the loose root category check.
     */
    public boolean satisfyPreconditions(DependencyNode node) {
        headLabel = null;
        if ( (node != null) && (node.getDaughterCount() >= 2) && satisfyLHSRootCategory(node)) {
            return true;
        }
        return false;
    }

    public DSyntRule_ellision_X_unit_to_Y_unit() {
        this(null, null, null);
    }

    /**
     * Matches V: the label V when the lexicon knows that name, plus feature 23 under 145 with
     * value +; V's own dependents are not examined.
     */
    public boolean matchLHS_X_4(DependencyNode vNode) {
        try {
            this.vNode = null;
            if (vNode == null)
                return false;
            if (lexicon.getInstance("V") != null) {
                if (!vNode.getLabel().equals("V"))
                    return false;
            }
            if (!vNode.hasFunctionalFeature(23, 145, "+", -1, true))
                return false;

            this.vNode = vNode;
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Two daughters, Y and Z, are the fewest X can have for the pattern to fit.
     */
    public int getMinimumDaughters() {
        return 2;
    }

    /**
     * Relies on the fields left by the last successful matchLHSPattern; if one is null, the
     * NullPointerException is caught, errorMsg records it and null is returned. Example: X[ATTR Y,
     * ATTR Z[II W[ATTR V, ATTR D]]] becomes X{15=W}[ATTR Y, ATTR Z[II V], ATTR D], and X is
     * returned.
     */
    public DependencyNode applyRHSPattern(DependencyNode tree) {
        try {
            DependencyNode xOld = xNode;
            // mark X with W
            xOld.addFunctionalFeature(15, -1, "W", -1, true);
            // make V a child of II
            prepositionNode.removeDependent(wNode);
            prepositionNode.addDependent("II", 1, vNode);
            // move the remaining dependents of W to X
            newRHSvars.removeAllElements();
            Vector rest = wNode.getDependents();
            for (int i = 0; i < rest.size(); i++) {
                DependencyNode dnode = (DependencyNode) rest.elementAt(i);
                // The saved Y, Z and V references are skipped. Every other dependent of W is
                // re-attached to X under its own relation label.
                if ( (dnode == yNode) || (dnode == prepositionNode) || (dnode == vNode))
                    continue;
                xOld.addDependent(dnode.getRelationLabel(), dnode);
            }
            return xOld;
        } catch (Exception e) {
            this.errorMsg = e.toString();
            return null;
        }
    }

    /**
     * Loose root test used by satisfyPreconditions: it requires only feature 37 under 203, with no
     * value; the strict common_noun check happens in matchLHS_X_2.
     */
    public boolean satisfyLHSRootCategory(DependencyNode node) {
        if (!node.hasFunctionalFeature(37, 203, -1,
                                       true))
            return false;
        return true;
    }

    public boolean isReapplicable() {
        return false;
    }

    /**
     * Builds the declarative LHS X[ATTR Y, ATTR Z[II W[ATTR V]]], where the relation numbers 6 and
     * 1 are paired with ATTR and II as in the matchers' getDependents calls. The same ?l value for
     * feature 17 on X and W mirrors the headLabel equality the matchers enforce.
     */
    public boolean setLHSPattern() {
        try {
            DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
            zNode.addFunctionalFeature(37, 219, "preposition", -1,
                                       true);

            DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
            yNode.addFunctionalFeature(23, 145, "+", -1, true);

            DependencyNode xNode = new DependencyNode(lkbLabelMgr, "X");
            xNode.addFunctionalFeature(17, -1, "?l", -1, true);
            xNode.addFunctionalFeature(37, 203, "common_noun", -1,
                                       true);

            DependencyNode pNode = new DependencyNode(lkbLabelMgr, "W");
            pNode.addFunctionalFeature(17, -1, "?l", -1, true);
            pNode.addFunctionalFeature(37, 203, "common_noun", -1,
                                       true);

            DependencyNode verbNode = new DependencyNode(lkbLabelMgr, "V");
            verbNode.addFunctionalFeature(23, 145, "+", -1, true);

            // structure dependency
            xNode.addDependent("ATTR", 6, yNode);
            xNode.addDependent("ATTR", 6, zNode);
            zNode.addDependent("II", 1, pNode);
            pNode.addDependent("ATTR", 6, verbNode);

            lhs_pattern = xNode;
            return true;
        } catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
    }

    /**
     * All matching is done by matchLHS_X_2 starting at X, which fills the node fields and sets
     * headLabel on success; the check below also requires headLabel to be set.
     */
    public boolean matchLHSPattern(DependencyNode lhs) {
        try {
            if (!matchLHS_X_2(lhs)) {
                return false;
            }

            if (headLabel == null)
                return false;

            return true;
        } catch (Exception e) {
            this.errorMsg = e.toString();
            return false;
        }

    }

    /**
     * Matches the preposition Z: it needs at least one daughter, the label Z when the lexicon
     * knows it, feature 37 under 219 with value preposition, and a relation-1 dependent that
     * matchLHS_X_3 accepts as W.
     */
    public boolean matchLHS_X_0(DependencyNode prepositionNode) {
        try {
            this.prepositionNode = null;
            if (prepositionNode == null)
                return false;
            if (prepositionNode.getDaughterCount() < 1)
                return false;
            if (lexicon.getInstance("Z") != null) {
                if (!prepositionNode.getLabel().equals("Z"))
                    return false;
            }
            if (!prepositionNode.hasFunctionalFeature(37, 219, "preposition", -1,
                                                      true)) {
                return false;
            }

            Hashtable wNodes = new Hashtable();
            Vector v = prepositionNode.getDependents(1);
            int size = v.size();
            boolean matched = false;
            for (int i = 0; (matched == false) && (i < size); ) {
                DependencyNode wnode = (DependencyNode) v.elementAt(i++);
                // match a subtree for the W node
                if ( (wNodes.get(wnode) == null) && (matchLHS_X_3(wnode) == true)) {
                    matched = true;
                    wNodes.put(wnode, wnode);
                }
            }
            wNodes.clear();
            if (matched == false)
                return false;

            this.prepositionNode = prepositionNode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Matches Y: the label Y when the lexicon knows it, and feature 23 under 145 with value +; Y's
     * own dependents are not examined.
     */
    public boolean matchLHS_X_1(DependencyNode yNode) {
        try {
            this.yNode = null;
            if (yNode == null)
                return false;
            if (lexicon.getInstance("Y") != null) {
                if (!yNode.getLabel().equals("Y"))
                    return false;
            }
            if (!yNode.hasFunctionalFeature(23, 145, "+", -1, true))
                return false;
            this.yNode = yNode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds the declarative RHS: X is marked with feature 15 value W and keeps Y and Z under
     * ATTR, V sits under Z via II, and W is gone.
     */
    public boolean setRHSPattern() {
        try {
            DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");

            DependencyNode xNode = new DependencyNode(lkbLabelMgr, "X");
            xNode.addFunctionalFeature(15, -1, "W", -1, true);

            DependencyNode verbNode = new DependencyNode(lkbLabelMgr, "V");

            // structure dependency
            xNode.addDependent("ATTR", 6, yNode);
            xNode.addDependent("ATTR", 6, zNode);
            zNode.addDependent("II", 1, verbNode);

            rhs_pattern = xNode;
            return true;
        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }

    /**
     * Matches the root X: it needs at least two daughters, the label X when known, a non-null
     * feature 17 value that becomes headLabel and the strict common_noun category. It then needs a
     * relation-6 Y and a distinct relation-6 Z.
     */
    public boolean matchLHS_X_2(DependencyNode xNode) {
        try {
            this.xNode = null;
            if (xNode == null)
                return false;
            if (xNode.getDaughterCount() < 2)
                return false;
            if (lexicon.getInstance("X") != null) {
                if (!xNode.getLabel().equals("X"))
                    return false;
            }
            Feature term_name = xNode.getFunctionalFeatureByName(17);
            if ( (term_name.getValue() != null)
                    && ( (headLabel == null) || headLabel.equals(term_name.getValue()))) {
                // head name should be the same in the whole match in the LHS
                headLabel = new String(term_name.getValue());
                // root word category is strict
                if (!xNode.hasFunctionalFeature(37, 203, "common_noun", -1,
                                                true))
                    return false;
            } else {
                return false;
            }

            boolean matched = false;
            // yNodes is kept across both loops. The node taken as Y stays in the table, so the Z
            // search skips it and Y and Z are different nodes. Example: with dependents [A, B]
            // where A passes the Y test, Y is A and Z can only be B.
            Hashtable yNodes = new Hashtable();
            Vector v = xNode.getDependents(6);
            int size = v.size();
            for (int i = 0; (matched == false) && (i < size); ) {
                DependencyNode ynode = (DependencyNode) v.elementAt(i++);
                // match a subtree for the Y node
                if ( (yNodes.get(ynode) == null) && (matchLHS_X_1(ynode) == true)) {
                    matched = true;
                    yNodes.put(ynode, ynode);
                }
            }

            if (matched == false)
                return false;

            // the preposition is a child of X
            matched = false;
            // The same relation-6 list is scanned again from the start; only the entry already
            // taken as Y is excluded.
            Vector dependents = xNode.getDependents(6);
            size = dependents.size();
            for (int i = 0; (matched == false) && (i < size); ) {
                DependencyNode pnode = (DependencyNode) dependents.elementAt(i++);
                // match a subtree for the preposition node
                if ( (yNodes.get(pnode) == null) && (matchLHS_X_0(pnode) == true)) {
                    matched = true;
                    yNodes.put(pnode, pnode);
                }
            }
            yNodes.clear();

            if (matched == false)
                return false;

            this.xNode = xNode;

            return true;
        } catch (Exception e) {
            return false;
        }

    }

}
