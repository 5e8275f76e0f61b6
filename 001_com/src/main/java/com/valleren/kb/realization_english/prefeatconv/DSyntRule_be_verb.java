/*
 * Adds feature 37/226 with value "verb" to a single node whose feature 17 is "be" or "be1". Such a
 * node is skipped when it already carries both feature 87/413 and feature 37/226.
 * satisfyLHSRootCategory screens roots with that same exclusion before matchLHS_X_0 runs the full
 * test. The accepted node is kept in matchedNode, and applyRHSPattern changes that stored node
 * rather than its argument, so a successful match on the same instance must come first.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class  DSyntRule_be_verb extends  DSyntRule {
    private DependencyNode matchedNode;

    public  boolean matchLHS_X_0( DependencyNode X_0) {
        try {
            matchedNode = null;
            if (X_0 == null) return false;
            if(lexicon.getInstance("X") != null) { if(!X_0.getLabel().equals("X")) return false; }
            // Either spelling passes, mirroring the {be%be1} alternative in setLHSPattern.
            if (!(X_0.hasFunctionalFeature(17, -1, "be", -1, true) || X_0.hasFunctionalFeature(17, -1, "be1", -1, true))) return false;
            // Rejects only when both features are present; a node with just one of them still
            // matches.
            if(X_0.hasFunctionalFeature(87, 413, -1, true) && X_0.hasFunctionalFeature(37, 226, -1, true)) return false;
            matchedNode = X_0;
            return true;						
        } catch(Exception e) { return false; }
    }
	
    public  boolean satisfyLHSRootCategory(DependencyNode X) {
        if(X.hasFunctionalFeature(87, 413, -1, true) && X.hasFunctionalFeature(37, 226, -1, true))
            return false;
        return true;
    }
		
    public  DSyntRule_be_verb(Environment env, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(env, lexicon, labelMgr);
        reapplicable = false;
    }
	
    public  int getMinimumDaughters() { return 0; }
	
    public boolean setLHSPattern() {
        try {
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
            X.addFunctionalFeature(17, -1, "{be%be1}", -1, true);
            // Added with false as the last argument, unlike the RHS version. matchLHS_X_0 does not
            // require this feature.
            X.addFunctionalFeature(37, 226, "verb", -1, false);
            lhs_pattern = X;
            return true;
        } catch(Exception e) {
            lhs_pattern = null;
            return false;
        }
    }	

    public boolean satisfyPreconditions(DependencyNode X) {
        if(X == null || X.getDaughterCount() < 0 || (!satisfyLHSRootCategory(X))) return false;
        return true;
    }
	
    public  DSyntRule_be_verb() {
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
            X.addFunctionalFeature(37, 226, "verb", -1, true);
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
            // With no prior match, matchedNode is null and this throws. The catch records errorMsg
            // and returns null.
            matchedNode.addFunctionalFeature(37, 226, "verb", -1, true);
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
