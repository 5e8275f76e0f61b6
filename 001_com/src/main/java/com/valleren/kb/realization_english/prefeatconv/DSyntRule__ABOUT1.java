/*
 * Relabels a single node whose lexeme is "about" and whose category is preposition or nil as the
 * marked lexeme "ABOUT1" with category preposition. The pattern is one node with no dependents, so
 * the matched node is both the match root and the node rewritten. matchLHSPattern delegates to
 * matchLHS_X_0, which stores the node in wNode. applyRHSPattern then edits and returns that same
 * node, so it must follow a successful match on this instance.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
public class DSyntRule__ABOUT1 extends DSyntRule {
  
  /**
   * Node matched by matchLHS_X_0; it is reset to null at the start of every match attempt.
   */
  private DependencyNode wNode;

  public boolean matchLHS_X_0(DependencyNode node) {
    try {
      wNode = null;
      if (node == null) return false;
      // The label must be "W" only when the lexicon holds a "W" instance.
      if (lexicon.getInstance("W") == null) ;  // unbound var
      else if (!node.getLabel().equals("W")) return false;
      if (!node.hasFunctionalFeature(17, -1, "about", -1, true)) return false;
      boolean failure = false;
      // Example: "about" tagged 37/232 "nil" passes and later becomes preposition. "about" with
      // any other feature-37 value fails.
      if (!(node.hasFunctionalFeature(37, 219, "preposition", -1, true) || node.hasFunctionalFeature(37, 232, "nil", -1, true))) failure = true;
      if (failure) return false;
      wNode = node;
      return true;
    } catch (Exception ex) {
      return false;
    }
  }

  public boolean satisfyLHSRootCategory(DependencyNode node) {
    // Accepts category 37 value 219 or 232, the same two values matchLHS_X_0 tests.
    if (!node.hasFunctionalFeature(37, 219, -1, true) && !node.hasFunctionalFeature(37, 232, -1, true)) return false;
    return true;
  }

  public DSyntRule__ABOUT1(Environment e, Lexicon lex, LKBLabelMgr lklm) {
    super(e, lex, lklm);
    reapplicable = false;
  }

  /**
   * Zero because the pattern has no dependents.
   */
  public int getMinimumDaughters() {
    return 0;
  }

  public boolean setLHSPattern() {
    try {
      DependencyNode nW = new DependencyNode(lkbLabelMgr, "W");
      nW.addFunctionalFeature(17, -1, "about", -1, true);
      nW.addFunctionalFeature(37, -1, "{preposition%nil}", -1, true);
      lhs_pattern = nW;
      return true;
    } catch (Exception e) {
      lhs_pattern = null;
      return false;
    }
  }

  public boolean satisfyPreconditions(DependencyNode node) {
    if (node == null) return false;
    if (node.getDaughterCount() < 0) return false;
    if (!satisfyLHSRootCategory(node)) return false;
    return true;
  }

  public DSyntRule__ABOUT1() {
    this(null, null, null);
  }

  /**
   * After-pattern: the same lone node with lexeme "ABOUT1" and category 219 preposition.
   */
  public boolean setRHSPattern() {
    try {
      DependencyNode nW = new DependencyNode(lkbLabelMgr, "W");
      nW.addFunctionalFeature(17, -1, "ABOUT1", -1, true);
      nW.addFunctionalFeature(37, 219, "preposition", -1, true);
      rhs_pattern = nW;
      return true;
    } catch (Exception e) {
      rhs_pattern = null;
      return false;
    }
  }
  
  @Override
  public DependencyNode applyRHSPattern(DependencyNode ruleNode) {
  	try {
      // ruleNode is unused, and the node found by the last match is rewritten. If wNode is null,
      // the exception is caught, errorMsg is set and null is returned.
      DependencyNode newNode = wNode;
      
      wNode.addFunctionalFeature(17, -1, "ABOUT1", -1, true);
      wNode.addFunctionalFeature(37, 219, "preposition", -1, true);        

      // No nodes are added, and newRHSvars is cleared before returning.
      newRHSvars.removeAllElements();
      return newNode;
	  } catch (Exception ex) {
	  	errorMsg = ex.toString();
	  	return null;
	  }
  }

	@Override
  public boolean matchLHSPattern(DependencyNode sNode) {
    try {
      if (!matchLHS_X_0(sNode)) return false;
    } catch (Exception ex) {
      errorMsg = ex.toString();
      return false;
    }
	    return true;
	  }    
	
	@Override
  public boolean isReapplicable() {
	  return false;
	}
}
