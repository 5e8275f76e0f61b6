package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_must_future_past5 extends DSyntRule {
  /**
   * Bound TENSE value ID, or -1 while unbound; a later occurrence of the same variable must agree
   * with it.
   */
  private int tense;
  private DependencyNode zNode;
  private DependencyNode xNode;
  private DependencyNode yNode;
  private int polarity;

  @Override
  public boolean satisfyPreconditions(DependencyNode node) {
    // Both bindings are reset here because matchLHS_X_2 rejects any value that differs from a
    // binding left over from an earlier match.
    polarity = -1;
    tense = -1;
    if (node == null ) return false;
    // X needs room for both daughter slots, the ATTR Y and the actant Z.
    if (node.getDaughterCount() < 2) return false;
    if (!satisfyLHSRootCategory(node)) return false;
    return true;
  }

  public boolean matchLHS_X_2(DependencyNode node) {
    try {
      xNode = null;
      if (node == null) return false;
      if (node.getDaughterCount() < 2) return false;
      // The label is compared only when the lexicon has an entry named "X"; otherwise X acts as a
      // pattern variable and any label passes. matchLHS_X_0 and matchLHS_X_1 test Z and Y the same
      // way.
      if (lexicon.getInstance("X") != null &&
          !node.getLabel().equals("X"))
        return false;
      // Begin match functional feature: POLARITY
      Feature feat68 = node.getFunctionalFeatureByName(65);
      // A value ID of -1 means POLARITY holds no value, so the node cannot bind ?p.
      if (feat68.getValueID() == -1) return false;
      if (polarity != -1 && polarity != feat68.getValueID()) return false;
      polarity = feat68.getValueID();
      // End match functional feature: POLARITY
      // Begin match functional feature: TENSE
      Feature feat69 = node.getFunctionalFeatureByName(84);
      if (feat69 == null) return false;
      // Only two TENSE value IDs pass, matching the set that setLHSPattern writes as
      // {future%past}.
      if (feat69.getValueID() != 404 && feat69.getValueID() != 403) return false;
      if (tense != -1 && tense != feat69.getValueID()) return false;
      tense = feat69.getValueID();
      // End match functional feature: TENSE
      // Begin match daughters
      boolean m71 = false;
      // Records daughters already bound to a slot, so a node reachable under both relation 6 and
      // relation 0 cannot fill both Y and Z.
      Hashtable<DependencyNode,DependencyNode> m72 = new Hashtable<DependencyNode,DependencyNode>();
      // Relation 6 is the one setLHSPattern names ATTR; the loop stops at the first daughter that
      // matches Y.
      Vector<DependencyNode> m73 = node.getDependents(6);
      int m74 = m73.size();
      for (int m77 = 0; !m71 && m77 < m74; ) {
        DependencyNode node76  = m73.elementAt(m77++);
        if (m72.get(node76) == null && matchLHS_X_1(node76)) {
          m71 = true;
          m72.put(node76, node76);
        }
      }
      if (!m71) return false;
      boolean m75 = false;
      // Relation 0 (I) is searched next for Z, skipping any node already taken as Y.
      m73 = node.getDependents(0);
      m74 = m73.size();
      for (int m77 = 0; !m75 && m77 < m74; ) {
        DependencyNode node76  = m73.elementAt(m77++);
        if (m72.get(node76) == null && matchLHS_X_0(node76)) {
          m75 = true;
          m72.put(node76, node76);
        }
      }
      m72.clear();
      if (!m75) return false;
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
      // A value of -1 here means the match never bound that variable.
      if (polarity == -1) return false;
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
      DependencyNode node77 = new DependencyNode(lkbLabelMgr, "Z");
      DependencyNode node78 = new DependencyNode(lkbLabelMgr, "Y");
      node78.addFunctionalFeature(17, -1, "{must%must1}", -1, true);
      DependencyNode node79 = new DependencyNode(lkbLabelMgr, "X");
      node79.addFunctionalFeature(65, -1, "?p", -1, true);
      // ?p and ?t name pattern variables; matchLHS_X_2 stores their values in polarity and tense.
      node79.addFunctionalFeature(84, -1, "?t={future%past}", -1, true);
      node79.addDependent("ATTR", 6, node78);
      node79.addDependent("I", 0, node77);
      lhs_pattern = node79;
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
      DependencyNode node81 = new DependencyNode(lkbLabelMgr, "HAVE1");
      DependencyNode result = node81;
      // X is marked with the "inf-to" value and its polarity is set to nil, because its bound
      // polarity is copied onto HAVE1 on the next lines.
      xNode.addFunctionalFeature(57, 301, "inf-to", -1, true);
      xNode.addFunctionalFeature(65, 325, "nil", -1, true);
      node81.addFunctionalFeature(65, polarity, -1, true);
      node81.addFunctionalFeature(84, tense, -1, true);
      // Y is detached and not reattached, so it leaves the tree. Z is detached from X and moved
      // under HAVE1.
      xNode.removeDependent(yNode);
      xNode.removeDependent(zNode);
      node81.addDependent("I", 0, zNode);
      node81.addDependent("II", 1, xNode);
      // addDefaults fills lexicon defaults only on HAVE1, the one node this rule creates, and
      // newRHSvars lists only that node.
      lkbLabelMgr.addDefaults(lexicon, node81, false);
      newRHSvars.removeAllElements();
      newRHSvars.addElement(node81);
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

  public DSyntRule_must_future_past5() {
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
      DependencyNode node82 = new DependencyNode(lkbLabelMgr, "Z");
      DependencyNode node83 = new DependencyNode(lkbLabelMgr, "X");
      node83.addFunctionalFeature(57, 301, "inf-to", -1, true);
      node83.addFunctionalFeature(65, 325, "nil", -1, true);
      DependencyNode node84 = new DependencyNode(lkbLabelMgr, "HAVE1");
      // Declarative output template: ?p and ?t stand for the values bound during matching.
      node84.addFunctionalFeature(65, -1, "?p", -1, true);
      node84.addFunctionalFeature(84, -1, "?t", -1, true);
      node84.addDependent("I", 0, node82);
      node84.addDependent("II", 1, node83);
      rhs_pattern = node84;
      // End gen
      return true;
    }
    catch (Exception e) {
      rhs_pattern = null;
      return false;
    }
  }

  public DSyntRule_must_future_past5(Environment env, Lexicon lex, LKBLabelMgr lmgr) {
    super(env, lex, lmgr);
    // The rule fires at most once per node, as isReapplicable also reports.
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
      boolean constrNegMet78 = false;
      constrNegMet78 = !node.hasFunctionalFeature(17, -1, "must", -1, true);
      constrNegMet78 = constrNegMet78 && !node.hasFunctionalFeature(17, -1, "must1", -1, true);
      if (constrNegMet78) return false;
      // Y is bound only after the feature test, so a rejected candidate leaves yNode null.
      yNode = node;
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

}
