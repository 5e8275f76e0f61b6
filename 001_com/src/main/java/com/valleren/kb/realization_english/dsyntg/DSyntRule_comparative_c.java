/*
 * Rewrites a comparative adjective construction in a deep-syntactic dependency tree. The trigger
 * is a node X that carries feature 3/100 "+", has category 37/197 or feature 28/158, and governs
 * through relation II (index 1) a node Y without the than2 word feature. Y is then detached from X
 * and reattached under a new THAN2 node, which X takes as its comparative dependent (index 17),
 * with Y as THAN2's prepositional dependent (index 35). matchLHSPattern drives matchLHS_X_1, which
 * tries matchLHS_X_0 on each II dependent and stores the matched pair in xNode and yNode.
 * applyRHSPattern edits the tree through those fields, so it must follow a successful match on the
 * same instance.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_comparative_c extends DSyntRule {
    /**
     * Set by matchLHS_X_0 to the matched II dependent and reset to null at the start of each
     * attempt; read by applyRHSPattern.
     */
    private DependencyNode yNode;
    /**
     * Set by matchLHS_X_1 only after one of its II dependents matched; left null after a failed
     * attempt.
     */
    private DependencyNode xNode;
    
    public boolean isReapplicable() {
        return false;
    }
    
    /**
     * Succeeds only if the given root itself matches as X; exceptions are recorded in errorMsg
     * instead of propagating.
     */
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
            
            // The label check applies only when the lexicon returns an instance for the variable
            // name Y; otherwise any label passes.
            if (lexicon.getInstance("Y") != null)
                if (!node.getLabel().equals("Y")) return false;

            // Rejects a Y whose word feature is than2; setLHSPattern builds Y with the same than2
            // feature and the final flag false.
            if (node.hasFunctionalFeature(17,-1,"than2",-1,true)) return false;
                        
            yNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }
    
    public DSyntRule_comparative_c() {
        this(null, null, null);
    }
    
    /**
     * Describes the output shape; applyRHSPattern does not read this pattern but performs the edit
     * directly on the matched nodes.
     */
    public boolean setRHSPattern() {
        try {
            DependencyNode yNode_1 = new DependencyNode(lkbLabelMgr,"Y");
            DependencyNode xNode_1 = new DependencyNode(lkbLabelMgr,"X");
            DependencyNode iiNode_1 = new DependencyNode(lkbLabelMgr,"THAN2");
            xNode_1.addDependent("comparative",17,iiNode_1);
            iiNode_1.addDependent("prepositional",35,yNode_1);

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
            yNode_1.addFunctionalFeature(17,-1,"than2",-1,false);
            DependencyNode xNode_1 = new DependencyNode(lkbLabelMgr,"X");
            // The matcher also accepts an X with feature 28/158 in place of the 37/197 adjective
            // category listed here.
            xNode_1.addFunctionalFeature(3,100,"+",-1,true);
            xNode_1.addFunctionalFeature(37,197,"adjective",-1,true);
            xNode_1.addDependent("II",1,yNode_1);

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
    
    public DSyntRule_comparative_c(Environment env, Lexicon lex, LKBLabelMgr labelMgr) {
        super(env, lex, labelMgr);
        reapplicable = false;
    }
    
    /**
     * Quick filter on the root that rejects null, a node with no daughters, or one failing the
     * category test; matchLHS_X_1 repeats these checks.
     */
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

            if (!node.hasFunctionalFeature(3,100,"+",-1,true)) return false;
                        
            // Either feature suffices, so a node with 28/158 but not 37/197 still passes, as in
            // satisfyLHSRootCategory.
            if (!node.hasFunctionalFeature(28,158,-1,true) && !node.hasFunctionalFeature(37,197,-1,true))
                return false;
                        
            Hashtable matchedNodes_1 = new Hashtable();
            
            Vector I_dependents_1 = node.getDependents(1);
            int numDependents_1 = I_dependents_1.size();
            int d_1 = 0;
            // Scans X's II dependents (relation index 1) and stops at the first one matchLHS_X_0
            // accepts; with no II dependents the loop never runs and the match fails.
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
    
    public boolean satisfyLHSRootCategory(DependencyNode tree) {
        if (!tree.hasFunctionalFeature(28,158,-1,true) && !tree.hasFunctionalFeature(37,197,-1,true))
            return false;
        else
            return true;
    }
    
    public DependencyNode applyRHSPattern(DependencyNode tree) {
        try {
            // Moves Y from X's II slot under a new THAN2 node attached to X
            DependencyNode newNode_1 = new DependencyNode(lkbLabelMgr,"THAN2");
            DependencyNode sourceXNode=xNode;
             // Y leaves X's II slot before being attached under THAN2, so X does not keep it as a
             // direct dependent.
             xNode.removeDependent(yNode);
             xNode.addDependent("comparative",17,newNode_1);
             newNode_1.addDependent("prepositional",35,yNode);
            // Fills in default features for the freshly built THAN2 node from the lexicon.
            lkbLabelMgr.addDefaults(lexicon,newNode_1,false);
            
            // Afterwards newRHSvars holds just THAN2, the one node this rule creates.
            newRHSvars.removeAllElements();
            newRHSvars.addElement(newNode_1);
            
            // Returns X as the root of the rewritten subtree; any exception, such as a null field
            // when no match came first, yields null with errorMsg set.
            return sourceXNode;
        }
        catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }
}
