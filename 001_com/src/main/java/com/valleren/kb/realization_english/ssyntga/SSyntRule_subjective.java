/*
 * Rule that matches a root passing satisfyLHSRootCategory that has an unpositioned dependent under
 * id 43. The dependent must have feature 61 with value 312 or feature 37 with value 212, and must
 * lack feature 38 "+". The rule copies that dependent's feature 62 value ID onto the root and
 * calls setPositionAfterGovernor on the dependent. rootValueID carries the value ID between steps:
 * satisfyPreconditions resets it to -1, matchLHS_X_0 fills it from the accepted dependent,
 * matchLHSPattern rejects when it is still -1, and applyRHSPattern writes it to matchedHead. If
 * satisfyPreconditions is skipped, an earlier value stays, and matchLHS_X_0 then requires the next
 * candidate to carry the same ID.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_subjective extends SSyntRule {
	private DependencyNode    matchedDependent, matchedHead;
	
	// Variables for features
	private int rootValueID;        //initialized in function satisfyPreconditions()
	public boolean isReapplicable() {
		return false;
	}
	public boolean matchLHSPattern(DependencyNode rootNode) {
		try {
			if (!matchLHS_X_1(rootNode))
				return false;
			
			//check feature value
			if (rootValueID == -1)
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
			Feature feat;

			matchedDependent = null;
			if (node == null)
				return false;

			//check the node's label
			if (lexicon.getInstance("Y") != null) {
				if (!node.getLabel().equals("Y"))
					return false;
			}
		
			// Either alternative is enough: feature 61 with value 312, or feature 37 with value
			// 212.
			if (!(node.hasFunctionalFeature(61, 312, -1, true) 
					|| node.hasFunctionalFeature(37, 212, -1, true)))
				return false;
			// A dependent with feature 38 "+" is rejected even if it passed the test above.
			if (node.hasFunctionalFeature(38, 233, "+", -1, true))
				return false;
			
			//check value and value ID
			feat = node.getFunctionalFeatureByName(62);
			// Worked case: rootValueID is -1 and the dependent's feature 62 has value ID 5, so the
			// test passes and rootValueID becomes 5; a later check against a dependent with ID 7
			// would then fail. A null feature throws and is caught below as a rejection.
			if (feat.getValueID() == -1 || (rootValueID != -1 && rootValueID != feat.getValueID()))
				return false;
			// Stored only after every test has passed, so a rejected candidate never changes
			// rootValueID.
			rootValueID = feat.getValueID();

			matchedDependent = node;
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}
	public SSyntRule_subjective() {
		this(null, null, null);
	}
	public boolean setRHSPattern() {
		try {
			DependencyNode node1 = new DependencyNode(lkbLabelMgr, "Y");
			DependencyNode root = new DependencyNode(lkbLabelMgr, "X");

		    // The same "?n" string appears on feature 62 of the LHS dependent; applyRHSPattern
		    // carries the value across by copying rootValueID.
		    root.addFunctionalFeature(62, -1,"?n", -1, true);
		
			root.addDependent("<", 44, node1);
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
			node1.addFunctionalFeature(37, 212, "noun", -1, true);
			node1.addFunctionalFeature(38, 233, "+", -1, false);
			node1.addFunctionalFeature(62, -1, "?n", -1, true);
			DependencyNode root = new DependencyNode(lkbLabelMgr, "X");

			root.addFunctionalFeature(37, 226, "verb", -1, true);

			root.addDependent("subjective", 43, node1);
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
	public SSyntRule_subjective(Environment e, Lexicon l, LKBLabelMgr m) {
		super(e, l, m);
		reapplicable = false;
	}
	public boolean satisfyPreconditions(DependencyNode rootNode) {
		// Reset before the null check, so even a rejected root clears any value left by a previous
		// application.
		rootValueID=-1;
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

			// Repeats the satisfyLHSRootCategory test, which requires at least one of feature 87
			// with value 413 or feature 37 with value 226.
			if (!rootNode.hasFunctionalFeature(87,
					413, -1, true) && !rootNode.hasFunctionalFeature(37,
					226, -1, true))
				return false;

			childTable = new Hashtable();

			// Id 43 is the one setLHSPattern pairs with "subjective".
			nodes=rootNode.getUnpositionedDependents(43);
			numChildren = nodes.size();
			nodeFound = false;
			// The first accepted dependent ends the loop, so its feature 62 value ID is the one
			// kept.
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
			// Adds feature 62 to the head by value ID rather than by string; with ID 5 captured in
			// matchLHS_X_0, the root gets feature 62 with ID 5.
			matchedHead.addFunctionalFeature(62, rootValueID, -1, true);
			// The dependent goes after its governor here, whereas the specifier rules call
			// setPositionBeforeGovernor.
			matchedDependent.setPositionAfterGovernor();
            
			newRHSvars.removeAllElements();
        
			return rootNode;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}
}
