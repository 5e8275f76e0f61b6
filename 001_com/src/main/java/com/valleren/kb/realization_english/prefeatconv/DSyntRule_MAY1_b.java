/*
 * Marks a W node as the modal auxiliary may1 when its feature 17 is may or may1 and it is not a
 * common or proper noun. matchLHSPattern runs matchLHS_X_0, which stores the accepted node in
 * matchedNode. applyRHSPattern then adds may1 and modal_aux to that same node, so it must follow a
 * successful match. The rule is never reapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_MAY1_b extends com.valleren.real.DSyntRule {

  /**
   * Node accepted by the last matchLHS_X_0 call, and null after any failed match, which is why
   * applyRHSPattern depends on call order.
   */
  private DependencyNode matchedNode;

  public boolean matchLHS_X_0(DependencyNode node)
  {
    try {

      // just to be sure...
      boolean not_may1;
      // Cleared first so a failed match never leaves a node from an earlier call for
      // applyRHSPattern to edit.
      matchedNode = null;

      if(node == null) return false;

      // The label check applies only when the lexicon knows an instance named W; otherwise any
      // label passes.
      if((lexicon.getInstance("W") != null) && (!node.getLabel().equals("W"))) return false;

      not_may1 = !(node.hasFunctionalFeature(17
        ,-1, "may", -1, true)
        || node.hasFunctionalFeature(17
        ,-1, "may1", -1, true)
        );

      if(not_may1) return false;

      boolean is_noun;
      // reject common and proper nouns
      is_noun = ((node.hasFunctionalFeature(37, 203, "common_noun", -1, true)) || 
        (node.hasFunctionalFeature(37, 221, "proper_noun", -1, true)));
      // A node with either noun category is rejected, for example may marked proper_noun under
      // 221; such nodes are the ones DSyntRule_MAY2 accepts.
      if(is_noun) return false;

      this.matchedNode = node;
      return true;
    }
    catch(Exception e){
      return false;
    }
  }

  /* 
   * rejects a root that carries both noun categories 203 and 221 under feature 37
   */
  public boolean satisfyLHSRootCategory(DependencyNode node)
  {
    // Returns false only when both 203 and 221 are present. A root with just one of them passes
    // here and is rejected later by matchLHS_X_0.
    return (! ((node.hasFunctionalFeature(37, 203, -1, true)) 
        && (node.hasFunctionalFeature(37, 221, -1, true))) 
        );
  }

  public DSyntRule_MAY1_b(Environment theEnvironment, Lexicon theLexicon, LKBLabelMgr theLKBLabelMgr)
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
      lhs_pattern.addFunctionalFeature(17, -1, "{may%may1}", -1, true);
      lhs_pattern.addFunctionalFeature(37, -1, "{common_noun%proper_noun}", -1, false);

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

  public DSyntRule_MAY1_b() 
  {
    this(null, null, null);
  }

  public boolean setRHSPattern()
  {
    try {
      DependencyNode rhs_pattern = new DependencyNode(lkbLabelMgr,"W");
      rhs_pattern.addFunctionalFeature(17, -1, "may1", -1, true);
      rhs_pattern.addFunctionalFeature(37, 211, "modal_aux" // modal_aux subsection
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
      // The incoming root is ignored, and the result is the node stored by the preceding match,
      // edited in place. With no prior match, matchedNode is null, the call throws, errorMsg is
      // set and null is returned.
      root = matchedNode;
      matchedNode.addFunctionalFeature(17, -1, "may1"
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
