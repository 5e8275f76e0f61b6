/*
 * Marks a node with the "+" value on feature 16/135 when the node carries "+" on feature 58/306
 * and lacks the first. matchLHS_X_0 stores the node in matchedX, and applyRHSPattern adds the
 * feature to that same node without creating any node. The match rejects nodes that already hold
 * 16/135 "+", so a node changed once no longer matches this rule.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
public class DSyntRule_month_time
  extends DSyntRule
{
  private DependencyNode matchedX;
  
  public DSyntRule_month_time()
  {
    this(null, null, null);
  }
  
  public boolean matchLHS_X_0(DependencyNode r)
  {
    try
    {
      matchedX = null;
      if (r == null) {
        return false;
      }
      if (lexicon.getInstance("X") != null) {
        if (!r.getLabel().equals("X")) {
          return false;
        }
      }
      if (r.hasFunctionalFeature(16, 135, "+", -1, true)) {
        return false;
      }
      if (!r.hasFunctionalFeature(58, 306, "+", -1, true)) {
        return false;
      }
      matchedX = r;
      return true;
    }
    catch (Exception ex) {}
    return false;
  }
  
  public boolean satisfyLHSRootCategory(DependencyNode root)
  {
    // Always true, so satisfyPreconditions screens only for a null root and its daughter-count
    // test.
    return true;
  }
  
  public DSyntRule_month_time(Environment env, Lexicon lex, LKBLabelMgr lkbLabelMgr)
  {
    super(env, lex, lkbLabelMgr);
    reapplicable = false;
  }
  
  public int getMinimumDaughters()
  {
    return 0;
  }
  
  public boolean setLHSPattern()
  {
    try
    {
      DependencyNode node0 = new DependencyNode(lkbLabelMgr, "X");
      
      // The false entry is the feature the node must lack and the true entry is the one it must
      // have, mirroring matchLHS_X_0.
      node0.addFunctionalFeature(16, 135, "+", -1, false);
      node0.addFunctionalFeature(58, 306, "+", -1, true);
      
      lhs_pattern = node0;
      
      return true;
    }
    catch (Exception e)
    {
      lhs_pattern = null;
    }
    return false;
  }
  
  public boolean satisfyPreconditions(DependencyNode root)
  {
    if (root == null) {
      return false;
    }
    if (root.getDaughterCount() < 0) {
      return false;
    }
    if (!satisfyLHSRootCategory(root)) {
      return false;
    }
    return true;
  }
  
  public boolean setRHSPattern()
  {
    try
    {
      DependencyNode node0 = new DependencyNode(lkbLabelMgr, "X");
      
      node0.addFunctionalFeature(16, 135, "+", -1, true);
      
      rhs_pattern = node0;
      
      return true;
    }
    catch (Exception e)
    {
      rhs_pattern = null;
    }
    return false;
  }
  
  public DependencyNode applyRHSPattern(DependencyNode root)
  {
    try
    {
      DependencyNode result = matchedX;
      
      // Changes matchedX in place. If no match has run, matchedX is null, the exception is caught,
      // errorMsg is set and null is returned.
      matchedX.addFunctionalFeature(16, 135, "+", -1, true);
      
      // Cleared with nothing added, since this rule creates no new node.
      newRHSvars.removeAllElements();
      
      return result;
    }
    catch (Exception e)
    {
      errorMsg = e.toString();
    }
    return null;
  }
  
  public boolean matchLHSPattern(DependencyNode lexicalRoot)
  {
    try
    {
      if (!matchLHS_X_0(lexicalRoot)) {
        return false;
      }
      return true;
    }
    catch (Exception e)
    {
      errorMsg = e.toString();
    }
    return false;
  }
  
  public boolean isReapplicable()
  {
    return false;
  }
}
