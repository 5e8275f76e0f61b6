/*
 * Relabels the word "that" used as an attribute of a common noun as the marked lexeme "THAT1" with
 * category article. matchLHS_X_0 checks the head and then scans its relation-6 dependents, calling
 * matchLHS_X_1 on each until one fits. The matched head and dependent are kept in xNode and wNode.
 * applyRHSPattern rewrites wNode in place and returns xNode, so it depends on a prior successful
 * match on this instance.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_X_THAT1 extends DSyntRule {
  

  /**
   * Dependent matched by matchLHS_X_1; it is reset to null each time that method starts.
   */
  private DependencyNode wNode;
  private DependencyNode xNode;

  
  public boolean isReapplicable() {
    return false;
  }

  public boolean matchLHSPattern(DependencyNode node) {
    try {
      if (!matchLHS_X_0(node)) return false;
    } catch (Exception ex) {
      errorMsg = ex.toString();
      return false;
    }
    return true;
  }
  public boolean matchLHS_X_0(DependencyNode node) {
    try {
      xNode = null;
      if (node == null) return false;
      if (node.getDaughterCount() < 1) return false;
      // The label must be "X" only when the lexicon has an "X" instance; otherwise the label is
      // not checked.
      if (lexicon.getInstance("X") == null) ;  // unbound var
      else if (!node.getLabel().equals("X")) return false;
      // Only heads that carry feature 37 value 203 "common_noun" qualify.
      if (!node.hasFunctionalFeature(37, 203, "common_noun", -1, true)) return false;

      Hashtable matchedNodes = new Hashtable();
      Vector dNodes = node.getDependents(6);
      int maxDNodes = dNodes.size();
      boolean matchSucceeded = false;
      int i = 0;
      // The first dependent that passes ends the loop and stays in wNode.
      while (!matchSucceeded && i < maxDNodes) {
        DependencyNode dNode = (DependencyNode)dNodes.elementAt(i++);
        if ((matchedNodes.get(dNode) == null) && matchLHS_X_1(dNode)) {
          matchedNodes.put(dNode, dNode);
          matchSucceeded = true;
        }
      }
      matchedNodes.clear();
      if (!matchSucceeded) return false;

      xNode = node;

      return true;
    } catch (Exception ex) {
      return false;
    }
  }
  public DSyntRule_X_THAT1() {
    this(null, null, null);
  }
  
  public boolean setRHSPattern() {
    try {
      DependencyNode nX = new DependencyNode(lkbLabelMgr, "X");
      DependencyNode nW = new DependencyNode(lkbLabelMgr, "W");
      // After-tree: the ATTR dependent W gets lexeme "THAT1" and category 199 article.
      nW.addFunctionalFeature(17, -1, "THAT1", -1, true);
      nW.addFunctionalFeature(37, 199, "article", -1, true);
      nX.addDependent("ATTR", 6, nW);
      rhs_pattern = nX;
      return true;
    } catch (Exception e) {
      rhs_pattern = null;
      return false;
    }
  }
  
  public boolean setLHSPattern() {
    try {
      DependencyNode nX = new DependencyNode(lkbLabelMgr, "X");
      nX.addFunctionalFeature(37, 203, "common_noun", -1, true);
      DependencyNode nW = new DependencyNode(lkbLabelMgr, "W");
      nW.addFunctionalFeature(17, -1, "that", -1, true);
      // Category alternatives article or nil, the same pair matchLHS_X_1 accepts.
      nW.addFunctionalFeature(37, -1, "{article%nil}", -1, true);
      nX.addDependent("ATTR", 6, nW);
      lhs_pattern = nX;
      return true;
    } catch (Exception e) {
      lhs_pattern = null;
      return false;
    }
  }

  public int getMinimumDaughters() {
    return 1;
  }
  
  public DSyntRule_X_THAT1(Environment e, Lexicon lex, LKBLabelMgr lklm) {
    super(e, lex, lklm);
    reapplicable = false;
  }
  
  public  boolean satisfyPreconditions(DependencyNode node) {
    if (node == null) return false;
    // Quick filter on the head alone. Dependents are examined later by matchLHS_X_0.
    if (node.getDaughterCount() < 1) return false;
    if (!satisfyLHSRootCategory(node)) return false;
    return true;
  }
  
  public boolean matchLHS_X_1(DependencyNode node) {
    try {
      wNode = null;
      if (node == null) return false;
      if (lexicon.getInstance("W") == null) ;  // unbound var
      else if (!node.getLabel().equals("W")) return false;
      if (!node.hasFunctionalFeature(17, -1, "that", -1, true)) return false;
      boolean failure = false;
      // Example: "that" tagged 37/232 "nil" passes and is later set to article. "that" with any
      // other category is rejected.
      if (!(node.hasFunctionalFeature(37, 199, "article", -1, true) || node.hasFunctionalFeature(37, 232, "nil", -1, true))) failure = true;
      if (failure) return false;
      wNode = node;
      return true;
    } catch (Exception ex) {
      return false;
    }
  }
  
  
  
  public  boolean satisfyLHSRootCategory(DependencyNode node) {
    // Tests feature 37 value 203 without the "common_noun" string that matchLHS_X_0 also passes.
    if (!node.hasFunctionalFeature(37, 203, -1, true)) return false;
    return true;
  }

  /* (non-Javadoc)
   * @see com.valleren.real.DSyntRule#applyRHSPattern(com.valleren.presentation.DependencyNode)
   */
  @Override
  public DependencyNode applyRHSPattern(DependencyNode ruleNode) {
  	try {
  		// ruleNode is not used, and the rewrite edits the stored W node directly. If wNode is
  		// null, the exception is caught, errorMsg is set and null is returned.
  		DependencyNode newNode = xNode;
  		 
      wNode.addFunctionalFeature(17, -1, "THAT1", -1, true);
      wNode.addFunctionalFeature(37, 199, "article", -1, true);
        
      // Nothing is added to the tree, and newRHSvars is cleared before returning.
      newRHSvars.removeAllElements();
    	return newNode;
	  } catch (Exception ex) {
	  	errorMsg = ex.toString();
	  	return null;
	  }
  }
  
  
}
