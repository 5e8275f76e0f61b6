package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/**
 * Reorders a node X that has a completive2 dependent Y carrying "wh" and a descriptive-appositive
 * dependent Z carrying "+", so that Z comes before Y.
 */
public class SSyntRule_completive2Whdescriptive_appositiveInvFinWh2 extends SSyntRule 
{

		/**
		 * These hold the nodes bound by the most recent match. Each matchLHS_X_* method clears its
		 * own field first, so after a failed match they may be null. applyRHSPattern should only
		 * follow a successful matchLHSPattern.
		 */
		private DependencyNode xNode = null;
	private DependencyNode zNode = null;
	private DependencyNode yNode = null;


	/**
	 * 
	* Satisfy rule preconditions.

		 * Hook for satisfyPreconditions.
		 * Note: Satisfying the preconditions of a rule implies that
		 *       a rule is fully applicable, partially applicable, or both.
		 *
		 * @param pDeepRoot - the deep root node on which to satisfy
		 *                    the preconditions
		 * @return boolean - true if rule preconditions are satisfied;
		 *                   false otherwise
		
	 */
	public boolean satisfyPreconditions(DependencyNode pDeepRoot)
	{	
		// Avoid the potential null pointer exceptions that can be thrown
		// by the methods called below.
		if ( (pDeepRoot == null) ||
		!(pDeepRoot.getDaughterCount() >= this.getMinimumDaughters()))
		{
			return false;
		}

		// This is the same category test matchLHS_X_2 applies, used here as a cheap filter before
		// the dependent search.
		if(!this.satisfyLHSRootCategory(pDeepRoot)) return false;
		
	    // Indicate whether the preconditions are satisified.
	    return true;		

	}


	/**
	 * matchLHS_X_2
	 * Tries to match the logical head node of the LHS of the supplied
	 * pattern.
	 */
	public boolean matchLHS_X_2(DependencyNode pLHSNode)
	{

		/** Return value. */
		boolean result;

		try
		{
			// Initialize the return value and the pointer to the logical
			// head node of the LHS.
			result = false;
			xNode = null;

			// Ensure that the supplied node is not null.
			if(pLHSNode == null)
			{
				return false;
			}			

			// Try to match the logical head node of the LHS of the rule.
			// X node properties:
		    // category requirement,
		    // "+" feature,
		    // two dependents:
			// completive2 = Y (with "wh"),
			// descriptive-appositive = Z (with "+" feature).

			// This node must have at least two dependents.
			if(pLHSNode.getDaughterCount() < 2)
			{
				return false;
			}
			
			// If the LHS node is Labeled, it must be "X".
			if(lexicon.getInstance("X") != null &&
			   !pLHSNode.getLabel().equals("X"))
			{
				return false;
			}

			// Check for a category requirement.
			if( ! (pLHSNode.hasFunctionalFeature(87, 413, -1, true) || pLHSNode.hasFunctionalFeature(37, 226, -1, true)) ) 
			{
				// Reached when neither category feature is present; either one is enough, whatever
				// its value.
				return false;
			}
			
			/* check for the required "+" feature */
			if(!pLHSNode.hasFunctionalFeature(49, 268, "+", -1, true)){
				return false;
			}
						
			// Collect the dependents having role "completive2".
			Vector completive2Dependents =
					pLHSNode.getDependents(20);
			// Both role lists must be non-empty; an empty one ends the match before any loop runs.
			int completive2Count = completive2Dependents.size();
			if(completive2Count == 0)
			{
				// No instances of the attribute are present.
				return false;
			}
			// Collect the dependents having role "descriptive-appositive".
			Vector descriptive_appositiveDependents =
					pLHSNode.getDependents(26);
			int descriptive_appositiveCount = descriptive_appositiveDependents.size();
			if(descriptive_appositiveCount == 0)
			{
				// No instances of the attribute are present.
				return false;
			}

			boolean matched = false;
			DependencyNode node0;
			DependencyNode node1;				
				
			// Initialize search counters.
			int nodeCounter0 = 0;
			int nodeCounter1 = 0;
	
			// Tries completive2 dependents in list order and, for each one that passes as Y,
			// descriptive-appositive dependents in list order. The first valid pair wins and
			// leaves yNode and zNode bound to it.
			while((!matched) &&
				  (nodeCounter0 < completive2Count))
			{
				
				// Initialize the counter for the inner loop.
				nodeCounter1 = 0;

				// Pick the outer-loop node.
				node0 = (DependencyNode)(completive2Dependents.elementAt(nodeCounter0++));
				// This call overwrites yNode, so a later Y candidate replaces an earlier one whose
				// inner search found no Z.
				if(matchLHS_X_1(node0))
				{
					// Each rejected Z candidate, including one lacking "+", resets zNode to null.
					// zNode is set after the loops only if a pair matched.
					while((!matched) &&
						  (nodeCounter1 < descriptive_appositiveCount))
					{
						// Pick the inner-loop node.
						node1 = (DependencyNode)(descriptive_appositiveDependents.elementAt(nodeCounter1++));
	
						// Verify that the outer-loop and inner-loop nodes are not the
						// same node and are not positional siblings.
						if((node0 != node1) &&
							(!pLHSNode.arePositionedSiblings(node0, node1)))
						{
							// Try to match the current node.
		 					if(matchLHS_X_0(node1))
							{
								// The LHS required role is matched.	
								result = true;
								matched = true;
								xNode = pLHSNode;
							}
						}
					}			
				}
			}
		}
		catch(Exception e)
		{
			// Any exception counts as no match, and xNode then stays null.
			result = false;
		}	
		
		return(result);
	}


	/**
	 *
	 *  @param pLHSNode - the logical head of the LHS
	 *
	 * @return boolean - true if the pattern is matched; false otherwise
	 */
	public boolean matchLHSPattern(DependencyNode pLHSNode)
	{

		// matchLHS_X_2 must run first because it binds zNode and yNode, which the position checks
		// below read without a null test.
		try
		{
			// Try to match the patterns at their roots.
			if(!matchLHS_X_2(pLHSNode))
			{
				return false;
			}
			
			/*
			 * check for the followings:
			 * (1) IF 0 IS PREPOSED THEN 1 IS NOT POSTPOSED.
			 * (2) IF 0 IS POSTPOSED THEN 1 IS NOT PREPOSED.
			 */

			if (zNode.isPreposed() && yNode.isPostposed()) 
			{			
				return false;
			}
						
			// With the check above, this rejects only pairs on opposite sides. Testing Z before Y
			// gives the same result as the reverse order.
			if (zNode.isPostposed() && yNode.isPreposed()) 
			{
				return false;
			}
				
			return true;
		}
		catch(Exception e)
		{
			errorMsg = e.toString();
			return false;
		}
	}


	
	/**
	 * 
	* Return whether the interior node is appropriate for the
	 * root of the LHS pattern.
	 *
	
	 * @param interiorNode the DependencyNode to consider for the root of the LHS pattern
	 * @return  boolean indicating whether the node is appropriate
	
	 */
	public boolean satisfyLHSRootCategory(DependencyNode interiorNode)
	{
		// Check for a category requirement.
		if( ! (interiorNode.hasFunctionalFeature(87, 413, -1, true) || interiorNode.hasFunctionalFeature(37, 226, -1, true)) ) 
		{
			return false;
		}
		return true;
	}


		/**
	 * 
	* Set the LHS pattern for the rule.

	
	 * @return boolean - true if pattern is successfully set; false otherwise
	 */
	public boolean setLHSPattern()
	{

		boolean result = false;

		try
		{
			// These locals shadow the fields of the same names, so building the pattern leaves the
			// matched nodes untouched.
			DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
			// This is the same feature and value that matchLHS_X_0 requires of Z.
			zNode.addFunctionalFeature(81, 392, "+", -1, true);
			
			DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");
			yNode.addFunctionalFeature(71, 351, "wh", -1, true);
			
			DependencyNode xNode = new DependencyNode(lkbLabelMgr, "X");
			// Matching also accepts the other category feature, not only the one named in this
			// pattern.
			xNode.addFunctionalFeature(37, 226, "verb", -1, true);
			xNode.addFunctionalFeature(49, 268, "+", -1, true);
			
			// Role ids 20 and 26 must stay equal to those passed to getDependents in matchLHS_X_2.
			xNode.addDependent("completive2", 20, yNode);
			xNode.addDependent("descriptive-appositive", 26, zNode);
			
			lhs_pattern = xNode;
			result = true;
		}
		catch(Exception e)
		{
			lhs_pattern = null;
			result = false;
		}
		
		return result;
	}


	/**
	 *
	 *  Apply the RHS pattern by ordering the matched Z node before the Y node.
		
		 * @param rhsNode the root of the RHS
		 * @return DependencyNode	
	 */
	public DependencyNode applyRHSPattern(DependencyNode rhsNode)
	{

		/** Return value. */
		DependencyNode deep = null;

		try
		{
			// Uses the Z and Y bound by the last successful match and puts Z first, the same order
			// as the "<" edge in setRHSPattern.
			rhsNode.setVirtualOrdering(zNode, yNode,  env);
			deep = rhsNode;
			// Cleared only when ordering succeeds; after an exception it is left as it was.
			newRHSvars.removeAllElements();
		}
		catch(Exception e)
		{
			errorMsg = e.toString();
			deep = null;
		}
		
		return(deep);
	}


	/**
	* Try to match a node appearing at position Z.
	  
	 *
	 * @param pLeaf - the current tree node to try to match
	 * @return boolean - true if it matches; false otherwise
	 */
	public boolean matchLHS_X_0(DependencyNode pLeaf)
	{

		/** Return value. */
		boolean result;

		try
		{
			// Initialize the return value and the node.
			result = false;
			// Cleared first so a rejected candidate never leaves a stale Z bound. The label test
			// below applies only when the lexicon has an instance named "Z".
			zNode = null;

			// Ensure that the supplied node is not null.
			if(pLeaf == null)
			{
				return false;
			}

			// If the LHS node is Labeled, it must be "Z".
			if(lexicon.getInstance("Z") != null &&
			   !pLeaf.getLabel().equals("Z"))
			{
				return false;
			}
			
			//Check for the required "+" feature
			if(!pLeaf.hasFunctionalFeature(81, 392, "+", -1, true) ){
				return false;
			}
			

			zNode = pLeaf;
			result = true;
		}
		catch(Exception e)
		{
			result = false;
		}
		return(result);
	}



		
	  /**
	 * 
	 * Indicates whether the rule is reapplicable.  Specifically, if the rule
	 * may be reapplied during the same invocation of the grammar(s) (i.e.,
	 * the grammar executes where this rule belongs), then the method
	 * returns true; otherwise, it returns false.
	 *
	 * @return	boolean indicating whether the rule is reapplicable
	 */
	public boolean isReapplicable()
	{
		// Keep in step with the reapplicable field set in the constructor.
		return(true);
	}

	
	
	  /**
	 * 
	 * Get the minimum daughters of a node to be suitable to apply the rule.
	 *
	 * @return int - specifying the minimum number of daughters
	 */
	public int getMinimumDaughters()
	{

		/** Return value. */
		return(2);
	}





	/**
	 * Constructor for SSyntRule_completive2Whdescriptive_appositiveInvFinWh2
	 */
	public SSyntRule_completive2Whdescriptive_appositiveInvFinWh2()
	{
		this(null, null, null);
	}

	/**
	 * 
	* Set the RHS pattern for the rule.

	
	 * @return boolean - true if pattern is successfully set; false otherwise
	 */
	public boolean setRHSPattern()
	{

		boolean result = false;

		try
		{
			DependencyNode zNode = new DependencyNode(lkbLabelMgr, "Z");
			DependencyNode yNode = new DependencyNode(lkbLabelMgr, "Y");

			// Z takes Y as its "<" (44) dependent, which matches the Z-before-Y order set by
			// applyRHSPattern.
			zNode.addDependent("<", 44, yNode);
			
			rhs_pattern = zNode;
			result = true;
		}
		catch(Exception e)
		{
			rhs_pattern = null;
			result = false;
		}
		
		return result;
	}



	
	/**
	 * Constructor that sets the environment, lexicon, and LKB label manager
	 */
	public SSyntRule_completive2Whdescriptive_appositiveInvFinWh2(Environment env, Lexicon lexicon,
											  LKBLabelMgr lkbLabelMgr)
	{
		super(env, lexicon, lkbLabelMgr);
		// Kept in step with isReapplicable, which also reports true.
		reapplicable = true;

	}



	/**
	 * Matches the Y position: label "Y" when the lexicon knows that name, plus the "wh" value. On
	 * success it binds yNode for matchLHSPattern and applyRHSPattern.
	 */
	public boolean matchLHS_X_1(DependencyNode pLeaf)
	{

		/** Return value. */
		boolean result;

		try
		{
			// Initialize the return value and the node.
			result = false;
			yNode = null;

			// Ensure that the supplied node is not null.
			if(pLeaf == null)
			{
				return false;
			}

			
			// If the LHS node is Labeled, it must be "Y".
			if(lexicon.getInstance("Y") != null &&
			   !pLeaf.getLabel().equals("Y"))
			{
				return false;
			}
			
			//Check for the "wh" feature value
			if(!pLeaf.hasFunctionalFeature(71, 351, "wh", -1, true)){
				return false;
			}
			

			yNode = pLeaf;
			result = true;
		}
		catch(Exception e)
		{
			result = false;
		}
		
		return(result);
	}

}
