/*
 * Rule that takes the first unpositioned dependent of a root under id 33 and calls
 * setPositionBeforeGovernor on it, with no feature tests on either node. matchLHSPattern runs
 * matchLHS_X_1, which hands each candidate to matchLHS_X_0. The accepted nodes land in matchedHead
 * and matchedDependent, and applyRHSPattern needs matchedDependent from that earlier successful
 * match. The dependent's features are left unchanged; only its position is set.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_specifier2 extends SSyntRule {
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
			// Reset first so that a rejected candidate leaves the field null.
			matchedDependent = null;
			if (node == null)
			  return false;
	
			//check the node's label
			if (lexicon.getInstance("Y") != null) {
				// Checked only when the lexicon holds an instance named "Y"; with none, every
				// non-null node is accepted.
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
	public SSyntRule_specifier2() {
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

			// No features are placed on either node, in line with the absence of feature tests in
			// matchLHS_X_0 and matchLHS_X_1.
			root.addDependent("possessive", 33, node1);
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
	public SSyntRule_specifier2(Environment e, Lexicon l, LKBLabelMgr m) {
		super(e, l, m);
		reapplicable = false;
	}
	/**
	 * Because satisfyLHSRootCategory returns true, this rejects only a null root or one with no
	 * daughters.
	 */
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

			childTable = new Hashtable();

			// Candidates come from id 33; an empty result leaves nodeFound false, and the match
			// fails.
			nodes=rootNode.getUnpositionedDependents(33);
			numChildren = nodes.size();
			nodeFound = false;
			// The first dependent accepted by matchLHS_X_0 ends the loop and stays in
			// matchedDependent.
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
		return true;
	}
	public DependencyNode applyRHSPattern(DependencyNode rootNode) {
		try {
			// Throws, and so returns null with errorMsg set, when no successful match stored a
			// dependent.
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
