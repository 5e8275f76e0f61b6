package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

/**
 * RULE: V(1): [X A Y A Z]
 *	-> 
 *	V(1): [X A Z (virtual-ordering) Y]
 *
 *	Condition: preposition:Z, else:Y
 *	Condition: not(z:preposed and y:postposed), not(z:postposed and y:preposed)
 *	Description: 
 *		Orders a preposition adverbial relative to an "else" adverbial
 *		of the same parent.
 */
public class SSyntRule_adverbial_adverbial_else extends SSyntRule {
	/**
	 * Set only when matchLHS_X_2 finds a full match. It is cleared at the start of every attempt.
	 */
	private DependencyNode parentNode;
	/**
	 * Filled by matchLHS_X_0 and matchLHS_X_1 during the sibling search. applyRHSPattern reads
	 * both fields, so matchLHSPattern must succeed first.
	 */
	private DependencyNode prepositionNode;
	private DependencyNode elseNode;
	
	/**
	 * Cheap pre-filter. Two daughters is the fewest that can hold both adverbials, which matches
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
			// Both lists come from relation 10, the id paired with "adverbial" in setLHSPattern.
			// One sibling set is searched against itself: the outer loop looks for the else node,
			// the inner loop for the preposition node.
			Vector adverbial1 = node.getDependents(10);
			int adverbial1Size = adverbial1.size();
			if (adverbial1Size == 0) return false;			
			Vector adverbial2 = node.getDependents(10);
			int adverbial2Size = adverbial2.size();
			if (adverbial2Size == 0) return false;			
			// Stops at the first matching pair. With adverbials [A, B], where A is the preposition
			// and B the else node, the match is Y=B, Z=A.
			while (!set && (i < adverbial1Size)) {
				DependencyNode nodei1 = (DependencyNode)adverbial1.elementAt(i);
				i++;
				if (!matchLHS_X_1(nodei1)) continue;
				int j = 0;
				while (!set && (j < adverbial2Size)) {
					DependencyNode nodei2 = (DependencyNode)adverbial2.elementAt(j);
					j++;
					if (nodei1 == nodei2) continue;
					// Pairs that already have a positioning are skipped, so the same two siblings
					// are never ordered twice.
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
			// Fills prepositionNode and elseNode, which the check below reads. A pair with neither
			// node preposed nor postposed passes.
			if (!matchLHS_X_2(node)) return false; 
			//condition - Z and Y should not be in opposite positions 
			if ((prepositionNode.isPreposed() && elseNode.isPostposed()) ||
				(prepositionNode.isPostposed() && elseNode.isPreposed())) return false;
		} catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
		return true;
	}
	
	/**
	 * Any root category is accepted.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode r) {
		return true;
	}
			
	/**
	 * Sets the LHS pattern of the rule.
	 */
	public boolean setLHSPattern() {
		try {
			// These features must match the ones tested in matchLHS_X_0 and matchLHS_X_1, which do
			// the real matching.
			DependencyNode node2 = new DependencyNode(lkbLabelMgr, "Z");
			node2.addFunctionalFeature(37, 219, "preposition", -1, true);
			DependencyNode node1 = new DependencyNode(lkbLabelMgr, "Y");
			node1.addFunctionalFeature(17, -1, "else", -1, true);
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
			// Z is the root and Y its "<" dependent, so the preposition comes first.
			// applyRHSPattern passes the nodes in this order.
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
			// The argument order is the output order: preposition adverbial before the else
			// adverbial.
			parent.setVirtualOrdering(prepositionNode, elseNode, env);
			// Only an ordering is added and no node is created, so no RHS variables are kept.
			newRHSvars.removeAllElements();
		} catch (Exception e) {
			errorMsg = e.toString();
			// Null reports failure, with the cause left in errorMsg.
			return null;			
		}
		return parent;
	}
	
	/**
	 * Constructs the SSyntRule.
	 */
	public SSyntRule_adverbial_adverbial_else(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(env, lexicon, lkbLabelMgr);
		// Must agree with isReapplicable, which also returns false here.
		reapplicable = false;
	}

	/**
	 * Constructs the rule without environment, lexicon or label manager.
	 */
	public SSyntRule_adverbial_adverbial_else() {
		this(null, null, null);
	}
		
	public int getMinimumDaughters() {
		return 2;
	}
		
	public boolean isReapplicable() {
		return false;
	}
		
	public boolean matchLHS_X_0(DependencyNode r) {
		try {
			// Cleared first so a failed candidate leaves no stale node behind.
			prepositionNode = null;
			if (r == null) return false;
			if (lexicon.getInstance("Z") != null)
				//only match for Virtual[Z] nodes
				if (!r.getLabel().equals("Z")) return false;
			//1. should be a preposition node
			if (!r.hasFunctionalFeature(37, 219, "preposition", -1, true)) return false;
		} catch (Exception e) {
			return false;
		}
		prepositionNode = r;
		return true;
	}

	public boolean matchLHS_X_1(DependencyNode r) {
		try {
			elseNode = null;
			if (r == null) return false;
			if (lexicon.getInstance("Y") != null)
				//only match for Virtual[Y] nodes
				if (!r.getLabel().equals("Y")) return false;
			//1. should be a else node
			if (!r.hasFunctionalFeature(17, -1, "else", -1, true)) return false;
		} catch (Exception e) {
			return false;
		}
		elseNode = r;
		return true;
	}
}
