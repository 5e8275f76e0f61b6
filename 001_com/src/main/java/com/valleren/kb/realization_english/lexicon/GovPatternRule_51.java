/*
 * Marks an indefinite SOUTH2 node as definite in place. A node with feature 20 "verb" and feature
 * 31 value 174 "indef" gains feature 31 value 171 "def". matchLHSPattern runs matchLHS_X_0, which
 * stores the node in matched, and applyRHSPattern edits that stored node. Apply must therefore
 * follow a successful match on the same instance. The trees built by setLHSPattern and
 * setRHSPattern are not read by the matching or applying code.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class GovPatternRule_51 extends GovPatternRule {

  /**
   * Reset to null at the start of each attempt and set only when every check passes.
   */
  private DependencyNode matched;

  public boolean matchLHS_X_0(DependencyNode parent) {
    try {
      matched = null;

      if (parent == null) return false;
      // SOUTH2 is enforced as the label only if the lexicon has an instance of it. Otherwise the
      // label is not checked.
      if (lexicon.getInstance("SOUTH2") != null) {
        if (!parent.getLabel().equals("SOUTH2")) return false;
      }
      // SOUTH2[verb,indef]

      if (!parent.hasFunctionalFeature(20, -1,
                                       "verb", -1, true)) return false;

      // SOUTH2[indef]

      if (!parent.hasFunctionalFeature(31, 174, "indef", -1, true)) {
        return false;
      }

      matched = parent;
      return true;
    } catch(Exception e) {
      // Exceptions, for example from a null label, are treated as a failed match.
      return false;
    }
  }

  /**
   * No category restriction, so preconditions reduce to a non-null node.
   */
  public boolean satisfyLHSRootCategory(DependencyNode dnode){

    return true;
  }

  public GovPatternRule_51(Environment env, Lexicon lexicon, LKBLabelMgr lkbmgr) 
  {
    super(env, lexicon, lkbmgr);
    reapplicable= false;
  }

  public GovPatternRule_51() 
  {
    this(null, null, null);
  }

  public int getMinimumDaughters() {
    return 0;
  }

  // SOUTH2[verb,indef]
  public boolean setLHSPattern() {
    try {
      DependencyNode dep0;
      dep0 = new DependencyNode(lkbLabelMgr, "SOUTH2");
      dep0.addFunctionalFeature(20, -1,
                                "verb" , -1, true);
      dep0.addFunctionalFeature(31 , 174,
                                "indef" , -1, true);
      lhs_pattern = dep0;
      return true;
    }catch(Exception e) {
      lhs_pattern = null;
      return false;
    }
  }

  public boolean satisfyPreconditions(DependencyNode dnode) {
    if (dnode!=null && dnode.getDaughterCount()>=0 &&
        satisfyLHSRootCategory(dnode)
        ) 
        return true;
    return false;
  }

  // SOUTH2[def]
  public boolean setRHSPattern() {
    try{
      DependencyNode dep0;
      dep0 = new DependencyNode(lkbLabelMgr, "SOUTH2");
      dep0.addFunctionalFeature(31 , 171,
                                "def" , -1, true);

      rhs_pattern = dep0;
      return true;
    }catch(Exception e) {
      rhs_pattern = null;
      return false;
    }
  }

  /**
   * Ignores its argument and adds "def" to matched. Nothing here removes "indef". Because no node
   * is created, newRHSvars is cleared. A missing match throws a NullPointerException, which is
   * caught below and returns null with errorMsg set.
   */
  public DependencyNode applyRHSPattern( DependencyNode dnode){

    try{
      
      DependencyNode dnode1 = matched;
      matched.addFunctionalFeature(31 , 171,
                                   "def" , -1, true);
      newRHSvars.removeAllElements();

      return dnode1;
    }catch(Exception ee){
      errorMsg = ee.toString();
      return null;
    }
  }

  // SOUTH2[verb,indef]
  public boolean matchLHSPattern(DependencyNode dnode) {
    try {
      if (!matchLHS_X_0(dnode)) return false;
      return true;
      }
    
    catch(Exception e){
      errorMsg = e.toString();
      return false;
    }
  }

  public boolean isReapplicable(){ 

    return false;
  }
  
}
