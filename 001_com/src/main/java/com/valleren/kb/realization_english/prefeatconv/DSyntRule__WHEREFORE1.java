/*
 * Adds feature 17 with value "WHEREFORE1" to a node labelled "W" that carries "wherefore" in
 * feature 17 and "adverb" in feature 37/198, changing the node in place. A successful matchLHS_X_0
 * stores the node in l. applyRHSPattern later writes to that stored node rather than to its
 * argument, so the two calls must run in that order on one instance.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__WHEREFORE1 extends DSyntRule{
	/**
	 * Set only when every test in matchLHS_X_0 passes; otherwise null.
	 */
	private DependencyNode l;
	
	public boolean matchLHS_X_0(DependencyNode x) { 
   
        try {
            // Reset before any test, so a rejected node leaves l null rather than holding the
            // previous match.
            l = ((DependencyNode)(null));
            if (x == null) return false;
            if (lexicon.getInstance("W") != null && !x.getLabel().equals("W")) 
                return false;
            if (!x.hasFunctionalFeature(17,-1,"wherefore",-1,true)) return false;
            if (!x.hasFunctionalFeature(37,198,"adverb",-1,true)) return false;
            l = x;
            return true;
        }
        catch (Exception exception) {
            return false;
        }
    }

	
	public DSyntRule__WHEREFORE1(Environment env, Lexicon newLexicon, LKBLabelMgr labelMgr) {
		super(env, newLexicon, labelMgr);
		reapplicable = false;
	
	}

	public int getMinimumDaughters(){
		return 0;
	}
	
	public boolean setLHSPattern(){
        try {
            DependencyNode x = new DependencyNode(lkbLabelMgr,"W");
            x.addFunctionalFeature(17,-1,"wherefore",-1,true);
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
        // Unlike matchLHS_X_0, this names no "adverb" string and no "wherefore" value, so it
        // checks less than a full match.
        if (!x.hasFunctionalFeature(37,198,-1,true)) return false;
        return true;
	}
	public boolean satisfyPreconditions(DependencyNode x){
        if (x == null) return false;
        // With a minimum of 0, a node with no daughters still passes.
        if (x.getDaughterCount() < getMinimumDaughters()) return false;
        if (!satisfyLHSRootCategory(x)) return false;
        return true;
	}

	public DSyntRule__WHEREFORE1() {
        this(((Environment) (null)), ((Lexicon) (null)), ((LKBLabelMgr) (null)));
    }

	public boolean setRHSPattern() {
        try {
            DependencyNode re = new DependencyNode(lkbLabelMgr,"W");
            re.addFunctionalFeature(17,-1,"WHEREFORE1",-1,true);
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
            l.addFunctionalFeature(17,-1,"WHEREFORE1",-1,true);
            // Clears newRHSvars before returning. This rule creates no new nodes; the returned
            // node is the matched one.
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
	/**
	 * Matches the reapplicable flag set to false in the constructor.
	 */
	public boolean isReapplicable(){
        return false;
	}


}
