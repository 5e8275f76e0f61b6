/*
 * Removes a node Y that sits between a head X and a dependent Z, making Z the direct II (relation
 * 1) dependent of X in Y's place. Y must carry feature 17 with value of or of1, and heads carrying
 * feature 17 with value know are left untouched. The three matchLHS methods check X, Y and Z in
 * turn, each calling the next on the dependents of the node it accepted, and record the bound
 * nodes in matchedX, matchedY and matchedZ. applyRHSPattern relies on those fields, so it has to
 * follow a successful matchLHSPattern on the same instance.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_II_of extends DSyntRule
{
  private DependencyNode matchedX, matchedZ, matchedY;

  public DSyntRule_II_of()
  {
    this(null, null, null);
  }

  public DSyntRule_II_of(Environment env, Lexicon lex, LKBLabelMgr lm)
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
      Y.addFunctionalFeature(17, -1, "{of%of1}", -1, true);

      X = new DependencyNode(lkbLabelMgr, "X");
      // The final argument false marks know as a value X must not have; matchLHS_X_2 enforces this
      // by rejecting X when that feature is present.
      X.addFunctionalFeature(17, -1, "know", -1, false);

      // Both levels use relation II, number 1, so matchLHS_X_2 and matchLHS_X_1 both scan
      // getDependents(1).
      X.addDependent("II", 1, Y);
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

      X = new DependencyNode(lkbLabelMgr, "X");
      X.addDependent("II", 1, Z);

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
    // The root-category test always succeeds, leaving only the null check and the daughter-count
    // check.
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
      // X is modified in place and returned.
      result = matchedX;

      // If no successful match came before this call, matchedX is null, the call throws, and the
      // catch returns null with errorMsg set.
      matchedX.removeDependent(matchedY);
      // Z is re-attached under the same relation that Y held, and it keeps its own features, since
      // nothing is added to it here.
      matchedX.addDependent("II", 1, matchedZ);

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
      // The label must equal X only when the lexicon returns an instance for that name.
      if (lexicon.getInstance("X") != null && !X.getLabel().equals("X")) return false;
      // The pattern excludes "know" as the head
      if (X.hasFunctionalFeature(17, -1, "know", -1, true)) return false;

      v = X.getDependents(1);
      count = v.size(); i = 0;
      // The first relation-1 dependent whose subtree matches ends the scan; matchedY and matchedZ
      // then refer to that dependent's match.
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

      // Y must have a daughter, since Z is sought among its dependents.
      if (Y.getDaughterCount() < 1) return false;
      if (lexicon.getInstance("Y") != null && !Y.getLabel().equals("Y")) return false;

      // Only the values of and of1 are accepted, the same pair listed in braces in setLHSPattern.
      if (!(Y.hasFunctionalFeature(17, -1, "of", -1, true) || Y.hasFunctionalFeature(17, -1, "of1", -1, true))) return false;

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
      // Z has no feature condition, so only the optional label check can reject a non-null node.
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
