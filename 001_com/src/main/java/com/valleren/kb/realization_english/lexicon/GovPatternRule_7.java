/*
 * Moves the II dependent of a COPY node under a new OF1 node: COPY --II--> X2 becomes COPY
 * --completive1--> OF1 --prepositional--> X2. Here matchLHS_X_1 tests the root and matchLHS_X_0
 * the dependent, and the dependent needs no feature at all, only the X2 label when the lexicon
 * defines it. The matchers fill copyNode and x2Node, which applyRHSPattern then rewires, so a
 * successful match must come first.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_7 extends GovPatternRule {
    public int getMinimumDaughters() {
        // At least one daughter, so the root can hold the II dependent; the same bound appears in
        // satisfyPreconditions and matchLHS_X_1.
        return 1;
    }

    public GovPatternRule_7(Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(environment, lexicon, labelMgr);
        this.reapplicable = false;
    }

    public GovPatternRule_7() {
        this(null, null, null);
    }

    /**
     * Dependent and root from the latest match; each matcher clears its own field before testing.
     */
    private DependencyNode x2Node;
    private DependencyNode copyNode;

    public boolean isReapplicable() {
        return false;
    }

    public boolean setLHSPattern() {
        // <LEFTHAND SIDE
        try {
            //<PATTERN>
            DependencyNode n1 = new DependencyNode(lkbLabelMgr, "X2");
            DependencyNode n2 = new DependencyNode(lkbLabelMgr, "COPY");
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
            DependencyNode n2 = new DependencyNode(lkbLabelMgr, "X2");
            DependencyNode n3 = new DependencyNode(lkbLabelMgr, "COPY");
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
            // Entry goes through matchLHS_X_1 because that method handles the COPY root.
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
    <NODETYPE> COPY
    <DEPENDENT II>
    <NODE>
    <NODETYPE> X2
    <CONSTRAINT>
    </NODE>
    </NODE>
    */
    public boolean matchLHS_X_1(DependencyNode inode) {
        try {
            copyNode = null;
            if (inode == null) return false;
            if (inode.getDaughterCount() < 1) return false;
            // With no COPY entry in the lexicon the label is not checked, so any root with one or
            // more relation-1 dependents can match.
            if ((lexicon.getInstance("COPY") != null) &&
                    (!inode.getLabel().equals("COPY"))
               )
                return false;
            Hashtable<Object,Object> ht = new Hashtable<Object,Object>();
            // Only relation-1 dependents are searched, the number setLHSPattern uses for II.
            Vector dependents = inode.getDependents(1);
            int sz = dependents.size();
            boolean p = false;
            int i = 0;
            DependencyNode dnode;
            // The first dependent passing matchLHS_X_0 ends the search; x2Node then holds that
            // node.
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
            copyNode = inode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean matchLHS_X_0(DependencyNode inode) {
        try {
            x2Node = null;
            if (inode == null) return false;
            // No feature test follows, so when the lexicon lacks an X2 entry every non-null node
            // is accepted.
            if ((lexicon.getInstance("X2") != null) &&
                    (!inode.getLabel().equals("X2"))
               )
                return false;
            x2Node = inode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public DependencyNode applyRHSPattern(DependencyNode root) {
        try {
            DependencyNode p1 = new DependencyNode(lkbLabelMgr, "OF1");
            DependencyNode returnRoot = copyNode;
            ///modify the root
            copyNode.removeDependent(x2Node);
            p1.addDependent("prepositional", 35, x2Node);
            copyNode.addDependent("completive1", 19, p1);
            ///finalize the transformations
            lkbLabelMgr.addDefaults(lexicon, p1, false);

            ///fill in new variable settings
            newRHSvars.removeAllElements();
            // p1 goes to the caller as the rule's single new variable, after addDefaults has
            // filled it from the lexicon.
            newRHSvars.addElement(p1);

            ///return the modified sub-tree
            return returnRoot;

        } catch (Exception e) {
            // Reached when copyNode or x2Node is null, e.g. when applyRHSPattern runs without a
            // successful match.
            errorMsg = e.toString();
            return null;
        }
    }
}
