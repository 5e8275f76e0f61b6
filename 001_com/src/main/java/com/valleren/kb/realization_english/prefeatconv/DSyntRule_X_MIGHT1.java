/*
 * Relabels the modal "might" attached to a verb-like head as the marked lexeme "MIGHT1" with
 * category modal_aux. matchLHSPattern calls matchLHS_X_0 on the head, which tries each relation-6
 * dependent with matchLHS_X_1 until one fits. The head is stored in xNode and the dependent in
 * wNode, and applyRHSPattern edits those stored nodes in place, so it must follow a successful
 * match on the same instance. The pattern trees built by setLHSPattern and setRHSPattern describe
 * the same before and after shapes that the matchers and rewriter check by hand.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_X_MIGHT1 extends DSyntRule {
  

  /**
   * Dependent matched by matchLHS_X_1; each call to that method first resets it to null.
   */
  private DependencyNode wNode;
  private DependencyNode xNode;

  
  public boolean isReapplicable() {
    return false;
  }

  public boolean matchLHSPattern(DependencyNode node) {
    try {
      if (!matchLHS_X_0(node)) return false;
    } catch (Exception e) {
      errorMsg = e.toString();
      return false;
    }
    return true;
  }
  public boolean matchLHS_X_0(DependencyNode node) {
    try {
      xNode = null;
      if (node == null) return false;
      if (node.getDaughterCount() < 1) return false;
      // The label must be "X" only when the lexicon holds an instance for "X"; otherwise any label
      // passes.
      if (lexicon.getInstance("X") == null) ;  // unbound var
      else if (!node.getLabel().equals("X")) return false;
      // Head needs feature 87 with value 413 or feature 37 with value 226, the same test
      // satisfyLHSRootCategory applies.
      if (!(node.hasFunctionalFeature(87, 413, -1, true) || node.hasFunctionalFeature(37, 226, -1, true))) return false;

      Hashtable matchedNodes = new Hashtable();
      Vector dNodes = node.getDependents(6);
      int maxDNodes = dNodes.size();
      boolean matchSucceeded = false;
      int i = 0;
      // Stops at the first matching dependent, so wNode is left on that dependent.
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
  public DSyntRule_X_MIGHT1() {
    this(null, null, null);
  }
  
  /**
   * After-tree: W stays the ATTR (relation 6) dependent of X, with lexeme "MIGHT1" and category
   * 211 modal_aux.
   */
  public boolean setRHSPattern() {
    try {
      DependencyNode nX = new DependencyNode(lkbLabelMgr, "X");
      DependencyNode nW = new DependencyNode(lkbLabelMgr, "W");
      nW.addFunctionalFeature(17, -1, "MIGHT1", -1, true);
      nW.addFunctionalFeature(37, 211, "modal_aux", -1, true);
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
      nX.addFunctionalFeature(37, 226, "verb", -1, true);
      DependencyNode nW = new DependencyNode(lkbLabelMgr, "W");
      nW.addFunctionalFeature(17, -1, "might", -1, true);
      // Either alternative is allowed, as in the modal_aux-or-nil test of matchLHS_X_1.
      nW.addFunctionalFeature(37, -1, "{modal_aux%nil}", -1, true);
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
  
  public DSyntRule_X_MIGHT1(Environment e, Lexicon lex, LKBLabelMgr lklm) {
    super(e, lex, lklm);
    reapplicable = false;
  }
  
  public  boolean satisfyPreconditions(DependencyNode node) {
    if (node == null) return false;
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
      if (!node.hasFunctionalFeature(17, -1, "might", -1, true)) return false;
      boolean failure = false;
      // Example: lexeme "might" with category "nil" passes; lexeme "might" with any other
      // feature-37 value fails.
      if (!(node.hasFunctionalFeature(37, 211, "modal_aux", -1, true) || node.hasFunctionalFeature(37, 232, "nil", -1, true))) failure = true;
      if (failure) return false;
      wNode = node;
      return true;
    } catch (Exception ex) {
      return false;
    }
  }
  
  
  
  public  boolean satisfyLHSRootCategory(DependencyNode node) {
    if (!(node.hasFunctionalFeature(87, 413, -1, true) || node.hasFunctionalFeature(37, 226, -1, true))) return false;
    return true;
  }

  /* (non-Javadoc)
   * @see com.valleren.real.DSyntRule#applyRHSPattern(com.valleren.presentation.DependencyNode)
   */
  @Override
  public DependencyNode applyRHSPattern(DependencyNode ruleNode) {
  	// ruleNode is ignored. The result is the head stored by matchLHS_X_0, returned after its W
  	// dependent is relabelled. If wNode is null because no match preceded this call, the call
  	// throws, and the catch returns null with errorMsg set.
  	try {
  		DependencyNode newNode = xNode;
  		 
      wNode.addFunctionalFeature(17, -1, "MIGHT1", -1, true);
      wNode.addFunctionalFeature(37, 211, "modal_aux", -1, true);
        
      // No new nodes are created here, and newRHSvars is emptied before returning.
      newRHSvars.removeAllElements();
    	return newNode;
	  } catch (Exception ex) {
	  	errorMsg = ex.toString();
	  	return null;
	  }
  }
  
  
}
