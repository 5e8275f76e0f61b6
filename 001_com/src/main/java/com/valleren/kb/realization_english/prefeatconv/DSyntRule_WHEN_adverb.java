/*
 * Rewrites a node whose lexeme is when or when1 and that has no feature 18, so that it carries
 * lexeme when1 and feature 37 set to adverb. matchLHSPattern delegates to matchLHS_X_0, which
 * stores the accepted node in l. applyRHSPattern then adds the features to that stored node and
 * returns it, so a successful match must come before apply. setLHSPattern and setRHSPattern build
 * pattern nodes that describe the same test and rewrite.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_WHEN_adverb extends DSyntRule {
	  /**
	   * Node saved by the last successful match and edited by applyRHSPattern; null after a failed
	   * match.
	   */
	  private DependencyNode l;
	  
	  public boolean matchLHS_X_0(DependencyNode node)
	  {
	    try
	    {
	      // Cleared first so that a failed or throwing match never leaves an earlier node for
	      // applyRHSPattern to edit.
	      this.l = null;
	      if (node == null)
	        return false;
	      // The label must be W only when the lexicon knows an instance named W; otherwise any
	      // label passes.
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
	      // Nodes that already carry feature 18 with "*" are rejected here.
	      if (node.hasFunctionalFeature(18, -1, "*", -1, true)) {
	        return false;
	      }
	      this.l = node;
	      return true;
	    }
	    catch (Exception e)
	    {
	    }
	    // Any exception from the checks ends here as false, without setting errorMsg.
	    return false;
	  }
	  
	  public boolean satisfyLHSRootCategory(DependencyNode node) {
		    return true;
		  }

	  public DSyntRule_WHEN_adverb(Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr)
	  {
	    super(environment, lexicon, labelMgr);
	    this.reapplicable = false;
	  }
	  
	  public DSyntRule_WHEN_adverb()
	  {
	    this(null, null, null);
	  }
	  
	  public boolean setRHSPattern()
	  {
	    try
	    {
	      DependencyNode pattern = new DependencyNode(this.lkbLabelMgr, "W");
	      pattern.addFunctionalFeature(17, -1, "when1", -1, true);
	      pattern.addFunctionalFeature(37, 198, "adverb", -1, true);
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
	      // {when%when1} mirrors the two lexemes that matchLHS_X_0 accepts, and feature 18 added
	      // with false mirrors its rejection of nodes that have it.
	      pattern.addFunctionalFeature(17, -1, "{when%when1}", -1, true);
	      pattern.addFunctionalFeature(18, -1, "*", -1, false);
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
	    // With getMinimumDaughters at 0, any non-negative daughter count passes on to the root
	    // test, which here accepts every node.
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
	      // Uses the node saved by matchLHS_X_0 and ignores the argument; with no match before it,
	      // l is null, the exception sets errorMsg and null is returned.
	      DependencyNode result = this.l;
	      
	      // The node is changed in place, so a when node becomes when1, which is still one of the
	      // lexemes the match accepts.
	      this.l.addFunctionalFeature(17, -1, "when1", -1, true);
	      this.l.addFunctionalFeature(37, 198, "adverb", -1, true);
	      
	      // No new nodes are created, so the list of new variables is left empty.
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
