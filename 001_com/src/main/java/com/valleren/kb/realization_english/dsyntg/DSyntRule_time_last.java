/*
 * Rewrites the tree around a verb whose feature 17 is last, last1 or last2 and that has no
 * feature-18 II mark. When that verb's first actant (relation I, index 0) carries (16,135,+), the
 * actant is moved to relation II and a new third-person singular pronoun node takes its place as
 * I. matchLHS_X_1 checks the head and calls matchLHS_X_0 on each first-actant daughter, leaving
 * the matched pair in the head and dependent fields. applyRHSPattern then edits the tree through
 * those fields alone. The two pattern builders describe the same before and after shapes.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_time_last extends DSyntRule {

    /**
     * Head matched by matchLHS_X_1. It is cleared to null at the start of every head match and set
     * only when the whole match succeeds, so a failed match leaves it null.
     */
    private DependencyNode head;
    /**
     * First-actant daughter accepted by matchLHS_X_0. applyRHSPattern moves this node, so it must
     * come from the same successful match as head.
     */
    private DependencyNode dependent;

    public boolean isReapplicable() {
        return(false) ;
    }

    /**
     * Any exception that reaches this level becomes a false result, and its text is kept in
     * errorMsg.
     */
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
     * Tests one candidate daughter. It clears dependent first, so after a call dependent holds the
     * node only if that node passed. An exception leaves status_ at 0 and gives false.
     */
    public boolean matchLHS_X_0(DependencyNode nodeToMatch) {
        int status_ = 0 ;
        this.dependent = null ;
        try {
            if (nodeToMatch != null) {
            // The label is compared only when the lexicon returns an instance for the literal name
            // Y. Otherwise any label passes and only the feature test decides.
            if (this.lexicon.getInstance("Y") != null) {
            if (!nodeToMatch.getLabel().equals("Y")) {
                return(false) ;
            }
            }
            // FunctionalFeature (16,135,+)
            if (!nodeToMatch.hasFunctionalFeature(16,135,"+",-1,true)) {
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

    public DSyntRule_time_last() {
        this(null, null, null);
    }

    /**
     * Result shape: X keeps Y as II (index 1) and gains Z as I (index 0). Z carries the same three
     * pronoun features that applyRHSPattern puts on the node it creates. On an exception the
     * pattern is cleared and false is returned.
     */
    public boolean setRHSPattern() {
        try {
            DependencyNode n0_ = new DependencyNode(this.lkbLabelMgr,"Z") ;
                    n0_.addFunctionalFeature(17,-1,"<PRONOUN>",-1,true) ;
                    n0_.addFunctionalFeature(62,315,"sg",-1,true) ;
                    n0_.addFunctionalFeature(63,320,"3rd",-1,true) ;
            DependencyNode n1_ = new DependencyNode(this.lkbLabelMgr,"Y") ;
            DependencyNode n2_ = new DependencyNode(this.lkbLabelMgr,"X") ;

            // create tree
            n2_.addDependent("I",0,n0_) ;
            n2_.addDependent("II",1,n1_) ;

            this.rhs_pattern = n2_;
            return (true);
        }
        catch (Exception e) {
            rhs_pattern = null;
            return(false);
        }
    }

    /**
     * Input shape checked by the two matchers. The percent-separated set last%last1%last2 is
     * tested by matchLHS_X_1 as three alternatives. The false flag on the feature-18 II entry
     * corresponds to the matcher rejecting heads that have it.
     */
    public boolean setLHSPattern() {
        try {
            DependencyNode n0_ = new DependencyNode(this.lkbLabelMgr,"Y") ;
               n0_.addFunctionalFeature(16,135,"+",-1,true) ;

            // create functional features
            DependencyNode n1_ = new DependencyNode(this.lkbLabelMgr,"X") ;
                n1_.addFunctionalFeature(17,-1,"{last%last1%last2}",-1,true) ;
                    n1_.addFunctionalFeature(18,-1,"II",-1,false) ;
                    n1_.addFunctionalFeature(37,226,"verb",-1,true) ;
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

    public DSyntRule_time_last(Environment env, Lexicon lex, LKBLabelMgr lkbLabelMgr) {
        super(env, lex, lkbLabelMgr);
        this.reapplicable = false;
    }

    /**
     * Quick filter: a null node, a node without daughters, or a node outside the verb category
     * fails before labels or dependents are examined.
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
            // A head with no daughters cannot supply the first actant the search below needs.
            if (nodeToMatch.getDaughterCount() < 1)
                return(false) ;
            if (this.lexicon.getInstance("X") != null) {
            if (!nodeToMatch.getLabel().equals("X")) {
                return(false) ;
            }
            }
            // FunctionalFeature (17,-1,{last%last1%last2})
            if (!(nodeToMatch.hasFunctionalFeature(17,-1,"last",-1,true) ||
                nodeToMatch.hasFunctionalFeature(17,-1,"last1",-1,true) ||
                nodeToMatch.hasFunctionalFeature(17,-1,"last2",-1,true))) {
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
            // Only daughters under index 0 are candidates. The loop stops at the first one
            // accepted, so if two actants qualify, the earlier one in the vector becomes
            // dependent.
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

    public boolean satisfyLHSRootCategory(DependencyNode node) {
        if (!node.hasFunctionalFeature(87,413,-1,true) &&
                !node.hasFunctionalFeature(37,226,-1,true)) {
                return(false);
        }
        else
            return(true) ;
    }

    public DependencyNode applyRHSPattern(DependencyNode node) {
        try {
            DependencyNode returnNode = this.head;
            DependencyNode createdid_pronoun2 = new DependencyNode(this.lkbLabelMgr,"<PRONOUN>");
               createdid_pronoun2.addFunctionalFeature(17,-1,"<PRONOUN>",-1,true) ;
               createdid_pronoun2.addFunctionalFeature(62,315,"sg",-1,true) ;
               createdid_pronoun2.addFunctionalFeature(63,320,"3rd",-1,true) ;

            // remove dependent
            this.head.removeDependent(this.dependent);
            // add dependent
            this.head.addDependent("I",0,createdid_pronoun2);
            // add dependent
            this.head.addDependent("II",1,this.dependent);
               // Defaults are filled on the new pronoun after it is in the tree. newRHSvars is
               // emptied and then lists only this created node.
               this.lkbLabelMgr.addDefaults(this.lexicon, createdid_pronoun2, false) ;
               this.newRHSvars.removeAllElements() ;
               this.newRHSvars.addElement(createdid_pronoun2) ;
            return(returnNode);
        }
        catch (Exception e) {
            this.errorMsg = e.toString();
            return(null);
        }
    }

}
