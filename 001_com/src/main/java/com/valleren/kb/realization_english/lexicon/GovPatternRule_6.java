/*
 * Moves a noun dependent of a COMPLAIN node under a new ABOUT1 node: COMPLAIN --II--> X2 becomes
 * COMPLAIN --completive1--> ABOUT1 --prepositional--> X2. matchLHS_X_0 checks the root and calls
 * matchLHS_X_1 on each relation-1 dependent until one passes, recording complainNode and x2Node.
 * applyRHSPattern rebuilds the tree from those two fields, so it must follow a successful match.
 * The new ABOUT1 node gets lexicon defaults and is handed to the caller through newRHSvars.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_6 extends GovPatternRule {
    public int getMinimumDaughters() {
        // One daughter is the least a root can have and still hold the II dependent;
        // satisfyPreconditions and matchLHS_X_0 test the same bound.
        return 1;
    }

    public GovPatternRule_6(Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(environment, lexicon, labelMgr);
        this.reapplicable = false;
    }

    public GovPatternRule_6() {
        this(null, null, null);
    }

    /**
     * Root and dependent from the latest match; each is reset to null at the start of its own
     * matcher.
     */
    private DependencyNode complainNode;
    private DependencyNode x2Node;

    public boolean isReapplicable() {
        return false;
    }

    public boolean setLHSPattern() {
        // <LEFTHAND SIDE
        try {
            //<PATTERN>
            DependencyNode n1 = new DependencyNode(lkbLabelMgr, "COMPLAIN");
            DependencyNode n2 = new DependencyNode(lkbLabelMgr, "X2");
            n2.addFunctionalFeature(37, 212, "noun", -1, true);
            n1.addDependent("II", 1, n2);
            lhs_pattern = n1;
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
            DependencyNode n1 = new DependencyNode(lkbLabelMgr, "COMPLAIN");
            DependencyNode n2 = new DependencyNode(lkbLabelMgr, "X2");
            DependencyNode n3 = new DependencyNode(lkbLabelMgr, "ABOUT1");
            n1.addDependent("completive1", 19, n3);
            n3.addDependent("prepositional", 35, n2);

            rhs_pattern = n1;
            //</NEWPATTERN>

        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
        return true;
    }


    /**
     * Needs a node with at least one daughter; the root-category check accepts any node.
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
            if ((!matchLHS_X_0(inode))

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
    <NODETYPE> COMPLAIN
    <DEPENDENT II>
    <NODE>
    <NODETYPE> X2
    <FEATURE> Part-of-Speech noun
    <CONSTRAINT>
    </NODE>
    </NODE>
    */
    public boolean matchLHS_X_0(DependencyNode inode) {
        try {
            complainNode = null;
            if (inode == null) return false;
            if (inode.getDaughterCount() < 1) return false;
            // The COMPLAIN label is enforced only when the lexicon defines it; otherwise any root
            // with a matching dependent passes.
            if ((lexicon.getInstance("COMPLAIN") != null) &&
                    (!inode.getLabel().equals("COMPLAIN"))
               )
                return false;
            Hashtable<Object,Object> ht = new Hashtable<Object,Object>();
            // Relation 1 is the number setLHSPattern pairs with the name II, so only those
            // dependents are searched.
            Vector dependents = inode.getDependents(1);
            int sz = dependents.size();
            boolean p = false;
            int i = 0;
            DependencyNode dnode;
            // Stops at the first passing dependent, so with two noun dependents, for example, only
            // the first becomes x2Node.
            while (!p && (i < sz)) {
                dnode = (DependencyNode) dependents.elementAt(i++);
                if ((ht.get(dnode) == null) &&
                        matchLHS_X_1(dnode)) {
                    ht.put(dnode, dnode);
                    p = true;
                }
            }
            // ht lives only inside this call and is emptied before return, so nothing carries over
            // to the next match.
            ht.clear();
            if (!p) return p;
            complainNode = inode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean matchLHS_X_1(DependencyNode inode) {
        try {
            x2Node = null;
            if (inode == null) return false;
            if ((lexicon.getInstance("X2") != null) &&
                    (!inode.getLabel().equals("X2"))
               )
                return false;
            // Accepts a node having either the 61/312 or the 37/212 feature pair; only the second
            // appears in setLHSPattern.
            if (!inode.hasFunctionalFeature(61, 312, -1, true))

                if (!inode.hasFunctionalFeature(37, 212, -1, true))

                    return false;
            x2Node = inode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public DependencyNode applyRHSPattern(DependencyNode root) {
        try {
            DependencyNode aboutNode = new DependencyNode(lkbLabelMgr, "ABOUT1");
            DependencyNode returnRoot = complainNode;
            ///modify the root
            complainNode.removeDependent(x2Node);
            complainNode.addDependent("completive1", 19, aboutNode);
            aboutNode.addDependent("prepositional", 35, x2Node);
            ///finalize the transformations
            lkbLabelMgr.addDefaults(lexicon, aboutNode, false);

            ///fill in new variable settings
            newRHSvars.removeAllElements();
            // The caller gets the created ABOUT1 node as the rule's only new variable.
            newRHSvars.addElement(aboutNode);

            ///return the modified sub-tree
            return returnRoot;

        } catch (Exception e) {
            // Thrown, for instance, when complainNode or x2Node is null because no match preceded
            // the call.
            errorMsg = e.toString();
            return null;
        }
    }
}
