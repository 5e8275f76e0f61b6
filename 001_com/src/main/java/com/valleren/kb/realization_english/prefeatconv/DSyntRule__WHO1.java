/*
 * Marks a "who" relative pronoun: a "W" node with "who" in feature 17 and "relative_pronoun" in
 * feature 37/224 gets "WHO1" added to feature 17. matchLHS_X_0 records the node in l, and
 * applyRHSPattern later mutates exactly that node, so the match must succeed first on this
 * instance. The interrogative "who" is matched instead by DSyntRule__WHO2 through 37/210.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__WHO1 extends DSyntRule{
	private DependencyNode l;
	
	public boolean matchLHS_X_0(DependencyNode x) { 
   
        try {
            // Reset up front, so any early return or caught exception below leaves l null.
            l = ((DependencyNode)(null));
            if (x == null) return false;
            // Example: with a "W" instance in the lexicon, a node with a different label is
            // rejected here even if both features match.
            if (lexicon.getInstance("W") != null && !x.getLabel().equals("W")) 
                return false;
            if (!x.hasFunctionalFeature(17,-1,"who",-1,true)) return false;
            // Checked after the "who" value, so both must hold; either one alone is not a match.
            if (!x.hasFunctionalFeature(37,224,"relative_pronoun",-1,true)) return false;
            l = x;
            return true;
        }
        catch (Exception exception) {
            return false;
        }
    }

	
	public DSyntRule__WHO1(Environment env, Lexicon newLexicon, LKBLabelMgr labelMgr) {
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
        // Tests feature 37/224 without the "relative_pronoun" string that matchLHS_X_0 also
        // requires.
        if (!x.hasFunctionalFeature(37,224,-1,true)) return false;
        return true;
	}
	public boolean satisfyPreconditions(DependencyNode x){
        if (x == null) return false;
        if (x.getDaughterCount() < getMinimumDaughters()) return false;
        if (!satisfyLHSRootCategory(x)) return false;
        return true;
	}

	public DSyntRule__WHO1() {
        this(((Environment) (null)), ((Lexicon) (null)), ((LKBLabelMgr) (null)));
    }

	public boolean setRHSPattern() {
        try {
            DependencyNode re = new DependencyNode(lkbLabelMgr,"W");
            re.addFunctionalFeature(17,-1,"WHO1",-1,true);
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
            // Adds the new value to the matched node itself, so the returned x_0 is the same
            // object.
            l.addFunctionalFeature(17,-1,"WHO1",-1,true);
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
	 * Agrees with the reapplicable field cleared in the constructor.
	 */
	public boolean isReapplicable(){
        return false;
	}


}
