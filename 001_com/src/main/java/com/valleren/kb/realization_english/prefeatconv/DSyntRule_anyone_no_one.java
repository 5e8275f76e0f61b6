package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Turns "anyone" on the "I" arc of a verb marked "neg" into "no_one". Y gets fclass "no_one", the
 * pronoun category, "sg", "3rd" and feature 72 "+", and X's feature 65 goes from "neg" to "nil".
 * Only features change; the tree keeps its shape.
 */
public class DSyntRule_anyone_no_one extends DSyntRule {
	
	/**
	 * These fields are set during matching and read by applyRHSPattern, so a successful
	 * matchLHSPattern on this instance must come first. xNode is null after a failed match.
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
			
			if (node == null) {
				return false;
			}
			
			// If the node doesn't match the required instance, return false.
			if (lexicon.getInstance("Y") != null &&
					node.getLabel().equals("Y") == false)
				return false;
			
			// Check the class.
			if (node.hasFunctionalFeature(17, -1, "anyone", -1, true) == false)
				return false;
			
			yNode = node;
			return true;
		}
		catch (Exception ex) {
			return false;
		}
	}


	public DSyntRule_anyone_no_one () {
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
			// These locals shadow the fields and form pattern nodes only. The five Y features and
			// X's "nil" must match what applyRHSPattern adds.
			yNode.addFunctionalFeature (17, -1, "no_one", -1, true);
			yNode.addFunctionalFeature (37, 220, "pronoun", -1, true);
			yNode.addFunctionalFeature (62, 315, "sg", -1, true);
			yNode.addFunctionalFeature (63, 320, "3rd", -1, true);
			yNode.addFunctionalFeature (72, 353, "+", -1, true);
			
			DependencyNode xNode = new DependencyNode (lkbLabelMgr, "X");
			xNode.addFunctionalFeature (65, 325, "nil", -1, true);

			
			// Now, assemble the pattern.
			
			xNode.addDependent ("I", 0, yNode);
			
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
			yNode.addFunctionalFeature (17, -1, "anyone", -1, true);
			

			DependencyNode xNode = new DependencyNode (lkbLabelMgr, "X");
			// The pattern lists only the "verb" category, but matching also accepts feature 87
			// with value 413. See satisfyLHSRootCategory.
			xNode.addFunctionalFeature(37, 226, "verb", -1, true);
			xNode.addFunctionalFeature(65, 324, "neg", -1, true);

			
			// Now, assemble the pattern.
			
			xNode.addDependent ("I", 0, yNode);
			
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
		return 1;
	}


	public DSyntRule_anyone_no_one (Environment env, Lexicon lex, LKBLabelMgr labelMgr) {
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
     *      NODE1: called X, has a verb category and the feature "neg"
     *      NODE2: called Y, has feature fclass="anyone".
     *      
     * The arc between the nodes is "I".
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
			if (node.hasFunctionalFeature(87, 413, -1, true) == false && node.hasFunctionalFeature(37, 226, -1, true) == false)
			return false;
			// Without "neg", the verb keeps its "anyone" dependent unchanged.
			if (node.hasFunctionalFeature(65, 324, "neg", -1, true) == false)
				return false;

			// Now, match arcs of the type "I".
			Hashtable usedTT = new Hashtable();
			
			// Arc index 0 is "I", as in the patterns' addDependent("I", 0, ...).
			Vector deps = node.getDependents (0);
			
			int noOfDeps = deps.size();
			boolean match;
			int i = 0;
			match = false; 
			DependencyNode depNode;
			
			// Only the first "I" dependent with fclass "anyone" is taken.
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
		// This mirrors the category test in matchLHS_X_1; change both together.
		if (node.hasFunctionalFeature(87, 413, -1, true) == false && node.hasFunctionalFeature(37, 226, -1, true) == false)
		return false;
		return true;

	}
	

	@Override
	public DependencyNode applyRHSPattern (DependencyNode parentNode) {
		
		// parentNode is ignored. The recorded nodes are edited in place, and X is returned. If no
		// match ran and a field is null, the catch returns null with errorMsg set.
		try {
			
			// First, obtain the return node.
			DependencyNode returnNode = xNode;
			
			// Now, make the node changes.
			yNode.addFunctionalFeature (17, -1, "no_one", -1, true);
			yNode.addFunctionalFeature (37, 220, "pronoun", -1, true);
			yNode.addFunctionalFeature (62, 315, "sg", -1, true);
			yNode.addFunctionalFeature (63, 320, "3rd", -1, true);
			yNode.addFunctionalFeature (72, 353, "+", -1, true);

			xNode.addFunctionalFeature (65, 325, "nil", -1, true);
			
			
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
