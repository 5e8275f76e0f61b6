package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Rule that turns a modal_aux ATTR dependent "Y" of an indicative verb "X" into its
 * auxiliary; the verb becomes infinitive and the modal takes over its tense.
 */

public class DSyntRule_aux_ModalAux extends DSyntRule {

	/** Class variables. */
	private DependencyNode verbNode;
	private DependencyNode modalAuxNode;
    private int tense;
	
	
// Constructor.

  public DSyntRule_aux_ModalAux()  {
    this(null, null, null);
  }
  
  public DSyntRule_aux_ModalAux(Environment env, Lexicon lex, LKBLabelMgr labelMgr)  {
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
    return 1;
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
    tense = -1;
    if(pnode != null && pnode.getDaughterCount() >= 1 && satisfyLHSRootCategory(pnode))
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
    if(!pnode.hasFunctionalFeature(87, 413, -1, true) 
	       && !pnode.hasFunctionalFeature(37, 226, -1, true))
      return false;

    return true;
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
      if(!matchLHS_X_1(pnode))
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
      DependencyNode verb_node = null;
      DependencyNode modal_aux_node = null;
       
      //modal_aux_node
      modal_aux_node = new DependencyNode(lkbLabelMgr, "Y");
      modal_aux_node.addFunctionalFeature(37, 211, "modal_aux", -1, true);

      //verb_node
      verb_node = new DependencyNode(lkbLabelMgr, "X");
      verb_node.addFunctionalFeature(37, 226, "verb", -1, true);
      verb_node.addFunctionalFeature(57, 296, "ind", -1, true);

      // tense variable
      verb_node.addFunctionalFeature(84, -1, "?t", -1, true);

      //verb_node.ATTR
      verb_node.addDependent("ATTR", 6, modal_aux_node);

      lhs_pattern = verb_node;
      return true;
    }
    catch(Exception ex)  {
      lhs_pattern = null;
      return false;
    }
  }
  
  
  /**
   * Check if pnode matches requirements of lhs skeleton node with reference variable "Y". 
   *
   *@param pnode node to attempt to match
   *@return true if pnode matches lhs skeleton node with given reference variable, false otherwise
   */
  public boolean matchLHS_X_0(DependencyNode pnode)  {
    try {
      DependencyNode new_node = null;
      modalAuxNode = null;

      if(pnode == null)
        return false;

      // leaf node
      if(lexicon.getInstance("Y") != null && !pnode.getLabel().equals("Y"))  {
        return false;
      }

      //modal_aux_node
      // cat modal_aux
      if(!pnode.hasFunctionalFeature(37, 211, "modal_aux", -1, true))
        return false;
      new_node = pnode;

      modalAuxNode = new_node;
      return true;
    }
    catch(Exception ex)  {
	   return false;
    }
  }
  
 
  /**
   * Check if pnode matches requirements of lhs skeleton node with reference variable "X". 
   *
   *@param pnode node to attempt to match
   *@return true if pnode matches lhs skeleton node with given reference variable, false otherwise
   */
  public boolean matchLHS_X_1(DependencyNode pnode)  {
    try {
      Hashtable matched_nodes = new Hashtable();

      DependencyNode new_node = null;
      int index = 0;
      int length = 0;
      boolean success = false;
      Vector temp_list = null;
      verbNode = null;

      if(pnode == null)
        return false;

      if(pnode.getDaughterCount() < 1)
        return false;

      if(lexicon.getInstance("X") != null && !pnode.getLabel().equals("X"))  {
        return false;
      }

      //verb_node
      if(!( pnode.hasFunctionalFeature(87, 413, -1, true) || pnode.hasFunctionalFeature(37, 226, -1, true)) )
        return false;
      // form = ind
      if(!pnode.hasFunctionalFeature(57, 296, "ind", -1, true))
        return false;
      // bind tense variable
      Feature tense_feature = pnode.getFunctionalFeatureByName(84);
      if(tense_feature.getValueID() == -1)
           return false;
      if(tense !=-1 && tense != tense_feature.getValueID()) 
          return false;
      tense = tense_feature.getValueID();

      // look for a matching ATTR dependent
      matched_nodes.clear();
      temp_list = pnode.getDependents(6); // ATTR

      length = temp_list.size();

      index = 0;
      success = false;

      while(!success && index < length)  {

        new_node = (DependencyNode)(temp_list.elementAt(index++));

        if(!matched_nodes.containsKey(new_node)) {

          if(matchLHS_X_0(new_node))  {
        
            matched_nodes.put(new_node, new_node);
            success = true;
          }
        }
      }

      matched_nodes.clear();

      if(!success)  {
        return false;
      }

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
      DependencyNode modal_aux_node = null;
      DependencyNode be_node = null;

      //modal_aux_node
      modal_aux_node = new DependencyNode(lkbLabelMgr, "Y");
      modal_aux_node.addFunctionalFeature(33, 182, "modal", -1, true);

      // form
      modal_aux_node.addFunctionalFeature(57, 296, "ind", -1, true);

      // tense
      modal_aux_node.addFunctionalFeature(84, -1, "?t", -1, true);

      //verb_node
      be_node = new DependencyNode(lkbLabelMgr, "X");
      be_node.addFunctionalFeature(57, 300, "inf", -1, true);

		  be_node.addFunctionalFeature(84, 406, "-", -1, true);

      be_node.addDependent("auxiliary", 15, modal_aux_node);

	    rhs_pattern = be_node;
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
    DependencyNode new_pnode = verbNode;
  	 
	  try {
	    // add feature info from rule
      modalAuxNode.addFunctionalFeature(33, 182, "modal", -1, true);
      // form
      modalAuxNode.addFunctionalFeature(57, 296, "ind", -1, true);
      // tense taken over from the verb
      modalAuxNode.addFunctionalFeature(84, tense, -1, true);
      verbNode.addFunctionalFeature(57, 300, "inf", -1, true);
      verbNode.addFunctionalFeature(84, 406, "-", -1, true);

      // reattach the modal as auxiliary
      verbNode.removeDependent(modalAuxNode);
      verbNode.addDependent("auxiliary", 15, modalAuxNode);

	    newRHSvars.removeAllElements();
      return new_pnode;
	  }
	  
	  catch(Exception ex) {
        errorMsg = ex.toString();
	    return null;
    }
  }

}
