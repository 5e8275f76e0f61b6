package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

/** Verb with a predicative dependent: marks the verb plural, 3rd person and places the dependent before it. */
public class SSyntRule_predicative_d extends SSyntRule 
{
	/**
	 * Bound by matchLHS_X_0 to the predicative dependent that satisfied the last match.
	 * applyRHSPattern reads it, so it only holds a usable value right after matchLHSPattern has
	 * returned true.
	 */
	private DependencyNode yNode = null;
	/**
	 * Bound by matchLHS_X_1 only after a matching dependent has been found. After any failed match
	 * it is null.
	 */
	private DependencyNode xNode = null;

	
	public SSyntRule_predicative_d()
	{
		this( (Environment)null, (Lexicon)null, (LKBLabelMgr)null);
	}

	
	public SSyntRule_predicative_d( Environment _env, Lexicon _lexicon, LKBLabelMgr _labelMgr)
	{
		super(_env, _lexicon, _labelMgr);
		// The rule fires at most once per node, and isReapplicable returns the same answer.
		reapplicable = false;
	}

	
	public int getMinimumDaughters(){ return 1; }


	public boolean isReapplicable() {return false;}



	/**
	 * checks preconditions for the rule
	 * <ul>
	 * <li> [0] the passed in pattern must be defined
	 * <li> [1] at least getMinimumDaughters must be defined
	 * </ul>
	 * The following must be ordered first since we need to
	 * set the word position
	 * <li> [2] Check the root node of the lhs pattern
	 */

	public boolean satisfyPreconditions(DependencyNode pattern)
	{
		// These checks run in this order, so the root category is tested only on a non-null node
		// with at least one daughter.
		if (pattern == null) return false;
                                
		// [1]
                            if (pattern.getDaughterCount() < getMinimumDaughters()) return false;
		
		// [2]        
                            if (!satisfyLHSRootCategory(pattern)) return false;
                            
                            return true;
	}


	/**
	 * Y placed before its governor X, X marked as plural verb in 3rd person.
	 */

	public boolean setRHSPattern()
	{
	    try
	    {
		DependencyNode y_node = new DependencyNode(lkbLabelMgr, "Y");
		
		DependencyNode x_node = new DependencyNode(lkbLabelMgr, "X");
                                 // This repeats the verb feature required on the LHS root, so the
                                 // rebuilt X stays a verb.
                                 x_node.addFunctionalFeature(37, 226, "verb", -1, true);
                                 x_node.addFunctionalFeature(62, 316, "pl", -1, true);
                                 x_node.addFunctionalFeature(63, 320, "3rd", -1, true);
		
		// The RHS is rooted at Y, with X hung under it by relation "<" (id 44). The actual
		// placement is done in applyRHSPattern.
		y_node.addDependent( "<", 44, x_node);
		
		rhs_pattern = y_node;
                            return true;
              }catch( Exception exc) {
                            // A failed build leaves no pattern rather than a half-built one.
                            rhs_pattern = null;
                            return false;
              }
	}


   /**
  	* matches the rhs pattern of the rule per se.
	* Sets the structure sharing variables, X-Y.
	* pattern is between curly brackets {PATTERN}.
	* Variable from the lhs pattern with structure sharing are X{0,}-Y{0,}.
        */

	public DependencyNode applyRHSPattern(DependencyNode lhs_matchedNode)
	{
               try
                {
                    // RHS root node.
                    xNode.addFunctionalFeature(37, 226, "verb", -1, true);
                    // This changes the matched governor in place. The caller sees the result
                    // through the same lhs_matchedNode that is returned.
                    xNode.addFunctionalFeature(62, 316, "pl", -1, true);
                    xNode.addFunctionalFeature(63, 320, "3rd", -1, true); 
                              
                    // This needs yNode bound by a successful match. If it is null, the exception
                    // is caught, errorMsg is set and null is returned.
                    yNode.setPositionBeforeGovernor();
                               
                    // clean up
                    newRHSvars.removeAllElements();
                         
                    return lhs_matchedNode;
                  }
                  catch( Exception exc) 
                  {
                         errorMsg = exc.toString();
                         return null;
                  }
	}

    

//-----------------------------------------------------------------------

	/**
        * Match the left hand side of the rule
	* @param lhs_matchedNode, node in a regular grammar tree
	* @return true is the tree matched the left hand side of the rule, false otherwise.
	*/

	public boolean matchLHSPattern(DependencyNode lhs_matchedNode)
	{
                    try
                    {
                        // All matching is delegated to matchLHS_X_1, which also binds xNode and
                        // yNode.
                        if (!matchLHS_X_1(lhs_matchedNode)) return false;
                        
                        return true;
                    }catch( Exception exc) {
                            errorMsg = exc.toString();
                            return false;
                    }
        }

//---------------------------------------------------------------------------------------
 
	/** 
        *Check the root node of the lhs pattern, which must have an instance of,
	* [X]-{} and will bind the variable X...
        */

	public boolean setLHSPattern()
	{
	    try
	    {
		 //  label of the predicative child is Y
		DependencyNode y_node = new DependencyNode(lkbLabelMgr, "Y");
                                 // Y must carry feature 38 with value 233 "+", which matchLHS_X_0
                                 // checks by both id and string.
                                 y_node.addFunctionalFeature(38, 233, "+", -1, true); 
		
		DependencyNode lhs_root = new DependencyNode(lkbLabelMgr, "X");
                                 
                                 lhs_root.addFunctionalFeature(37, 226, "verb", -1, true);
		                      
		// Relation 34 is the one that matchLHS_X_1 scans with getUnpositionedDependents(34).
		lhs_root.addDependent( "predicative", 34, y_node);
		 
		lhs_pattern = lhs_root;
		                
                            return true;
              }catch( Exception exc) {
                            lhs_pattern = null;
                            return false;
              }
	}

 
   /**
 	* <li> [0] the passed in pattern must be defined
 	* <li> [1] there must be at least one child
 	* <li> [2] the match node must have a matching predicative dependent.    
 	*/

        public boolean matchLHS_X_1(DependencyNode _xNode)
	{
                    try
                    {
                                // This is cleared first, so a failed match never leaves a binding
                                // from an earlier node.
                                xNode = null;
                         
                      	              // [0]
                                if (_xNode == null) return false;
		
                                // [1]
                                if (_xNode.getDaughterCount() < 1) return false;
                                                             
                                    
                                // [2]
      		if (lexicon.getInstance("X") != null)
		{
        		// The label is enforced only when the lexicon has an entry named "X". Otherwise
        		// any label passes.
        		if (!_xNode.getLabel().equals( "X")) return false; 
		}
                         
                                // Feature 87 value 413 is accepted as an alternative to verb,
                                // which is wider than the verb-only LHS pattern.
                                if (!_xNode.hasFunctionalFeature( 87, 413, -1, true) && !_xNode.hasFunctionalFeature( 37, 226, -1, true)) return false;
                                                            
                                Hashtable check = new Hashtable();
                                Vector d3 = _xNode.getUnpositionedDependents(34);
                                int size = d3.size();
        
                                boolean found = false;
                                int count = 0;
		
                                // [3]
                                while (!found && count < size)
                                {
			// The first matching dependent wins and the loop stops. yNode stays bound to that
			// dependent.
			DependencyNode D3 = (DependencyNode)d3.elementAt(count++);
			
			if (check.get( D3) != null) continue;
	
			if ( matchLHS_X_0( D3))
			{
				found = true;
				check.put( D3, D3);
			}
		}
		check.clear();
		// If no dependent under relation 34 matched, or there were none, xNode stays null.
		if (!found) return false;
                                                
                                xNode = _xNode;

		return true;
                    }catch (Exception e){ return false;}
                }
        
	/**
	 * label of the predicative dependent is Y
	 * @param _yNode, 
	 * @return
	 */

	public boolean matchLHS_X_0( DependencyNode _yNode)
	{
                    try
                    {
                                // Each candidate resets the binding, so yNode ends up null after a
                                // candidate is rejected.
                                yNode = null;
		          // [0]
                                if (_yNode == null) return false;
                                    
                                // [1]      		
				if (lexicon.getInstance("Y") != null)
                                {
        			if (!_yNode.getLabel().equals("Y")) return false; 
                                }                                    
                         
                                // Both the value id and the string "+" must match.
                                if (!_yNode.hasFunctionalFeature( 38, 233, "+", -1, true)) return false;
                                                            
                                yNode = _yNode;
                                return true;
                    }catch(Exception e){ return false;}  
	}
 

     /**
        * Check the root node of the of the match node: feature 87=413 or a verb.
    	* @param matchedNode
    	* @return boolean is the root node of the matchedNode matches that of the rule pattern
        */

	public boolean satisfyLHSRootCategory(DependencyNode matchedNode)
	{
                    if (!matchedNode.hasFunctionalFeature( 87, 413, -1, true) && !matchedNode.hasFunctionalFeature( 37, 226, -1, true)) return false;
                    
                    return true;
	}
}
