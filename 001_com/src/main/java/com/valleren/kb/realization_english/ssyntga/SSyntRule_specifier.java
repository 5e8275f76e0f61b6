/*
 * Rule that matches a root passing satisfyLHSRootCategory (feature 87 with value 413, or feature
 * 37 with value 226) that has an unpositioned dependent under id 41, then calls
 * setPositionBeforeGovernor on that dependent. matchLHSPattern delegates to matchLHS_X_1, which
 * scans the candidates and asks matchLHS_X_0 about each one, storing the accepted nodes in
 * matchedHead and matchedDependent. applyRHSPattern reads matchedDependent, so it depends on a
 * successful match on the same instance. setLHSPattern and setRHSPattern build pattern trees in
 * lhs_pattern and rhs_pattern, while the match methods test nodes directly instead of walking
 * those trees.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_specifier extends SSyntRule {
	/**
	 * Set to the root by matchLHS_X_1 on success, and reset to null at the start of every attempt.
	 */
	private DependencyNode    matchedHead;
	private DependencyNode    matchedDependent;

	public boolean isReapplicable() {
		return false;
	}
	public boolean matchLHSPattern(DependencyNode rootNode) {
		try {
			if (!matchLHS_X_1(rootNode))
				return false;
			
			return true;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}

	}
	public boolean matchLHS_X_0(DependencyNode node) {
		try {
			// Cleared first so that a rejected candidate leaves null here; after the scan it holds
			// the first dependent that passed.
			matchedDependent = null;
			if (node == null)
			  return false;
	
			//check the node's label
			if (lexicon.getInstance("Y") != null) {
				// The label must be exactly "Y" only when the lexicon has an instance of that
				// name; otherwise any label passes.
				if (!node.getLabel().equals("Y"))
					return false;
			}
	
			matchedDependent = node;
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}
	public SSyntRule_specifier() {
		this(null, null, null);
	}
	public boolean setRHSPattern() {
		try {
			DependencyNode root = new DependencyNode(lkbLabelMgr, "Y");
			root.addDependent("<", 44, new DependencyNode(lkbLabelMgr, "X"));

			rhs_pattern = root;
			return true;
		}
		catch (Exception e) {
			rhs_pattern = null;
			return false;
		}

	}
	public boolean setLHSPattern() {
		try {
			DependencyNode node1 = new DependencyNode(lkbLabelMgr, "Y");
			DependencyNode root = new DependencyNode(lkbLabelMgr, "X");

			// The pattern root records feature 37 with value 226, one of the two root alternatives
			// that matchLHS_X_1 accepts.
			root.addFunctionalFeature(37, 226, "verb", -1, true);

		
			root.addDependent("specifier", 41, node1);
			lhs_pattern = root;
			return true;
		}
		catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}
	public int getMinimumDaughters() {
		return 1;
	}
	public SSyntRule_specifier(Environment e, Lexicon l, LKBLabelMgr m) {
		super(e, l, m);
		reapplicable = false;
	}
	public boolean satisfyPreconditions(DependencyNode rootNode) {
		if (rootNode == null || rootNode.getDaughterCount() < 1
		  || !satisfyLHSRootCategory(rootNode))
			return false;
		return true;
	}
	public boolean matchLHS_X_1(DependencyNode rootNode) {
		try {
			int                i, numChildren;
			DependencyNode     dep_node;
			Hashtable          childTable;
			boolean            nodeFound;
			Vector             nodes;
	
			matchedHead = null;
			if (rootNode == null)
			  return false;
	
			//check the daughter count and the node's label
			if (rootNode.getDaughterCount() < 1)
				return false;
	
			if (lexicon.getInstance("X") != null)
				if (!rootNode.getLabel().equals("X"))
					return false;
	
			if (!rootNode.hasFunctionalFeature(87,
					413, -1, true) && !rootNode.hasFunctionalFeature(37,
					226, -1, true))
				return false;
	
			childTable = new Hashtable();

			// This is the same id 41 that setLHSPattern pairs with "specifier".
			nodes=rootNode.getUnpositionedDependents(41);
			numChildren = nodes.size();
			nodeFound = false;
			// Stops at the first dependent that matchLHS_X_0 accepts, so the earliest one in the
			// vector wins; an empty vector leaves nodeFound false.
			for (i = 0; nodeFound == false && i < numChildren; i++) {
				dep_node = (DependencyNode) nodes.elementAt(i);
				if (childTable.get(dep_node) == null) {
					if (matchLHS_X_0(dep_node)) {
						nodeFound = true;
						childTable.put(dep_node, dep_node);
					}
				}
			}
			childTable.clear();

			if (!nodeFound)
				return false;

			matchedHead = rootNode;
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}
	public boolean satisfyLHSRootCategory(DependencyNode rootNode) {
		if (!(rootNode.hasFunctionalFeature(87,
				413, -1, true) || rootNode.hasFunctionalFeature(37,
				226, -1, true)))
			return false;
				return true;
	}
	public DependencyNode applyRHSPattern(DependencyNode rootNode) {
		try {
			// If no successful match stored a dependent, this call throws, and the method returns
			// null with errorMsg set.
			matchedDependent.setPositionBeforeGovernor();

			newRHSvars.removeAllElements();
  
			return rootNode;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}
	
}
