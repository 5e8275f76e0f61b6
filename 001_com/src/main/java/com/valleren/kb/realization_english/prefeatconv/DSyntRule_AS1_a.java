/*
 * The node is labelled W rather than X. satisfyPreconditions screens the root category, and
 * matchLHSPattern confirms the value and category through matchLHS_X_0, which keeps the node in
 * matchedNode. applyRHSPattern adds both features to that node in place, so it depends on a match
 * on the same instance just before.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * Rule for transforming AS that is neither preposition nor subordinating
 * conjunction to AS1, preposition.
 *
 */
public class DSyntRule_AS1_a extends DSyntRule {
    /**
     * Node kept by the last successful match and read by applyRHSPattern.
     */
    private DependencyNode matchedNode;

    public boolean isReapplicable() {
        return false;
    }

    
   /**
    * n is unused. With no prior match matchedNode is null, the call throws, and null is returned
    * with errorMsg set.
    */
   public DependencyNode applyRHSPattern( DependencyNode n ) {
       try {
        DependencyNode res;  //--- node to return

        res = matchedNode;
        matchedNode.addFunctionalFeature( 17, -1,  "AS1",         -1, true   );
        matchedNode.addFunctionalFeature( 37, 219, "preposition", -1, true   );

        newRHSvars.removeAllElements();

    return res;
    } catch( Exception e ) {
        errorMsg = e.toString();
        return null;
    }
  }

    
    public boolean setLHSPattern() {
        try {
        DependencyNode _W = new DependencyNode(lkbLabelMgr, "W" );
        _W.addFunctionalFeature( 17, -1, "as",                                  -1,  true    );
        // The false flag marks the listed categories as ones the node must lack; matchLHS_X_0
        // tests them separately.
        _W.addFunctionalFeature( 37, -1, "{preposition%subordinating_conj}",    -1,  false    );
        this.lhs_pattern = _W;
        return true;
        } catch( Exception e ) {
            this.lhs_pattern = null;
            return false;
        }
    }

    
    public int getMinimumDaughters() {
        // Zero daughters: leaf nodes qualify.
        return 0;
    }

    public DSyntRule_AS1_a(Environment env, Lexicon lex, LKBLabelMgr lblMglr) {
        super(env, lex, lblMglr);
        this.reapplicable = false;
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

    public DSyntRule_AS1_a() {
        this(null, null, null);
    }

    
    public boolean setRHSPattern() {
        try {
        DependencyNode _W = new DependencyNode(lkbLabelMgr, "W" );
        _W.addFunctionalFeature( 17, -1,  "AS1",         -1, true   );
        _W.addFunctionalFeature( 37, 219, "preposition", -1, true   );

        this.rhs_pattern = _W;
        return true;
        } catch( Exception e ) {
            this.rhs_pattern = null;
            return false;
        }
    }

    
    /**
     * Rejects a node only when it has both the preposition and the subordinating-conjunction
     * codes; a node with just one of them passes here and is turned away later in matchLHS_X_0.
     */
    public boolean satisfyLHSRootCategory( DependencyNode n ) {
        if( n.hasFunctionalFeature( 37, 219, -1, true   ) &&
                n.hasFunctionalFeature( 37, 225, -1, true   ) )
            return false;

        return true;
    }

 
    public boolean matchLHS_X_0( DependencyNode n ) {
        try {
            boolean fail;

            matchedNode = null;
            if( n == null )
                return false;
        
            if( lexicon.getInstance("W") != null )
                if( !n.getLabel().equals("W"))
                    return false;

            // A node without "as" fails before any category test.
            if( !n.hasFunctionalFeature( 17, -1, "as", -1, true   ) )
                return false;

            // the node must be neither a preposition nor a subordinating conjunction
            fail = false;
            if( !n.hasFunctionalFeature( 37, 219, "preposition", -1, true   ) &&
                    !n.hasFunctionalFeature( 37, 225, "subordinating_conj", -1, true   ) )
                fail = true;
            // Here fail means both category tests failed, which is the wanted case, so the check
            // is inverted: a node marked preposition leaves fail false and is rejected.
            if( !fail )
                return false;
            
            matchedNode = n;
            return true;
            
        } catch( Exception e ) {
            return false;
        }
    }
    
    /**
     * Exceptions raised here are recorded in errorMsg; matchLHS_X_0 swallows its own without
     * recording them.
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
