/*
 * Rewrites a dependency tree where a node X has a III (relation 2) dependent Y, Y carries feature
 * 17 with value to or to1, and Y has a II (relation 1) dependent Z. Y is taken out, and Z is hung
 * directly under X as III and marked with feature 78/380 set to "+". setLHSPattern and
 * setRHSPattern build template trees of this before-and-after shape. Matching is done by hand:
 * matchLHS_X_2, matchLHS_X_1 and matchLHS_X_0 each call the next on one level deeper. The match
 * leaves the nodes it found in matchedX, matchedY and matchedZ for applyRHSPattern to edit, so
 * applyRHSPattern must run after a successful matchLHSPattern on the same instance.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_III_to extends DSyntRule
{
  /**
   * Nodes bound by the last match. Each matcher clears its own field on entry and sets it only on
   * success, and applyRHSPattern reads all three.
   */
  private DependencyNode matchedX, matchedZ, matchedY;

  public DSyntRule_III_to()
  {
    this(null, null, null);
  }

  public DSyntRule_III_to(Environment env, Lexicon lex, LKBLabelMgr lm)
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
      Z = new DependencyNode(lkbLabelMgr, "Z");

      Y = new DependencyNode(lkbLabelMgr, "Y");
      // The braced, %-separated list stands for the two values that matchLHS_X_1 accepts: to and
      // to1.
      Y.addFunctionalFeature(17, -1, "{to%to1}", -1, true);

      X = new DependencyNode(lkbLabelMgr, "X");

      // The number after each relation name is the one the matchers later pass to getDependents,
      // so III is looked up as 2 and II as 1.
      X.addDependent("III", 2, Y);
      Y.addDependent("II", 1, Z);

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
    DependencyNode X, Z;

    try
    {
      Z = new DependencyNode(lkbLabelMgr, "Z");
      Z.addFunctionalFeature(78, 380, "+", -1, true);

      X = new DependencyNode(lkbLabelMgr, "X");
      X.addDependent("III", 2, Z);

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
    return true;
  }

  public boolean satisfyPreconditions(DependencyNode root)
  {
    // The root-category test is always true here, so the only gate is a non-null root with at
    // least one daughter, in line with getMinimumDaughters.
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
      // X is edited in place and returned as the rewritten subtree.
      result = matchedX;

      // If no successful match came before this call, matchedZ is null and the exception is caught
      // below, so the method returns null with errorMsg set.
      matchedZ.addFunctionalFeature(78, 380, "+", -1, true);
      // Y is detached first and Z is then attached to X under the same III relation that Y had, so
      // Z takes Y's place.
      matchedX.removeDependent(matchedY);
      matchedX.addDependent("III", 2, matchedZ);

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
      // The label is enforced only when the lexicon returns an instance named X; otherwise any
      // label passes.
      if (lexicon.getInstance("X") != null && !X.getLabel().equals("X")) return false;

      v = X.getDependents(2);
      count = v.size(); i = 0;
      // Scans the relation-2 dependents in order and stops at the first whose subtree matches.
      // With several candidates the earliest one wins, and matchedY and matchedZ describe that
      // one.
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

      // Y needs a daughter of its own, since Z is looked for among Y's dependents.
      if (Y.getDaughterCount() < 1) return false;
      if (lexicon.getInstance("Y") != null && !Y.getLabel().equals("Y")) return false;

      // Y must carry feature 17 with value to or to1; any other value ends the match before its
      // dependents are examined.
      if (!(Y.hasFunctionalFeature(17, -1, "to", -1, true) || Y.hasFunctionalFeature(17, -1, "to1", -1, true))) return false;

      v = Y.getDependents(1);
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
      // Z has no feature test, so any non-null node passes once the optional label check does.
      if (lexicon.getInstance("Z") != null && !Z.getLabel().equals("Z")) return false;
      matchedZ = Z;

      return true;
    }
    catch(Exception e)
    {
      return false;
    }
  }

}
