/*
 * Adds feature 37/204 with value "coordinating_conj" to a single node that carries feature 37/230
 * with value "coordinative_conj". The LHS and RHS patterns are one-node templates of these two
 * states. satisfyPreconditions first screens a root on feature 37/230 with any value, and
 * matchLHS_X_0 then also demands the value. The node it accepts is stored in matchedNode, which
 * applyRHSPattern changes and returns in place of its own argument.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_class_coordinating_conj extends DSyntRule {
    private DependencyNode matchedNode;

    public boolean matchLHS_X_0(DependencyNode X_0) {
        try {
            matchedNode = null;
            if (X_0 == null) return false;
            // The label test applies only when the lexicon holds an instance named X.
            if(lexicon.getInstance("X") != null) { if(!X_0.getLabel().equals("X")) return false; }
            if(!X_0.hasFunctionalFeature(37, 230, "coordinative_conj", -1, true)) return false;
            matchedNode = X_0;
            return true;						
        } catch(Exception e) { return false; }
    }
	
    public boolean satisfyLHSRootCategory(DependencyNode X) {
        // The value-free overload lets any value of 37/230 through; matchLHS_X_0 narrows it to
        // "coordinative_conj".
        if(!X.hasFunctionalFeature(37, 230, -1, true)) return false;
        return true;
    }
		
    public  DSyntRule_class_coordinating_conj(Environment env, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(env, lexicon, labelMgr);
        // Matches isReapplicable, which also returns false.
        reapplicable = false;
    }
	
    public  int getMinimumDaughters() { return 0; }
	
    public boolean setLHSPattern() {
        try {
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
            X.addFunctionalFeature(37, 230, "coordinative_conj", -1, true);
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
	
    public DSyntRule_class_coordinating_conj() {
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
            X.addFunctionalFeature(37, 204, "coordinating_conj", -1, true);
            rhs_pattern = X;
            return true;
        } catch(Exception e) {
            rhs_pattern = null;
            return false;
        }
    }
	
    public DependencyNode applyRHSPattern(DependencyNode X) {
        try {
            DependencyNode prule_root = matchedNode;
            // A null matchedNode, left by a failed or missing match, makes this throw. The catch
            // stores errorMsg and returns null.
            matchedNode.addFunctionalFeature(37, 204, "coordinating_conj", -1, true);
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
    
    public boolean isReapplicable() { return false; }
}
