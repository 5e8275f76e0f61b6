/*
 * Places a subordinating conjunction that modifies a noun after its governor. A governor qualifies
 * when it has at least one daughter and either the 61/312 or the 37/212 feature; the same
 * either-or test appears in satisfyLHSRootCategory and in matchLHS_X_1. matchLHS_X_1 then walks
 * the governor's unpositioned relation-31 dependents and stops at the first one that matchLHS_X_0
 * accepts. Both matched nodes are kept in instance fields, and applyRHSPattern reads matchedY, so
 * it has to follow a successful matchLHSPattern on the same object.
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
 * This syntax rule handles English subordinating conjunction modificative 
 * constructions
 */
public class SSyntRule_modificative_subordinating_conj extends SSyntRule {
  
  /**
   * Matched governor (matchedX) and conjunction (matchedY). They are filled only by a successful
   * match, and applyRHSPattern depends on them.
   */
  private DependencyNode matchedX, matchedY;
  
  /**
   * Always false, in step with the reapplicable flag set in the constructor.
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
      // Exceptions are recorded in errorMsg and reported as no match.
      errorMsg = e.toString();
      return false;
    }
      

  }
  public boolean matchLHS_X_0(DependencyNode dn) {
    try {
      // Reset first, so a failed candidate leaves matchedY null.
      matchedY = null;
      if (dn == null) return false;

      // The label is compared only when the lexicon defines an instance named "Y"; otherwise any
      // label passes.
      if (lexicon.getInstance("Y")!=null)
         if (!dn.getLabel().equals("Y"))
          return false;

      // The only category test on the dependent: it must carry 37/225, which setLHSPattern tags
      // "subordinating_conj".
      if (!dn.hasFunctionalFeature(37, 225, "subordinating_conj", -1, true))
        return false;
      
      matchedY = dn;
      return true;
      
    } catch (Exception e) {
      return false;
    }
    
    
  }
  
  /**
   * Constructor
   */
  public SSyntRule_modificative_subordinating_conj() {
    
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
      Y.addFunctionalFeature(37, 225, "subordinating_conj", -1, true);
      DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
      // The pattern node X is given only 37/212, while the matcher also accepts a governor with
      // 61/312.
      X.addFunctionalFeature(37, 212, "noun", -1, true);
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
  
  public SSyntRule_modificative_subordinating_conj(Environment environment,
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
      matchedX = null;
      if (dn == null) return false;
      // A governor with no daughters cannot have a modifier, so it is rejected before any feature
      // lookup.
      if (dn.getDaughterCount() < 1) return false;

      if (lexicon.getInstance("X")!=null)
         if (!dn.getLabel().equals("X")) return false;

      // Either feature is enough; for example a node with 61/312 but without 37/212 still goes on
      // to the dependent scan.
      if (!dn.hasFunctionalFeature(61, 312, -1, true) &&
         !dn.hasFunctionalFeature(37, 212, -1, true )) return false;

      Hashtable matchedConstituents = new Hashtable();
      // Relation 31 is the one setLHSPattern labels "modificative"; an empty list leaves match
      // false and the method returns false.
      Vector nodes = dn.getUnpositionedDependents(31);
      int numNodes = nodes.size();
      boolean match = false;
      int i = 0;

      // The first matching dependent ends the search, and matchedY refers to it.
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
    
    // Same either-or test as in matchLHS_X_1, without the label check.
    if (!constituent.hasFunctionalFeature(61, 312, -1, true) && 
        !constituent.hasFunctionalFeature(37, 212, -1, true))
    	return false;
    else
      return true;
    
  }
  
  public DependencyNode applyRHSPattern(DependencyNode constituent) {
    
    try {
      
      DependencyNode Y = matchedY;
      // The conjunction is moved after its governor; nothing else in the constituent changes.
      Y.setPositionAfterGovernor();

      newRHSvars.removeAllElements();
      return constituent;
      
    } catch (Exception e) {
      
      // When no match came first, matchedY is null, the call above throws, and null is returned
      // with errorMsg set.
      errorMsg = e.toString();
      return null;
      
    }
    
  }
}
