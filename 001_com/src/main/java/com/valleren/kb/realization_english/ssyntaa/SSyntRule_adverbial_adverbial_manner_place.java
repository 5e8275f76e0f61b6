package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

/**
 * RULE: R(1) R: [X A Y A Z]
 *	-> 
 *	R(1) R: [X A Y Z]
 * Condition: y:manner:Y, z:place:Z
 * Condition: not(y:preposed and z:postposed), not(y:postposed and z:preposed)
 *
 * Description:
 *		Like the rule adverbial_adverbial_place_manner, but without any
 *		positional requirement on either adverbial.
 */
public class SSyntRule_adverbial_adverbial_manner_place extends SSyntRule {
	/**
	 * Set only after a full match. It is cleared at the start of each attempt.
	 */
	private DependencyNode parentNode;
	/**
	 * Filled during the sibling search in matchLHS_X_2 and read by matchLHSPattern and
	 * applyRHSPattern.
	 */
	private DependencyNode placeNode;
	private DependencyNode mannerNode;
	
	/**
	 * Two daughters is the fewest that can hold a manner and a place adverbial, as in
	 * getMinimumDaughters.
	 */
	public boolean satisfyPreconditions(DependencyNode r) {
		if ((r == null) ||
			(r.getDaughterCount() < 2) ||
			(!satisfyLHSRootCategory(r)))  {
			return false;
		}
		return true;
	}
	
	public boolean matchLHS_X_2(DependencyNode node) {
		try {
			parentNode = null;
			if (node == null) return false;
			if (node.getDaughterCount() < 2) return false;
			// When the lexicon defines an instance named X, only a node labelled X can be the
			// parent.
			if (lexicon.getInstance("X") != null)
				//only match for Virtual[X] nodes
				if (!node.getLabel().equals("X")) return false;
			
			int i = 0;
			boolean set = false;
			// Same relation fetched twice: the outer loop looks for the manner node and the inner
			// loop for the place node among the same adverbial siblings.
			Vector adverbial1 = node.getDependents(10);
			int adverbial1Size = adverbial1.size();
			if (adverbial1Size == 0) return false;			
			Vector adverbial2 = node.getDependents(10);
			int adverbial2Size = adverbial2.size();
			if (adverbial2Size == 0) return false;			
			// The first valid pair ends both loops, so the fields hold that pair and no later one.
			while (!set && (i < adverbial1Size)) {
				DependencyNode nodei1 = (DependencyNode)adverbial1.elementAt(i);
				i++;
				if (!matchLHS_X_1(nodei1)) continue;
				int j = 0;
				while (!set && (j < adverbial2Size)) {
					DependencyNode nodei2 = (DependencyNode)adverbial2.elementAt(j);
					j++;
					// A single node cannot be both manner and place in one match.
					if (nodei1 == nodei2) continue;
					// Siblings already positioned relative to each other are skipped, so this
					// ordering is not added twice.
					if (node.arePositionedSiblings(nodei1, nodei2)) continue;
					if (!matchLHS_X_0(nodei2)) continue;
					set = true;
				}
			}
			if (!set) return false;
		} catch (Exception e) {
			return false;
		}
		parentNode = node;
		return true;
	}

	public boolean matchLHSPattern(DependencyNode node) {
		try {
			// Fills mannerNode and placeNode. The check below is the only positional condition of
			// this rule.
			if (!matchLHS_X_2(node)) return false; 
			//		node: Root, node1(Y): manner, node2(Z): place
			//condition - Y and Z should not be in opposite positions 
			if ((mannerNode.isPreposed() && placeNode.isPostposed()) ||
				(mannerNode.isPostposed() && placeNode.isPreposed())) return false;
		} catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
		return true;
	}
	
	/**
	 * No restriction on the root category.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode r) {
		return true;
	}
			
	/**
	 * LHS pattern of the rule.
	 */
	public boolean setLHSPattern() {
		try {
			DependencyNode node2 = new DependencyNode(lkbLabelMgr, "Z");
			node2.addFunctionalFeature(29, 163, "place", -1, true);
			DependencyNode node1 = new DependencyNode(lkbLabelMgr, "Y");
			node1.addFunctionalFeature(29, 162, "manner", -1, true);
			DependencyNode node = new DependencyNode(lkbLabelMgr, "X");
			node.addDependent("adverbial", 10, node1);
			node.addDependent("adverbial", 10, node2);
			lhs_pattern = node;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
		return true;
	}
		
	/**
	 * RHS pattern of the rule.
	 */
	public boolean setRHSPattern() {
		try {
			DependencyNode node2 = new DependencyNode(lkbLabelMgr, "Z");
			DependencyNode node1 = new DependencyNode(lkbLabelMgr, "Y");
			// Y is the root and Z its "<" dependent, so manner precedes place. applyRHSPattern
			// passes the nodes in the same order.
			node1.addDependent("<", 44, node2);
			rhs_pattern = node1;
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
		return true;
	}

	/**
	 * Applies the RHS pattern of the rule.
	 */
	public DependencyNode applyRHSPattern(DependencyNode parent) {
		try {
			// Manner adverbial is ordered before the place adverbial.
			parent.setVirtualOrdering(mannerNode, placeNode, env);
			// No node is created, only an ordering, so the list of new RHS variables is emptied.
			newRHSvars.removeAllElements();
		} catch (Exception e) {
			errorMsg = e.toString();
			// Null reports failure, with errorMsg holding the cause.
			return null;			
		}
		return parent;
	}
	
	/**
	 * Constructs the SSyntRule.
	 */
	public SSyntRule_adverbial_adverbial_manner_place(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(env, lexicon, lkbLabelMgr);
		// Must agree with isReapplicable, which also returns true.
		reapplicable = true;
	}

	/**
	 * Constructs the rule without environment, lexicon or label manager.
	 */
	public SSyntRule_adverbial_adverbial_manner_place() {
		this(null, null, null);
	}
		
	public int getMinimumDaughters() {
		return 2;
	}
		
	public boolean isReapplicable() {
		return true;
	}
		
	public boolean matchLHS_X_0(DependencyNode r) {
		try {
			// Reset first so a rejected candidate does not leave a node from an earlier test.
			placeNode = null;
			if (r == null) return false;
			if (lexicon.getInstance("Z") != null)
				//only match for Virtual[Z] nodes
				if (!r.getLabel().equals("Z")) return false;
			//1. should be a Place property head node
			if (!r.hasFunctionalFeature(29, 163, "place", -1, true)) return false;
		} catch (Exception e) {
			return false;
		}
		placeNode = r;
		return true;
	}

	public boolean matchLHS_X_1(DependencyNode r) {
		try {
			mannerNode = null;
			if (r == null) return false;
			if (lexicon.getInstance("Y") != null)
				//only match for Virtual[Y] nodes
				if (!r.getLabel().equals("Y")) return false;
			//1. should be a Manner property head node
			if (!r.hasFunctionalFeature(29, 162, "manner", -1, true)) return false;
		} catch (Exception e) {
			return false;
		}
		mannerNode = r;
		return true;
	}
}
