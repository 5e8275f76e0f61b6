/*
 * Finds a head X that has one of two root features and a "+" value on feature 49/268, with a
 * completive1 dependent Y marked "wh" and an adverbial dependent Z marked "+" on feature 81/392,
 * and records Z before Y on the tree. matchLHSPattern runs matchLHS_X_2, which tries Y through
 * matchLHS_X_1 and Z through matchLHS_X_0. Those two methods store the pair in the yNode and zNode
 * fields. applyRHSPattern reads the fields, so it only gives a meaningful result right after
 * matchLHSPattern has returned true.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

// Orders the adverbial dependent Z before the wh-marked completive1 dependent Y of X.
public class SSyntRule_completive1WhAdverbialInvFinWh1
extends SSyntRule
{
  /**
   * Quick filter before full matching: it rejects null, nodes with fewer than two daughters (the
   * same bound getMinimumDaughters reports) and heads that fail satisfyLHSRootCategory.
   */
  public boolean satisfyPreconditions(DependencyNode node)
  {
    return (node != null) && (node.getDaughterCount() >= 2) && (satisfyLHSRootCategory(node));
  }

  private DependencyNode headNode = null;
  /**
   * Adverbial bound as Z by the latest call to matchLHS_X_0; matchLHSPattern and applyRHSPattern
   * read it.
   */
  private DependencyNode zNode = null;
  /**
   * Completive bound as Y by the latest call to matchLHS_X_1; it is null after a failed call.
   */
  private DependencyNode yNode = null;

  /**
   * Walks completives in order and, for each one that matches Y, walks adverbials and returns true
   * at the first usable pair. Example: completives [c1, c2] and adverbials [a1]; c1 lacks "wh", so
   * c2 is tried, and if a1 passes matchLHS_X_0 the fields hold c2 and a1. Any exception gives
   * false and records no message.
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

      // The label must be "X" only when the lexicon has an instance named "X"; otherwise any label
      // passes.
      if (this.lexicon.getInstance("X") != null)
        if (!node.getLabel().equals("X"))
          return false;
      // Either root feature is enough, the same test satisfyLHSRootCategory applies.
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
      Vector adverbials = node.getDependents(10);
      int adverbialCount = adverbials.size();
      if (adverbialCount == 0) {
        return false;
      }

      int found = 0; int completiveIndex = 0;

      while ((found == 0) && (completiveIndex < completiveCount)) {
        DependencyNode completive = (DependencyNode)completives.elementAt(completiveIndex++);

        if (matchLHS_X_1(completive))
        {
          int innerFound = 0; int adverbialIndex = 0;

          while ((innerFound == 0) && (adverbialIndex < adverbialCount)) {
            DependencyNode adverbial = (DependencyNode)adverbials.elementAt(adverbialIndex++);

            // A node listed under both relations cannot pair with itself, and pairs the head
            // already reports as positioned siblings are skipped.
            if ((completive != adverbial) && (!node.arePositionedSiblings(completive, adverbial)) && (matchLHS_X_0(adverbial)))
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
   * Public entry for matching: after the pair search it rejects a match where one of Z and Y is
   * preposed and the other postposed, so pairs on the same side or with no placement pass;
   * exceptions are kept in errorMsg.
   */
  public boolean matchLHSPattern(DependencyNode node)
  {
    try
    {
      if (!matchLHS_X_2(node)) {
        return false;
      }

      if (((this.zNode.isPreposed()) && (this.yNode.isPostposed())) || ((this.zNode.isPostposed()) && (this.yNode.isPreposed())))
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
   * Builds the declarative LHS: X with completive1 link 19 to Y and adverbial link 10 to Z, using
   * the feature values the matchLHS_X_* methods test; any exception nulls lhs_pattern and returns
   * false.
   */
  public boolean setLHSPattern()
  {
    try
    {
      DependencyNode zPattern = new DependencyNode(this.lkbLabelMgr, "Z");
      zPattern.addFunctionalFeature(81, 392, "+", -1, true);

      DependencyNode yPattern = new DependencyNode(this.lkbLabelMgr, "Y");
      yPattern.addFunctionalFeature(71, 351, "wh", -1, true);

      DependencyNode xPattern = new DependencyNode(this.lkbLabelMgr, "X");
      xPattern.addFunctionalFeature(37, 226, "verb", -1, true);
      xPattern.addFunctionalFeature(49, 268, "+", -1, true);

      xPattern.addDependent("completive1", 19, yPattern);

      xPattern.addDependent("adverbial", 10, zPattern);

      this.lhs_pattern = xPattern;

      return true; } catch (Exception e) {
    }
    this.lhs_pattern = null;

    return false;
  }

  /**
   * Passes Z then Y, the same order as the "<" link in the RHS pattern, and then empties
   * newRHSvars; on exception it stores the message and returns null.
   */
  public DependencyNode applyRHSPattern(DependencyNode root)
  {
    try
    {
      root.setVirtualOrdering(this.zNode, this.yNode, this.env);

      this.newRHSvars.removeAllElements();

      return root; } catch (Exception e) {
      this.errorMsg = e.toString();
    }

    return null;
  }

  /**
   * Resets zNode first so a rejected adverbial never stays bound, then applies the optional label
   * check and requires "+" on feature 81/392.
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
      if (!node.hasFunctionalFeature(81, 392, "+", -1, true)) {
        return false;
      }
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

  public SSyntRule_completive1WhAdverbialInvFinWh1() {
    this(null, null, null);
  }

  /**
   * RHS is Z with Y under the "<" link 44, which expresses the order that applyRHSPattern sets.
   */
  public boolean setRHSPattern()
  {
    try
    {
      DependencyNode zPattern = new DependencyNode(this.lkbLabelMgr, "Z");

      DependencyNode yPattern = new DependencyNode(this.lkbLabelMgr, "Y");

      zPattern.addDependent("<", 44, yPattern);

      this.rhs_pattern = zPattern;

      return true; } catch (Exception e) {
    }
    this.rhs_pattern = null;

    return false;
  }

  /**
   * The rule is marked non-reapplicable in the inherited field as well as by isReapplicable.
   */
  public SSyntRule_completive1WhAdverbialInvFinWh1(Environment environment, Lexicon lexicon, LKBLabelMgr mgr) {
    super(environment, lexicon, mgr);

    this.reapplicable = false;
  }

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
