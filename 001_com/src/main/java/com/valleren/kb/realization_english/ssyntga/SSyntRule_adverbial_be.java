/*
 * Defines a reapplicable rule that places a non-prepositional adverbial dependent after a "BE1"
 * governor whose functional feature 57 has one of three accepted value ids. satisfyPreconditions
 * resets matchedValueId to -1. matchLHS_X_1 then checks the governor's feature value and records
 * it, scans the unpositioned dependents under id 10 and asks matchLHS_X_0 to pick the first
 * acceptable one into matchedY. applyRHSPattern relies on matchedY from that match, so the calls
 * must run in that order on one instance.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_adverbial_be extends SSyntRule
{
    /**
     * Returns true, as does the reapplicable field set in the constructor.
     */
    public boolean isReapplicable() {
		return true;
	}

	private DependencyNode matchedX;
	/**
	 * Nulled at each candidate check and set only when a candidate passes both the label and the
	 * preposition tests.
	 */
	private DependencyNode matchedY; 
	/**
	 * The value id of feature 57 recorded for the current attempt; -1 means nothing has been
	 * recorded since satisfyPreconditions last ran.
	 */
	private int matchedValueId;


	/**
	 * Fails both when matchLHS_X_1 fails and when no feature value was recorded.
	 */
	public boolean matchLHSPattern(DependencyNode root) {
        try {
            if( ! matchLHS_X_1(root))
                return false;
            else if(matchedValueId == -1)
                return false;
        }
        catch( Exception e ) {
            errorMsg = e.toString();
            return false;
        }
        return true;
    }
    
    /**
     * Rejects candidates that carry feature 37/219 with value "preposition", and candidates whose
     * label is not "Y" when the lexicon has a "Y" instance.
     */
    public boolean matchLHS_X_0(DependencyNode X) {
        try {
            matchedY = null;
            if(X == null)
                return false;
            if(lexicon.getInstance("Y") != null &&
               ! ((X.getLabel()).equals("Y")) )
                return false;
			else if(X.hasFunctionalFeature(37,219,"preposition",-1,true) )
				return false;
			
			matchedY = X; 

			return true;
       }
       catch( Exception e ) {
            return false;
       }
    }

	public SSyntRule_adverbial_be() {
        this(null, null, null);
    }
    
    /**
     * The output shape keeps "BE1" as the head, with Y under "<", id 44.
     */
    public boolean setRHSPattern() {
        try {
            DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
            
            DependencyNode X = new DependencyNode(lkbLabelMgr, "BE1");
			X.addDependent("<",44,Y);
	       
            rhs_pattern = X;
        }
        catch( Exception e ) {
            rhs_pattern = null;
            return false;
        }
        return true;
    }
    
	public boolean setLHSPattern() {

		try {
			DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
			// The false last argument marks the same preposition feature that matchLHS_X_0 refuses
			// on a candidate.
			Y.addFunctionalFeature(37,219,"preposition",-1,false);

			DependencyNode X = new DependencyNode(lkbLabelMgr, "BE1");
			// The pattern value "?m={ind%imp%irr}" pairs with the numeric check on feature 57 in
			// matchLHS_X_1.
			X.addFunctionalFeature(57,-1,"?m={ind%imp%irr}",-1,true);
			X.addDependent("adverbial",10,Y);
		      	
			lhs_pattern = X;
		}
		catch( Exception e ) {
		            lhs_pattern = null;
		            return false;
		}
		return true;
	}

	public int getMinimumDaughters() {
        return 1;
    }

	public SSyntRule_adverbial_be(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(environment, lexicon, lkbLabelMgr);
		
		reapplicable = true;
    }

	public boolean satisfyPreconditions(DependencyNode node) {
		// This reset runs before the null check, so every attempt starts with no recorded value,
		// including one on a null node.
		matchedValueId = -1;
		if(node == null)
			return false;
		if(node.getDaughterCount()<getMinimumDaughters())
			return false;		
		if( ! satisfyLHSRootCategory(node))
			return false;

		return true;
	}

	public boolean matchLHS_X_1(DependencyNode X) {
        try {
            matchedX = null;
			if(X == null)
               return false;
			else if(X.getDaughterCount()<1)
				return false;
            if(lexicon.getInstance("BE1") != null &&
                     !((X.getLabel()).equals("BE1")) )
                return false;

			// A governor without feature 57 fails at once.
			Feature f_isActive = X.getFunctionalFeatureByName(57);
			if(f_isActive == null)
					return false;

			// the feature value must be one of the allowed ones and agree with any earlier match
			if(f_isActive.getValueID()==296 || f_isActive.getValueID()==298 || f_isActive.getValueID()==302) 
				;
			else
				return false;  

			// Example: after a reset, a value of 298 passes this test and is recorded. A later
			// call on a node with 296, made without a new reset, returns false here.
			if(matchedValueId != -1 && matchedValueId != f_isActive.getValueID() )
				return false;
			// Recorded before the dependents are scanned, so the value stays set even when no
			// dependent matches.
			matchedValueId = f_isActive.getValueID();
			

			boolean matchfound = false;

			Hashtable hshnodes = new Hashtable();			

			// The first candidate under id 10 accepted by matchLHS_X_0 ends the loop; if there is
			// none, the method returns false.
			Vector daughterslist_31 = (X.getUnpositionedDependents(10));
			int daughterslist_31_count = daughterslist_31.size();
			DependencyNode t = null;
			int i = 0;
			while(!matchfound && i < daughterslist_31_count) {
				t = (DependencyNode)daughterslist_31.elementAt(i++);
				if(hshnodes.get(t) == null ) {
					if(matchLHS_X_0(t)) { 
						hshnodes.put(t,t);
						matchfound = true;
					}
				}
			}
			hshnodes.clear();
			if(!matchfound)
				return false;							
				matchedX = X;
				return true;
		} 
		catch( Exception e ) {
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode node){
       return true;
    }

	/**
	 * Moves matchedY after its governor and empties newRHSvars, returning the same root.
	 * matchedValueId is not consulted here. If matchedY is null or a call throws, errorMsg is set
	 * and null returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode root) {
        try {
            
            DependencyNode Y = matchedY;
            
	       
			Y.setPositionAfterGovernor();
		    newRHSvars.removeAllElements();
            return root; 
            
        }
        catch( Exception e ) {
            errorMsg = e.toString();
            return null;
        }
    }
 
 }
