package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * Matches a single node with "less" under feature 17 and "adverb" under 37/198, then marks that
 * node in place with "LESS1". No daughters are involved.
 */
public class DSyntRule__LESS1 extends DSyntRule { 

    private DependencyNode matched;

	// Method for matching: X_0 

    public boolean matchLHS_X_0 (DependencyNode candidate) {
        // Match function for term: X_0 

        try {

           // Cleared first so a failed match never leaves an earlier node behind for
           // applyRHSPattern.
           matched = null;

           if (candidate == null)
               return false;
           
           // The label must be "W" only while the lexicon has an instance "W"; otherwise any label
           // passes.
           if (lexicon.getInstance("W")!=null)
     	      if (!candidate.getLabel().equals("W")) {
     		  return false;
     	      }

           if (!candidate.hasFunctionalFeature(17,-1,"less",-1,true))
               return false;
           if (!candidate.hasFunctionalFeature(37,198,"adverb",-1,true))
               return false;
           matched = candidate;
           return true;
        }
        catch (Exception e) {
           // Any exception counts as no match.
           return false;
        }

    }

//Method to satisfy root presence for: X_0 

    public boolean satisfyLHSRootCategory(DependencyNode node) {
        // Tests 37/198 without the "adverb" string and ignores "less", so it passes nodes that
        // matchLHS_X_0 still rejects.
        if (!node.hasFunctionalFeature(37,198,-1,true))
           return false;
        return true;

    }

//Constructor

    public DSyntRule__LESS1(Environment env, Lexicon lex, LKBLabelMgr lkbLabelMgr) {
        super(env, lex, lkbLabelMgr);
		reapplicable = false;
    }

// Get the minimum daughters required
	
    public int getMinimumDaughters() {
        return 0;
    }

//Set the LHS part of the pattern with variable nodes
	
    public boolean setLHSPattern() {
        // The LHS pattern has 0 subnodes

        try {
           // Mirrors the tests in matchLHS_X_0; change both together.
           DependencyNode node = new DependencyNode(lkbLabelMgr, "W");
		   node.addFunctionalFeature(17,-1,"less",-1,true);
		   node.addFunctionalFeature(37,198,"adverb",-1,true);
		   lhs_pattern = node;
           return true;      
        }
        catch (Exception e) {
           lhs_pattern = null;
           return false;
        }
    }

    public boolean satisfyPreconditions(DependencyNode _dependencyStructureRoot) {
        // If there is no way this could satisfy LHS, then return false.

        if (_dependencyStructureRoot == null)
           return false;
        if (_dependencyStructureRoot.getDaughterCount() < 0)
           return false;
        if (!satisfyLHSRootCategory(_dependencyStructureRoot))
           return false;
        // Just check to see if perhaps the candidate could fulfill the LHS requirement
        return true;
    }

    public DSyntRule__LESS1() {
        this(null, null, null);
    }

//Set the RHS part of the pattern with substitution nodes

    public boolean setRHSPattern() {
        try {

           // WRITE THE NODES
           DependencyNode root = new DependencyNode(lkbLabelMgr, "W");
           root.addFunctionalFeature(17, -1, "LESS1",-1,true);
           rhs_pattern = root;
           return true;
        }
        catch (Exception e) {
           rhs_pattern = null;
           return false;
        }
    }

// Apply this rule to something that is a substring of LHS pattern.

     public DependencyNode applyRHSPattern(DependencyNode candidate) {

// This method modifies the node found in the structure and returns that.

        try{

           DependencyNode returnNode = null;

// WRITE THE NODES AND CONNECTIONS
           returnNode = matched;

		   // Uses matched from the latest successful match, not candidate. If matched is null, the
		   // exception is caught, errorMsg is set and null is returned.
		   matched.addFunctionalFeature(17, -1, "LESS1",-1,true); 

           // Nothing is put into newRHSvars here; it is only cleared.
           newRHSvars.removeAllElements();
           return returnNode;
        }
        catch (Exception e) {
           errorMsg = e.toString();
           return null;
        }
    }


    public boolean matchLHSPattern(DependencyNode candidate) {

// This method is called with the root of subtree that needs to be compared
// against LHS. It determines if match is possible or not.

        try {
           if (!matchLHS_X_0(candidate)) {
           return false;
           }

           return true;
        }
        catch (Exception e) {
           errorMsg = e.toString();
           return false;
        }
    }

	public boolean isReapplicable()
	{
		return false;
	}
}
