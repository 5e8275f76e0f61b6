/*
 * Adds a fictitious dependent to auxiliary and modal verbs. A node marked as a verb, whose
 * category value is modal_aux or auxiliary and which lacks the value "I" under feature 18, gets a
 * new node NULL attached under relation I. matchLHSPattern stores the matched verb in xNode
 * through matchLHS_X_0, and applyRHSPattern attaches the new node to it, so the two must run in
 * that order on the same instance.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
public class DSyntRule_V_modal
    extends DSyntRule {
  /**
   * Verb found by the last matchLHS_X_0 call; null after a failed match.
   */
  private DependencyNode xNode;

  public boolean matchLHS_X_0(DependencyNode n) {
    try {
      xNode = null;
      if (n == null) {
        return false;
      }
      if ( (lexicon.getInstance("X") != null) && !n.getLabel().equals("X")) {
        return false;
      }
      // Nodes that already carry the value "I" under feature 18 are rejected; setLHSPattern
      // expresses the same condition with its false flag.
      if (n.hasFunctionalFeature(18,
                                 -1,
                                 "I", -1, true)) {
        return false;
      }
      if (!n.hasFunctionalFeature(20, -1, "verb", -1, true)) {
        return false;
      }
      // Either category value is enough: a node tagged modal_aux passes without auxiliary, and the
      // reverse also holds.
      boolean r1 = false;
      boolean r2 = false;
      if (n.hasFunctionalFeature(37, 211, "modal_aux", -1,
                                 true)) {
        r1 = true;
      }
      if (n.hasFunctionalFeature(37, 200, "auxiliary", -1,
                                 true)) {
        r2 = true;
      }
      if ( (r1 == false) && (r2 == false)) {
        return false;
      }
      xNode = n;
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

  /**
   * Pre-filter that tests the two category codes without their values; matchLHS_X_0 later checks
   * the exact strings.
   */
  public boolean satisfyLHSRootCategory(DependencyNode t) {
    if (t.hasFunctionalFeature(37, 211, -1, true) ||
        t.hasFunctionalFeature(37, 200, -1, true)) {
      return true;
    }
    else {
      return false;
    }
  }

  public DSyntRule_V_modal() {
    this(null, null, null);
  }

  public boolean setRHSPattern() {
    try {
      DependencyNode NULL = new DependencyNode(lkbLabelMgr, "NULL");
      NULL.addFunctionalFeature(37, 208, "fictitious",
                                -1, true);
      NULL.addFunctionalFeature(60, 310, "-", -1, true);
      DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
      X.addDependent("I", 0, NULL);
      rhs_pattern = X;
      return true;
    }
    catch (Exception e) {
      rhs_pattern = null;
      return false;
    }
  }

  public DependencyNode applyRHSPattern(DependencyNode n) {
    try {
      DependencyNode NULL = new DependencyNode(lkbLabelMgr, "NULL");
      DependencyNode result = xNode;
      NULL.addFunctionalFeature(37, 208, "fictitious",
                                -1,
                                true);
      NULL.addFunctionalFeature(60, 310, "-", -1, true);
      xNode.addDependent("I", 0,
                                             NULL);
      lkbLabelMgr.addDefaults(lexicon, NULL, false);
      newRHSvars.removeAllElements();
      newRHSvars.addElement(NULL);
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

  public DSyntRule_V_modal(Environment environment, Lexicon lexicon,
                           LKBLabelMgr lkbLabelMgr) {
    super(environment, lexicon, lkbLabelMgr);
    this.reapplicable = false;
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
      DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
      X.addFunctionalFeature(18,
                             -1,
                             "I", -1, false);
      X.addFunctionalFeature(20, -1, "verb", -1, true);
      X.addFunctionalFeature(37, -1,
                             "{modal_aux%auxiliary}", -1, true);
      lhs_pattern = X;
      return true;
    }
    catch (Exception e) {
      lhs_pattern = null;
      return false;
    }
  }

}
