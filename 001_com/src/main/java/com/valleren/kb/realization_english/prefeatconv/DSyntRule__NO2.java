/*
 * Handles the quantifier reading of "no": a dependency node with name feature "no" and
 * part-of-speech feature quantifier gets the name feature "NO2", in place. matchLHSPattern calls
 * matchLHS_X_0, which keeps the matched node in l for applyRHSPattern to edit and return. Calling
 * apply without a successful match first yields null. The inherited lhs_pattern and rhs_pattern
 * receive templates describing the node before and after, and the rule never asks to be reapplied.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * DSynt Rule Definition Class
 */
public class DSyntRule__NO2 extends com.valleren.real.DSyntRule {
  /**
   * Shared between matchLHS_X_0, which sets it, and applyRHSPattern, which edits it. It is reset
   * to null on every match attempt.
   */
  private DependencyNode l;
  public boolean matchLHS_X_0(DependencyNode l){
    try{
      this.l=null;
      if(l == null) return false;
      
  
      // The "W" label is enforced only if the lexicon returns an instance for "W"; otherwise the
      // label is ignored.
      if(super.lexicon.getInstance("W") != null){
        if(!l.getLabel().equals("W")) return false;
      }
      if( ! l.hasFunctionalFeature(17 /*FEATURE_NAME*/, -1, "no", -1, true)) return false;

      if( ! l.hasFunctionalFeature(37 /*POS*/, 222, "quantifier", -1, true)) return false;
      this.l=l;
      return true;
  
    }catch(Exception exception){
      return false;
    }
  }
  
	public boolean satisfyLHSRootCategory(DependencyNode firstDaughter)
		{

			// Only code 222 is required here. The "no" name and the quantifier value are left to
			// the full match.
			if( ! firstDaughter.hasFunctionalFeature(37 /*POS*/, 222, -1, true)) return false;

			return true;

		}

  public DSyntRule__NO2(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr){
    super(environment, lexicon, lkbLabelMgr);
    super.reapplicable = false;
  }
  
	public int getMinimumDaughters()
		{
			return 0;
		}

  public boolean setLHSPattern() {
    DependencyNode lhsPattern; 
try{
      lhsPattern = new DependencyNode (super.lkbLabelMgr, "W");
      lhsPattern.addFunctionalFeature(17 /*FEATURE_NAME*/, -1, "no", -1, true);

      lhsPattern.addFunctionalFeature(37 /*POS*/, 222, "quantifier", -1, true);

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

  public DSyntRule__NO2(){
    this(null, null, null);
  }
  
  public boolean setRHSPattern() {
    DependencyNode rhsPattern; 
    try{
      rhsPattern = new DependencyNode (super.lkbLabelMgr, "W");
      rhsPattern.addFunctionalFeature(17 /*FEATURE_NAME*/, -1, "NO2", -1, true);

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
					l.addFunctionalFeature(17 /*FEATURE_NAME*/, -1, "NO2", -1, true);

					// The rule creates no nodes, so the inherited list of new right-hand variables
					// is simply emptied before the matched node is returned.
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
