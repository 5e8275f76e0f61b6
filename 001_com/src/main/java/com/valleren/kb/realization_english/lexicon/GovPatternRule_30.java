/*
 * Rewrites a dependency subtree whose head is labelled REDESIGN2 and has an X1 dependent under
 * relation II (passed as 1). The dependent is moved under a new OF1 node, so the head governs OF1
 * through completive1 and OF1 governs X1 through prepositional. The caller is expected to run
 * satisfyPreconditions and matchLHSPattern first. Through matchLHS_X_1 and matchLHS_X_0, those
 * leave the matched head and dependent in headNode and x1Node. applyRHSPattern then rewires
 * exactly those stored nodes, so it must follow a successful match on the same instance.
 * setLHSPattern and setRHSPattern build the before and after shapes as standalone trees in
 * lhs_pattern and rhs_pattern.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_30 extends GovPatternRule
{
    /**
     * Dependent chosen by matchLHS_X_0, reset to null at the start of every check and set only
     * when the check passes.
     */
    private DependencyNode x1Node;
    /**
     * Head chosen by matchLHS_X_1, null unless its last call succeeded; applyRHSPattern rewires
     * and returns it.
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
    /**
     * When the lexicon has no X1 instance, any non-null node passes; otherwise the label must
     * equal X1 exactly. Exceptions, such as a null label, give false.
     */
    public boolean matchLHS_X_0(DependencyNode x1Node)
    {
        try {
            this.x1Node = null;
            
            if (x1Node == null)
                return false;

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
    public GovPatternRule_30()
    {
        // With a null lexicon, the lexicon calls in the match methods throw inside their try
        // blocks, so matching returns false.
        this(null, null, null);
    }
    public boolean setRHSPattern()
    {
        try {
            DependencyNode newRHSOF1 = new DependencyNode(lkbLabelMgr, "OF1");
            DependencyNode newRHSX1 = new DependencyNode(lkbLabelMgr, "X1");
            DependencyNode newRHSREDESIGN2 = new DependencyNode(lkbLabelMgr, "REDESIGN2");
            // After shape: REDESIGN2 -completive1 (19)-> OF1 -prepositional (35)-> X1; on any
            // exception rhs_pattern is left null.
            newRHSREDESIGN2.addDependent("completive1", 19, newRHSOF1);
            newRHSOF1.addDependent("prepositional", 35, newRHSX1);
            rhs_pattern = newRHSREDESIGN2;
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
            DependencyNode REDESIGN2 = new DependencyNode(lkbLabelMgr, "REDESIGN2");
            // Before shape: X1 hangs directly from REDESIGN2 under relation 1, the same relation
            // matchLHS_X_1 scans.
            REDESIGN2.addDependent("II", 1, X1);
            lhs_pattern = REDESIGN2;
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
    public GovPatternRule_30(Environment environment, Lexicon lexicon, LKBLabelMgr lmgr)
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

            if (lexicon.getInstance("REDESIGN2") != null) {
                if (!headNode.getLabel().equals("REDESIGN2"))
                    return false;
            }
            /* no matching for functionalFeatureCond */
/* no matching for FunctionCond */

            Hashtable dmap = new Hashtable();
            // Only relation-1 dependents are candidates and the loop stops at the first that
            // passes. For example, with [A, B] where A fails and B is labelled X1, A leaves x1Node
            // null, then B sets it and ret becomes true.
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

  // Set only after a dependent matched, so a non-null headNode always comes with an x1Node from
  // the same call.
  this.headNode = headNode;

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean satisfyLHSRootCategory(DependencyNode root){

	// No category restriction, so satisfyPreconditions reduces to the null and daughter-count
	// checks.
	return true;	
   }

    public DependencyNode applyRHSPattern(DependencyNode parent)
    {
        try {         
          	DependencyNode newRHSOF1=new DependencyNode(lkbLabelMgr,"OF1");
            // If no match preceded, headNode is null and the next call throws; errorMsg is then
            // set and null returned.
            DependencyNode retval=this.headNode;
            
                    
                    // Detaching before re-attaching leaves x1Node reachable from the head only
                    // through OF1, as in rhs_pattern.
                    this.headNode.removeDependent(x1Node);
                    newRHSOF1.addDependent("prepositional", 35,x1Node);
                    this.headNode.addDependent("completive1", 19, newRHSOF1);
                    lkbLabelMgr.addDefaults(lexicon, newRHSOF1, false);
                    // newRHSvars is emptied and left holding only the node this application
                    // created.
                    newRHSvars.removeAllElements();
                    newRHSvars.addElement(newRHSOF1);
             
            return retval;
            
        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }
}
