/*
 * Marks a W node as the noun may2, adding may2 and common_noun to it, when its feature 17 is may,
 * may1 or may2 and its feature 37 is common_noun or proper_noun. matchLHSPattern runs
 * matchLHS_X_0, which keeps the accepted node in matchedNode. applyRHSPattern edits that node in
 * place, so it must follow a successful match. The rule is never reapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_MAY2 extends com.valleren.real.DSyntRule {

  private DependencyNode matchedNode;

  public boolean matchLHS_X_0(DependencyNode node)
  {
    try {

      // just to be sure...
      boolean not_may2;
      // Reset before any check so a failed match leaves no earlier node behind for
      // applyRHSPattern.
      matchedNode = null;

      if(node == null) return false;

      if((lexicon.getInstance("W") != null) && (!node.getLabel().equals("W"))) return false;

      not_may2 = !(node.hasFunctionalFeature(17
        ,-1, "may", -1, true)
        || node.hasFunctionalFeature(17
        ,-1, "may1", -1, true)
        || node.hasFunctionalFeature(17
        ,-1, "may2", -1, true)
        );

      if(not_may2) return false;

      boolean not_noun;
      // reject anything that is neither a common nor a proper noun
      not_noun = !((node.hasFunctionalFeature(37, 203, "common_noun", -1, true)) || 
        (node.hasFunctionalFeature(37, 221, "proper_noun", -1, true)));
      // This is the opposite of DSyntRule_MAY1_b: only nouns pass, for example may tagged
      // common_noun under 203 or proper_noun under 221.
      if(not_noun) return false;

      this.matchedNode = node;
      return true;
    }
    catch(Exception e){
      return false;
    }
  }

  /* 
   * the root must carry noun category 203 or 221 under feature 37
   */
  public boolean satisfyLHSRootCategory(DependencyNode node)
  {
    // Accepts a root with either category. It does not look at the category value names, which
    // matchLHS_X_0 does check.
    return ((node.hasFunctionalFeature(37, 203, -1, true)) 
        || (node.hasFunctionalFeature(37, 221, -1, true)) 
        );
  }

  public DSyntRule_MAY2(Environment theEnvironment, Lexicon theLexicon, LKBLabelMgr theLKBLabelMgr)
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
      lhs_pattern.addFunctionalFeature(17, -1, "{may%may1%may2}", -1, true);
      lhs_pattern.addFunctionalFeature(37, -1, "{common_noun%proper_noun}", -1, true);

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

  public DSyntRule_MAY2() 
  {
    this(null, null, null);
  }

  public boolean setRHSPattern()
  {
    try {
      DependencyNode rhs_pattern = new DependencyNode(lkbLabelMgr,"W");
      // A proper_noun match is also described here with common_noun under 203, the same features
      // applyRHSPattern adds.
      rhs_pattern.addFunctionalFeature(17, -1, "may2", -1, true);
      rhs_pattern.addFunctionalFeature(37, 203, "common_noun"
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
      // The root argument is replaced by matchedNode. With no prior match that node is null, so
      // the call throws, errorMsg records it and null is returned.
      root = matchedNode;
      matchedNode.addFunctionalFeature(17, -1, "may2"
       ,-1, true);
      matchedNode.addFunctionalFeature(37, 203, "common_noun"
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
