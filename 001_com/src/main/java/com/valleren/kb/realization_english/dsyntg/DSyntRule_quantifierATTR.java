/*
 * Finds a head node with either of two functional features whose slot-6 dependents include a node
 * marked "quantifier" that has a set feature 62 value id. It copies that id onto the head as
 * feature 62, then detaches the quantifier node and adds it back in slot 37 under
 * "quantificative". satisfyPreconditions sets quantifierValue to the sentinel -1 before
 * matchLHSPattern runs matchLHS_X_1. matchLHS_X_1 tests the dependents through matchLHS_X_0, and
 * together they store noun and quantifier for applyRHSPattern, which edits the tree in place.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_quantifierATTR extends DSyntRule
{
    public boolean isReapplicable()
    {
	return false;
    }

    //=================================================
    // lhs_pattern
    //=================================================

    public boolean matchLHSPattern(DependencyNode root)
    {
	try {
	    if ( !matchLHS_X_1(root) )
		return false;
	    // -1 means that no quantifier value was bound. matchLHS_X_0 returns true only after
	    // binding one, so this check mirrors its result.
	    if ( quantifierValue == -1 )
		return false;
	    return true;
	} catch ( Exception e ) {
	    errorMsg = e.toString();
	    return false;
	}
    }

    public boolean matchLHS_X_0(DependencyNode Y)
    {
	boolean rv;
	Feature feat;
	rv = false;
	// quantifier is cleared first so that a failed attempt leaves no stale node for
	// applyRHSPattern.
	quantifier = null;
	try {
	    if ( Y == null )
		return false;
	    if ( lexicon.getInstance("Y") == null || Y.getLabel().equals("Y") ) {
		if ( Y.hasFunctionalFeature(37,222,"quantifier",-1,true) == true ) {
		    feat = Y.getFunctionalFeatureByName(62);
		    // A value id of -1 counts as unset, so such a quantifier cannot bind. An already bound
		    // id must recur: with quantifierValue 5, a candidate with id 7 is refused.
		    if ( feat.getValueID() != -1 ) {
			if ( quantifierValue == -1 || quantifierValue == feat.getValueID() ) {
			    quantifierValue = feat.getValueID();
			    quantifier = Y;
			    rv = true;
			}
		    }
		}
	    }
	    return rv;
	} catch ( Exception e ) {
	    return rv;
	}
    }

    public boolean matchLHS_X_1(DependencyNode X)
    {
	int i;
	DependencyNode node;
	Vector dependents;
	int size;
	Hashtable ident;
	boolean rv;
	boolean matched;
	rv = false;
	noun = null;
	matched = false;
	try {
	    if ( X == null )
		return false;
	    if ( X.getDaughterCount() < 1 )
		return false;
	    // A label other than "X" fails only when the lexicon has an instance named "X", the same
	    // test the other rules write in the positive form.
	    if ( lexicon.getInstance("X") != null && X.getLabel().equals("X") == false )
		return false;
	    // Either feature qualifies the head, which is the same pair satisfyLHSRootCategory tests,
	    // although setLHSPattern names only the one with 212.
	    if ( X.hasFunctionalFeature(61,312,-1,true) == false ) {
		if ( !X.hasFunctionalFeature(37,212,-1,true) )
		    return false;
	    }
	    ident = new Hashtable();
	    rv = false;
	    dependents = X.getDependents(6);
	    size = dependents.size();
	    // Scanning stops at the first slot-6 dependent that matches, and earlier non-matching
	    // dependents are passed over. ident only guards against binding the same node twice.
	    for ( i=0; i<size && !matched; i++ ) {
		node = (DependencyNode)dependents.elementAt(i);
		if ( ident.get(node) == null ) {
		    if ( matchLHS_X_0(node) ) {
			ident.put(node,node);
			matched = true;
		    }
		}
	    }
	    ident.clear();
	    if ( !matched )
		return false;
	    rv = true;
	    noun = X;
	    return rv;
	} catch ( Exception e ) {
	    return rv;
	}
    }

    public boolean satisfyLHSRootCategory(DependencyNode root)
    {
	if ( root.hasFunctionalFeature(61,312,-1,true) 
	     ||
	     root.hasFunctionalFeature(37,212,-1,true) ) {
	    return true;
	}
	return false;
    }

    public boolean setLHSPattern()
    {
	try {
	    DependencyNode X;
	    DependencyNode Y;
	    //===================================
	    // Y, quantifier (quantifier_value=?n)
	    //===================================
	    Y = new DependencyNode(lkbLabelMgr,"Y");
	    
 	    Y.addFunctionalFeature(37,222,"quantifier",-1,true);
	    
	    // The variable "?n" carries the quantifier's feature 62 value across to the head in
	    // setRHSPattern.
	    Y.addFunctionalFeature(62,-1,"?n",-1,true);

	    //===================================
	    // X, noun
	    //===================================
	    X = new DependencyNode(lkbLabelMgr,"X");

	    X.addFunctionalFeature(37,212,"noun",-1,true);
	    X.addDependent("ATTR",6,Y);
	    lhs_pattern = X;
	    return true;
	} catch ( Exception e ) {
	    lhs_pattern = null;
	    return false;
	}
    }

    public DSyntRule_quantifierATTR(Environment env,Lexicon lex,LKBLabelMgr labelMgr)
    {
	super(env,lex,labelMgr);
	reapplicable = false;
    }

    public boolean satisfyPreconditions(DependencyNode root)
    {
        // Java starts this int at 0, not -1, so the unbound state exists only after this reset.
        // matchLHSPattern therefore has to follow a call here.
        quantifierValue = -1;
	if ( root == null )
	    return false;
	if ( root.getDaughterCount() < 1 )
	    return false;
	if ( !satisfyLHSRootCategory(root) )
	    return false;
	return true;
    }

    //=================================================
    // rhs_pattern
    //=================================================

    public DependencyNode applyRHSPattern(DependencyNode root)
    {
	try {
	    DependencyNode X;
	    X = noun;
	    // For example, a quantifier bound with value id 5 gives the noun feature 62 with id 5. The
	    // quantifier node is then detached and attached again in slot 37, labelled
	    // "quantificative".
	    noun.addFunctionalFeature(62,quantifierValue,-1,true);
	    noun.removeDependent(quantifier);
	    noun.addDependent("quantificative",37,quantifier);
	    newRHSvars.removeAllElements();
	    return X;
	} catch ( Exception e ) {
	    errorMsg = e.toString();
	}
	return null;
    }
    
    public boolean setRHSPattern()
    {
	try {
	    DependencyNode Y;
	    DependencyNode X;
	    //===================================
	    // Y
	    //===================================
	    Y = new DependencyNode(lkbLabelMgr,"Y");
	    //===================================
	    // X, noun
	    //===================================
	    X = new DependencyNode(lkbLabelMgr,"X");
	    // "?n" ties this feature to the value bound on Y in setLHSPattern, and slot 37 is the one
	    // applyRHSPattern uses.
	    X.addFunctionalFeature(62,-1,"?n",-1,true);
	    X.addDependent("quantificative",37,Y);
	    rhs_pattern = X;
	    return true;
	} catch ( Exception e ) {
	    rhs_pattern = null;
	    return false;
	}
    }

    public int getMinimumDaughters()
    {
	// One daughter suffices because only the quantifier dependent is needed, the same bound
	// satisfyPreconditions and matchLHS_X_1 check.
	return 1;
    }

    public DSyntRule_quantifierATTR()
    {
	this(null,null,null);
    }

    private DependencyNode quantifier;
    private DependencyNode noun;
    private int quantifierValue;
}
