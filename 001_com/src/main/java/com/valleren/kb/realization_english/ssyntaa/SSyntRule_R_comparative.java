package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

/**
 * Rule for a node X with a dependent Z under relation 17 and another dependent Y. It keeps Y and Z
 * on one side of X, and its RHS pattern hangs Z under Y. Match results stay in the matched fields
 * between calls.
 */
public class SSyntRule_R_comparative extends SSyntRule {

  private DependencyNode matchedX;
  private DependencyNode matchedY;
  private DependencyNode matchedZ;

  /**
   * Returns true if the given node satisfies the root category of the rule
   * @param root DependencyNode, the dependency tree root
   * @return boolean true if the given node satisfies the root category of
   * the rule
   */

  public boolean satisfyLHSRootCategory(DependencyNode root) {
    // Any category qualifies here, so only the null and daughter-count tests in
    // satisfyPreconditions filter the root.
    return true;
  }


  /**
   * Returns true if the rule conditions hold
   * @param root DependencyNode, the dependency tree
   * @return boolean true if the rule conditions hold
   *
   */
  public boolean satisfyPreconditions(DependencyNode root) {
    // The null test must come first because later checks dereference root. The bound of 2 matches
    // getMinimumDaughters.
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
    // Cleared first so a failed or aborted match never leaves a stale root behind.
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
      // When the lexicon has an instance named "X", the node label must be exactly "X". Otherwise
      // any label passes.
      if (xx != null) {
        if (!(node.getLabel().equals("X"))) return false;
      }

      // Z candidates are dependents under relation 17, which setLHSPattern names "comparative". Y
      // candidates are all dependents, so Y may also be a relation-17 dependent.
      if ( (tz = node.getDependents (17)).size() == 0) return false;
      if ( (ty = node.getDependents ()).size() == 0) return false;
      k = tz.size();
      j = ty.size();
      // First fit wins: each Z in order, then the first Y that is a different node, not already
      // positioned against Z, and accepted by matchLHS_X_1.
      while ( (i < k) && !(matchedX != null)) {
          iz = (DependencyNode) tz.elementAt (i++);
            if ( (matchedX == null) && matchLHS_X_0(iz)) {
              m = 0;
              while ( (m < j) && !(matchedX != null)) {
                  iy = (DependencyNode) ty.elementAt (m++);
                    if ((iz != iy) && (! node.arePositionedSiblings (iz, iy)) && matchLHS_X_1 (iy)) {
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
      // Failure is reported through errorMsg and a null return, never by throwing.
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
    // Reset on each call. After a failed search, matchedZ may still hold the last Z that passed,
    // so only a true result from matchLHS_X_2 makes it meaningful.
    matchedZ = null;
    try {
      DependencyNode x;

      if (node == null) return false;

      x = lexicon.getInstance("Z");
      if (x != null) {
        if (!(node.getLabel().equals("Z"))) return false;

      }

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

      DependencyNode x, z, y;

      z = new DependencyNode (lkbLabelMgr, "Z");
      y = new DependencyNode (lkbLabelMgr, "Y");
      x = new DependencyNode (lkbLabelMgr, "X");

      x.addDependent ("comparative", 17, z);
      // The "*" edge with relation -1 corresponds to the unrestricted getDependents() used for Y
      // in matchLHS_X_2.
      x.addDependent ("*", -1, y);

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

      return true;

    } catch (Exception e) {
      errorMsg =  e.toString();
      return false;
    }
  }


  public SSyntRule_R_comparative() {
    this(null, null, null);
  }
  public SSyntRule_R_comparative(Environment environment, Lexicon paramLexicon, LKBLabelMgr labelMgr) {
    super(environment, paramLexicon, labelMgr);
    this.reapplicable = false;

  }

}
