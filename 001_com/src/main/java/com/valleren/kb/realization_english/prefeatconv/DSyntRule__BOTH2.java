/*
 * Adds the feature 17/BOTH2 to a node that carries both and has either the feature 72/353 or the
 * pronoun category 37/220. matchLHS_X_0 runs the test and keeps the node in l. applyRHSPattern
 * edits and returns that kept node, so matchLHSPattern must succeed before it is called.
 * satisfyPreconditions uses the same either-or test but skips the check for both.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/*

Rule: BOTH2

	#0 if ((<W|instance>) 
	#     [&feature*:<17,-1,both>]
	#     (@label:<72,353>) OR (@label:<37,220,pronoun>) 
	#0 ) ->
	#   (<W|instance> [&feature*:<17,-1,BOTH2>])

 */



public class DSyntRule__BOTH2 extends DSyntRule {
  private DependencyNode l; 

public boolean matchLHS_X_0(DependencyNode _lhs_root) {
    try {
      // Cleared first, so a failed or thrown match leaves l null instead of pointing at a node
      // from an earlier match.
      l=null;
      if (_lhs_root==null) return false;
      // The W label is required only when the lexicon has an instance W.
      if (lexicon.getInstance("W")!=null) {
        if (!_lhs_root.getLabel().equals("W")) return false; // Checking for proper lexical label or spellword
      }

      if (!_lhs_root.hasFunctionalFeature(17, -1, "both", -1, true))
        return false; // Checking for lexeme both

      // Either alternative is enough: a node with 72/353 and no pronoun category still matches,
      // and so does the reverse.
      if (!_lhs_root.hasFunctionalFeature(72, 353, -1, true) && !_lhs_root.hasFunctionalFeature(37, 220, -1, true))
        return false; // Checking for feature 72/353 OR category pronoun

      l=_lhs_root;
      return true;
    } catch (Exception re) {
      return false;
    }
  }

 public boolean satisfyLHSRootCategory(DependencyNode _lhs_root) {
  if (!_lhs_root.hasFunctionalFeature(72, 353, -1, true) && !_lhs_root.hasFunctionalFeature(37, 220, -1, true))
  return false;
   return true;
}

  public DSyntRule__BOTH2(Environment env,Lexicon lex,LKBLabelMgr lkb) {
    super(env,lex,lkb);
    reapplicable = false;
   }
 
  public int getMinimumDaughters() {
      return 0;
  }


  /**
   * The pattern built here carries only the pronoun alternative, 37/220; the 72/353 alternative is
   * tested only in the match code.
   */
  public boolean setLHSPattern() {
    /**
     *  Set the left hand side pattern for this rule
     */
    try {
      DependencyNode _lhs_root = new DependencyNode(lkbLabelMgr,"W");
      // Attach features of mother
    _lhs_root.addFunctionalFeature(17,-1,"both",-1,true);
    _lhs_root.addFunctionalFeature(37,220,"pronoun",-1,true);

      lhs_pattern = _lhs_root;
      return true;
    }
    catch (Exception re) {
      lhs_pattern = null;
      return false;
    }
  }

  public boolean satisfyPreconditions(DependencyNode _lhs_root) {
    // The null test comes first so that satisfyLHSRootCategory is never handed a null node.
    if (_lhs_root == null || _lhs_root.getDaughterCount() < 0  || !satisfyLHSRootCategory(_lhs_root) )
        return false;
    else
        return true;
  }

  public DSyntRule__BOTH2() {
    this(null,null,null);
  }

  public boolean setRHSPattern()  {
    try {
      DependencyNode _rhs_root= new DependencyNode(lkbLabelMgr,"W");
    _rhs_root.addFunctionalFeature(17,-1,"BOTH2",-1,true);

      rhs_pattern=_rhs_root;
      return true;
    } catch (Exception e) {
      rhs_pattern = null;
      return false;
    }
  }
 public DependencyNode applyRHSPattern(DependencyNode lhs_pat_match) {
	    try {
      // Edits the node in l rather than the argument, so the result is the matched input itself
      // with 17/BOTH2 added. If no match came before, l is null and the caught exception returns
      // null with errorMsg set.
      DependencyNode root_rhs=l;
    l.addFunctionalFeature(17,-1,"BOTH2",-1,true);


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
