package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__ACROSS1 extends DSyntRule {
    /**
     * The last matched node; each match call first clears it, so it is non-null only after a
     * success.
     */
    private DependencyNode l;
    public boolean matchLHS_X_0(DependencyNode x) {
        try {
            // The label must equal "W" only when the lexicon holds an instance for "W".
            l = null; if (x == null) return false;if (lexicon.getInstance("W") != null && !(x.getLabel().equals("W"))) return false;
            if (!x.hasFunctionalFeature(17, -1, "across", -1, true)) return false;
            // Either value 219 "preposition" or value 232 "nil" satisfies the category test; all
            // other values fail.
            if (!x.hasFunctionalFeature(37, 219, "preposition", -1, true) && !x.hasFunctionalFeature(37, 232, "nil", -1, true)) return false;
            l = x;
            return true;
        } catch (Exception ex) { return false; }
    }
    /**
     * Looks only at the value ids 219 and 232 of feature 37, ignoring strings and the word, so it
     * is looser than matchLHS_X_0.
     */
    public boolean satisfyLHSRootCategory(DependencyNode x) {
        if (!(x.hasFunctionalFeature(37, 219, -1, true)
            || x.hasFunctionalFeature(37, 232, -1, true))) return false;
        return true;
    }
    public DSyntRule__ACROSS1(Environment e, Lexicon l, LKBLabelMgr lkb) { super(e, l, lkb);
        reapplicable = false;
    }
    public int getMinimumDaughters() { return 0; }
    public boolean setLHSPattern() { 
        try {
            DependencyNode lhs_pat = new DependencyNode(lkbLabelMgr, "W");
            // One combined string, "{preposition%nil}", lists both values that the matcher checks
            // separately.
            lhs_pat.addFunctionalFeature(17, -1, "across", -1, true);lhs_pat.addFunctionalFeature(37, -1, "{preposition%nil}", -1, true);
            lhs_pattern = lhs_pat; return true;
        } catch (Exception e) { lhs_pattern = null; return false; }
    }
    public boolean satisfyPreconditions(DependencyNode x) {
        if (x == null)  return false;
        // With zero daughters required, any non-negative count passes and only the category
        // decides.
        if (x.getDaughterCount() >= 0   
            && satisfyLHSRootCategory(x))
        return true;
        return false;
    }
    /**
     * Supplies null for the environment, the lexicon and the label manager.
     */
    public DSyntRule__ACROSS1() { this(null,null,null); }
    public boolean setRHSPattern() {
        try {
            DependencyNode rhsObject;
            rhsObject = new DependencyNode(lkbLabelMgr, "W");
            rhsObject.addFunctionalFeature(17, -1, "ACROSS1", -1, true);rhsObject.addFunctionalFeature(37, 219, "preposition", -1, true);
            rhs_pattern = rhsObject; return true;
        } catch (Exception x) { rhs_pattern = null; return false;} }
    public DependencyNode applyRHSPattern(DependencyNode h) {
        try {
            DependencyNode xRHS;
            // Modifies l, ignoring h; if l is null, the exception text goes to errorMsg and null
            // is returned.
            DependencyNode RHSRoot = xRHS = l;
            xRHS.addFunctionalFeature(17, -1,"ACROSS1", -1, true);xRHS.addFunctionalFeature(37, 219 ,"preposition", -1, true);
            // Nothing new is created, so the list of new RHS variables is cleared.
            newRHSvars.removeAllElements();
            return RHSRoot;
        } catch (Exception x) { errorMsg= x.toString(); return null;} }
    public boolean matchLHSPattern(DependencyNode x) {
        try {
            if (!matchLHS_X_0(x)) return false;
            return true; } catch (Exception ex) {errorMsg=ex.toString();return false;} }
    public boolean isReapplicable() { return false; } }
