package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/** 
 * Replaces the lexeme "other" of a pronoun node "P" by "OTHER2".
 */
public class DSyntRule_PRONOUN_other extends DSyntRule {
private DependencyNode matched;

/**
 * The default constructor. Usually, objects of this class will
 * be instantiated directly in the "applyRules()"-methods for 
 * RulePackages. Generally you will not have to call this 
 * constructor directly.
*/
public DSyntRule_PRONOUN_other(){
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
public DSyntRule_PRONOUN_other(Environment env, Lexicon lex, LKBLabelMgr lblMgr){
	super(env, lex, lblMgr);
	this.reapplicable = false;
}

/** returns false always since this rule is not reapplicable.*/
public boolean isReapplicable(){
	return false;
}

public int getMinimumDaughters(){
	return 0;
}

public boolean setLHSPattern(){
  try{
    DependencyNode tempX0 = new DependencyNode(lkbLabelMgr, "P");
	tempX0.addFunctionalFeature(17, -1, "other", -1, true);
	tempX0.addFunctionalFeature(37, 220, "pronoun", -1, true);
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
    DependencyNode tempX0 = new DependencyNode(lkbLabelMgr, "P");
	tempX0.addFunctionalFeature(17, -1, "OTHER2", -1, true);
	rhs_pattern = tempX0;
	return true;
  }
  catch(Exception excep){
	rhs_pattern = null;
	return false;
  }
}

/**
 * Passes a node with either 72/353 or the pronoun functionality 37/220. 72/353 is the "+" marking
 * the article rules add, so nodes they marked also qualify, which is wider than the left-hand
 * pattern.
 */
public boolean satisfyLHSRootCategory(DependencyNode suspRoot){
	if(!suspRoot.hasFunctionalFeature(72, 353, -1, true) &&
		!suspRoot.hasFunctionalFeature(37, 220, -1, true))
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
	if(lexicon.getInstance("P") != null && !suspRoot.getLabel().equals("P"))
	  return false;
	if(!suspRoot.hasFunctionalFeature(17, -1, "other", -1, true)) return false;
	if(!suspRoot.hasFunctionalFeature(72, 353, -1, true) &&
	  !suspRoot.hasFunctionalFeature(37, 220, -1, true)) return false;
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
	// Sets the lexeme feature to "OTHER2" on the matched node in place. No node is created, so
	// newRHSvars is just emptied.
	matched.addFunctionalFeature(17, -1, "OTHER2", -1, true);

	// clear list of new variables
	newRHSvars.removeAllElements();
	
    return newRoot;
  }
  catch(Exception excep){
	errorMsg = excep.toString();
	return null;
  }
}
}
