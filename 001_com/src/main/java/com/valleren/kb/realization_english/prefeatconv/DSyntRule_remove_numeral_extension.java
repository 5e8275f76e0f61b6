/*
 * Copies the value of feature 26 into feature 17 on one node that has 8/114 "-" and 25/151 "+" but
 * neither 23/145 "+" nor 37/221 "proper_noun". satisfyPreconditions clears featureValue,
 * matchLHS_X_0 binds it from the node and records the node in numeralNode, and applyRHSPattern
 * writes that value into feature 17 of that node. In the patterns the shared variable ?L ties
 * feature 26 on the left side to feature 17 on the right side.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_remove_numeral_extension extends DSyntRule {
    /**
     * Binding for ?L: null from satisfyPreconditions until the first successful match, then fixed
     * until the next satisfyPreconditions call.
     */
    private String featureValue = null;
    private DependencyNode numeralNode;

    /**
     * Match conditions for node matching the LHS pattern element "X"
     */
    public boolean matchLHS_X_0(DependencyNode tnode) 
    {
        try {
            numeralNode = null;
            if (tnode == null) return false;
            // match lexical constraints
            if (lexicon.getInstance("X") != null) {
                if (!tnode.getLabel().equals("X"))
                    return false;
            } // end of if
            if (!tnode.hasFunctionalFeature(8,114,"-",-1,true))
                return false;
            // Constraints added with false in setLHSPattern are tested here as ones the node must
            // not have.
            if (tnode.hasFunctionalFeature(23,145,"+",-1,true))
                return false;
            if (!tnode.hasFunctionalFeature(25,151,"+",-1,true))
                return false;
            Feature f = tnode.getFunctionalFeatureByName(26);
            // A feature 26 without a value rejects the node; any exception while reading it also
            // ends in false.
            if (f.getValue() == null)
                return false;
            // Once bound, ?L must agree: with featureValue "three", a node whose feature 26 is
            // "four" fails here, while one with "three" passes.
            if ((featureValue != null) && (!featureValue.equals(f.getValue())))
                return false;
            featureValue = new String(f.getValue());
            if (tnode.hasFunctionalFeature(37,221,"proper_noun",-1,true))
                return false;
            
            // Record the node...
            numeralNode = tnode;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    public boolean matchLHSPattern(DependencyNode tnode) {

        try {
            if (!matchLHS_X_0(tnode))
                return false;
            if (featureValue == null)
                return false;
        } catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }

        return true;
    }

    public boolean isReapplicable() {
        return false;
    }

    public DSyntRule_remove_numeral_extension() {
        this(null, null, null);
    }

    public int getMinimumDaughters() {
        // Zero, because the pattern is a single node with no dependents.
        return 0;
    }

    public DSyntRule_remove_numeral_extension(Environment env, Lexicon lexicon, LKBLabelMgr labels) {
        super(env, lexicon, labels);
        this.reapplicable = false;
    }

    public boolean satisfyPreconditions(DependencyNode tnode) {
        // Reset here so a value bound on an earlier node does not constrain the next candidate.
        featureValue = null;
        if (tnode == null || tnode.getDaughterCount() < 0) return false;
        if (!satisfyLHSRootCategory(tnode)) {
            return false;
        }

        return true; // passed all the tests                                // ok
    }

    public boolean satisfyLHSRootCategory(DependencyNode tnode) {
        // Uses the same id pair as the negated proper_noun constraint, through the overload that
        // takes no value string.
        if (tnode.hasFunctionalFeature(37,221,-1,true))
            return false;
        return true;
    }


    public boolean setRHSPattern() {
        try {
            DependencyNode r_X;

            r_X = new DependencyNode(lkbLabelMgr, "X");
            // ?L is a variable, not a literal; its value is the one bound from feature 26 during
            // matching.
            r_X.addFunctionalFeature(17, -1, "?L", -1, true);
            rhs_pattern = r_X;
            
            return true;
        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode l_X;

            l_X = new DependencyNode(lkbLabelMgr, "X");
            l_X.addFunctionalFeature(8, 114, "-", -1, true);
            l_X.addFunctionalFeature(23, 145, "+", -1, false);
            l_X.addFunctionalFeature(25, 151, "+", -1, true);
            l_X.addFunctionalFeature(26, -1, "?L", -1, true);
            l_X.addFunctionalFeature(37, 221, "proper_noun", -1, false);
            lhs_pattern = l_X;

            return true;
        } catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
    }

    public DependencyNode applyRHSPattern(DependencyNode topNode) {
        try {
            DependencyNode node;
            node = numeralNode;
            //MODIFY NODE(s)
            numeralNode.addFunctionalFeature(17, featureValue, -1, true);
        
            // Cleared because no new nodes are created.
            this.newRHSvars.removeAllElements();
            return node;
        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }
    
}
