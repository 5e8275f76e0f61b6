/*
 * Marks the ATTR dependent of a BE1 node with feature 78/380 value "+". This happens only when the
 * BE1 node has, on relation 1, an "in" or "in1" node that itself has an "effect" node on relation
 * 1. Both pattern trees have the shape X→Y→Z plus X→W; the RHS tree drops the feature tests and
 * gives W the new feature. Matching runs top down: matchLHS_X_2 tests the root, calls matchLHS_X_1
 * on relation-1 dependents, which calls matchLHS_X_0, then calls matchLHS_X_3 on relation-6
 * dependents. Each matcher stores its node in a field, and applyRHSPattern edits attrNode and
 * returns rootNode, so it relies on a prior successful match.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_be_in_effect extends  DSyntRule {
    /**
     * One slot per pattern variable: X, Y, Z and W. Each matcher sets its slot to null on entry
     * and fills it only on success.
     */
    private  DependencyNode rootNode, attrNode, inNode, effectNode;

    public boolean satisfyPreconditions(DependencyNode X) {
        // Two daughters are needed, one for Y and a distinct one for W. This agrees with
        // getMinimumDaughters and with the same test in matchLHS_X_2.
        if(X == null || X.getDaughterCount() < 2 || !satisfyLHSRootCategory(X)) return false;
        return true;
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode Z = new DependencyNode(lkbLabelMgr, "Z");
            Z.addFunctionalFeature(17, -1, "effect", -1, true);
            DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
            // The braces with % list alternatives; matchLHS_X_1 accepts either "in" or "in1".
            Y.addFunctionalFeature(17, -1, "{in%in1}", -1, true);
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
            X.addFunctionalFeature(17, -1, "BE1", -1, true);
            DependencyNode W = new DependencyNode(lkbLabelMgr, "W");
            X.addDependent("II", 1, Y);
            Y.addDependent("II", 1, Z);
            X.addDependent("ATTR", 6, W);
            lhs_pattern = X;
            return true;
        } catch(Exception e) {
            lhs_pattern = null;
            return false;
        }
    }

    public boolean matchLHS_X_3(DependencyNode W) {
        try {
            attrNode = null;
            if (W == null) return false;
            // W has no feature test, so it is tied only to its label, and only when the lexicon
            // has an instance named W. Otherwise any relation-6 dependent matches.
            if(lexicon.getInstance("W") != null) { 
                if(!W.getLabel().equals("W")) return false; 
            }
            attrNode = W;
            return true;						
        } catch(Exception e) { return false; }
    }
	
    public boolean matchLHS_X_1(DependencyNode Y) {
        try {
            inNode = null;
            if (Y == null) return false;
            // Y must carry Z as a dependent, so a childless node is rejected before the label and
            // feature tests.
            if(Y.getDaughterCount() < 1) return false;
            if(lexicon.getInstance("Y") != null) { 
                if(!Y.getLabel().equals("Y")) return false; 
            }
            if((!Y.hasFunctionalFeature(17, -1, "in", -1, true)) && (!Y.hasFunctionalFeature(17, -1, "in1", -1, true))) return false;
            Hashtable L_DependentsHashtable_2 = new Hashtable();
            Vector L_DependentsCandidate_2 = Y.getDependents(1);
            int L_DependentsCandidate_2Size = L_DependentsCandidate_2.size();
            int IsCandidatePatternSatisfied_2 = 0;
            int DependentsIndex_2 = 0;
            // Stops at the first relation-1 dependent that matchLHS_X_0 accepts. The table starts
            // empty and is cleared afterwards, so nothing carries over between calls.
            while(!(IsCandidatePatternSatisfied_2 != 0) && (DependentsIndex_2 < L_DependentsCandidate_2Size)) {
                DependencyNode L_DepNode_2 = (DependencyNode)L_DependentsCandidate_2.elementAt(DependentsIndex_2++);
                if((L_DependentsHashtable_2.get(L_DepNode_2) != null)) continue;
                if(matchLHS_X_0(L_DepNode_2)) { IsCandidatePatternSatisfied_2 = 1; L_DependentsHashtable_2.put(L_DepNode_2, L_DepNode_2);}
            }
            L_DependentsHashtable_2.clear();
            if(IsCandidatePatternSatisfied_2 == 0) return false;
            inNode = Y;
            return true;						
        } catch(Exception e) { return false; }
    }
	
    public  DSyntRule_be_in_effect() {
        this(null, null, null);
    }
	
    public  int getMinimumDaughters() { return 2; }
	
    public boolean setRHSPattern() {
        try {
            DependencyNode Z = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
            DependencyNode W = new DependencyNode(lkbLabelMgr, "W");
            W.addFunctionalFeature(78, 380, "+", -1, true);
            X.addDependent("II", 1, Y);
            Y.addDependent("II", 1, Z);
            X.addDependent("ATTR", 6, W);
            rhs_pattern = X;
            return true;
        } catch(Exception e) {
            rhs_pattern = null;
            return false;
        }
    }
    
    /**
     * Always true, so root screening rests on the daughter count here and the BE1 test in
     * matchLHS_X_2.
     */
    public  boolean satisfyLHSRootCategory(DependencyNode X) { return true; }
		
    public boolean matchLHSPattern(DependencyNode X) {
        try {
            if(!matchLHS_X_2(X)) return false;
            return true;
        } catch(Exception e) { errorMsg = e.toString(); return false; }
    }
	
    public boolean matchLHS_X_2(DependencyNode X) {
        try {
            rootNode = null;
            if (X == null) return false;
            if(X.getDaughterCount() < 2) return false;
            if(lexicon.getInstance("X") != null) { if(!X.getLabel().equals("X")) return false; }
            if(!X.hasFunctionalFeature(17, -1, "BE1", -1, true)) return false;
            Hashtable L_DependentsHashtable_1 = new Hashtable();
            Vector L_DependentsCandidate_1 = X.getDependents(1);
            int L_DependentsCandidate_1Size = L_DependentsCandidate_1.size();
            int IsCandidatePatternSatisfied_1 = 0;
            int DependentsIndex_1 = 0;
            // Keeps the first relation-1 dependent that matchLHS_X_1 accepts as Y. Each attempt
            // overwrites inNode and effectNode.
            while(!(IsCandidatePatternSatisfied_1 != 0) && (DependentsIndex_1 < L_DependentsCandidate_1Size)) {
                DependencyNode L_DepNode_1 = (DependencyNode)L_DependentsCandidate_1.elementAt(DependentsIndex_1++);
                if(L_DependentsHashtable_1.get(L_DepNode_1) != null) continue;
                if(matchLHS_X_1(L_DepNode_1)) { IsCandidatePatternSatisfied_1 = 1; L_DependentsHashtable_1.put(L_DepNode_1, L_DepNode_1);}
            }
            if(IsCandidatePatternSatisfied_1 == 0) return false;
            // The same table carries into the relation-6 search, so a node already taken as Y is
            // skipped as W. Example: relation 1 holds [A, B], where only B is "in" with an
            // "effect" child, and relation 6 holds [B, D]. A fails and B becomes Y; then B is
            // skipped and D becomes W.
            Vector L_DependentsCandidate_0 = X.getDependents(6);
            int L_DependentsCandidate_0Size = L_DependentsCandidate_0.size();
            int IsCandidatePatternSatisfied_0 = 0;
            int DependentsIndex_0 = 0;
            while(!(IsCandidatePatternSatisfied_0 != 0) && (DependentsIndex_0 < L_DependentsCandidate_0Size)) {
                DependencyNode L_DepNode_0 = (DependencyNode)L_DependentsCandidate_0.elementAt(DependentsIndex_0++);
                if(L_DependentsHashtable_1.get(L_DepNode_0) != null) continue;
                if(matchLHS_X_3(L_DepNode_0)) { IsCandidatePatternSatisfied_0 = 1; L_DependentsHashtable_1.put(L_DepNode_0, L_DepNode_0);}
            }
            L_DependentsHashtable_1.clear();
            if(IsCandidatePatternSatisfied_0 == 0) return false;
            // Reached only after both Y and W are found; a partial match leaves rootNode null.
            rootNode = X;
            return true;						
        } catch(Exception e) { return false; }
    }
	
    public boolean isReapplicable() { return false; }
	
    public DSyntRule_be_in_effect(Environment env, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(env, lexicon, labelMgr);
        reapplicable = false;
    }
			
    public boolean matchLHS_X_0(DependencyNode Z) {
        try {
            effectNode = null;
            if (Z == null) return false;
            if(lexicon.getInstance("Z") != null) { if(!Z.getLabel().equals("Z")) return false; }
            if(!Z.hasFunctionalFeature(17, -1, "effect", -1, true)) return false;
            effectNode = Z;
            return true;						
        } catch(Exception e) { return false; }
    }
	
    public DependencyNode applyRHSPattern(DependencyNode X) {
        try {
            DependencyNode prule_root = rootNode;
            // Only the ATTR node changes, and the root comes back otherwise untouched. A null
            // attrNode makes this throw, set errorMsg and return null.
            attrNode.addFunctionalFeature(78, 380, "+", -1, true);
            newRHSvars.removeAllElements();
            return prule_root;
        } catch(Exception e) { errorMsg = e.toString(); return null; }
    }
	
}
