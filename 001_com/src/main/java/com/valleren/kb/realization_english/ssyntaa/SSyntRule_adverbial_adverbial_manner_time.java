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
 * Condition: y:manner:Y, z:time:Z
 * Condition: not(y:preposed and z:postposed), not(y:postposed and z:preposed)
 *
 * Description:
 *		Ordering of adverbials
 */
public class SSyntRule_adverbial_adverbial_manner_time extends SSyntRule {
	/**
	 * Assigned only on a successful match and cleared at the start of each attempt.
	 */
	private DependencyNode parentNode;
	/**
	 * Set by matchLHS_X_0 and matchLHS_X_1 while searching the adverbial siblings. applyRHSPattern
	 * depends on both.
	 */
	private DependencyNode timeNode;
	private DependencyNode mannerNode;
	
	/**
	 * At least two daughters are needed for a manner and a time adverbial, matching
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
			// When the lexicon has an instance named X, only a node labelled X qualifies.
			if (lexicon.getInstance("X") != null)
				//only match for Virtual[X] nodes
				if (!node.getLabel().equals("X")) return false;
			
			int i = 0;
			boolean set = false;
			// One adverbial list (relation 10) searched against itself: the outer loop picks the
			// manner node, the inner loop the time node.
			Vector adverbial1 = node.getDependents(10);
			int adverbial1Size = adverbial1.size();
			if (adverbial1Size == 0) return false;			
			Vector adverbial2 = node.getDependents(10);
			int adverbial2Size = adverbial2.size();
			if (adverbial2Size == 0) return false;			
			// Search ends at the first pair found, leaving exactly that pair in mannerNode and
			// timeNode.
			while (!set && (i < adverbial1Size)) {
				DependencyNode nodei1 = (DependencyNode)adverbial1.elementAt(i);
				i++;
				if (!matchLHS_X_1(nodei1)) continue;
				int j = 0;
				while (!set && (j < adverbial2Size)) {
					DependencyNode nodei2 = (DependencyNode)adverbial2.elementAt(j);
					j++;
					// The same node cannot serve as both manner and time.
					if (nodei1 == nodei2) continue;
					// A pair with a positioning already set is passed over, so no second ordering
					// is added for it.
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
			// Fills mannerNode and timeNode before the position check reads them.
			if (!matchLHS_X_2(node)) return false; 
			//		node: Root, node1(Y): manner, node2(Z): time
			//condition - Y and Z should not be in opposite positions 
			if ((mannerNode.isPreposed() && timeNode.isPostposed()) ||
				(mannerNode.isPostposed() && timeNode.isPreposed())) return false;
		} catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
		return true;
	}
	
	/**
	 * Every root category is accepted.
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
			node2.addFunctionalFeature(29, 164, "time", -1, true);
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
			// Y is the root with Z as its "<" dependent, so manner precedes time. applyRHSPattern
			// must use the same order.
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
			// The argument order fixes the output order: manner before time.
			parent.setVirtualOrdering(mannerNode, timeNode, env);
			// Only an ordering is added and no node is created, so no RHS variables remain.
			newRHSvars.removeAllElements();
		} catch (Exception e) {
			errorMsg = e.toString();
			// Null return signals failure, with the cause in errorMsg.
			return null;			
		}
		return parent;
	}
	
	/**
	 * Constructs the SSyntRule.
	 */
	public SSyntRule_adverbial_adverbial_manner_time(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(env, lexicon, lkbLabelMgr);
		// Kept consistent with isReapplicable, which returns true.
		reapplicable = true;
	}

	/**
	 * Constructs the rule without environment, lexicon or label manager.
	 */
	public SSyntRule_adverbial_adverbial_manner_time() {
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
			// Cleared first so a failed candidate cannot leave a stale time node.
			timeNode = null;
			if (r == null) return false;
			if (lexicon.getInstance("Z") != null)
				//only match for Virtual[Z] nodes
				if (!r.getLabel().equals("Z")) return false;
			//1. should be a time property head node
			if (!r.hasFunctionalFeature(29, 164, "time", -1, true)) return false;
		} catch (Exception e) {
			return false;
		}
		timeNode = r;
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
