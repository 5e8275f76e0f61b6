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
 *	R(1) R: [X A Z Y]
 * Condition: y:manner:Y, z:place:Z
 * Condition: y:sent-final, z:post-verbal
 * Condition: not(y:preposed and z:postposed), not(y:postposed and z:preposed)
 *
 * Description:
 *		This adverbial-adverbial rule will add an ordering. The place adverbial
 *		has to be post-verbal and the manner adverbial sentence-final.
 */
public class SSyntRule_adverbial_adverbial_place_manner extends SSyntRule {
	/**
	 * Set only when the whole LHS matches and cleared at the start of each attempt.
	 */
	private DependencyNode parentNode;
	/**
	 * Filled by matchLHS_X_0 and matchLHS_X_1 in the sibling search. matchLHSPattern and
	 * applyRHSPattern read both.
	 */
	private DependencyNode placeNode;
	private DependencyNode mannerNode;
	
	/**
	 * Two daughters is the fewest that can hold both adverbials, as returned by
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
			// Same adverbial relation read twice: the outer loop seeks the manner node, the inner
			// loop the place node.
			Vector adverbial1 = node.getDependents(10);
			int adverbial1Size = adverbial1.size();
			if (adverbial1Size == 0) return false;			
			Vector adverbial2 = node.getDependents(10);
			int adverbial2Size = adverbial2.size();
			if (adverbial2Size == 0) return false;			
			// The first pair that passes ends both loops. A manner node that is not sentence-final
			// is rejected before any inner search.
			while (!set && (i < adverbial1Size)) {
				DependencyNode nodei1 = (DependencyNode)adverbial1.elementAt(i);
				i++;
				if (!matchLHS_X_1(nodei1)) continue;
				int j = 0;
				while (!set && (j < adverbial2Size)) {
					DependencyNode nodei2 = (DependencyNode)adverbial2.elementAt(j);
					j++;
					// One node cannot fill both roles.
					if (nodei1 == nodei2) continue;
					// Siblings already positioned relative to each other are skipped, so the same
					// ordering is not added again.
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
			// Fills placeNode and mannerNode before the opposite-position check reads them.
			if (!matchLHS_X_2(node)) return false; 
			//		node: Root, node1(Y): manner, node2(Z): place
			//condition - Y and Z should not be in opposite positions 
			if ((placeNode.isPreposed() && mannerNode.isPostposed()) ||
				(placeNode.isPostposed() && mannerNode.isPreposed())) return false;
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
	 * Sets the LHS pattern of the rule.
	 */
	public boolean setLHSPattern() {
		try {
			DependencyNode node2 = new DependencyNode(lkbLabelMgr, "Z");
			node2.addFunctionalFeature(29, 163, "place", -1, true);
			// Unlike the manner-place rule, the features here also require positions: place
			// post-verbal, manner sentence-final.
			node2.addFunctionalFeature(66, 328, "post-verbal", -1, true);
			DependencyNode node1 = new DependencyNode(lkbLabelMgr, "Y");
			node1.addFunctionalFeature(29, 162, "manner", -1, true);
			node1.addFunctionalFeature(66, 330, "sent-final", -1, true);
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
	 * Sets the RHS pattern of the rule.
	 */
	public boolean setRHSPattern() {
		try {
			DependencyNode node2 = new DependencyNode(lkbLabelMgr, "Z");
			DependencyNode node1 = new DependencyNode(lkbLabelMgr, "Y");
			// Z is the root and Y its "<" dependent, so place precedes manner, the reverse of the
			// manner-place rule.
			node2.addDependent("<", 44, node1);
			rhs_pattern = node2;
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
			// The argument order gives the output: place adverbial before manner adverbial.
			parent.setVirtualOrdering(placeNode, mannerNode, env);
			// No node is created, only an ordering, so no RHS variables are kept.
			newRHSvars.removeAllElements();
		} catch (Exception e) {
			errorMsg = e.toString();
			// Null signals failure, with errorMsg holding the cause.
			return null;			
		}
		return parent;
	}
	
	/**
	 * Constructs the SSyntRule.
	 */
	public SSyntRule_adverbial_adverbial_place_manner(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(env, lexicon, lkbLabelMgr);
		// Must agree with isReapplicable, which also returns true.
		reapplicable = true;
	}

	/**
	 * Constructs the rule without environment, lexicon or label manager.
	 */
	public SSyntRule_adverbial_adverbial_place_manner() {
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
			// Reset first so a rejected candidate leaves no earlier node in place.
			placeNode = null;
			if (r == null) return false;
			if (lexicon.getInstance("Z") != null)
				//only match for Virtual[Z] nodes
				if (!r.getLabel().equals("Z")) return false;
			//1. should be a place property head node
			//2. should be post-verbal
			if (!r.hasFunctionalFeature(29, 163, "place", -1, true)) return false;
			// Both features are required. A place adverbial without the post-verbal feature does
			// not match.
			if (!r.hasFunctionalFeature(66, 328, "post-verbal", -1, true)) return false;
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
			//1. should be a manner property head node
			//2. should be sentence-final
			if (!r.hasFunctionalFeature(29, 162, "manner", -1, true)) return false;
			// Both features are required. A manner adverbial that is not sentence-final does not
			// match.
			if (!r.hasFunctionalFeature(66, 330, "sent-final", -1, true)) return false;
		} catch (Exception e) {
			return false;
		}
		mannerNode = r;
		return true;
	}
}
