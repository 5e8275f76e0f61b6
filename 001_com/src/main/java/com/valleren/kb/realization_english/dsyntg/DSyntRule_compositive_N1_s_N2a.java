package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_compositive_N1_s_N2a extends DSyntRule {
    /**
     * Filled by matchLHS_X_1 and matchLHS_X_0, each reset to null at the start of its attempt;
     * applyRHSPattern reads both, so a successful match must come first.
     */
    private DependencyNode xNode;
    private DependencyNode yNode;
    
    public boolean isReapplicable() {
        return false;
    }
    
    public boolean matchLHSPattern(DependencyNode tree) {
        try {
            if (! this.matchLHS_X_1(tree))
                return false;
            else
                return true;
        }
        catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
    }
    
    public boolean matchLHS_X_0(DependencyNode node) {
        try {
            yNode = null;
            if (node == null)
                return false;
            
            if (lexicon.getInstance("Y") != null)
                if (!node.getLabel().equals("Y")) return false;

            // Y must carry def, and the next test accepts either the noun category 37/212 or
            // feature 61/312.
            if (!node.hasFunctionalFeature(31,171,"def",-1,true)) return false;
            
            if (!node.hasFunctionalFeature(61,312,-1,true) && !node.hasFunctionalFeature(37,212,-1,true))
                return false;
                        
            yNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }
    
    public DSyntRule_compositive_N1_s_N2a() {
        this(null, null, null);
    }
    
    public boolean setRHSPattern() {
        try {
            DependencyNode yNode_1 = new DependencyNode(lkbLabelMgr,"Y");
            yNode_1.addFunctionalFeature(31,175,"no-art",-1,true);
            DependencyNode xNode_1 = new DependencyNode(lkbLabelMgr,"X");
            xNode_1.addFunctionalFeature(31,171,"def",-1,true);
            xNode_1.addFunctionalFeature(37,212,"noun",-1,true);
            xNode_1.addDependent("I",0,yNode_1);

            rhs_pattern = xNode_1;
            return true;
        }
        catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }
    
    public boolean setLHSPattern() {
        try {
            DependencyNode yNode_1 = new DependencyNode(lkbLabelMgr,"Y");
            yNode_1.addFunctionalFeature(31,171,"def",-1,true);
            yNode_1.addFunctionalFeature(37,212,"noun",-1,true);
            DependencyNode xNode_1 = new DependencyNode(lkbLabelMgr,"X");
            // X is built with def and the final flag false; matchLHS_X_1 correspondingly rejects
            // an X that has def.
            xNode_1.addFunctionalFeature(31,171,"def",-1,false);
            xNode_1.addFunctionalFeature(37,212,"noun",-1,true);
            xNode_1.addDependent("I",0,yNode_1);

            lhs_pattern = xNode_1;
            return true;
        }
        catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
    }
    
    public int getMinimumDaughters() {
        return 1;
    }
    
    public DSyntRule_compositive_N1_s_N2a(Environment env, Lexicon lex, LKBLabelMgr labelMgr) {
        super(env, lex, labelMgr);
        reapplicable = false;
    }
    
    public boolean satisfyPreconditions(DependencyNode tree) {
        if (tree == null || tree.getDaughterCount() < 1 || !satisfyLHSRootCategory(tree))
            return false;
        else
            return true;
    }
    
    public boolean matchLHS_X_1(DependencyNode node) {
        try {
            boolean success = false;
            xNode = null;
            if (node == null)
                return false;
            
            if (node.getDaughterCount() < 1)
                return false;

            if (this.lexicon.getInstance("X") != null)
                if (!node.getLabel().equals("X")) return false;

            // An already definite X is rejected, so once X has been given def the same pair no
            // longer matches.
            if (node.hasFunctionalFeature(31,171,"def",-1,true)) return false;
            
            // Either the 61/312 feature or the 37/212 noun category qualifies X, the same test
            // satisfyLHSRootCategory applies.
            if (!node.hasFunctionalFeature(61,312,-1,true) && !node.hasFunctionalFeature(37,212,-1,true))
                return false;
                        
            Hashtable matchedNodes_1 = new Hashtable();
            
            Vector I_dependents_1 = node.getDependents(0);
            int numDependents_1 = I_dependents_1.size();
            int d_1 = 0;
            while (!success && d_1 < numDependents_1) {
                DependencyNode newPattern_1 = (DependencyNode)I_dependents_1.elementAt(d_1++);
                if (matchedNodes_1.get(newPattern_1) == null && matchLHS_X_0(newPattern_1)) {
                    matchedNodes_1.put(newPattern_1,newPattern_1);
                    success = true;
                }
            }
            matchedNodes_1.clear();
            if (! success) return false;
            
            xNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Checks category only; definiteness is left to matchLHS_X_1.
     */
    public boolean satisfyLHSRootCategory(DependencyNode tree) {
        if (!tree.hasFunctionalFeature(61,312,-1,true) && !tree.hasFunctionalFeature(37,212,-1,true))
            return false;
        else
            return true;
    }
    
    public DependencyNode applyRHSPattern(DependencyNode tree) {
        try {
            // Definiteness moves from the dependent Y to the head X
            DependencyNode sourceXNode=xNode;
            // Y gets no-art, and X gets def plus the noun category, so X carries 37/212 afterwards
            // even if it matched only through feature 61/312.
            yNode.addFunctionalFeature(31,175,"no-art",-1,true);
             xNode.addFunctionalFeature(31,171,"def",-1,true);
             xNode.addFunctionalFeature(37,212,"noun",-1,true);
            
            // Cleared with nothing added, since this rule creates no new node.
            newRHSvars.removeAllElements();
            
            // Returns X; an exception, for example from a null field when no match preceded,
            // yields null with errorMsg set.
            return sourceXNode;
        }
        catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }
}
