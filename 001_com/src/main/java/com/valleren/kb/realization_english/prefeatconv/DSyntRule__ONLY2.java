/*
 * Adds feature 17 "ONLY2" to a "W" node whose feature 17 is "only" and which has either feature 28
 * value 158 or feature 37 value 197. matchLHS_X_0 records the match in field l, and
 * applyRHSPattern works on that recorded node. For this reason, match must run before apply. The
 * LHS template built in setLHSPattern lists only 37/197 "adjective". The match code and
 * satisfyLHSRootCategory also accept 28/158 on its own.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__ONLY2 extends com.valleren.real.DSyntRule
{
  /**
   * Cleared on every match attempt and set only when all checks pass.
   */
  private DependencyNode l;

  public boolean matchLHS_X_0(DependencyNode x)
  {
    try
    {
      l = null;
      if (x == null)
        return(false);
      // A wrong label is rejected only if the lexicon has a "W" instance.
      if (lexicon.getInstance("W") != null)
        if (x.getLabel().equals("W") == false)
          return(false);
      if (x.hasFunctionalFeature(17, -1, "only", -1, true) == false)
        return(false);

      // Example: a node with 28/158 but no 37/197 gives val1 true and val2 false, so it still
      // matches.
      boolean val1, val2;
      val1 = x.hasFunctionalFeature(28, 158,-1, true);
      val2 = x.hasFunctionalFeature(37, 197,-1, true);
      if (!val1 && !val2)
        return(false);
      l = x; return(true);
    }
    catch (Exception e)
    {
      // Swallows any exception as a failed match.
      return(false);
    }
  }





  public boolean satisfyLHSRootCategory (DependencyNode x)
  {
     if (x.hasFunctionalFeature (28, 158,-1, true) == false &&
          x.hasFunctionalFeature (37, 197,-1, true) == false)
          return (false);
      else
          return (true);
  }

  public DSyntRule__ONLY2 (Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr)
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
      x.addFunctionalFeature(17, -1, "only", -1, true);
      x.addFunctionalFeature(37, 197, "adjective", -1, true);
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
    // The node needs no daughters, but it must pass the same either-or test used in matching.
    if (l == null || l.getDaughterCount() < 0 || satisfyLHSRootCategory (l) == false)
      return (false);
    return (true);
  }

  public DSyntRule__ONLY2 () {  this(null, null, null); }

  public boolean setRHSPattern()
  {
    boolean success = true;
    try
    {
      DependencyNode x = new DependencyNode(lkbLabelMgr, "W");
      x.addFunctionalFeature(17, -1, "ONLY2", -1, true);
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
      // The argument is overwritten by the node saved at match time. If that node is null, the
      // call throws, and the catch sets errorMsg and returns null.
      l = this.l;
      DependencyNode x = this.l;
      x.addFunctionalFeature(17, -1, "ONLY2", -1, true);
      // Nothing new is created, so the new right-hand-side variables list is emptied.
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
   * Consistent with the reapplicable flag set in the constructor.
   */
  public boolean isReapplicable() { return false; }
}
