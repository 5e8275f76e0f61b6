/*
 * Marks a have node by adding have2 under feature 17. Unlike DSyntRule_have_have1, it requires
 * feature 37 with value auxiliary rather than a verb category. matchLHSPattern delegates to
 * matchLHS_X_0, which binds the node to l. applyRHSPattern then modifies that same node in place
 * and returns it, so both must be called in that order on one instance.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_have_have2 extends DSyntRule {

    private DependencyNode l;

    public boolean matchLHS_X_0(DependencyNode inputNode) {
        try {
            // Cleared first so that a failed attempt never leaves an earlier node bound.
            l = null;
            if (inputNode == null) {
                return false;
            }
            if (lexicon.getInstance("X") != null && !inputNode.getLabel().equals("X")) { 
                return false;
            }
            if (!inputNode.hasFunctionalFeature(17, -1, "have", -1, true)) {
                return false;
            }

            // Requires the value string auxiliary under 37/200. satisfyLHSRootCategory checks
            // 37/200 without a value string.
            if (!inputNode.hasFunctionalFeature(37, 200, "auxiliary", -1, true) ) {
                return false;
            }
            l = inputNode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean matchLHSPattern(DependencyNode inputNode) {
        try {

            /*	Node X, with feature:
            FM = have.*/
            /*	POS = auxiliary */
            if (!matchLHS_X_0(inputNode)) {
                return false;
            }

        } catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
        return true;
    }

    public DSyntRule_have_have2() {
        this(null, null, null);
    }

    public boolean satisfyLHSRootCategory(DependencyNode node) {
        // satisfyPreconditions calls this only after its null and daughter-count checks, so a null
        // node never reaches it.
        if ( node.hasFunctionalFeature(37, 200, -1, true) ) 
            return true;
        else 
            return false;
    }


    public boolean satisfyPreconditions(DependencyNode args) {

        if (args == null) return false;

        if (args.getDaughterCount() < getMinimumDaughters()) return false;

        if (!satisfyLHSRootCategory(args)) return false;

        return true;

    }
    public int getMinimumDaughters() {
        return 0;
    }

    public DependencyNode applyRHSPattern(DependencyNode input) {
        DependencyNode nl = null;
        try {
            nl = l;

            // Adds have2 to the node bound by the last match. With no binding, l is null, so the
            // exception is caught, recorded in errorMsg and null is returned.
            l.addFunctionalFeature(17, -1, "have2", -1, true);

            newRHSvars.removeAllElements();
            return nl;
        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode node;
            node = new DependencyNode(lkbLabelMgr, "X");
            node.addFunctionalFeature(17, -1, "have", -1, true);
            // Mirrors the two required checks in matchLHS_X_0. Any exception leaves lhs_pattern
            // null and returns false.
            node.addFunctionalFeature(37, 200, "auxiliary", -1, true);
            lhs_pattern =  node;
        } catch (Exception e) {
            lhs_pattern =  null;
            return false;
        }
        return true;
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode node;
            node = new DependencyNode(lkbLabelMgr, "X");
            node.addFunctionalFeature(17, -1, "have2", -1, true);
            rhs_pattern =  node;
        } catch (Exception e) {
            rhs_pattern =  null;
            return false;
        }
        return true;
    }

    /**
     * Reports false, agreeing with the reapplicable field set in the constructor.
     */
    public boolean isReapplicable() {
        return false;
    }

    public DSyntRule_have_have2(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(environment, lexicon, lkbLabelMgr);
        this.reapplicable = false;
    }

}
