/*
 * Adds feature 37/199 with value "article" to a single node that carries feature 37/228 with value
 * "dan". setLHSPattern and setRHSPattern build one-node templates of these two states.
 * satisfyPreconditions checks feature 37/228 with any value, and matchLHS_X_0 then requires "dan"
 * and stores the node in matchedNode. applyRHSPattern edits and returns that stored node, ignoring
 * its argument, so it depends on a successful match first.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_class_dan extends DSyntRule {
    private DependencyNode matchedNode;

    public boolean matchLHS_X_0(DependencyNode X_0) {
        try {
            matchedNode = null;
            if (X_0 == null) return false;
            // The label must be X only if the lexicon has an instance named X.
            if (lexicon.getInstance("X") != null) { if (!X_0.getLabel().equals("X")) return false; }
            if (!X_0.hasFunctionalFeature(37, 228, "dan", -1, true)) return false;
            matchedNode = X_0;
            return true;
        } catch (Exception e) { return false; }
    }
	
    public  boolean satisfyLHSRootCategory(DependencyNode X) {
        // Any value of 37/228 passes here; the value "dan" is checked only in matchLHS_X_0.
        if (!X.hasFunctionalFeature(37, 228, -1, true)) return false;
        return true;
    }
	
    public  DSyntRule_class_dan(Environment env, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(env, lexicon, labelMgr);
        reapplicable = false;
    }
	
    public  int getMinimumDaughters() { return 0; }
	
    public boolean setLHSPattern() {
        try {
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
            X.addFunctionalFeature(37, 228, "dan", -1, true);
            lhs_pattern = X;
            return true;
        } catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
    }	
	
    public boolean satisfyPreconditions(DependencyNode X) {
        if (X == null || X.getDaughterCount() < 0 || (!satisfyLHSRootCategory(X))) return false;
        return true;
    }
	
    public DSyntRule_class_dan() {
        this(null, null, null);
    }
	
    public boolean setRHSPattern() {
        try {
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
            X.addFunctionalFeature(37, 199, "article", -1, true);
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
            // Throws when matchedNode is null; errorMsg then gets the exception text and null is
            // returned.
            matchedNode.addFunctionalFeature(37, 199, "article", -1, true);
            newRHSvars.removeAllElements();
            return prule_root;
        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }
	
    public boolean matchLHSPattern(DependencyNode X) {
        try {
            if (!matchLHS_X_0(X)) return false;
            return true;
        } catch (Exception e) { errorMsg = e.toString(); return false; }
    }

    public  boolean isReapplicable() { return false; }

}
