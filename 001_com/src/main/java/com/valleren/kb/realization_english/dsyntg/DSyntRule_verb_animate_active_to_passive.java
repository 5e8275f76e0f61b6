/*
 * Marks a verb as passive. The verb must have (13,128,+), the verb category, (57,296,ind) and
 * (88,416,act). Its first actant (relation I, index 0) must have (12,126,-), must not be a proper
 * noun, and must be neither masc nor fem. When these hold, the verb gets (88,417,pass) added, and
 * the tree shape is unchanged. matchLHS_X_1 checks the head and calls matchLHS_X_0 on each
 * first-actant daughter, storing the matched pair in head and dependent. applyRHSPattern then
 * changes only head.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_verb_animate_active_to_passive extends DSyntRule {

    /**
     * Verb from the last successful match. It is null after a failed one, and applyRHSPattern adds
     * the passive feature to it.
     */
    private DependencyNode head;
    /**
     * First-actant daughter accepted by matchLHS_X_0. It must be found for a match but is not
     * changed.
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
     * Clears dependent before the tests, so it names the node only when this candidate passes. An
     * exception yields false.
     */
    public boolean matchLHS_X_0(DependencyNode nodeToMatch) {
        int status_ = 0 ;
        this.dependent = null ;
        try {
            if (nodeToMatch != null) {
            // The label is compared only when the lexicon has an instance named Y.
            if (this.lexicon.getInstance("Y") != null) {
            if (!nodeToMatch.getLabel().equals("Y")) {
                return(false) ;
            }
            }
            // FunctionalFeature (12,126,-)
            if (!nodeToMatch.hasFunctionalFeature(12,126,"-",-1,true)) {
                return(false);
            }
            // FunctionalFeature (37,221,proper_noun)!
            if (nodeToMatch.hasFunctionalFeature(37,221,"proper_noun",-1,true)) {
                return(false);
            }
            // FunctionalFeature (46,-1,{masc%fem})!
            if (nodeToMatch.hasFunctionalFeature(46,259,"masc",-1,true) ||
                nodeToMatch.hasFunctionalFeature(46,260,"fem",-1,true)) {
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

    public DSyntRule_verb_animate_active_to_passive() {
        this(null, null, null);
    }

    /**
     * Result shape: X carries (88,417,pass) and keeps Y as first actant under I, index 0.
     */
    public boolean setRHSPattern() {
        try {
            DependencyNode n0_ = new DependencyNode(this.lkbLabelMgr,"Y") ;

            // create functional features
            DependencyNode n1_ = new DependencyNode(this.lkbLabelMgr,"X") ;
                      n1_.addFunctionalFeature(88,417,"pass",-1,true) ;      // create tree
            n1_.addDependent("I",0,n0_) ;

            this.rhs_pattern = n1_;
            return (true);
        }
        catch (Exception e) {
            rhs_pattern = null;
            return(false);
        }
    }

    /**
     * Input shape: the true flag marks required features, and the false flag on proper_noun and on
     * the gender set marks features that must be absent, as matchLHS_X_0 enforces.
     */
    public boolean setLHSPattern() {
        try {
            DependencyNode n0_ = new DependencyNode(this.lkbLabelMgr,"Y") ;
               n0_.addFunctionalFeature(12,126,"-",-1,true) ;
                   n0_.addFunctionalFeature(37,221,"proper_noun",-1,false) ;
                   n0_.addFunctionalFeature(46,-1,"{masc%fem}",-1,false) ;
            // create functional features
            DependencyNode n1_ = new DependencyNode(this.lkbLabelMgr,"X") ;
                n1_.addFunctionalFeature(13,128,"+",-1,true) ;
                    n1_.addFunctionalFeature(37,226,"verb",-1,true) ;
                    n1_.addFunctionalFeature(57,296,"ind",-1,true) ;
                       n1_.addFunctionalFeature(88,416,"act",-1,true)  ;
            // create tree
            n1_.addDependent("I",0,n0_) ;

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

    public DSyntRule_verb_animate_active_to_passive(Environment env, Lexicon lex, LKBLabelMgr lkbLabelMgr) {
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
            // A head without daughters has no first actant to test.
            if (nodeToMatch.getDaughterCount() < 1)
                return(false) ;
            if (this.lexicon.getInstance("X") != null) {
            if (!nodeToMatch.getLabel().equals("X")) {
                return(false) ;
            }
            }
            // FunctionalFeature (13,128,+)
            if (!nodeToMatch.hasFunctionalFeature(13,128,"+",-1,true)) {
                return(false);
            }
            // FunctionalFeature (37,226,verb)
            if (!nodeToMatch.hasFunctionalFeature(87,413,-1,true) &&
                !nodeToMatch.hasFunctionalFeature(37,226,-1,true)) {
                return(false);
            }
            // FunctionalFeature (57,296,ind)
            if (!nodeToMatch.hasFunctionalFeature(57,296,"ind",-1,true)) {
                return(false);
            }
            // FunctionalFeature (88,416,act)
            if (!nodeToMatch.hasFunctionalFeature(88,416,"act",-1,true)) {
                return(false);
            }
            Hashtable hd = new Hashtable();
            // Only daughters under index 0 are tried, and the search stops at the first one
            // accepted.
            Vector dependents = nodeToMatch.getDependents(0);
            int count = dependents.size();
            boolean flg = false ;
            int i = 0 ;

            // look for a first-actant dependent that matches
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
     * Uses head from the preceding match and ignores its argument. With no match, head is null,
     * the exception is caught and null is returned. Example: an indicative active verb with a
     * qualifying first actant gets pass added under feature 88. Nothing is created, so newRHSvars
     * is only emptied.
     */
    public DependencyNode applyRHSPattern(DependencyNode node) {
        try {
            DependencyNode returnNode = this.head;
            // add functional feature
            this.head.addFunctionalFeature(88,417,"pass",-1,true);
               this.newRHSvars.removeAllElements() ;
            return(returnNode);
        }
        catch (Exception e) {
            this.errorMsg = e.toString();
            return(null);
        }
    }

}
