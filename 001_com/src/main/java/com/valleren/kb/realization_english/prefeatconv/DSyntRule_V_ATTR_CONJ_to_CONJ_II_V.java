/*
 * Restructures a dependency tree so that a chain X -ATTR-> Y -ATTR-> Z, where Z carries the
 * subordinating_conj feature, becomes X -ATTR-> Z -II-> Y. Matching runs top-down. matchLHSPattern
 * calls matchLHS_X_2 for X, which scans X's ATTR arcs with matchLHS_X_1 for Y, which in turn scans
 * Y's ATTR arcs with matchLHS_X_0 for Z. Each matcher records its node in a field, and
 * applyRHSPattern rewires exactly those three nodes, so it must follow a successful
 * matchLHSPattern on the same instance.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.DependencyRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_V_ATTR_CONJ_to_CONJ_II_V
    extends DSyntRule {
  /**
   * These fields are set by the matchers during the last match and read by applyRHSPattern. Each
   * matcher resets its field to null when it starts, so a failed match leaves that field null.
   */
  private DependencyNode xNode;
  private DependencyNode zNode;
  private DependencyNode yNode;

  /**
   * Cheap filter before full matching: the root needs at least one dependent, because X must hold
   * the ATTR arc to Y, and it must carry one of the two features tested in satisfyLHSRootCategory.
   */
  public boolean satisfyPreconditions(DependencyNode n) {
    if (n == null) {
      return false;
    }
    if (n.getDaughterCount() < 1) {
      return false;
    }
    if (!satisfyLHSRootCategory(n)) {
      return false;
    }
    return true;
  }

  /**
   * Matches X with an ATTR dependent Y that itself has an ATTR dependent Z
   * (a subordinating conjunction).
   * @param n DependencyNode
   * @return boolean
   */
  public boolean matchLHS_X_2(DependencyNode n) {
    try {
      xNode = null;
      if (n == null) {
        return false;
      }
      if (n.getDaughterCount() < 1) {
        return false;
      }
      // The label must be "X" only when the lexicon knows an instance named "X"; otherwise any
      // label passes.
      if ( (lexicon.getInstance("X") != null) && !n.getLabel().equals("X")) {
        return false;
      }
      if ( (!n.hasFunctionalFeature(87, 413, -1, true)) &&
          (!n.hasFunctionalFeature(37, 226, -1, true))) {
        return false;
      }

      Hashtable tmphash = new Hashtable();
      // Arc type 6 is the one setLHSPattern names ATTR. The loop stops at the first ATTR dependent
      // that satisfies matchLHS_X_1, so with dependents [A, B] where only B qualifies, yNode and
      // zNode end up describing B's chain.
      Vector arcs = n.getDependents(6);
      int arcCount = arcs.size();
      int i = 0;
      boolean matched = false;
      while ( (!matched) && (i < arcCount)) {
        DependencyNode d = (DependencyNode) arcs.elementAt(i++);
        if ( (tmphash.get(d) == null)
            && matchLHS_X_1(d)) {
          tmphash.put(d, d);
          matched = true;
        }
      }
      tmphash.clear();
      if (!matched) {
        return false;
      }

      xNode = n;
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

  public boolean matchLHSPattern(DependencyNode d) {
    try {

      if (!matchLHS_X_2(d)) {
        return false;
      }
      return true;
    }
    catch (Exception e) {
      errorMsg = e.toString();
      return false;
    }
  }

  public boolean isReapplicable() {
    return false;
  }

  public int getMinimumDaughters() {
    return 1;
  }

  /**
   * Accepts either feature without checking a value, while setLHSPattern pairs 37/226 with "verb".
   */
  public boolean satisfyLHSRootCategory(DependencyNode t) {
    if (t.hasFunctionalFeature(87, 413, -1, true) ||
        t.hasFunctionalFeature(37, 226, -1, true)) {
      return true;
    }
    else {
      return false;
    }
  }

  public boolean setLHSPattern() {
    try {
      DependencyNode Z = new DependencyNode(lkbLabelMgr, "Z");
      Z.addFunctionalFeature(37, 225, "subordinating_conj", -1, true);
      DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
      Y.addFunctionalFeature(37, 226, "verb", -1, true);
      DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
      X.addFunctionalFeature(37, 226, "verb", -1, true);
      X.addDependent("ATTR", 6, Y);
      Y.addDependent("ATTR", 6, Z);
      lhs_pattern = X;
      return true;
    }
    catch (Exception e) {
      lhs_pattern = null;
      return false;
    }
  }

  public DSyntRule_V_ATTR_CONJ_to_CONJ_II_V() {
    this(null, null, null);
  }

  public DSyntRule_V_ATTR_CONJ_to_CONJ_II_V(Environment environment,
                                            Lexicon lexicon,
                                            LKBLabelMgr lkbLabelMgr) {
    super(environment, lexicon, lkbLabelMgr);
    this.reapplicable = false;
  }

  /**
   * The RHS pattern only describes the target shape; applyRHSPattern rewires the matched nodes
   * directly.
   */
  public boolean setRHSPattern() {
    try {
      DependencyNode Z = new DependencyNode(lkbLabelMgr, "Z");
      DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
      DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
      X.addDependent("ATTR", 6, Z);
      Z.addDependent("II", 1, Y);
      rhs_pattern = X;
      return true;
    }
    catch (Exception e) {
      rhs_pattern = null;
      return false;
    }
  }

  /**
   * Ignores n and works on xNode, yNode and zNode from the last match. Both removals come first,
   * so Y and Z are detached from their old heads before they are re-attached. Any other dependents
   * of Y or Z move with them. No node is created, so newRHSvars is emptied. On any exception,
   * errorMsg holds the message and null is returned.
   */
  public DependencyNode applyRHSPattern(DependencyNode n) {
    try {
      DependencyNode result = xNode;
      yNode.removeDependent(zNode);
      xNode.removeDependent(yNode);
      zNode.addDependent("II", 1,
                         yNode);
      xNode.addDependent("ATTR", 6,
          zNode);
      newRHSvars.removeAllElements();
      return result;
    }
    catch (Exception e) {
      errorMsg = e.toString();
      return null;
    }
  }

  /**
   * Matches Z: a subordinating conjunction.
   * @param n DependencyNode
   * @return boolean
   */
  public boolean matchLHS_X_0(DependencyNode n) {
    try {
      // Cleared first so that a failed call never leaves the Z of an earlier candidate in place.
      zNode = null;
      if (n == null) {
        return false;
      }
      if ( (lexicon.getInstance("Z") != null) && !n.getLabel().equals("Z")) {
        return false;
      }
      if (!n.hasFunctionalFeature(37, 225, "subordinating_conj", -1, true)) {
        return false;
      }
      zNode = n;
      return true;
    }
    catch (Exception e) {
      return false;
    }

  }

  /**
   * Matches Y with an ATTR dependent Z (a subordinating conjunction).
   * @param n DependencyNode
   * @return boolean
   */
  public boolean matchLHS_X_1(DependencyNode n) {
    try {
      yNode = null;
      if (n == null) {
        return false;
      }
      // Y needs at least one dependent to hold the ATTR arc to Z.
      if (n.getDaughterCount() < 1) {
        return false;
      }
      if ( (lexicon.getInstance("Y") != null) && !n.getLabel().equals("Y")) {
        return false;
      }
      if ( (!n.hasFunctionalFeature(87, 413, -1, true)) &&
          (!n.hasFunctionalFeature(37, 226, -1, true))) {
        return false;
      }

      Hashtable tmphash = new Hashtable();
      Vector arcs = n.getDependents(6);
      int arcCount = arcs.size();
      int i = 0;
      boolean matched = false;
      while ( (!matched) && (i < arcCount)) {
        DependencyNode d = (DependencyNode) arcs.elementAt(i++);
        if ( (tmphash.get(d) == null)
            && matchLHS_X_0(d)) {
          tmphash.put(d, d);
          matched = true;
        }
      }
      tmphash.clear();
      if (!matched) {
        return false;
      }
      yNode = n;
      return true;
    }
    catch (Exception e) {
      return false;
    }

  }

}
