/*
 * Orders a quantificative dependent Y before a modificative dependent Z of the same head. The left
 * template is X with Y under relation 37 and Z under relation 31; the right template links Y to Z
 * with "<". matchLHSPattern binds the fields x, y and z through matchLHS_X_2 and its helpers, and
 * applyRHSPattern then orders that bound pair. Unlike the determinative rule, the head's category
 * is not restricted.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

public class SSyntRule_quantificative_modificative extends SSyntRule {
	private DependencyNode y;
	private DependencyNode x;
	private DependencyNode z;

	/* constructor 
	*/
	public SSyntRule_quantificative_modificative(){
		this(null, null, null);
	}

	public SSyntRule_quantificative_modificative(Environment env, 
						Lexicon lexicon, 
						LKBLabelMgr lkbLabelMgr){
		super(env, lexicon, lkbLabelMgr);
		// Copies this rule's fixed non-reapplicable answer into the base-class flag.
		super.reapplicable = isReapplicable();
	}

	public boolean setLHSPattern(){
		try {
			DependencyNode z = new DependencyNode(lkbLabelMgr, "Z");
			DependencyNode y = new DependencyNode(lkbLabelMgr, "Y");
			DependencyNode x = new DependencyNode(lkbLabelMgr, "X");
			x.addDependent("quantificative", 37, y);
			x.addDependent("modificative", 31, z);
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
			// Y linearly precedes Z
			newy.addDependent("<", 44, newz);
			rhs_pattern = newy;
			return true;
		}catch (Exception e){
			rhs_pattern = null;
		}
		return false;
	}

	public boolean matchLHS_X_0(DependencyNode entity){
		try{
			z = null;
			if (entity == null) return false;
			// The Z label is enforced only if the lexicon has an instance named Z; z is reset
			// beforehand so a failed test leaves it null.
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
			// Same conditional label test for Y, binding the field y on success.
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
			// At least two daughters are needed to hold one quantificative and one modificative
			// dependent.
			if (n.getDaughterCount() < 2) return false;
			if (lexicon.getInstance("X") != null) if (!n.getLabel().equals("X")) return false;
			// These locals shadow the fields; only matchLHS_X_1 and matchLHS_X_0 write the fields.
			DependencyNode y;
			DependencyNode z;
			Vector y_children = n.getDependents(37);
			int y_childrenN = y_children.size();
			if (y_childrenN == 0) return false;
			Vector z_children = n.getDependents(31);
			int z_childrenN = z_children.size();
			if (z_childrenN == 0) return false;
			boolean found = false;
			// look for a quantificative Y and a distinct modificative Z that are not yet ordered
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
			// Pairs already split across the head by isPreposed/isPostposed are left as they are;
			// only same-side or unplaced pairs get an order.
			if ((y.isPreposed()	&& z.isPostposed())
					|| (y.isPostposed() && z.isPreposed())) return false;
			return true;
		}
		catch (Exception e) {
			errorMsg = e.toString();
		}
		return false;
	}

	public DependencyNode applyRHSPattern(DependencyNode entity){
		try {
			// Puts the bound Y before Z under entity; this requires the fields set by a successful
			// matchLHSPattern call on the same node.
			entity.setVirtualOrdering(y, z, env);
			newRHSvars.removeAllElements();
			return entity;
		}
		catch (Exception e) {
			errorMsg = e.toString();
		}
		// A null return marks failure, and errorMsg keeps the exception text.
		return null;
	}

	public boolean isReapplicable(){
	  return false;
	}

	public boolean satisfyPreconditions(DependencyNode kernel){
		// Only the null and two-daughter tests filter here, because satisfyLHSRootCategory accepts
		// any head.
		return (kernel != null && kernel.getDaughterCount() >= 2 && satisfyLHSRootCategory(kernel)) ? true : false;
	}

	public boolean satisfyLHSRootCategory(DependencyNode kernel){
		return true;
	}
	
	public int getMinimumDaughters(){
		return 2;
	}

}
