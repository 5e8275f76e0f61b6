package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

/** Modal auxiliary with a restrictive dependent: places the dependent after it. */
public class SSyntRule_restrictiveModalAux extends SSyntRule 
{
	private DependencyNode xNode = null;
	private DependencyNode yNode = null;
	
     public SSyntRule_restrictiveModalAux()
     {
           this( (Environment)null, (Lexicon)null, (LKBLabelMgr)null);
     }

	
     public SSyntRule_restrictiveModalAux( Environment _env, Lexicon _lexicon, LKBLabelMgr _labelMgr)
     {
            super(_env, _lexicon, _labelMgr);
            // The rule fires at most once per node.
            reapplicable = false;
     }

	
     public int getMinimumDaughters(){ return 1; }


     public boolean isReapplicable(){ return false; }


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

	public boolean satisfyPreconditions( DependencyNode pattern)
	{
                            // The root category is checked last, only on a non-null node with at
                            // least one daughter.
                            if (pattern == null) return false;
                                
		// [1]
                            if (pattern.getDaughterCount() < getMinimumDaughters()) return false;
		
		// [2]        
                     if (!satisfyLHSRootCategory(pattern)) return false;
                            
                     return true;
	}


	/**
	 * Y placed after its governor X.
	 */

	public boolean setRHSPattern()
	{
    try
    {
                DependencyNode y_node = new DependencyNode( lkbLabelMgr, "Y");
	 	      
		DependencyNode rhs_root = new DependencyNode( lkbLabelMgr, "X");
		                      
		      // The RHS keeps X as the root, with Y hung under it by relation "<" (id 44).
		      rhs_root.addDependent( "<", 44, y_node);
		 
		rhs_pattern = rhs_root;
		         
                 return true;
     }catch( Exception exc) {
            // A failed build leaves no pattern rather than a half-built one.
            rhs_pattern = null;
            return false;
     }
	}


	/**
	* matches the rhs pattern of the rule per se,  X - Y Y<X-like
	* Sets the structure sharing variables, X-Y.
	*/

	public DependencyNode applyRHSPattern(DependencyNode lhs_matchedNode)
	{
        try 
        {
                // This needs yNode from a successful match. If it is null, the exception sets
                // errorMsg and null is returned.
                yNode.setPositionAfterGovernor();
                             
                // clean up
                newRHSvars.removeAllElements();
                              
                // The matched node is returned as passed in, after being changed in place.
                return lhs_matchedNode;
	}
catch( Exception exc) {
                                errorMsg = exc.toString();
                         return null;
          }
	}  
        


	
//------------------------------------------------------------------------------------

	/**
	 * Match the left hand side of the rule
	 * @param lhs_matchedNode, node in a regular grammar tree
	 * @return true is the tree matched the left hand side of the rule, false otherwise.
	 */

	public boolean matchLHSPattern( DependencyNode lhs_matchedNode)
	{
        try {
            // All matching is delegated to matchLHS_X_1, which binds xNode and yNode.
            if (!matchLHS_X_1(lhs_matchedNode)) return false;
	             	return true;
         }catch( Exception exc) {
                         errorMsg = exc.toString();
                        return false;
            }
	}

 

//------------------------------------------------------------------------------------

	/** 
	 * Check the root node of the lhs pattern, which must have an instance of,
	 * <> {}--[X]-{} and will bind the variable X...
	 */
 
	public boolean setLHSPattern()
	{
    try
    {
                DependencyNode y_node = new DependencyNode( lkbLabelMgr, "Y");
	 	      
		DependencyNode lhs_root = new DependencyNode( lkbLabelMgr, "X");
                                 
                                 // The root must carry feature 37 with value 211 "modal_aux".
                                 // Unlike the other rules, feature 87 is not accepted.
                                 lhs_root.addFunctionalFeature( 37, 211, "modal_aux", -1, true);
		                      
		      // Relation 40 is the one that matchLHS_X_1 scans.
		      lhs_root.addDependent( "restrictive", 40, y_node);
		 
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
	* <li> [2] the match node must be a modal auxiliary with a matching restrictive dependent.    
	*/

	public boolean matchLHS_X_1(DependencyNode _xNode)
	{
              try 
              {
                            // This is cleared first, so a failed match leaves no binding from an
                            // earlier node.
                            xNode = null;
	                 // [0]
                            if ( _xNode == null) return false;

                            // [1]
                            if (_xNode.getDaughterCount() < 1) return false; 
      		      
                                // [2]
                               if (lexicon.getInstance("X") != null)
                               {
                  		// The label is enforced only when the lexicon defines "X".
                  		if (!_xNode.getLabel().equals("X")) return false; 
                               }
                                
                                 // This checks the value string as well, which is stricter than
                                 // satisfyLHSRootCategory, where only the id is checked.
                                 if (!_xNode.hasFunctionalFeature( 37, 211, "modal_aux", -1, true)) return false;
                                                            
                                 Hashtable check = new Hashtable();
                                 Vector d3 = _xNode.getUnpositionedDependents(40);
                                 int size = d3.size();
	
                                 boolean found = false;
                                 int i = 0;
	
                                 // [3]
                                 while (!found && i < size)
                                 {
					// The first matching dependent ends the scan, and yNode stays bound to it.
					DependencyNode i_node = (DependencyNode)d3.elementAt(i++);
	
					if (check.get(i_node) != null) continue;

					if ( matchLHS_X_0( i_node))
					{
						found = true;
						check.put( i_node, i_node);
					}
				 }
				 check.clear();
				 // With no restrictive dependents, or none matching, xNode stays null.
				 if (!found) return false;
                                                
                           xNode = _xNode;

				 return true;
                            }catch (Exception e){ return false;}
                }
       
	  
        /**
         * label of the restrictive dependent is Y
         */

	public boolean matchLHS_X_0( DependencyNode _y_node)
	{
    try
    {
                            // Each candidate resets yNode, so a rejected candidate leaves it null.
                            yNode = null;
		// [0]
                            if (_y_node == null) return false;
                                    
                            // [1]
				if (lexicon.getInstance("Y") != null)
				{
        			// Y has no feature constraint; the label is checked only when the lexicon
        			// defines "Y".
        			if (!_y_node.getLabel().equals("Y")) return false; 
                    }                                    
                         
                            yNode = _y_node;
                                return true;
                    }catch(Exception e){ return false;}  
	}
 
	/**
    * Check the root node of the of the match node: must be a modal auxiliary.
    	* @param matchedNode
    	* @return boolean is the root node of the matchedNode matches that of the rule pattern
    */


	public boolean satisfyLHSRootCategory( DependencyNode matchedNode)
	{
    // Only the value id 211 is checked here, without the "modal_aux" string.
    if (!matchedNode.hasFunctionalFeature( 37, 211, -1, true)) return false;
                    
                    return true;
	}

}
