package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/** 
 * rule defined as:<br> 
 * BEGIN<br>
 * "X":X0 does have the Feature: ?m and X0 does have the
 * functionality "common_noun" and X0 does have the Feature: ?r and
 * X0 dominates the node with label "Y" (association "ATTR") and "Y" 
 * does have the functionality "verb" and "Y" does have the functionality "there" and
 * "Y" does not have the Feature "I" and
 * "Y" does not have the functionality "{imp%inf%inf-to%pres-part%past-part}"<br>
 * THEN "Y" receives a new daughter node (association I) with label "Z". 
 * "Z" has the Feature: ?m and "Z" has the functionality "common_noun" and 
 * "Z" has the Feature: ?r 
 * END<br>
 */
public class DSyntRule_N_ref_ATTR_V_no_pred extends DSyntRule {

private DependencyNode xNode;
private DependencyNode yNode;
private String mValue;
private String rValue;

/**
 * The default constructor. Usually, objects of this class will
 * be instantiated directly in the "applyRules()"-methods for 
 * RulePackages. Generally you will not have to call this 
 * constructor directly.
*/
public DSyntRule_N_ref_ATTR_V_no_pred(){
	this(null, null, null);
}

/**
 * The more expensive constructor. Usually, objects of this class will
 * be instantiated directly in the "applyRules()"-methods for 
 * RulePackages.
 * @param env Environment for this rule
 * @param lex Lexicon for this rule
 * @param lblMgr LKBLabelMgr for this rule
 */
public DSyntRule_N_ref_ATTR_V_no_pred(Environment env, Lexicon lex, LKBLabelMgr lblMgr){
	super(env, lex, lblMgr);
	this.reapplicable = false;
}

/**
 * Builds the left-hand pattern. On any exception lhs_pattern is left null and false is returned.
 */
public boolean setLHSPattern(){
  try{
    DependencyNode tempY = new DependencyNode(lkbLabelMgr, "Y");
	// A trailing false marks a condition the node must not meet, as in the "does not have" parts
	// of the class description.
	tempY.addFunctionalFeature(18, -1 , "I", -1, false);
	tempY.addFunctionalFeature(37, 226 , "verb", -1, true);
	tempY.addFunctionalFeature(42, 246 , "there", -1, true);
	tempY.addFunctionalFeature(57, -1 , "{imp%inf%inf-to%pres-part%past-part}", -1, false);
	
    DependencyNode tempX = new DependencyNode(lkbLabelMgr, "X");
	tempX.addFunctionalFeature(17, -1, "?m", -1, true);
	tempX.addFunctionalFeature(37, 203, "common_noun", -1, true);
	tempX.addFunctionalFeature(76, -1, "?r", -1, true);
	tempX.addDependent("ATTR", 6, tempY);
    lhs_pattern = tempX;
	return true;
  }
  catch(Exception excep){
	lhs_pattern = null;
	return false;
  }
}

public boolean setRHSPattern(){
  try{
    DependencyNode tempY = new DependencyNode(lkbLabelMgr, "Y");
    DependencyNode tempZ = new DependencyNode(lkbLabelMgr, "Z");
	tempZ.addFunctionalFeature(17, -1, "?m", -1, true);
	tempZ.addFunctionalFeature(37, 203, "common_noun", -1, true);
	tempZ.addFunctionalFeature(76, -1, "?r", -1, true);
	tempY.addDependent("I", 0, tempZ);
    DependencyNode tempX = new DependencyNode(lkbLabelMgr, "X");
	tempX.addDependent("ATTR", 6, tempY);
	rhs_pattern = tempX;
	return true;
  }
  catch(Exception excep){
	rhs_pattern = null;
	return false;
  }
}

/** returns false always since this rule is not reapplicable.*/
public boolean isReapplicable(){
	return false;
}

/**
 * Y must be a dependent of X, so a root with no daughters can never match.
 */
public int getMinimumDaughters(){
	return 1;
}

public boolean satisfyLHSRootCategory(DependencyNode suspRoot){
	if(!suspRoot.hasFunctionalFeature(37, 203, -1, true))
		return false;
	return true;
}

public boolean satisfyPreconditions(DependencyNode suspRoot){

	// Clears the bindings left by the previous candidate. matchLHS_X_1 rejects any node whose m or
	// r differs from an already bound value, so this must run before every match.
	mValue = null; rValue = null;
	//the node entered must have at least one daughter:
	if(suspRoot == null || suspRoot.getDaughterCount() < 1 || !satisfyLHSRootCategory(suspRoot))
		return false;

	return true;
}

public boolean matchLHS_X_0(DependencyNode suspNode){
  try{
    yNode = null;
    if(suspNode == null) 
      return false;
    // The label must be "Y" only when the lexicon holds an instance named "Y"; otherwise any label
    // passes.
    if(lexicon.getInstance("Y") != null && !suspNode.getLabel().equals("Y"))
      return false;

    if(suspNode.hasFunctionalFeature(18, -1, "I", -1, true)) return false;
    // Either of these two functionalities is accepted, so a node carrying 87/413 passes without
    // the "verb" functionality the pattern lists.
    if(!suspNode.hasFunctionalFeature(87, 413, -1, true) && !suspNode.hasFunctionalFeature(37, 226, -1, true))
      return false;
    if(!suspNode.hasFunctionalFeature(42, 246, "there", -1, true)) return false;

    //suspNode must not have any of the forms "{imp%inf%inf-to%pres-part%past-part}"
    if(suspNode.hasFunctionalFeature(57, 298, "imp", -1, true)
        || suspNode.hasFunctionalFeature(57, 300, "inf", -1, true)
        || suspNode.hasFunctionalFeature(57, 301, "inf-to", -1, true)
        || suspNode.hasFunctionalFeature(57, 303, "pres-part", -1, true)
        || suspNode.hasFunctionalFeature(57, 304, "past-part", -1, true))
      return false;

    yNode = suspNode;
  }
  catch(Exception excep){
	return false;
  }
  return true;
}

public boolean matchLHS_X_1(DependencyNode suspRoot){
  try{
    xNode = null; boolean matchSucc = false;
    if(suspRoot == null) 
      return false;

    //number of daughters must be at least one
    if(suspRoot.getDaughterCount() < 1) return false;
    if(lexicon.getInstance("X") != null && !suspRoot.getLabel().equals("X"))
      return false;

    //feature named "m" must exist in suspNode ...
    Feature tmpFeat = suspRoot.getFunctionalFeatureByName(17);
    // A missing feature throws here, and the catch returns false. The first value seen is bound,
    // and any later candidate must carry the same one.
    if(tmpFeat.getValue() == null || (mValue != null && !mValue.equals(tmpFeat.getValue()))) 
      return false;
    else
      mValue = new String(tmpFeat.getValue());

    //suspRoot must have  the functionality named "common_noun"
	if(!suspRoot.hasFunctionalFeature(37, 203, "common_noun", -1, true)) return false;

    //feature named "r" must exist in suspNode ...
    tmpFeat = suspRoot.getFunctionalFeatureByName(76);
    if(tmpFeat.getValue() == null || (rValue != null && !rValue.equals(tmpFeat.getValue())))
      return false;
    else
      rValue = new String(tmpFeat.getValue());

	//an "ATTR" dependent must match node "Y" ...
    Hashtable visitedNodes = new Hashtable();
	matchSucc = false;
	int yi = 0;
	// 6 is the association code paired with "ATTR" in both patterns.
	Vector ySVec = suspRoot.getDependents(6);
	int numyVec = ySVec.size();
	DependencyNode tmpNode;
	while(!matchSucc && yi < numyVec){
		tmpNode = (DependencyNode)ySVec.elementAt(yi++);
		if(visitedNodes.get(tmpNode) == null && matchLHS_X_0(tmpNode)){
			visitedNodes.put(tmpNode, tmpNode);
			matchSucc = true;
		}
	}
	visitedNodes.clear();
	if(!matchSucc) return false;

    // xNode is set only when the whole pattern matched.
    xNode = suspRoot;
  }
  catch(Exception excep){
	return false;
  }
  return true;
}

/**
 * Needs a successful matchLHSPattern first, since xNode, yNode, mValue and rValue all come from
 * it. The tree is changed in place and X is returned as the root. On an exception errorMsg is set
 * and null returned.
 */
public DependencyNode applyRHSPattern(DependencyNode root){
  try{
	DependencyNode newRoot = null;
	// add new node [Z] below yNode:
	DependencyNode Z_0 = new DependencyNode(lkbLabelMgr, "?m");
	newRoot = xNode;

	// Z takes X's bound values; e.g. if X has m = "house", Z gets m = "house".
	Z_0.addFunctionalFeature(17, mValue, -1, true);
	Z_0.addFunctionalFeature(37, 203, "common_noun", -1, true);
	Z_0.addFunctionalFeature(76, rValue, -1, true);
	yNode.addDependent("I", 0, Z_0);
    // insert new labels in the lexicon:
	lkbLabelMgr.addDefaults(lexicon, Z_0, false);
	
	// clear list of new variables
	newRHSvars.removeAllElements();
    // add the elements
	newRHSvars.addElement(Z_0);
	
    return newRoot;
  }
  catch(Exception excep){
	errorMsg = excep.toString();
	return null;
  }
}

/** returns true if the given node matches the LHS-pattern of the rule. */
public boolean matchLHSPattern(DependencyNode suspRoot){
  try {
    if(!matchLHS_X_1(suspRoot)) 
      return false;
    // Both bindings must be present before applyRHSPattern copies them onto Z.
    if(mValue == null || rValue == null)
      return false;
  }
  catch(Exception excep){
	errorMsg = excep.toString();
	return false;
  }
  return true;
}
}
