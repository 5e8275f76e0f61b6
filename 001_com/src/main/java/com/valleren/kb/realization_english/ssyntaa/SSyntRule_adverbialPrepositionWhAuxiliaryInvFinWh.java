package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

/**
 * Rule for a verb X with an adverbial wh-preposition Y (relation 10) and an auxiliary Z (relation
 * 15). It keeps Y and Z on one side of X and hangs Z under Y.
 */
public class SSyntRule_adverbialPrepositionWhAuxiliaryInvFinWh extends SSyntRule {

  private DependencyNode matchedX;
  private DependencyNode matchedY;
  private DependencyNode matchedZ;

  /**
   * Feature 57 value id bound by the first accepted Z; -1 means nothing is bound yet. It is
   * cleared only in satisfyPreconditions.
   */
  private int whValueId;
  /**
   * Returns true if the given node satisfies the root category of the rule
   * @param root DependencyNode, the dependency tree root
   * @return boolean true if the given node satisfies the root category of
   * the rule
   */

  public boolean satisfyLHSRootCategory(DependencyNode root) {
    // A null root throws here; satisfyPreconditions tests null before calling. Either feature pair
    // qualifies.
    if (root.hasFunctionalFeature (87, 413, -1, true)
    ||  root.hasFunctionalFeature (37, 226, -1, true)
    ) {
      return true;
    }
    else {
      return false;
    }
  }


  /**
   * Returns true if the rule conditions hold
   * @param root DependencyNode, the dependency tree
   * @return boolean true if the rule conditions hold
   *
   */
  public boolean satisfyPreconditions(DependencyNode root) {
    // Clearing here starts each tree with no Z value bound. Without this call, matchLHS_X_0 would
    // compare against the previous tree's value.
    whValueId = -1;
    if ((root != null) && (root.getDaughterCount() >= 2) && (satisfyLHSRootCategory(root))) {
      return true;
    }
    else {
      return false;
    }

  }


  /**
   * Returns true if the given node satisfies the structural conditions of
   * the rule (and registers the root node under 'matchedX')
   * @param node DependencyNode, the presumed root node
   * @return boolean true if the rule conditions hold
   *
   */
  public boolean matchLHS_X_2(DependencyNode node) {
    matchedX = null;
    int i = 0;
    int j = 0;
    int k = 0;
    int m = 0;
    try{
      DependencyNode iz, iy;

      if (node == null) return false;

      if (node.getDaughterCount() < 2) return false;

      Vector tz;
      Vector ty;
      DependencyNode xx;

      //condition on node itself
      xx = lexicon.getInstance("X"); //X instance
      if (xx != null) {
        if (!(node.getLabel().equals("X"))) return false;
      }

      // Repeats the root test so matchLHS_X_2 holds on its own. X must also carry feature 49 with
      // value "+", as in setLHSPattern.
      if (!(node.hasFunctionalFeature(87, 413, -1, true)) && !(node.hasFunctionalFeature(37, 226, -1, true))) return false;
      if (!(node.hasFunctionalFeature(49, 268, "+", -1, true))) return false;

      // Y candidates under relation 10 ("adverbial") drive the outer loop. Z candidates under
      // relation 15 ("auxiliary") drive the inner loop.
      if ( (ty = node.getDependents (10)).size() == 0) return false;
      if ( (tz = node.getDependents (15)).size() == 0) return false;
      k = ty.size();
      j = tz.size();
      // First fit wins: the first Y accepted by matchLHS_X_1, then the first Z that is a different
      // node, not already positioned against Y, and accepted by matchLHS_X_0.
      while ( (i < k) && !(matchedX != null)) {
          iy = (DependencyNode) ty.elementAt (i++);
          if ( (matchedX == null) && matchLHS_X_1(iy)) {
              m = 0;
              while ( (m < j) && !(matchedX != null)) {
                  iz = (DependencyNode) tz.elementAt (m++);
                    if ((iy != iz) && (! node.arePositionedSiblings (iy, iz)) && matchLHS_X_0 (iz)) {
                      matchedX = node;
                      return true;
                    }
              }
          }
      }

      matchedX = null;
    } catch (Exception e) { return false; }
    return false;
  }


  /**
   * Returns the number of minimum dependency tree
   * daughters the rule root node should have.
   * @return int,the number of minimum dependency tree daughters
   */
  public int getMinimumDaughters() {
    return 2;
  } //getMinimumDaughters


  /**
   * Returns true if the rule is reapplicable
   * @return boolean true if the rule is reapplicable
   * */
  public boolean isReapplicable() {
    return false;
  }



  /**
   * Returns the found RHS pattern
   * @param node DependencyNode, the input node
   * @return DependencyNode, the found RHS pattern
   */
  public DependencyNode applyRHSPattern(DependencyNode node) {
    try {

      DependencyNode foundY;

      // set the projectivity of found Y and Z
      foundY = matchedY;

        // Reads matchedY and matchedZ, so it must follow a successful matchLHSPattern on this same
        // node.
        node.setVirtualOrdering (matchedY, matchedZ, env);

      newRHSvars.removeAllElements();
      return node;
    } catch (Exception e) {
      errorMsg = e.toString();
      return null;
    }
  }


  /**
   * Returns true if the given node satisfies the structural conditions of
   * the rule (and registers the Z var node under 'matchedZ')
   * returns false if not
   * @param node DependencyNode, the ident to match
   * @return boolean true if the rule conditions hold
   */


  public boolean matchLHS_X_0(DependencyNode node ) {
    matchedZ = null;
    try {
      DependencyNode x;

      if (node == null) return false;

      x = lexicon.getInstance("Z");
      if (x != null) {
        if (!(node.getLabel().equals("Z"))) return false;

      }

      Feature f;
      // A Z without feature 57 is rejected outright. Only value ids 296, 302 and 299 pass.
      f = node.getFunctionalFeatureByName (57);
      if (f == null) return false;
      if (!(f.getValueID() == 296)
      && !(f.getValueID() == 302)
      && !(f.getValueID() == 299)
      ) {
        return false;
      }

      // Once whValueId is bound, every later Z must carry the same id. For example, if the first Z
      // bound 296, a candidate with 302 fails even though 302 passes the test above.
      if (whValueId != -1) {
        if (whValueId != f.getValueID()) return false;
      }
      whValueId = f.getValueID();
      matchedZ = node;
      return true;


    } catch (Exception e) { return false; }
  }


    /**
   * Returns the rule LHS pattern definition
   * @return boolean false if the pattern is not set correctly
   */
  public boolean setLHSPattern() {
    try {

      DependencyNode x, y, z;

      z = new DependencyNode (lkbLabelMgr, "Z");
      // Pattern form of the feature 57 constraint; matchLHS_X_0 checks the same constraint by
      // value id.
      z.addFunctionalFeature(57, -1, "?m={ind%irr%imper}", -1, true);

      y = new DependencyNode (lkbLabelMgr, "Y");
      y.addFunctionalFeature (37, 219, "preposition", -1, true);
      y.addFunctionalFeature(71, 351, "wh", -1, true);

      x = new DependencyNode (lkbLabelMgr, "X");
      x.addFunctionalFeature(37, 226, "verb", -1, true);
      x.addFunctionalFeature(49, 268, "+", -1, true);
      x.addDependent ("adverbial", 10, y);
      x.addDependent ("auxiliary", 15, z);

      lhs_pattern = x;

      return true;

    } catch (Exception e) {
      lhs_pattern = null;
      return false;

    }

  }


  /**
   * Returns true if the given node satisfies the structural conditions of
   * the rule (and registers the Y var node under 'matchedY')
   * returns false if not
   * @param node DependencyNode, the ident to match
   * @return boolean true if the rule conditions hold
   */


  public boolean matchLHS_X_1(DependencyNode node ) {
    matchedY = null;
    try {
      DependencyNode x;

      if (node == null) return false;

      x = lexicon.getInstance("Y");
      if (x != null) {
        if (!(node.getLabel().equals("Y"))) return false;

      }
      // Y must carry both feature pairs that setLHSPattern puts on Y: (37, 219) "preposition" and
      // (71, 351) "wh".
      if (!node.hasFunctionalFeature (37, 219, "preposition", -1, true)) {
        return false;
      }

      if (!node.hasFunctionalFeature (71, 351, "wh", -1, true)) {
        return false;
      }

      matchedY = node;


      return true;


    } catch (Exception e) { return false; }
  }


      /**
   * Returns the rule RHS pattern definition
   * @return boolean false if the pattern is not set correctly
   */
  public boolean setRHSPattern() {
    try {

      DependencyNode y, z;

      z = new DependencyNode (lkbLabelMgr, "Z");
      y = new DependencyNode (lkbLabelMgr, "Y");

      y.addDependent ("<", 44, z);

      rhs_pattern = y;

      return true;

    } catch (Exception e) {
      rhs_pattern = null;
      return false;

    }

  }
  /**
   * Returns true if the rule matches the given dependency tree node
   * @param node DependencyNode, the dependency tree node to match
   * @return boolean true if the rule matches the given dependency tree node
   */

  public boolean matchLHSPattern(DependencyNode node) {
    try {
      if (!matchLHS_X_2(node)) return false;

      // Rejects only when Y and Z lie on opposite sides of X. Both on one side, or either
      // unmarked, passes.
      if (
          (
      (matchedY.isPreposed()) && (matchedZ.isPostposed()))
      ||
      (
      (matchedY.isPostposed()) && (matchedZ.isPreposed()))
      ) return false;
      // A true result from matchLHS_X_2 implies whValueId is set, because matchLHS_X_0 assigns it
      // before returning true.
      if (whValueId == -1) return false; //should not happen
      return true;

    } catch (Exception e) {
      errorMsg =  e.toString();
      return false;
    }
  }


  public SSyntRule_adverbialPrepositionWhAuxiliaryInvFinWh() {
    this(null, null, null);
  }
  public SSyntRule_adverbialPrepositionWhAuxiliaryInvFinWh(Environment environment, Lexicon paramLexicon, LKBLabelMgr labelMgr) {
    super(environment, paramLexicon, labelMgr);
    this.reapplicable = false;

  }

}
