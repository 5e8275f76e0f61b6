package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * Matches a single node with "link" under feature 17 and either feature 87/413 or 37/226, then
 * marks that node in place with "LINK1".
 */
public class DSyntRule__LINK1 extends DSyntRule { 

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

           if (!candidate.hasFunctionalFeature(17,-1,"link",-1,true))
               return false;

           // Either feature is enough, and no value string is checked, so any value under 87/413
           // or 37/226 passes.
           if (!(candidate.hasFunctionalFeature(87,413,-1,true)) &&
        	   !(candidate.hasFunctionalFeature(37,226,-1,true)))
               return false;

           matched = candidate;
           return true;
        }
        catch (Exception e) {
           return false;
        }

    }

//Method to satisfy root presence for: X_0 

    public boolean satisfyLHSRootCategory(DependencyNode node) {
        // Same either-or test as matchLHS_X_0 but ignores "link", so it passes nodes that the full
        // match still rejects.
        if (!(node.hasFunctionalFeature(87,413,-1,true)) &&
     	   	 !(node.hasFunctionalFeature(37,226,-1,true)))
            return false;
        return true;

    }

//Constructor

    public DSyntRule__LINK1(Environment env, Lexicon lex, LKBLabelMgr lkbLabelMgr) {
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
           // Records only 37/226 with "verb", while matchLHS_X_0 also accepts a node carrying
           // 87/413 alone.
           DependencyNode node = new DependencyNode(lkbLabelMgr, "W");
		   node.addFunctionalFeature(17,-1,"link",-1,true);
		   node.addFunctionalFeature(37,226,"verb",-1,true);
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

    public DSyntRule__LINK1() {
        this(null, null, null);
    }

//Set the RHS part of the pattern with substitution nodes

    public boolean setRHSPattern() {
        try {

           // WRITE THE NODES
           DependencyNode root = new DependencyNode(lkbLabelMgr, "W");
           root.addFunctionalFeature(17, -1, "LINK1",-1,true);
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
		   // exception is caught and null is returned.
		   matched.addFunctionalFeature(17, -1, "LINK1",-1,true); 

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
