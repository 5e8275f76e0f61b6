package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_must_future_past6 extends DSyntRule {
  private DependencyNode xNode;
  /**
   * Bound TENSE value ID, or -1 while unbound.
   */
  private int tense;
  private DependencyNode yNode;
  private DependencyNode zNode;

  @Override
  public boolean satisfyPreconditions(DependencyNode node) {
    // This reset is needed because matchLHS_X_2 rejects a TENSE value that disagrees with a
    // binding kept from a previous match.
    tense = -1;
    if (node == null ) return false;
    if (node.getDaughterCount() < 2) return false;
    if (!satisfyLHSRootCategory(node)) return false;
    return true;
  }

  public boolean matchLHS_X_2(DependencyNode node) {
    try {
      xNode = null;
      if (node == null) return false;
      if (node.getDaughterCount() < 2) return false;
      // With no lexicon entry named "X", the label is not checked and any node can stand for X.
      if (lexicon.getInstance("X") != null &&
          !node.getLabel().equals("X"))
        return false;
      // Begin match functional feature: TENSE
      Feature feat86 = node.getFunctionalFeatureByName(84);
      if (feat86 == null) return false;
      // Only two TENSE value IDs are accepted, the set the LHS pattern spells as {future%past}.
      if (feat86.getValueID() != 404 && feat86.getValueID() != 403) return false;
      if (tense != -1 && tense != feat86.getValueID()) return false;
      tense = feat86.getValueID();
      // End match functional feature: TENSE
      // Begin match daughters
      boolean m88 = false;
      // Tracks nodes already used by a slot, so one daughter is never bound as both Y and Z.
      Hashtable<DependencyNode,DependencyNode> m89 = new Hashtable<DependencyNode,DependencyNode>();
      // Relation 6 is ATTR in setLHSPattern. The first dependent there that passes matchLHS_X_1
      // becomes Y.
      Vector<DependencyNode> m90 = node.getDependents(6);
      int m91 = m90.size();
      for (int m94 = 0; !m88 && m94 < m91; ) {
        DependencyNode node93  = m90.elementAt(m94++);
        if (m89.get(node93) == null && matchLHS_X_1(node93)) {
          m88 = true;
          m89.put(node93, node93);
        }
      }
      if (!m88) return false;
      boolean m92 = false;
      // The first dependent under relation 0 (I) that is not already Y and passes matchLHS_X_0
      // becomes Z.
      m90 = node.getDependents(0);
      m91 = m90.size();
      for (int m94 = 0; !m92 && m94 < m91; ) {
        DependencyNode node93  = m90.elementAt(m94++);
        if (m89.get(node93) == null && matchLHS_X_0(node93)) {
          m92 = true;
          m89.put(node93, node93);
        }
      }
      m89.clear();
      if (!m92) return false;
      // End match daughters
      xNode = node;
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

  @Override
  public boolean matchLHSPattern(DependencyNode node) {
    try {
      if (!matchLHS_X_2(node)) return false;
      // A value of -1 here means ?t was never bound.
      if (tense == -1) return false;
      return true;
    }
    catch(Exception e) {
      errorMsg = e.toString();
      return false;
    }
  }

  @Override
  public boolean satisfyLHSRootCategory(DependencyNode node) {
    return true;
  }

  @Override
  public boolean setLHSPattern() {
    try {
      // Begin match
      DependencyNode node95 = new DependencyNode(lkbLabelMgr, "Z");
      DependencyNode node96 = new DependencyNode(lkbLabelMgr, "Y");
      node96.addFunctionalFeature(17, -1, "{must%must1}", -1, true);
      DependencyNode node97 = new DependencyNode(lkbLabelMgr, "X");
      // ?t names the variable that matchLHS_X_2 binds into tense.
      node97.addFunctionalFeature(84, -1, "?t={future%past}", -1, true);
      node97.addDependent("ATTR", 6, node96);
      node97.addDependent("I", 0, node95);
      lhs_pattern = node97;
      // End match
      return true;
    }
    catch (Exception e) {
      lhs_pattern = null;
      return false;
    }
  }

  @Override
  public DependencyNode applyRHSPattern(DependencyNode node) {
    try {
      // Begin gen
      DependencyNode node99 = new DependencyNode(lkbLabelMgr, "HAVE1");
      DependencyNode result = node99;
      // X is given the "inf-to" value, and its own tense moves to HAVE1, which receives the bound
      // value.
      xNode.addFunctionalFeature(57, 301, "inf-to", -1, true);
      node99.addFunctionalFeature(84, tense, -1, true);
      // Y is removed for good. Z is removed only so it can hang under HAVE1 as actant I, with X
      // below it as actant II.
      xNode.removeDependent(yNode);
      xNode.removeDependent(zNode);
      node99.addDependent("I", 0, zNode);
      node99.addDependent("II", 1, xNode);
      // HAVE1 is the only new node, so it alone gets lexicon defaults and is the only entry in
      // newRHSvars.
      lkbLabelMgr.addDefaults(lexicon, node99, false);
      newRHSvars.removeAllElements();
      newRHSvars.addElement(node99);
      // End gen
      return result;
    }
    catch (Exception e) {
      errorMsg = e.toString();
      return null;
    }
  }

  @Override
  public boolean isReapplicable() {
    return false;
  }

  @Override
  public int getMinimumDaughters() {
    return 2;
  }

  public DSyntRule_must_future_past6() {
    this(null, null, null);
  }

  public boolean matchLHS_X_0(DependencyNode node) {
    try {
      zNode = null;
      if (node == null) return false;
      if (lexicon.getInstance("Z") != null &&
          !node.getLabel().equals("Z"))
        return false;
      zNode = node;
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

  @Override
  public boolean setRHSPattern() {
    try {
      // Begin gen
      DependencyNode node100 = new DependencyNode(lkbLabelMgr, "Z");
      DependencyNode node101 = new DependencyNode(lkbLabelMgr, "X");
      node101.addFunctionalFeature(57, 301, "inf-to", -1, true);
      DependencyNode node102 = new DependencyNode(lkbLabelMgr, "HAVE1");
      // Output template: ?t is filled from the value bound while matching.
      node102.addFunctionalFeature(84, -1, "?t", -1, true);
      node102.addDependent("I", 0, node100);
      node102.addDependent("II", 1, node101);
      rhs_pattern = node102;
      // End gen
      return true;
    }
    catch (Exception e) {
      rhs_pattern = null;
      return false;
    }
  }

  public DSyntRule_must_future_past6(Environment env, Lexicon lex, LKBLabelMgr lmgr) {
    super(env, lex, lmgr);
    // Not reapplicable, so the rule fires once per node.
    reapplicable = false;
  }

  public boolean matchLHS_X_1(DependencyNode node) {
    try {
      yNode = null;
      if (node == null) return false;
      if (lexicon.getInstance("Y") != null &&
          !node.getLabel().equals("Y"))
        return false;
      // Fails only when neither "must" nor "must1" is present
      boolean constrNegMet96 = false;
      constrNegMet96 = !node.hasFunctionalFeature(17, -1, "must", -1, true);
      constrNegMet96 = constrNegMet96 && !node.hasFunctionalFeature(17, -1, "must1", -1, true);
      if (constrNegMet96) return false;
      // Set only after the "must"/"must1" test passes, so a rejected candidate leaves yNode null.
      yNode = node;
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

}
