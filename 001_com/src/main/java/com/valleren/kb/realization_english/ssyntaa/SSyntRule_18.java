/*
 * Sets a virtual ordering between a predicative dependent Y (relation 34) and a complementive
 * dependent Z (relation 18) of a node whose category feature is (87, 413) or (37, 226).
 * satisfyPreconditions screens the node, and matchLHSPattern runs matchLHS_X_2, which tries pairs
 * through matchLHS_X_1 and matchLHS_X_0. The accepted nodes are kept in yNode and zNode.
 * applyRHSPattern then orders Z ahead of Y, so it depends on a successful match on the same
 * instance first. setLHSPattern and setRHSPattern build the pattern trees stored in base-class
 * fields.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

public class SSyntRule_18 extends SSyntRule {
  private DependencyNode xNode;
  private DependencyNode zNode;
  private DependencyNode yNode;

  /**
   * Fails on null, on fewer than two daughters (the getMinimumDaughters value), or when neither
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
       // The category check is repeated here, so a node without either feature fails even if
       // satisfyPreconditions was skipped.
       if (!(x.hasFunctionalFeature(87, 413, -1, true) || x.hasFunctionalFeature(37, 226, -1, true)))
	  return false;
      // Y candidates come from relation 34 and Z candidates from relation 18, and an empty list
      // for either returns false at once.
      Vector Y = x.getDependents(34);
      int Y_size = Y.size();
      if (Y_size == 0)
	return false;
      Vector Z = x.getDependents(18);
      int Z_size = Z.size();
      if (Z_size == 0)
	return false;
      boolean matches = false;
      // Tries each Y candidate with each Z candidate, and the first distinct pair not already
      // positioned as siblings returns true.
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
      // Rejects the pair when the two nodes lie on opposite sides. Although Z is tested first, the
      // result is the same as testing Y first, since both mixed cases fail.
      if (zNode.isPreposed() && yNode.isPostposed())
	return false;
      else if (zNode.isPostposed() && yNode.isPreposed())
	return false;
          
        
      return true;
    }
    catch (Exception exc) {
      errorMsg = exc.toString();
      return false;
    }
  }
  public boolean satisfyLHSRootCategory(DependencyNode x) {
		// The LHS pattern carries only the (37, 226) verb feature, but the (87, 413) alternative
		// is also accepted here.
		if ( x.hasFunctionalFeature(87, 413, -1, true) || x.hasFunctionalFeature(37, 226, -1, true)) {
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
      X.addFunctionalFeature(37, 226, "verb", -1, true);
      X.addDependent("predicative", 34, Y);
      X.addDependent("complementive", 18, Z);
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
      // Z is passed before Y, the reverse of the other rules and the same order as the "<" edge
      // from Z to Y in setRHSPattern. The method returns X, or null with errorMsg set on any
      // exception.
      X.setVirtualOrdering(zNode, yNode, env);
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
      // Resetting first means a rejected candidate leaves zNode null rather than an earlier node.
      zNode = null;
      if (node == null)
	return false;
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
  public SSyntRule_18() {
    this(null, null, null);
  }
  public boolean setRHSPattern() {
    try {
    DependencyNode Z = new DependencyNode(lkbLabelMgr, "Z");	
      DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");	
      // The RHS tree is rooted at Z with a "<" edge to Y, which fits the Z-then-Y order in
      // applyRHSPattern.
      Z.addDependent("<", 44, Y);
      rhs_pattern = Z;
      return true;
    }
    catch (Exception exc) {
      rhs_pattern = null;
      return false;
    }
  }
  public SSyntRule_18(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
    super(env, lexicon, lkbLabelMgr);
    reapplicable = false;
  }
	
  public boolean matchLHS_X_1(DependencyNode node) {
    try {
      yNode = null;
      if (node == null)
	return false;
      // Y is rejected only by the label test, which applies when the lexicon has an instance named
      // Y.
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
