/*
 * Matches any head X that has a dependent Y under relation 19 and a different dependent Z under
 * relation 31, then orders Y and Z on the matched tree. Unlike the category and feature checks of
 * similar rules, the only constraints on X here are the daughter count and, when the lexicon knows
 * the variables, the labels. matchLHSPattern calls matchLHS_X_2, which binds the xNode, yNode and
 * zNode fields. applyRHSPattern then uses those fields, so the match must come first on the same
 * instance.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

public class SSyntRule_completive1_modificative
    extends SSyntRule {

  /**
   * Hold the last bound triple; each matcher clears its own field before testing a candidate.
   */
  private DependencyNode zNode;
  private DependencyNode yNode;
  private DependencyNode xNode;

  /*** Defeasibility of rule overriden ***/
  // different defaults for specialization
  public boolean isReapplicable() {
    // Kept in step with the reapplicable flag cleared in the constructor.
    return false;
  }

  public int getMinimumDaughters() {
    return 2;
  }

  /*** LHS ***/

  public boolean satisfyLHSRootCategory(DependencyNode currentNode) {
    // Any category is accepted, so satisfyPreconditions tests only null and the daughter count.
    return true;
  }

  public boolean satisfyPreconditions(DependencyNode n) {
    // A null node or one with fewer than two daughters is rejected before matching.
    if ( (n != null) &&
        (n.getDaughterCount() >= 2) &&
        satisfyLHSRootCategory(n)
        )
      return true;
    return false;
  }

  public boolean matchLHS_X_1(DependencyNode yNode) {
    // The parameter shadows the field; with no feature test, any candidate passing the label check
    // is bound.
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

      // Repeated here because matchLHSPattern calls this method directly.
      if (xNode.getDaughterCount() < 2)
        return false;
      // Match path labels
      if (lexicon.getInstance("X") != null) { // if it is an already realized variable
        if (xNode.getLabel().equals("X") == false) // check for match of label
          return false;
      }
      // else  no check

      Vector phead44s = xNode.getDependents(19);
      int phead44Count = phead44s.size();
      if (phead44Count == 0) {
        return false;
      }

      Vector phead45s = xNode.getDependents(31);
      int phead45Count = phead45s.size();
      if (phead45Count == 0) {
        return false;
      }

      // workdone stays false, so the loops end only on a successful return or when the lists run
      // out. Example: with one Y candidate A and Z candidates B and C, B is rejected if it is A
      // itself or a positioned sibling of A, and then C is tried.
      boolean workdone = false;
      int i = 0;
      while ( (!workdone) && (i < phead44Count)) {
        DependencyNode phead44 = (DependencyNode) phead44s.elementAt(i++);
        if (matchLHS_X_1(phead44)) {
          int j = 0;
          while ( (!workdone) && (j < phead45Count)) {
            DependencyNode phead45 = (DependencyNode) phead45s.elementAt(j++);
            // The identity and sibling tests run before matchLHS_X_0, so zNode is bound only for
            // an accepted pair.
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
      // An exception falls through to return false.
      ;
    }
    return false;
  }

  public boolean matchLHSPattern(DependencyNode t) {
    try {
        if (matchLHS_X_2(t) == false)  {
        return false;
      }
      // A Y and Z on opposite sides of X block the rule; the same side or no placement lets it
      // apply.
      if ( (yNode.isPreposed() && zNode.isPostposed()) ||
          (yNode.isPostposed() && zNode.isPreposed())) {
        return false;
      }

      return true;
    }
    catch (Exception e) {
      // Keeps the exception text while reporting no match.
      errorMsg = e.toString();
      return false;
    }
  }

  public boolean setLHSPattern() {
    try {
      // The template has no feature constraints, only the completive1 (19) and modificative (31)
      // dependents.
      DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
      DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");

      DependencyNode xNode = new DependencyNode(lkbLabelMgr, "X");
      xNode.addDependent("completive1", 19, yNode);
      xNode.addDependent("modificative", 31, zNode);

      this.lhs_pattern = xNode;
      return true;
    }
    catch (Exception e) {
      // Clears the template on failure so that no partial pattern remains.
      lhs_pattern = null;
      return false;
    }
  }

  /*** RHS ***/

  public boolean setRHSPattern() {
    try {
      DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
      DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
      // Y takes Z under relation "<" (44).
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
      // Orders the nodes bound by the preceding matchLHSPattern call.
      t.setVirtualOrdering(yNode, zNode, env);
      // This rule creates no variables, so the list is emptied.
      newRHSvars.removeAllElements();

      return t;

    }
    catch (Exception e) {
      errorMsg = e.toString();
      // null signals failure, with errorMsg set.
      return null;
    }
  }

  public SSyntRule_completive1_modificative() {
    // Delegates with null for all three collaborators.
    this(null, null, null);
  }

  public SSyntRule_completive1_modificative(Environment env,
      Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
    super(env, lexicon, lkbLabelMgr);
    // Same value as isReapplicable returns.
    reapplicable = false;
  }

}
