package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This syntax rule handles English indefinite pronoun adjective modificative 
 * constructions
 */
public class SSyntRule_modificative_indefinite_pronoun_adjective extends SSyntRule {
  
  /**
   * Matched governor (matchedX) and modifier (matchedY). They are set only by a successful match
   * and read by applyRHSPattern, so applying the rule without a prior match throws and null is
   * returned.
   */
  private DependencyNode matchedX, matchedY;
  
  public boolean isReapplicable() { 
    return false;
  }
  
  
  /**
   * Only the governor is tested here; the modifier is looked for among its dependents inside
   * matchLHS_X_1.
   */
  public boolean matchLHSPattern(DependencyNode constituent) {
    try {
      
      if (!matchLHS_X_1(constituent))
        return false;
    
      return true;
      
    } 
    catch (Exception e) {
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

      // The label must equal "Y" only when the lexicon has an instance named "Y"; otherwise any
      // label passes.
      if (lexicon.getInstance("Y")!=null)
         if (!dn.getLabel().equals("Y"))
          return false;

        // Either feature is enough, so this accepts more than the single adjective category
        // declared in setLHSPattern.
        if (!dn.hasFunctionalFeature(28, 158, -1, true) && 
            !dn.hasFunctionalFeature(37, 197, -1, true))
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
  public SSyntRule_modificative_indefinite_pronoun_adjective() {
    
    this(null, null, null);
    
  }
  
  /**
   * X "<" Y puts X before Y, which is the order applyRHSPattern produces with
   * setPositionAfterGovernor.
   */
  public boolean setRHSPattern() {
    
    try {
      DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
      DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
      X.addDependent("<", 44, Y);
      rhs_pattern = X;
      
      return true;
      
    } catch (Exception e) {
      
      rhs_pattern = null;
      return false;
      
    }
    
  }
  
  /**
   * LHS pattern: <X> modificative (<Y>).
   */
  public boolean setLHSPattern() {
    
    try {
      DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
      Y.addFunctionalFeature(37, 197, "adjective", -1, true);
      DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
      X.addFunctionalFeature(37, 209, "indefinite_pronoun", -1, true);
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
  
  public SSyntRule_modificative_indefinite_pronoun_adjective(Environment environment,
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
      if (dn.getDaughterCount() < 1) return false;

      if (lexicon.getInstance("X")!=null)
         if (!dn.getLabel().equals("X")) return false;

        // Unlike satisfyLHSRootCategory, this also requires the "indefinite_pronoun" value.
        if (!dn.hasFunctionalFeature(37, 209, "indefinite_pronoun", -1, true))
          return false;

      // Built fresh on each call, so it only skips a node listed twice in the same dependents
      // vector.
      Hashtable matchedConstituents = new Hashtable();
      // Only dependents on relation 31 that are not yet positioned are tried, so a modifier
      // already placed is not matched again.
      Vector nodes = dn.getUnpositionedDependents(31);
      int numNodes = nodes.size();
      boolean match = false;
      int i = 0;

      // Stops at the first matching dependent, and matchedY holds that one; any later dependents
      // are not examined.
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
    if (!constituent.hasFunctionalFeature(37, 209, -1, true))
      return false;
    else
      return true;
  }
  
  public DependencyNode applyRHSPattern(DependencyNode constituent) {
    
    try {
      
      DependencyNode Y = matchedY;
      // The modifier is placed after its governor. The governor itself is not moved.
      Y.setPositionAfterGovernor();

      // The rule only reorders, so it records no new RHS nodes and returns the same constituent.
      newRHSvars.removeAllElements();
      return constituent;
      
    } catch (Exception e) {
      
      errorMsg = e.toString();
      return null;
      
    }

  }
}
