/*
 * Moves an attribute daughter of a verb into the second-actant slot. The verb must be marked
 * (1,94,+), lack the feature-18 II mark, and have an ATTR daughter (index 6) in the verb or noun
 * category. That daughter is removed from ATTR and re-attached under II (index 1). matchLHS_X_1
 * tests the head and tries matchLHS_X_0 on each ATTR daughter, leaving the matched pair in head
 * and dependent. applyRHSPattern performs the move through those fields. The pattern builders
 * describe the same before and after trees.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_transitive_ATTR_II extends DSyntRule {

    /**
     * Verb from the last successful match. It is reset to null at the start of each head match.
     */
    private DependencyNode head;
    /**
     * ATTR daughter accepted by matchLHS_X_0. applyRHSPattern moves it, so it must belong to the
     * same match as head.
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
     * Clears dependent first, so a rejected candidate leaves it null. Exceptions yield false.
     */
    public boolean matchLHS_X_0(DependencyNode nodeToMatch) {
        int status_ = 0 ;
        this.dependent = null ;
        try {
            if (nodeToMatch != null) {
            // The label is compared only when Y is a lexicon instance. Otherwise the feature test
            // alone decides.
            if (this.lexicon.getInstance("Y") != null) {
            if (!nodeToMatch.getLabel().equals("Y")) {
                return(false) ;
            }
            }
            // FunctionalFeature (37,-1,{verb%noun})
            if (!(nodeToMatch.hasFunctionalFeature(87,413,-1,true) ||
                nodeToMatch.hasFunctionalFeature(37,226,-1,true) ||
                nodeToMatch.hasFunctionalFeature(61,312,-1,true) ||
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

    public DSyntRule_transitive_ATTR_II() {
        this(null, null, null);
    }

    /**
     * Result shape: Y sits under X as II, index 1, with no feature changes.
     */
    public boolean setRHSPattern() {
        try {
            DependencyNode n0_ = new DependencyNode(this.lkbLabelMgr,"Y") ;
            DependencyNode n1_ = new DependencyNode(this.lkbLabelMgr,"X") ;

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
     * Input shape: X needs (1,94,+) and the verb category, and the false flag marks the feature-18
     * II value that must be absent. Y hangs from X under ATTR, index 6.
     */
    public boolean setLHSPattern() {
        try {
            DependencyNode n0_ = new DependencyNode(this.lkbLabelMgr,"Y") ;
                n0_.addFunctionalFeature(37,-1,"{verb%noun}",-1,true) ;

            // create functional features
            DependencyNode n1_ = new DependencyNode(this.lkbLabelMgr,"X") ;
                n1_.addFunctionalFeature(1,94,"+",-1,true) ;
                    n1_.addFunctionalFeature(18,-1,"II",-1,false) ;
                    n1_.addFunctionalFeature(37,226,"verb",-1,true) ;
            // create tree
            n1_.addDependent("ATTR",6,n0_) ;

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

    public DSyntRule_transitive_ATTR_II(Environment env, Lexicon lex, LKBLabelMgr lkbLabelMgr) {
        super(env, lex, lkbLabelMgr);
        this.reapplicable = false;
    }

    /**
     * Quick filter: a null node, a childless node, or a non-verb fails before the full match.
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
            // FunctionalFeature (1,94,+)
            if (!nodeToMatch.hasFunctionalFeature(1,94,"+",-1,true)) {
                return(false);
            }
            // FunctionalFeature (18,-1,II)!
            if (nodeToMatch.hasFunctionalFeature(18,-1,"II",-1,true)) {
                return(false);
            }
            // FunctionalFeature (37,226,verb)
            if (!nodeToMatch.hasFunctionalFeature(87,413,-1,true) &&
                !nodeToMatch.hasFunctionalFeature(37,226,-1,true)) {
                return(false);
            }
            Hashtable hd = new Hashtable();
            // Only ATTR daughters (index 6) are candidates. The first one accepted becomes
            // dependent, so if two ATTR daughters qualify, only the earlier one is moved.
            Vector dependents = nodeToMatch.getDependents(6);
            int count = dependents.size();
            boolean flg = false ;
            int i = 0 ;

            // look for an ATTR dependent that matches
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
     * Same verb test as in matchLHS_X_1: either (87,413) or (37,226) passes.
     */
    public boolean satisfyLHSRootCategory(DependencyNode node) {
        if (!node.hasFunctionalFeature(87,413,-1,true) &&
                !node.hasFunctionalFeature(37,226,-1,true)) {
                return(false);
        }
        else
            return(true) ;
    }

    /**
     * Uses head and dependent from the preceding match, not its argument. The daughter is removed
     * first and then added under II, so it ends up attached once. Example: verb X with ATTR
     * daughter Y ends with Y as II. Nothing is created, so newRHSvars is only emptied.
     */
    public DependencyNode applyRHSPattern(DependencyNode node) {
        try {
            DependencyNode returnNode = this.head;
            
            // remove dependent
            this.head.removeDependent(this.dependent);
            // add dependent
            this.head.addDependent("II",1,this.dependent);
               this.newRHSvars.removeAllElements() ;
            return(returnNode);
        }
        catch (Exception e) {
            this.errorMsg = e.toString();
            return(null);
        }
    }

}
