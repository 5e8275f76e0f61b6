/*
 * Sets features on the word "some" when it hangs from a predicate. A root with feature 87/413 or
 * 37/226 qualifies when it has a daughter on relation 0 whose feature 17 is "some"; that daughter
 * then gets 62/316 set to "pl" and 63/320 set to "3rd". satisfyPreconditions screens the root, and
 * matchLHSPattern runs matchLHS_X_1, which passes the relation-0 daughters to matchLHS_X_0 until
 * one is accepted. The matchers store the nodes in verbNode and someNode, which applyRHSPattern
 * then uses, so a successful match must come first. The shape of the tree does not change and the
 * predicate stays the root.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_some_predicate extends DSyntRule {
   /**
    * Root found by matchLHS_X_1; it is set to null at the start of every call to that method and
    * assigned only on success.
    */
   private DependencyNode verbNode;
    /**
     * The relation-0 daughter accepted by matchLHS_X_0; this is the node whose features
     * applyRHSPattern changes.
     */
    private DependencyNode someNode;

    public boolean isReapplicable() {
        return false;
    }

    public boolean matchLHSPattern(DependencyNode tnode) {

        try {
            // matchLHS_X_1 catches its own exceptions and returns false, so this handler only sees
            // what escapes it.
            if (matchLHS_X_1(tnode))
                return true;

        } catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }

        return false;
    }


    /**
     * Match conditions for node matching LHS pattern element "Y"
     */
    public boolean matchLHS_X_0(DependencyNode tnode)
    {

        try
        {
            someNode = null;
            if (tnode == null) return false;
            // match lexical constraints
            if (lexicon.getInstance("Y") != null) {
                if (!tnode.getLabel().equals("Y"))
                    return false;
            } // end of if
            // Exact string comparison on feature 17: only the value "some" is accepted.
            if (!tnode.hasFunctionalFeature(17,-1,"some",-1,true))
                return false;
            
            // Record the node...
            someNode = tnode;
            return true;
        }
        catch (Exception e)
        {
            // Any exception counts as no match, and someNode stays null.
            return false;
        }
    }

    /*
    *   Rule attributes() 
    */
    public DSyntRule_some_predicate() {
        // Builds the rule with no environment, lexicon or label manager.
        this(null, null, null);
    }

    /*
    *   Rule RHS pattern() 
    */
    public boolean setRHSPattern() {
        try {
            DependencyNode r_Y;
            DependencyNode r_X;

            r_Y = new DependencyNode(lkbLabelMgr, "Y");
            // On the right side X and Y keep the same link, and Y only gains the two features,
            // matching what applyRHSPattern does.
            r_Y.addFunctionalFeature(62, 316, "pl", -1, true);
            r_Y.addFunctionalFeature(63, 320, "3rd", -1, true);
            r_X = new DependencyNode(lkbLabelMgr, "X");
            r_X.addDependent("I", 0, r_Y);
            rhs_pattern = r_X;
            return true;
        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }

    /*
    *   Rule LHS pattern() 
    */
    public boolean setLHSPattern() {
        try {
            DependencyNode l_Y;
            DependencyNode l_X;

            l_Y = new DependencyNode(lkbLabelMgr, "Y");
            l_Y.addFunctionalFeature(17, -1, "some", -1, true);
            l_X = new DependencyNode(lkbLabelMgr, "X");
            l_X.addFunctionalFeature(37, 226, "verb", -1, true);
            l_X.addDependent("I", 0, l_Y);
            lhs_pattern = l_X;
            return true;
        } catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
    }

    /*
    *   Rule satisfy conditions lhs_min_daughters() 
    */
    public int getMinimumDaughters() {
        return 1;
    }

    /*
    *   Rule attributes() 
    */
    public DSyntRule_some_predicate(Environment env, Lexicon lexicon, LKBLabelMgr labels) {
        super(env, lexicon, labels);
        this.reapplicable = false;
    }

    /*
    *   Rule satisfy conditions() 
    */
    public boolean satisfyPreconditions(DependencyNode tnode) {
        // Nodes with no daughters cannot hold the "some" dependent, so they are dropped before
        // matching.
        if (tnode == null || tnode.getDaughterCount() < 1) return false;
        if (!satisfyLHSRootCategory(tnode)) {
            return false;
        }

        return true; // passed all the tests                                // ok
    }

    /*
    *   Rule match rules() 
    */
    
    /**
     * Match conditions for node matching LHS pattern element "X"
     */
    public boolean matchLHS_X_1(DependencyNode tnode)
    {
        // Pointer to the node. We need it later.
    
        try
        {
            verbNode = null;
            if (tnode == null) return false;
            if (tnode.getDaughterCount() < 1) 
                return false;
            // match lexical constraints
            if (lexicon.getInstance("X") != null) {
                if (!tnode.getLabel().equals("X"))
                    return false;
            } // end of if
            // Either feature pair is enough, the same test as satisfyLHSRootCategory, even though
            // the LHS pattern lists only 37/226 "verb".
            if ((!tnode.hasFunctionalFeature(87,413,-1,true)) && (!tnode.hasFunctionalFeature(37,226,-1,true)))
                return false;
            
            // conflictSet is local, receives a node only when it matches, and is cleared before
            // returning.
            Hashtable<Object,Object> conflictSet = new Hashtable<Object,Object>();
            int match = 0; 
            Vector<DependencyNode> daughters = tnode.getDependents(0);
            int numDaughters = daughters.size();
            // The loop ends at the first accepted daughter: with relation-0 daughters [A, B] both
            // having "some", only A is recorded in someNode.
            for (int ii=0; (match==0)&&(ii<numDaughters); ++ii) {
                DependencyNode node = daughters.elementAt(ii);
                if (conflictSet.get(node) == null) {
                    if (matchLHS_X_0(node)) {
                        match = 1;
                        conflictSet.put(node, node);
                    } // end of if
                } // end of if
            } // end of for
            conflictSet.clear();           
            if (match == 0) return false;
            // Record the node...
            verbNode = tnode;
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /*
    *   Rule satisfy conditions for the root node category () 
    */
    public boolean satisfyLHSRootCategory(DependencyNode tnode)
    {

        // check the category
        if ((!tnode.hasFunctionalFeature(87,413,-1,true)) && (!tnode.hasFunctionalFeature(37,226,-1,true)))
            return false;
        return true;
    }

    

    /**
     * Acts on the nodes recorded by the last match; if none ran, someNode is null, errorMsg is set
     * and null is returned.
     */
    public DependencyNode applyRHSPattern(DependencyNode topNode) {
        
        try {
            DependencyNode node;
            //EXISTING NODE GOING TO BE ROOT
            node = verbNode;

            //MODIFY NODE(s)
            someNode.addFunctionalFeature(62, 316, "pl", -1, true);
            someNode.addFunctionalFeature(63, 320, "3rd", -1, true);
        
            // Cleared because this rule creates no new nodes.
            this.newRHSvars.removeAllElements();
            return node;
        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }

    
}
