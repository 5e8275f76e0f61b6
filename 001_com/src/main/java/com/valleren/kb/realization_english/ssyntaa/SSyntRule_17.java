/*
 * Sets a virtual ordering between a modificative dependent Y (relation 31) and a compositive
 * dependent Z (relation 22) of a node whose category feature is (61, 312) or (37, 212).
 * satisfyPreconditions screens the node's daughter count and category. matchLHSPattern runs
 * matchLHS_X_2, which tries pairs through matchLHS_X_1 and matchLHS_X_0 and keeps the accepted
 * nodes in yNode and zNode. applyRHSPattern uses those fields afterwards, so it needs a successful
 * match on the same instance first. The pattern trees built by setLHSPattern and setRHSPattern are
 * stored in base-class fields.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

public class SSyntRule_17 extends SSyntRule {
  private DependencyNode xNode;
  private DependencyNode zNode;
  private DependencyNode yNode;

  /**
   * Fails on null, on fewer than two daughters (the getMinimumDaughters figure), or when neither
   * category feature is present.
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
            if (x==null)
                return false;
      if (x.getDaughterCount() < 2)
	return false;
      if ((lexicon.getInstance("X") != null) && (!x.getLabel().equals("X")))
	return false;
       // Repeats the category check, so this method rejects a wrong node even if
       // satisfyPreconditions was never run.
       if (!(x.hasFunctionalFeature(61, 312, -1, true) || x.hasFunctionalFeature(37, 212, -1, true)))
	  return false;
      // Y and Z come from different relations, 31 and 22, and an empty list for either ends the
      // match immediately.
      Vector Y = x.getDependents(31);
      int Y_size = Y.size();
      if (Y_size == 0)
	return false;
      Vector Z = x.getDependents(22);
      int Z_size = Z.size();
      if (Z_size == 0)
	return false;
      boolean matches = false;
      // Every Y candidate is tried against every Z candidate, and the first accepted pair returns
      // true with both fields filled.
      for (int y = 0; (!matches) && (y < Y_size); y++) {
	DependencyNode Y_node = (DependencyNode)Y.elementAt(y);
	if (matchLHS_X_1(Y_node)) {
	  for (int z = 0; (!matches) && (z < Z_size); z++) {
	    DependencyNode Z_node = (DependencyNode)Z.elementAt(z);
	    // The pair must be two distinct nodes that x has not already positioned as siblings.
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
      // Rejects the pair only when one node is preposed and the other postposed. For example, Y
      // postposed with Z preposed gives false.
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
		// The LHS pattern itself holds only the (37, 212) noun feature, yet either feature pair is
		// accepted here.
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
      X.addDependent("modificative", 31, Y);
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
      // Y goes before Z, matching the "<" edge in setRHSPattern. X is returned unchanged as an
      // object, or null with errorMsg set if an exception occurs.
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
      // Resetting first keeps a failed candidate from leaving a previous node in zNode.
      zNode = null;
      if (node == null)
	return false;
      // The label must equal Z only when the lexicon contains an instance named Z.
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
  public SSyntRule_17() {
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
  public SSyntRule_17(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
    super(env, lexicon, lkbLabelMgr);
    reapplicable = false;
  }
	
  public boolean matchLHS_X_1(DependencyNode node) {
    try {
      yNode = null;
      if (node == null)
	return false;
      // No feature is required of Y here, only the conditional label test.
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
