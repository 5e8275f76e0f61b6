package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/** 
 * Gives nodes "X" with the functionality "quantificator" the functionality "quantifier".
 */
public class DSyntRule_QUANTIFICATOR extends DSyntRule {
private DependencyNode matched;

/**
 * The default constructor. Usually, objects of this class will
 * be instantiated directly in the "applyRules()"-methods for 
 * RulePackages. Generally you will not have to call this 
 * constructor directly.
*/
public DSyntRule_QUANTIFICATOR(){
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
public DSyntRule_QUANTIFICATOR(Environment env, Lexicon lex, LKBLabelMgr lblMgr){
	super(env, lex, lblMgr);
	this.reapplicable = false;
}

public int getMinimumDaughters(){
	return 0;
}

public boolean setLHSPattern(){
  try{
    DependencyNode tempX0 = new DependencyNode(lkbLabelMgr, "X");
	tempX0.addFunctionalFeature(37, 223, "quantificator", -1, true);
    lhs_pattern = tempX0;
	return true;
  }
  catch(Exception excep){
	lhs_pattern = null;
	return false;
  }
}

public boolean setRHSPattern(){
  try{
    DependencyNode tempX0 = new DependencyNode(lkbLabelMgr, "X");
	tempX0.addFunctionalFeature(37, 222, "quantifier", -1, true);
	rhs_pattern = tempX0;
	return true;
  }
  catch(Exception excep){
	rhs_pattern = null;
	return false;
  }
}

/**
 * Only roots already carrying 37/223, the "quantificator" functionality in the pattern, go on to
 * full matching.
 */
public boolean satisfyLHSRootCategory(DependencyNode suspRoot){
	if(!suspRoot.hasFunctionalFeature(37, 223, -1, true))
		return false;
	return true;
}

public boolean satisfyPreconditions(DependencyNode suspRoot){
	//no daughters are required:
	if(suspRoot == null || suspRoot.getDaughterCount() < 0 || !satisfyLHSRootCategory(suspRoot))
		return false;
	return true;
}

public boolean matchLHS_X_0(DependencyNode suspRoot){
  try{
	// Reset so that a failed match leaves no node from an earlier call.
	matched = null;
	if(suspRoot == null) return false;
	// The label must be "X" only when the lexicon holds an instance named "X"; otherwise any label
	// passes.
	if(lexicon.getInstance("X") != null && !suspRoot.getLabel().equals("X"))
	  return false;
	if(!suspRoot.hasFunctionalFeature(37, 223, "quantificator", -1, true)) return false;
	matched = suspRoot;
  }
  catch(Exception excep){
	return false;
  }
  return true;
}

public boolean matchLHSPattern(DependencyNode suspRoot){
  try {
    if(!matchLHS_X_0(suspRoot)) 
      return false;
  }
  catch(Exception excep){
	errorMsg = excep.toString();
	return false;
  }
  return true;
}

/**
 * Needs a successful matchLHSPattern first, which sets matched. On an exception errorMsg is set
 * and null returned.
 */
public DependencyNode applyRHSPattern(DependencyNode root){
  try{

	DependencyNode newRoot = null;
	newRoot = matched;

	// Adds the "quantifier" functionality to the matched node in place. The node is returned as
	// the root and no new node is made.
	matched.addFunctionalFeature(37, 222, "quantifier", -1, true);

	// clear list of new variables
	newRHSvars.removeAllElements();
	
    return newRoot;
  }
  catch(Exception excep){
	errorMsg = excep.toString();
	return null;
  }
}

public boolean isReapplicable(){
	return false;
}
}
