/*
 * Rewrites a dependency subtree into a new HAVE1 root. The subtree is a node X with an accepted
 * tense value, plus three dependents: an ATTR node Y whose feature 17 is must or must1, a node Z
 * on relation I, and an ATTR adverb or preposition W. satisfyPreconditions must run first because
 * it resets the tense field to -1. matchLHSPattern then checks X through matchLHS_X_2, which binds
 * Y, Z and W into the private fields through matchLHS_X_1, matchLHS_X_0 and matchLHS_X_3 and
 * stores the tense. applyRHSPattern reads those fields and hangs Z, X and W under HAVE1, marks X
 * inf-to, gives HAVE1 the stored tense and leaves Y out.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_must_future_past3 extends DSyntRule {
  /**
   * Bindings filled by the matchLHS_X_* methods and read by applyRHSPattern; each matcher nulls
   * its field before testing, so a failed match leaves no stale node behind.
   */
  private DependencyNode xNode;
  private DependencyNode zNode;
  private DependencyNode wNode;
  private DependencyNode yNode;
  /**
   * Tense value ID taken from feature 84 of X, with -1 meaning unbound; matchLHSPattern rejects
   * any match that leaves it at -1.
   */
  private int tense;

  public boolean satisfyPreconditions(DependencyNode aRoot) {
    // Resetting here lets a fresh match bind either accepted tense, since matchLHS_X_2 otherwise
    // only accepts the value already stored.
    tense = -1;
    // Three daughters is the least that can hold Y, Z and W, but having them does not mean the
    // pattern will match.
    if ((aRoot == null) || (aRoot.getDaughterCount() < 3) ||
        !satisfyLHSRootCategory(aRoot)) {
      return false;
    }
    return true;
  }

  public boolean setLHSPattern() {
    try {
      DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
      DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
      // The braced value with % lists alternatives, which matchLHS_X_1 tests one at a time as must
      // and then must1.
      yNode.addFunctionalFeature(17, -1,
          "{must%must1}", -1, true);
      DependencyNode xNode = new DependencyNode(lkbLabelMgr, "X");
      // The ?t variable binds the tense, restricted to the listed values; setRHSPattern reuses ?t
      // on HAVE1, and applyRHSPattern copies the bound value through the tense field.
      xNode.addFunctionalFeature(84, -1,
                                 "?t={future%past}", -1, true);
      DependencyNode wNode = new DependencyNode(lkbLabelMgr, "W");
      wNode.addFunctionalFeature(37, -1,
                                 "{adverb%preposition}", -1, true);
      wNode.addFunctionalFeature(81, 392, "+", -1, true);
      // Y and W hang on the same ATTR relation, so the matchers can tell them apart only by their
      // features.
      xNode.addDependent("ATTR", 6, yNode);
      xNode.addDependent("I", 0, zNode);
      xNode.addDependent("ATTR", 6, wNode);
      lhs_pattern = xNode;
      return true;
    }
    catch (Exception e) {
      lhs_pattern = null;
      return false;
    }
  }

  public boolean matchLHS_X_3(DependencyNode node) {
    try {
      wNode = null;
      if (node == null) {
        return false;
      }
      // check if node is the expected variable in the match rules
      if (lexicon.getInstance("W") != null) {
        if (!node.getLabel().equals("W")) return false;
      }
      boolean ok = true;
      // Either part-of-speech value passes: a preposition node fails the adverb test, passes the
      // second one and keeps ok true.
      if (!node.hasFunctionalFeature(37, 198, "adverb", -1,
                                     true)) {
        if (!node.hasFunctionalFeature(37, 219,
                                       "preposition", -1, true)) {
          ok = false;
        }
      }
      if (!ok) {
        return false;
      }
      // Both this test and the part-of-speech test must hold; failing either returns before wNode
      // is set.
      if (!node.hasFunctionalFeature(81, 392, "+", -1,
                                     true)) {
        return false;
      }
      wNode = node;
      return true;
    }
    catch (Exception e) {
      return false;
    }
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
      // A node passes with must or with must1 in feature 17; any other value leaves yNode null.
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

  public DSyntRule_must_future_past3() {
    this(null, null, null);
  }

  /**
   * Agrees with the daughter-count checks in satisfyPreconditions and matchLHS_X_2.
   */
  public int getMinimumDaughters() {
    return 3;
  }

  public boolean setRHSPattern() {
    try {
      DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
      DependencyNode xNode = new DependencyNode(lkbLabelMgr, "X");
      xNode.addFunctionalFeature(57, 301, "inf-to",
                                 -1, true);
      DependencyNode wNode = new DependencyNode(lkbLabelMgr, "W");
      DependencyNode HAVE1 = new DependencyNode(lkbLabelMgr, "HAVE1");
      HAVE1.addFunctionalFeature(84, -1, "?t", -1, true);
      HAVE1.addDependent("I", 0, zNode);
      // X becomes the second argument of HAVE1 and carries the inf-to value; Y has no place in
      // this pattern.
      HAVE1.addDependent("II", 1, xNode);
      HAVE1.addDependent("ATTR", 6, wNode);
      rhs_pattern = HAVE1;
      return true;
    }
    catch (Exception e) {
      rhs_pattern = null;
      return false;
    }
  }

  /**
   * No category restriction applies, so the preconditions reduce to the null and daughter-count
   * checks.
   */
  public boolean satisfyLHSRootCategory(DependencyNode aRootNode) {
    return true;
  }

  public boolean matchLHSPattern(DependencyNode rootNode) {
    try {
      boolean matched = matchLHS_X_2(rootNode);
      if (!matched) {
        return false;
      }
      // A successful matchLHS_X_2 has already stored 403 or 404, so this only rejects when tense
      // was never bound.
      if (tense == -1) {
        return false;
      }
      return true;
    }
    catch (Exception e) {
      errorMsg = e.toString();
      return false;
    }
  }

  public boolean matchLHS_X_2(DependencyNode node) {
    try {
      xNode = null;
      if (node == null) {
        return false;
      }
      if (node.getDaughterCount() < 3) {
        return false;
      }
      if (lexicon.getInstance("X") != null) {
        if (!node.getLabel().equals("X")) return false;
      }
      Feature fT = node.getFunctionalFeatureByName(84);
      if (fT == null) {
        return false;
      }
      // tense must be future or past
      if ( (fT.getValueID() != 404) && (fT.getValueID() != 403)) {
        return false;
      }
      // A tense bound earlier without a reset must equal this value: with 403 stored, a node
      // carrying 404 fails.
      if ( (tense != -1) && (tense != fT.getValueID())) {
        return false;
      }
      tense = fT.getValueID();
      DependencyNode suspect = null;
      boolean done = false;
      int n = -1;
      Vector nodes;
      int i;
      // Records dependents already claimed, so later passes skip them and one node can never serve
      // as both Y and W.
      Hashtable matchedNodes = new Hashtable();
      // match ATTR
      nodes = node.getDependents(6);
      n = nodes.size();
      i = 0;
      // The scan is greedy: the first ATTR dependent that passes matchLHS_X_1 becomes Y and the
      // loop stops, with no backtracking if another choice would fit better.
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
      if (!done) {
        return false;
      }
      // match ATTR
      done = false;
      // This second pass runs over the same ATTR list. With dependents [must node, adverb node],
      // index 0 was claimed as Y and is skipped, so index 1 is tested as W.
      nodes = node.getDependents(6);
      n = nodes.size();
      i = 0;
      while (!done && (i < n)) {
        suspect = (DependencyNode) nodes.elementAt(i++);
        if (matchedNodes.get(suspect) != null) continue;
        if (matchLHS_X_3(suspect)) {
          matchedNodes.put(suspect, suspect);
          done = true;
        }
      }
      matchedNodes.clear();
      if (!done) {
        return false;
      }
      // X is bound only after all three dependents have been found.
      xNode = node;
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

  public boolean isReapplicable() {
    return false;
  }

  public DSyntRule_must_future_past3(Environment env, Lexicon lexicon,
                                     LKBLabelMgr lkbLabelMgr) {
    super(env, lexicon, lkbLabelMgr);
    this.reapplicable = false;
  }

  public boolean matchLHS_X_0(DependencyNode node) {
    try {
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

  public DependencyNode applyRHSPattern(DependencyNode matchRootNode) {
    try {
      DependencyNode rhsNode = new DependencyNode(lkbLabelMgr, "HAVE1");
      DependencyNode root = rhsNode;
      // The inf-to value is set on X, the node that moves under HAVE1 as its II argument.
      xNode.addFunctionalFeature(57, 301,
                                 "inf-to", -1, true);
      // HAVE1 takes the tense ID bound during matching, the value ?t stands for in setRHSPattern.
      rhsNode.addFunctionalFeature(84, tense, -1, true);
      // All three bound dependents are detached from X. Y is never attached again, so the modal
      // node drops out of the returned tree.
      xNode.removeDependent(yNode);
      xNode.removeDependent(zNode);
      xNode.removeDependent(wNode);
      rhsNode.addDependent("I", 0, zNode);
      rhsNode.addDependent("II", 1, xNode);
      rhsNode.addDependent("ATTR", 6, wNode);
      // Default features are filled in on HAVE1 after its three dependents are in place.
      lkbLabelMgr.addDefaults(lexicon, rhsNode, false);
      // After this, newRHSvars holds only the new HAVE1 node.
      newRHSvars.removeAllElements();
      newRHSvars.addElement(rhsNode);
      return root;
    }
    catch (Exception e) {
      // On failure the exception text is kept in errorMsg and null is returned instead of a tree.
      errorMsg = e.toString();
      return null;
    }
  }

}
