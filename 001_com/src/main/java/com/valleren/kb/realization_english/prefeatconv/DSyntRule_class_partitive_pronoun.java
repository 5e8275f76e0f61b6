/*
 * Adds the indefinite_pronoun value (feature 37/209) to a node that already carries
 * partitive_pronoun under feature 37/231. matchLHSPattern stores the matched node in l, and
 * applyRHSPattern edits that same node in place and returns it. A successful match must therefore
 * come just before the apply call on the same instance.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_class_partitive_pronoun extends DSyntRule {

// ------ Matching Functions ------


  private DependencyNode l;
  /**
   * l is cleared first so a failed match never leaves an earlier node behind. The label must be X
   * only when the lexicon holds an instance named X; otherwise any label passes. Any exception
   * counts as no match.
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
      if (!node.hasFunctionalFeature(37, 231, "partitive_pronoun", -1, true)) { 
        return false;
      }
      this.l = node;
    } catch (Exception e) {
      return false;
    }
    return true;
  }
  
  /**
   * tests the same feature pair as matchLHS_X_0 but without the partitive_pronoun value name;
   * satisfyPreconditions calls it after its null check.
   */
  public boolean satisfyLHSRootCategory(DependencyNode node) {
    if (!node.hasFunctionalFeature(37, 231, -1, true)) { 
      return false;
    }
    return true;
  }
  
  public DSyntRule_class_partitive_pronoun(Environment environ, Lexicon lex,  LKBLabelMgr labelmgr) {
    super(environ, lex, labelmgr);
    reapplicable = false;
  }

  /**
   * no dependents are needed, since only the node itself is tested.
   */
  public int getMinimumDaughters() {
    return 0;
  }
  public boolean setLHSPattern() {
    try {
      DependencyNode nd;
      nd = new DependencyNode(lkbLabelMgr, "X");
      nd.addFunctionalFeature(37, 231, "partitive_pronoun", -1, true);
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

  public DSyntRule_class_partitive_pronoun() {
    this(null, null, null);
  }

// ------ RHS Pattern setup ------

  public boolean setRHSPattern() {
    try {
      DependencyNode root;
      root = new DependencyNode(lkbLabelMgr, "X");
      root.addFunctionalFeature(37, 209, "indefinite_pronoun", -1, true);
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
      // no node is created, so newRHSvars is only emptied. If no match has set l, this line
      // throws, the exception text goes to errorMsg and null is returned.
      l.addFunctionalFeature(37, 209, "indefinite_pronoun", -1, true);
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
