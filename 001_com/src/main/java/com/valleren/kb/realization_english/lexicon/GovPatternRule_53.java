/*
 * Adds the def feature value to one node in place: a node carrying the verb and indef values,
 * labelled WEST2 whenever the lexicon has that entry. matchLHS_X_0 keeps the accepted node in
 * matched, and applyRHSPattern changes that node, so each apply depends on the match just before
 * it. setLHSPattern and setRHSPattern only record the same patterns as trees; matching does not
 * read them.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class GovPatternRule_53 extends GovPatternRule {
    /**
     * No daughters are required because the test concerns only the node's own features.
     */
    public int getMinimumDaughters() {
        return 0;
    }

    public GovPatternRule_53(Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr) {
        super(environment, lexicon, labelMgr);
        this.reapplicable = false;
    }

    public GovPatternRule_53() {
        this(null, null, null);
    }

    /**
     * Set by matchLHS_X_0 on success and cleared at the start of each attempt; applyRHSPattern
     * reads it.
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
            n2.addFunctionalFeature(20, -1, "verb", -1, true);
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
     * Fails on null or a negative daughter count; the root-category check always passes in this
     * rule.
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
    <FEATURE> Part-of-Speech verb
    <FEATURE> Definiteness indef
    <CONSTRAINT>
    </NODE>
    */
    public boolean matchLHS_X_0(DependencyNode inode) {
        try {
            matched = null;
            if (inode == null) return false;
            // The label test applies only if the lexicon defines WEST2; otherwise a node of any
            // label with both feature values matches.
            if ((lexicon.getInstance("WEST2") != null) &&
                    (!inode.getLabel().equals("WEST2")))
                return false;
            // Both feature checks must pass; a node with verb but without indef, for example, is
            // rejected and matched stays null.
            if (!inode.hasFunctionalFeature(20, -1, "verb", -1, true))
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
            // A plain reference to matched, so returning it hands back the node just given def.
            DependencyNode matchedNodeCopy = matched;

            ///add modifications to matched node from RHS pattern
            matched.addFunctionalFeature(31, 171, "def", -1, true);

            ///fill in new variable settings
            newRHSvars.removeAllElements();

            ///return the modified node
            return matchedNodeCopy;
        } catch (Exception e) {
            // A null matched, left by a failed or absent match, ends here with a null result.
            errorMsg = e.toString();
            return null;
        }
    }
}
