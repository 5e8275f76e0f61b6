/*
 * Adds feature 17 "OTHER2" to a "W" node whose feature 17 is "other" and which has either feature
 * 72 value 353 or feature 37 value 220. The node's other features are not touched. matchLHS_X_0
 * keeps the matched node in field l, and applyRHSPattern edits that kept node in place. Because of
 * this, a successful match has to run first. The LHS template from setLHSPattern names only 37/220
 * "pronoun". The match code and satisfyLHSRootCategory also accept 72/353 alone.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__OTHER2 extends com.valleren.real.DSyntRule
{
  /**
   * Set only when every check in matchLHS_X_0 passes, and cleared at the start of each attempt.
   */
  private DependencyNode l;

  public boolean matchLHS_X_0(DependencyNode x)
  {
    try
    {
      l = null;
      if (x == null)
        return(false);
      // The label must be "W" only when the lexicon holds a "W" instance.
      if (lexicon.getInstance("W") != null)
        if (x.getLabel().equals("W") == false)
          return(false);
      if (x.hasFunctionalFeature(17, -1, "other", -1, true) == false)
        return(false);

      // Example: a node with 37/220 and no 72/353 gives val1 false and val2 true, so it matches.
      boolean val1, val2;
      val1 = x.hasFunctionalFeature(72, 353,-1, true);
      val2 = x.hasFunctionalFeature(37, 220,-1, true);
      if (!val1 && !val2)
        return(false);
      l = x; return(true);
    }
    catch (Exception e)
    {
      // Exceptions are reported as no match, and errorMsg is left unchanged.
      return(false);
    }
  }





  public boolean satisfyLHSRootCategory (DependencyNode x)
  {
     if (x.hasFunctionalFeature (72, 353,-1, true) == false &&
          x.hasFunctionalFeature (37, 220,-1, true) == false)
          return (false);
      else
          return (true);
  }

  public DSyntRule__OTHER2 (Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr)
  {
    super(env, lexicon, lkbLabelMgr);
    this.reapplicable = false;
  }

  public int getMinimumDaughters(){ return 0; }

  public boolean setLHSPattern()
  {
    boolean success = true;
    try
    {
      DependencyNode x = new DependencyNode(lkbLabelMgr, "W");
      x.addFunctionalFeature(17, -1, "other", -1, true);
      x.addFunctionalFeature(37, 220, "pronoun", -1, true);
      lhs_pattern = x;
    }
    catch (Exception e)
    {
      lhs_pattern = null;
      success = false;
    }
    return(success);
  }

  public boolean satisfyPreconditions(DependencyNode l)
  {
    // No daughters are required. Null or a node failing the 72/353-or-37/220 test is refused.
    if (l == null || l.getDaughterCount() < 0 || satisfyLHSRootCategory (l) == false)
      return (false);
    return (true);
  }

  public DSyntRule__OTHER2 () {  this(null, null, null); }

  public boolean setRHSPattern()
  {
    boolean success = true;
    try
    {
      DependencyNode x = new DependencyNode(lkbLabelMgr, "W");
      x.addFunctionalFeature(17, -1, "OTHER2", -1, true);
      rhs_pattern = x;
    }
    catch (Exception e)
    {
      rhs_pattern = null;
      success = false;
    }
    return(success);
  }

  public DependencyNode applyRHSPattern(DependencyNode l)
  {
    try
    {
      // Replaces the argument with the node saved at match time. If none was saved, the null node
      // throws, and null is returned with errorMsg set.
      l = this.l;
      DependencyNode x = this.l;
      x.addFunctionalFeature(17, -1, "OTHER2", -1, true);
      // No new nodes result, so no new right-hand-side variables are kept.
      newRHSvars.removeAllElements();

      return(l);
    }
    catch (Exception e)
    {
        errorMsg = e.toString();
        return(null);
    }
  }

  public boolean matchLHSPattern(DependencyNode l)
  {

    try
    {
      if (matchLHS_X_0(l) == false)
        return(false);

      return(true);
    }
    catch (Exception e)
    {
       errorMsg = e.toString();
       return(false);
    }
  }

  /**
   * Matches the reapplicable flag set in the constructor.
   */
  public boolean isReapplicable() { return false; }
}
