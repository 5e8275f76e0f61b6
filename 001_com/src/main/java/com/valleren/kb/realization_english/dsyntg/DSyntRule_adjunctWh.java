/*
 * Rewrites a verb-like node X that has an ATTR dependent (relation 6) carrying feature 89 = "+": Y
 * is moved under X as a "specifier" (relation 41), and X gains feature 45 = "attr".
 * satisfyPreconditions is a cheap filter. matchLHSPattern runs matchLHS_X_1, which scans X's ATTR
 * dependents through matchLHS_X_0 and records the matched pair in nodeX and nodeY. applyRHSPattern
 * edits those two nodes in place, so it depends on a successful match having run first.
 * setLHSPattern and setRHSPattern describe the same before and after shapes as standalone pattern
 * trees.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_adjunctWh extends DSyntRule {
  /**
   * Matched root. It is reset to null at the start of each matchLHS_X_1 call and set only on
   * success; applyRHSPattern edits and returns it.
   */
  private DependencyNode nodeX;
  /**
   * Matched dependent. Every matchLHS_X_0 call resets it, so after the scan in matchLHS_X_1 it
   * holds the first ATTR dependent that passed, or null when none did.
   */
  private DependencyNode nodeY;

  public boolean isReapplicable() {
    return false;
  }

  public boolean matchLHSPattern(final DependencyNode node) {
    try {
      if (!matchLHS_X_1(node)) {
        return false;
      }
      return true;
    }
    catch (final Exception e) {
      this.errorMsg = e.toString();
      return false;
    }
  }

  /**
   * Tests one candidate Y. When the lexicon has an instance named "Y", the node's label must be
   * exactly "Y"; otherwise any label passes. Any exception counts as no match.
   */
  public boolean matchLHS_X_0(final DependencyNode node) {
    try {
      boolean patternMatch = false;
      this.nodeY = null;
      if (node == null) {
        return false;
      }
      if (this.lexicon.getInstance("Y") != null && !node.getLabel().equals("Y")) {
        return false;
      }
      patternMatch = node.hasFunctionalFeature(89, 420, "+", -1, true);
      if (!patternMatch) {
        return false;
      }
      this.nodeY = node;
      return true;
    }
    catch (final Exception e) {
      return false;
    }
  }

  public DSyntRule_adjunctWh() {
    this(null, null, null);
  }

  public DSyntRule_adjunctWh(final Environment env, final Lexicon lexInst, final LKBLabelMgr labelMgr) {
    super(env, lexInst, labelMgr);
    this.reapplicable = false;
  }

  /**
   * Builds the after-shape only as a pattern tree; the actual rewrite on the matched nodes is done
   * by applyRHSPattern.
   */
  public boolean setRHSPattern() {
    try {
      final DependencyNode dsynt_y = new DependencyNode(this.lkbLabelMgr, "Y");
      final DependencyNode dsynt_x = new DependencyNode(this.lkbLabelMgr, "X");
      dsynt_x.addFunctionalFeature(45, 254, "attr", -1, true);
      dsynt_x.addDependent("specifier", 41, dsynt_y);
      this.rhs_pattern = dsynt_x;
      return true;
    }
    catch (final Exception e) {
      this.rhs_pattern = null;
      return false;
    }
  }

  /**
   * Before-shape: a verb X with feature 45 = "-" and an ATTR dependent Y with feature 89 = "+".
   * matchLHS_X_1 is looser about X's category and also accepts feature 87/413.
   */
  public boolean setLHSPattern() {
    try {
      final DependencyNode dsynt_y = new DependencyNode(this.lkbLabelMgr, "Y");
      dsynt_y.addFunctionalFeature(89, 420, "+", -1, true);
      final DependencyNode dsynt_x = new DependencyNode(this.lkbLabelMgr, "X");
      dsynt_x.addFunctionalFeature(37, 226, "verb", -1, true);
      dsynt_x.addFunctionalFeature(45, 253, "-", -1, true);
      dsynt_x.addDependent("ATTR", 6, dsynt_y);
      this.lhs_pattern = dsynt_x;
      return true;
    }
    catch (final Exception e) {
      this.lhs_pattern = null;
      return false;
    }
  }

  public int getMinimumDaughters() {
    return 1;
  }

  /**
   * This is a quick prefilter: X needs at least one daughter (the getMinimumDaughters value) and a
   * root category.
   */
  public boolean satisfyPreconditions(final DependencyNode node) {
    if (node != null && node.getDaughterCount() >= 1) {
      if (this.satisfyLHSRootCategory(node)) {
        return true;
      }
    }
    return false;
  }

  /**
   * X passes only if it has a daughter, passes the label check, has category 87/413 or 37/226,
   * carries 45/253 = "-", and has an ATTR dependent accepted by matchLHS_X_0. The scan stops at
   * the first accepted dependent. If two ATTR dependents qualify, only the first is moved.
   */
  public boolean matchLHS_X_1(final DependencyNode node) {
    try {
      int count = 0;
      this.nodeX = null;
      if (node == null) {
        return false;
      }
      if (node.getDaughterCount() < 1) {
        return false;
      }
      if (this.lexicon.getInstance("X") != null && !node.getLabel().equals("X")) {
        return false;
      }
      boolean orTerm1 = node.hasFunctionalFeature(87, 413, -1, true);
      if (!orTerm1) {
        orTerm1 = node.hasFunctionalFeature(37, 226, -1, true);
      }
      if (!orTerm1) {
        return false;
      }
      if (!node.hasFunctionalFeature(45, 253, "-", -1, true)) {
        return false;
      }
      boolean found = false;
      final Hashtable hashtable = new Hashtable();
      final Vector depVect = node.getDependents(6);
      final int cnt = depVect.size();
      while (!found && count < cnt) {
        final DependencyNode daughter = (DependencyNode) depVect.elementAt(count++);
        if (hashtable.get(daughter) == null) {
          if (this.matchLHS_X_0(daughter)) {
            hashtable.put(daughter, daughter);
            found = true;
          }
        }
      }
      hashtable.clear();
      if (!found) {
        return false;
      }
      this.nodeX = node;
      return true;
    }
    catch (final Exception e) {
      return false;
    }
  }

  /**
   * Uses the same category disjunction as matchLHS_X_1 but skips the label, feature-45 and
   * dependent checks, so it can pass nodes that the full match rejects.
   */
  public boolean satisfyLHSRootCategory(final DependencyNode node) {
    boolean orTerm1 = node.hasFunctionalFeature(87, 413, -1, true);
    if (!orTerm1) {
      orTerm1 = node.hasFunctionalFeature(37, 226, -1, true);
    }
    if (!orTerm1) {
      return false;
    }
    return true;
  }

  /**
   * Works on the nodes saved by the last match, not on the argument. Without a successful match,
   * nodeX is null, the resulting NullPointerException is caught, errorMsg is set and null is
   * returned.
   */
  public DependencyNode applyRHSPattern(final DependencyNode node) {
    try {
      final DependencyNode resultNode = this.nodeX;
      this.nodeX.addFunctionalFeature(45, 254, "attr", -1, true);
      // Y is detached from its ATTR slot before being attached again under relation 41, so the
      // dependent is moved rather than linked twice.
      this.nodeX.removeDependent(this.nodeY);
      this.nodeX.addDependent("specifier", 41, this.nodeY);
      // Clears the inherited right-hand-side variable list; this rewrite creates no new nodes.
      this.newRHSvars.removeAllElements();
      return resultNode;
    }
    catch (final Exception e) {
      this.errorMsg = e.toString();
      return null;
    }
  }
}
