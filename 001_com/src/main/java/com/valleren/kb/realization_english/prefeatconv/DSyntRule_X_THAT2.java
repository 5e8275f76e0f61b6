/*
 * Relabels the word "that" in the relation-0 ("I") slot of a verb-like head as the marked lexeme
 * "THAT2" with category demonstrative_pronoun. matchLHS_X_0 checks the head's category and scans
 * its relation-0 dependents, handing each to matchLHS_X_1 until one fits. The matched head and
 * dependent are held in xNode and wNode. applyRHSPattern edits wNode in place, so it must follow a
 * successful match on the same instance. Unlike the ATTR rules, the dependent must also lack
 * feature 18 with value "*".
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_X_THAT2 extends DSyntRule {
  

  /**
   * Dependent matched by matchLHS_X_1; it is set to null at the start of each of its calls.
   */
  private DependencyNode wNode;
  private DependencyNode xNode;

  
  public boolean isReapplicable() {
    return false;
  }

  public boolean matchLHSPattern(DependencyNode node) {
    try {
      if (!matchLHS_X_0(node)) return false;
    } catch (Exception ex) {
      errorMsg = ex.toString();
      return false;
    }
    return true;
  }
  public boolean matchLHS_X_0(DependencyNode node) {
    try {
      xNode = null;
      if (node == null) return false;
      if (node.getDaughterCount() < 1) return false;
      // The label is compared with "X" only when the lexicon has an "X" instance.
      if (lexicon.getInstance("X") == null) ;  // unbound var
      else if (!node.getLabel().equals("X")) return false;
      // Head needs feature 87 value 413 or feature 37 value 226, as in satisfyLHSRootCategory.
      if (!(node.hasFunctionalFeature(87, 413, -1, true) || node.hasFunctionalFeature(37, 226, -1, true))) return false;

      Hashtable matchedNodes = new Hashtable();
      // Relation 0 is the "I" dependency used in both pattern trees, not the ATTR relation 6.
      Vector dNodes = node.getDependents(0);
      int maxDNodes = dNodes.size();
      boolean matchSucceeded = false;
      int i = 0;
      // Ends on the first dependent that passes, leaving wNode on it.
      while (!matchSucceeded && i < maxDNodes) {
        DependencyNode dNode = (DependencyNode)dNodes.elementAt(i++);
        if ((matchedNodes.get(dNode) == null) && matchLHS_X_1(dNode)) {
          matchedNodes.put(dNode, dNode);
          matchSucceeded = true;
        }
      }
      matchedNodes.clear();
      if (!matchSucceeded) return false;

      xNode = node;

      return true;
    } catch (Exception ex) {
      return false;
    }
  }
  public DSyntRule_X_THAT2() {
    this(null, null, null);
  }
  
  public boolean setRHSPattern() {
    try {
      DependencyNode nX = new DependencyNode(lkbLabelMgr, "X");
      DependencyNode nW = new DependencyNode(lkbLabelMgr, "W");
      // After-tree: the "I" dependent W gets lexeme "THAT2" and category 206
      // demonstrative_pronoun.
      nW.addFunctionalFeature(17, -1, "THAT2", -1, true);
      nW.addFunctionalFeature(37, 206, "demonstrative_pronoun", -1, true);
      nX.addDependent("I", 0, nW);
      rhs_pattern = nX;
      return true;
    } catch (Exception e) {
      rhs_pattern = null;
      return false;
    }
  }
  
  public boolean setLHSPattern() {
    try {
      DependencyNode nX = new DependencyNode(lkbLabelMgr, "X");
      nX.addFunctionalFeature(37, 226, "verb", -1, true);
      DependencyNode nW = new DependencyNode(lkbLabelMgr, "W");
      nW.addFunctionalFeature(17, -1, "that", -1, true);
      // The false flag makes this a forbidden feature. matchLHS_X_1 mirrors it by rejecting a
      // "that" that carries 18 "*".
      nW.addFunctionalFeature(18, -1, "*", -1, false);
      nW.addFunctionalFeature(37, -1, "{demonstrative_pronoun%nil}", -1, true);
      nX.addDependent("I", 0, nW);
      lhs_pattern = nX;
      return true;
    } catch (Exception e) {
      lhs_pattern = null;
      return false;
    }
  }

  public int getMinimumDaughters() {
    return 1;
  }
  
  public DSyntRule_X_THAT2(Environment e, Lexicon lex, LKBLabelMgr lklm) {
    super(e, lex, lklm);
    reapplicable = false;
  }
  
  public  boolean satisfyPreconditions(DependencyNode node) {
    if (node == null) return false;
    if (node.getDaughterCount() < 1) return false;
    if (!satisfyLHSRootCategory(node)) return false;
    return true;
  }
  
  public boolean matchLHS_X_1(DependencyNode node) {
    try {
      wNode = null;
      if (node == null) return false;
      if (lexicon.getInstance("W") == null) ;  // unbound var
      else if (!node.getLabel().equals("W")) return false;
      if (!node.hasFunctionalFeature(17, -1, "that", -1, true)) return false;
      // Example: "that" with category "nil" and no 18 "*" passes. The same word carrying 18 "*"
      // fails here before its category is checked.
      if (node.hasFunctionalFeature(18, -1, "*", -1, true)) return false;
      boolean failure = false;
      // Category must be demonstrative_pronoun or nil, the pair listed in setLHSPattern.
      if (!(node.hasFunctionalFeature(37, 206, "demonstrative_pronoun", -1, true) || node.hasFunctionalFeature(37, 232, "nil", -1, true))) failure = true;
      if (failure) return false;
      wNode = node;
      return true;
    } catch (Exception ex) {
      return false;
    }
  }
  
  
  
  public  boolean satisfyLHSRootCategory(DependencyNode node) {
    if (!(node.hasFunctionalFeature(87, 413, -1, true) || node.hasFunctionalFeature(37, 226, -1, true))) return false;
    return true;
  }

  /* (non-Javadoc)
   * @see com.valleren.real.DSyntRule#applyRHSPattern(com.valleren.presentation.DependencyNode)
   */
  @Override
  public DependencyNode applyRHSPattern(DependencyNode ruleNode) {
  	try {
  		// ruleNode is ignored, and the head found by the last match is returned. With no prior
  		// match, wNode may be null, in which case the catch sets errorMsg and returns null.
  		DependencyNode newNode = xNode;
  		 
      wNode.addFunctionalFeature(17, -1, "THAT2", -1, true);
      wNode.addFunctionalFeature(37, 206, "demonstrative_pronoun", -1, true);
        
      // The rewrite creates no nodes, and newRHSvars is emptied before returning.
      newRHSvars.removeAllElements();
    	return newNode;
	  } catch (Exception ex) {
	  	errorMsg = ex.toString();
	  	return null;
	  }
  }
  
  
}
