/*
 * Turns DEFINITION --II--> X1 into DEFINITION --completive1--> OF1 --prepositional--> X1, moving
 * the dependent under a newly made OF1 node. matchLHS_X_1 checks the DEFINITION root and searches
 * its relation-1 dependents with matchLHS_X_0, which checks only the X1 label and no features.
 * Both matchers store their node in a field, and applyRHSPattern rewires the tree through those
 * fields, so it relies on the match that just succeeded.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_8 extends GovPatternRule {
    public int getMinimumDaughters() {
        // One daughter minimum, the least a root needs to hold the II dependent;
        // satisfyPreconditions and matchLHS_X_1 repeat it.
        return 1;
    }

    public GovPatternRule_8(Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(environment, lexicon, labelMgr);
        this.reapplicable = false;
    }

    public GovPatternRule_8() {
        this(null, null, null);
    }

    /**
     * Filled by the matchers on success and set to null at the start of each attempt.
     */
    private DependencyNode x1Node;
    private DependencyNode definitionNode;

    public boolean isReapplicable() {
        return false;
    }

    public boolean setLHSPattern() {
        // <LEFTHAND SIDE
        try {
            //<PATTERN>
            DependencyNode n1 = new DependencyNode(lkbLabelMgr, "X1");
            DependencyNode n2 = new DependencyNode(lkbLabelMgr, "DEFINITION");
            n2.addDependent("II", 1, n1);
            lhs_pattern = n2;
            //</PATTERN>

        } catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
        return true;
    }

    public boolean setRHSPattern() {
        try {
            //<NEWPATTERN>
            DependencyNode n1 = new DependencyNode(lkbLabelMgr, "OF1");
            DependencyNode n2 = new DependencyNode(lkbLabelMgr, "X1");
            DependencyNode n3 = new DependencyNode(lkbLabelMgr, "DEFINITION");
            n3.addDependent("completive1", 19, n1);
            n1.addDependent("prepositional", 35, n2);

            rhs_pattern = n3;
            //</NEWPATTERN>

        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
        return true;
    }


    /**
     * Accepts any non-null node with at least one daughter, since satisfyLHSRootCategory returns
     * true here.
     */
    public boolean satisfyPreconditions(DependencyNode dnode) {

        if ((dnode == null) ||
                (dnode.getDaughterCount() < 1) ||
                (!satisfyLHSRootCategory(dnode))
           )
            return false;
        else
            return true;
    }

    public boolean satisfyLHSRootCategory(DependencyNode rnode) {

        // rnode null? call a routine to create a new
        // root node for the lhs pattern?
        return true;

    }

    public boolean matchLHSPattern(DependencyNode inode) {
        // root node of LHS pattern satisfy the part ?
        try {
            // The root matcher is matchLHS_X_1 in this rule; matchLHS_X_0 handles the dependent.
            if ((!matchLHS_X_1(inode))

               ) {
                return false;
            }
            return true;
        } catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
    }

    /*
    <NODE>
    <NODETYPE> DEFINITION
    <DEPENDENT II>
    <NODE>
    <NODETYPE> X1
    <CONSTRAINT>
    </NODE>
    </NODE>
    */
    public boolean matchLHS_X_1(DependencyNode inode) {
        try {
            definitionNode = null;
            if (inode == null) return false;
            if (inode.getDaughterCount() < 1) return false;
            // The DEFINITION label is enforced only when the lexicon defines it.
            if ((lexicon.getInstance("DEFINITION") != null) &&
                    (!inode.getLabel().equals("DEFINITION"))
               )
                return false;
            Hashtable<Object,Object> ht = new Hashtable<Object,Object>();
            // Searches only relation 1, the number paired with II in setLHSPattern.
            Vector dependents = inode.getDependents(1);
            int sz = dependents.size();
            boolean p = false;
            int i = 0;
            DependencyNode dnode;
            // Stops at the first dependent matchLHS_X_0 accepts; if none does, definitionNode
            // stays null and the match fails.
            while (!p && (i < sz)) {
                dnode = (DependencyNode) dependents.elementAt(i++);
                if ((ht.get(dnode) == null) &&
                        matchLHS_X_0(dnode)) {
                    ht.put(dnode, dnode);
                    p = true;
                }
            }
            ht.clear();
            if (!p) return p;
            definitionNode = inode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean matchLHS_X_0(DependencyNode inode) {
        try {
            x1Node = null;
            if (inode == null) return false;
            // Example: with an X1 lexicon entry, a dependent labelled anything else is rejected;
            // without one, every non-null dependent passes.
            if ((lexicon.getInstance("X1") != null) &&
                    (!inode.getLabel().equals("X1"))
               )
                return false;
            x1Node = inode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public DependencyNode applyRHSPattern(DependencyNode root) {
        try {
            DependencyNode p1 = new DependencyNode(lkbLabelMgr, "OF1");
            // The root object itself is returned, now holding the new OF1 subtree.
            DependencyNode returnRoot = definitionNode;
            ///modify the root
            definitionNode.removeDependent(x1Node);
            p1.addDependent("prepositional", 35, x1Node);
            definitionNode.addDependent("completive1", 19, p1);
            ///finalize the transformations
            lkbLabelMgr.addDefaults(lexicon, p1, false);

            ///fill in new variable settings
            newRHSvars.removeAllElements();
            // After addDefaults fills p1 from the lexicon, it becomes the only entry of
            // newRHSvars.
            newRHSvars.addElement(p1);

            ///return the modified sub-tree
            return returnRoot;

        } catch (Exception e) {
            // A null definitionNode or x1Node, left when no match succeeded, fails here and yields
            // null.
            errorMsg = e.toString();
            return null;
        }
    }
}
