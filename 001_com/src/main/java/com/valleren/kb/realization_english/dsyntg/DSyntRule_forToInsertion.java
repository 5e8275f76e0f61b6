/*
 * Rewrites a to-infinitive verb that has a matching relation-0 dependent Y. Y is marked with the
 * obj value and moved under a new FOR1 node, which is attached to the verb as its predicative
 * dependent (34); Y becomes FOR1's prepositional dependent (35). matchLHSPattern runs matchLHS_X_1
 * on the candidate verb, and that method calls matchLHS_X_0 on each relation-0 dependent. The two
 * matched nodes are kept in matchedX and matchedY for applyRHSPattern, which relies on that match
 * having run first. setLHSPattern and setRHSPattern describe the same before and after trees.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_forToInsertion
  extends DSyntRule
{
  private DependencyNode matchedY;
  private DependencyNode matchedX;
  
  public boolean isReapplicable()
  {
    return false;
  }
  
  public boolean matchLHSPattern(DependencyNode lexicalRoot)
  {
    try
    {
      if (!matchLHS_X_1(lexicalRoot)) {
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
  
  public boolean matchLHS_X_0(DependencyNode l)
  {
    try
    {
      // Reset on every call, so after the scan in matchLHS_X_1 this field holds the dependent that
      // was accepted.
      matchedY = null;
      if (l == null) {
        return false;
      }
      // The label must be exactly "Y" only when the lexicon has a "Y" instance; otherwise every
      // dependent passes, and the first one scanned is taken.
      if (lexicon.getInstance("Y") != null) {
        if (!l.getLabel().equals("Y")) {
          return false;
        }
      }
      matchedY = l;
      return true;
    }
    catch (Exception ex) {}
    return false;
  }
  
  public DSyntRule_forToInsertion()
  {
    this(null, null, null);
  }
  
  public boolean setRHSPattern()
  {
    try
    {
      DependencyNode c3_l_1 = new DependencyNode(lkbLabelMgr, "Y");
      
      c3_l_1.addFunctionalFeature(36, 194, "obj", -1, true);
      
      DependencyNode c3_n1_2 = new DependencyNode(lkbLabelMgr, "X");
      DependencyNode c3_l_2 = new DependencyNode(lkbLabelMgr, "FOR1");
      
      c3_n1_2.addDependent("predicative", 34, c3_l_2);
      c3_l_2.addDependent("prepositional", 35, c3_l_1);
      
      rhs_pattern = c3_n1_2;
      
      return true;
    }
    catch (Exception e)
    {
      rhs_pattern = null;
    }
    return false;
  }
  
  public boolean setLHSPattern()
  {
    try
    {
      DependencyNode c2_l_1 = new DependencyNode(lkbLabelMgr, "Y");
      DependencyNode c2_n1_2 = new DependencyNode(lkbLabelMgr, "X");
      
      c2_n1_2.addFunctionalFeature(37, 226, "verb", -1, true);
      c2_n1_2.addFunctionalFeature(57, 301, "inf-to", -1, true);
      c2_n1_2.addDependent("I", 0, c2_l_1);
      
      lhs_pattern = c2_n1_2;
      
      return true;
    }
    catch (Exception e)
    {
      lhs_pattern = null;
    }
    return false;
  }
  
  public int getMinimumDaughters()
  {
    // Kept in step with the daughter-count tests in satisfyPreconditions and matchLHS_X_1.
    return 1;
  }
  
  public DSyntRule_forToInsertion(Environment env, Lexicon lex, LKBLabelMgr lkbLabelMgr)
  {
    super(env, lex, lkbLabelMgr);
    reapplicable = false;
  }
  
  public boolean satisfyPreconditions(DependencyNode root)
  {
    if (root == null) {
      return false;
    }
    if (root.getDaughterCount() < 1) {
      return false;
    }
    if (!satisfyLHSRootCategory(root)) {
      return false;
    }
    return true;
  }
  
  public boolean matchLHS_X_1(DependencyNode n1)
  {
    try
    {
      matchedX = null;
      if (n1 == null) {
        return false;
      }
      // A verb with no daughters cannot hold the Y actant, so it fails before any feature test.
      if (n1.getDaughterCount() < 1) {
        return false;
      }
      if (lexicon.getInstance("X") != null) {
        if (!n1.getLabel().equals("X")) {
          return false;
        }
      }
      // Either feature is enough, the same test as satisfyLHSRootCategory; setLHSPattern gives the
      // second one the value verb.
      if ((!n1.hasFunctionalFeature(87, 413, -1, true)) && 
        (!n1.hasFunctionalFeature(37, 226, -1, true))) {
        return false;
      }
      if (!n1.hasFunctionalFeature(57, 301, "inf-to", -1, true)) {
        return false;
      }
      Hashtable unassignedFilled = new Hashtable();
      
      boolean c3_matched_l_ = false;
      
      // Look for a first-actant dependent that matches the Y pattern
      Vector allDeps = n1.getDependents(0);
      // Scanning stops at the first accepted dependent: with relation-0 dependents [d1, d2] where
      // d1 passes, d2 is never examined and d1 becomes matchedY.
      int len = allDeps.size();
      int index = 0;
      while ((!c3_matched_l_) && (index < len))
      {
        DependencyNode c3_l = (DependencyNode)allDeps.elementAt(index++);
        if ((unassignedFilled.get(c3_l) == null) && 
          (matchLHS_X_0(c3_l)))
        {
          unassignedFilled.put(c3_l, c3_l);
          c3_matched_l_ = true;
        }
      }
      unassignedFilled.clear();
      // matchedX is set only after a Y is found, so a verb without a fitting first actant leaves
      // matchedX null.
      if (!c3_matched_l_) {
        return false;
      }
      matchedX = n1;
      
      return true;
    }
    catch (Exception ex) {}
    return false;
  }
  
  public boolean satisfyLHSRootCategory(DependencyNode root)
  {
    if ((!root.hasFunctionalFeature(87, 413, -1, true)) && 
      (!root.hasFunctionalFeature(37, 226, -1, true))) {
      return false;
    }
    return true;
  }
  
  public DependencyNode applyRHSPattern(DependencyNode root)
  {
    try
    {
      DependencyNode c2_n1_2_FOR1 = new DependencyNode(lkbLabelMgr, "FOR1");
      DependencyNode c2_n1_5_X_1 = matchedX;
      
      // Y is moved rather than newly built. It is removed from matchedX, then attached under the
      // new FOR1 node, and that node is itself attached to matchedX.
      matchedY.addFunctionalFeature(36, 194, "obj", -1, true);
      matchedX.removeDependent(matchedY);
      matchedX.addDependent("predicative", 34, c2_n1_2_FOR1);
      c2_n1_2_FOR1.addDependent("prepositional", 35, matchedY);
      
      // Lexicon defaults are added to FOR1 only; matchedY keeps its own features plus obj.
      lkbLabelMgr.addDefaults(lexicon, c2_n1_2_FOR1, false);
      
      // Only FOR1 is listed as new, since X and Y were already in the tree.
      newRHSvars.removeAllElements();
      newRHSvars.addElement(c2_n1_2_FOR1);
      return c2_n1_5_X_1;
    }
    catch (Exception e)
    {
      errorMsg = e.toString();
    }
    return null;
  }
}
