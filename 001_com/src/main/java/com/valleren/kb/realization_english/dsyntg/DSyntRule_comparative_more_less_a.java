/*
 * Rewrites a "more/less ... than" construction in a deep-syntactic dependency tree. It applies to
 * a node X with an ATTR dependent Y (relation index 6) whose word feature is one of more, more1 to
 * more3, less, less1 to less3, where Y in turn has a non-numeral II dependent Z (index 1). X then
 * gets a new THAN2 comparative dependent (index 17) that takes over Z as its II dependent, while Y
 * stays attached to X. Matching runs top-down: matchLHSPattern calls matchLHS_X_2 on the root,
 * which tries matchLHS_X_1 on each ATTR dependent, which tries matchLHS_X_0 on each II dependent.
 * The three fields fill bottom-up as these calls succeed, and applyRHSPattern relies on all three.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_comparative_more_less_a extends DSyntRule {
    /**
     * Bound by matchLHS_X_2, matchLHS_X_1 and matchLHS_X_0 respectively; each matcher resets its
     * own field to null on entry and stops at its first success, so after matchLHSPattern returns
     * true all three belong to the same matched chain.
     */
    private DependencyNode xNode;
    private DependencyNode yNode;
    private DependencyNode zNode;
    
    public boolean satisfyPreconditions(DependencyNode tree) {
        if (tree == null || tree.getDaughterCount() < 1 || !satisfyLHSRootCategory(tree))
            return false;
        else
            return true;
    }
    
    /**
     * X needs no particular category, because satisfyLHSRootCategory imposes none; beyond having a
     * daughter, the ATTR search is the whole condition.
     */
    public boolean matchLHS_X_2(DependencyNode node) {
        try {
            boolean success = false;
            xNode = null;
            if (node == null)
                return false;
            
            if (node.getDaughterCount() < 1)
                return false;

            if (this.lexicon.getInstance("X") != null)
                if (!node.getLabel().equals("X")) return false;

                        
            Hashtable matchedNodes_1 = new Hashtable();
            
            Vector ATTR_dependents_1 = node.getDependents(6);
            int numDependents_1 = ATTR_dependents_1.size();
            int d_1 = 0;
            // Stops at the first ATTR dependent whose subtree matches; a Y that fails leaves yNode
            // null and the next candidate is tried.
            while (!success && d_1 < numDependents_1) {
                DependencyNode newPattern_1 = (DependencyNode)ATTR_dependents_1.elementAt(d_1++);
                if (matchedNodes_1.get(newPattern_1) == null && matchLHS_X_1(newPattern_1)) {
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
    
    public boolean matchLHSPattern(DependencyNode tree) {
        try {
            if (! this.matchLHS_X_2(tree))
                return false;
            else
                return true;
        }
        catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
    }
    
    /**
     * Always true, so satisfyPreconditions rejects only null or daughterless roots.
     */
    public boolean satisfyLHSRootCategory(DependencyNode tree) {
        
        return true;
    }
    
    public boolean setLHSPattern() {
        try {
            DependencyNode zNode_1 = new DependencyNode(lkbLabelMgr,"Z");
            zNode_1.addFunctionalFeature(37,213,"numeral",-1,false);
            DependencyNode I_node_2 = new DependencyNode(lkbLabelMgr,"Y");
            // The braced value lists the same eight words that matchLHS_X_1 tests one by one.
            I_node_2.addFunctionalFeature(17,-1,"{more%more1%more2%more3%less%less1%less2%less3}",-1,true);
            DependencyNode I_node_1 = new DependencyNode(lkbLabelMgr,"X");
            I_node_1.addDependent("ATTR",6,I_node_2);
            I_node_2.addDependent("II",1,zNode_1);

            lhs_pattern = I_node_1;
            return true;
        }
        catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
    }
    
    public boolean isReapplicable() {
        return false;
    }
    
    /**
     * Y keeps its ATTR link to X and loses Z, which reappears as the II dependent of THAN2.
     */
    public boolean setRHSPattern() {
        try {
            DependencyNode zNode_1 = new DependencyNode(lkbLabelMgr,"Z");
            DependencyNode I_node_2 = new DependencyNode(lkbLabelMgr,"Y");
            DependencyNode I_node_1 = new DependencyNode(lkbLabelMgr,"X");
            DependencyNode II_node_1 = new DependencyNode(lkbLabelMgr,"THAN2");
            I_node_1.addDependent("ATTR",6,I_node_2);
            I_node_1.addDependent("comparative",17,II_node_1);
            II_node_1.addDependent("II",1,zNode_1);

            rhs_pattern = I_node_1;
            return true;
        }
        catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }
    
    public int getMinimumDaughters() {
        return 1;
    }
    
    public DSyntRule_comparative_more_less_a(Environment env, Lexicon lex, LKBLabelMgr labelMgr) {
        super(env, lex, labelMgr);
        reapplicable = false;
    }
    
    public boolean matchLHS_X_1(DependencyNode node) {
        try {
            boolean success = false;
            yNode = null;
            if (node == null)
                return false;
            
            // Y needs at least one daughter, since Z must hang beneath it.
            if (node.getDaughterCount() < 1)
                return false;

            if (this.lexicon.getInstance("Y") != null)
                if (!node.getLabel().equals("Y")) return false;

            // word 'more'/'less' test
            boolean hasWordFunctionalFeature = true;
            // Any one of the eight word features is enough; for example, a Y carrying only less2
            // fails the first six tests, passes the seventh, and keeps the flag true.
            if ( !node.hasFunctionalFeature(17,-1,"more",-1,true))
                if (!node.hasFunctionalFeature(17,-1,"more1",-1,true))
                    if (!node.hasFunctionalFeature(17,-1,"more2",-1,true))
                        if (!node.hasFunctionalFeature(17,-1,"more3",-1,true))
                            if (!node.hasFunctionalFeature(17,-1,"less",-1,true))
                                if (!node.hasFunctionalFeature(17,-1,"less1",-1,true))
                                    if (!node.hasFunctionalFeature(17,-1,"less2",-1,true))
                                        if (!node.hasFunctionalFeature(17,-1,"less3",-1,true))
                                            hasWordFunctionalFeature = false;
            if (! hasWordFunctionalFeature)
                return false;
                        
            Hashtable matchedNodes_1 = new Hashtable();
            
            Vector I_dependents_1 = node.getDependents(1);
            int numDependents_1 = I_dependents_1.size();
            int d_1 = 0;
            // Y's II dependents (index 1) are scanned for a Z, and the first acceptable one ends
            // the loop.
            while (!success && d_1 < numDependents_1) {
                DependencyNode newPattern_1 = (DependencyNode)I_dependents_1.elementAt(d_1++);
                if (matchedNodes_1.get(newPattern_1) == null && matchLHS_X_0(newPattern_1)) {
                    matchedNodes_1.put(newPattern_1,newPattern_1);
                    success = true;
                }
            }
            matchedNodes_1.clear();
            if (! success) return false;
            
            yNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }
    
    public boolean matchLHS_X_0(DependencyNode node) {
        try {
            zNode = null;
            if (node == null)
                return false;
            
            if (lexicon.getInstance("Z") != null)
                if (!node.getLabel().equals("Z")) return false;

            // Numerals are excluded: a Z without the 37/213 numeral category matches whatever its
            // other features, and unlike X and Y it needs no daughters.
            if (node.hasFunctionalFeature(37,213,"numeral",-1,true)) return false;
                        
            zNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }
    
    public DSyntRule_comparative_more_less_a() {
        this(null, null, null);
    }
    
    public DependencyNode applyRHSPattern(DependencyNode tree) {
        try {
            // Moves Z from Y's II slot under a new THAN2 node attached to X
            DependencyNode newNode_1 = new DependencyNode(lkbLabelMgr,"THAN2");
            DependencyNode sourceXNode=xNode;
             // Z is detached from Y before being reattached under THAN2, so Y no longer governs
             // it, while Y itself stays under X.
             yNode.removeDependent(zNode);
             xNode.addDependent("comparative",17,newNode_1);
             newNode_1.addDependent("II",1,zNode);
            // Default features for the new THAN2 node come from the lexicon through the label
            // manager.
            lkbLabelMgr.addDefaults(lexicon,newNode_1,false);
            
            newRHSvars.removeAllElements();
            newRHSvars.addElement(newNode_1);
            
            // Returns X; any exception, such as a null field when no match came first, yields null
            // with errorMsg set.
            return sourceXNode;
        }
        catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }
}
