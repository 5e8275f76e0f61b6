/*
 * Tags a node that carries the lexeme feature both and the quantifier category 37/222 by adding
 * the feature 17/BOTH1 to that same node. matchLHSPattern hands the test to matchLHS_X_0, which
 * stores the matched node in l. applyRHSPattern then edits and returns that stored node, so a
 * successful match must come first. setLHSPattern and setRHSPattern only build pattern nodes that
 * describe the rule, and the rule is marked as not reapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/*

Rule: BOTH1

	#0 if ((<W|instance>) 
	#     [&feature*:<17,-1,both>]
	#     (@label:<37,222,quantifier>)
	#0 ) ->
	#   (<W|instance> [&feature*:<17,-1,BOTH1>])

 */



public class DSyntRule__BOTH1 extends DSyntRule {
  /**
   * Holds the node from the last successful match for applyRHSPattern to edit, and is null after a
   * failed one.
   */
  private DependencyNode l; 

public boolean matchLHS_X_0(DependencyNode _lhs_root) {
    try {
      // Reset first, so a failed or thrown match never leaves an earlier node here for
      // applyRHSPattern.
      l=null;
      if (_lhs_root==null) return false;
      // The label has to be W only when the lexicon has an instance named W; otherwise any label
      // passes.
      if (lexicon.getInstance("W")!=null) {
        if (!_lhs_root.getLabel().equals("W")) return false; // Checking for proper lexical label or spellword
      }

      if (!_lhs_root.hasFunctionalFeature(17, -1, "both", -1, true))
        return false; // Checking for lexeme both

      if (!_lhs_root.hasFunctionalFeature(37, 222, "quantifier", -1, true))
        return false; // Checking for category quantifier

      l=_lhs_root;
      return true;
    } catch (Exception re) {
      return false;
    }
  }

 /**
  * A looser test used by satisfyPreconditions. It checks only the category feature 37/222, without
  * its value string, and ignores the both feature.
  */
 public boolean satisfyLHSRootCategory(DependencyNode _lhs_root) {
  if (!_lhs_root.hasFunctionalFeature(37, 222, -1, true))
  return false;
   return true;
}

  public DSyntRule__BOTH1(Environment env,Lexicon lex,LKBLabelMgr lkb) {
    super(env,lex,lkb);
    reapplicable = false;
   }
 
  /**
   * Zero because the rule looks only at the root node's own features and never at its daughters.
   */
  public int getMinimumDaughters() {
      return 0;
  }


  public boolean setLHSPattern() {
    /**
     *  Set the left hand side pattern for this rule
     */
    try {
      DependencyNode _lhs_root = new DependencyNode(lkbLabelMgr,"W");
      // Attach features of mother
    _lhs_root.addFunctionalFeature(17,-1,"both",-1,true);
    _lhs_root.addFunctionalFeature(37,222,"quantifier",-1,true);

      lhs_pattern = _lhs_root;
      return true;
    }
    catch (Exception re) {
      lhs_pattern = null;
      return false;
    }
  }

  public boolean satisfyPreconditions(DependencyNode _lhs_root) {
    if (_lhs_root == null || _lhs_root.getDaughterCount() < 0  || !satisfyLHSRootCategory(_lhs_root) )
        return false;
    else
        return true;
  }

  public DSyntRule__BOTH1() {
    this(null,null,null);
  }

  public boolean setRHSPattern()  {
    try {
      DependencyNode _rhs_root= new DependencyNode(lkbLabelMgr,"W");
    _rhs_root.addFunctionalFeature(17,-1,"BOTH1",-1,true);

      rhs_pattern=_rhs_root;
      return true;
    } catch (Exception e) {
      rhs_pattern = null;
      return false;
    }
  }
 public DependencyNode applyRHSPattern(DependencyNode lhs_pat_match) {
	    try {
      // Edits the node kept in l, not lhs_pat_match. For example, a W node with both and 37/222
      // quantifier comes back as the same node, now also carrying 17/BOTH1. With no prior match, l
      // is null, the exception is caught, errorMsg is set and null is returned.
      DependencyNode root_rhs=l;
    l.addFunctionalFeature(17,-1,"BOTH1",-1,true);


      newRHSvars.removeAllElements();
      return root_rhs;
    } catch (Exception e) {
      errorMsg= e.toString();
      return null;
    }
  }
  public boolean matchLHSPattern(DependencyNode lhs_head) {
    try {
      if (!matchLHS_X_0(lhs_head)) {
        return false;
      }
    
    return true;
    } catch (Exception e) {
      errorMsg = e.toString();
      return false;
    }
  }

  public boolean isReapplicable() {
    return false;
  }



}
