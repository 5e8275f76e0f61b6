package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Places a "+"-marked conditional dependent before its governor.
 */
public class SSyntRule_conditional_1 extends SSyntRule{
	//** START DATAMEMBER DECLARATIONS
  private DependencyNode xNode;
  /**
   * yNode is set by matchLHS_X_0 during matching and read by applyRHSPattern, so a successful
   * matchLHSPattern call must come before each apply on the same instance.
   */
  private DependencyNode yNode;
  //** END DATAMEMBER DECLARATIONS

  /**
    * Returns whether this rule can be reapplied at a node.
    */
  public boolean isReapplicable() { return false; }

  /**
   * Returns whether the given node matches the rule's LHS pattern.
   */
  public boolean matchLHSPattern(DependencyNode node)
 {
    try {
       if (!matchLHS_X_1(node))
       return false;

    return true;
    }
    catch (Exception ex) { errorMsg = ex.toString(); return false; }
  }
  //** START matchNode FUNCTIONS


  public boolean matchLHS_X_0(DependencyNode node) {

      try {
          yNode = null;

          if (node == null)
              return false;

          // The label test applies only when the lexicon has an instance named "Y"; otherwise any
          // label passes.
          if (lexicon.getInstance("Y")!=null &&
                  !(node.getLabel().equals("Y")))
              return false;

          // Same feature arguments as setLHSPattern adds to Ynode1. Conditional dependents without
          // this feature do not match here and are not moved by this rule.
          if (!(node.hasFunctionalFeature(81, 392, "+", -1,
                  true)))
              return false;

              yNode = node;
              return true;
      }
      catch (Exception ex) {
      }

      return false;
  }



  //** END matchNode FUNCTIONS

  /**
   * Default constructor.
   */
  public SSyntRule_conditional_1() { this(null, null, null); }
 
  /**
   * Function that sets the rhs tree pattern
   */   

   public boolean setRHSPattern() {
      try 
      {
			DependencyNode pattern = null;

            // Y heads this pattern with X as its "<" dependent, mirroring applyRHSPattern placing
            // Y before X.
            pattern = new DependencyNode(lkbLabelMgr, "Y");

            DependencyNode Xnode1 = new DependencyNode(lkbLabelMgr, "X");

            pattern.addDependent("<",44, Xnode1);

			rhs_pattern = pattern;

		return true;
	}
	catch(Exception e) { rhs_pattern = null; return false; }

	
 }

  /**
   * Function that sets the lhs tree pattern
   */
 
 public boolean setLHSPattern() {
	try {

		DependencyNode Ynode1 = new DependencyNode(lkbLabelMgr, "Y");

		Ynode1.addFunctionalFeature(81, 392, "+", -1, true);

        DependencyNode pattern = new DependencyNode(lkbLabelMgr, "X");

            // matchLHS_X_1 and satisfyLHSRootCategory accept either of two features on X, a wider
            // test than this single one.
            pattern.addFunctionalFeature(37, 226, "verb", -1, true);
            // Relation 23 is the number matchLHS_X_1 passes to getUnpositionedDependents; keep the
            // two in step.
            pattern.addDependent("conditional",23, Ynode1);

			lhs_pattern = pattern;

			return true;
	}
	catch(Exception e) { lhs_pattern = null; return false; }

 }


 /**
  * Function returns the minimum number of daughter nodes of the LHS node.
  */   

  public int getMinimumDaughters() {
        return 1;
  }
 
	/**
	  * Constructor.
	  */


	public SSyntRule_conditional_1(Environment env,
										 Lexicon lexicon,
										 LKBLabelMgr lkbLabelMgr)  {
		super(env, lexicon, lkbLabelMgr);

		reapplicable =false;
	}


	/**
	  * Returns whether the given node satisfy the rule preconditions for rule
	  * before checking the rule patterns.
	  */    

	  public boolean satisfyPreconditions(DependencyNode node) {
		if (node == null ||
		   node.getDaughterCount() < 1 ||
		   !satisfyLHSRootCategory(node))
		   return false;

		return true;
	}

	/**
	 * Exceptions here yield false without setting errorMsg, unlike matchLHSPattern.
	 */
	public boolean matchLHS_X_1(DependencyNode node) {

	    try {
	        xNode = null;

	        if (node == null)
	            return false;

	        if (node.getDaughterCount() < 1)
	            return false;

	        if (lexicon.getInstance("X")!=null &&
	            !(node.getLabel().equals("X")))
	            return false;

	        // Same two-feature test as satisfyLHSRootCategory, and without the "verb" value the
	        // pattern uses; keep both tests in step.
	        if (!(node.hasFunctionalFeature(87, 413, -1, true)) && 
	        	!(node.hasFunctionalFeature(37, 226, -1, true)))
	            return false;


	        boolean ruleApplies = false;
	        Hashtable lookupNodes = new Hashtable();
	        Vector unpositionedDaughters = node.getUnpositionedDependents(23);
	        int numDaughters = unpositionedDaughters.size();
	        // Stops at the first matching daughter, so yNode, reset on each matchLHS_X_0 call, is
	        // left on that daughter; later matches are not moved.
	        for (int j=0; !ruleApplies && j < numDaughters; j++) {
	            DependencyNode Ynode1 =(DependencyNode)unpositionedDaughters.elementAt(j);
	            if (lookupNodes.get(Ynode1)==null) {
	                if (matchLHS_X_0(Ynode1)) {
	                    lookupNodes.put(Ynode1, Ynode1);
	                    ruleApplies = true;
	                }
	            }
	        }
	        lookupNodes.clear();
	        if (!ruleApplies) return false;

	            xNode = node;
	            return true;
	    }
	    catch (Exception ex) {
	    }

	    return false;
	}

	/**
	  * Returns whether the given node has a category allowed for the LHS root.
	  */
	public boolean satisfyLHSRootCategory(DependencyNode node) {
		// Either feature suffices. satisfyPreconditions calls this only after its null check, so
		// node is non-null there.
		if (node.hasFunctionalFeature(87, 413, -1, true) ||
				node.hasFunctionalFeature(37, 226, -1, true))
		    return true;

		
		return false;
	}


  /**
   * Function that applies the rule if the preconditions are satisfied and
   * and the rule patterns are matched.
   */
 
 public DependencyNode applyRHSPattern(DependencyNode node)
 {
    try {
        // Changes the tree in place and returns the same node; if yNode is null the exception is
        // caught, errorMsg is set and null is returned.
        yNode.setPositionBeforeGovernor();
        newRHSvars.removeAllElements();
    return node;
    }
    catch (Exception ex) { errorMsg = ex.toString(); return(null); }

 }


}
