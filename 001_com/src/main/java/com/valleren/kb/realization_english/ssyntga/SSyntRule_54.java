/*
 * Rule that finds a governor X with an unpositioned dependent Y on relation code 29, then marks Y
 * with the feature built from (73,358,"colon",385) and places Y after its governor.
 * satisfyPreconditions filters the candidate node first. matchLHSPattern then runs matchLHS_X_1,
 * which calls matchLHS_X_0 on each dependent. Those two methods leave their results in xNode and
 * yNode. applyRHSPattern acts only on yNode, so it depends on a successful match having just set
 * that field. The rule is marked not reapplicable.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_54 extends SSyntRule {

    private DependencyNode xNode;
    private DependencyNode yNode;
    public boolean isReapplicable() {
        return false;
    }
    /**
     * Any exception during matching is turned into a false result, and its text is kept in
     * errorMsg.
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
     * Clears yNode first, so a rejected candidate never leaves the previous match behind. The
     * label must equal "Y" only when the lexicon holds an instance for "Y". Otherwise any non-null
     * node is accepted.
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
    public SSyntRule_54() {
	this( null, null, null );
    }
    /**
     * Describes the result as X governing Y through relation "<" (code 44), with Y carrying the
     * colon feature. A failure leaves rhs_pattern null and returns false.
     */
    public boolean setRHSPattern() {
	try {
	    DependencyNode	Y = null;

        //
        //... Y
    	Y = new DependencyNode( lkbLabelMgr, "Y");
    	Y.addFunctionalFeature(73,358,"colon",385,true);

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
     * Declares X governing Y through relation code 29, the same code that matchLHS_X_1 queries.
     */
    public boolean setLHSPattern() {
	try {
	    DependencyNode	Y = null;
	    Y = new DependencyNode( lkbLabelMgr, "Y");
	    DependencyNode	f = new DependencyNode( lkbLabelMgr, "X");
	    f.addDependent("enumerative-appositive", 29, Y);
	    lhs_pattern = f;
	}
	catch( Exception e ) {
	    lhs_pattern = null;
	    return false;
	}
	return true;
    }
    /**
     * One daughter is the least a match needs, which agrees with the count checks in
     * satisfyPreconditions and matchLHS_X_1.
     */
    public int		getMinimumDaughters(){
	return 1; }
    public SSyntRule_54( Environment env, Lexicon lex, LKBLabelMgr lm ) {
	super( env, lex, lm );
	reapplicable = false;
    }
    public boolean satisfyPreconditions( DependencyNode node ) {
	if( node == null ) return false;
	if( node.getDaughterCount() < 1 ) return false;
	// satisfyLHSRootCategory always returns true here, so only the null and daughter-count checks
	// can reject.
	if( !satisfyLHSRootCategory( node ) ) return false;
	return true;
    }
    /**
     * Succeeds at the first relation-29 dependent that matchLHS_X_0 accepts, and sets xNode only
     * then. For example, with dependents [a, b] where only b is accepted, yNode ends as b and the
     * loop stops.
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
        Vector v = node.getUnpositionedDependents(29);
        int size = v.size();
        int i = 0;
	    while( !found && i < size ) {
                DependencyNode n = (DependencyNode)v.elementAt(i++);
                // The table is new on each call and is cleared afterwards. This skip therefore
                // fires only when one node appears twice in the vector.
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
		// A null yNode here raises an exception, which is recorded in errorMsg and makes the
		// method return null instead of the subgraph.
		yNode.addFunctionalFeature(73,358,"colon",385,true);
	    yNode.setPositionAfterGovernor();
	    // No nodes are created by this rule, so the list of new RHS variables is emptied.
	    newRHSvars.removeAllElements();
	}
	catch( Exception e ) {
	    errorMsg = e.toString();
	    return null;
	}
	// The subgraph is changed in place and returned as the same object.
	return subgraph;
    }
}
