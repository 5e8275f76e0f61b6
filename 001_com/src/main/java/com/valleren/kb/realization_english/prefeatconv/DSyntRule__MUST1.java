/*
 * Rewrites a dependency node whose name feature is "must" and whose part-of-speech feature is
 * modal_aux, changing its name feature to "MUST1" on the node itself. matchLHSPattern delegates to
 * matchLHS_X_0, which stores the matched node in the field l. applyRHSPattern then edits and
 * returns that same node, so a successful match must come first on the same instance.
 * setLHSPattern and setRHSPattern only publish template nodes to inherited fields. The rule is
 * marked as not reapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * DSynt Rule Definition Class
 */
public class DSyntRule__MUST1 extends com.valleren.real.DSyntRule {
  /**
   * Node from the last successful match. It is cleared at the start of each attempt, so a failed
   * match leaves it null.
   */
  private DependencyNode l;
  public boolean matchLHS_X_0(DependencyNode l){
    try{
      this.l=null;
      if(l == null) return false;
      
  
      // The label has to be "W" only when the lexicon holds an instance named "W"; otherwise a
      // node with any label can pass on its features alone.
      if(super.lexicon.getInstance("W") != null){
        if(!l.getLabel().equals("W")) return false;
      }
      if( ! l.hasFunctionalFeature(17 /*FEATURE_NAME*/, -1, "must", -1, true)) return false;

      if( ! l.hasFunctionalFeature(37 /*POS*/, 211, "modal_aux", -1, true)) return false;
      this.l=l;
      return true;
  
    }catch(Exception exception){
      return false;
    }
  }
  
	/**
	 * A cheaper pre-test than the full match: it requires only the part-of-speech code 211, and
	 * checks neither the modal_aux value nor the name feature.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode firstDaughter)
		{

			if( ! firstDaughter.hasFunctionalFeature(37 /*POS*/, 211, -1, true)) return false;

			return true;

		}


  public DSyntRule__MUST1(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr){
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
      lhsPattern.addFunctionalFeature(17 /*FEATURE_NAME*/, -1, "must", -1, true);

      lhsPattern.addFunctionalFeature(37 /*POS*/, 211, "modal_aux", -1, true);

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

  public DSyntRule__MUST1(){
    this(null, null, null);
  }
  
  public boolean setRHSPattern() {
    DependencyNode rhsPattern; 
    try{
      rhsPattern = new DependencyNode (super.lkbLabelMgr, "W");
      rhsPattern.addFunctionalFeature(17 /*FEATURE_NAME*/, -1, "MUST1", -1, true);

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
					// No copy is made. If no match came before this call, l is null, the next line
					// throws, and the catch returns null with errorMsg set.
					DependencyNode junction = l;
					l.addFunctionalFeature(17 /*FEATURE_NAME*/, -1, "MUST1", -1, true);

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
