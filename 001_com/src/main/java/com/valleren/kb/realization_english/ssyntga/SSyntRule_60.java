/*
 * Rule that matches a governor X carrying feature (61,312) or feature (37,212), with an
 * unpositioned dependent Y on relation code 22, and places Y before X. satisfyLHSRootCategory
 * holds the feature test, so satisfyPreconditions already rejects roots that have neither feature.
 * matchLHS_X_1 repeats that test, then tries dependents through matchLHS_X_0, and it records xNode
 * and yNode. applyRHSPattern acts on yNode, so it needs a successful match first. The rule is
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

public class SSyntRule_60 extends SSyntRule {

    private DependencyNode xNode;
    private DependencyNode yNode;
    public boolean isReapplicable() {
        return true;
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
     * The method starts by resetting yNode to discard earlier results. The label must equal "Y"
     * only when the lexicon has a "Y" instance, and otherwise any non-null node qualifies.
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
    public SSyntRule_60() {
	this( null, null, null );
    }
    /**
     * In this pattern Y heads X through relation "<" (code 44). rhs_pattern is nulled and false
     * returned on any exception.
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
	    // The pattern names only the (37,212,"noun") feature, although the matchers also accept a
	    // node that has (61,312).
	    f.addFunctionalFeature(37,212, "noun", -1,true);
	    // Code 22 here is the relation that matchLHS_X_1 reads dependents from.
	    f.addDependent("compositive", 22, Y);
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
    public SSyntRule_60( Environment env, Lexicon lex, LKBLabelMgr lm ) {
	super( env, lex, lm );
	// Kept consistent with isReapplicable, which returns true.
	reapplicable = true;
    }
    public boolean satisfyPreconditions( DependencyNode node ) {
	if( node == null ) return false;
	if( node.getDaughterCount() < 1 ) return false;
	if( !satisfyLHSRootCategory( node ) ) return false;
	return true;
    }
    /**
     * Duplicates the feature check in satisfyLHSRootCategory, so a direct call to matchLHSPattern
     * enforces it as well.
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
        if(node.hasFunctionalFeature(61,312,-1,true) == false
           &&  node.hasFunctionalFeature(37,212,-1,true) == false) {
            return false;
        }
	boolean	found = false;

        //
        //... check mod relation

        Hashtable	matched	= new Hashtable();
        Vector v = node.getUnpositionedDependents(22);
        int size = v.size();
        int i = 0;
	    // Stops at the first relation-22 dependent that matchLHS_X_0 accepts. If none is accepted,
	    // xNode stays null and the method returns false.
	    while( !found && i < size ) {
                DependencyNode n = (DependencyNode)v.elementAt(i++);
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
        // Returns false only when both features are missing, which lets the precondition stage
        // reject a root early.
        if( node.hasFunctionalFeature(61,312,-1,true) == false
            &&  node.hasFunctionalFeature(37,212,-1,true) == false) {
            return false;
        }
	return true;
    }
    public DependencyNode applyRHSPattern( DependencyNode subgraph ) {
	try {
	    // Only word order changes: yNode is placed before its governor. A null yNode leads to
	    // errorMsg being set and a null return.
	    yNode.setPositionBeforeGovernor();
	    newRHSvars.removeAllElements();
	}
	catch( Exception e ) {
	    errorMsg = e.toString();
	    return null;
	}
	// Returns the same subgraph object, now modified in place.
	return subgraph;
    }
}
