/*
 * Marks a subordinative_conj node (feature 37/229) as subordinating_conj by adding feature 37/225.
 * The only matcher, matchLHS_X_0, saves the node in l. applyRHSPattern then changes that node in
 * place and hands it back, so it depends on a successful match made earlier on the same rule
 * object.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_class_subordinative_conj extends DSyntRule {

// ------ Matching Functions ------


  private DependencyNode l;
  /**
   * reset l before testing so that l is non-null only after a full match. The X label is enforced
   * only if the lexicon knows an instance X, and exceptions are treated as a failed match.
   */
  public boolean matchLHS_X_0(DependencyNode node) {
    try {
      this.l = null;
      if (node == null) { 
        return false;
      }
      if ((lexicon.getInstance("X") != null) && !node.getLabel().equals("X")) { 
        return false;
      }
      if (!node.hasFunctionalFeature(37, 229, "subordinative_conj", -1, true)) { 
        return false;
      }
      this.l = node;
    } catch (Exception e) {
      return false;
    }
    return true;
  }
  
  /**
   * tests feature 37/229 without the value name that matchLHS_X_0 uses; satisfyPreconditions calls
   * it after the null check.
   */
  public boolean satisfyLHSRootCategory(DependencyNode node) {
    if (!node.hasFunctionalFeature(37, 229, -1, true)) { 
      return false;
    }
    return true;
  }
  
  public DSyntRule_class_subordinative_conj(Environment environ, Lexicon lex, LKBLabelMgr labelmgr) {
    super(environ, lex, labelmgr);
    reapplicable = false;
  }

  public int getMinimumDaughters() {
    return 0;
  }
  public boolean setLHSPattern() {
    try {
      DependencyNode nd;
      nd = new DependencyNode(lkbLabelMgr, "X");
      nd.addFunctionalFeature(37, 229, "subordinative_conj", -1, true);
      lhs_pattern = nd;
      return true;
    } catch (Exception e) {
      lhs_pattern = null;
    }
    return false;
  }
  
  public boolean satisfyPreconditions(DependencyNode node) {
    if ((node == null) || (node.getDaughterCount() < 0) ||
        !satisfyLHSRootCategory(node)) {
      return false;
    }
    return true;
  }

  public DSyntRule_class_subordinative_conj() {
    this(null, null, null);
  }

// ------ RHS Pattern setup ------

  public boolean setRHSPattern() {
    // the template holds one X node with the feature that applyRHSPattern adds; if building it
    // throws, null is stored instead.
    try {
      DependencyNode root;
      root = new DependencyNode(lkbLabelMgr, "X");
      root.addFunctionalFeature(37, 225, "subordinating_conj", -1, true);
      rhs_pattern = root;
      return true;
    } catch (Exception e) {
      rhs_pattern = null;
    }
    return false;
  }


// ------ Apply RHS Pattern Functions ------

  public DependencyNode applyRHSPattern(DependencyNode node) {
    try {
      DependencyNode gov;

      gov = l;
      // the feature goes onto the matched node itself, so the returned governor is a node of the
      // input tree. newRHSvars is emptied because nothing new is built.
      l.addFunctionalFeature(37, 225, "subordinating_conj", -1, true);
      newRHSvars.removeAllElements();
      return gov;
    } catch (Exception e) {
      errorMsg = e.toString();
    }
    return null;
  }
  
  public boolean matchLHSPattern (DependencyNode node) {
    try {
      if (!matchLHS_X_0(node)) { 
        return false;
      }
      return true;
    } catch (Exception e) {
      errorMsg = e.toString();
    }
    return false; 
  }

  
  public boolean isReapplicable() {
	  return false; 
  }
}
