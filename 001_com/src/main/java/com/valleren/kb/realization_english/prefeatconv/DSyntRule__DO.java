/*
 * Takes a node carrying do with the nil category 37/232 and adds both the feature 17/DO1 and the
 * verb category 37/226 to it. matchLHS_X_0 runs the test and stores the node in l. applyRHSPattern
 * adds both features to that stored node and returns it, so it depends on a successful
 * matchLHSPattern immediately before. satisfyPreconditions checks only the nil category.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/*

Rule: DO

	#0 if ((<W|instance>) 
	#     [&feature*:<17,-1,do>]
	#     (@label:<37,232,nil>)
	#0 ) ->
	#   (<W|instance> [&feature*:<17,-1,DO1>] (@label:<37,226,verb>))

 */



public class DSyntRule__DO extends DSyntRule {
  private DependencyNode l; 

public boolean matchLHS_X_0(DependencyNode _lhs_root) {
    try {
      // Cleared first, so a failed match leaves l null instead of pointing at a node from an
      // earlier match.
      l=null;
      if (_lhs_root==null) return false;
      // The W label is required only when the lexicon has an instance W.
      if (lexicon.getInstance("W")!=null) {
        if (!_lhs_root.getLabel().equals("W")) return false; // Checking for proper lexical label or spellword
      }

      if (!_lhs_root.hasFunctionalFeature(17, -1, "do", -1, true))
        return false; // Checking for lexeme do

      if (!_lhs_root.hasFunctionalFeature(37, 232, "nil", -1, true))
        return false; // Checking for category nil

      l=_lhs_root;
      return true;
    } catch (Exception re) {
      return false;
    }
  }

 /**
  * A looser test: it checks the category 37/232 without its value string and ignores do.
  */
 public boolean satisfyLHSRootCategory(DependencyNode _lhs_root) {
  if (!_lhs_root.hasFunctionalFeature(37, 232, -1, true))
  return false;
   return true;
}

  public DSyntRule__DO(Environment env,Lexicon lex,LKBLabelMgr lkb) {
    super(env,lex,lkb);
    reapplicable = false;
   }
 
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
    _lhs_root.addFunctionalFeature(17,-1,"do",-1,true);
    _lhs_root.addFunctionalFeature(37,232,"nil",-1,true);

      lhs_pattern = _lhs_root;
      return true;
    }
    catch (Exception re) {
      lhs_pattern = null;
      return false;
    }
  }

  public boolean satisfyPreconditions(DependencyNode _lhs_root) {
    // Testing for null first keeps satisfyLHSRootCategory from being handed a null node.
    if (_lhs_root == null || _lhs_root.getDaughterCount() < 0  || !satisfyLHSRootCategory(_lhs_root) )
        return false;
    else
        return true;
  }

  public DSyntRule__DO() {
    this(null,null,null);
  }

  public boolean setRHSPattern()  {
    try {
      DependencyNode _rhs_root= new DependencyNode(lkbLabelMgr,"W");
    _rhs_root.addFunctionalFeature(17,-1,"DO1",-1,true);
    _rhs_root.addFunctionalFeature(37,226,"verb",-1,true);
      rhs_pattern=_rhs_root;
      return true;
    } catch (Exception e) {
      rhs_pattern = null;
      return false;
    }
  }
 public DependencyNode applyRHSPattern(DependencyNode lhs_pat_match) {
	    try {
      // Edits l, not the argument. A node with do and 37/232 nil comes back with 17/DO1 and 37/226
      // verb added, and this code removes nothing. Without a prior match, l is null and the caught
      // exception yields null with errorMsg set.
      DependencyNode root_rhs=l;
    l.addFunctionalFeature(17,-1,"DO1",-1,true);
    l.addFunctionalFeature(37,226,"verb",-1,true);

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
