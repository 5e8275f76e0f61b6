package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

// define the rule itself

 public class DSyntRule__SERVE1 extends DSyntRule { 
  /**
   * Holds the node from the last successful match. applyRHSPattern edits this node, so a match
   * must run first.
   */
  private DependencyNode l; 

  public boolean matchLHS_X_0(DependencyNode dep_node) { 
	  
    try { 
      // Cleared first so that a failed or throwing match leaves no earlier node behind.
      l = null; 

      if ( dep_node==null ) 
        return false; 

      // The label must be "W" only when the lexicon has an instance named "W". Otherwise any label
      // passes.
      if ( lexicon.getInstance("W")!=null && !dep_node.getLabel().equals("W") )
        return false;

      if ( !dep_node.hasFunctionalFeature(17,-1,"serve",-1,true) )
        return false;

      // Either feature is enough. setLHSPattern records only the 37/226 alternative.
      if (!dep_node.hasFunctionalFeature(87,413,-1,true) && !dep_node.hasFunctionalFeature(37,226,-1,true))
        return false;

      l=dep_node;
      return true; 

    } catch (Exception e) {} 

    return false; 

  } 

  /**
   * Checks whether the given daughter candidate satisfies the LHS root node category
   *@param     d daughter candidate
   *@return    true if the conditions are satisfied, false otherwise.
   */
  public boolean satisfyLHSRootCategory(DependencyNode d) {
    // Same either-or test as matchLHS_X_0, but the lexeme is not checked.
    if ( !(d.hasFunctionalFeature(87,413,-1,true)) &&
       !(d.hasFunctionalFeature(37,226,-1,true)) ) return false;
    return true;
  }

  public DSyntRule__SERVE1(Environment _environment, Lexicon _lexicon, LKBLabelMgr _lkbLabelMgr) { 
    super(_environment, _lexicon, _lkbLabelMgr); 
    reapplicable = false;
  } 

  public DSyntRule__SERVE1() { 
    // With a null lexicon, the lookup in matchLHS_X_0 throws and is caught, so every match fails.
    this(null, null, null); 
  } 
  /**
   * Returns the minimum number of daughters to be present for the rule application
   *@return    minimumDaughters
   */
  public int getMinimumDaughters() {
    // Daughters are never examined, so a leaf node can match.
    return 0;
  }

  public boolean setLHSPattern() { 

    try { 
      DependencyNode x_0 =new DependencyNode(lkbLabelMgr, "W"); 
        x_0.addFunctionalFeature(17, -1, "serve", -1, true);
   x_0.addFunctionalFeature(37, 226, "verb", -1, true);
   lhs_pattern = x_0; 

      return true; 
    } 
    catch (Exception e) { 
      lhs_pattern = null; 
      return false; 
    } 

  } 

  /**
   * Checks whether the given root candidate satisfies the conditions for the LHS
   *@param     root node candidate for the root node of the LHS pattern
   *@return    true if the conditions are satisfied, false otherwise.
   */
  public boolean satisfyPreconditions(DependencyNode root) {

    if (root!=null && root.getDaughterCount()>= 0 && satisfyLHSRootCategory(root)) return true;
    else return false;

  }


  public boolean isReapplicable() { return false;}

  public boolean setRHSPattern() { 

    try { 
      DependencyNode x_0 =new DependencyNode(lkbLabelMgr, "W"); 
     x_0.addFunctionalFeature(17, -1, "SERVE1", -1, true);

      rhs_pattern = x_0; 

      return true; 
    } 
    catch (Exception e) { 
      rhs_pattern = null; 
      return false; 
    } 

  } 

  public DependencyNode applyRHSPattern(DependencyNode root) { 

    try { 
      // The matched node is changed in place. If no match set l, the exception is caught, errorMsg
      // is set and null is returned.
      DependencyNode x_0 = l;
       x_0.addFunctionalFeature(17, -1, "SERVE1", -1, true);

      // The result is the matched node itself, so no new RHS variables are kept.
      newRHSvars.removeAllElements(); 

      return x_0; 
    } 
    catch (Exception e) { 
      errorMsg = e.toString(); 
      return null; 
    } 

  } 

  public boolean matchLHSPattern(DependencyNode root) { 

    try { 
      if ( !matchLHS_X_0(root) ) 
        return false; 
      return true; 

    } catch (Exception e) { 
      errorMsg = e.toString(); 
      return false; 
    } 

  } 

}
