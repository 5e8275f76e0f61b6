/*
 * Rule that matches a governor X carrying feature (87,413) or feature (37,226), with an
 * unpositioned dependent Y on relation code 40, and places Y before X. satisfyPreconditions
 * repeats that feature test through satisfyLHSRootCategory, so unsuitable roots are dropped before
 * the dependent scan. Matching passes from matchLHS_X_1 to matchLHS_X_0 for each candidate, and
 * the result is stored in xNode and yNode. applyRHSPattern then repositions yNode. The rule is not
 * reapplicable.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_59 extends SSyntRule {

    private DependencyNode xNode;
    private DependencyNode yNode;
    public boolean isReapplicable() {
        return false;
    }
    public boolean matchLHSPattern( DependencyNode Node ){
        try {
            if( !matchLHS_X_1( Node ) ) return false;

            return true;
        }
	    	catch( Exception e ) {
	    errorMsg = e.toString();
	    return false;
	}
    }
    /**
     * yNode is cleared up front so that a rejected candidate cannot leave an earlier one in place.
     * The label must equal "Y" only when the lexicon defines that instance.
     */
    public boolean matchLHS_X_0(DependencyNode node){
	    try {
	yNode = null;
	if ( node == null ) return false;
	if ( lexicon.getInstance("Y") != null ) {
	    if ( !node.getLabel().equals("Y") ) {
		return false;
	    }
	}

            yNode = node;

	return true;
    }

	    catch( Exception e ) {
	return false;
    }
    }
    public SSyntRule_59() {
	this( null, null, null );
    }
    /**
     * Y heads the result with X under relation "<" (code 44). An exception nulls rhs_pattern and
     * returns false.
     */
    public boolean setRHSPattern() {
	try {
	    DependencyNode	Y = null;
	    Y = new DependencyNode( lkbLabelMgr, "Y");
	    DependencyNode	f = new DependencyNode( lkbLabelMgr, "X");
	    Y.addDependent("<", 44, f);
	    rhs_pattern = Y;
	}
	catch( Exception e ) {
	    rhs_pattern = null;
	    return false;
	}
	return true;
    }
    public boolean setLHSPattern() {
	try {
	    DependencyNode	Y = null;
	    Y = new DependencyNode( lkbLabelMgr, "Y");
	    DependencyNode	f = new DependencyNode( lkbLabelMgr, "X");
	    // Only the (37,226,"verb") feature goes into the pattern, while the matchers also accept
	    // nodes with (87,413).
	    f.addFunctionalFeature(37,226,"verb",-1,true);
	    // Relation code 40 here matches the code that matchLHS_X_1 passes to
	    // getUnpositionedDependents.
	    f.addDependent("restrictive", 40, Y);
	    lhs_pattern = f;
	}
	catch( Exception e ) {
	    lhs_pattern = null;
	    return false;
	}
	return true;
    }
    public int		getMinimumDaughters(){
	return 1; }
    public SSyntRule_59( Environment env, Lexicon lex, LKBLabelMgr lm ) {
	super( env, lex, lm );
	reapplicable = false;
    }
    public boolean satisfyPreconditions( DependencyNode node ) {
	if( node == null ) return false;
	if( node.getDaughterCount() < 1 ) return false;
	if( !satisfyLHSRootCategory( node ) ) return false;
	return true;
    }
    /**
     * Runs the same feature test as satisfyLHSRootCategory, so the rule still holds if
     * matchLHSPattern is called on its own.
     */
    public boolean matchLHS_X_1(DependencyNode node){
	    try {
	xNode = null;
	if ( node == null ) {
	    return false;
	}
	if ( node.getDaughterCount() < 1 ) {
	    return false;
	}
	if ( lexicon.getInstance("X") != null ) {
	    if ( !node.getLabel().equals("X") ) {
		return false;
	    }
	}

        //
        //... check features
        if(node.hasFunctionalFeature(87,413,-1,true) == false
           &&  node.hasFunctionalFeature(37,226,-1,true) == false) {
            return false;
        }
	boolean	found = false;

        //
        //... check mod relation

        Hashtable	matched	= new Hashtable();
        Vector v = node.getUnpositionedDependents(40);
        int size = v.size();
        int i = 0;
	    while( !found && i < size ) {
                DependencyNode n = (DependencyNode)v.elementAt(i++);
                // The matched table is new for this call, so this skip only covers a node repeated
                // in the vector.
                if( null != matched.get( n ) ) continue;
                if( matchLHS_X_0(n) )
                {
                    matched.put(n, n);
                    found = true;
                }
            }
            matched.clear();
            if( found ) {
            xNode = node;
        }
	else return false;


	return true;
    }

	    catch( Exception e ) {
	return false;
    }
    }
    public boolean satisfyLHSRootCategory( DependencyNode node ) {
        // The either-of-two-features test lets satisfyPreconditions reject unsuitable roots
        // without scanning any dependents.
        if(node.hasFunctionalFeature(87,413,-1,true) == false
           &&  node.hasFunctionalFeature(37,226,-1,true) == false) {
            return false;
        }
	return true;
    }
    public DependencyNode applyRHSPattern( DependencyNode subgraph ) {
	try {
	    // A null yNode raises an exception; errorMsg is set, and the method returns null in place
	    // of the subgraph.
	    yNode.setPositionBeforeGovernor();
	    newRHSvars.removeAllElements();
	}
	catch( Exception e ) {
	    errorMsg = e.toString();
	    return null;
	}
	// The same subgraph object is returned after being changed in place.
	return subgraph;
    }
}
