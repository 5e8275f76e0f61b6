/*
 * Marks a dependency node whose name feature is "north" and whose part-of-speech feature is
 * common_noun by giving it the name feature "NORTH2", in place. matchLHS_X_0 performs the checks
 * and saves the node in l. applyRHSPattern relies on that saved node, adding the feature and
 * returning the node rather than building a new one. setLHSPattern and setRHSPattern publish
 * matching templates to the base class, and reapplication is disabled both in the constructor and
 * by isReapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * DSynt Rule Definition Class
 */
public class DSyntRule__NORTH2 extends com.valleren.real.DSyntRule {
  /**
   * Holds the node from the most recent successful match, or null if the latest attempt failed.
   */
  private DependencyNode l;
  public boolean matchLHS_X_0(DependencyNode l){
    try{
      this.l=null;
      if(l == null) return false;
      
  
      if(super.lexicon.getInstance("W") != null){
        if(!l.getLabel().equals("W")) return false;
      }
      if( ! l.hasFunctionalFeature(17 /*FEATURE_NAME*/, -1, "north", -1, true)) return false;

      // Both feature tests must pass. For example, a node named "north" but tagged with another
      // part of speech fails here and l stays null.
      if( ! l.hasFunctionalFeature(37 /*POS*/, 203, "common_noun", -1, true)) return false;
      this.l=l;
      return true;
  
    }catch(Exception exception){
      return false;
    }
  }
  
	public boolean satisfyLHSRootCategory(DependencyNode firstDaughter)
		{

			if( ! firstDaughter.hasFunctionalFeature(37 /*POS*/, 203, -1, true)) return false;

			return true;

		}

  public DSyntRule__NORTH2(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr){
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
      lhsPattern.addFunctionalFeature(17 /*FEATURE_NAME*/, -1, "north", -1, true);

      lhsPattern.addFunctionalFeature(37 /*POS*/, 203, "common_noun", -1, true);

      super.lhs_pattern = lhsPattern;
      return true;
    }catch(Exception exception){
      super.lhs_pattern = null;
      return false;
    }
  }
  
	/**
	 * Passes only for a non-null node that carries part-of-speech code 203. The daughter-count
	 * test accepts any count at or above the zero minimum.
	 */
	public boolean satisfyPreconditions(DependencyNode firstDaughter)
		{
			if(firstDaughter != null &&
				firstDaughter.getDaughterCount() >= 0 &&
				satisfyLHSRootCategory(firstDaughter)) return true;
			else return false;

		}

  public DSyntRule__NORTH2(){
    this(null, null, null);
  }
  
  public boolean setRHSPattern() {
    DependencyNode rhsPattern; 
    try{
      rhsPattern = new DependencyNode (super.lkbLabelMgr, "W");
      rhsPattern.addFunctionalFeature(17 /*FEATURE_NAME*/, -1, "NORTH2", -1, true);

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
					// If l is null because no match preceded this call, this throws and the catch
					// returns null with errorMsg recorded.
					l.addFunctionalFeature(17 /*FEATURE_NAME*/, -1, "NORTH2", -1, true);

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
