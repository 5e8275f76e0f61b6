package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_must_future_past4 extends DSyntRule {
  /**
   * Bindings set by the matchers and read by applyRHSPattern; each matcher nulls its own field
   * before testing.
   */
  private DependencyNode xNode;
  private DependencyNode zNode;
  private DependencyNode yNode;
  /**
   * Value IDs of features 42, 65 and 84 taken from X, with -1 meaning unbound; applyRHSPattern
   * copies all three onto HAVE1.
   */
  private int eId, pId, tId;

  public boolean satisfyPreconditions(DependencyNode aRoot) {
    // All three IDs must be reset before matching, since matchLHS_X_2 only accepts values that
    // agree with ones already stored.
    eId = -1;
    pId = -1;
    tId = -1;
    // Two daughters is the least that can hold Y and Z; the pattern may still fail after this
    // check.
    if ((aRoot == null) || (aRoot.getDaughterCount() < 2) ||
        !satisfyLHSRootCategory(aRoot)) {
      return false;
    }
    return true;
  }

  public boolean matchLHS_X_2(DependencyNode node) {
    try {
      xNode = null;
      if (node == null) {
        return false;
      }
      if (node.getDaughterCount() < 2) {
        return false;
      }
      if (lexicon.getInstance("X") != null) {
        if (!node.getLabel().equals("X")) return false;
      }
      // If X lacks feature 42, the call on null throws, and the catch below turns that into false.
      Feature fE = node.getFunctionalFeatureByName(42);
      if (fE.getValueID() == -1) {
        return false;
      }
      // A bound eId must agree: with 12 stored, a node whose value is 15 fails, while a -1 value
      // is rejected just above.
      if ( (eId != -1) && (eId != fE.getValueID())) {
        return false;
      }
      eId = fE.getValueID();
      Feature fP = node.getFunctionalFeatureByName(65);
      if (fP.getValueID() == -1) {
        return false;
      }
      if ( (pId != -1) && (pId != fP.getValueID())) {
        return false;
      }
      pId = fP.getValueID();
      Feature fT = node.getFunctionalFeatureByName(84);
      if (fT == null) {
        return false;
      }
      // tense must be future or past
      if ( (fT.getValueID() != 404) && (fT.getValueID() != 403)) {
        return false;
      }
      if ( (tId != -1) && (tId != fT.getValueID())) {
        return false;
      }
      tId = fT.getValueID();
      DependencyNode suspect = null;
      boolean done = false;
      int n = -1;
      Vector nodes;
      int i;
      Hashtable matchedNodes = new Hashtable();
      // match ATTR
      nodes = node.getDependents(6);
      n = nodes.size();
      i = 0;
      // The first ATTR dependent that passes matchLHS_X_1 becomes Y; later candidates are not
      // tried.
      while (!done && (i < n)) {
        suspect = (DependencyNode) nodes.elementAt(i++);
        if (matchedNodes.get(suspect) != null) continue;
        if (matchLHS_X_1(suspect)) {
          matchedNodes.put(suspect, suspect);
          done = true;
        }
      }
      if (!done) {
        return false;
      }
      // match I
      done = false;
      nodes = node.getDependents(0);
      n = nodes.size();
      i = 0;
      while (!done && (i < n)) {
        suspect = (DependencyNode) nodes.elementAt(i++);
        if (matchedNodes.get(suspect) != null) continue;
        if (matchLHS_X_0(suspect)) {
          matchedNodes.put(suspect, suspect);
          done = true;
        }
      }
      // The table only lives for this call, and X is bound only once both Y and Z have been found.
      matchedNodes.clear();
      if (!done) {
        return false;
      }
      xNode = node;
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

  public boolean matchLHSPattern(DependencyNode rootNode) {
    try {
      boolean matched = matchLHS_X_2(rootNode);
      if (!matched) {
        return false;
      }
      // The three checks reject a match that left any value unbound, though a successful
      // matchLHS_X_2 has already set all three.
      if (eId == -1) {
        return false;
      }
      if (pId == -1) {
        return false;
      }
      if (tId == -1) {
        return false;
      }
      return true;
    }
    catch (Exception e) {
      errorMsg = e.toString();
      return false;
    }
  }

  public boolean satisfyLHSRootCategory(DependencyNode aRootNode) {
    return true;
  }

  public boolean setLHSPattern() {
    try {
      DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
      DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
      yNode.addFunctionalFeature(17, -1,
          "{must%must1}", -1, true);
      DependencyNode xNode = new DependencyNode(lkbLabelMgr, "X");
      // The ?e and ?p variables capture X's values, which setRHSPattern reuses on HAVE1.
      xNode.addFunctionalFeature(42, -1, "?e", -1,
                                 true);
      xNode.addFunctionalFeature(65, -1, "?p", -1,
                                 true);
      xNode.addFunctionalFeature(84, -1,
                                 "?t={future%past}", -1, true);
      xNode.addDependent("ATTR", 6, yNode);
      xNode.addDependent("I", 0, zNode);
      lhs_pattern = xNode;
      return true;
    }
    catch (Exception e) {
      lhs_pattern = null;
      return false;
    }
  }

  public DependencyNode applyRHSPattern(DependencyNode matchRootNode) {
    try {
      DependencyNode rhsNode = new DependencyNode(lkbLabelMgr, "HAVE1");
      DependencyNode root = rhsNode;
      // X is given the nil value for features 42 and 65 because its own values move to HAVE1 just
      // below.
      xNode.addFunctionalFeature(42, 247, "nil",
                                 -1, true);
      xNode.addFunctionalFeature(57, 301, "inf-to",
                                 -1, true);
      xNode.addFunctionalFeature(65, 325, "nil", -1,
                                 true);
      // HAVE1 takes over the three IDs bound during matching, with the value ID passed instead of
      // a name string.
      rhsNode.addFunctionalFeature(42, eId, -1,
                                   true);
      rhsNode.addFunctionalFeature(65, pId, -1, true);
      rhsNode.addFunctionalFeature(84, tId, -1, true);
      // Y and Z are detached from X, but only Z is attached again, so the modal node is dropped
      // from the result.
      xNode.removeDependent(yNode);
      xNode.removeDependent(zNode);
      rhsNode.addDependent("I", 0, zNode);
      rhsNode.addDependent("II", 1, xNode);
      // Defaults are filled in on HAVE1 once Z and X hang under it.
      lkbLabelMgr.addDefaults(lexicon, rhsNode, false);
      // After this, newRHSvars holds only the HAVE1 node.
      newRHSvars.removeAllElements();
      newRHSvars.addElement(rhsNode);
      return root;
    }
    catch (Exception e) {
      // On failure the exception text goes to errorMsg and null is returned.
      errorMsg = e.toString();
      return null;
    }
  }

  public boolean matchLHS_X_0(DependencyNode node) {
    try {
      // Z only needs a non-null node, plus the label check when the lexicon has an entry named Z.
      zNode = null;
      if (node == null) {
        return false;
      }
      // check if node is the expected variable in the match rules
      if (lexicon.getInstance("Z") != null) {
        if (!node.getLabel().equals("Z")) return false;
      }
      zNode = node;
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

  public boolean isReapplicable() {
    return false;
  }

  /**
   * Agrees with the two-daughter checks in satisfyPreconditions and matchLHS_X_2.
   */
  public int getMinimumDaughters() {
    return 2;
  }

  public DSyntRule_must_future_past4() {
    this(null, null, null);
  }

  public boolean setRHSPattern() {
    try {
      DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
      DependencyNode xNode = new DependencyNode(lkbLabelMgr, "X");
      // These are the same nil and inf-to values that applyRHSPattern sets on the matched X.
      xNode.addFunctionalFeature(42, 247, "nil",
                                 -1, true);
      xNode.addFunctionalFeature(57, 301, "inf-to",
                                 -1, true);
      xNode.addFunctionalFeature(65, 325, "nil", -1,
                                 true);
      DependencyNode HAVE1 = new DependencyNode(lkbLabelMgr, "HAVE1");
      HAVE1.addFunctionalFeature(42, -1, "?e", -1,
                                 true);
      HAVE1.addFunctionalFeature(65, -1, "?p", -1,
                                 true);
      HAVE1.addFunctionalFeature(84, -1, "?t", -1,
                                 true);
      HAVE1.addDependent("I", 0, zNode);
      HAVE1.addDependent("II", 1, xNode);
      rhs_pattern = HAVE1;
      return true;
    }
    catch (Exception e) {
      rhs_pattern = null;
      return false;
    }
  }

  public DSyntRule_must_future_past4(Environment env, Lexicon lexicon,
                                     LKBLabelMgr lkbLabelMgr) {
    super(env, lexicon, lkbLabelMgr);
    // Matches isReapplicable, which also reports false.
    this.reapplicable = false;
  }

  public boolean matchLHS_X_1(DependencyNode node) {
    try {
      yNode = null;
      if (node == null) {
        return false;
      }
      // check if node is the expected variable in the match rules
      if (lexicon.getInstance("Y") != null) {
        if (!node.getLabel().equals("Y")) return false;
      }
      boolean ok = true;
      // Accepts must or must1 in feature 17, the two alternatives written in setLHSPattern.
      if (!node.hasFunctionalFeature(17, -1, "must", -1,
                                     true)) {
        if (!node.hasFunctionalFeature(17, -1, "must1", -
                                       1, true)) {
          ok = false;
        }
      }
      if (!ok) {
        return false;
      }
      yNode = node;
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

}
