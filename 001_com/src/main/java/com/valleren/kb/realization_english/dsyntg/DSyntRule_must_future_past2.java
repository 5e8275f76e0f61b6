/*
 * Performs the same HAVE1 rewrite as the rule with three variables, except that only X's features
 * 65 and 84 are bound (as pValue and tValue). X's feature 42 is neither checked nor changed.
 * satisfyPreconditions must be called before matchLHSPattern to clear the two values. The X
 * matcher then binds zNode, yNode and wNode through the per-node matchers. applyRHSPattern uses
 * those fields to set features, detach the three dependents from X and hang Z, X and W under a new
 * HAVE1 root, dropping the must node. setLHSPattern and setRHSPattern keep the two shapes as
 * pattern trees.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_must_future_past2 extends DSyntRule 
{
  /**
   * Passes nulls upward. While the inherited lexicon is null, each matcher's lexicon call throws
   * and matching fails.
   */
  public DSyntRule_must_future_past2 ()
  {
 		//---------------------------------------------
	 //--------------- C O N S T R U C T O R ----------
	  //--------------------------------------------
   
	this (null, null, null);
	}

	
	public DSyntRule_must_future_past2 (Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr)
	{
   		super (environment, lexicon, lkbLabelMgr);
		
		// Agrees with isReapplicable, which returns false.
		reapplicable = false;
	}
	

    public boolean isReapplicable ()      {        return false;    }
 
	
   	/**
   	 * Three dependents are needed: Y, Z and W. The same limit is checked in satisfyPreconditions
   	 * and matchLHS_X_2.
   	 */
   	public int getMinimumDaughters () {
		return 3;
	}
	
	/**
	 * Only two values exist here, so no eValue is reset. Both must be -1 before matchLHSPattern,
	 * because the X matcher compares new values against any value already bound.
	 */
	public boolean satisfyPreconditions (DependencyNode node) 
	{
		
		pValue = -1;
		tValue = -1;
	   if (node == null)
	  	    return false;
	  if (node.getDaughterCount() < 3)
		     return false;
	  if ( satisfyLHSRootCategory (node) == false)	 
		   	return false;
	  else
	  	return true;
	}

	
	/**
	 * Returns true for any node, so the root category is not restricted.
	 */
	public boolean satisfyLHSRootCategory (DependencyNode node) 
	{
	  	 return true;
	}

	// The match succeeds only if every LHS variable got bound
	public boolean matchLHSPattern (DependencyNode node)
	{
		try {
			if (matchLHS_X_2 (node) == false)
				return false;
			if (pValue == -1)
				return false;
			if (tValue == -1)
				return false;
			return true;
		}

		catch (Exception e) {
			// Stores the exception text for the caller and reports no match.
			this.errorMsg = e.toString();
			return false;
		}
	}

	/**
	 * Builds the LHS as a tree rooted at X that follows the block comment. Unlike the
	 * three-variable rule, X carries no feature 42 pattern.
	 */
	public boolean  setLHSPattern () { 
	      
		try {
/*--------------------------------------------------------------
			<LHS>
				<node id="Z"/>
			    <node id="Y">
				     <functional_feature feature="MORPH" value="{must%must1}"/>
				      </node>
				    <node id="X">
				    
				     <var_functional_feature feature="TENSE" vid="p" vvalue="?p" vkind="Pred"/>
				        
					     <var_functional_feature feature="TIME_INDEX" vid="t" vvalue="?t={future%past}" vkind="TInd"/>
					       </node>
				    <node id="W">
					     <functional_feature feature="SYNT_CAT" value="{adverb%preposition}"/>
					      <functional_feature feature="F" value="+"/>
					       </node>
				    <dependency dfrom="X" dto="Y" label="ATTR" priority="6"/>
				      <dependency dfrom="X" dto="Z" label="I" priority="0"/>
				       <dependency dfrom="X" dto="W" label="ATTR" priority="6"/>
				        </LHS>
			
-----------------------------------------------------*/
	      DependencyNode Z = new DependencyNode (lkbLabelMgr, "Z");
	      DependencyNode Y = new DependencyNode (lkbLabelMgr, "Y");
	      // The alternatives appear as one pattern string, while matchLHS_X_1 checks "must" and
	      // then "must1" as separate values.
	      Y.addFunctionalFeature (17, -1, "{must%must1}", -1, true);
	      DependencyNode X = new DependencyNode (lkbLabelMgr, "X");
	      // Feature 65 holds ?p and feature 84 holds ?t. These become pValue and tValue during
	      // matching.
	      X.addFunctionalFeature (65, -1, "?p", -1, true);
	      X.addFunctionalFeature (84, -1, "?t={future%past}", -1, true);
	      DependencyNode W = new DependencyNode (lkbLabelMgr, "W");
	      W.addFunctionalFeature (37, -1, "{adverb%preposition}", -1, true);
	      // W is fixed to value id 392 with "+" for feature 81. matchLHS_X_3 checks the same
	      // triple.
	      W.addFunctionalFeature (81, 392, "+", -1, true);
	      X.addDependent ("ATTR", 6, Y);
	      X.addDependent ("I", 0, Z);
	      X.addDependent ("ATTR", 6, W);
          // The LHS root is X, and its dependents are in Y, Z, W order.
          this.lhs_pattern = X;
          return true;
        }

        catch (Exception e) 
        {
		// On failure the LHS pattern is dropped and false is returned.
		this.lhs_pattern = null;
        }
        return false;
     }

	
	/**
	 * Builds HAVE1 with Z (I), X (II) and W (ATTR). X gets "inf-to" on feature 57 and "nil" on
	 * feature 65, and HAVE1 carries ?p and ?t.
	 */
	public boolean setRHSPattern ()
	{  
		try 
		{
/*---------------------------------------------
			<RHS>
				<node id="Z"/>
				<node id="X">
					<functional_feature feature="INFINITIVE" value="INF-TO"/>
				    <functional_feature feature="TENSE" value="NIL"/>
				</node>
				<node id="W"/>
				<node id="HAVE1">
					<var_functional_feature feature="TENSE" vid="p" vvalue="?p"
						vkind="Pred" />
					<var_functional_feature feature="TIME_INDEX" vid="t"
						vvalue="?t" vkind="TInd" />
				</node>
				
				
				<dependency dfrom="HAVE1" dto="Z" label="I" priority="0"/>
			    <dependency dfrom="HAVE1" dto="X" label="II" priority="1"/>
				<dependency dfrom="HAVE1" dto="W" label="ATTR" priority="6"/> 
			</RHS>
----------------------------*/

	     DependencyNode Z = new DependencyNode (lkbLabelMgr, "Z");
	     DependencyNode X = new DependencyNode (lkbLabelMgr, "X");
         
	      X.addFunctionalFeature (57, 301, "inf-to", -1, true);
	      X.addFunctionalFeature (65, 325, "nil", -1, true);
	     
	      DependencyNode W = new DependencyNode (lkbLabelMgr, "W");
	      // The variable named Y holds HAVE1. The must node from the LHS has no RHS counterpart.
	      DependencyNode Y = new DependencyNode (lkbLabelMgr, "HAVE1");
	      Y.addFunctionalFeature (65, -1, "?p", -1, true);
	      Y.addFunctionalFeature (84, -1, "?t", -1, true);
	      Y.addDependent ("I", 0, Z);
	      Y.addDependent ("II", 1, X);
	      Y.addDependent ("ATTR", 6, W);

	      this.rhs_pattern = Y;
	      return true;
        }

	catch (Exception e) {
		this.rhs_pattern = null;
	    }
	 
	return false;
	}

	
	/**
	 * Uses the nodes and values bound by the last successful matchLHSPattern call. If xNode is
	 * null the first call throws, so errorMsg is set and null is returned.
	 */
	public DependencyNode applyRHSPattern (DependencyNode currentNode)      
	{
		try {
		DependencyNode Y = new DependencyNode (lkbLabelMgr, "HAVE1");  
		DependencyNode rhsTree = Y;
				
		// Attach features to X
		this.xNode.addFunctionalFeature (57, 301, "inf-to", -1, true);
		
		this.xNode.addFunctionalFeature (65, 325, "nil", -1, true);
		
		// Attach features to HAVE1
		Y.addFunctionalFeature (65, pValue, -1, true);
		// Copies the bound value ids to HAVE1. For example, a pValue of 7 read from X's feature 65
		// appears as 7 on HAVE1.
		Y.addFunctionalFeature (84, tValue, -1, true);
		
		// Reconfigure the subtree
		this.xNode.removeDependent (this.yNode);
		// Detaching the must node just before this removes it from the output. Z and W are
		// detached so they can move under HAVE1, while X keeps any other dependents.
		this.xNode.removeDependent (this.zNode);
		this.xNode.removeDependent (this.wNode);
		
	    // Attach Z, X and W to HAVE1
		Y.addDependent ("I", 0, this.zNode);
		Y.addDependent ("II", 1, this.xNode);
		Y.addDependent ("ATTR", 6, this.wNode);
		                                                                  
		// Lexicon defaults are added to HAVE1 only after its dependents are in place.
		lkbLabelMgr.addDefaults (lexicon, Y, false);
		                                                                  

		// fix up the definitive list of RHS variables
		newRHSvars.removeAllElements ();
		newRHSvars.addElement (Y);
		// HAVE1 is returned as the new root of the subtree.
		return rhsTree;
		
		}

		catch (Exception e) {
			this.errorMsg = e.toString();
			return null;
		}

	}


	//------------------------------------
	// LevelBelow X_2 descendants follow
	//
	//------------------------------------
	public boolean matchLHS_X_0 (DependencyNode node)  // Z
	    {
	    // zNode is cleared before any check. A label of "Z" is required only if the lexicon has an
	    // instance "Z"; otherwise any non-null node is accepted.
	    try {
	        this.zNode = null;

	        if (node == null) {
	            return false;
			}
	        
	        if (this.lexicon.getInstance("Z") != null && !node.getLabel().equals("Z")) 
	        {
	                   return false;
	         	}        
	        this.zNode = node;
	         return true;
	    }

	    catch (Exception e) 
	    {
	    }
	    return false;
	}

	     

	//-----------------------------------
	// LevelBelow X_2 descendants follow
	//----------------------------------
	public boolean matchLHS_X_1 (DependencyNode node)  // Y
	   {
	    // yNode is cleared first. The node must carry "must" or "must1" in feature 17, and the
	    // label test applies only when the lexicon knows "Y".
	    try {
	        this.yNode = null;

	        if (node == null) 
	        	{
	                 return false;
	        	}

	        if (this.lexicon.getInstance("Y") != null && !node.getLabel().equals("Y")) 
	        	{
	                   return false;
	        	}
	        
	        if (node.hasFunctionalFeature (17, -1, "must", -1, true) == false) 
        	{
        	 if (node.hasFunctionalFeature (17, -1, "must1", -1, true) == false) 
        	 {
			
        		 	return false;
        	 	}
        	}
	          this.yNode = node;
	            return true;
	    }

	    catch (Exception e)
	        {
	        return false;
	        }
	 }

	 
	  /**
	   * Binds greedily without backtracking. It checks features 65 and 84 on X, then binds Y from
	   * getDependents(6), Z from getDependents(0) and W from the unassigned getDependents(6)
	   * nodes. The first candidate to pass each test is kept.
	   */
	  public boolean matchLHS_X_2 (DependencyNode node)  // X
	  {
		try {
		  this.xNode = null;

		  if (node == null)
		    {
			return false;
		    } 
		  else 
		     if (node.getDaughterCount() < 3) 
		      {
		    
		      return false;
		      } else 
	            if (this.lexicon.getInstance("X") != null && !node.getLabel().equals("X")) 
	            	{
				   return false;
	            	} else
	                {
	                 Feature pFeature = node.getFunctionalFeatureByName(65);
	                 // Fails when the id is -1 or conflicts with a bound pValue. For example, with
	                 // pValue -1 and id 5, pValue becomes 5. A missing feature makes getValueID
	                 // throw, and the final catch returns false.
	                 if (pFeature.getValueID() == -1 || pValue != -1 && pValue != pFeature.getValueID()) 
	                 {
                          return false;
	                 	}
	                 else {
	                	 pValue = pFeature.getValueID();
	                 }
	                 
	                 
	                 Feature tFeature = node.getFunctionalFeatureByName(84);
	                   if (tFeature == null) 
	                   {
				           return false;
	                   } 
	                   else 
	                	   if (tFeature.getValueID() != 404 && tFeature.getValueID() != 403 )
	                	   {
	                		   return false;
	                	   }
	                	   else 
	                	   {	
	                		   if ( tValue != -1 && tValue != tFeature.getValueID() )
	                		     return false;
	                	   
	                		   tValue= tFeature.getValueID();
	                	   
	                       }
	                   // Tracks bound dependents so that the Y, Z and W slots never share a node.
	                   Hashtable assigned = new Hashtable();
	                   boolean hit = false;
	                   Vector candidates = node.getDependents(6);
	                   int n = candidates.size();
	                   
	                   for (int i = 0; hit == false && i < n; ++i) 
	                   {
	                        DependencyNode assignable = (DependencyNode)candidates.elementAt(i);
	                        if (assigned.get(assignable) == null) 
	                        {
	                            if (matchLHS_X_1(assignable) == true) 
	                            {
	                               
	                                hit = true;
	                                assigned.put(assignable,assignable);
	                                
	                            }
	                            
	                        }
	                   }
	                   // Without a must dependent the match ends here, before Z or W are searched.
	                   if (hit == false) 
	                   {
			                   return false;
	                   }
	                   candidates = node.getDependents(0);
	                   n = candidates.size();
	                   hit = false;
	                   for (int i = 0; hit == false && i < n; ++i) 
	                   {
	                        DependencyNode assignable = (DependencyNode)candidates.elementAt(i);
	                        if (assigned.get(assignable) == null) 
	                        {
	                            if (matchLHS_X_0(assignable) == true) 
	                            {
	                                hit = true;
                                   assigned.put(assignable,assignable);
	                            }
	                        }
	                   }
	                   if (hit == false) {
	                     
	                        return false;
	                   }

	                   hit = false;
	                   
	                   // The ATTR list is scanned again for W, and the node bound as Y is
	                   // excluded.
	                   candidates = node.getDependents(6);
	                   n = candidates.size();
	                   for (int i = 0; hit == false && i < n; ++i) {
	                        DependencyNode assignable = (DependencyNode)candidates.elementAt(i);
	                        if (assigned.get(assignable) == null && matchLHS_X_3(assignable) == true) {
	                            hit = true;


	                            
	                            assigned.put(assignable,assignable);
	                        }
	                    }
	                   // The table is only needed during this call, so it is cleared before the
	                   // final check.
	                   assigned.clear();
	                    if (hit == false) {
	                    return false;
	                   }
	                   // Reached only when Y, Z and W have all been bound.
	                   this.xNode = node;
	                   return true;
	       }

	}

	catch (Exception e) {
	}

	  // Any failed check or caught exception ends here, with xNode still null.
	  return false;


	}
	
	
	/**
	 * wNode is cleared at entry. The node needs feature 37 set to adverb (198) or preposition
	 * (219) and feature 81 set to "+" (392).
	 */
	public boolean matchLHS_X_3 (DependencyNode node) //W
	    {
	    try {
	        this.wNode = null;

	        if (node == null) 
	        {
	             return false;
	        }

	        if (this.lexicon.getInstance("W") != null && !node.getLabel().equals("W")) 
	        	{
	                   return false;
	        	}
	        
	        boolean hit = node.hasFunctionalFeature (37, 198, "adverb", -1, true)
	        	||	node.hasFunctionalFeature (37, 219, "preposition", -1, true);
	        	
	        if (hit == false) 
	        {
	                 return false;
	        }
	       
	        
        if (node.hasFunctionalFeature (81, 392, "+", -1, true) == false) 
        	{
                 return false;
        	}
	        
	        this.wNode = node;
	            return true;
	    }

	    catch (Exception e) 
	    {
	    }
	    return false;
	 }

 	
	
	/**
	 * These fields pass bindings from the matchers to applyRHSPattern, so the two calls must run
	 * on the same instance.
	 */
	private DependencyNode zNode, yNode, xNode, wNode;
	/**
	 * A value of -1 means unbound. satisfyPreconditions resets both fields.
	 */
	private int  tValue,  pValue;
	
	
}
