/*
 * Rewrites a node whose lexeme is which or which1 and that is not tagged with feature 37 value
 * article, so that it carries lexeme which1 and feature 37 set to article. Once a node is
 * rewritten, the article tag makes matchLHS_X_0 reject it. satisfyPreconditions adds a root test
 * after its null and daughter-count checks. That test refuses nodes that have feature 37 with 199,
 * using the overload without a value string. applyRHSPattern edits the node saved by the match.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_WHICH_adverb extends DSyntRule {
	  /**
	   * Node saved by the last successful match; applyRHSPattern edits and returns it.
	   */
	  private DependencyNode l;
	  
	  
	  public boolean matchLHS_X_0(DependencyNode node)
	  {
	    try
	    {
	      // Cleared on entry so that a rejected node cannot reach applyRHSPattern.
	      this.l = null;
	      if (node == null)
	        return false;
	      // The W label is enforced only when the lexicon has such an instance.
	      if (this.lexicon.getInstance("W") != null)
	      {
	        if (!node.getLabel().equals("W"))
	          return false;
	      }
	      // the lexeme must be one of the listed variants
	      boolean matched = false;
	      matched = ((node.hasFunctionalFeature(17, -1, "which", -1, true)) || (node.hasFunctionalFeature(17, -1, "which1", -1, true)));
	      if (!matched) {
	        return false;
	      }
	      // A node already tagged article is rejected, which also keeps this rule from matching
	      // its own output.
	      if (node.hasFunctionalFeature(37, 199, "article", -1, true)) {
	        return false;
	      }
	      this.l = node;
	      return true;
	    }
	    catch (Exception e)
	    {
	    }
	    return false;
	  }
	  
	  public boolean satisfyLHSRootCategory(DependencyNode node) {
		    // Uses the overload without a value string for feature 37 with 199; a node for which
		    // it reports true is refused as a root.
		    if (node.hasFunctionalFeature(37, 199, -1, true)) {
		      return false;
		    }
		    return true;
		  }

	  public DSyntRule_WHICH_adverb(Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr)
	  {
	    super(environment, lexicon, labelMgr);
	    this.reapplicable = false;
	  }
	  
	  public DSyntRule_WHICH_adverb()
	  {
	    this(null, null, null);
	  }
	  
	  public boolean setRHSPattern()
	  {
	    try
	    {
	      DependencyNode pattern = new DependencyNode(this.lkbLabelMgr, "W");
	      pattern.addFunctionalFeature(17, -1, "which1", -1, true);
	      // These are the features applyRHSPattern adds to the matched node.
	      pattern.addFunctionalFeature(37, 199, "article", -1, true);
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
	      pattern.addFunctionalFeature(17, -1, "{which%which1}", -1, true);
	      // article added with false mirrors the rejection of article nodes in matchLHS_X_0.
	      pattern.addFunctionalFeature(37, 199, "article", -1, false);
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
	    // Zero daughters pass, in line with getMinimumDaughters returning 0.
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
	      // The argument is ignored; with no prior match, l is null, errorMsg is set and null is
	      // returned.
	      DependencyNode result = this.l;
	      
	      this.l.addFunctionalFeature(17, -1, "which1", -1, true);
	      this.l.addFunctionalFeature(37, 199, "article", -1, true);
	      
	      // No new nodes are introduced, so the new-variable list is emptied.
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
