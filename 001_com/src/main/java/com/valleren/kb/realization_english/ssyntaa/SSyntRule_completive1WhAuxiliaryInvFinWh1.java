/*
 * Matches a head X carrying one of two root features and "+" on feature 49/268, with a completive1
 * dependent Y marked "wh" and an auxiliary dependent Z, and orders Y before Z. Unlike the
 * wh-marked Y, Z must pass only the optional label check, so any auxiliary dependent can fill it.
 * matchLHSPattern calls matchLHS_X_2, whose nested loops bind yNode through matchLHS_X_1 and zNode
 * through matchLHS_X_0. applyRHSPattern then uses those fields, which makes it depend on a
 * preceding successful match.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

// Orders the wh-marked completive1 dependent Y before the auxiliary dependent Z of X.
public class SSyntRule_completive1WhAuxiliaryInvFinWh1
extends SSyntRule
{
  /**
   * Rejects null, nodes with fewer than two daughters and nodes that have neither root feature.
   */
  public boolean satisfyPreconditions(DependencyNode node)
  {
    return (node != null) && (node.getDaughterCount() >= 2) && (satisfyLHSRootCategory(node));
  }

  private DependencyNode headNode = null;
  /**
   * Auxiliary bound as Z; matchLHS_X_0 clears it at the start of each call.
   */
  private DependencyNode zNode = null;
  /**
   * Completive bound as Y; matchLHS_X_1 clears it at the start of each call.
   */
  private DependencyNode yNode = null;

  /**
   * Tries each completive1 dependent as Y and, for each match, each auxiliary (link 15) as Z, and
   * it returns true on the first valid pair. Example: completives [c1] marked "wh" and auxiliaries
   * [a1]; if a1 is not a positioned sibling of c1, yNode=c1 and zNode=a1. Exceptions give false
   * without a message.
   */
  public boolean matchLHS_X_2(DependencyNode node)
  {
    try
    {
      this.headNode = null;

      if (node == null)
        return false;

      if (node.getDaughterCount() < 2) {
        return false;
      }

      // The label must be "X" only when the lexicon has an instance named "X".
      if (this.lexicon.getInstance("X") != null)
        if (!node.getLabel().equals("X"))
          return false;
      if ((!node.hasFunctionalFeature(87, 413, -1, true)) && (!node.hasFunctionalFeature(37, 226, -1, true)))
      {
        return false;
      }

      if (!node.hasFunctionalFeature(49, 268, "+", -1, true))
      {
        return false;
      }

      Vector completives = node.getDependents(19);
      int completiveCount = completives.size();
      if (completiveCount == 0)
        return false;
      Vector auxiliaries = node.getDependents(15);
      int auxiliaryCount = auxiliaries.size();
      if (auxiliaryCount == 0) {
        return false;
      }

      int found = 0; int completiveIndex = 0;

      while ((found == 0) && (completiveIndex < completiveCount)) {
        DependencyNode completive = (DependencyNode)completives.elementAt(completiveIndex++);

        if (matchLHS_X_1(completive))
        {
          int innerFound = 0; int auxiliaryIndex = 0;

          while ((innerFound == 0) && (auxiliaryIndex < auxiliaryCount)) {
            DependencyNode auxiliary = (DependencyNode)auxiliaries.elementAt(auxiliaryIndex++);

            // Excludes a node that appears in both lists and pairs the head already reports as
            // positioned siblings.
            if ((completive != auxiliary) && (!node.arePositionedSiblings(completive, auxiliary)) && (matchLHS_X_0(auxiliary)))
            {
              this.headNode = node;
              return true;
            }
          }
        }
      }
      return false;
    } catch (Exception e) {
    }
    return false;
  }

  /**
   * Accepts the found pair unless one of Y and Z is preposed and the other postposed; an exception
   * is stored in errorMsg and gives false.
   */
  public boolean matchLHSPattern(DependencyNode node)
  {
    try
    {
      if (!matchLHS_X_2(node)) {
        return false;
      }
      if (((this.yNode.isPreposed()) && (this.zNode.isPostposed())) || ((this.yNode.isPostposed()) && (this.zNode.isPreposed())))
      {
        return false;
      }

      return true;
    } catch (Exception e) {
      this.errorMsg = e.toString();
    }return false;
  }

  public boolean satisfyLHSRootCategory(DependencyNode node)
  {
    if ((!node.hasFunctionalFeature(87, 413, -1, true)) && (!node.hasFunctionalFeature(37, 226, -1, true)))
    {
      return false;
    }

    return true;
  }

  /**
   * Y carries the "wh" value but Z has no feature, which matches matchLHS_X_0; links are
   * completive1 19 and auxiliary 15, and failure nulls lhs_pattern.
   */
  public boolean setLHSPattern()
  {
    try
    {
      DependencyNode zPattern = new DependencyNode(this.lkbLabelMgr, "Z");

      DependencyNode yPattern = new DependencyNode(this.lkbLabelMgr, "Y");
      yPattern.addFunctionalFeature(71, 351, "wh", -1, true);

      DependencyNode xPattern = new DependencyNode(this.lkbLabelMgr, "X");
      xPattern.addFunctionalFeature(37, 226, "verb", -1, true);
      xPattern.addFunctionalFeature(49, 268, "+", -1, true);

      xPattern.addDependent("completive1", 19, yPattern);

      xPattern.addDependent("auxiliary", 15, zPattern);

      this.lhs_pattern = xPattern;

      return true; } catch (Exception e) {
    }
    this.lhs_pattern = null;

    return false;
  }

  /**
   * Y is passed before Z, the reverse of the adverbial rules and in line with this rule's RHS;
   * newRHSvars is emptied, and an exception returns null with errorMsg set.
   */
  public DependencyNode applyRHSPattern(DependencyNode root)
  {
    try
    {
      root.setVirtualOrdering(this.yNode, this.zNode, this.env);

      this.newRHSvars.removeAllElements();

      return root; } catch (Exception e) {
      this.errorMsg = e.toString();
    }

    return null;
  }

  /**
   * Apart from null and the optional label check, any auxiliary is accepted as Z.
   */
  public boolean matchLHS_X_0(DependencyNode node)
  {
    try
    {
      this.zNode = null;

      if (node == null)
        return false;

      if (this.lexicon.getInstance("Z") != null)
        if (!node.getLabel().equals("Z"))
          return false;
      this.zNode = node;

      return true; } catch (Exception e) {
    }
    return false;
  }

  public boolean isReapplicable()
  {
    return false;
  }

  public int getMinimumDaughters()
  {
    return 2;
  }

  public SSyntRule_completive1WhAuxiliaryInvFinWh1() {
    this(null, null, null);
  }

  /**
   * RHS is Y with Z below it via "<" link 44, so Y precedes Z.
   */
  public boolean setRHSPattern()
  {
    try
    {
      DependencyNode zPattern = new DependencyNode(this.lkbLabelMgr, "Z");

      DependencyNode yPattern = new DependencyNode(this.lkbLabelMgr, "Y");

      yPattern.addDependent("<", 44, zPattern);

      this.rhs_pattern = yPattern;

      return true; } catch (Exception e) {
    }
    this.rhs_pattern = null;

    return false;
  }

  /**
   * Non-reapplicability is set in the inherited field as well as returned by isReapplicable.
   */
  public SSyntRule_completive1WhAuxiliaryInvFinWh1(Environment environment, Lexicon lexicon, LKBLabelMgr mgr) {
    super(environment, lexicon, mgr);

    this.reapplicable = false;
  }

  /**
   * Requires "wh" on feature 71/351, and the label must be "Y" only if the lexicon has that
   * instance.
   */
  public boolean matchLHS_X_1(DependencyNode node)
  {
    try
    {
      this.yNode = null;

      if (node == null)
        return false;

      if (this.lexicon.getInstance("Y") != null)
        if (!node.getLabel().equals("Y"))
          return false;
      if (!node.hasFunctionalFeature(71, 351, "wh", -1, true)) {
        return false;
      }
      this.yNode = node;

      return true; } catch (Exception e) {
    }
    return false;
  }
}
