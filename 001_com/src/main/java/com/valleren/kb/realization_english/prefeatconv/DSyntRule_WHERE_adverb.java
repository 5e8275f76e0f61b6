/*
 * Rewrites any node whose lexeme is where or where1 so that it carries lexeme where1 and feature
 * 37 set to adverb. Unlike the when rules, it checks no second feature, so every where or where1
 * node that passes the label test matches. matchLHS_X_0 saves the node in l, and applyRHSPattern
 * edits and returns that node. It therefore depends on a successful match just before it.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_WHERE_adverb extends DSyntRule 
{
	  /**
	   * Holds the node accepted by the last match so that applyRHSPattern can edit it; null
	   * otherwise.
	   */
	  private DependencyNode l;
	  
	  public boolean matchLHS_X_0(DependencyNode node)
	  {
	    try
	    {
	      // Reset first so that a rejected node leaves nothing for applyRHSPattern.
	      this.l = null;
	      if (node == null)
	        return false;
	      // The W label is checked only if the lexicon has an instance named W.
	      if (this.lexicon.getInstance("W") != null)
	      {
	        if (!node.getLabel().equals("W"))
	          return false;
	      }
	      // the lexeme must be one of the listed variants
	      boolean matched = false;
	      // Either spelling is accepted; after the rewrite the node holds where1, which still
	      // passes this test.
	      matched = ((node.hasFunctionalFeature(17, -1, "where", -1, true)) || (node.hasFunctionalFeature(17, -1, "where1", -1, true)));
	      if (!matched) {
	        return false;
	      }
	      this.l = node;
	      return true;
	    }
	    catch (Exception e)
	    {
	    }
	    // Exceptions from the feature checks end as a plain false, with no error message.
	    return false;
	  }
	  
	  public boolean satisfyLHSRootCategory(DependencyNode node) {
		    return true;
		  }

	  public DSyntRule_WHERE_adverb(Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr)
	  {
	    super(environment, lexicon, labelMgr);
	    // Set false here as well as in isReapplicable.
	    this.reapplicable = false;
	  }
	  
	  public DSyntRule_WHERE_adverb()
	  {
	    this(null, null, null);
	  }
	  
	  public boolean setRHSPattern()
	  {
	    try
	    {
	      DependencyNode pattern = new DependencyNode(this.lkbLabelMgr, "W");
	      pattern.addFunctionalFeature(17, -1, "where1", -1, true);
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
	      // The LHS pattern holds only the lexeme alternatives, matching the single test in
	      // matchLHS_X_0.
	      pattern.addFunctionalFeature(17, -1, "{where%where1}", -1, true);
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
	    // Any non-negative daughter count passes, and the root test accepts every node.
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
	      // The argument is not used; the node saved by the match is edited and returned, and a
	      // null l sets errorMsg and returns null.
	      DependencyNode result = this.l;
	      
	      this.l.addFunctionalFeature(17, -1, "where1", -1, true);
	      this.l.addFunctionalFeature(37, 198, "adverb", -1, true);
	      // Only features are added to the existing node, so the new-variable list is cleared.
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
