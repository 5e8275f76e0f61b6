package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/** 
 * Marks nodes "P" that are pronouns but not yet "common_noun"
 * with "no-art", "common_noun" and "+".
 */
public class DSyntRule_PRONOUN_article extends DSyntRule {
private DependencyNode matched;

/**
 * The default constructor. Usually, objects of this class will
 * be instantiated directly in the "applyRules()"-methods for 
 * RulePackages. Generally you will not have to call this 
 * constructor directly.
*/
public DSyntRule_PRONOUN_article(){
	this(null, null, null);
}

/**
 * The more expensive constructor. Usually, objects of this class will
 * be instantiated directly in the "applyRules()"-methods for 
 * RulePackages.
 * @param env environment for this rule
 * @param lex Lexicon for this rule
 * @param lblMgr LKBLabelMgr for this rule
 */
public DSyntRule_PRONOUN_article(Environment env, Lexicon lex, LKBLabelMgr lblMgr){
	super(env, lex, lblMgr);
	this.reapplicable = false;
}

public int getMinimumDaughters(){
	return 0;
}

public boolean setLHSPattern(){
  try{
    DependencyNode tempX0 = new DependencyNode(lkbLabelMgr, "P");
	tempX0.addFunctionalFeature(17, -1, "<PRONOUN>", -1, true);
	// false: the node must not yet be common_noun.
	tempX0.addFunctionalFeature(37, 203, "common_noun", -1, false);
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
	tempX0.addFunctionalFeature(31, 175, "no-art", -1, true);
	tempX0.addFunctionalFeature(37, 203, "common_noun", -1, true);
	tempX0.addFunctionalFeature(72, 353, "+", -1, true);
	rhs_pattern = tempX0;
	return true;
  }
  catch(Exception excep){
	rhs_pattern = null;
	return false;
  }
}

/**
 * A node already marked common_noun is rejected, so a node this rule has marked never matches it
 * again.
 */
public boolean satisfyLHSRootCategory(DependencyNode suspRoot){
	if(suspRoot.hasFunctionalFeature(37, 203, -1, true))
		return false;
	return true;
}

/**
 * No daughter minimum applies, in line with getMinimumDaughters() returning 0.
 */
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
	if(!suspRoot.hasFunctionalFeature(17, -1, "<PRONOUN>", -1, true)) return false;
	if(suspRoot.hasFunctionalFeature(37, 203, "common_noun", -1, true)) return false;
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
 * Needs a successful matchLHSPattern first. Marks the matched node in place and returns it. No
 * node is created, so newRHSvars is just emptied. On an exception errorMsg is set and null
 * returned.
 */
public DependencyNode applyRHSPattern(DependencyNode root){
  try{

	DependencyNode newRoot = null;
	newRoot = matched;
	matched.addFunctionalFeature(31, 175, "no-art", -1, true);
	matched.addFunctionalFeature(37, 203, "common_noun", -1, true);
	matched.addFunctionalFeature(72, 353, "+", -1, true);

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
