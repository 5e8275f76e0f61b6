/*
 * Rewrites a node whose lexeme is when or when1 and that carries feature 18 with value II, so that
 * it carries lexeme when and feature 37 set to subordinating_conj. It differs from
 * DSyntRule_WHEN_adverb in two ways: it requires feature 18 where that rule rejects it, and it
 * normalises the lexeme to when rather than when1. matchLHS_X_0 saves the accepted node in l, and
 * applyRHSPattern edits and returns that same node, so a successful match must come first.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_WHEN_subordinating_conj extends DSyntRule 
{
	  /**
	   * Node from the last successful match; reset to null at each match attempt.
	   */
	  private DependencyNode l;
	  
	  public boolean matchLHS_X_0(DependencyNode node)
	  {
	    try
	    {
	      // Reset before any check so that applyRHSPattern cannot reuse a node from an earlier
	      // call.
	      this.l = null;
	      if (node == null)
	        return false;
	      // Label W is enforced only when the lexicon has an instance of that name.
	      if (this.lexicon.getInstance("W") != null)
	      {
	        if (!node.getLabel().equals("W"))
	          return false;
	      }
	      // the lexeme must be one of the listed variants
	      boolean matched = false;
	      matched = ((node.hasFunctionalFeature(17, -1, "when", -1, true)) || (node.hasFunctionalFeature(17, -1, "when1", -1, true)));
	      if (!matched) {
	        return false;
	      }
	      // Feature 18 with value II is required here, unlike in the adverb rule.
	      if (!node.hasFunctionalFeature(18, -1, "II", -1, true)) {
	        return false;
	      }
	      this.l = node;
	      return true;
	    }
	    catch (Exception e)
	    {
	    }
	    // Exceptions from the checks are swallowed, so matchLHSPattern never records them in
	    // errorMsg.
	    return false;
	  }
	  public boolean satisfyLHSRootCategory(DependencyNode node) {
		    return true;
		  }

	  public DSyntRule_WHEN_subordinating_conj(Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr)
	  {
	    super(environment, lexicon, labelMgr);
	    this.reapplicable = false;
	  }
	  
	  public DSyntRule_WHEN_subordinating_conj()
	  {
	    this(null, null, null);
	  }
	  
	  public boolean setRHSPattern()
	  {
	    try
	    {
	      DependencyNode pattern = new DependencyNode(this.lkbLabelMgr, "W");
	      // when1 is written back as when, the reverse of the adverb rule's rewrite.
	      pattern.addFunctionalFeature(17, -1, "when", -1, true);
	      pattern.addFunctionalFeature(37, 225, "subordinating_conj", -1, true);
	      this.rhs_pattern = pattern;
	      return true;
	    }
	    catch (Exception e)
	    {
	      this.rhs_pattern = null;
	    }
	    return false;
	  }
	 
	  public boolean setLHSPattern()
	  {
	    try
	    {
	      DependencyNode pattern = new DependencyNode(this.lkbLabelMgr, "W");
	      // Same lexeme alternatives as matchLHS_X_0; the feature 18 entry is added with true,
	      // which matches the required II.
	      pattern.addFunctionalFeature(17, -1, "{when%when1}", -1, true);
	      pattern.addFunctionalFeature(18, -1, "II", -1, true);
	      this.lhs_pattern = pattern;
	      return true;
	    }
	    catch (Exception e)
	    {
	    }
	    this.lhs_pattern = null;
	    return false;
	  }
	  
	  public boolean satisfyPreconditions(DependencyNode node)
	  {
	    if (node == null)
	      return false;
	    // A zero-daughter node passes, consistent with getMinimumDaughters returning 0.
	    if (node.getDaughterCount() < 0)
	      return false;
	    return satisfyLHSRootCategory(node);
	  }
	  
	  public int getMinimumDaughters()
	  {
	    return 0;
	  }
	  
	  public DependencyNode applyRHSPattern(DependencyNode node)
	  {
	    try
	    {
	      // Works on the node saved by the match, not on the argument; a null l leads to errorMsg
	      // and a null result.
	      DependencyNode result = this.l;
	      
	      this.l.addFunctionalFeature(17, -1, "when", -1, true);
	      this.l.addFunctionalFeature(37, 225, "subordinating_conj", -1, true);
	      
	      // The rewrite only adds features to an existing node, so no new variables are kept.
	      this.newRHSvars.removeAllElements();
	      
	      return result;
	    }
	    catch (Exception e)
	    {
	      this.errorMsg = e.toString();
	    }
	    return null;
	  }
	  
	  public boolean matchLHSPattern(DependencyNode node)
	  {
	    try
	    {
	      // The pattern has no daughters, so this single-node test decides the whole match.
	      if (!matchLHS_X_0(node))
	        return false;
	      return true;
	    }
	    catch (Exception e)
	    {
	      this.errorMsg = e.toString();
	    }
	    return false;
	  }
	  
	  public boolean isReapplicable()
	  {
	    return false;
	  }
	
}
