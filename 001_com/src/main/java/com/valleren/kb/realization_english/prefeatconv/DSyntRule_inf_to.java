/*
 * Adds inf-to under feature 57 (id 301) to a verb node that meets several feature conditions and
 * does not yet carry that value. matchLHS_X_0 checks the conditions and binds the node to l.
 * applyRHSPattern then adds the value to that same node and returns it. setLHSPattern records the
 * same conditions as a pattern, with the two negative ones added with false.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_inf_to extends DSyntRule {

    private DependencyNode l;

    public boolean matchLHS_X_0(DependencyNode inputNode) {
        try {
            // Cleared first so that a failed attempt never leaves an earlier node for
            // applyRHSPattern.
            l = null;
            if (inputNode == null) {
                return false;
            }
            if (lexicon.getInstance("X") != null && !inputNode.getLabel().equals("X")) { 
                return false;
            }
            if (inputNode.hasFunctionalFeature(18, -1, "I", -1, true) ) {
                return false;
            }
            if (!inputNode.hasFunctionalFeature(19, -1, "I", -1, true) ) {
                return false;
            }
            if (!inputNode.hasFunctionalFeature(20, -1, "verb", -1, true) ) {
                return false;
            }

            // Either category test is enough. satisfyLHSRootCategory checks the same pair.
            if (!inputNode.hasFunctionalFeature(87, 413, -1, true) && !inputNode.hasFunctionalFeature(37, 226, -1, true)) {
                return false;
            }
            // Rejects a node that already has the value applyRHSPattern adds, so a node this rule
            // has marked does not match again.
            if (inputNode.hasFunctionalFeature(57, 301, "inf-to", -1, true) ) {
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
	DT_II != I
    AND	DT_I = I
    AND	FM-VALUE-TYPE = verb*/
            /*	POS = verb
            OR 
            SYNTCAT = verb */
            /*	FT_FORM != inf-to */
            if (!matchLHS_X_0(inputNode)) {
                return false;
            }

        } catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
        return true;
    }

    public DSyntRule_inf_to() {
        this(null, null, null);
    }

    public boolean satisfyLHSRootCategory(DependencyNode node) {
        if ( node.hasFunctionalFeature(87, 413, -1, true)
             || node.hasFunctionalFeature(37, 226, -1, true) ) 
            return true;
        else 
            return false;
    }


    public boolean satisfyPreconditions(DependencyNode args) {

        if (args == null) return false;

        // getMinimumDaughters returns 0, so for a non-null node only the category test can reject
        // it.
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
            // Uses the node bound by the last match, not the argument. If no match bound one, l is
            // null, so the exception is caught, errorMsg is set and null is returned.
            nl = l;

            l.addFunctionalFeature(57, 301, "inf-to", -1, true);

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
            node.addFunctionalFeature(18, -1, "I", -1, false);
            node.addFunctionalFeature(19, -1, "I", -1, true);
            node.addFunctionalFeature(20, -1, "verb", -1, true);
            node.addFunctionalFeature(37, 226, "verb", -1, true);
            // The false flag matches the check in matchLHS_X_0 that rejects nodes already carrying
            // inf-to.
            node.addFunctionalFeature(57, 301, "inf-to", -1, false);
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
            node.addFunctionalFeature(57, 301, "inf-to", -1, true);
            rhs_pattern =  node;
        } catch (Exception e) {
            rhs_pattern =  null;
            return false;
        }
        return true;
    }

    public boolean isReapplicable() {
        return false;
    }

    public DSyntRule_inf_to(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(environment, lexicon, lkbLabelMgr);
        this.reapplicable = false;
    }

}
