/*
 * Marks a "where" adverb node by adding feature 17 with value "WHERE1" to the node itself.
 * matchLHS_X_0 tests the label and two features, and on success keeps the matched node in field l.
 * applyRHSPattern edits that stored node, so it must follow a successful match on the same
 * instance. setLHSPattern and setRHSPattern build template nodes with the same before and after
 * features.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__WHERE1 extends DSyntRule{
	/**
	 * Holds the node from the last successful match. It is cleared at the start of every attempt,
	 * so a failed attempt cannot leave a stale node for applyRHSPattern.
	 */
	private DependencyNode l;
	
	public boolean matchLHS_X_0(DependencyNode x) { 
   
        try {
            l = ((DependencyNode)(null));
            if (x == null) return false;
            // The "W" label is required only when the lexicon has a "W" instance. Any exception
            // raised in these checks is caught below and reported as no match.
            if (lexicon.getInstance("W") != null && !x.getLabel().equals("W")) 
                return false;
            if (!x.hasFunctionalFeature(17,-1,"where",-1,true)) return false;
            if (!x.hasFunctionalFeature(37,198,"adverb",-1,true)) return false;
            l = x;
            return true;
        }
        catch (Exception exception) {
            return false;
        }
    }

	
	public DSyntRule__WHERE1(Environment env, Lexicon newLexicon, LKBLabelMgr labelMgr) {
		super(env, newLexicon, labelMgr);
		reapplicable = false;
	
	}

	public int getMinimumDaughters(){
		return 0;
	}
	
	public boolean setLHSPattern(){
        try {
            DependencyNode x = new DependencyNode(lkbLabelMgr,"W");
            x.addFunctionalFeature(17,-1,"where",-1,true);
            x.addFunctionalFeature(37,198,"adverb",-1,true);
            lhs_pattern = x;
            return true;
        }
		catch (Exception _ex) {
            lhs_pattern = null;
            return false;
        }
	}
	public boolean satisfyLHSRootCategory(DependencyNode x){
        // Tests feature 37 with 198 alone, without the "adverb" string, so this check is looser
        // than matchLHS_X_0.
        if (!x.hasFunctionalFeature(37,198,-1,true)) return false;
        return true;
	}
	public boolean satisfyPreconditions(DependencyNode x){
        if (x == null) return false;
        if (x.getDaughterCount() < getMinimumDaughters()) return false;
        if (!satisfyLHSRootCategory(x)) return false;
        return true;
	}

	public DSyntRule__WHERE1() {
        this(((Environment) (null)), ((Lexicon) (null)), ((LKBLabelMgr) (null)));
    }

	public boolean setRHSPattern() {
        try {
            DependencyNode re = new DependencyNode(lkbLabelMgr,"W");
            re.addFunctionalFeature(17,-1,"WHERE1",-1,true);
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
            // Ignores sl. If l is null because no match succeeded, this call throws, errorMsg gets
            // the exception text and null is returned.
            l.addFunctionalFeature(17,-1,"WHERE1",-1,true);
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
