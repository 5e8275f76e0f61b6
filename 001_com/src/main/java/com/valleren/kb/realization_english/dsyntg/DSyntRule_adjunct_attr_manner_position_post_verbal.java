/*
 * Sets feature 66 to "post-verbal" on a manner adjunct (29 = "manner", 66 still "nil") attached
 * through ATTR to a verb-like X that carries neither "II" nor "III" under feature 18.
 * matchLHSPattern runs matchLHS_X_1 on X, which scans X's ATTR dependents with matchLHS_X_0 and
 * records nodeX and nodeY. applyRHSPattern then adds the position value to nodeY and returns
 * nodeX. The sentence-final rule tests the same Y and the opposite feature-18 condition, so a
 * given X and Y satisfy at most one of the two.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_adjunct_attr_manner_position_post_verbal extends DSyntRule {
  /**
   * Matched root, cleared at the start of each matchLHS_X_1 call and set only on success.
   */
  private DependencyNode nodeX;
  /**
   * Matched manner adjunct; each matchLHS_X_0 call resets it, so after scanning it is the first
   * accepted ATTR dependent or null.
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
   * Y must have manner in feature 29 and "nil" in feature 66, the latter meaning no position has
   * been assigned yet. The label must be "Y" only when the lexicon defines that instance.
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
      patternMatch = node.hasFunctionalFeature(29, 162, "manner", -1, true);
      if (!patternMatch) {
        return false;
      }
      patternMatch = node.hasFunctionalFeature(66, 331, "nil", -1, true);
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

  public DSyntRule_adjunct_attr_manner_position_post_verbal() {
    this(null, null, null);
  }

  public DSyntRule_adjunct_attr_manner_position_post_verbal(final Environment env, final Lexicon lexInst, final LKBLabelMgr labelMgr) {
    super(env, lexInst, labelMgr);
    this.reapplicable = true;
  }

  /**
   * The after-shape only fills Y's feature 66; X and the ATTR link are unchanged.
   */
  public boolean setRHSPattern() {
    try {
      final DependencyNode dsynt_y = new DependencyNode(this.lkbLabelMgr, "Y");
      dsynt_y.addFunctionalFeature(66, 328, "post-verbal", -1, true);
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
   * Unlike the sent-final rule, this pattern passes false as the last argument for the feature-18
   * disjunction "{II%III}", matching the negated test in matchLHS_X_1.
   */
  public boolean setLHSPattern() {
    try {
      final DependencyNode dsynt_y = new DependencyNode(this.lkbLabelMgr, "Y");
      dsynt_y.addFunctionalFeature(29, 162, "manner", -1, true);
      dsynt_y.addFunctionalFeature(66, 331, "nil", -1, true);
      final DependencyNode dsynt_x = new DependencyNode(this.lkbLabelMgr, "X");
      dsynt_x.addFunctionalFeature(18, -1, "{II%III}", -1, false);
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

  public boolean satisfyPreconditions(final DependencyNode node) {
    if (node != null && node.getDaughterCount() >= 1) {
      if (this.satisfyLHSRootCategory(node)) {
        return true;
      }
    }
    return false;
  }

  /**
   * X is checked in order for a daughter, its label, the negated II/III test, its category, and
   * finally an accepted ATTR dependent. Any exception is treated as a failed match.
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
      boolean patternMatch = false;
      // Example: X with 18 = "III" fails the first test and passes the second, so orTerm1 is true,
      // patternMatch stays false and X is rejected. X with neither value sets patternMatch and
      // goes on.
      boolean orTerm1 = node.hasFunctionalFeature(18, -1, "II", -1, true);
      if (!orTerm1) {
        orTerm1 = node.hasFunctionalFeature(18, -1, "III", -1, true);
      }
      // negated feature: X must carry neither II nor III
      if (!orTerm1) {
        patternMatch = true;
      }
      if (!patternMatch) {
        return false;
      }
      // orTerm1 is reused here for the category disjunction, 87/413 or 37/226.
      orTerm1 = node.hasFunctionalFeature(87, 413, -1, true);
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
      // Stops at the first ATTR dependent accepted by matchLHS_X_0, leaving nodeY on that node.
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
   * Adds the position value to the saved nodeY, not to the argument. Without a successful match,
   * nodeY is null, and the caught exception yields null with errorMsg set.
   */
  public DependencyNode applyRHSPattern(final DependencyNode node) {
    try {
      final DependencyNode resultNode = this.nodeX;
      this.nodeY.addFunctionalFeature(66, 328, "post-verbal", -1, true);
      this.newRHSvars.removeAllElements();
      return resultNode;
    }
    catch (final Exception e) {
      this.errorMsg = e.toString();
      return null;
    }
  }
}
