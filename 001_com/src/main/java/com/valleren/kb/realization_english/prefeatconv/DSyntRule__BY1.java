/*
 * Tags a node carrying by whose category is either preposition 37/219 or nil 37/232. The rule adds
 * 17/BY1 and the preposition category 37/219 to that node. matchLHS_X_0 tests the alternatives and
 * stores the node in l, and applyRHSPattern edits and returns that stored node. A successful
 * matchLHSPattern must therefore come first. satisfyPreconditions checks the same two categories
 * without the by check.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/*

Rule: BY1

	#0 if ((<W|instance>) 
	#     [&feature*:<17,-1,by>]
	#     (@label:<37,{preposition%nil},?>)
	#0 ) ->
	#   (<W|instance> [&feature*:<17,-1,BY1>] (@label:<37,219,preposition>))

 */



public class DSyntRule__BY1 extends DSyntRule {
  private DependencyNode l; 

public boolean matchLHS_X_0(DependencyNode _lhs_root) {
    try {
      // Cleared first, so a failed match leaves l null rather than holding an earlier node.
      l=null;
      if (_lhs_root==null) return false;
      // The W label is required only when the lexicon has an instance W.
      if (lexicon.getInstance("W")!=null) {
        if (!_lhs_root.getLabel().equals("W")) return false; // Checking for proper lexical label or spellword
      }

      if (!_lhs_root.hasFunctionalFeature(17, -1, "by", -1, true))
        return false; // Checking for lexeme by

      // Either category is accepted; a nil node matches just as a preposition node does.
      if (!_lhs_root.hasFunctionalFeature(37, 219, "preposition", -1, true) && !_lhs_root.hasFunctionalFeature(37, 232, "nil", -1, true))
        return false; // Checking for category preposition OR category nil

      l=_lhs_root;
      return true;
    } catch (Exception re) {
      return false;
    }
  }

 public boolean satisfyLHSRootCategory(DependencyNode _lhs_root) {
  if (!_lhs_root.hasFunctionalFeature(37, 219, -1, true) && !_lhs_root.hasFunctionalFeature(37, 232, -1, true))
  return false;
   return true;
}

  public DSyntRule__BY1(Environment env,Lexicon lex,LKBLabelMgr lkb) {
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
    _lhs_root.addFunctionalFeature(17,-1,"by",-1,true);
    // The pattern stores the two alternatives as a single value string with id -1. Matching does
    // not read that value: matchLHS_X_0 tests 219 and 232 separately.
    _lhs_root.addFunctionalFeature(37,-1,"{preposition%nil}",-1,true);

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

  public DSyntRule__BY1() {
    this(null,null,null);
  }

  public boolean setRHSPattern()  {
    try {
      DependencyNode _rhs_root= new DependencyNode(lkbLabelMgr,"W");
    _rhs_root.addFunctionalFeature(17,-1,"BY1",-1,true);
    _rhs_root.addFunctionalFeature(37,219,"preposition",-1,true);
      rhs_pattern=_rhs_root;
      return true;
    } catch (Exception e) {
      rhs_pattern = null;
      return false;
    }
  }
 public DependencyNode applyRHSPattern(DependencyNode lhs_pat_match) {
	    try {
      // Edits l, not the argument. A node with by and nil 37/232 comes back with 17/BY1 and 37/219
      // preposition added, and this code removes nothing from it. With no prior match, l is null
      // and the caught exception returns null with errorMsg set.
      DependencyNode root_rhs=l;
    l.addFunctionalFeature(17,-1,"BY1",-1,true);
    l.addFunctionalFeature(37,219,"preposition",-1,true);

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
