/*
 * Marks a node carrying "all" as a quantifier when it is not one yet. satisfyPreconditions turns
 * away nodes that already hold the quantifier code. matchLHSPattern confirms "all" through
 * matchLHS_X_0 and keeps the node in matchedNode. applyRHSPattern adds the quantifier feature to
 * that stored node in place, so a match on the same instance must come right before it.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * X<>"all", FUNCAT_LEX not quantifier => X<>"all", FUNCAT_LEX quantifier.
 * Preconditions: minimum daughters: 0, lhs root category: not quantifier
 * LHS pattern: X<>"all", FUNCAT_LEX <> quantifier
 * Antecedent: none
 * RHS pattern: X<>"all", FUNCAT_LEX quantifier
 * Conformance: none
 * Transformations (X => XT, Y => YT): none
 *
 */
public class DSyntRule_ALL extends DSyntRule {
    /**
     * Node from the last successful matchLHS_X_0; null after a failed one.
     */
    private DependencyNode matchedNode;
           
    public DSyntRule_ALL() {
		this(null, null, null);
	}

    
	public boolean isReapplicable() {
		return false;
	}
	
    
	/**
	 * After the reset, the node must carry "all" and must not yet be a quantifier; the second test
	 * stops the rule from matching a node it has already changed.
	 */
	public boolean matchLHS_X_0( DependencyNode n ) {
	    try {
	        matchedNode = null;
	        if( n == null )
	            return false;
	    
	        if( lexicon.getInstance("X") != null )
	            if( !n.getLabel().equals("X"))
	                return false;
	        
	        if( !n.hasFunctionalFeature( 17, -1, "all", -1, true   )  )
	            return false;

	        if( n.hasFunctionalFeature( 37, 222, "quantifier", -1, true   )  )
	            return false;
	        
	        matchedNode = n;
	        return true;
	        
        } catch( Exception e ) {
            return false;
        }
    }

	public DSyntRule_ALL(Environment env, Lexicon lex, LKBLabelMgr lblMglr) {
		super(env, lex, lblMglr);
        this.reapplicable = false;
	}

    public int getMinimumDaughters() {
        // Zero daughters are allowed, so leaf nodes qualify.
        return 0;
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode _X = new DependencyNode(lkbLabelMgr, "X" );
            _X.addFunctionalFeature( 17, -1, "all", -1, true   );
            // The false flag marks quantifier as a feature the node must lack, which matchLHS_X_0
            // checks directly.
            _X.addFunctionalFeature( 37, 222, "quantifier", -1, false   );

            this.lhs_pattern = _X;
            return true;
        } catch( Exception e ) {
            this.lhs_pattern = null;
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
	 * Rejects any node that already holds the quantifier code, whatever its value name.
	 */
	public boolean satisfyLHSRootCategory( DependencyNode n ) {
		if( n.hasFunctionalFeature( 37, 222, -1, true   ) )
		    return false;

        return true;
	}

	
	public boolean setRHSPattern() {
		try {
		    DependencyNode _X = new DependencyNode(lkbLabelMgr, "X" );
		    _X.addFunctionalFeature( 37, 222, "quantifier", -1, true   );
		    
            rhs_pattern = _X;
            return true;
        } catch( Exception e ) {
            rhs_pattern = null;
            return false;
        }
    }

    /**
     * n is not used; the stored node gets the quantifier feature. With no prior match the null
     * field throws, errorMsg is set and null is returned.
     */
    public DependencyNode applyRHSPattern(DependencyNode n) {
        try {
            DependencyNode res;  //--- node to return
            
            res = matchedNode;
            matchedNode.addFunctionalFeature( 37, 222, "quantifier", -1, true   );
            
            newRHSvars.removeAllElements();
            
        return res;
        } catch( Exception e ) {
            errorMsg = e.toString();
            return null;
        }
    }

    
	/**
	 * The pattern has a single node, so one call to matchLHS_X_0 decides the match; exceptions are
	 * kept in errorMsg.
	 */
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

}
