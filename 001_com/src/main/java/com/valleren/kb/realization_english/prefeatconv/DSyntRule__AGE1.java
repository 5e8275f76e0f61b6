package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__AGE1 extends DSyntRule {
    /**
     * Node saved by the latest match, reset to null at the start of every attempt.
     */
    private DependencyNode l;
    public boolean matchLHS_X_0(DependencyNode x) {
        try {
            // The "W" label is required only when the lexicon has an instance for "W".
            l = null; if (x == null) return false;if (lexicon.getInstance("W") != null && !(x.getLabel().equals("W"))) return false;
            if (!x.hasFunctionalFeature(17, -1, "age", -1, true)) return false;
            // Either feature 87 with value 413 or feature 37 with value 226 is enough; both are
            // tested by id without a value string.
            if (!x.hasFunctionalFeature(87, 413, -1, true) && !x.hasFunctionalFeature(37, 226, -1, true)) return false;
            l = x;
            return true;
        } catch (Exception ex) { return false; }
    }
    /**
     * Uses the same two id tests as matchLHS_X_0, so apart from the word and label the two agree.
     */
    public boolean satisfyLHSRootCategory(DependencyNode x) {
        if (!(x.hasFunctionalFeature(87, 413, -1, true)
            || x.hasFunctionalFeature(37, 226, -1, true))) return false;
        return true;
    }
    public DSyntRule__AGE1(Environment e, Lexicon l, LKBLabelMgr lkb) { super(e, l, lkb);
        reapplicable = false;
    }
    public int getMinimumDaughters() { return 0; }
    public boolean setLHSPattern() { 
        try {
            DependencyNode lhs_pat = new DependencyNode(lkbLabelMgr, "W");
            // The template records only feature 37 value 226 "verb", while matching also accepts
            // feature 87 value 413.
            lhs_pat.addFunctionalFeature(17, -1, "age", -1, true);lhs_pat.addFunctionalFeature(37, 226, "verb", -1, true);
            lhs_pattern = lhs_pat; return true;
        } catch (Exception e) { lhs_pattern = null; return false; }
    }
    public boolean satisfyPreconditions(DependencyNode x) {
        if (x == null)  return false;
        // Any non-negative daughter count passes, leaving the decision to satisfyLHSRootCategory.
        if (x.getDaughterCount() >= 0   
            && satisfyLHSRootCategory(x))
        return true;
        return false;
    }
    /**
     * Calls the main constructor with null for the environment, the lexicon and the label manager.
     */
    public DSyntRule__AGE1() { this(null,null,null); }
    public boolean setRHSPattern() {
        try {
            DependencyNode rhsObject;
            rhsObject = new DependencyNode(lkbLabelMgr, "W");
            rhsObject.addFunctionalFeature(17, -1, "AGE1", -1, true);
            rhs_pattern = rhsObject; return true;
        } catch (Exception x) { rhs_pattern = null; return false;} }
    public DependencyNode applyRHSPattern(DependencyNode h) {
        try {
            DependencyNode xRHS;
            // Modifies l, not h; with no earlier match, errorMsg gets the exception text and null
            // is returned.
            DependencyNode RHSRoot = xRHS = l;
            xRHS.addFunctionalFeature(17, -1,"AGE1", -1, true);
            // No new nodes are created, so the list of new RHS variables is cleared.
            newRHSvars.removeAllElements();
            return RHSRoot;
        } catch (Exception x) { errorMsg= x.toString(); return null;} }
    public boolean matchLHSPattern(DependencyNode x) {
        try {
            if (!matchLHS_X_0(x)) return false;
            return true; } catch (Exception ex) {errorMsg=ex.toString();return false;} }
    public boolean isReapplicable() { return false; } }
