/*
 * Rewrites a dependency node named "off" whose part of speech is either preposition or nil. It
 * adds the name feature "OFF1" and a preposition part-of-speech feature to the node itself.
 * matchLHS_X_0 does the checking and stores the node in l, and applyRHSPattern edits and returns
 * that stored node. Calling apply without a successful match first gives null. The left and right
 * templates go to inherited fields, and the rule is never reapplied.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * DSynt Rule Definition Class
 */
public class DSyntRule__OFF1 extends com.valleren.real.DSyntRule {
  /**
   * Set by a successful matchLHS_X_0 and read by applyRHSPattern. It is reset to null at the start
   * of every match attempt.
   */
  private DependencyNode l;
  public boolean matchLHS_X_0(DependencyNode l){
    try{
      this.l=null;
      if(l == null) return false;
      
  
      if(super.lexicon.getInstance("W") != null){
        if(!l.getLabel().equals("W")) return false;
      }
      if( ! l.hasFunctionalFeature(17 /*FEATURE_NAME*/, -1, "off", -1, true)) return false;

      // A node with nil (232) matches just as one with preposition (219) does. If both tests fail,
      // false is returned before l is set.
      if( ! l.hasFunctionalFeature(37 /*POS*/, 219, "preposition", -1, true) && 
          ! l.hasFunctionalFeature(37 /*POS*/, 232, "nil", -1, true)) return false;this.l=l;
      return true;
  
    }catch(Exception exception){
      return false;
    }
  }
  
	public boolean satisfyLHSRootCategory(DependencyNode firstDaughter)
		{

			// Accepts code 219 or 232 alone; the "off" name and the feature values are checked
			// only by the full match.
			if( ! firstDaughter.hasFunctionalFeature(37 /*POS*/, 219, -1, true) && 
		! firstDaughter.hasFunctionalFeature(37  /*POS*/, 232, -1, true)) return false;

			return true;

		}

  public DSyntRule__OFF1(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr){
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
      lhsPattern.addFunctionalFeature(17 /*FEATURE_NAME*/, -1, "off", -1, true);

      // The two accepted values appear as one braced alternation with -1 as the code, matching the
      // either-or test in matchLHS_X_0.
      lhsPattern.addFunctionalFeature(37 /*POS*/, -1, "{preposition%nil}", -1, true);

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

  public DSyntRule__OFF1(){
    this(null, null, null);
  }
  
  public boolean setRHSPattern() {
    DependencyNode rhsPattern; 
    try{
      rhsPattern = new DependencyNode (super.lkbLabelMgr, "W");
      rhsPattern.addFunctionalFeature(17 /*FEATURE_NAME*/, -1, "OFF1", -1, true);

      rhsPattern.addFunctionalFeature(37 /*POS*/, 219, "preposition", -1, true);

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
					l.addFunctionalFeature(17 /*FEATURE_NAME*/, -1, "OFF1", -1, true);
					// The preposition feature with code 219 is added whichever value matched,
					// consistent with the right-hand template built in setRHSPattern.
					l.addFunctionalFeature(37 /*POS*/, 219, "preposition", -1, true);

					// The rule creates no nodes, so the inherited list of new right-hand variables
					// is emptied and the matched node is returned.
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
