/*
 * Adds feature 17 with value "be2" to a single node that has feature 17 "be" and feature 37/200
 * "auxiliary". setLHSPattern and setRHSPattern build one-node templates for the states before and
 * after. matchLHSPattern delegates to matchLHS_X_0, which keeps the accepted node in matchedNode.
 * applyRHSPattern ignores its argument and edits that stored node, so a successful match on the
 * same instance must come before it.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_be_be2 extends  DSyntRule {
    /**
     * Holds the node matchLHS_X_0 last accepted. It is null after a failed match, because the
     * field is reset on entry.
     */
    private DependencyNode matchedNode;

    public boolean matchLHS_X_0(DependencyNode X_0) {
        try {
            matchedNode = null;
            if (X_0 == null) return false;
            // The label must be X only when the lexicon holds an instance named X; otherwise any
            // label passes this step.
            if(lexicon.getInstance("X") != null) { if(!X_0.getLabel().equals("X")) return false; }
            if(!X_0.hasFunctionalFeature(17, -1, "be", -1, true)) return false;
            if(!X_0.hasFunctionalFeature(37, 200, "auxiliary", -1, true)) return false;
            matchedNode = X_0;
            return true;
        } catch(Exception e) { return false; }
    }
    
    public boolean satisfyLHSRootCategory(DependencyNode X) {
        // Uses the overload without a value, so any value of 37/200 passes here. matchLHS_X_0 also
        // demands "auxiliary".
        if(!X.hasFunctionalFeature(37, 200, -1, true)) return false;
        return true;
    }
    
    public  DSyntRule_be_be2(Environment env, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(env, lexicon, labelMgr);
        // Kept in step with isReapplicable, which also returns false.
        reapplicable = false;
    }
    
    public  int getMinimumDaughters() { return 0; }
    
    public boolean setLHSPattern() {
        try {
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
            X.addFunctionalFeature(17, -1, "be", -1, true);
            X.addFunctionalFeature(37, 200, "auxiliary", -1, true);
            lhs_pattern = X;
            return true;
        } catch(Exception e) {
            lhs_pattern = null;
            return false;
        }
    }	

    public boolean satisfyPreconditions(DependencyNode X) {
        if(X == null || X.getDaughterCount() < 0 || !satisfyLHSRootCategory(X)) return false;
        return true;
    }
    
    public  DSyntRule_be_be2() {
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
            X.addFunctionalFeature(17, -1, "be2", -1, true);
            rhs_pattern = X;
            return true;
        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }
    
    public DependencyNode applyRHSPattern(DependencyNode X) {
        try {
            DependencyNode prule_root = matchedNode;
            // If no match has succeeded, matchedNode is null and this call throws. The catch then
            // stores the message in errorMsg and returns null.
            matchedNode.addFunctionalFeature(17, -1, "be2", -1, true);
            newRHSvars.removeAllElements();
            return prule_root;
        } catch(Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }
	
    public boolean matchLHSPattern(DependencyNode X) {
        try {
            if(!matchLHS_X_0(X)) return false;
            return true;
        } catch(Exception e) { errorMsg = e.toString(); return false; }
    }

    public  boolean isReapplicable() { return false; }
    
}
