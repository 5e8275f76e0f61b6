/*
 * Turns a question mark dependent of a verb into a feature on that verb. A root with feature
 * 87/413 or 37/226 qualifies when it has a daughter on relation 6 whose feature 17 is the quoted
 * string "?"; the root then gains feature 74/370 "+" and that daughter is detached.
 * satisfyPreconditions screens the candidate root, and matchLHSPattern delegates to matchLHS_X_1,
 * which tests the root and passes each relation-6 daughter to matchLHS_X_0 until one is accepted.
 * The matchers leave their nodes in verbNode and questionNode, and applyRHSPattern reads those
 * fields, so it depends on a successful match on the same instance just before it.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_punct_question extends DSyntRule {
	/**
	 * Root found by matchLHS_X_1; it is set to null at the start of every call to that method, so
	 * it is non-null only after a call that succeeded.
	 */
	private DependencyNode verbNode;
	/**
	 * Daughter found by matchLHS_X_0; because matchLHS_X_1 stops at the first daughter accepted,
	 * after a successful match this holds exactly that daughter.
	 */
	private DependencyNode questionNode;

	public boolean isReapplicable() {
        return false;
    }

	public boolean matchLHSPattern(DependencyNode tnode) {

		// matchLHS_X_1 catches its own exceptions and returns false, so this handler only sees
		// what escapes it.
		try {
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
        // Pointer to the node. We need it later.
    
        try
        {
            questionNode = null;
            // When the lexicon has an instance named Y, the node's label must be exactly "Y";
            // otherwise the label is not checked at all.
            if (tnode == null) return false;
            // match lexical constraints
            if (lexicon.getInstance("Y") != null) {
                if (!tnode.getLabel().equals("Y"))
                    return false;
            } // end of if
            // The value includes the double quotes, the same string setLHSPattern gives element Y.
            if (!tnode.hasFunctionalFeature(17,-1,"\"?\"",-1,true))
                return false;
            
            // Record the node...
            questionNode = tnode;
            return true;
        }
        catch (Exception e)
        {
            // Any exception counts as no match and leaves questionNode null, since it is only
            // assigned just before returning true.
            return false;
        }
    }

    /*
    *   Rule attributes() 
    */
    public DSyntRule_punct_question() {
        // Builds the rule with no environment, lexicon or label manager.
        this(null, null, null);
    }

    /*
    *   Rule RHS pattern() 
    */
    public boolean setRHSPattern() {
        try {
            DependencyNode r_X;

            // The result is X alone with feature 74/370 set to "+"; Y does not appear because
            // applyRHSPattern detaches it.
            r_X = new DependencyNode(lkbLabelMgr, "X");
            r_X.addFunctionalFeature(74,  370, "+", -1, true);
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
            l_Y.addFunctionalFeature(17, -1, "\"?\"", -1, true);
            l_X = new DependencyNode(lkbLabelMgr, "X");
            l_X.addFunctionalFeature(37, 226, "verb", -1, true);
            // Y hangs from X under ATTR at relation index 6, the same index matchLHS_X_1 reads
            // daughters from.
            l_X.addDependent("ATTR", 6, l_Y);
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
        // One, for the single ATTR dependent the pattern requires.
        return 1;
    }

    /*
    *   Rule attributes() 
    */
    public DSyntRule_punct_question(Environment env, Lexicon lexicon, LKBLabelMgr labels) {
        super(env, lexicon, labels);
        this.reapplicable = false;
    }

    /*
    *   Rule satisfy conditions() 
    */
    public boolean satisfyPreconditions(DependencyNode tnode) {
        // A node with no daughters cannot carry the question mark dependent, so it is rejected
        // before any pattern matching.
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
            // Same category test as satisfyLHSRootCategory; either feature pair is enough, so a
            // node with 87/413 but not 37/226 also passes.
            if ((!tnode.hasFunctionalFeature(87,413,-1,true)) && (!tnode.hasFunctionalFeature(37,226,-1,true)))
                return false;
            
            // conflictSet is local to this call, gains an entry only on a match, and is cleared
            // before the method returns.
            Hashtable<Object,Object> conflictSet = new Hashtable<Object,Object>();
            int match = 0; 
            Vector<DependencyNode> daughters = tnode.getDependents(6);
            int numDaughters = daughters.size();
            // Stops at the first relation-6 daughter accepted by matchLHS_X_0: with daughters [A,
            // B] where only B has "?" in feature 17, A is tried and rejected, then B matches and
            // the loop ends.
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
     * Works on the nodes recorded by the last match, not on topNode; without a prior match
     * verbNode is null, the resulting exception sets errorMsg and null is returned.
     */
    public DependencyNode applyRHSPattern(DependencyNode topNode) {
        
        try {
            DependencyNode node;
            //EXISTING NODE GOING TO BE ROOT
            node = verbNode;

            //MODIFY NODE(s)
            verbNode.addFunctionalFeature(74, 370, "+", -1, true);
            // The feature is added first, then the question dependent is removed; the same verb
            // node is returned as the root.
            verbNode.removeDependent(questionNode);
        
            // Cleared because this rule creates no new nodes.
            this.newRHSvars.removeAllElements();
            return node;
        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }

    
}
