package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * Dependency rule
 * 
 */
public class DSyntRule__MOST1 extends DSyntRule {

/**
 * Bound by matchLHS_X_0 and read by applyRHSPattern, so a successful match must happen before the
 * rule is applied.
 */
private DependencyNode l; // LHS arguments

  // Check that the node matches the LHS pattern and bind it to the LHS variable
  public boolean matchLHS_X_0(DependencyNode node) {
    try {
      // Initialize all LHS variables
      // Cleared first so that a failed match never leaves a node from an earlier call bound.
      l = null;
      // match check
      if (node == null) return false;
      // The label must be "W" only when the lexicon has a "W" instance; otherwise any label
      // passes.
      if (lexicon.getInstance("W")!=null && !node.getLabel().equals("W")) return false;
      if (!node.hasFunctionalFeature(17, -1, "most", -1, true))
          return false;
      if (!node.hasFunctionalFeature(37, 198, "adverb", -1, true)) return false;
      // Fill in head node var
      l = node;
      // Exit
      return true;
    } catch(Exception e) {
      // Any exception counts as a non-match, and errorMsg is left unchanged here.
      return false;
    }
  }

  /** Checks the category of the LHS root node */
  public boolean satisfyLHSRootCategory(DependencyNode targetNode) {
    // Tests only the category feature code, not its value or the lemma, so it accepts more nodes
    // than matchLHS_X_0.
    if (!targetNode.hasFunctionalFeature(37, 198, -1, true)) return false;
    return true;
  }


  public DSyntRule__MOST1(Environment env_, Lexicon lexicon_, LKBLabelMgr lm) {
    super(env_, lexicon_, lm);
    reapplicable = false;
  }

  public DSyntRule__MOST1() {
    this(null, null, null);
  }

  public boolean setLHSPattern() {
    try {
      // Setup outside lhs node
      DependencyNode o1 = new DependencyNode(lkbLabelMgr, "W");
      o1.addFunctionalFeature(17, -1, "most", -1, true);
      o1.addFunctionalFeature(37, 198, "adverb", -1, true);
      lhs_pattern = o1;
      return true;
    } catch (Exception e) {
      lhs_pattern = null;
      return false;
    }
  }

  public int getMinimumDaughters() {
    return 0;
  }

  /** Preconditions for applying this rule */
  public boolean satisfyPreconditions(DependencyNode targetNode) {
    if (targetNode == null) return false;
    if (targetNode.getDaughterCount() < 0) return false;
    if (!satisfyLHSRootCategory(targetNode)) return false;
    return true;
  }

  public boolean setRHSPattern() {
    try {
      // Setup outside rhs node
      DependencyNode o = new DependencyNode(lkbLabelMgr, "W");
      o.addFunctionalFeature(17, -1, "MOST1", -1, true);
      rhs_pattern = o;
      return true;
    } catch (Exception e) {
      rhs_pattern = null;
      return false;
    }
  }

  public DependencyNode applyRHSPattern(DependencyNode targetNode) {
     try {
       // Adds the RHS lemma feature to the matched node and returns
       // the altered node
       DependencyNode modifiedDependencyNode = l; 
       // Changes the bound node in place and ignores targetNode. Without a prior match, l is null,
       // so errorMsg is set and null is returned.
       l.addFunctionalFeature(17, -1, "MOST1", -1, true);
       newRHSvars.removeAllElements();
       return modifiedDependencyNode;
     } catch (Exception e) {
       errorMsg = e.toString();
       return null;
     }
  }

  /** Returns whether the node matches the LHS pattern */                       
  public boolean matchLHSPattern (DependencyNode node) {
    try {
        if (!matchLHS_X_0(node)) return false;
      return true;
    } catch (Exception e) {
      errorMsg = e.toString();
      return false;
    }
  }
  
  public boolean isReapplicable() { return false; }
}
