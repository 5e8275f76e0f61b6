/*
 * Matches a head that has a quantitative dependent carrying the numeral feature and a separate
 * modificative dependent carrying the possessive_adj feature, then orders the two dependents
 * against each other. matchLHSPattern starts the search through matchLHS_X_2, which walks both
 * dependent lists and tests candidates with matchLHS_X_1 and matchLHS_X_0. Those two store the
 * accepted nodes in fields that matchLHSPattern and applyRHSPattern read afterwards, so
 * applyRHSPattern depends on a successful match just before it.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

public class SSyntRule_modificative_quantitative_possessive_adj_numeral
    extends SSyntRule {
  /**
   * Filled only by a successful match; possessiveAdj and numeral are reset to null at the start of
   * each candidate test, so after a failed test they can be null.
   */
  private DependencyNode head, possessiveAdj, numeral;

  @Override
public boolean satisfyPreconditions(DependencyNode subtree) {
    // The null check must come first, since the daughter count would fail on a null
    // subtree. Two daughters is the least that holds one quantitative and one modificative.
    if ( (subtree == null) || subtree.getDaughterCount() < 2) {
      return false;
    }

    // satisfyLHSRootCategory here returns true for every subtree, so only the null and
    // daughter-count tests can reject.
    if (! (satisfyLHSRootCategory(subtree))) {
      return false;
    }

    return true;
  }

  public SSyntRule_modificative_quantitative_possessive_adj_numeral() {
    this(null, null, null);
  }

  public SSyntRule_modificative_quantitative_possessive_adj_numeral(Environment
      env, Lexicon lex, LKBLabelMgr lkbLabelMgr) {
    super(env, lex, lkbLabelMgr);
    reapplicable = false;
  }

public boolean matchLHS_X_0(DependencyNode H) {

    try {
      boolean found = false;
      possessiveAdj = null;

      if (H == null) {
        return false;
      }

      // When the lexicon holds an instance named "Z", the node's label must be exactly "Z"; when
      // it holds none, any label passes and only the feature test below decides.
      if ( (lexicon.getInstance("Z") != null) && (!H.getLabel().equals("Z"))) {
        return false;
      }

      if (H != null) {
        if (!H.hasFunctionalFeature(37, 217, "possessive_adj", -1, true)) {
          return false;
        }
      }

      // Storing the node here is how the match result reaches matchLHSPattern and applyRHSPattern.
      possessiveAdj = H;
      found = true;
      return found;

    }
    catch (Exception e) {
      // Any exception, such as a null label, counts as no match instead of propagating.
      return false;
    }

  }

public boolean matchLHS_X_1(DependencyNode H) {

    try {
      boolean found = false;
      numeral = null;

      if (H == null) {
        return false;
      }

      if ( (lexicon.getInstance("Y") != null) && (!H.getLabel().equals("Y"))) {
        return false;
      }

      if (H != null) {
        if (!H.hasFunctionalFeature(37, 213, "numeral", -1, true)) {
          return false;
        }
      }

      numeral = H;
      found = true;
      return found;

    }
    catch (Exception e) {
      return false;
    }

  }

public boolean matchLHS_X_2(DependencyNode head) {

    try {

      boolean found;
      int i, li, lj;
      DependencyNode quantitative, modificative;
      Vector quantitatives, modificatives;

      found = false;
      this.head = null;

      if (head == null) {
        return found;
      }

      if ( head.getDaughterCount() < 2) {
        return found;
      }

      if ( (lexicon.getInstance("X") != null) && (!head.getLabel().equals("X"))) {
        return found;
      }

      // Relation 39 lists quantitative dependents and 31 modificative ones, as setLHSPattern
      // shows; an empty list on either side ends the search at once.
      quantitatives = head.getDependents(39);
      li = quantitatives.size();
      if (li == 0) {
        return false;
      }

      modificatives = head.getDependents(31);
      lj = modificatives.size();
      if (lj == 0) {
        return false;
      }

      // Tries each quantitative that passes matchLHS_X_1 against each modificative in order,
      // stopping at the first pair of distinct nodes for which arePositionedSiblings is false and
      // the modificative passes matchLHS_X_0. Example: with quantitatives [Q1, Q2] and
      // modificatives [M1], Q1 lacking the numeral feature is skipped, and Q2 with M1 matches,
      // leaving numeral=Q2 and possessiveAdj=M1.
      for (i = 0; (found == false) && (i < li); i++) {
        quantitative = (DependencyNode) quantitatives.elementAt(i);
        if (matchLHS_X_1(quantitative)) {
          for (int j = 0; (found == false) && (j < lj); j++) {
            modificative = (DependencyNode) modificatives.elementAt(j);
            if (quantitative != modificative) {
              if ( (!head.arePositionedSiblings(quantitative, modificative))) {
                if ( (matchLHS_X_0(modificative))) {
                  found = true;
                  this.head = head;
                  return found;
                }
              }
            }
          }
        }
      }

      return found;

    }
    catch (Exception e) {
      return false;
    }
  }

  @Override
public boolean matchLHSPattern(DependencyNode subtree) {

    try {

      if (!matchLHS_X_2(subtree)) {
        return false;
      }

      // Rejects a pair where one is preposed and the other postposed; two preposed dependents, two
      // postposed ones, or nodes with neither flag set all pass.
      if ( ( (possessiveAdj.isPreposed() && numeral.isPostposed())) ||
          (possessiveAdj.isPostposed() && numeral.isPreposed())) {
        return false;
      }
      return true;

    }
    catch (Exception e) {
      errorMsg = e.toString();
      return false;
    }

  }

  @Override
public boolean setLHSPattern() {

    try {

      DependencyNode X, Y, Z;
      Z = new DependencyNode(lkbLabelMgr, "Z");
      Z.addFunctionalFeature(37, 217, "possessive_adj", -1, true);
      Y = new DependencyNode(lkbLabelMgr, "Y");
      Y.addFunctionalFeature(37, 213, "numeral", -1, true);
      X = new DependencyNode(lkbLabelMgr, "X");
      X.addDependent("quantitative", 39, Y);
      X.addDependent("modificative", 31, Z);
      lhs_pattern = X;
      return true;

    }
    catch (Exception e) {
      lhs_pattern = null;
      return false;
    }
  }

  @Override
public DependencyNode applyRHSPattern(DependencyNode rhs) {

    try {
      // Passes the possessive adjective first and the numeral second, the same order as Z and Y in
      // the RHS pattern; newRHSvars is emptied because this step creates no nodes.
      rhs.setVirtualOrdering(possessiveAdj, numeral, env);
      newRHSvars.removeAllElements();
      return rhs;

    }
    catch (Exception e) {
      errorMsg = e.toString();
      return null;
    }

  }

  @Override
public boolean satisfyLHSRootCategory(DependencyNode subtree) {

    boolean found = true;

    return found;

  }

  @Override
public boolean setRHSPattern() {

    try {

      DependencyNode Y, Z;

      Z = new DependencyNode(lkbLabelMgr, "Z");
      Y = new DependencyNode(lkbLabelMgr, "Y");
      // Z governs Y through the "<" relation with id 44.
      Z.addDependent("<", 44, Y);
      rhs_pattern = Z;
      return true;

    }
    catch (Exception e) {
      rhs_pattern = null;
      return false;
    }

  }

  @Override
public int getMinimumDaughters() {
    // The same minimum of two daughters that satisfyPreconditions and matchLHS_X_2 test.
    return 2;
  }

  @Override
public boolean isReapplicable() {
    return false;
  }

}
