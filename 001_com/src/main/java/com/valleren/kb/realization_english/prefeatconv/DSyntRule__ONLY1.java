/*
 * Adds feature 17 "ONLY1" to a "W" node whose feature 17 is "only" and whose feature 37 has value
 * 198 "adverb". Feature 37 is left as it is. matchLHS_X_0 saves the matched node in field l, and
 * applyRHSPattern modifies that saved node rather than its own argument. Because of this, each
 * apply depends on the match that came before it. satisfyPreconditions reuses the 37/198 test from
 * satisfyLHSRootCategory.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__ONLY1 extends com.valleren.real.DSyntRule
{
  /**
   * Holds the node from the most recent successful match, or null after a failed one.
   */
  private DependencyNode l;

  public boolean matchLHS_X_0(DependencyNode x)
  {
    try
    {
      l = null;
      if (x == null)
        return(false);
      // The label test applies only when the lexicon knows "W".
      if (lexicon.getInstance("W") != null)
        if (x.getLabel().equals("W") == false)
          return(false);
      if (x.hasFunctionalFeature(17, -1, "only", -1, true) == false)
        return(false);
      if (x.hasFunctionalFeature(37, 198,"adverb", -1, true) == false)
        return(false);

      l = x; return(true);
    }
    catch (Exception e)
    {
      // Exceptions become a plain no-match, and errorMsg is not recorded.
      return(false);
    }
  }





  public boolean satisfyLHSRootCategory (DependencyNode x)
  {
     if (x.hasFunctionalFeature (37, 198,-1, true) == false)
          return (false);
      else
          return (true);
  }

  public DSyntRule__ONLY1 (Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr)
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
      x.addFunctionalFeature(37, 198, "adverb", -1, true);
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
    // The minimum daughter count is 0, so a leaf node passes. Only null or a node lacking 37/198
    // is rejected.
    if (l == null || l.getDaughterCount() < 0 || satisfyLHSRootCategory (l) == false)
      return (false);
    return (true);
  }

  public DSyntRule__ONLY1 () {  this(null, null, null); }

  public boolean setRHSPattern()
  {
    boolean success = true;
    try
    {
      DependencyNode x = new DependencyNode(lkbLabelMgr, "W");
      x.addFunctionalFeature(17, -1, "ONLY1", -1, true);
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
      // This edits the node captured by matchLHS_X_0 in place. Without a prior match, the null
      // field throws, and the catch returns null with errorMsg set.
      l = this.l;
      DependencyNode x = this.l;
      x.addFunctionalFeature(17, -1, "ONLY1", -1, true);
      // No nodes are added, so no new right-hand-side variables remain.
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
