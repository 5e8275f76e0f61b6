/*
 * Marks a common noun whose feature 17 value is "west" by adding the value "west2" under the same
 * feature. matchLHSPattern delegates to matchLHS_X_0, which records the matched node in westNode.
 * applyRHSPattern then modifies that node in place, so a successful match must come first.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
public class DSyntRule_WEST
    extends DSyntRule {
  /**
   * Node from the last matchLHS_X_0 call; null when that call failed.
   */
  private DependencyNode westNode;

  public boolean matchLHS_X_0(DependencyNode n) {
    try {
      westNode = null;
      if (n == null) {
        return false;
      }
      // The label is checked only when the lexicon holds an instance named "W".
      if ( (lexicon.getInstance("W") != null) && !n.getLabel().equals("W")) {
        return false;
      }
      if (!n.hasFunctionalFeature(17, -1, "west", -1, true)) {
        return false;
      }
      if (!n.hasFunctionalFeature(37, 203, "common_noun", -1, true)) {
        return false;
      }
      westNode = n;
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

  /**
   * Only the category code is tested here; matchLHS_X_0 also requires the value common_noun and
   * the "west" feature.
   */
  public boolean satisfyLHSRootCategory(DependencyNode t) {
    if (t.hasFunctionalFeature(37, 203, -1, true)) {
      return true;
    }
    else {
      return false;
    }
  }

  public DSyntRule_WEST() {
    this(null, null, null);
  }

  public boolean setRHSPattern() {
    try {
      DependencyNode W = new DependencyNode(lkbLabelMgr, "W");
      W.addFunctionalFeature(17, -1, "west2", -1, true);
      rhs_pattern = W;
      return true;
    }
    catch (Exception e) {
      rhs_pattern = null;
      return false;
    }
  }

  public DSyntRule_WEST(Environment environment, Lexicon lexicon,
                        LKBLabelMgr lkbLabelMgr) {
    super(environment, lexicon, lkbLabelMgr);
    this.reapplicable = false;
  }

  /**
   * No node is created or moved. The feature goes onto westNode itself, newRHSvars is emptied, and
   * westNode is returned. On an exception, errorMsg keeps the message and null comes back.
   */
  public DependencyNode applyRHSPattern(DependencyNode n) {
    try {
      DependencyNode result = westNode;
      westNode.addFunctionalFeature(17, -1, "west2", -1,
          true);
      newRHSvars.removeAllElements();
      return result;
    }
    catch (Exception e) {
      errorMsg = e.toString();
      return null;
    }
  }

  public boolean matchLHSPattern(DependencyNode d) {
    try {
      if (!matchLHS_X_0(d)) {
        return false;
      }
      return true;
    }
    catch (Exception e) {
      errorMsg = e.toString();
      return false;
    }
  }

  public boolean satisfyPreconditions(DependencyNode n) {
    if (n == null) {
      return false;
    }
    if ( n.getDaughterCount() < 0) {
      return false;
    }
    if (!satisfyLHSRootCategory(n)) {
      return false;
    }
    return true;
  }

  public boolean isReapplicable() {
    return false;
  }

  /**
   * No dependents are needed, since the pattern is a single node.
   */
  public int getMinimumDaughters() {
    return 0;
  }

  public boolean setLHSPattern() {
    try {
      DependencyNode W = new DependencyNode(lkbLabelMgr, "W");
      W.addFunctionalFeature(17, -1, "west", -1, true);
      W.addFunctionalFeature(37, 203, "common_noun", -1, true);
      lhs_pattern = W;
      return true;
    }
    catch (Exception e) {
      lhs_pattern = null;
      return false;
    }
  }

}
