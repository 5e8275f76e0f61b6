/*
 * Places a verb that modifies a noun or a verb after its governor. satisfyPreconditions and
 * matchLHS_X_1 accept a governor that has at least one daughter and any one of four feature tests:
 * 61/312, 37/212, 87/413 or 37/226. matchLHS_X_1 scans the governor's unpositioned relation-31
 * dependents and keeps the first one that passes matchLHS_X_0's verb test. The governor and that
 * dependent are stored in matchedX and matchedY, and applyRHSPattern then repositions matchedY.
 * That makes the order satisfyPreconditions, matchLHSPattern, then applyRHSPattern on the same
 * instance.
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
 * This syntax rule handles English modificative verb constructions
 */
public class SSyntRule_modificative_verb extends SSyntRule {

  /**
   * Matched governor (matchedX) and verb modifier (matchedY). They are set only after a successful
   * match and are used by applyRHSPattern.
   */
  private DependencyNode matchedX, matchedY;

  /**
   * Always false, consistent with the reapplicable flag set in the constructor.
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
      // The exception text goes to errorMsg and the rule reports no match.
      errorMsg = e.toString();
      return false;
    }
      

  }
  public boolean matchLHS_X_0(DependencyNode dn) {
    try {
      // Reset first, so a rejected candidate leaves matchedY null.
      matchedY = null;
      if (dn == null) return false;

      // The label must be "Y" only when the lexicon holds an instance named "Y".
      if (lexicon.getInstance("Y")!=null)
        if (!dn.getLabel().equals("Y"))
          return false;

      // Either of the two verb feature tests is enough; unlike the present-participle rule, there
      // is no participle or feature-18 check here.
      if (!dn.hasFunctionalFeature(87, 413, -1, true) && 
          !dn.hasFunctionalFeature(37, 226, -1, true)) {
        return false;
      }
      
      matchedY = dn;
      return true;
    } catch (Exception e) {
      return false;
    }
    
    
  }
  
  /**
   * Constructor
   */
  public SSyntRule_modificative_verb() {
    
    this(null, null, null);
    
  }
  
  public boolean setRHSPattern() {
    
    try {
      DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
      DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
      // X heads the right-hand pattern, with Y under relation 44.
      X.addDependent("<", 44, Y);
      rhs_pattern = X;
      
      return true;
      
    } catch (Exception e) {
      
      rhs_pattern = null;
      return false;
      
    }
    
  }
  
  public boolean setLHSPattern() {
    
    try {
      DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
      Y.addFunctionalFeature(37, 226, "verb", -1, true);
      DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
      // The governor's category is given as the single string "{noun%verb}" with value code -1,
      // not as one coded value.
      X.addFunctionalFeature(37, -1, "{noun%verb}", -1, true);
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
  
  public SSyntRule_modificative_verb(Environment environment,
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
      // Cleared on every attempt, so a failed match leaves matchedX null.
      matchedX = null;
      if (dn == null) return false;
      if (dn.getDaughterCount() < 1) return false;

      if (lexicon.getInstance("X")!=null)
         if (!dn.getLabel().equals("X")) return false;

      // The governor is rejected only when all four tests fail; for example a node with only
      // 87/413 is accepted and may govern another verb.
      if (!dn.hasFunctionalFeature(61, 312, -1, true) && 
          !dn.hasFunctionalFeature(37, 212, -1, true) &&
          !dn.hasFunctionalFeature(87, 413, -1, true) &&
          !dn.hasFunctionalFeature(37, 226, -1, true)) return false;

      Hashtable matchedConstituents = new Hashtable();
      // Relation 31 is the one setLHSPattern labels "modificative"; the loop ends at the first
      // dependent that matchLHS_X_0 accepts.
      Vector nodes = dn.getUnpositionedDependents(31);
      int numNodes = nodes.size();
      boolean match = false;
      int i = 0;

      // The search ends at the first matching dependent, which matchedY then holds.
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
    
    // The same four tests joined by OR, equivalent to the negated AND in matchLHS_X_1.
    if (constituent.hasFunctionalFeature(61, 312, -1, true) ||
        constituent.hasFunctionalFeature(37, 212, -1, true) ||
        constituent.hasFunctionalFeature(87, 413, -1, true) ||
        constituent.hasFunctionalFeature(37, 226, -1, true))
    	return true;
    else
      return false;
    
  }
  
  public DependencyNode applyRHSPattern(DependencyNode constituent) {
    
    try {
      
      DependencyNode Y = matchedY;
      // The verb modifier is moved after its governor; the constituent is otherwise returned
      // unchanged.
      Y.setPositionAfterGovernor();

      newRHSvars.removeAllElements();
      return constituent;
      
    } catch (Exception e) {
      
      // Reached when no successful match came first and matchedY is null; errorMsg is set and null
      // is returned.
      errorMsg = e.toString();
      return null;
    }
    
  }
}
