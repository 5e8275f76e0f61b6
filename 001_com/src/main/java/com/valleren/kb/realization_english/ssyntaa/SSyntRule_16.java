/*
 * Sets a virtual ordering between a quantitative dependent Y (relation 39) and a compositive
 * dependent Z (relation 22) of a node whose category feature is (61, 312) or (37, 212).
 * satisfyPreconditions checks the daughter count and the category. matchLHSPattern then runs
 * matchLHS_X_2, which tries candidates through matchLHS_X_1 and matchLHS_X_0 and leaves the
 * accepted nodes in yNode and zNode. applyRHSPattern reads those fields, so it depends on a
 * successful match on the same instance just before it. setLHSPattern and setRHSPattern build the
 * pattern trees stored in base-class fields.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

public class SSyntRule_16 extends SSyntRule {
	private DependencyNode xNode;
	private DependencyNode zNode;
	private DependencyNode yNode;
	
	/**
	 * Requires two or more daughters, as getMinimumDaughters reports, and one of the two category
	 * features tested in satisfyLHSRootCategory.
	 */
	public boolean satisfyPreconditions(DependencyNode x) {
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
	    // The category test is repeated here, so a node lacking both features is rejected even
	    // when satisfyPreconditions was not called.
	    if (!(x.hasFunctionalFeature(61, 312, -1, true) || x.hasFunctionalFeature(37, 212, -1, true)))
	      return false;
	    // An empty list for either relation ends the match at once, before any pair is tried.
	    Vector Y = x.getDependents(39);
	    int Y_size = Y.size();
	    if (Y_size == 0)
	      return false;
	    Vector Z = x.getDependents(22);
	    int Z_size = Z.size();
	    if (Z_size == 0)
	      return false;
	    boolean matches = false;
	    // Searches every Y candidate against every Z candidate. The first pair of distinct nodes
	    // not already positioned as siblings returns true with both fields set.
	    for (int y = 0; (!matches) && (y < Y_size); y++) {
	      DependencyNode Y_node = (DependencyNode)Y.elementAt(y);
	      if (matchLHS_X_1(Y_node)) {
	        for (int z = 0; (!matches) && (z < Z_size); z++) {
	          DependencyNode Z_node = (DependencyNode)Z.elementAt(z);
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
      // Rejects pairs whose nodes sit on opposite sides, one preposed and one postposed. Pairs on
      // the same side, or with neither mark, pass.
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
		// The LHS pattern carries only the (37, 212) noun feature, but the (61, 312) alternative
		// is accepted here as well.
		if ( x.hasFunctionalFeature(61, 312, -1, true) || x.hasFunctionalFeature(37, 212, -1, true)) {
				return true;
		} else {
				return false;
		}		
	}
	
	public boolean setLHSPattern() {
	  try {
	    DependencyNode Z = new DependencyNode(lkbLabelMgr, "Z");	
			DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");	
	    DependencyNode X = new DependencyNode(lkbLabelMgr, "X");	
	    X.addFunctionalFeature(37, 212, "noun", -1, true);
	    X.addDependent("quantitative", 39, Y);
	    X.addDependent("compositive", 22, Z);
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
      // Y is passed before Z, the order of the "<" edge in setRHSPattern. The node returned is X
      // itself, or null with errorMsg set on any exception.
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
	    // Clearing first means a rejected candidate leaves zNode null instead of an earlier node.
	    zNode = null;
	    if (node == null)
	      return false;
	    // The Z label is enforced only when the lexicon has an instance named Z.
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
	public SSyntRule_16() {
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
	public SSyntRule_16(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
	  super(env, lexicon, lkbLabelMgr);
	  reapplicable = false;
	}
	
	public boolean matchLHS_X_1(DependencyNode node) {
	  try {
	    yNode = null;
	    if (node == null)
	      return false;
	    // Y needs no feature in this rule; only the label test, applied when the lexicon has a Y
	    // instance, can reject it.
	    if ((lexicon.getInstance("Y") != null) && (!node.getLabel().equals("Y")))
	      return false;
	    yNode = node;
	    return true;
	  }
	  catch (Exception exc) {
	    return false;
	  }
	}     

}
