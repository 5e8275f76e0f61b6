package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Places a descriptive-appositive dependent after its governor and marks it
 * with a comma feature.
 */
public class SSyntRule_descriptive_appositive extends SSyntRule{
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
  public boolean isReapplicable() { return true; }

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
          // descriptive-appositive dependent matches.
          if (lexicon.getInstance("Y")!=null &&
                  !(node.getLabel().equals("Y")))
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
  public SSyntRule_descriptive_appositive() { this(null, null, null); }
 
  /**
   * Function that sets the rhs tree pattern
   */   

   public boolean setRHSPattern() {
      try 
      {
			DependencyNode pattern = null;

            pattern = new DependencyNode(lkbLabelMgr, "Y");
			// Same feature arguments that applyRHSPattern adds to yNode; change both together.
			pattern.addFunctionalFeature(73, 359, "comma", 383, true);

            DependencyNode Xnode1 = new DependencyNode(lkbLabelMgr, "X");

            Xnode1.addDependent("<",44, pattern);

			rhs_pattern = Xnode1;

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

        DependencyNode Xnode1 = new DependencyNode(lkbLabelMgr, "X");

            // Relation 26 is the number matchLHS_X_1 passes to getUnpositionedDependents; keep the
            // two in step.
            Xnode1.addDependent("descriptive-appositive",26, Ynode1);

			lhs_pattern = Xnode1;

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


	public SSyntRule_descriptive_appositive(Environment env,
										 Lexicon lexicon,
										 LKBLabelMgr lkbLabelMgr)  {
		super(env, lexicon, lkbLabelMgr);

		// Kept in step with isReapplicable. Each application positions only one appositive, so a
		// governor with several needs the rule applied again.
		reapplicable =true;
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


	        boolean ruleApplies = false;
	        Hashtable lookupNodes = new Hashtable();
	        Vector unpositionedDaughters = node.getUnpositionedDependents(26);
	        int numDaughters = unpositionedDaughters.size();
	        // Stops at the first matching daughter, so yNode, reset on each matchLHS_X_0 call, is
	        // left on that daughter.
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
		// Any root category is accepted; only the daughter count and label tests restrict X.
		return true;
	}


  /**
   * Function that applies the rule if the preconditions are satisfied and
   * and the rule patterns are matched.
   */
 
 public DependencyNode applyRHSPattern(DependencyNode node)
 {
    try {
        // The comma feature goes on the dependent itself, before it is placed after X. The tree
        // changes in place; if yNode is null the exception is caught, errorMsg is set and null is
        // returned.
        yNode.addFunctionalFeature(73, 359, "comma", 383, true);
        yNode.setPositionAfterGovernor();
        newRHSvars.removeAllElements();
    return node;
    }
    catch (Exception ex) { errorMsg = ex.toString(); return(null); }

 }


}
