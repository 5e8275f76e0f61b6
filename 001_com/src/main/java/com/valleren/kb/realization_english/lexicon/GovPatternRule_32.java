/*
 * Rewrites a subtree whose head is labelled REVIEW2 and has an X1 dependent under relation II
 * (passed as 1). The dependent is moved under a new OF1 node, so the head governs OF1 through
 * completive1 and OF1 governs X1 through prepositional. satisfyPreconditions and matchLHSPattern
 * are expected to run first. matchLHS_X_1 checks the head and, through matchLHS_X_0, its
 * relation-1 dependents, and the pair leaves the matched nodes in headNode and x1Node.
 * applyRHSPattern edits exactly those nodes, so it must follow a successful match on this
 * instance. setLHSPattern and setRHSPattern build the before and after shapes as standalone
 * pattern trees.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_32 extends GovPatternRule
{
    /**
     * Dependent accepted by matchLHS_X_0, reset to null on each check and set only when it passes.
     */
    private DependencyNode x1Node;
    /**
     * Head recorded by matchLHS_X_1 only on success; applyRHSPattern rewires and returns it.
     */
    private DependencyNode headNode;
    public boolean isReapplicable()
    {
        return false;
    }

    public boolean matchLHSPattern(DependencyNode parent) {
        try {
            if (!matchLHS_X_1(parent))
                return false;
            /* no matching for complexFeatureCond */

            return true;
        } catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
    }
    public boolean matchLHS_X_0(DependencyNode x1Node)
    {
        try {
            this.x1Node = null;
            
            if (x1Node == null)
                return false;

            // Label must equal X1 only if the lexicon has an X1 instance; otherwise any non-null
            // node passes. Exceptions give false.
            if (lexicon.getInstance("X1") != null) {
                if (!x1Node.getLabel().equals("X1"))
                    return false;
            }
            /* no matching for functionalFeatureCond */
/* no matching for FunctionCond */

            this.x1Node = x1Node;
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    public GovPatternRule_32()
    {
        this(null, null, null);
    }
    public boolean setRHSPattern()
    {
        try {
            DependencyNode newRHSOF1 = new DependencyNode(lkbLabelMgr, "OF1");
            DependencyNode newRHSX1 = new DependencyNode(lkbLabelMgr, "X1");
            DependencyNode newRHSREVIEW2 = new DependencyNode(lkbLabelMgr, "REVIEW2");
            // After shape: REVIEW2 -completive1 (19)-> OF1 -prepositional (35)-> X1; any exception
            // leaves rhs_pattern null.
            newRHSREVIEW2.addDependent("completive1", 19, newRHSOF1);
            newRHSOF1.addDependent("prepositional", 35, newRHSX1);
            rhs_pattern = newRHSREVIEW2;
            return true;
        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }
    public boolean setLHSPattern()
    {
        try {
            DependencyNode X1 = new DependencyNode(lkbLabelMgr, "X1");
            DependencyNode REVIEW2 = new DependencyNode(lkbLabelMgr, "REVIEW2");
            // Before shape: X1 directly under REVIEW2 with relation 1, the relation matchLHS_X_1
            // scans.
            REVIEW2.addDependent("II", 1, X1);
            lhs_pattern = REVIEW2;
            return true;
        } catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
    }
    public int getMinimumDaughters()
    {
        return 1;
    }
    public GovPatternRule_32(Environment environment, Lexicon lexicon, LKBLabelMgr lmgr)
    {
        super(environment, lexicon, lmgr);

        reapplicable = false;
    }
    public boolean satisfyPreconditions(DependencyNode parent)
    {
        if (parent == null)
            return false;

        if (parent.getDaughterCount() < 1)
            return false;

        if (!satisfyLHSRootCategory(parent))
            return false;

        return true;
    }
 
    
    public boolean matchLHS_X_1(DependencyNode headNode)
    {
        try {
            this.headNode = null;
            if (headNode == null)
                return false;

            if (headNode.getDaughterCount() < 1)
                return false;

            if (lexicon.getInstance("REVIEW2") != null) {
                if (!headNode.getLabel().equals("REVIEW2"))
                    return false;
            }
            /* no matching for functionalFeatureCond */
/* no matching for FunctionCond */

            Hashtable dmap = new Hashtable();
            // Candidates come only from relation 1, tried in order until one passes. For example,
            // [A, B] where only B is labelled X1 ends with x1Node = B and ret true.
            Vector v = headNode.getDependents(1);
            int s = v.size();
            boolean ret = false;
            int i = 0;
            while (!ret && i < s) {
                DependencyNode dep = (DependencyNode) v.elementAt(i++);
                if (dmap.get(dep) == null && matchLHS_X_0(dep)) {
                    dmap.put(dep, dep);
                    ret = true;
                }
            }
            dmap.clear();

            if (!ret)
                return false;

// Only reached after a dependent matched, so a non-null headNode always pairs with this call's
// x1Node.
this.headNode = headNode;

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean satisfyLHSRootCategory(DependencyNode root){

	// No root restriction, so satisfyPreconditions checks only null and daughter count.
	return true;	
    }

    public DependencyNode applyRHSPattern(DependencyNode parent)
    {
        try {         
          	DependencyNode newRHSOF1=new DependencyNode(lkbLabelMgr,"OF1");
            // Requires the fields set by a preceding match; a null headNode throws below, and the
            // method records errorMsg and returns null.
            DependencyNode retval=this.headNode;
            
                    
                    // Removing x1Node first leaves it reachable from the head only via OF1, as in
                    // rhs_pattern.
                    this.headNode.removeDependent(x1Node);
                    newRHSOF1.addDependent("prepositional", 35,x1Node);
                    this.headNode.addDependent("completive1", 19, newRHSOF1);
                    lkbLabelMgr.addDefaults(lexicon, newRHSOF1, false);
                    // newRHSvars is reset to contain just the new OF1 node.
                    newRHSvars.removeAllElements();
                    newRHSvars.addElement(newRHSOF1);
             
            return retval;
            
        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }
}
