package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Moves a quantifier Y (fclass some, few, little, more, no, any or enough) from an ATTR arc on
 * verb X to an ATTR arc on X's "II" dependent Z, a noun. No features change; only the arcs do.
 */
public class DSyntRule_be_QUANT_N extends DSyntRule {
	
	/**
	 * These fields are set during matching and used by applyRHSPattern, so a successful
	 * matchLHSPattern on this instance must come first.
	 */
	private DependencyNode xNode;
	private DependencyNode yNode;
	private DependencyNode zNode;
	


	@Override
	public boolean satisfyPreconditions (DependencyNode node) {

		// Two daughters, one ATTR and one II, matching getMinimumDaughters.
		if (node == null || node.getDaughterCount() < 2)
			return false;
		
		if (satisfyLHSRootCategory(node) == false)
			return false;
		
		return true;
	}

	/**
	 * Matches the following pattern:
	 * 
     *                 NODE1
     *                /     \
     *           NODE2       NODE3
     * 
     * where:
     *      NODE1: called X, has a verb category
     *      NODE2: called Y, has a quantifying fclass
     *      NODE3: called Z, has a noun category
     *      
     * The arcs between the nodes are as follows:
     *      NODE1 --> NODE2: "ATTR".
     *      NODE1 --> NODE3: "II"
	 */
	public boolean matchLHS_X_2 (DependencyNode node) {
		
		try {
			
			xNode = null;	// Initialise first.
			
			if (node == null) {
				return false;
			}
			
			// Are any minimum number of children there?
			if (node.getDaughterCount() < 2) {
				return false;
			}
			
			// If the node doesn't match the required instance, return false.
			if (lexicon.getInstance("X") != null &&
					node.getLabel().equals("X") == false)
				return false;
			
			// Check the functional features.
			if (node.hasFunctionalFeature(87, 413, -1, true) == false &&
            		node.hasFunctionalFeature(37, 226, -1, true) == false)
				return false;

			// Now, match arcs of the type "ATTR".
			Hashtable usedTT = new Hashtable();
			
			// Index 6 is the ATTR arc and index 1 the II arc, as in the patterns.
			Vector deps = node.getDependents (6);
			
			int noOfDeps = deps.size();
			
			boolean match;
			int i = 0;
			match = false; 
			DependencyNode depNode;
			
			// The first matching ATTR dependent is kept. If no Z is found afterwards, the match
			// fails without trying another Y.
			while (match == false && i < noOfDeps)	{
				depNode = (DependencyNode)deps.elementAt(i);
				i++;
				// If this node has been used before (i.e., is stored in the used table), go to next node.
				if (usedTT.get(depNode) != null)
					continue;
				
				// Now, match this 'depNode'.
				if (matchLHS_X_1 (depNode) == true) {
					usedTT.put (depNode, depNode);	// This node has been used.
					match = true;
				}

			} // end while
			
			// If the matching has failed for this node, return false.
			if (match == false)
				return false;
			
			// Now, match arcs of the type "II".
			
			deps = node.getDependents (1);
			
			// usedTT is not cleared between the two arcs, so a node taken as Y cannot also be
			// taken as Z if it appears under both.
			noOfDeps = deps.size();
			
			match = false; 
			i = 0;
			
			while (match == false && i < noOfDeps) {			
				depNode = (DependencyNode)deps.elementAt(i);
				i++;
				// If this node has been used before (i.e., is stored in the used table), go to next node.
				if (usedTT.get(depNode) != null)
					continue;
				
				// Now, match this 'depNode'.
				if (matchLHS_X_0 (depNode) == true) {
					usedTT.put (depNode, depNode);	// This node has been used.
					match = true;
				}
			} // end while
			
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

	
	
	public boolean matchLHS_X_1 (DependencyNode node) {
		
		try {
			
			// This fclass list must stay in step with the braced list in setLHSPattern.
			yNode = null;	// Initialise first.
			
			if (node == null) {
				return false;
			}
			
			// If the node doesn't match the required instance, return false.
			if (lexicon.getInstance("Y") != null &&
					node.getLabel().equals("Y") == false)
				return false;
			
			// Check the class.
			if (
					node.hasFunctionalFeature(17, -1, "some", -1, true) == false
					&& node.hasFunctionalFeature(17, -1, "few", -1, true) == false
					&& node.hasFunctionalFeature(17, -1, "little", -1, true) == false
					&& node.hasFunctionalFeature(17, -1, "more", -1, true) == false
					&& node.hasFunctionalFeature(17, -1, "no", -1, true) == false
					&& node.hasFunctionalFeature(17, -1, "any", -1, true) == false
					&& node.hasFunctionalFeature(17, -1, "more", -1, true) == false
					&& node.hasFunctionalFeature(17, -1, "enough", -1, true) == false
				)
				return false;
			
			// Set the Y node and return true.
			yNode = node;
			return true;
		}
		
		catch (Exception ex) {
			
			return false;
		}
		
	}


	
	/**
	 * Tries to match X's "II" dependent Z, which must have a noun category.
	 * 
	 * @param node the node for testing
	 * @return true if the node matches
	 */
	
	public boolean matchLHS_X_0 (DependencyNode node) {
		try {
			// Z accepts either of two category features, though the LHS pattern declares only
			// "noun".
			zNode = null;
			
			if (node == null) {
				return false;
			}
			
			// If the node doesn't match the required instance, return false.
			if (lexicon.getInstance("Z") != null &&
					node.getLabel().equals("Z") == false)
				return false;
			
			// Check the category.
			if (
				node.hasFunctionalFeature (61, 312, -1, true) == false

					&& node.hasFunctionalFeature(37, 212, -1, true) == false)

								return false;
			
			zNode = node;
			return true;
		}
		catch (Exception ex) {
			// Nothing to do.
		};
		
		return false;
		
	} 

	
	
	public DSyntRule_be_QUANT_N () {
		this (null, null, null);
	}

	public DSyntRule_be_QUANT_N (Environment env, Lexicon lex, LKBLabelMgr labelMgr) {
		super (env, lex, labelMgr);
		
		reapplicable = false;

		
	}

	public int getMinimumDaughters () {
		return 2;
	}

	public boolean isReapplicable () {
		return false;
	}

	public boolean satisfyLHSRootCategory (DependencyNode node)
	{
		if (node.hasFunctionalFeature(87, 413, -1, true) == false &&
				node.hasFunctionalFeature(37, 226, -1, true) == false)
			return false;

		return true;
	}

	public boolean matchLHSPattern (DependencyNode node) {
		try {
			// Match the top-level node.
			if (matchLHS_X_2(node) == false)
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
		 *       /      \
		 *      II      ATTR
		 *     Z (noun)   \
		 *                 Y
		 * 
		 */
		try {
			// Generate the  nodes.
			DependencyNode zNode = new DependencyNode (lkbLabelMgr, "Z");
			zNode.addFunctionalFeature (37, 212, "noun", -1, true);
			DependencyNode yNode = new DependencyNode (lkbLabelMgr, "Y");
			yNode.addFunctionalFeature (17, -1, "{some%few%little%more%no%any%more%enough}", -1, true);
			DependencyNode xNode = new DependencyNode (lkbLabelMgr, "X");
			xNode.addFunctionalFeature(37, 226, "verb", -1, true);
			// descend Y and Z.
			xNode.addDependent ("ATTR", 6, yNode);
			xNode.addDependent ("II", 1, zNode);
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
		 *           X
		 *          /
		 *        II
		 *     Z
		 *       /
		 *      ATTR
		 *     Y
		*/
		try {
			// Generate the pattern nodes.
			DependencyNode zNode = new DependencyNode (lkbLabelMgr, "Z");
			// RHS nodes carry no features, because only the arcs change.
			DependencyNode yNode = new DependencyNode (lkbLabelMgr, "Y");
			DependencyNode xNode = new DependencyNode (lkbLabelMgr, "X");
			// Assemble the pattern.
			xNode.addDependent ("II", 1, zNode);
			zNode.addDependent ("ATTR", 6, yNode);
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
	 * All we need to do is to make the change in the dependents,
	 * since none of the nodes has changed. Just Y now depends on Z
	 * (as ATTR), whereas before, it depended on X (as ATTR).
	 */
	public DependencyNode applyRHSPattern (DependencyNode xNode) {
		// The parameter shadows the field and is ignored; this.xNode is the matched root. Y is
		// detached from X before it is attached to Z. If no match ran, a null field throws and
		// null is returned with errorMsg set.
		try {
			// First, obtain the return node.
			DependencyNode returnNode = this.xNode;
			
			// Move Y from X to Z.
			this.xNode.removeDependent (yNode);
			zNode.addDependent ("ATTR", 6, yNode);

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
