/*
 * Defines a rewrite rule over dependency trees. It matches a node X that has a dependent Y under
 * relation 19 and a dependent Z under relation 29, then marks Z with a colon-insertion feature and
 * orders Y before Z. setLHSPattern and setRHSPattern build template trees for this, while the
 * matchLHS methods test real nodes. matchLHSPattern calls matchLHS_X_2, which tries candidate
 * dependents with matchLHS_X_1 and matchLHS_X_0; these store accepted nodes in the xNode, yNode
 * and zNode fields. applyRHSPattern reads those fields, so it must follow a successful
 * matchLHSPattern on the same root.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

public class SSyntRule_105 extends SSyntRule
{
    /**
     * Each of these fields is set as a side effect of matching and cleared to null at the start of
     * its matcher, so it is null after a rejection at that level.
     */
    private DependencyNode xNode = null;       // Variable declarations
    private DependencyNode yNode = null;       //   for LHS instance
    private DependencyNode zNode = null;       //   variables

    // Constructor

    public SSyntRule_105()
    {
        this(null, null, null);
    }

    // Constructor

    public SSyntRule_105(Environment e, Lexicon l, LKBLabelMgr lm)
    {
        super(e, l, lm);
        reapplicable = false;        // Rule may not be reapplied to the
                                     //   resulting representation
    }

    // LHS root node label
    public boolean satisfyLHSRootCategory(DependencyNode x)
    {
    // Accepts any root, so satisfyPreconditions here only rejects null roots and roots with fewer
    // than two daughters.
    return true;    }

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
            DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode xNode = new DependencyNode(lkbLabelMgr, "X");
            // The ids 19 and 29 are the ones matchLHS_X_2 passes to getDependents, so the two must
            // stay in step.
            xNode.addDependent("completive1", 19, yNode);
            xNode.addDependent("enumerative-appositive", 29, zNode);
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
            zNode.addFunctionalFeature(73, 363, "insert_previous_colon", -1, true);
            DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
            // The "<" relation with id 44 puts Y before Z; applyRHSPattern makes the same two
            // changes directly on the matched nodes.
            yNode.addDependent("<", 44, zNode);
            rhs_pattern = yNode;
    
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
            xNode = null;
            if (x == null)
                return false;
            if (x.getDaughterCount() < 2)
                return false;
            // The label test applies only when the lexicon holds an instance named "X"; otherwise
            // any label is accepted.
            if (lexicon.getInstance("X") != null && !x.getLabel().equals("X"))
                return false;
            Vector<DependencyNode> v2 = x.getDependents(19);
            int s2 = v2.size();
            if (s2 == 0)
                return false;
            Vector<DependencyNode> v3 = x.getDependents(29);
            int s3 = v3.size();
            if (s3 == 0)
                return false;
            i = 0;
            // Tries each Y candidate against each Z candidate and stops at the first acceptable
            // pair; for example, with relation-19 dependents [a, b] and relation-29 dependents
            // [c], if a fails matchLHS_X_1 then b is tried with c.
            while (!found && i < s2) {
                DependencyNode n2 = v2.elementAt(i++);
                if (matchLHS_X_1(n2))
                    for (j = 0; !found && j < s3; j++) {
                        DependencyNode n3 = v3.elementAt(j);
                        // Short-circuit evaluation means matchLHS_X_0 runs only for distinct nodes
                        // where arePositionedSiblings is false, so zNode holds the Z of the pair
                        // that ends the search.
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
            // Cleared first so a rejected candidate cannot leave an earlier match in the field.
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
            zNode = null;
            if (z == null)
                return false;
            if (lexicon.getInstance("Z") != null && !z.getLabel().equals("Z"))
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
            // Rejects pairs that sit on opposite sides of X, one preposed and the other postposed;
            // any other combination passes.
            if ((yNode.isPreposed() && zNode.isPostposed()) ||
                (yNode.isPostposed() && zNode.isPreposed()))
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

            // The feature is added before the ordering, so if setVirtualOrdering throws, Z keeps
            // the feature while the method returns null.
            zNode.addFunctionalFeature(73,
                363, "insert_previous_colon", -1, true);
            x.setVirtualOrdering(yNode, zNode, env);
            newRHSvars.removeAllElements();
            // Returns the same node it was given, changed in place.
            return x;
        }
        catch (Exception e) {
            errorMsg = e.toString(); return null;
        }
    }
    
}
