/*
 * Tags a "W" node whose feature 17 is "on" and whose feature 37 is value 219 "preposition" or
 * value 232 "nil". The tag sets feature 17 to "ON1" and feature 37 to "preposition".
 * matchLHSPattern hands the node to matchLHS_X_0, which stores a successful match in field l.
 * applyRHSPattern then edits that stored node in place, so a successful match must come before
 * each apply.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__ON1 extends com.valleren.real.DSyntRule
{
  /**
   * Reset to null at the start of every match attempt, so after a failed match applyRHSPattern has
   * no node to work on.
   */
  private DependencyNode l;

  public boolean matchLHS_X_0(DependencyNode x)
  {
    try
    {
      l = null;
      if (x == null)
        return(false);
      // The "W" label is only required when the lexicon holds an instance for it.
      if (lexicon.getInstance("W") != null)
        if (x.getLabel().equals("W") == false)
          return(false);
      if (x.hasFunctionalFeature(17, -1, "on", -1, true) == false)
        return(false);

      // Example: a node with 17 "on" and 37 "nil" gives val1 false and val2 true, so it matches.
      boolean val1, val2;
      val1 = x.hasFunctionalFeature(37, 219,"preposition", -1, true);
      val2 = x.hasFunctionalFeature(37, 232,"nil", -1, true);
      if (!val1 && !val2)
        return(false);
      l = x; return(true);
    }
    catch (Exception e)
    {
      // Any exception counts as no match, and errorMsg is not set.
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

  public DSyntRule__ON1 (Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr)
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
      x.addFunctionalFeature(17, -1, "on", -1, true);
      // matchLHS_X_0 and satisfyLHSRootCategory accept either value named in this alternation.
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
    if (l == null || l.getDaughterCount() < 0 || satisfyLHSRootCategory (l) == false)
      return (false);
    return (true);
  }

  public DSyntRule__ON1 () {  this(null, null, null); }

  public boolean setRHSPattern()
  {
    boolean success = true;
    try
    {
      DependencyNode x = new DependencyNode(lkbLabelMgr, "W");
      x.addFunctionalFeature(17, -1, "ON1", -1, true);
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
      // The argument is ignored and the node from the last match is returned. If no match came
      // first, this.l is null, the call throws, and the method returns null with errorMsg set.
      l = this.l;
      DependencyNode x = this.l;
      x.addFunctionalFeature(17, -1, "ON1", -1, true);
      // A node matched through "nil" leaves carrying 37 "preposition" as well.
      x.addFunctionalFeature(37, 219, "preposition", -1, true);
      // The apply creates no new nodes, so the list of new right-hand-side variables is emptied.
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
