/*
 * Relabels a single node W that has feature 17 with value may but none of the categories
 * modal_aux, common_noun or proper_noun. It adds feature 17 value may1 and feature 37/211
 * modal_aux to W. No dependents are involved, so getMinimumDaughters is 0 and matching is just
 * matchLHS_X_0, which records W in matchedW. applyRHSPattern edits matchedW, so it must follow a
 * successful match on the same instance.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
public class DSyntRule_MAY1_a extends DSyntRule
{
  private DependencyNode matchedW;

  public DSyntRule_MAY1_a()
  {
    this(null, null, null);
  }

  public DSyntRule_MAY1_a(Environment env, Lexicon lex, LKBLabelMgr lm)
  {
    super(env, lex, lm);
    this.reapplicable = false;
  }

  public int getMinimumDaughters()
  {
    return 0;
  }

  public boolean setLHSPattern()
  {
    DependencyNode W;

    try
    {
      W = new DependencyNode(lkbLabelMgr, "W");

      W.addFunctionalFeature(17, -1, "may", -1, true);
      // The final argument false lists categories W must not have; matchLHS_X_0 turns this into
      // three separate tests.
      W.addFunctionalFeature(37, -1, "{modal_aux%common_noun%proper_noun}", -1, false);

      lhs_pattern = W;

      return true;
    }
    catch(Exception e)
    {
      lhs_pattern = null;

      return false;
    }
  }

  public boolean setRHSPattern()
  {
    DependencyNode W;

    try
    {
      W = new DependencyNode(lkbLabelMgr, "W");

      W.addFunctionalFeature(17, -1, "may1", -1, true);
      W.addFunctionalFeature(37, 211, "modal_aux", -1, true);

      rhs_pattern = W;

      return true;
    }
    catch(Exception e)
    {
      rhs_pattern = null;

      return false;
    }
  }

  public boolean satisfyLHSRootCategory(DependencyNode node)
  {
    // Returns false only when the node carries all three of 37/211, 37/203 and 37/221 together; a
    // node with just one of them passes here and is turned away by matchLHS_X_0 instead.
    return !(node.hasFunctionalFeature(37, 211, -1, true) && node.hasFunctionalFeature(37, 203, -1, true) && node.hasFunctionalFeature(37, 221, -1, true));
  }

  public boolean satisfyPreconditions(DependencyNode root)
  {
    // A daughter count of at least zero admits any non-null node, in line with getMinimumDaughters
    // returning 0.
    return (root != null && root.getDaughterCount() >= 0 && satisfyLHSRootCategory(root));
  }

  public boolean matchLHSPattern(DependencyNode root)
  {
    try
    {
      if (!matchLHS_X_0(root)) return false;

      return true;
    }
    catch(Exception e)
    {
      errorMsg = e.toString();

      return false;
    }
  }

  public DependencyNode applyRHSPattern(DependencyNode root)
  {
    DependencyNode result;

    try
    {
      result = matchedW;

      // Adds the two right-hand-side features to W itself and returns W. Without a prior
      // successful match, matchedW is null, the call throws, and null is returned with errorMsg
      // set.
      matchedW.addFunctionalFeature(17, -1, "may1", -1, true);
	    matchedW.addFunctionalFeature(37, 211, "modal_aux", -1, true);

      newRHSvars.removeAllElements();

      return result;
    }
    catch(Exception e)
    {
      errorMsg = e.toString();

      return null;
    }
  }

  public boolean isReapplicable()
  {
    return false;
  }

  public boolean matchLHS_X_0(DependencyNode W)
  {
    matchedW = null;

    try
    {
      if (W == null) return false;
      // The label must equal W only when the lexicon returns an instance named W.
      if (lexicon.getInstance("W") != null && !W.getLabel().equals("W")) return false;

      // A node without value may for feature 17 is rejected before any category is checked.
      if (!W.hasFunctionalFeature(17, -1, "may", -1, true)) return false;

      // The pattern excludes all three categories
      if (W.hasFunctionalFeature(37, 211, "modal_aux", -1, true) || W.hasFunctionalFeature(37, 203, "common_noun", -1, true) || W.hasFunctionalFeature(37, 221, "proper_noun", -1, true)) return false;

      matchedW = W;

      return true;
    }
    catch(Exception e)
    {
      return false;
    }
  }

}
