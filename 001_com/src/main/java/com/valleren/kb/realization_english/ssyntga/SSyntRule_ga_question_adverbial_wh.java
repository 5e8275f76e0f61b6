/*
 * Finds a governor that has feature 49/268 "+" and either feature 87/413 or the verb feature,
 * together with an unpositioned adverbial dependent marked preposition and wh, and places that
 * dependent before its governor. satisfyPreconditions is a cheap filter, matchLHSPattern binds the
 * nodes into matchedX and matchedY, and applyRHSPattern then acts on matchedY. Because the
 * bindings are instance fields, applyRHSPattern only works after a successful match on the same
 * object, and two matches must not interleave on one instance.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

//  LHS pattern:
//
//    / $X verb [+] $Y preposition [wh]
//

public class SSyntRule_ga_question_adverbial_wh
  extends SSyntRule
{
  public boolean isReapplicable()
  {
    return false;
  }
  
  public boolean matchLHSPattern(DependencyNode node)
  {
    try
    {
      if (!matchLHS_X_1(node)) {
        return false;
      }
      return true;
    }
    catch (Exception e)
    {
      this.errorMsg = e.toString();
      return false;
    }
  }
  
  /**
   * Checks a single candidate Y. matchedY is cleared first and set only after every test passes,
   * so a rejected candidate leaves it null. The label test applies only when the lexicon defines
   * an instance named "Y"; otherwise any label passes. Exceptions count as no match and leave
   * errorMsg untouched.
   */
  public boolean matchLHS_X_0(DependencyNode node)
  {
    try
    {
      this.matchedY = null;
      if (node == null) {
        return false;
      }
      if ((this.lexicon.getInstance("Y") != null) && (!node.getLabel().equals("Y"))) {
        return false;
      }
      if (!node.hasFunctionalFeature(37, 219, "preposition", -1, true)) {
        return false;
      }
      if (!node.hasFunctionalFeature(71, 351, "wh", -1, true)) {
        return false;
      }
      this.matchedY = node;
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }
  
  private DependencyNode matchedX;
  private DependencyNode matchedY;
  
  public SSyntRule_ga_question_adverbial_wh()
  {
    this(null, null, null);
  }
  
  /**
   * Y governs X through relation code 44; applyRHSPattern does not read this pattern and performs
   * the reordering itself.
   */
  public boolean setRHSPattern()
  {
    try
    {
      DependencyNode yNode = new DependencyNode(this.lkbLabelMgr, "Y");
      DependencyNode xNode = new DependencyNode(this.lkbLabelMgr, "X");
      yNode.addDependent("<", 44, xNode);
      this.rhs_pattern = yNode;
      return true;
    }
    catch (Exception e)
    {
      this.rhs_pattern = null;
      return false;
    }
  }
  
  public boolean setLHSPattern()
  {
    try
    {
      DependencyNode yNode = new DependencyNode(this.lkbLabelMgr, "Y");
      yNode.addFunctionalFeature(37, 219, "preposition", -1, true);
      yNode.addFunctionalFeature(71, 351, "wh", -1, true);
      DependencyNode xNode = new DependencyNode(this.lkbLabelMgr, "X");
      xNode.addFunctionalFeature(37, 226, "verb", -1, true);
      xNode.addFunctionalFeature(49, 268, "+", -1, true);
      xNode.addDependent("adverbial", 10, yNode);
      this.lhs_pattern = xNode;
      return true;
    }
    catch (Exception e)
    {
      this.lhs_pattern = null;
      return false;
    }
  }
  
  public int getMinimumDaughters()
  {
    return 1;
  }
  
  public SSyntRule_ga_question_adverbial_wh(Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr)
  {
    super(environment, lexicon, labelMgr);
    this.reapplicable = false;
  }
  
  /**
   * Null is tested first because satisfyLHSRootCategory has no null check.
   */
  public boolean satisfyPreconditions(DependencyNode node)
  {
    if ((node != null) && (node.getDaughterCount() >= 1) && (satisfyLHSRootCategory(node))) {
      return true;
    }
    return false;
  }
  
  /**
   * Example: if relation 10 yields three dependents and only the second matches, index 0 fails and
   * leaves matchedY null, index 1 sets it and ends the loop, and the third is never examined. With
   * no match matchedY stays null and false is returned.
   */
  public boolean matchLHS_X_1(DependencyNode node)
  {
    try
    {
      boolean found = false;
      this.matchedX = null;
      if (node == null) {
        return false;
      }
      if (node.getDaughterCount() < 1) {
        return false;
      }
      if ((this.lexicon.getInstance("X") != null) && (!node.getLabel().equals("X"))) {
        return false;
      }
      if ((!node.hasFunctionalFeature(87, 413, -1, true)) && (!node.hasFunctionalFeature(37, 226, -1, true))) {
        return false;
      }
      if (!node.hasFunctionalFeature(49, 268, "+", -1, true)) {
        return false;
      }
      Hashtable seen = new Hashtable();
      Vector dependents = node.getUnpositionedDependents(10);
      int count = dependents.size();
      // stop at the first unpositioned adverbial dependent that matches Y
      for (int index = 0; (found == false) && (index < count);)
      {
        DependencyNode dependent = (DependencyNode)dependents.elementAt(index++);
        if ((seen.get(dependent) == null) && (matchLHS_X_0(dependent)))
        {
          seen.put(dependent, dependent);
          found = true;
        }
      }
      seen.clear();
      if (found == false) {
        return false;
      }
      this.matchedX = node;
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }
  
  public boolean satisfyLHSRootCategory(DependencyNode node)
  {
    if ((!node.hasFunctionalFeature(87, 413, -1, true)) && (!node.hasFunctionalFeature(37, 226, -1, true))) {
      return false;
    }
    return true;
  }
  
  /**
   * Returns the same root rather than a rebuilt tree. Without a prior match matchedY is null, the
   * call throws, errorMsg records it and null comes back.
   */
  public DependencyNode applyRHSPattern(DependencyNode node)
  {
    try
    {
      this.matchedY.setPositionBeforeGovernor();
      this.newRHSvars.removeAllElements();
      return node;
    }
    catch (Exception e)
    {
      this.errorMsg = e.toString();
      return null;
    }
  }
}
