/*
 * Turns a non-verbal occurrence of "what" into an article. A node whose feature 17 value is what,
 * what1 or what2, that has no "verb" value under feature 20 and is not yet an article, gains the
 * value what1 and the article category. matchLHS_X_0 stores the node in whatNode, and
 * applyRHSPattern edits that node in place. This rule takes the node without the verb value, while
 * DSyntRule_WHAT_pronoun takes the one that has it.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
public class DSyntRule_WHAT_article
    extends DSyntRule {
  private DependencyNode whatNode;

  public boolean matchLHS_X_0(DependencyNode n) {
    try {
      whatNode = null;
      if (n == null) {
        return false;
      }
      if ( (lexicon.getInstance("W") != null) && !n.getLabel().equals("W")) {
        return false;
      }
      // r1 to r3 record which of the three values is present; any one of them is enough, so a node
      // with only what2 still matches.
      boolean r1, r2, r3;
      r1 = r2 = r3 = false;

      if (n.hasFunctionalFeature(17, -1, "what", -1, true)) {
        r1 = true;
      }

      if (n.hasFunctionalFeature(17, -1, "what1", -1, true)) {
        r2 = true;
      }

      if (n.hasFunctionalFeature(17, -1, "what2", -1, true)) {
        r3 = true;
      }

      if (r1 == false && r2 == false && r3 == false) {
        return false;
      }

      if (n.hasFunctionalFeature(20, -1, "verb", -1, true)) {
        return false;
      }

      // Rejecting existing articles keeps the rule from matching a node it has already rewritten,
      // since applyRHSPattern adds exactly this feature.
      if (n.hasFunctionalFeature(37, 199, "article", -1, true)) {
        return false;
      }

      whatNode = n;
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

  /**
   * Inverse test: any node with category code 199 is refused, whatever its value, and every other
   * node passes on to full matching.
   */
  public boolean satisfyLHSRootCategory(DependencyNode t) {
    if (t.hasFunctionalFeature(37, 199, -1, true)) {
      return false;
    }
    else {
      return true;
    }
  }

  public DSyntRule_WHAT_article() {
    this(null, null, null);
  }

  public boolean setRHSPattern() {
    try {
      DependencyNode W = new DependencyNode(lkbLabelMgr, "W");
      W.addFunctionalFeature(17, -1, "what1", -1, true);
      W.addFunctionalFeature(37, 199, "article", -1, true);
      rhs_pattern = W;
      return true;
    }
    catch (Exception e) {
      rhs_pattern = null;
      return false;
    }
  }

  public DSyntRule_WHAT_article(Environment environment, Lexicon lexicon,
                                LKBLabelMgr lkbLabelMgr) {
    super(environment, lexicon, lkbLabelMgr);
    this.reapplicable = false;
  }

  /**
   * Adds what1 under feature 17 and article under category 37/199 to whatNode. newRHSvars is
   * emptied because no node is created.
   */
  public DependencyNode applyRHSPattern(DependencyNode n) {
    try {
      DependencyNode result = whatNode;
      whatNode.addFunctionalFeature(17, -1, "what1", -1,
          true);
      whatNode.addFunctionalFeature(37, 199, "article", -1,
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

  public int getMinimumDaughters() {
    return 0;
  }

  public boolean setLHSPattern() {
    try {
      DependencyNode W = new DependencyNode(lkbLabelMgr, "W");
      W.addFunctionalFeature(17, -1, "{what%what1%what2}", -1, true);
      W.addFunctionalFeature(20, -1, "verb", -1, false);
      W.addFunctionalFeature(37, 199, "article", -1, false);
      lhs_pattern = W;
      return true;
    }
    catch (Exception e) {
      lhs_pattern = null;
      return false;
    }
  }

}
