/*
 * Sets a virtual ordering between two modificative dependents of a node, Y and Z, where Y must
 * carry the possessive_adj feature. satisfyPreconditions screens the node, then matchLHSPattern
 * calls matchLHS_X_2, which tries candidate pairs through matchLHS_X_1 and matchLHS_X_0. Those two
 * methods leave the accepted nodes in yNode and zNode. applyRHSPattern reads these fields, so it
 * relies on a successful match on the same instance just before it. setLHSPattern and
 * setRHSPattern only build the pattern trees kept in base-class fields.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

public class SSyntRule_121 extends SSyntRule {
	private DependencyNode xNode;
	private DependencyNode zNode;
	private DependencyNode yNode;
	
	public boolean satisfyPreconditions(DependencyNode x) {
		// Needs two or more daughters, the same figure getMinimumDaughters reports; the root
		// category check always passes in this rule.
		if (x == null || x.getDaughterCount() < 2) {
			return false;
		}
		else if (!satisfyLHSRootCategory(x)) {
			return false;
		}
		return true;
	}
	public boolean matchLHS_X_2(DependencyNode x) {
		try {
			xNode = null;
			if (x == null)
				return false;
			if (x.getDaughterCount() < 2)
				return false;
			if ((lexicon.getInstance("X") != null) && (!x.getLabel().equals("X")))
				return false;
			// Y and Z candidates are both drawn from relation 31, so every dependent of that
			// relation is tried in both roles.
			Vector Y = x.getDependents(31);
			int Y_size = Y.size();
			if (Y_size == 0)
				return false;
			Vector Z = x.getDependents(31);
			int Z_size = Z.size();
			if (Z_size == 0)
				return false;
			boolean matches = false;
			// Tries every Y candidate against every Z candidate, and the first pair that passes
			// returns true at once.
			for (int y = 0; (!matches) && (y < Y_size); y++) {
				DependencyNode Y_node = (DependencyNode)Y.elementAt(y);
				if (matchLHS_X_1(Y_node)) {
					for (int z = 0; (!matches) && (z < Z_size); z++) {
						DependencyNode Z_node = (DependencyNode)Z.elementAt(z);
						// The identity test stops one dependent from filling both roles, and pairs
						// x already positions as siblings are skipped.
						if ((Y_node != Z_node) && (!x.arePositionedSiblings(Y_node, Z_node))) {
							if (matchLHS_X_0(Z_node)) {
								xNode = x;
								return true;
							}
						}
					}
				}
			}
			return (false);
		}
		catch (Exception exc) {
			return false;
		}
	}
	public boolean matchLHSPattern(DependencyNode x) {
		try {
			// optimization constraints
			if (!matchLHS_X_2(x)) {
				return false;
			}	
			// Rejects the pair when the two nodes sit on opposite sides. For example, Y preposed
			// with Z postposed gives false, while two preposed nodes pass.
			if (yNode.isPreposed() && zNode.isPostposed())
				return false;
			else if (yNode.isPostposed() && zNode.isPreposed())
				return false;
			return true;
		}
		catch (Exception exc) {
			errorMsg = exc.toString();
			return false;
		}
	}
	public boolean satisfyLHSRootCategory(DependencyNode x) {
		return true;
	}
	public boolean setLHSPattern() {
		try {
			DependencyNode Z = new DependencyNode(lkbLabelMgr, "Z");	
			DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");	
			Y.addFunctionalFeature(37, 217, "possessive_adj", -1, true);
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");	
			X.addDependent("modificative", 31, Y);
			X.addDependent("modificative", 31, Z);
			lhs_pattern = X;
			return true;
		}
		catch (Exception exc) {
			lhs_pattern = null;
			return false;
		}
	}		
	public DependencyNode applyRHSPattern(DependencyNode X) {
		try {
		 // Passes Y before Z, the same order as the "<" edge built in setRHSPattern. The node
		 // returned is X itself, or null with errorMsg set if anything throws.
		 X.setVirtualOrdering(yNode, zNode, env);
			newRHSvars.removeAllElements();
			return X;
		}
		catch (Exception exc) {
			errorMsg = exc.toString();
			return null;
		}
	}  
	public boolean matchLHS_X_0(DependencyNode node) {
		try {
			// Clearing first means a rejected candidate leaves zNode null rather than holding an
			// earlier node.
			zNode = null;
			if (node == null)
				return false;
			// The label is enforced only when the lexicon holds an instance named Z; otherwise any
			// non-null node is accepted.
			if ((lexicon.getInstance("Z") != null) && (!node.getLabel().equals("Z")))
				return false;
			zNode = node;
			return true;
		}
		catch (Exception exc) {
			return false;
		}
	}     
	public boolean isReapplicable() {
		return false;
	}
	public int getMinimumDaughters() {
		return 2;
	}
	public SSyntRule_121() {
		this(null, null, null);
	}
	public boolean setRHSPattern() {
		try {
			DependencyNode Z = new DependencyNode(lkbLabelMgr, "Z");	
			DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");	
			Y.addDependent("<", 44, Z);
			rhs_pattern = Y;
			return true;
		}
		catch (Exception exc) {
			rhs_pattern = null;
			return false;
		}
	}
	public SSyntRule_121(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(env, lexicon, lkbLabelMgr);
		reapplicable = false;
	}
	
	public boolean matchLHS_X_1(DependencyNode node) {
		try {
			yNode = null;
			if (node == null)
				return false;
			if ((lexicon.getInstance("Y") != null) && (!node.getLabel().equals("Y")))
				return false;
			// Unlike Z, the Y candidate must also carry the possessive_adj feature that
			// setLHSPattern puts on Y.
			if (!node.hasFunctionalFeature(37, 217, "possessive_adj", -1, true))
				return false;
			yNode = node;
			return true;
		}
		catch (Exception exc) {
			return false;
		}
	}     
	}
