/*
 * Adds "WHICH2" to feature 17 of a "W" node whose feature 17 is "which" and whose feature 37/224
 * is "relative_pronoun". This separates it from the article form in DSyntRule__WHICH1, which tests
 * 37/199. matchLHS_X_0 keeps the accepted node in l for applyRHSPattern, which changes that node
 * in place and returns it. Calling applyRHSPattern without a prior successful match yields null.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__WHICH2 extends DSyntRule{
	/**
	 * Shared between matchLHS_X_0, which sets it, and applyRHSPattern, which edits it.
	 */
	private DependencyNode l;
	
	public boolean matchLHS_X_0(DependencyNode x) { 
   
        try {
            l = ((DependencyNode)(null));
            if (x == null) return false;
            if (lexicon.getInstance("W") != null && !x.getLabel().equals("W")) 
                return false;
            if (!x.hasFunctionalFeature(17,-1,"which",-1,true)) return false;
            // Both feature tests must pass. A "which" node with "article" in 37/199 fails here,
            // while it would pass DSyntRule__WHICH1.
            if (!x.hasFunctionalFeature(37,224,"relative_pronoun",-1,true)) return false;
            l = x;
            return true;
        }
        catch (Exception exception) {
            return false;
        }
    }

	
	public DSyntRule__WHICH2(Environment env, Lexicon newLexicon, LKBLabelMgr labelMgr) {
		super(env, newLexicon, labelMgr);
		reapplicable = false;
	
	}

	public int getMinimumDaughters(){
		return 0;
	}
	
	public boolean setLHSPattern(){
        try {
            DependencyNode x = new DependencyNode(lkbLabelMgr,"W");
            x.addFunctionalFeature(17,-1,"which",-1,true);
            x.addFunctionalFeature(37,224,"relative_pronoun",-1,true);
            lhs_pattern = x;
            return true;
        }
		catch (Exception _ex) {
            lhs_pattern = null;
            return false;
        }
	}
	public boolean satisfyLHSRootCategory(DependencyNode x){
        // Same 37/224 test as in DSyntRule__WHO1, so both rules pass this precondition for the
        // same nodes.
        if (!x.hasFunctionalFeature(37,224,-1,true)) return false;
        return true;
	}
	public boolean satisfyPreconditions(DependencyNode x){
        if (x == null) return false;
        // getMinimumDaughters is 0, so a leaf node passes.
        if (x.getDaughterCount() < getMinimumDaughters()) return false;
        if (!satisfyLHSRootCategory(x)) return false;
        return true;
	}

	public DSyntRule__WHICH2() {
        this(((Environment) (null)), ((Lexicon) (null)), ((LKBLabelMgr) (null)));
    }

	public boolean setRHSPattern() {
        try {
            DependencyNode re = new DependencyNode(lkbLabelMgr,"W");
            re.addFunctionalFeature(17,-1,"WHICH2",-1,true);
            rhs_pattern = re;
            return true;
        }
        catch (Exception _ex) {
            rhs_pattern = null;
            return false;
        }
	}
	public DependencyNode applyRHSPattern(DependencyNode sl) {
        try {
            DependencyNode x_0 = l;
            l.addFunctionalFeature(17,-1,"WHICH2",-1,true);
            // Empties newRHSvars; the rule adds a feature but introduces no new node.
            newRHSvars.removeAllElements();
            return x_0;
        }
        catch (Exception _ex) {
            errorMsg = _ex.toString();
            return null;
        }
	}
	public boolean matchLHSPattern(DependencyNode x) {
        try {
            if (!matchLHS_X_0(x)) return false;
            return true;
        }
        catch (Exception _ex) {
            errorMsg = _ex.toString();
            return false;
        }
	}
	public boolean isReapplicable(){
        return false;
	}


}
