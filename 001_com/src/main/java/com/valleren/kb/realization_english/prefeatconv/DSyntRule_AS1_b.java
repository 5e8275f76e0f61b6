/*
 * Gives a node carrying "as" or "as1" that is not a subordinating conjunction the value AS1 and
 * the preposition feature, with the node labelled W. Unlike DSyntRule_AS1_a, it also takes "as1"
 * and nodes that are already prepositions. satisfyPreconditions and matchLHS_X_0 both exclude
 * subordinating conjunctions, and matchLHS_X_0 stores the accepted node in matchedNode.
 * applyRHSPattern then changes that node in place, so a match on the same instance must come
 * first.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_AS1_b extends DSyntRule {
    /**
     * Node from the last successful matchLHS_X_0; null after a failure.
     */
    private DependencyNode matchedNode;

    public boolean isReapplicable() {
        return false;
    }

    
   /**
    * Edits matchedNode, not n. If the preceding match failed, the null field throws, errorMsg is
    * set and null is returned.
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
        _W.addFunctionalFeature( 17, -1,  "{as%as1}",               -1,  true    );
        // The false flag: the node must not be a subordinating conjunction, the same condition
        // satisfyLHSRootCategory and matchLHS_X_0 enforce.
        _W.addFunctionalFeature( 37, 225, "subordinating_conj",     -1,  false    );

        this.lhs_pattern = _W;
        return true;
        } catch( Exception e ) {
            this.lhs_pattern = null;
            return false;
        }
    }

    
    public int getMinimumDaughters() {
        return 0;
    }

    public DSyntRule_AS1_b(Environment env, Lexicon lex, LKBLabelMgr lblMglr) {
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

    public DSyntRule_AS1_b() {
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

    
    public boolean satisfyLHSRootCategory( DependencyNode n ) {
        // Any node holding the subordinating-conjunction code, under whatever value name, is
        // rejected before matching.
        if( n.hasFunctionalFeature( 37, 225, -1, true   ) )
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

            fail = false;
            // Either value is enough: a node with as1 and no as makes only the first test true, so
            // fail stays false.
            if( !n.hasFunctionalFeature( 17, -1, "as",  -1, true   ) &&
                    !n.hasFunctionalFeature( 17, -1, "as1", -1, true   ) )
                fail = true;
            if( fail )
                return false;
            
            // Repeats the exclusion by value name; prepositions are not excluded, so an "as" that
            // is already a preposition still matches.
            if( n.hasFunctionalFeature( 37, 225, "subordinating_conj", -1, true   ) )
                return false;
            
            matchedNode = n;
            return true;
            
        } catch( Exception e ) {
            return false;
        }
    }
    
    /**
     * Delegates to matchLHS_X_0; an exception is recorded in errorMsg and counts as a failed
     * match.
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
