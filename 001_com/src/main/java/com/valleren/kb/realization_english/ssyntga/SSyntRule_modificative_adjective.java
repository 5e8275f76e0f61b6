/*
 * Finds a governor that has feature 61/312 or the noun feature and an unpositioned modificative
 * dependent (relation 31) that has feature 28/158 or the adjective feature, then places that
 * dependent before its governor. matchLHSPattern walks the governor's dependents through
 * matchLHS_X_1 and matchLHS_X_0, recording the pair in matchedX and matchedY. applyRHSPattern
 * repositions matchedY, so it relies on a successful match on the same instance just before it.
 * The rule declares itself reapplicable, both through isReapplicable and through the constructor
 * flag.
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
//    / $X noun $Y adjective 
//

public class SSyntRule_modificative_adjective
  extends SSyntRule
{
  public boolean isReapplicable()
  {
    return true;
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
   * Either feature alone qualifies a Y, so a node with feature 28/158 but no adjective category
   * still matches, even though setLHSPattern lists only the adjective feature. matchedY is reset
   * on entry and left null on any rejection.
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
      if ((!node.hasFunctionalFeature(28, 158, -1, true)) && (!node.hasFunctionalFeature(37, 197, -1, true))) {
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
  
  public SSyntRule_modificative_adjective()
  {
    this(null, null, null);
  }
  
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
      yNode.addFunctionalFeature(37, 197, "adjective", -1, true);
      DependencyNode xNode = new DependencyNode(this.lkbLabelMgr, "X");
      xNode.addFunctionalFeature(37, 212, "noun", -1, true);
      xNode.addDependent("modificative", 31, yNode);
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
  
  public SSyntRule_modificative_adjective(Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr)
  {
    super(environment, lexicon, labelMgr);
    this.reapplicable = true;
  }
  
  public boolean satisfyPreconditions(DependencyNode node)
  {
    if ((node != null) && (node.getDaughterCount() >= 1) && (satisfyLHSRootCategory(node))) {
      return true;
    }
    return false;
  }
  
  /**
   * Scans dependents in the order getUnpositionedDependents returns them and binds the first
   * match: with qualifying adjectives at indexes 0 and 1, only index 0 is bound. A node with no
   * daughters is rejected before the lexicon is consulted.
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
      if ((!node.hasFunctionalFeature(61, 312, -1, true)) && (!node.hasFunctionalFeature(37, 212, -1, true))) {
        return false;
      }
      Hashtable seen = new Hashtable();
      Vector dependents = node.getUnpositionedDependents(31);
      int count = dependents.size();
      // stop at the first unpositioned modificative dependent that matches Y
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
  
  /**
   * Same disjunction as in matchLHS_X_1, repeated so satisfyPreconditions can filter without
   * scanning dependents.
   */
  public boolean satisfyLHSRootCategory(DependencyNode node)
  {
    if ((!node.hasFunctionalFeature(61, 312, -1, true)) && (!node.hasFunctionalFeature(37, 212, -1, true))) {
      return false;
    }
    return true;
  }
  
  /**
   * newRHSvars is emptied, and the input node is returned unchanged as root. If matchedY is null
   * or the move throws, errorMsg is set and null is returned.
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
