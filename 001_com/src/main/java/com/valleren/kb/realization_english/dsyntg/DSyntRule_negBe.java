/*
 * Handles a negated BE1 verb. A node qualifies when it carries the "neg" polarity value and either
 * the 87/413 or the 37/226 feature. The rule then sets the node's polarity to nil and attaches a
 * new NOT node under relation 40, named "restrictive". satisfyPreconditions screens the root with
 * the category test, matchLHSPattern binds the node into be1Node, and applyRHSPattern edits that
 * same node in place and returns it.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
public class DSyntRule_negBe extends DSyntRule {
  /**
   * Set by matchLHS_X_0 and read by applyRHSPattern; it is null after a failed match.
   */
  private DependencyNode be1Node;

  public boolean matchLHS_X_0(DependencyNode node) {
    try {
      be1Node = null;
      if (node == null) return false;
      // When the lexicon has no "BE1" entry, the label is not compared and any node label passes.
      if (lexicon.getInstance("BE1") != null &&
          !node.getLabel().equals("BE1"))
        return false;
      // This repeats the satisfyLHSRootCategory test, so a direct call to matchLHSPattern still
      // enforces it.
      if (!node.hasFunctionalFeature(87, 413, -1, true) && !node.hasFunctionalFeature(37, 226, -1, true)) return false;
      if (!node.hasFunctionalFeature(65, 324, "neg", -1, true)) return false;
      be1Node = node;
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

  @Override
  public boolean satisfyLHSRootCategory(DependencyNode node) {
    // Either feature is enough on its own; the node fails only when both are absent.
    if (!node.hasFunctionalFeature(87, 413, -1, true) && !node.hasFunctionalFeature(37, 226, -1, true)) return false;
    return true;
  }

  public DSyntRule_negBe(Environment env, Lexicon lex, LKBLabelMgr lmgr) {
    super(env, lex, lmgr);
    reapplicable = false;
  }

  @Override
  public int getMinimumDaughters() {
    // Zero, because the pattern is a single node with no daughters.
    return 0;
  }

  @Override
  public boolean setLHSPattern() {
    try {
      // Begin match
      DependencyNode node142 = new DependencyNode(lkbLabelMgr, "BE1");
      // The matcher also accepts the 87/413 feature in place of this one.
      node142.addFunctionalFeature(37, 226, "verb", -1, true);
      node142.addFunctionalFeature(65, 324, "neg", -1, true);
      lhs_pattern = node142;
      // End match
      return true;
    }
    catch (Exception e) {
      lhs_pattern = null;
      return false;
    }
  }

  @Override
  public boolean satisfyPreconditions(DependencyNode node) {
    if (node == null ) return false;
    if (node.getDaughterCount() < 0) return false;
    if (!satisfyLHSRootCategory(node)) return false;
    return true;
  }

  public DSyntRule_negBe() {
    this(null, null, null);
  }

  @Override
  public boolean setRHSPattern() {
    try {
      // Begin gen
      DependencyNode node143 = new DependencyNode(lkbLabelMgr, "BE1");
      node143.addFunctionalFeature(65, 325, "nil", -1, true);
      DependencyNode node144 = new DependencyNode(lkbLabelMgr, "NOT");
      node143.addDependent("restrictive", 40, node144);
      rhs_pattern = node143;
      // End gen
      return true;
    }
    catch (Exception e) {
      rhs_pattern = null;
      return false;
    }
  }

  @Override
  public DependencyNode applyRHSPattern(DependencyNode node) {
    try {
      // Begin gen
      DependencyNode node144 = new DependencyNode(lkbLabelMgr, "NOT");
      // The BE1 node stays the root of the result; only its polarity and its daughters change.
      DependencyNode result = be1Node;
      be1Node.addFunctionalFeature(65, 325, "nil", -1, true);
      be1Node.addDependent("restrictive", 40, node144);
      // NOT is the only node this rule creates, so it alone gets lexicon defaults and is listed in
      // newRHSvars.
      lkbLabelMgr.addDefaults(lexicon, node144, false);
      newRHSvars.removeAllElements();
      newRHSvars.addElement(node144);
      // End gen
      return result;
    }
    catch (Exception e) {
      errorMsg = e.toString();
      return null;
    }
  }

  @Override
  public boolean matchLHSPattern(DependencyNode node) {
    try {
      if (!matchLHS_X_0(node)) return false;
      return true;
    }
    catch(Exception e) {
      errorMsg = e.toString();
      return false;
    }
  }

  @Override
  public boolean isReapplicable() {
    return false;
  }

}
