/*
 * Defines a reapplicable rule that moves an adverbial dependent in front of its governor. A
 * governor qualifies through satisfyLHSRootCategory and matchLHS_X_1 only if it carries at least
 * one of three functional features, each given by a number pair. matchLHS_X_1 then searches the
 * governor's unpositioned dependents under relation id 10 and passes them to matchLHS_X_0. The
 * first one accepted is stored in matchedY. applyRHSPattern reads that field, so it must follow a
 * successful match on the same instance.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_adverbial extends SSyntRule
{
    /**
     * Returns true, matching the reapplicable field the constructor sets.
     */
    public boolean isReapplicable() {
		return true;
	}

	private DependencyNode matchedX;
	/**
	 * Set only when matchLHS_X_0 accepts a candidate and cleared at the start of each such check.
	 */
	private DependencyNode matchedY; 

	/**
	 * The root passed in is the only node tried as X.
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
     * Accepts a candidate Y by label alone: it must be "Y" when the lexicon has a "Y" instance,
     * and is otherwise unrestricted.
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
	 * Passes nulls for all three constructor arguments.
	 */
	public SSyntRule_adverbial() {
        this(null, null, null);
    }
    
    /**
     * Unlike the LHS, this shape is rooted at a "Y" node with an "X" dependent under "<", id 44.
     * applyRHSPattern does not build from it.
     */
    public boolean setRHSPattern() {
        try {
            DependencyNode X = new DependencyNode(lkbLabelMgr, "Y");
			X.addDependent("<",44,new DependencyNode(lkbLabelMgr, "X"));
	       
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
			// Feature 37 is given the value "{verb%preposition}" in the pattern, while
			// matchLHS_X_1 and satisfyLHSRootCategory test feature number pairs directly.
			X.addFunctionalFeature(37,-1,"{verb%preposition}",-1,true);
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

	public SSyntRule_adverbial(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(environment, lexicon, lkbLabelMgr);
		
		reapplicable = true;
    }

	/**
	 * The null check must come first because satisfyLHSRootCategory calls methods on the node
	 * without testing it. A null node is refused, and so is a node with no daughters.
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

			// the governor must carry at least one of the required features
			boolean ff_check = true;
			// Each term is an independent test. A node carrying only the 37/226 feature makes
			// ff_check true, the flip below turns it false, and matching continues.
			ff_check =  X.hasFunctionalFeature(87,413,-1,true) ||  X.hasFunctionalFeature(37,226,-1,true) ||   X.hasFunctionalFeature(37,219,"preposition",-1,true);
            // After this flip, ff_check is true exactly when none of the three features is
            // present, and the method then returns false.
            if(ff_check)
                ff_check = false;
            else
                ff_check = true;

            if(ff_check)
                return false;

			boolean matchfound = false;

			Hashtable hshnodes = new Hashtable();			

			// Id 10 matches the "adverbial" dependent in setLHSPattern; the first acceptable
			// candidate in list order stops the loop.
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

	/**
	 * Passes a node carrying any of the 87/413, 37/226 or 37/219 features and refuses the rest.
	 * Unlike matchLHS_X_1, the 37/219 check here passes no value string.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode node){
        if(node.hasFunctionalFeature(87,413,-1,true) || node.hasFunctionalFeature(37,226,-1,true) ||  node.hasFunctionalFeature(37,219,-1,true)) ; 
        else 
            return false;
        return true;
    }

	/**
	 * Places matchedY before its governor, the opposite direction from the other positioning
	 * rules, then clears newRHSvars and returns the same root. A null matchedY makes the call
	 * throw, so errorMsg is set and null returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode root) {
        try {
            
            DependencyNode Y = matchedY;
            
	       
			Y.setPositionBeforeGovernor();
		    newRHSvars.removeAllElements();
            return root; 
            
        }
        catch( Exception e ) {
            errorMsg = e.toString();
            return null;
        }
    }
 
 }
