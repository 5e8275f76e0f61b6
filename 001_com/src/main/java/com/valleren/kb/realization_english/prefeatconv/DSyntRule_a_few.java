package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Rewrites an indefinite noun X that has an ATTR dependent Y of fclass "few". Y gets fclass
 * "a_few", and X gets feature 31 with value "no-art" where it had "indef". Only features change;
 * the tree keeps its shape.
 */
public class DSyntRule_a_few extends DSyntRule {
	
	/**
	 * These fields are set by matchLHS_X_1 and matchLHS_X_0 and read by applyRHSPattern, so a
	 * successful matchLHSPattern on this instance must come first. xNode is null after a failed
	 * match.
	 */
	private DependencyNode xNode;
	private DependencyNode yNode;
	
	
	@Override
	public boolean isReapplicable () {
		return false;
	}
	
	
	@Override
	public boolean matchLHSPattern (DependencyNode node) {
		try {
			// Match the top-level node.
			if (matchLHS_X_1(node) == false)
				return false;
			// Else, all match. Return true.
			return true;
		}
		catch (Exception ex) {
			errorMsg = ex.toString();
			return false;
		}
	}


	public boolean matchLHS_X_0 (DependencyNode node) {
		try {
			
			yNode = null;
			
			// The label must be "Y" only if the lexicon defines an instance "Y"; otherwise any
			// label passes. With a null lexicon, as the no-argument constructor leaves it, this
			// check throws and the catch returns false.
			if (node == null) {
				return false;
			}
			
			// If the node doesn't match the required instance, return false.
			if (lexicon.getInstance("Y") != null &&
					node.getLabel().equals("Y") == false)
				return false;
			
			// Check the class.
			if (node.hasFunctionalFeature(17, -1, "few", -1, true) == false)
				return false;
			
			yNode = node;
			return true;
		}
		catch (Exception ex) {
			return false;
		}
	}


	public DSyntRule_a_few () {
		this (null, null, null);
	}

	/**
	 * Sets the RHS pattern.
	 */
	@Override
	public boolean setRHSPattern () {
		
		try {
		
			// Generate or acquire the nodes.
			DependencyNode yNode = new DependencyNode (lkbLabelMgr, "Y");
			yNode.addFunctionalFeature (17, -1, "a_few", -1, true);
			
			DependencyNode xNode = new DependencyNode (lkbLabelMgr, "X");
			xNode.addFunctionalFeature (31, 175, "no-art", -1, true);

			
			// Now, assemble the pattern.
			
			xNode.addDependent ("ATTR", 6, yNode);
			
			// Finally, return as the RHS pattern.
			rhs_pattern = xNode;
			return true;
		}
		catch (Exception ex) {
			rhs_pattern = null;
			return false;
		}
	}

	
	/**
	 * Sets the LHS pattern.
	 */
	@Override
	public boolean setLHSPattern () {
		
		try {
		
			// Generate the  nodes.
			DependencyNode yNode = new DependencyNode (lkbLabelMgr, "Y");
			yNode.addFunctionalFeature (17, -1, "few", -1, true);
			
			DependencyNode xNode = new DependencyNode (lkbLabelMgr, "X");
			
			xNode.addFunctionalFeature (31, 174, "indef", -1, true);
			xNode.addFunctionalFeature (37, 212, "noun", -1, true);

			
			// Now, assemble the pattern.
			
			xNode.addDependent ("ATTR", 6, yNode);
			
			// Finally, return as the LHS pattern.
			lhs_pattern = xNode;
			return true;
		}
		catch (Exception ex) {
			lhs_pattern = null;
			return false;
		}
	}


	@Override
	public int getMinimumDaughters () {
		// One daughter, for the ATTR arc to Y. satisfyPreconditions and matchLHS_X_1 check the
		// same bound.
		return 1;
	}


	public DSyntRule_a_few (Environment env, Lexicon lex, LKBLabelMgr labelMgr) {
		super (env, lex, labelMgr);
		
		reapplicable = false;

		
	}


	/**
	 * Checks that the node exists, has at least one daughter and has
	 * the required root category.
	 */
	@Override
	public boolean satisfyPreconditions (DependencyNode node) {

		if (node == null || node.getDaughterCount() < 1)
			return false;
		
		if (satisfyLHSRootCategory(node) == false)
			return false;
		
		return true;
	}

	
	/**
	 * Matches the following pattern:
	 * 
     *          NODE1
     *            |
     *          NODE2
     * 
     * where:
     *      NODE1: called X, has fnoun-case="indef" and a noun category
     *      NODE2: called Y, has feature fclass="few".
     *      
     * The arc between the nodes is "ATTR".
	 */
	public boolean matchLHS_X_1 (DependencyNode node) {
		
		try {
			
			xNode = null;	// Initialise first.
			
			if (node == null) {
				return false;
			}
			
			// Are any minimum number of children there?
			
			if (node.getDaughterCount() < 1) {
				return false;
			}
			
			// If the node doesn't match the required instance, return false.
			if (lexicon.getInstance("X") != null &&
					node.getLabel().equals("X") == false)
				return false;
			
			// Check the functional features.
			if (node.hasFunctionalFeature(31, 174, "indef", -1, true) == false)
				return false;
			// The root category may be either of two features. This mirrors
			// satisfyLHSRootCategory, so change both together. The LHS pattern declares only the
			// "noun" one.
			if (node.hasFunctionalFeature(61, 312, -1, true) == false && 
					node.hasFunctionalFeature(37, 212, -1, true) == false)
				return false;

			// Now, match arcs of the type "ATTR".
			Hashtable usedTT = new Hashtable();
			
			// Arc index 6 is ATTR, as in the patterns' addDependent("ATTR", 6, ...).
			Vector deps = node.getDependents (6);
			
			int noOfDeps = deps.size();
			boolean match;
			int i = 0;
			match = false; 
			DependencyNode depNode;
			
			// Only the first ATTR dependent that matches is taken, and yNode is left pointing at
			// it.
			while (match == false && i < noOfDeps)	{
				depNode = (DependencyNode)deps.elementAt(i);
				i++;
				// If this node has been used before (i.e., is stored in the used table), go to next node.
				if (usedTT.get(depNode) != null)
					continue;
				
				// Now, match this 'depNode'.
				if (matchLHS_X_0(depNode) == true) {
					usedTT.put (depNode, depNode);	// This node has been used.
					match = true;
				}
			} // end while
			
			// Once done, clear the used table.
			usedTT.clear();
			
			// If the matching has failed for this arc, return false.
			if (match == false)
				return false;
			
			// Else, all match. Return true.
			xNode = node;
			return true;
		}
		
		catch (Exception ex) {
			
			return false;
		}
		
	}


	@Override
	public boolean satisfyLHSRootCategory (DependencyNode node)
	{
		if (!node.hasFunctionalFeature(61, 312, -1, true) && !node.hasFunctionalFeature(37, 212, -1, true))
		return false;

		return true;

	}
	

	@Override
	public DependencyNode applyRHSPattern (DependencyNode parentNode) {
		
		// parentNode is ignored. The nodes recorded by the last match are edited in place, and X
		// is returned. If xNode is null, the call ends in the catch and returns null with errorMsg
		// set.
		try {
			
			// First, obtain the return node.
			DependencyNode returnNode = xNode;
			
			// Now, make the node changes.
			yNode.addFunctionalFeature (17, -1, "a_few", -1, true);

			xNode.addFunctionalFeature (31, 175, "no-art", -1, true);
			
			
			// Remove the 'new nodes' after being, um, used.
			newRHSvars.removeAllElements();
			
			return returnNode;
		}
		catch (Exception ex) {
			errorMsg = ex.toString();
			return null;
		}
		
		
	}
	
}
