package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

/**
 * Places Y after Z when a root carrying feature 87/413 or 37/226 has a dependent Y under relation
 * 34 and a distinct "wh"-marked dependent Z under relation 20. The order is the reverse of rules
 * 105 and 106.
 */
public class SSyntRule_109 extends SSyntRule
{
    private DependencyNode xNode = null;       // Variable declarations
    private DependencyNode yNode = null;       //   for LHS instance
    private DependencyNode zNode = null;       //   variables

    // Constructor

    public SSyntRule_109()
    {
        this(null, null, null);
    }

    // Constructor

    public SSyntRule_109(Environment e, Lexicon l, LKBLabelMgr lm)
    {
        super(e, l, lm);
        // Keep this in step with isReapplicable, which also returns false.
        reapplicable = false;        // Rule may not be reapplied to the
                                     //   resulting representation
    }

    // LHS root node label
    public boolean satisfyLHSRootCategory(DependencyNode x)
    { 
     // Either feature is enough. The LHS pattern lists only the 37/226 "verb" one.
     if (!x.hasFunctionalFeature(87, 413, -1, true)&& !x.hasFunctionalFeature(37, 226, -1, true))
     return false;
    
    return true;
    }

    // Minimum number of LHS root node daughters
    public int getMinimumDaughters() { return 2; }

    // Rule may not be reapplied
    public boolean isReapplicable() { return false; }

    // LHS pattern
    public boolean setLHSPattern()
    {
        try {
            // Pattern nodes are local; the fields hold matched instances only
            DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
            // matchLHS_X_0 checks this same feature on each Z candidate, so keep the two in step.
            zNode.addFunctionalFeature(71,
                351, "wh", -1, true);
            DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode xNode = new DependencyNode(lkbLabelMgr, "X");
            xNode.addFunctionalFeature(37,
               226, "verb", -1, true);
            // Relation codes 34 and 20 are the ones matchLHS_X_2 looks up, so change them
            // together.
            xNode.addDependent("predicative", 34, yNode);
            xNode.addDependent("completive2", 20, zNode);
            lhs_pattern = xNode;
        
        }
        catch (Exception e) { lhs_pattern = null;  return false;  }

        return true;
    }

    // RHS pattern
    public boolean setRHSPattern()
    {
        try {
            DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
            // Here Z is the RHS root and precedes Y, the reverse of rule 106.
            zNode.addDependent("<", 44, yNode);
            rhs_pattern = zNode;        
  
            return true;
        }
        catch (Exception e) { rhs_pattern = null;  return false;  }
        
    }
    
    // X
    public boolean matchLHS_X_2(DependencyNode x)
    {
        int     i = 0, j = 0;
        boolean found = false;

        try {
            // Cleared first so that a failed match never leaves behind the root of an earlier
            // match.
            xNode = null;
            if (x == null)
                return false;
            if (x.getDaughterCount() < 2)
                return false;
            if (lexicon.getInstance("X") != null && !x.getLabel().equals("X"))
                return false;
            // Repeats the root category test so that this matcher can be used on its own.
            if (!x.hasFunctionalFeature(87,
                413, -1, true) && !x.hasFunctionalFeature(37, 226, -1, true)) 
               return false;
            Vector<DependencyNode> v2 = x.getDependents(34);
            int s2 = v2.size();
            if (s2 == 0)
                return false;
            Vector<DependencyNode> v3 = x.getDependents(20);
            int s3 = v3.size();
            if (s3 == 0)
                return false;
            i = 0;
            // The first Y candidate accepted by matchLHS_X_1 is paired with Z candidates. The
            // first valid pair ends both loops and stays in yNode and zNode.
            while (!found && i < s2) {
                DependencyNode n2 = v2.elementAt(i++);
                if (matchLHS_X_1(n2))
                    for (j = 0; !found && j < s3; j++) {
                        DependencyNode n3 = v3.elementAt(j);
                        // One node cannot be both roles, and a pair already positioned as siblings
                        // is skipped.
                        if (n2 != n3 && !x.arePositionedSiblings(n2,
                            n3) && matchLHS_X_0(n3))
                            found = true;
                    }
            }
            if (found) {
                xNode = x;
                return true;
            }
            else return false;
        }
        catch (Exception e) { return false; }
    }

    // Y
    public boolean matchLHS_X_1(DependencyNode y)
    {
        try {
            yNode = null;
            if (y == null)
                return false;
            if (lexicon.getInstance("Y") != null && !y.getLabel().equals("Y"))
                return false;
            yNode = y;
            return true;
        }
        catch (Exception e) { return false; }
    }

    // Z
    public boolean matchLHS_X_0(DependencyNode z)
    {
        try {
            // Reset before checking so that a rejected candidate leaves zNode null.
            zNode = null;
            if (z == null)
                return false;
            if (lexicon.getInstance("Z") != null && !z.getLabel().equals("Z"))
                return false;
            // A Z without the "wh" feature is rejected even when its label matches.
            if (!z.hasFunctionalFeature(71, 351, "wh", -1, true))
                return false;
            zNode = z;
            return true;
        }
        catch (Exception e) { return false; }
    }

    // Matches the preconditions for applying this transduction rule
    public boolean satisfyPreconditions(DependencyNode root)
    {
        if (root == null || root.getDaughterCount() < 2 || !satisfyLHSRootCategory(root))
            return false;
        return true;
    }

    public boolean matchLHSPattern(DependencyNode root)
    {
        // Separate matching method in order to reset any previous matches

        boolean     matched = false;
            
        try {
            matched = matchLHS_X_2(root);
            if (!matched) return false;
            // Rejects Z and Y when they lie on opposite sides of X.
            if ((zNode.isPreposed() && yNode.isPostposed()) ||
                (zNode.isPostposed() && yNode.isPreposed()))
                return false;
        }
        catch (Exception e) { errorMsg = e.toString();  return false; }
        return true;
    }

    // Apply transduction rule to dependency subtree, created from LHS match,
    // to form the new structure conforming to the RHS pattern
    public DependencyNode applyRHSPattern(DependencyNode x)
    {
        try {

            // Uses the pair from the last successful matchLHSPattern on this root. Any exception
            // sets errorMsg and returns null.
            // Places Z before Y, matching the "<" relation from Z to Y in the RHS pattern.
            x.setVirtualOrdering(zNode, yNode, env);
            newRHSvars.removeAllElements();
            return x;
        }
        catch (Exception e) {
            errorMsg = e.toString(); return null;
        }
    }
    
}
