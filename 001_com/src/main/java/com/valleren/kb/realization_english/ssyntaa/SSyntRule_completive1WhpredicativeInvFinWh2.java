/*
 * Matches a head X that carries the "+" value of one feature and has a "wh" dependent Y under
 * relation 19 and another dependent Z under relation 34, then orders Y and Z. Control runs from
 * satisfyPreconditions to matchLHSPattern, which calls matchLHS_X_2 to bind the three node fields.
 * applyRHSPattern then orders the bound Y and Z, so it depends on a successful match on the same
 * instance just before. The two set methods only store the template trees in lhs_pattern and
 * rhs_pattern.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

public class SSyntRule_completive1WhpredicativeInvFinWh2
    extends SSyntRule {

  /**
   * These fields carry the match result between matchLHSPattern and applyRHSPattern; each matcher
   * sets its field to null before testing a candidate.
   */
  private DependencyNode zNode;
  private DependencyNode yNode;
  private DependencyNode xNode;

  /*** Defeasibility of rule overriden ***/
  // different defaults for specialization
  public boolean isReapplicable() {
    // Agrees with the reapplicable flag set in the constructor.
    return false;
  }

  public int getMinimumDaughters() {
    return 2;
  }

  /*** LHS ***/

  public boolean satisfyLHSRootCategory(DependencyNode currentNode) {
    // Either feature is sufficient; the node fails only if both are missing.
    if ( (!currentNode.hasFunctionalFeature(87, 413, -1, true)) &&
        (!currentNode.hasFunctionalFeature(37, 226, -1, true)))
      return false;
    return true;
  }

  public boolean satisfyPreconditions(DependencyNode n) {
    // Fewer than two daughters cannot supply both Y and Z, so such nodes are skipped early.
    if ( (n != null) &&
        (n.getDaughterCount() >= 2) &&
        satisfyLHSRootCategory(n)
        )
      return true;
    return false;
  }

  public boolean matchLHS_X_1(DependencyNode yNode) {
    // this.yNode is the field and yNode the candidate; a failed check leaves the field null.
    try {
      // Initialization
      this.yNode = null;

      if (yNode == null)
        return false;

      // Match path labels
      if (lexicon.getInstance("Y") != null) { // if it is an already realized variable
        if (yNode.getLabel().equals("Y") == false) // check for match of label
          return false;
      }
      // else  no check

      if (yNode.hasFunctionalFeature(71, 351, "wh", -1, true) == false) {
        return false;
      }
      this.yNode = yNode;

      return true;
    }
    catch (Exception e) {
      return false;
    }

  }

  public boolean matchLHS_X_0(DependencyNode zNode) {
    try {
      // Initialization
      this.zNode = null;

      if (zNode == null)
        return false;

      // Match path labels
      if (lexicon.getInstance("Z") != null) { // if it is an already realized variable
        if (zNode.getLabel().equals("Z") == false) // check for match of label
          return false;
      }
      // else  no check
      this.zNode = zNode;
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

  public boolean matchLHS_X_2(DependencyNode xNode) {
    try {
      // Initialization
      this.xNode = null;

      if (xNode == null)
        return false;

      // Checked again here, because matchLHSPattern reaches this method directly.
      if (xNode.getDaughterCount() < 2)
        return false;
      // Match path labels
      if (lexicon.getInstance("X") != null) { // if it is an already realized variable
        if (xNode.getLabel().equals("X") == false) // check for match of label
          return false;
      }
      // else  no check

      if ((xNode.hasFunctionalFeature(87, 413, -1, true) == false) &&
          (xNode.hasFunctionalFeature(37, 226, -1, true) == false))
        return false;

      if ( (xNode.hasFunctionalFeature(49, 268, "+", -1, true) == false) ) {
        return false;
      }

      // Relation 19 supplies Y candidates and relation 34 supplies Z candidates; an empty side
      // ends the match with false.
      Vector phead44s = xNode.getDependents(19);
      int phead44Count = phead44s.size();
      if (phead44Count == 0) {
        return false;
      }

      Vector phead45s = xNode.getDependents(34);
      int phead45Count = phead45s.size();
      if (phead45Count == 0) {
        return false;
      }

      // Nothing sets workdone, so the search stops at the first fitting pair or after every
      // combination has been tried. Example: with Y candidates A and B and Z candidates C and D, a
      // passing A is tried against C and then D before B is considered.
      boolean workdone = false;
      int i = 0;
      while ( (!workdone) && (i < phead44Count)) {
        DependencyNode phead44 = (DependencyNode) phead44s.elementAt(i++);
        if (matchLHS_X_1(phead44)) {
          int j = 0;
          while ( (!workdone) && (j < phead45Count)) {
            DependencyNode phead45 = (DependencyNode) phead45s.elementAt(j++);
            // Z is bound only when it differs from Y and xNode does not report the two as
            // positioned siblings.
            if ( (phead44 != phead45) &&
        !xNode.arePositionedSiblings(phead44, phead45)
                      && matchLHS_X_0(phead45)) {
              this.xNode = xNode;
              return true;

            }
          }
        }
      }
    }
    catch (Exception e) {
      // Exceptions end the search quietly with false.
      ;
    }
    return false;
  }

  public boolean matchLHSPattern(DependencyNode t) {
    try {
        if (matchLHS_X_2(t) == false)  {
        return false;
      }
      // The match fails when one of Y and Z is preposed and the other postposed.
      if ( (yNode.isPreposed() && zNode.isPostposed()) ||
          (yNode.isPostposed() && zNode.isPreposed())) {
        return false;
      }

      return true;
    }
    catch (Exception e) {
      // Stores the exception text so the caller can read why the match failed.
      errorMsg = e.toString();
      return false;
    }
  }

  public boolean setLHSPattern() {
    try {
      // The template encodes the same constraints that matchLHS_X_2 tests by hand, using relations
      // 19 and 34.
      DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
      DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
      yNode.addFunctionalFeature(71, 351, "wh", -1, true);

      DependencyNode xNode = new DependencyNode(lkbLabelMgr, "X");
      xNode.addFunctionalFeature(37, 226, "verb", -1, true);
      xNode.addFunctionalFeature(49, 268, "+", -1, true);
      xNode.addDependent("completive1", 19, yNode);
      xNode.addDependent("predicative", 34, zNode);

      this.lhs_pattern = xNode;
      return true;
    }
    catch (Exception e) {
      // Clears the template on failure so that no partial pattern is left.
      lhs_pattern = null;
      return false;
    }
  }

  /*** RHS ***/

  public boolean setRHSPattern() {
    try {
      DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
      DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
      // Z hangs under Y with relation "<" (44).
      yNode.addDependent("<", 44, zNode);

      this.rhs_pattern = yNode;
      return true;
    }
    catch (Exception e) {
      rhs_pattern = null;
      return false;
    }
  }

  public DependencyNode applyRHSPattern(DependencyNode t) {
    try {
      // Uses the yNode and zNode fields from the last successful match.
      t.setVirtualOrdering(yNode, zNode, env);
      // No new variables arise from this rule, so the list is emptied.
      newRHSvars.removeAllElements();

      return t;

    }
    catch (Exception e) {
      errorMsg = e.toString();
      // Failure is reported as null, with errorMsg set.
      return null;
    }
  }

  public SSyntRule_completive1WhpredicativeInvFinWh2() {
    // Passes null for all three collaborators.
    this(null, null, null);
  }

  public SSyntRule_completive1WhpredicativeInvFinWh2(Environment env,
      Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
    super(env, lexicon, lkbLabelMgr);
    // Same value as isReapplicable returns.
    reapplicable = false;
  }

}
