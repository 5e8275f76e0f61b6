/*
 * Adds a new dependent labelled "A" under the determinative relation (27) to a node that is indef
 * and singular, has either of two category features, is none of rel, pro or wh, and lacks the "-"
 * value on feature 75/374. matchLHSPattern checks the node through matchLHS_X_0 and keeps it in
 * matchedX, which applyRHSPattern then edits in place, so a successful match must come just before
 * apply. setLHSPattern and setRHSPattern build pattern trees that mirror those checks and that
 * edit.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
public class DSyntRule_determiner_indef
  extends DSyntRule
{
  private DependencyNode matchedX;
  
  public DSyntRule_determiner_indef()
  {
    this(null, null, null);
  }
  
  public boolean matchLHS_X_0(DependencyNode l)
  {
    try
    {
      // Cleared first so that a failed match never leaves a node from an earlier call for
      // applyRHSPattern to edit.
      matchedX = null;
      if (l == null) {
        return false;
      }
      // The literal label test applies only when the lexicon has an instance named "X"; otherwise
      // any label passes.
      if (lexicon.getInstance("X") != null) {
        if (!l.getLabel().equals("X")) {
          return false;
        }
      }
      if (!l.hasFunctionalFeature(31, 174, "indef", -1, true)) {
        return false;
      }
      // Either of the two category features is enough; satisfyLHSRootCategory applies the same
      // pair to the root.
      if ((!l.hasFunctionalFeature(61, 312, -1, true)) && 
        (!l.hasFunctionalFeature(37, 212, -1, true))) {
        return false;
      }
      if (!l.hasFunctionalFeature(62, 315, "sg", -1, true)) {
        return false;
      }
      // Any one of rel, pro or wh rules the node out.
      if ((l.hasFunctionalFeature(71, 350, "rel", -1, true)) || 
        (l.hasFunctionalFeature(71, 348, "pro", -1, true)) || 
        (l.hasFunctionalFeature(71, 351, "wh", -1, true))) {
        return false;
      }
      if (l.hasFunctionalFeature(75, 374, "-", -1, true)) {
        return false;
      }
      matchedX = l;
      return true;
    }
    catch (Exception ex) {}
    return false;
  }
  
  public boolean satisfyLHSRootCategory(DependencyNode root)
  {
    if ((!root.hasFunctionalFeature(61, 312, -1, true)) && 
      (!root.hasFunctionalFeature(37, 212, -1, true))) {
      return false;
    }
    return true;
  }
  
  public DSyntRule_determiner_indef(Environment env, Lexicon lex, LKBLabelMgr lkbLabelMgr)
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
      DependencyNode c2_l_2 = new DependencyNode(lkbLabelMgr, "X");
      
      c2_l_2.addFunctionalFeature(31, 174, "indef", -1, true);
      c2_l_2.addFunctionalFeature(37, 212, "noun", -1, true);
      c2_l_2.addFunctionalFeature(62, 315, "sg", -1, true);
      // Entries added with false stand for the conditions that matchLHS_X_0 rejects; here the
      // three excluded values are joined in one braced list.
      c2_l_2.addFunctionalFeature(71, -1, "{rel%pro%wh}", -1, false);
      c2_l_2.addFunctionalFeature(75, 374, "-", -1, false);
      
      lhs_pattern = c2_l_2;
      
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
      DependencyNode c3_l_2 = new DependencyNode(lkbLabelMgr, "X");
      
      c3_l_2.addDependent("determinative", 27, new DependencyNode(lkbLabelMgr, "A"));
      
      rhs_pattern = c3_l_2;
      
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
      // A fresh node is made on each apply, so each call adds another dependent. Without a prior
      // match matchedX is null, the exception lands in the catch and null is returned.
      DependencyNode c2_n1_2_A_2 = new DependencyNode(lkbLabelMgr, "A");
      DependencyNode c2_n1_5_X_2 = matchedX;
      
      matchedX.addDependent("determinative", 27, c2_n1_2_A_2);
      
      // Fills in default features for the new node from the lexicon.
      lkbLabelMgr.addDefaults(lexicon, c2_n1_2_A_2, false);
      
      // Afterwards newRHSvars holds only the node created by this application.
      newRHSvars.removeAllElements();
      newRHSvars.addElement(c2_n1_2_A_2);
      return c2_n1_5_X_2;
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
