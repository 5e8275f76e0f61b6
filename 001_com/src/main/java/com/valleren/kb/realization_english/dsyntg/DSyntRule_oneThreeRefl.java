/*
 * Recognises a head node that carries either of two functional features and has a slot-0 dependent
 * Y and a slot-2 dependent Z that share the same feature 76 value, where Z is not yet marked
 * "refl". It then marks that Z with "no-art" and "refl". satisfyPreconditions resets the shared
 * featureValue and must run before matchLHSPattern. matchLHSPattern calls matchLHS_X_2, which
 * looks for Y through matchLHS_X_1 and then for Z through matchLHS_X_0; both of these either bind
 * featureValue or compare against it. The nodes stored in matchedX and matchedZ are then changed
 * in place by applyRHSPattern.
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

public class DSyntRule_oneThreeRefl extends DSyntRule
{
    public boolean satisfyPreconditions(DependencyNode root)
    {
        // Clearing the binding lets each new match start fresh. matchLHS_X_1 accepts only a value
        // equal to one already bound, so a value left over from an earlier tree would reject every
        // Y whose feature 76 differs.
        featureValue = null;
        if ( root == null )
	    return false;
	// Two daughters are the fewest that can hold both Y and Z, which is the same bound
	// getMinimumDaughters reports.
	if ( root.getDaughterCount() < 2 )
	    return false;
	if ( !satisfyLHSRootCategory(root) )
	    return false;
	return true;
    }

    public boolean matchLHS_X_2(DependencyNode root)
    {
	int i;
	Hashtable ident;
	Vector dependents;
	int size;
	DependencyNode dependent;
	boolean matched0;
	boolean matched1;
	try {
	    matchedX = null;
	    if ( root == null ) return false;
	    if ( root.getDaughterCount() < 2 ) 
		return false;
	    // If the lexicon has an instance named "X", the node's label must equal "X". Otherwise any
	    // label passes and only the features decide.
	    if ( lexicon.getInstance("X") == null || root.getLabel().equals("X") ) {
		if ( ( 
			root.hasFunctionalFeature(87,413,-1,true)
			)
		     ||
		     (
			root.hasFunctionalFeature(37,226,-1,true)
			) ) {
		    // ident records each bound node so that a node taken as Y cannot be bound again as Z.
		    ident = new Hashtable();
		    matched1 = false;
		    dependents = root.getDependents(0);
		    size = dependents.size();
		    // The first slot-0 dependent whose feature 76 has a value wins and fixes featureValue.
		    // There is no backtracking, so if that value has no partner among the slot-2
		    // dependents, the whole match fails even when another Y would have fitted.
		    for ( i=0; i<size && !matched1; i++ ) {
			dependent = (DependencyNode)dependents.elementAt(i);
			if ( ident.get(dependent) == null )
			    if ( matchLHS_X_1(dependent) ) {
				ident.put(dependent,dependent);
				matched1 = true;
			    }
		    }
		    if ( !matched1 )
			return false;
		    matched0 = false;
		    dependents = root.getDependents(2);
		    size = dependents.size();
		    // A Z candidate must carry the same feature 76 value as the bound Y. For example, Y
		    // with "a" and Z with "a" match, while a Z with "b" is skipped.
		    for ( i=0; i<size && !matched0; i++ ) {
			dependent = (DependencyNode)dependents.elementAt(i);
			if ( ident.get(dependent) == null )
			    if ( matchLHS_X_0(dependent) ) {
				ident.put(dependent,dependent);
				matched0 = true;
			    }
		    }
		    ident.clear();
		    if ( !matched0 )
			return false;
		    matchedX = root;
		    return true;
		}
	    }
	    return false;
	} catch ( Exception e ) {
	    return false;
	}
    }

    public boolean matchLHSPattern(DependencyNode root)
    {
	try {
	    if ( !matchLHS_X_2(root) )
		return false;
	    if ( featureValue == null )
		return false;
	    return true;
	} catch ( Exception e ) {
	    errorMsg = e.toString();
	    return false;
	}
    }

    public boolean satisfyLHSRootCategory(DependencyNode root)
    {
	if ( root.hasFunctionalFeature(87,413,-1,true)
	     ||
	     root.hasFunctionalFeature(37,226,-1,true) ) 
	    return true;
	return false;
    }

    /**
     * Builds the declarative left side. The shared variable "?r1" on Y and Z stands for the
     * equality that matchLHS_X_1 and matchLHS_X_0 enforce, and slots 0 and 2, labelled "I" and
     * "III", are the ones matchLHS_X_2 reads.
     */
    public boolean setLHSPattern()
    {
	try {
	    DependencyNode Y;
	    DependencyNode Z;
	    DependencyNode X;
	    Z = new DependencyNode(lkbLabelMgr,"Z");

	    // "refl" is added here with false as the last argument, whereas the other pattern features
	    // use true; correspondingly, matchLHS_X_0 accepts only a Z without "refl".
	    Z.addFunctionalFeature(71,349,"refl",-1,false);

	    Z.addFunctionalFeature(76,-1,"?r1",-1,true);

	    Y = new DependencyNode(lkbLabelMgr,"Y");

	    Y.addFunctionalFeature(76,-1,"?r1",-1,true);

	    X = new DependencyNode(lkbLabelMgr,"X");

	    X.addFunctionalFeature(37,226,"verb",-1,true);

	    X.addDependent("I",0,Y);
	    X.addDependent("III",2,Z);
	    lhs_pattern = X;
	    return true;
	} catch ( Exception e ) {
	    lhs_pattern = null;
	    return false;
	}
    }

    public DSyntRule_oneThreeRefl(Environment env,Lexicon lex,LKBLabelMgr labelMgr)
    {
	super(env,lex,labelMgr);
	reapplicable = false;
    }

    /**
     * Relies on the fields set by the latest successful matchLHSPattern. If no Z was matched,
     * matchedZ is null, the call throws, errorMsg records the exception and null is returned.
     */
    public DependencyNode applyRHSPattern(DependencyNode root)
    {
	try {
	    DependencyNode X;
	    X = matchedX;
	    
	    matchedZ.addFunctionalFeature(31,175,"no-art",-1,true);

	    // This adds "refl" with the same arguments that matchLHS_X_0 tests for, so a Z already
	    // rewritten will not match this rule again.
	    matchedZ.addFunctionalFeature(71,349,"refl",-1,true);

	    newRHSvars.removeAllElements();
	    return X;
	} catch ( Exception e ) {
	    errorMsg = e.toString();
	}
	return null;
    }
    
    /**
     * Declarative form of applyRHSPattern: Z stays in slot 2 under X and gains the two features,
     * while Y carries no features.
     */
    public boolean setRHSPattern()
    {
	try {
	    DependencyNode Y;
	    DependencyNode Z;
	    DependencyNode X;
	    Z = new DependencyNode(lkbLabelMgr,"Z");

	    Z.addFunctionalFeature(31,175,"no-art",-1,true);

	    Z.addFunctionalFeature(71,349,"refl",-1,true);

	    Y = new DependencyNode(lkbLabelMgr,"Y");

	    X = new DependencyNode(lkbLabelMgr,"X");

	    X.addDependent("I",0,Y);
	    X.addDependent("III",2,Z);
	    rhs_pattern = X;
	    return true;
	} catch ( Exception e ) {
	    rhs_pattern = null;
	    return false;
	}
    }

    public int getMinimumDaughters()
    {
	return 2;
    }

    public DSyntRule_oneThreeRefl()
    {
	this(null,null,null);
    }

    public boolean isReapplicable()
    {
	return false;
    }

    public boolean matchLHS_X_1(DependencyNode node)
    {
	DependencyNode Y;
	Feature feat;
	try {
	    Y = null;
	    matchedY = null;
	    if ( node == null ) return false;
	    if ( lexicon.getInstance("Y") == null || node.getLabel().equals("Y") ) {
		feat = node.getFunctionalFeatureByName(76);
		// If the feature 76 lookup yields null, calling getValue throws and the catch reports no
		// match.
		if ( feat.getValue() != null ) {
		    if ( featureValue == null || featureValue.equals(feat.getValue()) ) {
			featureValue = new String(feat.getValue());
			Y = node;
			matchedY = Y;
			return true;
		    }
		}
	    }
	} catch ( Exception e ) {
	    return false;
	}
	return false;
    }

    public boolean matchLHS_X_0(DependencyNode node)
    {
	DependencyNode Z;
	Feature feat;
	try {
	    Z = null;
	    matchedZ = null;
	    if ( node == null ) return false;
	    if ( lexicon.getInstance("Z") == null || node.getLabel().equals("Z") ) {
		// A Z that already carries "refl" is rejected, which keeps the rewrite from firing twice
		// on the same node.
		if ( !node.hasFunctionalFeature(71,349,"refl",-1,true) ) {
		    feat = node.getFunctionalFeatureByName(76);
		    if ( feat.getValue() != null ) {
			if ( featureValue == null || featureValue.equals(feat.getValue()) ) {
			    featureValue = new String(feat.getValue());
			    Z = node;
			    matchedZ = Z;
			    return true;
			}
		    }
		}
	    }
	} catch ( Exception e ) {
	    return false;
	}
	return false;
    }

    private String featureValue;
    private DependencyNode matchedX;
    private DependencyNode matchedY;
    private DependencyNode matchedZ;
}
