/*
 * Defines a rule, not reapplied, for a governor X with an unpositioned dependent under relation id
 * 32, which its LHS pattern labels "parenthetical". That dependent gets a functional feature named
 * "parenthesis" and is placed after X. Matching starts at the given root through matchLHS_X_1.
 * That method passes each candidate to matchLHS_X_0, and the first accepted one is kept in
 * matchedY. applyRHSPattern then changes matchedY directly, so it relies on a successful match
 * earlier on this instance.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_64 extends SSyntRule
{
    /**
     * Kept consistent with the reapplicable field, which the constructor sets to false.
     */
    public boolean isReapplicable() {
		return false;
	}

	private DependencyNode matchedX;
	/**
	 * Reset to null at each candidate check and set only on acceptance; applyRHSPattern reads it
	 * without a null test, so a missing match ends in the catch there.
	 */
	private DependencyNode matchedY; 

	/**
	 * Tests the root itself as X; it does not search deeper nodes.
	 */
	public boolean matchLHSPattern(DependencyNode root) {
        try {
            if( ! matchLHS_X_1(root))
                return false;
        }
        catch( Exception e ) {
            errorMsg = e.toString();
            return false;
        }
        return true;
    }
    
    /**
     * Judges a candidate Y. When the lexicon holds a "Y" instance, only nodes labelled "Y" pass;
     * otherwise every non-null node passes.
     */
    public boolean matchLHS_X_0(DependencyNode X) {
        try {
            matchedY = null;
            if(X == null)
                return false;
            if(lexicon.getInstance("Y") != null &&
               ! ((X.getLabel()).equals("Y")) )
                return false;
			
			matchedY = X; 

			return true;
       }
       catch( Exception e ) {
            return false;
       }
    }

	/**
	 * Supplies null for all three constructor arguments.
	 */
	public SSyntRule_64() {
        this(null, null, null);
    }
    
    public boolean setRHSPattern() {
        try {
            DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y"); 
            // The feature added here is the same one applyRHSPattern adds, so the pattern and the
            // applied change stay in step.
            Y.addFunctionalFeature(73,365,"parenthesis",383,true);
            
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X"); 
			// Y hangs from X through "<", id 44.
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

			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
			// Id 32 here must stay equal to the id passed to getUnpositionedDependents in
			// matchLHS_X_1.
			X.addDependent("parenthetical", 32,Y);
		      	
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

	public SSyntRule_64(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(environment, lexicon, lkbLabelMgr);
		
		reapplicable = false;
    }

	/**
	 * Rejects null nodes and nodes with fewer than one daughter; satisfyLHSRootCategory always
	 * returns true in this rule.
	 */
	public boolean satisfyPreconditions(DependencyNode node) {
		if(node == null)
			return false;
		if(node.getDaughterCount()<getMinimumDaughters())
			return false;		
		if( ! satisfyLHSRootCategory(node))
			return false;

		return true;
	}

	/**
	 * Fails on null, on a node with no daughters, or on a label other than "X" when the lexicon
	 * has an "X" instance.
	 */
	public boolean matchLHS_X_1(DependencyNode X) {
        try {
            matchedX = null;
			if(X == null)
               return false;
			if(X.getDaughterCount()<1)
				return false;
            if(lexicon.getInstance("X") != null &&
                     !((X.getLabel()).equals("X")) )
                return false;

			boolean matchfound = false;

			Hashtable hshnodes = new Hashtable();			

			// The first dependent in list order that matchLHS_X_0 accepts ends the loop. For
			// example, if there are three candidates and the second passes, the third is never
			// examined.
			Vector daughterslist_31 = (X.getUnpositionedDependents(32));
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
	 * Adds the "parenthesis" feature to matchedY before moving it after its governor, clears
	 * newRHSvars and returns the same root. If anything throws, errorMsg records it and null is
	 * returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode root) {
        try {
            
            DependencyNode Y = matchedY;
            
	       
			Y.addFunctionalFeature(73,365,"parenthesis",383,true);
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
