/*
 * Looks for a head X with one of two root features and "+" on feature 49/268 that governs a "wh"
 * completive1 Y and an adverbial Z carrying "+" on feature 81/392, then places Z before Y.
 * Matching starts in matchLHSPattern, which runs the nested pair search in matchLHS_X_2. That
 * search relies on matchLHS_X_1 and matchLHS_X_0 to bind yNode and zNode. These fields are the
 * only link between matching and applyRHSPattern, so the pair used for ordering is always the one
 * found by the most recent successful match.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

// Orders the adverbial dependent Z before the wh-marked completive1 dependent Y of X.
public class SSyntRule_completive1WhAdverbialInvFinWh2 extends SSyntRule
{
  /**
   * Rejects null, heads with fewer than two daughters and heads without either root feature before
   * the costlier pattern match.
   */
  public boolean satisfyPreconditions(DependencyNode node)
  {
    return ((node != null) && (node.getDaughterCount() >= 2) && (satisfyLHSRootCategory(node)));
  }

  private DependencyNode headNode = null;
  /**
   * Set by matchLHS_X_0 on success and cleared at the start of each call.
   */
  private DependencyNode zNode = null;
  /**
   * Set by matchLHS_X_1 on success and cleared at the start of each call.
   */
  private DependencyNode yNode = null;

  /**
   * Nested search over completive1 dependents (outer) and adverbial dependents (inner), and it
   * stops at the first pair where Y and Z both match. Example: completives [c1] and adverbials
   * [a1, a2], where a1 lacks "+"; matchLHS_X_0 clears zNode for a1, then binds a2 and returns
   * true. Empty lists, null input or exceptions all return false.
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

      // The label check only applies while the lexicon knows an instance named "X".
      if (this.lexicon.getInstance("X") != null)
        if (!node.getLabel().equals("X"))
          return false;
      // Features are tested with no value here, so either root feature with any value passes.
      if ((!node.hasFunctionalFeature(87, 413, -1, true)) && (!node.hasFunctionalFeature(37, 226, -1, true)))
      {
        return false;
      }

      if (!node.hasFunctionalFeature(49, 268, "+", -1, true))
      {
        return false;
      }

      Vector<DependencyNode> completives = node.getDependents(19);
      int completiveCount = completives.size();
      if (completiveCount == 0)
        return false;
      Vector<DependencyNode> adverbials = node.getDependents(10);
      int adverbialCount = adverbials.size();
      if (adverbialCount == 0) {
        return false;
      }

      boolean found = false; int completiveIndex = 0;
      while ((!found) && (completiveIndex < completiveCount)) {
        DependencyNode completive = completives.elementAt(completiveIndex++);

        if (matchLHS_X_1(completive))
        {
          boolean innerFound = false; int adverbialIndex = 0;
          while ((!innerFound) && (adverbialIndex < adverbialCount)) {
            DependencyNode adverbial = adverbials.elementAt(adverbialIndex++);

            // The same node listed as both dependents is excluded, and pairs the head already
            // reports as positioned siblings are skipped.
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
   * After the pair search succeeds, it refuses the match when Z and Y are placed on opposite sides
   * (one preposed, the other postposed); exceptions set errorMsg and return false.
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

  /**
   * Passes if either root feature is present with any value.
   */
  public boolean satisfyLHSRootCategory(DependencyNode node)
  {
    if ((!node.hasFunctionalFeature(87, 413, -1, true)) && (!node.hasFunctionalFeature(37, 226, -1, true)))
    {
      return false;
    }

    return true;
  }

  /**
   * Declares X with completive1 link 19 to Y ("wh") and adverbial link 10 to Z ("+"); lhs_pattern
   * becomes null if construction throws.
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
   * Applies the order Z then Y from the bound fields, matching the RHS "<" link, and clears
   * newRHSvars; returns null with errorMsg set on exception.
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
   * Z is bound only if the optional "Z" label check passes and feature 81/392 has value "+".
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

  public SSyntRule_completive1WhAdverbialInvFinWh2() {
    this(null, null, null);
  }

  /**
   * Encodes the target order as Z with Y below it via "<" link 44; rhs_pattern becomes null if
   * construction throws.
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

  public SSyntRule_completive1WhAdverbialInvFinWh2(Environment environment, Lexicon lexicon, LKBLabelMgr mgr) {
    super(environment, lexicon, mgr);

    this.reapplicable = false;
  }

  /**
   * Y is bound only if the optional "Y" label check passes and feature 71/351 has value "wh".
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
