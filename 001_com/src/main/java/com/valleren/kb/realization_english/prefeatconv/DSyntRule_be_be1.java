package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
/**
 * Gives a verb of fclass "be" the fclass "be1". The tree keeps its shape, and no daughters are
 * needed.
 */
public class DSyntRule_be_be1 extends DSyntRule 
{
	/**
	 * Set by matchLHS_X_0 and edited by applyRHSPattern. It is null after a failed match.
	 */
	private DependencyNode matchedNode;
	
	
	@Override
	public boolean satisfyPreconditions (DependencyNode node) {

		// No daughters are required, in line with getMinimumDaughters returning 0.
		if (node == null || node.getDaughterCount() < 0)
			return false;
		
		if (satisfyLHSRootCategory(node) == false)
			return false;
		
		return true;
	}

		
	public boolean matchLHS_X_0 (DependencyNode node) {
		
		try {
			
			matchedNode = null;	// Initialise first.
			
			if (node == null) {
				return false;
			}
			
			// If the node doesn't match the required instance, return false.
			if (lexicon.getInstance("X") != null &&
					node.getLabel().equals("X") == false)
				return false;
			
			// Check the functional features.
			if (node.hasFunctionalFeature (17, -1, "be", -1, true) == false)
				return false;
			
		
			// These are the same two category alternatives as in satisfyLHSRootCategory. The LHS
			// pattern lists only "verb".
			if (node.hasFunctionalFeature(87, 413, -1, true) == false &&
            		node.hasFunctionalFeature(37, 226, -1, true) == false)
				return false;

			matchedNode = node;
			return true;
		}
		
		catch (Exception ex) {
			
			return false;
		}
		
		
	}


	
	@Override
	public boolean satisfyLHSRootCategory (DependencyNode node)
	{
		
		if (node.hasFunctionalFeature(87, 413, -1, true) == false &&
            	node.hasFunctionalFeature(37, 226, -1, true) == false)
					return false;
				
		return true;
	}
	
	
	public DSyntRule_be_be1 () {
		this (null, null, null);
	}

	public DSyntRule_be_be1 (Environment env, Lexicon lex, LKBLabelMgr labelMgr) {
		super (env, lex, labelMgr);
		
		reapplicable = false;

		
	}

	public int getMinimumDaughters () {
		return 0;
	}

	public boolean isReapplicable () {
		return false;
	}

	public boolean matchLHSPattern (DependencyNode node) {
		try {
			// Match the top-level node.
			if (matchLHS_X_0(node) == false)
				return false;
			// Else, all match. Return true.
			return true;
		}
		catch (Exception ex) {
			errorMsg = ex.toString();
			return false;
		}
	}

	public boolean setLHSPattern () {
		/*
		 * The pattern to be matched is:
		 * 
		 *        X (verb)
		 * 
		 */
		try {
			
			// Generate the  nodes.
			
			DependencyNode xNode = new DependencyNode (lkbLabelMgr, "X");
			xNode.addFunctionalFeature (17, -1, "be", -1, true);
			xNode.addFunctionalFeature(37, 226, "verb", -1, true);
			
			// Finally, return as the LHS pattern.
			lhs_pattern = xNode;
			return true;
		}
		catch (Exception ex) {
			lhs_pattern = null;
			return false;
		}
	}

	public boolean setRHSPattern () {
		/** The pattern to be generated is:
		 * 
		 *        X (fclass 'be1')
		*/
		try {
			// Generate the pattern node.
			DependencyNode xNode = new DependencyNode (lkbLabelMgr, "X");
			xNode.addFunctionalFeature (17, -1, "be1", -1, true);
			
			// Finally, return as the rhs pattern.
			rhs_pattern = xNode;
			return true;
		}
		catch (Exception ex) {
			rhs_pattern = null;
			return false;
		}
	}


	/**
	 * Sets the fclass of the matched node to 'be1'.
	 */
	public DependencyNode applyRHSPattern (DependencyNode node) {
		// The argument is ignored, and the node from the last match is edited in place and
		// returned. If there was no match, matchedNode is null, so null is returned with errorMsg
		// set.
		try {
			// First, obtain the return node.
			DependencyNode returnNode = this.matchedNode;
			// Now, make the changes.
			this.matchedNode.addFunctionalFeature (17, -1, "be1", -1, true);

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
