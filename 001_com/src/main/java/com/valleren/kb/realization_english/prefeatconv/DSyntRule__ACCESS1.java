package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__ACCESS1 extends DSyntRule {
    /**
     * Node kept from the latest match, reset to null at the start of every attempt and filled only
     * on success.
     */
    private DependencyNode l;
    public boolean matchLHS_X_0(DependencyNode x) {
        try {
            // The label must be "W" only if the lexicon knows an instance named "W".
            l = null; if (x == null) return false;if (lexicon.getInstance("W") != null && !(x.getLabel().equals("W"))) return false;
            if (!x.hasFunctionalFeature(17, -1, "access", -1, true)) return false;
            // Only value 203 with the string "common_noun" is accepted; there is no alternative
            // category.
            if (!x.hasFunctionalFeature(37, 203, "common_noun", -1, true)) return false;
            l = x;
            return true;
        } catch (Exception ex) { return false; }
    }
    public boolean satisfyLHSRootCategory(DependencyNode x) {
        // Checks only the value id 203 of feature 37, not its string or the word, as a quick
        // filter before the full match.
        if (!x.hasFunctionalFeature(37, 203, -1, true)) return false;
        return true;
    }
    public DSyntRule__ACCESS1(Environment e, Lexicon l, LKBLabelMgr lkb) { super(e, l, lkb);
        reapplicable = false;
    }
    public int getMinimumDaughters() { return 0; }
    public boolean setLHSPattern() { 
        try {
            DependencyNode lhs_pat = new DependencyNode(lkbLabelMgr, "W");
            lhs_pat.addFunctionalFeature(17, -1, "access", -1, true);lhs_pat.addFunctionalFeature(37, 203, "common_noun", -1, true);
            lhs_pattern = lhs_pat; return true;
        } catch (Exception e) { lhs_pattern = null; return false; }
    }
    public boolean satisfyPreconditions(DependencyNode x) {
        if (x == null)  return false;
        // Any non-negative daughter count passes, so the outcome depends on the category test
        // alone.
        if (x.getDaughterCount() >= 0   
            && satisfyLHSRootCategory(x))
        return true;
        return false;
    }
    /**
     * Chains to the main constructor with null for the environment, lexicon and label manager.
     */
    public DSyntRule__ACCESS1() { this(null,null,null); }
    public boolean setRHSPattern() {
        try {
            DependencyNode rhsObject;
            rhsObject = new DependencyNode(lkbLabelMgr, "W");
            // The template sets only feature 17; feature 37 is left as it was matched.
            rhsObject.addFunctionalFeature(17, -1, "ACCESS1", -1, true);
            rhs_pattern = rhsObject; return true;
        } catch (Exception x) { rhs_pattern = null; return false;} }
    public DependencyNode applyRHSPattern(DependencyNode h) {
        try {
            DependencyNode xRHS;
            // Works on l rather than h; without a prior successful match, the call fails, errorMsg
            // records the exception text, and the method returns null.
            DependencyNode RHSRoot = xRHS = l;
            xRHS.addFunctionalFeature(17, -1,"ACCESS1", -1, true);
            // The rule adds no nodes, so the list of new RHS variables is emptied.
            newRHSvars.removeAllElements();
            return RHSRoot;
        } catch (Exception x) { errorMsg= x.toString(); return null;} }
    public boolean matchLHSPattern(DependencyNode x) {
        try {
            if (!matchLHS_X_0(x)) return false;
            return true; } catch (Exception ex) {errorMsg=ex.toString();return false;} }
    public boolean isReapplicable() { return false; } }
