/*
 * Marks an adverb that hangs from a verb-like node through ATTR (relation 6) and still has feature
 * 29 = "nil" by adding feature 29 = "misc" to it; the tree shape is left untouched.
 * matchLHSPattern runs matchLHS_X_1 on the root, which scans the ATTR dependents with matchLHS_X_0
 * and saves the pair in nodeX and nodeY. applyRHSPattern then updates nodeY in place and returns
 * nodeX. Unlike the wh rule, this one is reapplicable, both through isReapplicable and through the
 * inherited flag set in the constructor.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_adjunct_attr_adverbial_misc extends DSyntRule {
  /**
   * Matched root, set only when matchLHS_X_1 succeeds and cleared at the start of each attempt.
   */
  private DependencyNode nodeX;
  /**
   * Matched adverb, cleared by each matchLHS_X_0 call. It holds the first accepted ATTR dependent,
   * or null if none was accepted.
   */
  private DependencyNode nodeY;

  public boolean isReapplicable() {
    return true;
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
   * Both 29 = "nil" and 37 = "adverb" are required, tested in that order. The label must be "Y"
   * only when the lexicon holds an instance under that name.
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
      patternMatch = node.hasFunctionalFeature(29, 167, "nil", -1, true);
      if (!patternMatch) {
        return false;
      }
      patternMatch = node.hasFunctionalFeature(37, 198, "adverb", -1, true);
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

  public DSyntRule_adjunct_attr_adverbial_misc() {
    this(null, null, null);
  }

  public DSyntRule_adjunct_attr_adverbial_misc(final Environment env, final Lexicon lexInst, final LKBLabelMgr labelMgr) {
    super(env, lexInst, labelMgr);
    this.reapplicable = true;
  }

  /**
   * The after-shape differs from the before-shape only in Y's feature 29 value; X and the ATTR
   * link stay as they are.
   */
  public boolean setRHSPattern() {
    try {
      final DependencyNode dsynt_y = new DependencyNode(this.lkbLabelMgr, "Y");
      dsynt_y.addFunctionalFeature(29, 166, "misc", -1, true);
      final DependencyNode dsynt_x = new DependencyNode(this.lkbLabelMgr, "X");
      dsynt_x.addDependent("ATTR", 6, dsynt_y);
      this.rhs_pattern = dsynt_x;
      return true;
    }
    catch (final Exception e) {
      this.rhs_pattern = null;
      return false;
    }
  }

  /**
   * The pattern names X as a verb, but matchLHS_X_1 also accepts category 87/413.
   */
  public boolean setLHSPattern() {
    try {
      final DependencyNode dsynt_y = new DependencyNode(this.lkbLabelMgr, "Y");
      dsynt_y.addFunctionalFeature(29, 167, "nil", -1, true);
      dsynt_y.addFunctionalFeature(37, 198, "adverb", -1, true);
      final DependencyNode dsynt_x = new DependencyNode(this.lkbLabelMgr, "X");
      dsynt_x.addFunctionalFeature(37, 226, "verb", -1, true);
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
   * Same daughter count as getMinimumDaughters (1), plus the category test.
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
   * Unlike the wh rule, there is no feature-45 test on X. Example: for ATTR dependents [an
   * adjective, an adverb with 29 = "nil"], the first fails matchLHS_X_0, the second passes, and
   * the loop stops with nodeY pointing at it.
   */
  public boolean matchLHS_X_1(final DependencyNode node) {
    try {
      int l = 0;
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
      boolean found = false;
      final Hashtable hashtable = new Hashtable();
      final Vector depVect = node.getDependents(6);
      final int cnt = depVect.size();
      while (!found && l < cnt) {
        final DependencyNode daughter = (DependencyNode) depVect.elementAt(l++);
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
   * Only the one Y saved by the last match is changed, and the argument is not consulted. Without
   * a prior match, nodeY is null and the caught exception makes this return null with errorMsg
   * set.
   */
  public DependencyNode applyRHSPattern(final DependencyNode node) {
    try {
      final DependencyNode resultNode = this.nodeX;
      this.nodeY.addFunctionalFeature(29, 166, "misc", -1, true);
      this.newRHSvars.removeAllElements();
      return resultNode;
    }
    catch (final Exception e) {
      this.errorMsg = e.toString();
      return null;
    }
  }
}
