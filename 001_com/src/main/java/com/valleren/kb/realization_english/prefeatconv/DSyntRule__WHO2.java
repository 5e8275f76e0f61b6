/*
 * Adds "WHO2" to feature 17 of an interrogative "who" node, one labelled "W" with "who" in feature
 * 17 and "interrogative_pronoun" in feature 37/210. As in the sibling rules, matchLHS_X_0 saves
 * the accepted node in l. applyRHSPattern then edits and returns that node instead of using its
 * parameter. A relative "who" with 37/224 is not matched here but by DSyntRule__WHO1.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__WHO2 extends DSyntRule{
	private DependencyNode l;
	
	public boolean matchLHS_X_0(DependencyNode x) { 
   
        try {
            // Cleared before testing, so a rejected node never remains available to
            // applyRHSPattern.
            l = ((DependencyNode)(null));
            if (x == null) return false;
            if (lexicon.getInstance("W") != null && !x.getLabel().equals("W")) 
                return false;
            if (!x.hasFunctionalFeature(17,-1,"who",-1,true)) return false;
            // Example: a "who" node with "relative_pronoun" in 37/224 passes the line above but
            // fails here.
            if (!x.hasFunctionalFeature(37,210,"interrogative_pronoun",-1,true)) return false;
            l = x;
            return true;
        }
        catch (Exception exception) {
            return false;
        }
    }

	
	public DSyntRule__WHO2(Environment env, Lexicon newLexicon, LKBLabelMgr labelMgr) {
		super(env, newLexicon, labelMgr);
		reapplicable = false;
	
	}

	public int getMinimumDaughters(){
		return 0;
	}
	
	public boolean setLHSPattern(){
        try {
            DependencyNode x = new DependencyNode(lkbLabelMgr,"W");
            x.addFunctionalFeature(17,-1,"who",-1,true);
            x.addFunctionalFeature(37,210,"interrogative_pronoun",-1,true);
            lhs_pattern = x;
            return true;
        }
		catch (Exception _ex) {
            lhs_pattern = null;
            return false;
        }
	}
	public boolean satisfyLHSRootCategory(DependencyNode x){
        // Only feature 37/210 is tested; the "who" value and the string are left to matchLHS_X_0.
        if (!x.hasFunctionalFeature(37,210,-1,true)) return false;
        return true;
	}
	public boolean satisfyPreconditions(DependencyNode x){
        if (x == null) return false;
        if (x.getDaughterCount() < getMinimumDaughters()) return false;
        if (!satisfyLHSRootCategory(x)) return false;
        return true;
	}

	public DSyntRule__WHO2() {
        this(((Environment) (null)), ((Lexicon) (null)), ((LKBLabelMgr) (null)));
    }

	public boolean setRHSPattern() {
        try {
            DependencyNode re = new DependencyNode(lkbLabelMgr,"W");
            re.addFunctionalFeature(17,-1,"WHO2",-1,true);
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
            // If l is null, this throws; the catch stores the exception text in errorMsg and
            // returns null.
            l.addFunctionalFeature(17,-1,"WHO2",-1,true);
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
	 * Reports false, matching the reapplicable field set in the constructor.
	 */
	public boolean isReapplicable(){
        return false;
	}


}
