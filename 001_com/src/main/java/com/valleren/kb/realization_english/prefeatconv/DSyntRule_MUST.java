/*
 * Marks any W node whose feature 17 is must or must1 as the modal auxiliary must1, whatever its
 * category. matchLHSPattern calls matchLHS_X_0, which stores the accepted node in matchedNode.
 * applyRHSPattern then adds must1 and modal_aux to that node in place, so it is only meaningful
 * right after a successful match. The rule needs no daughters and is never reapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_MUST extends com.valleren.real.DSyntRule {

  /**
   * Set only by a successful matchLHS_X_0 and read by applyRHSPattern.
   */
  private DependencyNode matchedNode;

  public boolean matchLHS_X_0(DependencyNode node)
  {
    try {

      // just to be sure...
      boolean not_must;
      // Cleared first so a failed call leaves nothing for applyRHSPattern to edit.
      matchedNode = null;

      if(node == null) return false;

      // Nodes are filtered by label W only if the lexicon has an instance of that name.
      if((lexicon.getInstance("W") != null) && (!node.getLabel().equals("W"))) return false;

      not_must = !(node.hasFunctionalFeature(17
        ,-1, "must", -1, true)
        || node.hasFunctionalFeature(17
        ,-1, "must1", -1, true)
        );

      if(not_must) return false;

      this.matchedNode = node;
      return true;
    }
    catch(Exception e){
      return false;
    }
  }

  // no category restriction on the root
  public boolean satisfyLHSRootCategory(DependencyNode node)
  {
    return true;
  }

  public DSyntRule_MUST(Environment theEnvironment, Lexicon theLexicon, LKBLabelMgr theLKBLabelMgr)
  {
    super(theEnvironment,theLexicon,theLKBLabelMgr);

    reapplicable = false;
  }

  public int getMinimumDaughters()
  {
    return 0;
  }

  public boolean setLHSPattern()
  {
    try {
      DependencyNode lhs_pattern = new DependencyNode(lkbLabelMgr,"W");
      // Lists in braces, separated by %, the two values matchLHS_X_0 accepts.
      lhs_pattern.addFunctionalFeature(17, -1, "{must%must1}", -1, true); 

      this.lhs_pattern = lhs_pattern; 
      return true;
    }
    catch(Exception e){
      this.lhs_pattern = null;
      return false;
    }
  }

  public boolean satisfyPreconditions(DependencyNode node)
  {
    if((node == null) || (node.getDaughterCount() < 0)) {
      return false;
    }

    if(!satisfyLHSRootCategory(node)) return false;

    return true;
  }

  public DSyntRule_MUST() 
  {
    this(null, null, null);
  }

  public boolean setRHSPattern()
  {
    try {
      DependencyNode rhs_pattern = new DependencyNode(lkbLabelMgr,"W");
      rhs_pattern.addFunctionalFeature(17, -1, "must1", -1, true);
      rhs_pattern.addFunctionalFeature(37, 211, "modal_aux" 
        ,-1, true);
      this.rhs_pattern = rhs_pattern;
      return true;
    }
    catch(Exception e){
      this.rhs_pattern = null;
      return false;
    }
  }

  public DependencyNode applyRHSPattern(DependencyNode root)
  {
    try {
      // root is replaced by matchedNode. If no match came first, the null node throws, errorMsg
      // gets the message and null is returned.
      root = matchedNode;
      matchedNode.addFunctionalFeature(17, -1, "must1"
        ,-1, true);
      matchedNode.addFunctionalFeature(37, 211, "modal_aux" // modal_aux subsection
        ,-1, true);

      newRHSvars.removeAllElements();
      return root;
    }
    catch(Exception e){
      errorMsg = e.toString();
      return null;
    }
  }

  public boolean matchLHSPattern(DependencyNode node)
  {
    try {
      if(!matchLHS_X_0(node)) return false;

      return true;
    }
    catch(Exception e){
      errorMsg = e.toString();
      return false;
    }
  }

  public boolean isReapplicable()
  {
    return false;
  }

}
