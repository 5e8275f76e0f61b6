package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
/**
 * Rule that adds a passive auxiliary "BE2" to a passive verb "X"; the verb becomes a
 * past participle and the auxiliary takes over its form and tense.
 */

public class DSyntRule_aux_Pass extends DSyntRule {

	/** Class variables. */
	private DependencyNode verbNode;
    private int mood;
    private int tense;
	
	
// Constructor.

  public DSyntRule_aux_Pass()  {
    this(null, null, null);
  }
  
  public DSyntRule_aux_Pass(Environment env, Lexicon lex, LKBLabelMgr labelMgr)  {
    super(env, lex, labelMgr);

    reapplicable = false;
  }


  /**  
   * Get minimum number of daughters required on the node matched against the root 
   * of the lhs pattern before rule pattern matching is attempted. 
   *
   *@return minimum number of daughters required
   */ 
  public int getMinimumDaughters()  {
    return 0;
  }
 
  
  /**  
   * Test whether the rule is reapplicable. 
   *
   *@return true if reapplicable, false otherwise
   */ 
  public boolean isReapplicable()  {
    return false;
  }
  
  
  /** Test whether the preconditions for this rule are satisfied.
   *
   *@param pnode node to expand
   *@return true if preconditions satisfied, false otherwise
   */
  public boolean satisfyPreconditions(DependencyNode pnode) {
    mood = -1;
    tense = -1;
    if(pnode != null && pnode.getDaughterCount() >= 0 && satisfyLHSRootCategory(pnode))
        return true;
    else
      return false;
  }
  

  /** Test whether the pnode satisfies the root term for this rule's lhs template.
   *
   *@param pnode node to expand
   *@return returns true if pnode satisifes the precondition, false otherwise
   */
  public boolean satisfyLHSRootCategory(DependencyNode pnode) {
    boolean result = true;

    if(!pnode.hasFunctionalFeature(87, 413, -1, true))
      if(!pnode.hasFunctionalFeature(37, 226, -1, true))
        return false;
    return result;
  }
  
 
  /**  
   * Check if pnode matches lhs skeleton of this rule, 
   * identifier of pnode in lhs skeleton is "X". 
   *
   *@param pnode node to attempt to match
   *@return true if pnode matches lhs skeleton, false otherwise
   */
  public boolean matchLHSPattern(DependencyNode pnode)  {
    try {
      if(!matchLHS_X_0(pnode))
	      return false;
      if(mood == -1)
        return false;

      if(tense == -1)
         return false;

      return true;
    }
    catch(Exception ex)  {
      errorMsg = ex.toString();
    }
    return false;
  }
  
  
  /**  
   * Construct lhs skeleton of this rule, set node of lhs skeleton to "lhs_pattern". 
   *
   *@return true if lhs skeleton set, false otherwise
   */
  public boolean setLHSPattern() {
    try {
      DependencyNode r0 = null;
       
      //R0
      r0 = new DependencyNode(lkbLabelMgr, "X");
      r0.addFunctionalFeature(37, 226, "verb", -1, true);
      // form
      r0.addFunctionalFeature(57, -1, "?m", -1, true);
      r0.addFunctionalFeature(84, -1, "?t", -1, true);
      r0.addFunctionalFeature(88, 417, "pass", -1, true);

      lhs_pattern = r0;
      return true;
    }
    catch(Exception ex)  {
      lhs_pattern = null;
      return false;
    }
  }


  /**
   * Check if pnode matches requirements of lhs skeleton node with reference variable "X". 
   *
   *@param pnode node to attempt to match
   *@return true if pnode matches lhs skeleton node with given reference variable, false otherwise
   */
  public boolean matchLHS_X_0(DependencyNode pnode)  {
    try {
      verbNode = null;

      if(pnode == null)
        return false;

      // leaf node
      if(lexicon.getInstance("X") != null && !pnode.getLabel().equals("X"))  {
        return false;
      }

      //R0
      // cat verb
      if(!(pnode.hasFunctionalFeature(87, 413, -1, true) || pnode.hasFunctionalFeature(37, 226, -1, true) ))
        return false;

      // bind form variable
      Feature mood_feature = pnode.getFunctionalFeatureByName(57);
      if(mood_feature.getValueID() == -1)
        return false;
      if(mood != -1 && mood != mood_feature.getValueID())
          return false;
      mood = mood_feature.getValueID();
      Feature tense_feature = pnode.getFunctionalFeatureByName(84);
      if(tense_feature.getValueID() == -1)
           return false;
      if(tense !=-1 && tense != tense_feature.getValueID())
          return false;
      tense = tense_feature.getValueID();
      if(!pnode.hasFunctionalFeature(88, 417, "pass", -1, true))
	      return false;

      verbNode = pnode;
      return true;
    }
    catch(Exception ex)  {
      return false;
    }
  }

  /** Construct rhs skeleton for this rule.
   *
   *@return true if rhs skeleton set, false otherwise
   */
  public boolean setRHSPattern() {
    try  {
      DependencyNode be_node = null;
      DependencyNode r0 = null;

      //r0
      r0 = new DependencyNode(lkbLabelMgr, "X");
      r0.addFunctionalFeature(57, 304, "past-part", -1, true);

      r0.addFunctionalFeature(84, 406, "-", -1, true);

      r0.addFunctionalFeature(88, 419, "-", -1, true);

      be_node = new DependencyNode(lkbLabelMgr, "BE2");
      be_node.addFunctionalFeature(33, 183, "pass", -1, true);
      // form
      be_node.addFunctionalFeature(57, -1, "?m", -1, true);
      // tense
      be_node.addFunctionalFeature(84, -1, "?t", -1, true);
	 r0.addDependent("auxiliary", 15, be_node);

	    rhs_pattern = r0;
      return true;
    }
    catch(Exception ex)  {
      rhs_pattern = null;
      return false;
    }
  }
  
  /** Apply the rHS of this DSyntRule.
   *
   *@param pnode root node of the rhs
   *@return transformed tree if rhs applied successfully, null otherwise.
   */
  public DependencyNode applyRHSPattern(DependencyNode pnode) {
	  try {

      DependencyNode new_pnode = verbNode;
      DependencyNode be_node = new DependencyNode(lkbLabelMgr, "BE2");
	    // add feature info from rule
      verbNode.addFunctionalFeature(57, 304, "past-part", -1, true);
      verbNode.addFunctionalFeature(84, 406, "-", -1, true);
      verbNode.addFunctionalFeature(88, 419, "-", -1, true);
      be_node.addFunctionalFeature(33, 183, "pass", -1, true);
      // form taken over from the verb
      be_node.addFunctionalFeature(57, mood, -1, true);
      // tense taken over from the verb
      be_node.addFunctionalFeature(84, tense, -1, true);


    // add new nodes to pnode
	    verbNode.addDependent("auxiliary", 15, be_node);

      // add defaults to newly instantiated fs variables 
      lkbLabelMgr.addDefaults(lexicon, be_node, false);

      // remember any rhs vars added to pnodes
	    newRHSvars.removeAllElements();
	    newRHSvars.addElement(be_node);

      return new_pnode;
	  }
	  
	  catch(Exception ex) {
        errorMsg = ex.toString();
	    return null;
    }
  }

}
