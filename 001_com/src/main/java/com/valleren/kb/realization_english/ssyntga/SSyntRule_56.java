/*
 * Rule that matches a governor X with an unpositioned dependent Y on relation code 28 and places Y
 * before its governor. The checks run in order: satisfyPreconditions, then matchLHSPattern, then
 * matchLHS_X_1 with its per-dependent test matchLHS_X_0. Together they fill xNode and yNode, and
 * applyRHSPattern then repositions yNode. The RHS pattern is described with Y as the head, though
 * applying the rule only moves Y. The rule is not reapplicable.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_56 extends SSyntRule {

    private DependencyNode xNode;
    private DependencyNode yNode;
    public boolean isReapplicable() {
        return false;
    }
    /**
     * Delegates entirely to matchLHS_X_1; exceptions are stored in errorMsg and give false.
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
     * Resets yNode so that only a node accepted in this call is kept. A label test on "Y" runs
     * only if the lexicon defines a "Y" instance.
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
    public SSyntRule_56() {
	this( null, null, null );
    }
    /**
     * Here Y is built as the head, and X hangs from it via relation "<" (code 44), the reverse of
     * the LHS shape. On failure, rhs_pattern is null and the method returns false.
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
    /**
     * X governs Y through relation code 28, the code that matchLHS_X_1 looks up.
     */
    public boolean setLHSPattern() {
	try {
	    DependencyNode	Y = null;
	    Y = new DependencyNode( lkbLabelMgr, "Y");
	    DependencyNode	f = new DependencyNode( lkbLabelMgr, "X");
	    f.addDependent("elective", 28, Y);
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
    public SSyntRule_56( Environment env, Lexicon lex, LKBLabelMgr lm ) {
	super( env, lex, lm );
	// Agrees with isReapplicable, which returns false.
	reapplicable = false;
    }
    public boolean satisfyPreconditions( DependencyNode node ) {
	if( node == null ) return false;
	if( node.getDaughterCount() < 1 ) return false;
	// satisfyLHSRootCategory never rejects in this rule.
	if( !satisfyLHSRootCategory( node ) ) return false;
	return true;
    }
    /**
     * Examines relation-28 dependents in order and keeps the first that matchLHS_X_0 accepts. For
     * dependents [p, q] with p accepted, yNode is p and q is never examined.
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
        Vector v = node.getUnpositionedDependents(28);
        int size = v.size();
        int i = 0;
	    while( !found && i < size ) {
                DependencyNode n = (DependencyNode)v.elementAt(i++);
                // Because the table is new and empty for each call, a node is skipped only if it
                // occurs twice in the vector.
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
	    // This moves Y before its governor, which is the one step the rule changes. If yNode is
	    // null, the exception is caught and the method returns null.
	    yNode.setPositionBeforeGovernor();
	    newRHSvars.removeAllElements();
	}
	catch( Exception e ) {
	    errorMsg = e.toString();
	    return null;
	}
	// The subgraph is modified in place and returned unchanged in identity.
	return subgraph;
    }
}
