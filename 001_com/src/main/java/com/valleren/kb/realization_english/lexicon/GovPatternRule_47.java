/*
 * Rewrites one $X node in place. When the node carries feature 17 with "last" and one of two
 * category features, it gains feature 17 "last2". matchLHSPattern delegates to matchLHS_X_0, which
 * stores the node in matched. applyRHSPattern then edits that stored node, so a successful match
 * must come before each apply on the same instance. The pattern trees built by setLHSPattern and
 * setRHSPattern are not read by the matching or applying code here.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class GovPatternRule_47 extends GovPatternRule {

  /**
   * Set only by a successful matchLHS_X_0, and null after any failed attempt.
   */
  private DependencyNode matched;

  public boolean matchLHS_X_0(DependencyNode parent) {
    try {
      // Cleared first so that a failed attempt never leaves an earlier node for applyRHSPattern to
      // edit.
      matched = null;

      if (parent == null) return false;
      // The label is required only when the lexicon has an instance of "$X". Otherwise any label
      // passes and only the features decide.
      if (lexicon.getInstance("$X") != null) {
        if (!parent.getLabel().equals("$X")) return false;
      }
      // $X[.last ]
      if (!parent.hasFunctionalFeature(17, -1,
                                       "last", -1, true)) return false;

      // Either alternative is enough. satisfyLHSRootCategory uses the same disjunction.
      if (!((parent.hasFunctionalFeature(28, 158, -1, true)
            ) ||
            (parent.hasFunctionalFeature(37, 197, -1, true))))  return false;

      matched = parent;
      return true;
    } catch(Exception e) {
      // Any exception, such as one from a null label, counts as no match.
      return false;
    }
  }

  public boolean satisfyLHSRootCategory(DependencyNode dnode){
     
    if (
    !(dnode.hasFunctionalFeature(28, 158, -1, true)
     ) &&
    !(dnode.hasFunctionalFeature(37, 197, -1, true))
     
    ) {
      return false;
    }
    return true;
  }

  public GovPatternRule_47(Environment env, Lexicon lexicon, LKBLabelMgr lkbmgr) 
  {
    super(env, lexicon, lkbmgr);
    reapplicable= false;
  }

  public GovPatternRule_47() 
  {
    this(null, null, null);
  }

  public int getMinimumDaughters() {
    return 0;
  }

  // $X[.last[adjective]]
  public boolean setLHSPattern() {
    try {
       DependencyNode dep0;
      dep0 = new DependencyNode(lkbLabelMgr, "$X");
      dep0.addFunctionalFeature(17, -1,
                                "last" , -1, true);
      
      dep0.addFunctionalFeature(37 , 197,
                                "adjective" , -1, true);
      lhs_pattern = dep0;
      return true;
    }catch(Exception e) {
      lhs_pattern = null;
      return false;
    }
  }

  /**
   * Accepts any non-null node whose root category qualifies. Zero daughters are allowed, in line
   * with getMinimumDaughters.
   */
  public boolean satisfyPreconditions(DependencyNode dnode) {
    if (dnode!=null && dnode.getDaughterCount()>=0 &&
        satisfyLHSRootCategory(dnode)
        ) 
        return true;
    return false;
  }

  // $X.last2
  public boolean setRHSPattern() {
    try{
      DependencyNode dep0;
      dep0 = new DependencyNode(lkbLabelMgr, "$X");
      dep0.addFunctionalFeature(17, -1,
                                "last2" , -1, true);

      rhs_pattern = dep0;
      return true;
    }catch(Exception e) {
      rhs_pattern = null;
      return false;
    }
  }

  /**
   * The argument is not read. The node comes from matched, gains "last2" and is returned as the
   * root. No node is created, so newRHSvars is emptied.
   */
  public DependencyNode applyRHSPattern( DependencyNode dnode){

    try{
      
      DependencyNode newRoot = matched;
      matched.addFunctionalFeature(17, -1,
                                   "last2" , -1, true);
      newRHSvars.removeAllElements();

      return newRoot;
    }catch(Exception ee){
      // Without a prior successful match, matched is null and the NullPointerException ends up
      // here.
      errorMsg = ee.toString();
      return null;
    }
  }

  // $X[.last ]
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
