/*
 * Tags a "W" node whose feature 17 is "out" and whose feature 37 is value 219 "preposition" or
 * value 232 "nil". The tag sets feature 17 to "OUT1" and feature 37 to "preposition".
 * matchLHSPattern delegates to matchLHS_X_0, which stores the matched node in field l.
 * applyRHSPattern then changes that stored node in place and returns it. For this reason, the
 * caller must run a successful match before each apply.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__OUT1 extends com.valleren.real.DSyntRule
{
  /**
   * Cleared at the start of each match attempt, so it is non-null only after a successful match.
   */
  private DependencyNode l;

  public boolean matchLHS_X_0(DependencyNode x)
  {
    try
    {
      l = null;
      if (x == null)
        return(false);
      // The label check runs only when the lexicon has an instance for "W".
      if (lexicon.getInstance("W") != null)
        if (x.getLabel().equals("W") == false)
          return(false);
      if (x.hasFunctionalFeature(17, -1, "out", -1, true) == false)
        return(false);

      // Example: 17 "out" with 37 "nil" makes val2 true, so the node matches.
      boolean val1, val2;
      val1 = x.hasFunctionalFeature(37, 219,"preposition", -1, true);
      val2 = x.hasFunctionalFeature(37, 232,"nil", -1, true);
      if (!val1 && !val2)
        return(false);
      l = x; return(true);
    }
    catch (Exception e)
    {
      // Any exception gives no match, and errorMsg is not set.
      return(false);
    }
  }





  public boolean satisfyLHSRootCategory (DependencyNode x)
  {
     if (x.hasFunctionalFeature (37, 219,-1, true) == false &&
          x.hasFunctionalFeature (37, 232,-1, true) == false)
          return (false);
      else
          return (true);
  }

  public DSyntRule__OUT1 (Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr)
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
      x.addFunctionalFeature(17, -1, "out", -1, true);
      // Either value in this alternation is accepted by matchLHS_X_0, each tested with its own id.
      x.addFunctionalFeature(37, -1, "{preposition%nil}", -1, true);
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
    // A leaf node passes, because the minimum daughter count is 0.
    if (l == null || l.getDaughterCount() < 0 || satisfyLHSRootCategory (l) == false)
      return (false);
    return (true);
  }

  public DSyntRule__OUT1 () {  this(null, null, null); }

  public boolean setRHSPattern()
  {
    boolean success = true;
    try
    {
      DependencyNode x = new DependencyNode(lkbLabelMgr, "W");
      x.addFunctionalFeature(17, -1, "OUT1", -1, true);
      x.addFunctionalFeature(37, 219, "preposition", -1, true);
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
      // The argument is ignored in favour of the matched node. Without a prior match, this.l is
      // null, the call throws, and null is returned with errorMsg set.
      l = this.l;
      DependencyNode x = this.l;
      x.addFunctionalFeature(17, -1, "OUT1", -1, true);
      // A node matched through "nil" now also carries 37 "preposition".
      x.addFunctionalFeature(37, 219, "preposition", -1, true);
      // The apply creates no nodes, so the new right-hand-side variables list is emptied.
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
   * Agrees with the reapplicable flag set in the constructor.
   */
  public boolean isReapplicable() { return false; }
}
