package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

/**
 * Places Z after Y when X carries feature 87/413 or 37/226 and has a dependent Y under relation 19
 * and a distinct dependent Z under relation 30. Unlike rule 105, Z gets no added feature.
 */
public class SSyntRule_106 extends SSyntRule
{
    private DependencyNode xNode = null;       // Variable declarations
    private DependencyNode yNode = null;       //   for LHS instance
    private DependencyNode zNode = null;       //   variables

    // Constructor

    public SSyntRule_106()
    {
        this(null, null, null);
    }

    // Constructor

    public SSyntRule_106(Environment e, Lexicon l, LKBLabelMgr lm)
    {
        super(e, l, lm);
        // Keep this in step with isReapplicable, which also returns false.
        reapplicable = false;        // Rule may not be reapplied to the
                                     //   resulting representation
    }

    // LHS root node label
    public boolean satisfyLHSRootCategory(DependencyNode x)
    {
        // The root passes if it carries either of the two features. The LHS pattern itself lists
        // only the 37/226 "verb" feature.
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
            DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode xNode = new DependencyNode(lkbLabelMgr, "X");
            xNode.addFunctionalFeature(37,
               226, "verb", -1, true);
            // Relation codes 19 and 30 are the ones matchLHS_X_2 looks up, so change them
            // together.
            xNode.addDependent("completive1", 19, yNode);
            xNode.addDependent("extrapositive", 30, zNode);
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
            // Cleared first so that a failed match never leaves behind the root of an earlier
            // match.
            xNode = null;
            if (x == null)
                return false;
            if (x.getDaughterCount() < 2)
                return false;
            // The label is compared only when the lexicon holds an instance named "X".
            if (lexicon.getInstance("X") != null && !x.getLabel().equals("X"))
                return false;
            // Repeats the root category test, so this matcher also rejects a root that was never
            // passed through satisfyPreconditions.
            if (!x.hasFunctionalFeature(87,
                413, -1, true) && !x.hasFunctionalFeature(37, 226, -1, true))
               return false;
            Vector<DependencyNode> v2 = x.getDependents(19);
            int s2 = v2.size();
            if (s2 == 0)
                return false;
            Vector<DependencyNode> v3 = x.getDependents(30);
            int s3 = v3.size();
            if (s3 == 0)
                return false;
            i = 0;
            // The first valid Y/Z pair stops both loops, leaving yNode and zNode set to that pair.
            while (!found && i < s2) {
                DependencyNode n2 = v2.elementAt(i++);
                if (matchLHS_X_1(n2))
                    for (j = 0; !found && j < s3; j++) {
                        DependencyNode n3 = v3.elementAt(j);
                        // The same node cannot be both Y and Z, and a pair already positioned as
                        // siblings is skipped.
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
            // Reset before checking so that a rejected candidate leaves yNode null.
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
            // Rejects Y and Z when they lie on opposite sides of X.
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

            // Depends on yNode and zNode from the last successful matchLHSPattern on this root.
            // Any exception sets errorMsg and returns null.
            // Places Y before Z, as the "<" relation in the RHS pattern states.
            x.setVirtualOrdering(yNode, zNode, env);
            newRHSvars.removeAllElements();
            return x;
        }
        catch (Exception e) {
            errorMsg = e.toString(); return null;
        }
    }
}
