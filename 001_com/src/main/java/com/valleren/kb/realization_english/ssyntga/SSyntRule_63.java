/*
 * Defines a rule, not reapplied, that finds a governor whose unpositioned dependents under
 * relation id 11 (the "agentive" link in its LHS pattern) include one acceptable as Y, and places
 * that Y after its governor. matchLHSPattern checks only the given root as X. Through matchLHS_X_1
 * it scans X's dependents and calls matchLHS_X_0 on each until one fits, storing that node in
 * matchedY. applyRHSPattern reads matchedY, so it depends on a successful match earlier on the
 * same instance.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_63 extends SSyntRule
{
    /**
     * Agrees with the reapplicable field that the constructor sets to false.
     */
    public boolean isReapplicable() {
		return false;
	}

	private DependencyNode matchedX;
	/**
	 * Cleared at the start of every matchLHS_X_0 call, so after a failed match it is null and
	 * applyRHSPattern ends in its catch.
	 */
	private DependencyNode matchedY; 

	/**
	 * Only the given root can be X; nodes below it are reached only as its direct dependents.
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
     * Despite the parameter name, this judges a candidate Y. If the lexicon has an instance for
     * "Y", the label must be exactly "Y"; if it has none, any non-null node is accepted.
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
	 * Passes null for environment, lexicon and label manager to the full constructor.
	 */
	public SSyntRule_63() {
        this(null, null, null);
    }
    
    /**
     * Output shape: X governs Y through "<" with id 44. Any exception leaves rhs_pattern null and
     * returns false.
     */
    public boolean setRHSPattern() {
        try {
            DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y"); 
            
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X"); 
			X.addDependent("<",44,Y);
	       
            rhs_pattern = X;
        }
        catch( Exception e ) {
            rhs_pattern = null;
            return false;
        }
        return true;
    }
    
	/**
	 * Input shape: X with a Y dependent under "agentive", id 11, the same id matchLHS_X_1
	 * searches.
	 */
	public boolean setLHSPattern() {

		try {
			DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");

			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
			X.addDependent("agentive",11,Y);
		      	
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

	public SSyntRule_63(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(environment, lexicon, lkbLabelMgr);
		
		reapplicable = false;
    }

	/**
	 * A null node or one with fewer daughters than getMinimumDaughters (1) is refused before
	 * matching; the root-category check here accepts every node.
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
	 * X needs at least one daughter and, when the lexicon has an "X" instance, the label "X"; any
	 * exception yields false.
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

			// Candidates are taken in list order and the loop stops at the first one matchLHS_X_0
			// accepts, so with dependents [a, b] both acceptable, matchedY ends as a.
			Vector daughterslist_31 = (X.getUnpositionedDependents(11));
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
	 * Acts on matchedY in place instead of building from rhs_pattern, then empties newRHSvars and
	 * returns the same root. If matchedY is null the call throws, errorMsg is set and null is
	 * returned.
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
