/*
 * Adds the value IN1 under feature 17 to a preposition whose feature 17 is to or to1. This happens
 * when the preposition has a second actant (relation II, index 1) marked (16,135,+) that is in the
 * noun category. The tree shape is unchanged. matchLHS_X_1 checks the head and calls matchLHS_X_0
 * on each second-actant daughter, storing the matched pair in head and dependent. applyRHSPattern
 * then works on head alone. The two pattern builders record the same match and result.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_to_in extends DSyntRule {

    /**
     * Preposition from the last successful match, or null after a failed one. applyRHSPattern
     * writes to it.
     */
    private DependencyNode head;
    /**
     * Second-actant daughter accepted by matchLHS_X_0. It must be found for a match, but
     * applyRHSPattern leaves it unchanged.
     */
    private DependencyNode dependent;

    public boolean isReapplicable() {
        return(false) ;
    }

    public boolean matchLHSPattern(DependencyNode rhead) {
        try {
            if (!matchLHS_X_1(rhead))
                return (false) ;
            else
                return (true) ;
        }
        catch (Exception e) {
            this.errorMsg = e.toString() ;
            return false ;
        }
    }

    /**
     * Clears dependent before testing, so it names the node only when this candidate passes.
     * Exceptions yield false.
     */
    public boolean matchLHS_X_0(DependencyNode nodeToMatch) {
        int status_ = 0 ;
        this.dependent = null ;
        try {
            if (nodeToMatch != null) {
            // The label is checked only when the lexicon has an instance named Y. Otherwise any
            // label is allowed.
            if (this.lexicon.getInstance("Y") != null) {
            if (!nodeToMatch.getLabel().equals("Y")) {
                return(false) ;
            }
            }
            // FunctionalFeature (16,135,+)
            if (!nodeToMatch.hasFunctionalFeature(16,135,"+",-1,true)) {
                return(false);
            }
            // Noun test: either (61,312) or (37,212) is enough. The pattern writes this as
            // (37,212,noun).
            if (!(nodeToMatch.hasFunctionalFeature(61,312,-1,true) ||
                nodeToMatch.hasFunctionalFeature(37,212,-1,true))) {
                return(false);
            }
            status_ = 1 ;
            }
            else
                return (false) ;
        }
        catch (Exception e) {
            status_ = 0 ;
        }

        if (status_ == 0)
            return(false);
        else {
            this.dependent = nodeToMatch ;
            return(true);
        }
    }

    public DSyntRule_to_in() {
        this(null, null, null);
    }

    /**
     * Result shape: X gains feature 17 value IN1 and keeps Y under II, index 1.
     */
    public boolean setRHSPattern() {
        try {
            DependencyNode n0_ = new DependencyNode(this.lkbLabelMgr,"Y") ;

            // create functional features
            DependencyNode n1_ = new DependencyNode(this.lkbLabelMgr,"X") ;
                n1_.addFunctionalFeature(17,-1,"IN1",-1,true) ;

            // create tree
            n1_.addDependent("II",1,n0_) ;

            this.rhs_pattern = n1_;
            return (true);
        }
        catch (Exception e) {
            rhs_pattern = null;
            return(false);
        }
    }

    /**
     * Input shape: Y needs (16,135,+) and the noun category. X needs feature 17 in the set to%to1
     * and must be a preposition, with Y under it as II.
     */
    public boolean setLHSPattern() {
        try {
            DependencyNode n0_ = new DependencyNode(this.lkbLabelMgr,"Y") ;
               n0_.addFunctionalFeature(16,135,"+",-1,true) ;
               n0_.addFunctionalFeature(37,212,"noun",-1,true) ;

            // create functional features
            DependencyNode n1_ = new DependencyNode(this.lkbLabelMgr,"X") ;
                n1_.addFunctionalFeature(17,-1,"{to%to1}",-1,true) ;
                    n1_.addFunctionalFeature(37,219,"preposition",-1,true) ;
            // create tree
            n1_.addDependent("II",1,n0_) ;

            this.lhs_pattern = n1_;
            return (true);
        } catch (Exception e) {
            lhs_pattern = null;
            return(false);
        }

    }

    public int getMinimumDaughters() {
        return(1);
    }

    public DSyntRule_to_in(Environment env, Lexicon lex, LKBLabelMgr lkbLabelMgr) {
        super(env, lex, lkbLabelMgr);
        this.reapplicable = false;
    }

    /**
     * Quick filter: a null node, a childless node, or a non-preposition fails before the full
     * match.
     */
    public boolean satisfyPreconditions(DependencyNode node) {
        if (node == null)
            return (false);
        else if (node.getDaughterCount() < 1)
            return (false);
        else if (!satisfyLHSRootCategory(node))
            return (false);
        else
            return (true);
    }

    public boolean matchLHS_X_1(DependencyNode nodeToMatch) {
        int status_ = 0 ;
        this.head = null ;
        try {
            if (nodeToMatch != null) {
            if (nodeToMatch.getDaughterCount() < 1)
                return(false) ;
            if (this.lexicon.getInstance("X") != null) {
            if (!nodeToMatch.getLabel().equals("X")) {
                return(false) ;
            }
            }
            // FunctionalFeature (17,-1,{to%to1})
            if (!(nodeToMatch.hasFunctionalFeature(17,-1,"to",-1,true) ||
                nodeToMatch.hasFunctionalFeature(17,-1,"to1",-1,true))) {
                return(false);
            }
            // FunctionalFeature (37,219,preposition)
            if (!nodeToMatch.hasFunctionalFeature(37,219,"preposition",-1,true)) {
                return(false);
            }
            Hashtable hd = new Hashtable();
            // Only daughters under index 1 are tried, and the first one that passes ends the
            // search.
            Vector dependents = nodeToMatch.getDependents(1);
            int count = dependents.size();
            boolean flg = false ;
            int i = 0 ;

            // look for a second-actant dependent that matches
            while (!flg && (i < count)) {
                DependencyNode ddaughter = (DependencyNode) dependents.elementAt(i++) ;

                if (hd.get(ddaughter) == null) {
                    if (matchLHS_X_0(ddaughter)) {
                        flg = true ;
                        hd.put(ddaughter,ddaughter) ;
                    }
                }
            }
            hd.clear();

            if (!flg)
                return(false) ;
            status_ = 1 ;
            }
            else
                return (false) ;
        }
        catch (Exception e) {
            status_ = 0 ;
        }

        if (status_ == 0)
            return(false);
        else {
            this.head = nodeToMatch ;
            return(true);
        }
    }

    /**
     * Uses the value-less form of the (37,219) check, whereas matchLHS_X_1 also requires the value
     * preposition.
     */
    public boolean satisfyLHSRootCategory(DependencyNode node) {
        if (!node.hasFunctionalFeature(37,219,-1,true)) {
                return(false);
        }
        else
            return(true) ;
    }

    /**
     * Works on the head saved by the preceding match and ignores its argument. With no match, head
     * is null, the exception is caught and null is returned. Example: a to preposition over a
     * marked noun gets IN1 added. No nodes are created, so newRHSvars is only emptied.
     */
    public DependencyNode applyRHSPattern(DependencyNode node) {
        try {
            DependencyNode returnNode = this.head;
            // add functional feature
            this.head.addFunctionalFeature(17,-1,"IN1",-1,true);
               this.newRHSvars.removeAllElements() ;
            return(returnNode);
        }
        catch (Exception e) {
            this.errorMsg = e.toString();
            return(null);
        }
    }

}
