package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Places a wh-marked completive1 dependent before its governor.
 */
public class SSyntRule_completive1_invert_wh2 extends SSyntRule{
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
          // Reset first so that a failed match never leaves an earlier candidate behind for
          // applyRHSPattern.
          yNode = null;

          if (node == null)
              return false;

          // The label test applies only when the lexicon has an instance named "Y"; otherwise any
          // label passes.
          if (lexicon.getInstance("Y")!=null &&
                  !(node.getLabel().equals("Y")))
              return false;

          // Same feature arguments as setLHSPattern adds to Ynode1; change both together.
          if (!(node.hasFunctionalFeature(71, 351, "wh", -1,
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
  public SSyntRule_completive1_invert_wh2() { this(null, null, null); }
 
  /**
   * Function that sets the rhs tree pattern
   */   

   public boolean setRHSPattern() {
      try 
      {
			DependencyNode pattern = null;

            // Y heads this pattern with X as its "<" dependent, the reverse of the LHS tree,
            // mirroring applyRHSPattern placing Y before X.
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

		Ynode1.addFunctionalFeature(71, 351, "wh", -1, true);

        DependencyNode pattern = new DependencyNode(lkbLabelMgr, "X");

            pattern.addFunctionalFeature(49, 268, "+", -1, true);
            // Relation 19 is the number matchLHS_X_1 passes to getUnpositionedDependents; keep the
            // two in step.
            pattern.addDependent("completive1",19, Ynode1);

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


	public SSyntRule_completive1_invert_wh2(Environment env,
										 Lexicon lexicon,
										 LKBLabelMgr lkbLabelMgr)  {
		super(env, lexicon, lkbLabelMgr);

	  	// Kept in step with isReapplicable, which also reports false.
	  	reapplicable = false;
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

	        if (!(node.hasFunctionalFeature(49, 268, "+", -1, true)))
	            return false;


	        boolean ruleApplies = false;
	        Hashtable lookupNodes = new Hashtable();
	        Vector unpositionedDaughters = node.getUnpositionedDependents(19);
	        int numDaughters = unpositionedDaughters.size();
	        // Stops at the first matching daughter. Because matchLHS_X_0 resets yNode on every
	        // call, stopping right after a success is what leaves yNode on that daughter. Later
	        // matching daughters are not moved by this application.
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

	public boolean satisfyLHSRootCategory(DependencyNode node) {
		return true;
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
