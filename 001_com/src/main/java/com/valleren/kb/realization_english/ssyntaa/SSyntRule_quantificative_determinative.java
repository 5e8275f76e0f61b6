/*
 * Orders a quantificative dependent before a determinative dependent of the same head during
 * surface-syntax realization. setLHSPattern and setRHSPattern build template trees: on the left, X
 * with determinative Y (relation 27) and quantificative Z (relation 37); on the right, Z linked to
 * Y by "<". satisfyPreconditions is a cheap filter. matchLHSPattern binds the fields x, y and z
 * through matchLHS_X_2, which in turn calls matchLHS_X_1 and matchLHS_X_0. applyRHSPattern reads
 * those fields, so it must follow a successful match on the same node.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

public class SSyntRule_quantificative_determinative extends SSyntRule {
	private DependencyNode y;
	private DependencyNode x;
	private DependencyNode z;

	/* constructor 
	*/
	public SSyntRule_quantificative_determinative(){
		this(null, null, null);
	}

	public SSyntRule_quantificative_determinative(Environment env, 
						Lexicon lexicon, 
						LKBLabelMgr lkbLabelMgr){
		super(env, lexicon, lkbLabelMgr);
		// Copies this rule's fixed answer into the base-class flag at construction.
		super.reapplicable = isReapplicable();
	}
	
	public boolean setLHSPattern(){
		try {
			DependencyNode z = new DependencyNode(lkbLabelMgr, "Z");
			DependencyNode y = new DependencyNode(lkbLabelMgr, "Y");
			DependencyNode x = new DependencyNode(lkbLabelMgr, "X");
			// This is the same (37, 212) feature that matchLHS_X_2 and satisfyLHSRootCategory
			// accept as an alternative to (61, 312).
			x.addFunctionalFeature(37, 212, "noun", -1, true);
			x.addDependent("determinative", 27, y);
			x.addDependent("quantificative", 37, z);
			lhs_pattern = x;
			return true; 
		}
		catch (Exception e){
			lhs_pattern = null;
		}
		return false;
	}
  
	public boolean setRHSPattern(){
		try{
			DependencyNode newz = new DependencyNode(lkbLabelMgr, "Z");
			DependencyNode newy = new DependencyNode(lkbLabelMgr, "Y");
			// Z linearly precedes Y
			newz.addDependent("<", 44, newy);
			rhs_pattern = newz;
			return true;
		}catch (Exception e){
			rhs_pattern = null;
		}
		return false;
	}

	public boolean matchLHS_X_0(DependencyNode entity){
		try{
			// The field is cleared first, so a rejected candidate never leaves a stale binding
			// behind.
			z = null;
			if (entity == null) return false;
			// The label must equal Z only when the lexicon defines an instance named Z; otherwise
			// any non-null node binds.
			if (lexicon.getInstance("Z") != null) if (!entity.getLabel().equals("Z")) return false;
			z = entity;
			return true;
		}
		catch (Exception e){return false;}
	}

	public boolean matchLHS_X_1(DependencyNode entity){
		try{
			y = null;
			if (entity == null) return false;
			if (lexicon.getInstance("Y") != null) if (!entity.getLabel().equals("Y")) return false;
			y = entity;
			return true;
		}
		catch (Exception e){return false;}
	}

	public boolean matchLHS_X_2(DependencyNode entity){
		try{
			int i;
			int j;
			
			x = null;
			if (entity == null) return false;
			DependencyNode n = entity;
			// Fails fast, because one determinative and one quantificative dependent need at least
			// two daughters.
			if (n.getDaughterCount() < 2) return false;
			if (lexicon.getInstance("X") != null) if (!n.getLabel().equals("X")) return false;
			if (!n.hasFunctionalFeature(61, 312, -1, true) &&
				!n.hasFunctionalFeature(37, 212, -1, true)) return false;
			// These locals only hold the current candidates; the fields y and z are set by
			// matchLHS_X_1 and matchLHS_X_0.
			DependencyNode y;
			DependencyNode z;
			Vector y_children = n.getDependents(27);
			int y_childrenN = y_children.size();
			if (y_childrenN == 0) return false;
			Vector z_children = n.getDependents(37);
			int z_childrenN = z_children.size();
			if (z_childrenN == 0) return false;
			boolean found = false;
			// look for a determinative Y and a distinct quantificative Z that are not yet ordered
			for (i = 0; (found == false && i < y_childrenN); i++) {
				y = (DependencyNode) y_children.elementAt(i);
				if (matchLHS_X_1(y)) {
					for (j = 0; (found == false && j < z_childrenN); j++) {
						z = (DependencyNode) z_children.elementAt(j);
						if (y == z) continue;
						if (n.arePositionedSiblings(y, z)) continue;
						if (matchLHS_X_0(z)) {
							x = n;
							return true;
						}
					}
				}
			}
			return false;
		}
		catch (Exception e){return false;}
	}
	
	public boolean matchLHSPattern(DependencyNode entity){
		try {
			if (!matchLHS_X_2(entity)) return false;
			// Rejects pairs that isPreposed/isPostposed place on opposite sides of the head; only
			// pairs on the same side, or not yet placed, are ordered here.
			if ((z.isPreposed() && y.isPostposed())
					|| (z.isPostposed() && y.isPreposed())) return false;
			return true;
		}
		catch (Exception e) {
			errorMsg = e.toString();
		}
		return false;
	}

	public DependencyNode applyRHSPattern(DependencyNode entity){
		try {
			// Records Z before Y among entity's dependents, using the pair bound by the last
			// match; newRHSvars is emptied because no new nodes are made.
			entity.setVirtualOrdering(z, y, env);
			newRHSvars.removeAllElements();
			return entity;
		}
		catch (Exception e) {
			errorMsg = e.toString();
		}
		// Null signals failure, with the exception text left in errorMsg.
		return null;
	}

	public boolean isReapplicable(){
	  return false;
	}

	public boolean satisfyPreconditions(DependencyNode kernel){
		// Pre-filter run before matching; it repeats the daughter-count and category tests that
		// matchLHS_X_2 also applies.
		return (kernel != null && kernel.getDaughterCount() >= 2 && satisfyLHSRootCategory(kernel)) ? true : false;
	}

	public boolean satisfyLHSRootCategory(DependencyNode kernel){
		if (!kernel.hasFunctionalFeature(61, 312, -1, true) &&
			!kernel.hasFunctionalFeature(37, 212, -1, true)) return false;
		return true;
	}
	
	public int getMinimumDaughters(){
		return 2;
	}

}
