/*
 * Renames a dependency node whose name feature is "no" and whose part-of-speech feature is numeral
 * to the name "NO1", editing the node in place. Matching runs through matchLHS_X_0, which records
 * the node in l. applyRHSPattern reads l, adds the new name feature and returns that node, so it
 * depends on an earlier successful match on this instance. The templates built by setLHSPattern
 * and setRHSPattern are stored in inherited fields, and reapplication is switched off.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * DSynt Rule Definition Class
 */
public class DSyntRule__NO1 extends com.valleren.real.DSyntRule {
  /**
   * Set only when every check in matchLHS_X_0 passes, and null after any failed attempt.
   */
  private DependencyNode l;
  public boolean matchLHS_X_0(DependencyNode l){
    try{
      this.l=null;
      if(l == null) return false;
      
  
      if(super.lexicon.getInstance("W") != null){
        if(!l.getLabel().equals("W")) return false;
      }
      if( ! l.hasFunctionalFeature(17 /*FEATURE_NAME*/, -1, "no", -1, true)) return false;

      if( ! l.hasFunctionalFeature(37 /*POS*/, 213, "numeral", -1, true)) return false;
      this.l=l;
      return true;
  
    }catch(Exception exception){
      // Any exception from the checks counts as a non-match and leaves l null; unlike
      // matchLHSPattern, this path records no errorMsg.
      return false;
    }
  }
  
	public boolean satisfyLHSRootCategory(DependencyNode firstDaughter)
		{

			// Tests code 213 alone, so a node with that code but a different name still passes
			// here and then fails matchLHS_X_0.
			if( ! firstDaughter.hasFunctionalFeature(37 /*POS*/, 213, -1, true)) return false;

			return true;

		}

  public DSyntRule__NO1(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr){
    super(environment, lexicon, lkbLabelMgr);
    super.reapplicable = false;
  }

  public int getMinimumDaughters() {
    return 0;
  }
  
  public boolean setLHSPattern() {
    DependencyNode lhsPattern; 
try{
      lhsPattern = new DependencyNode (super.lkbLabelMgr, "W");
      lhsPattern.addFunctionalFeature(17 /*FEATURE_NAME*/, -1, "no", -1, true);

      lhsPattern.addFunctionalFeature(37 /*POS*/, 213, "numeral", -1, true);

      super.lhs_pattern = lhsPattern;
      return true;
    }catch(Exception exception){
      super.lhs_pattern = null;
      return false;
    }
  }
  
	public boolean satisfyPreconditions(DependencyNode firstDaughter)
		{
			if(firstDaughter != null &&
				firstDaughter.getDaughterCount() >= 0 &&
				satisfyLHSRootCategory(firstDaughter)) return true;
			else return false;

		}

  public DSyntRule__NO1(){
    this(null, null, null);
  }
  
  public boolean setRHSPattern() {
    DependencyNode rhsPattern; 
    try{
      rhsPattern = new DependencyNode (super.lkbLabelMgr, "W");
      rhsPattern.addFunctionalFeature(17 /*FEATURE_NAME*/, -1, "NO1", -1, true);

      super.rhs_pattern = rhsPattern;
      return true;
    }catch(Exception exception){
      super.rhs_pattern = null;
      return false;
    }
  }
  
	public DependencyNode applyRHSPattern(DependencyNode firstDaughter)
		{
			try
				{
					DependencyNode junction = l;
					// The edit lands on the matched node itself. Without a prior match, l is null,
					// this call throws, and null is returned with errorMsg set.
					l.addFunctionalFeature(17 /*FEATURE_NAME*/, -1, "NO1", -1, true);

					super.newRHSvars.removeAllElements();

					return junction;
				}// try	
			catch(Exception exception)
				{
					errorMsg = exception.toString();
					return null;
				}
		}


	public boolean matchLHSPattern(DependencyNode firstDaughter)
		{
			try
				{
					if( ! matchLHS_X_0(firstDaughter)) return false;
					return true;
				}
			catch(Exception exception)
				{
					errorMsg = exception.toString();
					return false;
				}
		}// match LHS pattern

	public boolean isReapplicable() { return false; }
}
