/*
 * Adds a new node labelled NULL under a dependent of a subordinating conjunction. The root must
 * have feature 37/225 "subordinating_conj". Its relation-1 daughter must carry 87/413 or 37/226
 * and must lack feature 18 "I". That daughter then receives, on relation 0, a new node with 37/208
 * "fictitious" and 60/310 "-". satisfyPreconditions screens the root, and matchLHSPattern runs
 * matchLHS_X_1, which passes each relation-1 daughter to matchLHS_X_0 until one is accepted. The
 * matchers record conjNode and dependentNode, and applyRHSPattern builds the new node on
 * dependentNode and reports it through newRHSvars.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_subordinative_V_nopred extends DSyntRule {
   /**
    * Root found by matchLHS_X_1; it is set to null on entry and assigned only when a suitable
    * daughter was found.
    */
   private DependencyNode conjNode;
    /**
     * The relation-1 daughter accepted by matchLHS_X_0; applyRHSPattern attaches the new node to
     * it.
     */
    private DependencyNode dependentNode;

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
            dependentNode = null;
            if (tnode == null) return false;
            // match lexical constraints
            if (lexicon.getInstance("Y") != null) {
                if (!tnode.getLabel().equals("Y"))
                    return false;
            } // end of if
            // A Y whose feature 18 has the value "I" blocks the rule; setLHSPattern lists this
            // constraint with false, the negated form.
            if (tnode.hasFunctionalFeature(18,-1,"I",-1,true))
                return false;
            // Either feature pair is enough, so 87/413 alone passes even though the pattern lists
            // only 37/226 "verb".
            if ((!tnode.hasFunctionalFeature(87,413,-1,true)) && (!tnode.hasFunctionalFeature(37,226,-1,true)))
                return false;
            
            // Record the node...
            dependentNode = tnode;
            return true;
        }
        catch (Exception e)
        {
            // Any exception counts as no match, and dependentNode stays null.
            return false;
        }
    }

    /*
    *   Rule attributes() 
    */
    public DSyntRule_subordinative_V_nopred() {
        // Builds the rule with no environment, lexicon or label manager.
        this(null, null, null);
    }

    /*
    *   Rule RHS pattern() 
    */
    public boolean setRHSPattern() {
        try {
            DependencyNode r_NULL;
            DependencyNode r_Y;
            DependencyNode r_X;

            r_NULL = new DependencyNode(lkbLabelMgr, "NULL");
            r_NULL.addFunctionalFeature(37, 208, "fictitious", -1, true);
            r_NULL.addFunctionalFeature(60, 310, "-", -1, true);
            r_Y = new DependencyNode(lkbLabelMgr, "Y");
            r_X = new DependencyNode(lkbLabelMgr, "X");
            r_X.addDependent("II", 1, r_Y);
            r_Y.addDependent("I", 0, r_NULL);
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
            l_Y.addFunctionalFeature(18, -1, "I", -1, false);
            l_Y.addFunctionalFeature(37, 226, "verb", -1, true);
            l_X = new DependencyNode(lkbLabelMgr, "X");
            l_X.addFunctionalFeature(37, 225, "subordinating_conj", -1, true);
            l_X.addDependent("II", 1, l_Y);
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
        // One, for the single II dependent the pattern needs.
        return 1;
    }

    /*
    *   Rule attributes() 
    */
    public DSyntRule_subordinative_V_nopred(Environment env, Lexicon lexicon, LKBLabelMgr labels) {
        super(env, lexicon, labels);
        this.reapplicable = false;
    }

    /*
    *   Rule satisfy conditions() 
    */
    public boolean satisfyPreconditions(DependencyNode tnode) {
        // A conjunction with no daughters has no dependent Y, so it is rejected before matching.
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
            conjNode = null;
            if (tnode == null) return false;
            if (tnode.getDaughterCount() < 1) 
                return false;
            // match lexical constraints
            if (lexicon.getInstance("X") != null) {
                if (!tnode.getLabel().equals("X"))
                    return false;
            } // end of if
            // This checks the value string "subordinating_conj", while satisfyLHSRootCategory
            // checks the same id pair without it.
            if (!tnode.hasFunctionalFeature(37,225,"subordinating_conj",-1,true))
                return false;
            
            // conflictSet is local, gets an entry only on a match, and is cleared before
            // returning.
            Hashtable<Object,Object> conflictSet = new Hashtable<Object,Object>();
            int match = 0; 
            Vector<DependencyNode> daughters = tnode.getDependents(1);
            int numDaughters = daughters.size();
            // With relation-1 daughters [A, B], where A has feature 18 "I" and B is a verb without
            // it, A is rejected and B becomes dependentNode.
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
            conjNode = tnode;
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
        if (!tnode.hasFunctionalFeature(37,225,-1,true))
            return false;
        return true;
    }

    /**
     * Builds a fresh NULL node on every application rather than reusing the node from
     * setRHSPattern.
     */
    public DependencyNode applyRHSPattern(DependencyNode topNode) {
        
        try {
            DependencyNode r_NULL; 
            r_NULL = new DependencyNode(lkbLabelMgr, "NULL");

            DependencyNode node;
            //EXISTING NODE GOING TO BE ROOT
            node = conjNode;

            //MODIFY NODE(s)
            r_NULL.addFunctionalFeature(37, 208, "fictitious", -1, true);
            r_NULL.addFunctionalFeature(60, 310, "-", -1, true);
            // The node is attached to the dependent recorded by matchLHS_X_0, not to conjNode;
            // without a prior match dependentNode is null, errorMsg is set and null is returned.
            dependentNode.addDependent("I", 0, r_NULL);
            // lkbLabelMgr fills in defaults for the new node after its explicit features have been
            // set and it has been attached.
            lkbLabelMgr.addDefaults(lexicon,r_NULL,false);
        
            // The list is cleared and then given the one node this application created; the other
            // rules here leave it empty.
            this.newRHSvars.removeAllElements();
            this.newRHSvars.addElement(r_NULL);
            // The conjunction is returned and stays the root of the rewritten subtree.
            return node;
        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }
}
