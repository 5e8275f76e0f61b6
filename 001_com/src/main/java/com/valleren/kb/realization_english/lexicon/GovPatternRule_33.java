/*
 * Rewrites a subtree whose head is labelled SERVE1 and has an X1 dependent under relation II
 * (passed as 1). That dependent is moved under a new AS1 node, which the head governs through
 * completive1 and which governs X1 through prepositional. matchLHSPattern delegates to
 * matchLHS_X_1, which checks the head and tests its relation-1 dependents with matchLHS_X_0. The
 * match stores the chosen nodes in headNode and x1Node. applyRHSPattern rewires exactly those
 * stored nodes, so it must come after a successful match on the same instance. setLHSPattern and
 * setRHSPattern build the before and after shapes as standalone trees.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_33 extends GovPatternRule
{
    /**
     * Dependent accepted by matchLHS_X_0; cleared at each check and set only on success.
     */
    private DependencyNode x1Node;
    /**
     * Head stored by matchLHS_X_1 only when a dependent matched; applyRHSPattern edits and returns
     * it.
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

            // Without an X1 entry in the lexicon, any non-null node passes; otherwise its label
            // must be exactly X1.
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
    public GovPatternRule_33()
    {
        this(null, null, null);
    }
    public boolean setRHSPattern()
    {
        try {
            DependencyNode newRHSAS1 = new DependencyNode(lkbLabelMgr, "AS1");
            DependencyNode newRHSX1 = new DependencyNode(lkbLabelMgr, "X1");
            DependencyNode newRHSSERVE1 = new DependencyNode(lkbLabelMgr, "SERVE1");
            // After shape: SERVE1 -completive1 (19)-> AS1 -prepositional (35)-> X1; an exception
            // leaves rhs_pattern null.
            newRHSSERVE1.addDependent("completive1", 19, newRHSAS1);
            newRHSAS1.addDependent("prepositional", 35, newRHSX1);
            rhs_pattern = newRHSSERVE1;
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
            DependencyNode SERVE1 = new DependencyNode(lkbLabelMgr, "SERVE1");
            // Before shape: X1 directly under SERVE1 with relation 1, the one matchLHS_X_1 scans.
            SERVE1.addDependent("II", 1, X1);
            lhs_pattern = SERVE1;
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
    public GovPatternRule_33(Environment environment, Lexicon lexicon, LKBLabelMgr lmgr)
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

            if (lexicon.getInstance("SERVE1") != null) {
                if (!headNode.getLabel().equals("SERVE1"))
                    return false;
            }
            /* no matching for functionalFeatureCond */
/* no matching for FunctionCond */

            Hashtable dmap = new Hashtable();
            // Only relation-1 dependents are tried, stopping at the first match. For example, with
            // [A, B] where A fails, A leaves x1Node null and B then sets it.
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

// Set only after a match, so a non-null headNode always comes with this call's x1Node.
this.headNode = headNode;

            return true;
        } catch (Exception e) {
            return false;
        }
    }

     public boolean satisfyLHSRootCategory(DependencyNode root){

	// Accepts any root, so satisfyPreconditions depends only on the null and daughter checks.
	return true;	
    
    }

    public DependencyNode applyRHSPattern(DependencyNode parent)
    {
        try {         
          	DependencyNode newRHSAS1=new DependencyNode(lkbLabelMgr,"AS1");
            // Without a prior match headNode is null, the next line throws, errorMsg is set and
            // null is returned.
            DependencyNode retval=this.headNode;
            
                    
                    // Detaching first leaves x1Node under the head only through AS1, the
                    // rhs_pattern shape.
                    this.headNode.removeDependent(x1Node);
                    newRHSAS1.addDependent("prepositional", 35,x1Node);
                    this.headNode.addDependent("completive1", 19, newRHSAS1);
                    lkbLabelMgr.addDefaults(lexicon, newRHSAS1, false);
                    // newRHSvars is cleared so it lists only the AS1 node made here.
                    newRHSvars.removeAllElements();
                    newRHSvars.addElement(newRHSAS1);
             
            return retval;
            
        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }
}
