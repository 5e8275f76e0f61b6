/*
 * Rewrites a node whose lexeme is who or who1 and that is not tagged interrogative_pronoun, so
 * that it carries lexeme who1, feature 37 relative_pronoun and feature 72 with value +. It pairs
 * with DSyntRule_WHO2_pronoun, which rewrites who or who2 toward interrogative_pronoun and refuses
 * relative_pronoun nodes. A node already tagged by one rule is refused by the other, while an
 * untagged who node passes the match of both. matchLHS_X_0 saves the accepted node in l for
 * applyRHSPattern.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_WHO1_pronoun extends DSyntRule 
{
	  /**
	   * Node accepted by the last match; null after a failed one.
	   */
	  private DependencyNode l;
	  
	  public boolean matchLHS_X_0(DependencyNode node)
	  {
	    try
	    {
	      // Reset before checking so that applyRHSPattern never sees a stale node.
	      this.l = null;
	      if (node == null)
	        return false;
	      // Label W is checked only if the lexicon has an instance of that name.
	      if (this.lexicon.getInstance("W") != null)
	      {
	        if (!node.getLabel().equals("W"))
	          return false;
	      }
	      // the lexeme must be one of the listed variants
	      boolean matched = false;
	      // Plain who and the numbered who1 both match; who2 does not.
	      matched = ((node.hasFunctionalFeature(17, -1, "who", -1, true)) || (node.hasFunctionalFeature(17, -1, "who1", -1, true)));
	      if (!matched) {
	        return false;
	      }
	      // Nodes already tagged interrogative_pronoun belong to the other reading and are
	      // refused.
	      if (node.hasFunctionalFeature(37, 210, "interrogative_pronoun", -1, true)) {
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
		    // Uses the overload without a value string; a node for which it reports true for
		    // feature 37 with 210 is refused in satisfyPreconditions.
		    if (node.hasFunctionalFeature(37, 210, -1, true)) {
		      return false;
		    }
		    return true;
		  }
	  
	  public DSyntRule_WHO1_pronoun(Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr)
	  {
	    super(environment, lexicon, labelMgr);
	    this.reapplicable = false;
	  }
	  
	  public DSyntRule_WHO1_pronoun()
	  {
	    this(null, null, null);
	  }
	  
	  public boolean setRHSPattern()
	  {
	    try
	    {
	      DependencyNode pattern = new DependencyNode(this.lkbLabelMgr, "W");
	      pattern.addFunctionalFeature(17, -1, "who1", -1, true);
	      pattern.addFunctionalFeature(37, 224, "relative_pronoun", -1, true);
	      // Feature 72 with + is set here and in applyRHSPattern, together with the other two
	      // features.
	      pattern.addFunctionalFeature(72, 353, "+", -1, true);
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
	      pattern.addFunctionalFeature(17, -1, "{who%who1}", -1, true);
	      // interrogative_pronoun added with false mirrors its rejection in matchLHS_X_0.
	      pattern.addFunctionalFeature(37, 210, "interrogative_pronoun", -1, false);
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
	    // Any non-negative daughter count passes before the root test.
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
	      // Edits the node saved by the match, not the argument; a null l sets errorMsg and
	      // returns null.
	      DependencyNode result = this.l;
	      this.l.addFunctionalFeature(17, -1, "who1", -1, true);
	      this.l.addFunctionalFeature(37, 224, "relative_pronoun", -1, true);
	      this.l.addFunctionalFeature(72, 353, "+", -1, true);
	      
	      // Only features are added, so no new variables are recorded.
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
