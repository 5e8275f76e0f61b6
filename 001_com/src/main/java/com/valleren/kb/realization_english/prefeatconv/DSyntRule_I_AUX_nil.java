package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_I_AUX_nil extends DSyntRule
{
  private DependencyNode matchedX, matchedZ, matchedY;

  public DSyntRule_I_AUX_nil()
  {
    this(null, null, null);
  }

  public DSyntRule_I_AUX_nil(Environment env, Lexicon lex, LKBLabelMgr lm)
  {
    super(env, lex, lm);
    this.reapplicable = false;
  }

  public int getMinimumDaughters()
  {
    return 1;
  }

  public boolean setLHSPattern()
  {
    DependencyNode X, Y, Z;

    try
    {
      Y = new DependencyNode(lkbLabelMgr, "Y");
      // The pattern ties each node to one value, but the matchers accept more: X passes with
      // either 87/413 or 37/226, and Z with either alternative of the braced list.
      Y.addFunctionalFeature(37, 211, "modal_aux", -1, true);

      Z = new DependencyNode(lkbLabelMgr, "Z");
      Z.addFunctionalFeature(17, -1, "{ONE%<PRONOUN>}", -1, true);

      X = new DependencyNode(lkbLabelMgr, "X");
      X.addFunctionalFeature(37, 226, "verb", -1, true);

      X.addDependent("ATTR", 6, Y);
      Y.addDependent("I", 0, Z);

      lhs_pattern = X;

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
    DependencyNode X, Y;

    try
    {
      Y = new DependencyNode(lkbLabelMgr, "Y");

      X = new DependencyNode(lkbLabelMgr, "X");
      // The right-hand side keeps X and Y with their ATTR link and has no Z, which is the shape
      // the removal in applyRHSPattern produces.
      X.addDependent("ATTR", 6, Y);

      rhs_pattern = X;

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
    // Accepts a root with either feature 87/413 or feature 37/226, the same test that matchLHS_X_2
    // applies to X.
    return (node.hasFunctionalFeature(87, 413, -1, true) || node.hasFunctionalFeature(37, 226, -1, true));
  }

  public boolean satisfyPreconditions(DependencyNode root)
  {
    return (root != null && root.getDaughterCount() >= 1 && satisfyLHSRootCategory(root));
  }

  public boolean matchLHSPattern(DependencyNode root)
  {
    try
    {
      if (!matchLHS_X_2(root)) return false;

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
      // X is returned as the root of the rewritten subtree, although only Y changes.
      result = matchedX;

      // Removes the Z bound by the match. If no match came before this call, matchedY is null and
      // the method returns null with errorMsg set.
      matchedY.removeDependent(matchedZ);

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

  public boolean matchLHS_X_2(DependencyNode X)
  {
    DependencyNode node;
    Vector v;
    Hashtable hash = new Hashtable();
    boolean foundD = false;
    int i, count;

    try
    {
      matchedX = null;

      if (X == null) return false;

      if (X.getDaughterCount() < 1) return false;
      if (lexicon.getInstance("X") != null && !X.getLabel().equals("X")) return false;
      // X must carry 87/413 or 37/226, the same condition as satisfyLHSRootCategory, so a direct
      // call to this matcher checks it as well.
      if (!(X.hasFunctionalFeature(87, 413, -1, true) || X.hasFunctionalFeature(37, 226, -1, true))) return false;

      // Scans the ATTR dependents in order and stops at the first whose subtree matches, so
      // matchedY and matchedZ belong to that one.
      v = X.getDependents(6);
      count = v.size(); i = 0;
      while (!foundD && i < count)
      {
        node = (DependencyNode)v.elementAt(i++);
        if (hash.get(node) == null && matchLHS_X_1(node))
        {
          hash.put(node, node);
          foundD = true;
        }
      }
      hash.clear();
      if (!foundD) return false;
      matchedX = X;
      return true;
    }
    catch(Exception e)
    {
      return false;
    }
  }

  public boolean matchLHS_X_1(DependencyNode Y)
  {
    DependencyNode node;
    Vector v;
    Hashtable hash = new Hashtable();
    boolean foundD = false;
    int i, count;

    try
    {
      matchedY = null;

      if (Y == null) return false;

      if (Y.getDaughterCount() < 1) return false;
      if (lexicon.getInstance("Y") != null && !Y.getLabel().equals("Y")) return false;

      // Y must be marked 37/211 modal_aux; otherwise its dependents are not examined.
      if (!Y.hasFunctionalFeature(37, 211, "modal_aux", -1, true)) return false;

      v = Y.getDependents(0);
      count = v.size(); i = 0;
      while (!foundD && i < count)
      {
        node = (DependencyNode)v.elementAt(i++);
        if (hash.get(node) == null && matchLHS_X_0(node))
        {
          hash.put(node, node);
          foundD = true;
        }
      }
      hash.clear();
      if (!foundD) return false;
      matchedY = Y;
      return true;
    }
    catch(Exception e)
    {
      return false;
    }
  }

  public boolean matchLHS_X_0(DependencyNode Z)
  {
    matchedZ = null;

    try
    {
      if (Z == null) return false;
      if (lexicon.getInstance("Z") != null && !Z.getLabel().equals("Z")) return false;

      // Z is accepted with either value ONE or <PRONOUN>; any other value fails the match for this
      // Y.
      if (!(Z.hasFunctionalFeature(17, -1, "ONE", -1, true) || Z.hasFunctionalFeature(17, -1, "<PRONOUN>", -1, true))) return false;

      matchedZ = Z;

      return true;
    }
    catch(Exception e)
    {
      return false;
    }
  }

}
