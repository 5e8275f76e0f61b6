/*
 * Rule that finds, under any root, a dependent under id 33 that lacks feature 72 with value "+".
 * It tags that dependent with feature 73 ("apostrophe-s") and calls setPositionBeforeGovernor on
 * it. satisfyLHSRootCategory always returns true, so only the daughter count and, when the lexicon
 * defines "X", the root's label restrict the head. matchLHSPattern runs matchLHS_X_1, which tests
 * each candidate with matchLHS_X_0 and records matchedHead and matchedDependent. applyRHSPattern
 * then edits matchedDependent, so it must follow a successful match on the same instance.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_specifier1 extends SSyntRule {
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
			// Cleared before any test, so a rejected candidate leaves null behind.
			matchedDependent = null;
			if (node == null)
			  return false;
	
			//check the node's label
			if (lexicon.getInstance("Y") != null) {
				if (!node.getLabel().equals("Y"))
					return false;
			}
		
			// Rejects a dependent for which hasFunctionalFeature reports feature 72 with value 353
			// and "+"; every other non-null candidate with an acceptable label passes.
			if (node.hasFunctionalFeature(72,
					353, "+", -1, true))
				return false;
				matchedDependent = node;
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}
	public SSyntRule_specifier1() {
		this(null, null, null);
	}
	public boolean setRHSPattern() {
		try {
			DependencyNode root = new DependencyNode(
					  lkbLabelMgr, "Y");
			// The RHS root records the same feature 73 that applyRHSPattern adds to the matched
			// dependent.
			root.addFunctionalFeature(73,
					356, "apostrophe-s", 384, true);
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
		try{
			DependencyNode node1=new DependencyNode(lkbLabelMgr, "Y");
			node1.addFunctionalFeature(72, 353, "+", -1, false);
			DependencyNode root=new DependencyNode(lkbLabelMgr, "X");
			// Id 33 is the one matchLHS_X_1 uses to fetch candidate dependents.
			root.addDependent("possessive", 33, node1);
			lhs_pattern=root;
			return true;
		}
		catch (Exception e){
			lhs_pattern=null;
			return false;
		}
	}
	public int getMinimumDaughters() {
		return 1;
	}
	public SSyntRule_specifier1(Environment e, Lexicon l, LKBLabelMgr m) {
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
	
			// The label test applies only when the lexicon has an instance named "X"; this rule
			// makes no category check on the root.
			if (lexicon.getInstance("X") != null)
				if (!rootNode.getLabel().equals("X"))
					return false;
	
			childTable = new Hashtable();

			nodes=rootNode.getUnpositionedDependents(33);
			numChildren = nodes.size();
			nodeFound = false;
			// The loop ends as soon as nodeFound is set, so the first passing dependent wins.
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
	/**
	 * Accepts every node, so satisfyPreconditions reduces to a null check and a daughter count of
	 * at least one.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode rootNode) {
		return true;
	}
	public DependencyNode applyRHSPattern(DependencyNode rootNode) {
		try {
			// The feature is added before repositioning; if matchedDependent is null, the call
			// throws and the method returns null with errorMsg set.
			matchedDependent.addFunctionalFeature(73,
					356, "apostrophe-s", 384, true);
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
