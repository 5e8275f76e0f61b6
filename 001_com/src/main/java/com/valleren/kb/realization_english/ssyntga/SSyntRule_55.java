/*
 * Rule that matches a governor X with an unpositioned dependent Y on relation code 13 and moves Y
 * after its governor without adding any feature. satisfyPreconditions screens the node first.
 * matchLHSPattern then calls matchLHS_X_1, which tries each candidate dependent through
 * matchLHS_X_0. The match stores the governor in xNode and the dependent in yNode. applyRHSPattern
 * reads yNode, so it needs a successful match first. Unlike several sibling rules, this one is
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

public class SSyntRule_55 extends SSyntRule {

    private DependencyNode xNode;
    private DependencyNode yNode;
    public boolean isReapplicable() {
        return true;
    }
    /**
     * Returns true only when matchLHS_X_1 succeeds; an exception is caught, its text is stored in
     * errorMsg, and the result is false.
     */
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
     * yNode is reset before any test so that a failed attempt cannot reuse an older dependent. The
     * "Y" label test applies only when the lexicon has a "Y" instance.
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
    public SSyntRule_55() {
	this( null, null, null );
    }
    /**
     * X governs a plain Y through relation "<" (code 44); no feature is attached, which matches
     * applyRHSPattern. rhs_pattern becomes null on failure.
     */
    public boolean setRHSPattern() {
	try {
	    DependencyNode	Y = null;

        //
        //... Y
    	Y = new DependencyNode( lkbLabelMgr, "Y");

        //
        //... X
	    DependencyNode f = new DependencyNode( lkbLabelMgr, "X");
        f.addDependent("<", 44, Y);

        rhs_pattern = f;
	}
	catch( Exception e ) {
	    rhs_pattern = null;
	    return false;
	}
	return true;
    }
    /**
     * The pattern relation is code 13, the same code passed to getUnpositionedDependents in
     * matchLHS_X_1.
     */
    public boolean setLHSPattern() {
	try {
	    DependencyNode	Y = null;
	    Y = new DependencyNode( lkbLabelMgr, "Y");
	    DependencyNode	f = new DependencyNode( lkbLabelMgr, "X");
	    f.addDependent("appositive", 13, Y);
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
    public SSyntRule_55( Environment env, Lexicon lex, LKBLabelMgr lm ) {
	super( env, lex, lm );
	// Kept in step with isReapplicable, which also reports true.
	reapplicable = true;
    }
    public boolean satisfyPreconditions( DependencyNode node ) {
	if( node == null ) return false;
	if( node.getDaughterCount() < 1 ) return false;
	// The root category check always passes, so this reduces to a null and at-least-one-daughter
	// test.
	if( !satisfyLHSRootCategory( node ) ) return false;
	return true;
    }
    /**
     * Scans the relation-13 dependents in vector order and stops at the first one accepted. When
     * none is accepted, xNode stays null and the method returns false.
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

	boolean	found = false;

        //
        //... check mod relation

        Hashtable	matched	= new Hashtable();
        Vector v = node.getUnpositionedDependents(13);
        int size = v.size();
        int i = 0;
	    while( !found && i < size ) {
                DependencyNode n = (DependencyNode)v.elementAt(i++);
                // The matched table starts empty on each call, so this only skips a node listed
                // twice.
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
	return true;
    }
    public DependencyNode applyRHSPattern( DependencyNode subgraph ) {
	try {
	    // Only the word order changes. A missing yNode throws, and the catch turns that into a
	    // null return with errorMsg set.
	    yNode.setPositionAfterGovernor();
	    newRHSvars.removeAllElements();
	}
	catch( Exception e ) {
	    errorMsg = e.toString();
	    return null;
	}
	// Returns the same subgraph that was passed in, after the in-place change.
	return subgraph;
    }
}
