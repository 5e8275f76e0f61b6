/*
 * Marks a coordinating conjunction X that has a role-1 dependent Z, where Z has a W dependent on
 * role 7. It applies only when X does not already carry feature 59 with value ",". No edges
 * change; applyRHSPattern only adds three feature values to X: 54/"+", 59/"," and 70/"1". Matching
 * runs top-down through matchLHS_X_1, matchLHS_X_0 and matchLHS_X_2, and each records its node in
 * a field. applyRHSPattern relies on xNode from the last successful match on this instance.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_72 extends DSyntRule {
	private DependencyNode wNode;
	private DependencyNode zNode;
	/**
	 * Set only after X, a Z and that Z's W have all matched; null otherwise.
	 */
	private DependencyNode xNode;

	public DSyntRule_72() {
		this(null, null, null);
	}
	public DSyntRule_72(Environment env, Lexicon lex, LKBLabelMgr labelmgr) {
		super(env, lex, labelmgr);
		reapplicable = false;
	}
	public boolean isReapplicable() {
		return false;
	}
	public boolean matchLHSPattern(DependencyNode inputRoot) {
		try {			
			if (!matchLHS_X_1(inputRoot)) return false;
			return true;
		}
		catch (Exception e ) {
			errorMsg = e.toString();
			return false;
		}
	}
	/**
	 * Accepts any non-null node labelled W, or any non-null node when the lexicon has no "W"
	 * instance. No daughters are required, so a leaf qualifies.
	 */
	public boolean matchLHS_X_2(DependencyNode W_Node) {
		// matching node W_Node with pattern (W (label)) 
		boolean match = false;
		try {
			wNode = null;
			if (W_Node == null) return match;
			// check for labels
			// check for label W 
			if (lexicon.getInstance("W") != null)
			if (!W_Node.getLabel().equals("W")) return match;
			match = true;
			wNode = W_Node;
			return match;
		}
		catch (Exception e) {
			return false;
		}
	}
	/**
	 * Z must have at least one daughter and a role-7 dependent accepted by matchLHS_X_2. The scan
	 * stops at the first such dependent, and zNode is set only once one is found.
	 */
	public boolean matchLHS_X_0(DependencyNode Z_Node) {
		// matching node Z_Node with pattern (Z (label) (roles: COORD)) 
		boolean match = false;		
		try {
			zNode = null;
			match = false;
			if (Z_Node == null) return match;
			if (Z_Node.getDaughterCount() < 1) return match;
			// check for labels
			// check for label Z 
			if (lexicon.getInstance("Z") != null)
			if (!Z_Node.getLabel().equals("Z")) return match;
			Hashtable w_marks = new Hashtable();
			Vector subordinates_1 = Z_Node.getDependents(7);
			int subordinatesCount_1 = subordinates_1.size();
			int k_1 = 0;
			DependencyNode node_1;			
			match = false;
			while ((!match) && (k_1 < subordinatesCount_1)) {
				node_1 = (DependencyNode) subordinates_1.elementAt(k_1++);
				if (w_marks.get(node_1) != null) continue;
				if (matchLHS_X_2(node_1)) {
					w_marks.put(node_1, node_1);
					match = true;
				}
			} // end of while
			w_marks.clear();
			if (!match) {
				return match;
			}			
			zNode = Z_Node;
		}
		catch (Exception e) {
			return false;
		}
		return match;
	}
	/**
	 * Checks run from cheapest to costliest: null, daughter count, label, category 204, then the
	 * comma test. Only after all of these does the nested search through role-1 dependents and
	 * their role-7 dependents run.
	 */
	public boolean matchLHS_X_1(DependencyNode X_Node) {
		// matching node X_Node with pattern (X (coordinating_conj) (roles: 1)) 
		boolean match = false;
		try {
			xNode = null;
			if (X_Node == null) return match;
			if (X_Node.getDaughterCount() < 1) return match;
			// check for labels
			// check for label X 
			if (lexicon.getInstance("X") != null)
			if (!X_Node.getLabel().equals("X")) return match;
			// check for semantic features given by selectional restrictions
			if (!(X_Node.hasFunctionalFeature(37, 
				204, "coordinating_conj", 
				-1, true)
				)) return match;
			// A node that already has feature 59 with value "," is rejected. applyRHSPattern adds
			// exactly this value, so this check stops a rewritten conjunction from matching again.
			if (X_Node.hasFunctionalFeature(59, 
				-1,",",  -1, true)) return match;
			Hashtable y_marks = new Hashtable();
			Vector subordinates = X_Node.getDependents(1);
			int subordinatesCount = subordinates.size();
			int k = 0;
			DependencyNode node_1;			
			match = false;
			while ((!match) && (k < subordinatesCount)) {
				node_1 = (DependencyNode) subordinates.elementAt(k++);
				if (y_marks.get(node_1) != null) continue;
				// One Z without a role-7 W does not end the search; the next role-1 dependent is
				// tried. Example: for [Z1, Z2] where only Z2 has a W, Z1 fails, Z2 succeeds, and
				// then xNode is set.
				if (matchLHS_X_0(node_1)) {
					y_marks.put(node_1, node_1);
					match = true;
				}
			} // end of while
			y_marks.clear();
			if (!match) {
				return match;
			}			

			xNode = X_Node;

		}
		catch (Exception e) {
			return false;
		}
		return match;
	}
	public int getMinimumDaughters() {
  		return 1;
	}
	public boolean satisfyPreconditions(DependencyNode inputRoot) {
		boolean preconditionsSatisfied = true;
		if (inputRoot == null) preconditionsSatisfied = false;
		else if (inputRoot.getDaughterCount() < 1) preconditionsSatisfied = false;
		else if (!satisfyLHSRootCategory(inputRoot)) preconditionsSatisfied = false;
		return preconditionsSatisfied;
	}
	/**
	 * Only feature 37 code 204 is checked here; the comma test is left to matchLHS_X_1.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode Root) {
		boolean satisfied = true;		
	     if (!Root.hasFunctionalFeature(37, 
			204, -1, true)) satisfied = false;
		return satisfied;
	}
	/**
	 * Builds X -II-> Z -COORD-> W and records both the conjunction category and the feature 59
	 * comma entry on X.
	 */
	public boolean setLHSPattern() {
		try {
			DependencyNode node_z = new DependencyNode(this.lkbLabelMgr,"Z");
			DependencyNode node_0 = new DependencyNode(this.lkbLabelMgr, "X");
			// setting up the feature matrix for synsem 
			node_0.addFunctionalFeature(37, 
				204, "coordinating_conj", -1, true);
			node_0.addFunctionalFeature(59, 	
				-1,",",  -1, false);
			DependencyNode node_w  = new DependencyNode(this.lkbLabelMgr, "W");
			node_0.addDependent("II", 1, node_z);
			node_z.addDependent("COORD", 7, node_w);
			lhs_pattern = node_0;
			return true;
		}
		catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}
	/**
	 * Same tree shape as the LHS, but X carries the three feature values that applyRHSPattern
	 * writes.
	 */
	public boolean setRHSPattern() {
		try {
			DependencyNode node_z = new DependencyNode(this.lkbLabelMgr, "Z");
			DependencyNode node_0 = new DependencyNode(this.lkbLabelMgr, "X");
			// setting up the feature matrix for synsem 
			node_0.addFunctionalFeature(54, 
				279, "+", -1, true);
			node_0.addFunctionalFeature(59, 	
				-1,",",  -1, true);
			node_0.addFunctionalFeature(70, 
			341, "1" , -1, true);

			DependencyNode node_w  = new DependencyNode(this.lkbLabelMgr, "W");
			node_0.addDependent("II", 1, node_z);
			node_z.addDependent("COORD", 7, node_w);
			rhs_pattern = node_0;
			return true;
		}
		catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}
	/**
	 * Only X is modified, in place, and returned; Z and W stay where they are. Failures are stored
	 * in errorMsg and give null.
	 */
	public DependencyNode applyRHSPattern(DependencyNode inputRoot) {
		DependencyNode outputRoot = null;
		try {
			outputRoot = xNode;
			xNode.addFunctionalFeature(54, 
				279, "+", -1, true);
			xNode.addFunctionalFeature(59, 	
				-1,",",  -1, true);
			xNode.addFunctionalFeature(70, 
				341, "1" , -1, true);
			newRHSvars.removeAllElements();
			return outputRoot;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}		
	}
}
