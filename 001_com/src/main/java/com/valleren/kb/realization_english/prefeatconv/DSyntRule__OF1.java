/*
 * Rewrites a dependency node named "of" whose part of speech is either preposition or nil. It
 * gives the node the name feature "OF1" and a preposition part-of-speech feature. matchLHS_X_0
 * accepts either part of speech and saves the node in l. applyRHSPattern then adds both features
 * to that same node and returns it, so a successful match must precede it on this instance. The
 * templates built by setLHSPattern and setRHSPattern are stored in inherited fields, and the rule
 * is not reapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * DSynt Rule Definition Class
 */
public class DSyntRule__OF1 extends com.valleren.real.DSyntRule {
  private DependencyNode l;
  public boolean matchLHS_X_0(DependencyNode l){
    try{
      this.l=null;
      if(l == null) return false;
      
  
      if(super.lexicon.getInstance("W") != null){
        if(!l.getLabel().equals("W")) return false;
      }
      if( ! l.hasFunctionalFeature(17 /*FEATURE_NAME*/, -1, "of", -1, true)) return false;

      // Either part of speech is accepted: for example, a node named "of" with nil (232) passes as
      // well as one with preposition (219). Only after this test is l assigned.
      if( ! l.hasFunctionalFeature(37 /*POS*/, 219, "preposition", -1, true) && 
          ! l.hasFunctionalFeature(37 /*POS*/, 232, "nil", -1, true)) return false;this.l=l;
      return true;
  
    }catch(Exception exception){
      return false;
    }
  }
  
	public boolean satisfyLHSRootCategory(DependencyNode firstDaughter)
		{

			// Accepts either code, 219 or 232, mirroring the two-way test in matchLHS_X_0 but
			// without checking values or the name.
			if( ! firstDaughter.hasFunctionalFeature(37 /*POS*/, 219, -1, true) && 
		! firstDaughter.hasFunctionalFeature(37  /*POS*/, 232, -1, true)) return false;

			return true;

		}

  public DSyntRule__OF1(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr){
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
      lhsPattern.addFunctionalFeature(17 /*FEATURE_NAME*/, -1, "of", -1, true);

      // Both accepted values are written as a single braced alternation, with -1 in place of a
      // numeric code, rather than as two separate features.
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

  public DSyntRule__OF1(){
    this(null, null, null);
  }
  
  public boolean setRHSPattern() {
    DependencyNode rhsPattern; 
    try{
      rhsPattern = new DependencyNode (super.lkbLabelMgr, "W");
      rhsPattern.addFunctionalFeature(17 /*FEATURE_NAME*/, -1, "OF1", -1, true);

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
					// No copy is made. With no prior match, l is null, the next line throws, and
					// null is returned with errorMsg set.
					DependencyNode junction = l;
					l.addFunctionalFeature(17 /*FEATURE_NAME*/, -1, "OF1", -1, true);
					// Adds the preposition feature with code 219 whichever value matched, so a
					// node matched as nil also receives it, as the right-hand template records.
					l.addFunctionalFeature(37 /*POS*/, 219, "preposition", -1, true);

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
