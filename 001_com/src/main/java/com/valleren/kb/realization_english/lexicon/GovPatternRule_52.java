/*
 * Adds the def feature value to one node in place: a node carrying the preposition and indef
 * values, labelled WEST2 whenever the lexicon has that entry. matchLHS_X_0 stores the accepted
 * node in matched, and applyRHSPattern edits that stored node, so a successful match must come
 * before each apply. The matcher repeats the pattern checks itself rather than reading
 * lhs_pattern.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class GovPatternRule_52 extends GovPatternRule {
    /**
     * Zero daughters are needed because only the node's own features are tested;
     * satisfyPreconditions uses the same bound.
     */
    public int getMinimumDaughters() {
        return 0;
    }

    public GovPatternRule_52(Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(environment, lexicon, labelMgr);
        this.reapplicable = false;
    }

    public GovPatternRule_52() {
        this(null, null, null);
    }

    /**
     * Node accepted by the last matchLHS_X_0 call, or null after a failed one; applyRHSPattern
     * edits it.
     */
    private DependencyNode matched;

    public boolean isReapplicable() {
        return false;
    }

    public boolean setLHSPattern() {
        // <LEFTHAND SIDE
        try {
            //<PATTERN>
            DependencyNode n2 = new DependencyNode(lkbLabelMgr, "WEST2");
            n2.addFunctionalFeature(20, -1, "preposition", -1, true);
            n2.addFunctionalFeature(31, 174, "indef", -1, true);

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
            DependencyNode n1 = new DependencyNode(lkbLabelMgr, "WEST2");
            n1.addFunctionalFeature(31, 171, "def", -1, true);

            rhs_pattern = n1;
            //</NEWPATTERN>

        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
        return true;
    }


    /**
     * Rejects null or a negative daughter count, then defers to satisfyLHSRootCategory, which
     * accepts every node here.
     */
    public boolean satisfyPreconditions(DependencyNode dnode) {

        if ((dnode == null) ||
                (dnode.getDaughterCount() < 0) ||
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
    <NODETYPE> WEST2
    <FEATURE> Part-of-Speech preposition
    <FEATURE> Definiteness indef
    <CONSTRAINT>
    </NODE>
    */
    public boolean matchLHS_X_0(DependencyNode inode) {
        try {
            // Reset first so a failed match cannot leave an earlier node behind for
            // applyRHSPattern.
            matched = null;
            if (inode == null) return false;
            // The label is checked only when the lexicon has a WEST2 entry; when getInstance
            // returns null, any label passes and the two features alone decide.
            if ((lexicon.getInstance("WEST2") != null) &&
                    (!inode.getLabel().equals("WEST2")))
                return false;
            if (!inode.hasFunctionalFeature(20, -1, "preposition", -1, true))
                return false;
            if (!inode.hasFunctionalFeature(31, 174, "indef", -1, true))
                return false;
            matched = inode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public DependencyNode applyRHSPattern(DependencyNode root) {
        try {
            // This is the same node, not a copy, so the caller gets back the node that receives
            // def below.
            DependencyNode matchedNodeCopy = matched;

            ///add modifications to matched node from RHS pattern
            matched.addFunctionalFeature(31, 171, "def", -1, true);

            ///fill in new variable settings
            newRHSvars.removeAllElements();

            ///return the modified node
            return matchedNodeCopy;
        } catch (Exception e) {
            // Reached when matched is null because no match succeeded, for example; the rule then
            // returns null.
            errorMsg = e.toString();
            return null;
        }
    }
}
