/*
 * Places a present-participle verb that modifies a common noun before that noun.
 * satisfyPreconditions screens the governor by daughter count and the 37/203 feature.
 * matchLHSPattern then runs matchLHS_X_1, which scans the governor's unpositioned relation-31
 * dependents with matchLHS_X_0 and records the governor and the first qualifying dependent in
 * matchedX and matchedY. applyRHSPattern only repositions matchedY and returns the same
 * constituent, so a successful match on this instance must come first.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This syntax rule handles English pres-participle verb adjectival
 * modificative constructions
 */
public class SSyntRule_modificative_prespart_verb_adjectival extends SSyntRule {
  
  /**
   * Matched governor (matchedX) and modifier (matchedY). They are set only by a successful match
   * and used by applyRHSPattern, which fails with a null result if no match came first.
   */
  private DependencyNode matchedX, matchedY;
  
  /**
   * Always false, in step with the reapplicable flag the constructor sets.
   */
  public boolean isReapplicable() {
    
    return false;
    
  }
  
  public boolean matchLHSPattern(DependencyNode constituent) {
    try {
      
      if (!matchLHS_X_1(constituent))
        return false;
    
      return true;
      
    } 
    catch (Exception e) {
      // An exception during matching is recorded in errorMsg and counts as no match.
      errorMsg = e.toString();
      return false;
    }
      

  }
  public boolean matchLHS_X_0(DependencyNode dn) {
    try {
      // Cleared first, so a rejected candidate leaves matchedY null rather than holding the
      // previous node.
      matchedY = null;
      if (dn == null) return false;

      // The label has to be "Y" only when the lexicon holds an instance named "Y"; otherwise any
      // label goes on to the feature tests.
      if (lexicon.getInstance("Y")!=null)
         if (!dn.getLabel().equals("Y"))
          return false;

      // A dependent carrying feature 18 with "*" is rejected before any category test, in line
      // with the 18 entry that setLHSPattern adds with its last flag false.
      if (dn.hasFunctionalFeature(18, -1, "*", -1, true))
        return false;
      
      // Either feature test admits the node, but it matches only if it also has 57/303; for
      // example a node with 37/226 and no 57/303 falls through to false.
      if (dn.hasFunctionalFeature(87, 413, -1, true) ||
          dn.hasFunctionalFeature(37, 226, -1, true)) {
        if (dn.hasFunctionalFeature(57, 303, "pres-part", -1, true)) {
          matchedY = dn; 
          return true;
        }
      }
      
      return false;
      
      
    } catch (Exception e) {
      // An exception here only fails this candidate, so the caller's loop goes on to the next
      // dependent.
      return false;
    }
    
    
  }
  
  /**
   * Constructor
   */
  public SSyntRule_modificative_prespart_verb_adjectival() {
    
    this(null, null, null);
    
  }
  
  public boolean setRHSPattern() {
    
    try {
      DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
      DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
      // Here Y is the head of the right-hand pattern, with X under relation 44.
      Y.addDependent("<", 44, X);
      rhs_pattern = Y;
      
      return true;
      
    } catch (Exception e) {
      
      rhs_pattern = null;
      return false;
      
    }
    
  }
  
  public boolean setLHSPattern() {
    
    try {
      DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
      Y.addFunctionalFeature(18, -1, "*", -1, false);
      Y.addFunctionalFeature(37, 226, "verb", -1, true);
      Y.addFunctionalFeature(57, 303, "pres-part", -1, true);
      DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
      X.addFunctionalFeature(37, 203, "common_noun", -1, true);
      X.addDependent("modificative", 31, Y);
      lhs_pattern = X;
      return true;
      
    } catch (Exception e) {
      
      lhs_pattern = null;
      return false;
      
    }
    
  }
  
  public int getMinimumDaughters() {
    
    return 1;
    
  }
  
  public SSyntRule_modificative_prespart_verb_adjectival(Environment environment,
      Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
    
    super(environment, lexicon, lkbLabelMgr);
    
    reapplicable = false;
    
  }
  
  public boolean satisfyPreconditions(DependencyNode constituent) {

    /*
     * 1. Node is not null. 
     * 2. The number of its children is greater than 0. 
     * 3. Is root category satisfied
     * 
     */
    if (constituent == null ||
        constituent.getDaughterCount() < 1)
      return false;

    if (satisfyLHSRootCategory(constituent))
      return true;
    else
      return false;
  }
  
  public boolean matchLHS_X_1(DependencyNode dn) {
    try {
      // Cleared on every attempt, so after a failed match matchedX is null even if an earlier call
      // succeeded.
      matchedX = null;
      if (dn == null) return false;
      if (dn.getDaughterCount() < 1) return false;

      if (lexicon.getInstance("X")!=null)
         if (!dn.getLabel().equals("X")) return false;

      if (!dn.hasFunctionalFeature(37, 203, "common_noun", -1, true))
        return false;

      Hashtable matchedConstituents = new Hashtable();
      // Relation 31 is the code setLHSPattern pairs with "modificative". For a noun whose list
      // holds an adjective and then a pres-part verb, the adjective fails matchLHS_X_0 and the
      // verb becomes matchedY.
      Vector nodes = dn.getUnpositionedDependents(31);
      int numNodes = nodes.size();
      boolean match = false;
      int i = 0;

      // Stops at the first matching dependent, and matchedY holds that one.
      while (!match && i < numNodes) {

        DependencyNode cNode = (DependencyNode) nodes.elementAt(i);
        i++;

        if (matchedConstituents.get(cNode) == null && matchLHS_X_0(cNode)) {
          matchedConstituents.put(cNode, cNode);
          match = true;
        }
      } //while
      matchedConstituents.clear();
      if (!match)
        return false;

      //else ok.
      matchedX = dn;
      return true;
    } catch (Exception e) {
        return false;
    }
    
  }
  
  public boolean satisfyLHSRootCategory(DependencyNode constituent) {
    
    // Checks only feature 37/203; the daughter count is tested separately by satisfyPreconditions.
    if (!constituent.hasFunctionalFeature(37, 203, -1, true))
    	return false;
    else
      return true;
    
  }
  
  public DependencyNode applyRHSPattern(DependencyNode constituent) {
    
    try {
      
      DependencyNode Y = matchedY;
      // Moving the matched participle before its governor is the only change made to the tree.
      Y.setPositionBeforeGovernor();

      newRHSvars.removeAllElements();
      return constituent;
      
    } catch (Exception e) {
      
      // A null matchedY throws above, so the method sets errorMsg and returns null instead of the
      // constituent.
      errorMsg = e.toString();
      return null;
    }
    
  }
}
