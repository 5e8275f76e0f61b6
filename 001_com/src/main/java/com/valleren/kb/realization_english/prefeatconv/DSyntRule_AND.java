/*
 * Gives a node carrying "and" or "and1" the value and2 and the coordinating_conj feature, editing
 * it in place. matchLHSPattern runs matchLHS_X_0, which stores the node in matchedNode, and
 * applyRHSPattern then adds both features to that stored node. satisfyPreconditions puts no limit
 * on category, so any node that reaches matchLHS_X_0 is judged by its value alone.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * Rule for transforming AND and AND1 to AND2, FUNCAT_LEX coordinating_conj.
 * LHS pattern:            AND|AND1
 * Preconditions: none
 * Antecedent: none
 * RHS pattern:            AND2, FUNCAT_LEX coordinating_conj
 * Conformance: none
 * Transformations(X => XT, Y => YT): none
 */
public class DSyntRule_AND extends DSyntRule {
	/**
	 * Set by matchLHS_X_0 on success and cleared at the start of each attempt.
	 */
	private DependencyNode matchedNode;

	
	public DSyntRule_AND() {
		this(null, null, null);
	}

	public DSyntRule_AND(Environment env, Lexicon lex, LKBLabelMgr lblMglr) {
		super(env, lex, lblMglr);
		this.reapplicable = false;
	}

	public boolean isReapplicable() {
		return false;
	}

	
	public boolean matchLHSPattern( DependencyNode n ) {
		try {
		if( !matchLHS_X_0(n)) 
			return false;
		return true;
		} catch( Exception e ) {
		    errorMsg = e.toString();
		    return false;
		}
	}	
	
	/**
	 * n is ignored and matchedNode is changed. With no preceding match the field is null, the call
	 * throws, and null comes back with errorMsg set.
	 */
	public DependencyNode applyRHSPattern( DependencyNode n ) {
		try {
		    DependencyNode res;  //--- node to return
            
		    res = matchedNode;
		    matchedNode.addFunctionalFeature( 17, -1, "and2",              -1, true   );
		    matchedNode.addFunctionalFeature( 37, 204, "coordinating_conj", -1, true   );
            
		    newRHSvars.removeAllElements();
            
		return res;
		} catch( Exception e ) {
		    errorMsg = e.toString();
		    return null;
		}
	}

	
	/**
	 * {and%and1} lists both accepted values, the same ones matchLHS_X_0 tests one by one.
	 */
	public boolean setLHSPattern() {
		try {
		    DependencyNode x;
		    x = new DependencyNode(lkbLabelMgr, "X" );
		    x.addFunctionalFeature( 17, -1,
					   "{and%and1}",
					   -1,
					   true);
		    lhs_pattern = x;
		    return true;
		} catch( Exception e ) {
			this.lhs_pattern = null;
			return false;
		}
	}

	
	public boolean setRHSPattern() {
		try {
		    DependencyNode x;
		    x = new DependencyNode(lkbLabelMgr, "X" );
		    x.addFunctionalFeature( 17, -1,  "and2",                 -1,   true );
		    x.addFunctionalFeature( 37, 204, "coordinating_conj",    -1,   true );
		    
		    rhs_pattern = x;
		    return true;
		} catch( Exception e ) {
			this.rhs_pattern = null;
			return false;
		}
	}

	
	public boolean satisfyPreconditions( DependencyNode n ) {
		if( n == null )
			return false;
	
		if( n.getDaughterCount() < 0 )
		    return false;
	
		if( !satisfyLHSRootCategory( n ) )
		    return false;

		return true;
	}
	
    
    /**
     * Zero, so coordinators without daughters are rewritten too.
     */
    public int getMinimumDaughters() {
        return 0;
    }

    /**
     * No category restriction: every node passes.
     */
    public boolean satisfyLHSRootCategory( DependencyNode n ) {
        return true;
    }
    
	 
	public boolean matchLHS_X_0(DependencyNode n) {
		try {
		    boolean fail;
	        
		    matchedNode = null;
		    if( n == null )
		        return false;
	    
		    if( lexicon.getInstance("X") != null )
		        if( !n.getLabel().equals("X"))
		            return false;
	        
		fail = false;
		    // Fails only when neither value is present; a node with and1 makes the second test
		    // false, so fail stays false and the node matches.
		    if( !n.hasFunctionalFeature( 17, -1, "and",  -1, true   ) &&
	            !n.hasFunctionalFeature( 17, -1, "and1", -1, true   ) )
	            fail = true;
		    if( fail )
		        return false;
		    
		    matchedNode = n;
		return true;
		
		} catch( Exception e ) {
	        return false;
	    }
	}

}
