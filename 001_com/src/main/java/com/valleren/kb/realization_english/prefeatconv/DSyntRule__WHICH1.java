/*
 * Tags a "which" article node, one labelled "W" with "which" in feature 17 and "article" in
 * feature 37/199, by adding "WHICH1" to feature 17 of that same node. Matching and rewriting share
 * state: matchLHS_X_0 stores the node in l, and applyRHSPattern modifies and returns it. The
 * template nodes from setLHSPattern and setRHSPattern carry the same features as these two steps.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__WHICH1 extends DSyntRule{
	private DependencyNode l;
	
	public boolean matchLHS_X_0(DependencyNode x) { 
   
        try {
            // Cleared first, so a failed attempt never leaves the node from an earlier match in l.
            l = ((DependencyNode)(null));
            if (x == null) return false;
            // If the lexicon has no "W" instance, the label is not checked, so a node with another
            // label can still match on its features alone.
            if (lexicon.getInstance("W") != null && !x.getLabel().equals("W")) 
                return false;
            if (!x.hasFunctionalFeature(17,-1,"which",-1,true)) return false;
            if (!x.hasFunctionalFeature(37,199,"article",-1,true)) return false;
            l = x;
            return true;
        }
        catch (Exception exception) {
            return false;
        }
    }

	
	public DSyntRule__WHICH1(Environment env, Lexicon newLexicon, LKBLabelMgr labelMgr) {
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
            x.addFunctionalFeature(37,199,"article",-1,true);
            lhs_pattern = x;
            return true;
        }
		catch (Exception _ex) {
            lhs_pattern = null;
            return false;
        }
	}
	public boolean satisfyLHSRootCategory(DependencyNode x){
        // Feature 37 here uses 199, the same number as the article check in matchLHS_X_0, but
        // without the string.
        if (!x.hasFunctionalFeature(37,199,-1,true)) return false;
        return true;
	}
	public boolean satisfyPreconditions(DependencyNode x){
        if (x == null) return false;
        if (x.getDaughterCount() < getMinimumDaughters()) return false;
        if (!satisfyLHSRootCategory(x)) return false;
        return true;
	}

	public DSyntRule__WHICH1() {
        this(((Environment) (null)), ((Lexicon) (null)), ((LKBLabelMgr) (null)));
    }

	public boolean setRHSPattern() {
        try {
            DependencyNode re = new DependencyNode(lkbLabelMgr,"W");
            re.addFunctionalFeature(17,-1,"WHICH1",-1,true);
            rhs_pattern = re;
            return true;
        }
        catch (Exception _ex) {
            rhs_pattern = null;
            return false;
        }
	}
	/**
	 * sl is not read; the result is the node stored in l, now carrying "WHICH1". If l is null, the
	 * exception is caught, its text is kept in errorMsg, and null is returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode sl) {
        try {
            DependencyNode x_0 = l;
            l.addFunctionalFeature(17,-1,"WHICH1",-1,true);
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
