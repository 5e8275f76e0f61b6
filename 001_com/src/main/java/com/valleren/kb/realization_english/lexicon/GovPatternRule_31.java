/*
 * Rewrites a subtree headed by REST whose relation-1 (II) dependent is labelled X2 and carries one
 * of two functional features. That dependent is moved under a new WITH1 node, which the head then
 * governs through completive1, while WITH1 governs X2 through prepositional. matchLHSPattern goes
 * through matchLHS_X_1, which scans the head's relation-1 dependents with matchLHS_X_0. The
 * matched nodes are stored in headNode and x2Node. applyRHSPattern reads those fields, so it is
 * only meaningful right after a successful match on this instance. setLHSPattern and setRHSPattern
 * describe the same before and after shapes as standalone trees.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_31 extends GovPatternRule
{
    /**
     * Candidate accepted by matchLHS_X_0; cleared on every check, so it is non-null only after the
     * last check passed.
     */
    private DependencyNode x2Node;
    /**
     * Head stored by matchLHS_X_1 only on success; applyRHSPattern mutates and returns it.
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
    public boolean matchLHS_X_0(DependencyNode x2Node)
    {
        try {
            this.x2Node = null;
            
            if (x2Node == null)
                return false;

            // The label test applies only if the lexicon knows X2; otherwise any label passes, but
            // the feature test below still applies.
            if (lexicon.getInstance("X2") != null) {
                if (!x2Node.getLabel().equals("X2"))
                    return false;
            }
            // the node must carry at least one of the two functional features
            if (!(x2Node.hasFunctionalFeature(61, 312, -1, true) ||
                x2Node.hasFunctionalFeature(37, 212, -1, true)))
                return false;
/* no matching for FunctionCond */

            this.x2Node = x2Node;
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    public GovPatternRule_31()
    {
        // A null lexicon makes the match methods throw inside their try blocks and return false.
        this(null, null, null);
    }
    public boolean setRHSPattern()
    {
        try {
            DependencyNode newRHSX2 = new DependencyNode(lkbLabelMgr, "X2");
            DependencyNode newRHSREST = new DependencyNode(lkbLabelMgr, "REST");
            DependencyNode newRHSWITH1 = new DependencyNode(lkbLabelMgr, "WITH1");
            // After shape: REST -completive1 (19)-> WITH1 -prepositional (35)-> X2.
            newRHSREST.addDependent("completive1", 19, newRHSWITH1);
            newRHSWITH1.addDependent("prepositional", 35, newRHSX2);
            rhs_pattern = newRHSREST;
            return true;
        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }
    public boolean setLHSPattern()
    {
        try {
            DependencyNode X2 = new DependencyNode(lkbLabelMgr, "X2");
            // The pattern tree records only the 37/212 feature with value noun, while matchLHS_X_0
            // also accepts a node carrying 61/312.
            X2.addFunctionalFeature(37, 212, "noun", -1, true);
            DependencyNode REST = new DependencyNode(lkbLabelMgr, "REST");
            REST.addDependent("II", 1, X2);
            lhs_pattern = REST;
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
    public GovPatternRule_31(Environment environment, Lexicon lexicon, LKBLabelMgr lmgr)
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

            if (lexicon.getInstance("REST") != null) {
                if (!headNode.getLabel().equals("REST"))
                    return false;
            }
            /* no matching for functionalFeatureCond */
/* no matching for FunctionCond */

            Hashtable dmap = new Hashtable();
            // Only relation-1 dependents are tried, in order, stopping at the first that passes.
            // For example, [A, B] with A lacking both features and B qualifying ends with x2Node =
            // B.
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

  // Reached only after a dependent matched, so a non-null headNode pairs with the x2Node from the
  // same call.
  this.headNode = headNode;

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean satisfyLHSRootCategory(DependencyNode root){

	// Accepts every root, leaving satisfyPreconditions with only the null and daughter checks.
	return true;	
    
    }

    public DependencyNode applyRHSPattern(DependencyNode parent)
    {
        try {         
          	DependencyNode newRHSWITH1=new DependencyNode(lkbLabelMgr,"WITH1");
            // Without a prior match headNode is null, the next line throws, errorMsg is set and
            // null returned.
            DependencyNode retval=this.headNode;
            
                    
                    this.headNode.removeDependent(x2Node);
                   // WITH1 is attached to the head before it receives x2Node; the finished tree
                   // has the rhs_pattern shape.
                   this.headNode.addDependent("completive1", 19, newRHSWITH1);
                    newRHSWITH1.addDependent("prepositional", 35,x2Node);
                   
                    lkbLabelMgr.addDefaults(lexicon, newRHSWITH1, false);
                    // newRHSvars ends up holding only the WITH1 node created here.
                    newRHSvars.removeAllElements();
                    newRHSvars.addElement(newRHSWITH1);
             
            return retval;
            
        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }
}
