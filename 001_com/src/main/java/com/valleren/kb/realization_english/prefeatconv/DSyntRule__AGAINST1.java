package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__AGAINST1 extends DSyntRule {
    /**
     * Result of the latest match; each attempt nulls it first and sets it only when every test
     * passes.
     */
    private DependencyNode l;
    public boolean matchLHS_X_0(DependencyNode x) {
        try {
            // Requires the "W" label only when the lexicon has an instance for "W".
            l = null; if (x == null) return false;if (lexicon.getInstance("W") != null && !(x.getLabel().equals("W"))) return false;
            if (!x.hasFunctionalFeature(17, -1, "against", -1, true)) return false;
            // Value 219 "preposition" or value 232 "nil" both pass; any other category fails.
            if (!x.hasFunctionalFeature(37, 219, "preposition", -1, true) && !x.hasFunctionalFeature(37, 232, "nil", -1, true)) return false;
            l = x;
            return true;
        } catch (Exception ex) { return false; }
    }
    /**
     * A broader check than matchLHS_X_0: only value ids 219 or 232 of feature 37 count, and the
     * word is ignored.
     */
    public boolean satisfyLHSRootCategory(DependencyNode x) {
        if (!(x.hasFunctionalFeature(37, 219, -1, true)
            || x.hasFunctionalFeature(37, 232, -1, true))) return false;
        return true;
    }
    public DSyntRule__AGAINST1(Environment e, Lexicon l, LKBLabelMgr lkb) { super(e, l, lkb);
        reapplicable = false;
    }
    public int getMinimumDaughters() { return 0; }
    public boolean setLHSPattern() { 
        try {
            DependencyNode lhs_pat = new DependencyNode(lkbLabelMgr, "W");
            // Both allowed values are packed into the single string "{preposition%nil}", unlike
            // the separate tests in matchLHS_X_0.
            lhs_pat.addFunctionalFeature(17, -1, "against", -1, true);lhs_pat.addFunctionalFeature(37, -1, "{preposition%nil}", -1, true);
            lhs_pattern = lhs_pat; return true;
        } catch (Exception e) { lhs_pattern = null; return false; }
    }
    public boolean satisfyPreconditions(DependencyNode x) {
        if (x == null)  return false;
        // Because no daughters are required, any non-negative count passes and the category test
        // decides.
        if (x.getDaughterCount() >= 0   
            && satisfyLHSRootCategory(x))
        return true;
        return false;
    }
    /**
     * Forwards null for the environment, the lexicon and the label manager.
     */
    public DSyntRule__AGAINST1() { this(null,null,null); }
    public boolean setRHSPattern() {
        try {
            DependencyNode rhsObject;
            rhsObject = new DependencyNode(lkbLabelMgr, "W");
            rhsObject.addFunctionalFeature(17, -1, "AGAINST1", -1, true);rhsObject.addFunctionalFeature(37, 219, "preposition", -1, true);
            rhs_pattern = rhsObject; return true;
        } catch (Exception x) { rhs_pattern = null; return false;} }
    public DependencyNode applyRHSPattern(DependencyNode h) {
        try {
            DependencyNode xRHS;
            // The edit goes to l and h is unused; if l is null, the exception text ends up in
            // errorMsg and null is returned.
            DependencyNode RHSRoot = xRHS = l;
            xRHS.addFunctionalFeature(17, -1,"AGAINST1", -1, true);xRHS.addFunctionalFeature(37, 219 ,"preposition", -1, true);
            // The rule creates no nodes, so the list of new RHS variables is emptied.
            newRHSvars.removeAllElements();
            return RHSRoot;
        } catch (Exception x) { errorMsg= x.toString(); return null;} }
    public boolean matchLHSPattern(DependencyNode x) {
        try {
            if (!matchLHS_X_0(x)) return false;
            return true; } catch (Exception ex) {errorMsg=ex.toString();return false;} }
    public boolean isReapplicable() { return false; } }
