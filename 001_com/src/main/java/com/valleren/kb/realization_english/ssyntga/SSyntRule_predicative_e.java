package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

/** Verb with a predicative verb dependent: marks the governor singular, 3rd person and places the dependent before it. */
public class SSyntRule_predicative_e extends SSyntRule 
{
	private DependencyNode xNode = null;
	private DependencyNode yNode = null;
	
	
	/**
	 * Every collaborator is null here, so lexicon and lkbLabelMgr must be available before
	 * patterns are built or nodes matched.
	 */
	public SSyntRule_predicative_e()
	{
		this( (Environment)null, (Lexicon)null, (LKBLabelMgr)null);
	}

	
	public SSyntRule_predicative_e( Environment _env, Lexicon _lexicon, LKBLabelMgr _labelMgr)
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
		// The root category is checked last, only on a non-null node with at least one daughter.
		if (pattern == null) return false;
                                
		// [1]
                            if (pattern.getDaughterCount() < getMinimumDaughters()) return false;
		
		// [2]        
                            if (!satisfyLHSRootCategory(pattern)) return false;
                            
                            return true;
	}


	/**
	 * Y placed before its governor X, X marked singular in 3rd person.
	 */

	public boolean setRHSPattern()
	{
          try
          {
		DependencyNode y_node = new DependencyNode( lkbLabelMgr, "Y");
		
		DependencyNode x_node = new DependencyNode( lkbLabelMgr, "X");
                                 // Unlike the predicative_d rule, no verb feature is added. Only
                                 // number "sg" and person "3rd" are set on X.
                                 x_node.addFunctionalFeature( 62, 315, "sg", -1, true);
                                 x_node.addFunctionalFeature( 63, 320, "3rd", -1, true);
		
		// The RHS is rooted at Y, with X hung under it by relation "<" (id 44).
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
 	* matches the rhs pattern of the rule per se,  end return main verb.
	* Sets the structure sharing variables, X-Y.
				* pattern is between curly brackets {PATTERN}.
	* Variable from the lhs pattern with structure sharing are X{0,}-Y{0,}.
	*/

	public DependencyNode applyRHSPattern( DependencyNode lhs_matchedNode)
	{
               try
                {
                    // RHS root node.
                    xNode.addFunctionalFeature( 62, 315, "sg", -1, true);
                    // This changes the matched governor in place. The node returned is the same
                    // lhs_matchedNode that was passed in.
                    xNode.addFunctionalFeature(63, 320, "3rd", -1, true); 
               					
                    // This needs yNode from a successful match. A null here is caught and turns
                    // into errorMsg and a null return.
                    yNode.setPositionBeforeGovernor();               
                              
                    // clean up
                    newRHSvars.removeAllElements();
                         
                    return lhs_matchedNode;
                }catch( Exception exc){ errorMsg = exc.toString(); return null;}	  
	}

    

//------------------------------------------------------------------------

	/**
    * Match the left hand side of the rule
	* @param lhs_matchedNode, node in a regular grammar tree
	* @return true is the tree matched the left hand side of the rule, false otherwise.
	*/

	public boolean matchLHSPattern( DependencyNode lhs_matchedNode)
	{
                    try
                    {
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
 * <> {}--[X]-{} and will bind the variable X...
 */


	public boolean setLHSPattern()
	{
          try
          {
		 //  label of the predicative child is Y
		DependencyNode y_node = new DependencyNode( lkbLabelMgr, "Y");
                                 // Here Y itself must be a verb, whereas the predicative_d rule
                                 // requires feature 38 "+" instead.
                                 y_node.addFunctionalFeature( 37, 226, "verb", -1, true);
                                 
                                 
		DependencyNode lhs_root = new DependencyNode( lkbLabelMgr, "X");
                                 lhs_root.addFunctionalFeature( 37, 226, "verb", -1, true);
		                      
			// Relation 34 is the one that matchLHS_X_1 scans.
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

    
	
        public boolean matchLHS_X_1( DependencyNode _xNode)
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
                         
                         // Feature 87 value 413 is accepted as an alternative to verb.
                         if (!_xNode.hasFunctionalFeature( 87, 413, -1, true) && !_xNode.hasFunctionalFeature( 37, 226, -1, true)) return false;
                 
                                  Hashtable check = new Hashtable();
                                 Vector d3 = _xNode.getUnpositionedDependents(34);
                                 int size = d3.size();
	
                                 boolean found = false;
                                 int i = 0;
	
                                 // [3]
                                 while (!found && i < size)
                                 {
					// The first matching dependent ends the scan, and yNode stays bound to it.
					DependencyNode i_node = (DependencyNode)d3.elementAt(i++);
	
					if (check.get(i_node) != null) continue;

					if ( matchLHS_X_0(i_node))
					{
						found = true;
						check.put( i_node, i_node);
					}
				 }
				 check.clear();
				 // With no dependents under relation 34, or none matching, xNode stays null.
				 if (!found) return false;
                            xNode = _xNode;
				return true;
                            }catch (Exception e){return false;}
                }
        

	
	/**
         * label of the predicative dependent is Y
        */

	
	public boolean matchLHS_X_0( DependencyNode _yNode)
	{
	try
        {
                        // Each candidate resets yNode, so a rejected candidate leaves it null.
                        yNode = null;
		// [0]
                            if (_yNode == null) return false;
                                    
                            // [1]      		
		if (lexicon.getInstance("Y") != null)
                    {
        	if (!_yNode.getLabel().equals("Y")) return false; 
                     }                                    
                         
                         // The matcher also accepts feature 87 value 413 here, not only the verb
                         // that the LHS pattern states.
                         if (!_yNode.hasFunctionalFeature( 87, 413, -1, true) && !_yNode.hasFunctionalFeature( 37, 226, -1, true)) return false;
                              
                            yNode = _yNode;
                                return true;
                    }catch(Exception e){ return false;}
	}
        
 

  
         /**
         *Check the root node of the of the match node: feature 87=413 or a verb.
 	 * @param matchedNode
 	 * @return boolean is the root node of the matchedNode matches that of the rule pattern
          */


	public boolean satisfyLHSRootCategory( DependencyNode matchedNode)
	{
               if (!matchedNode.hasFunctionalFeature( 87, 413, -1, true) && !matchedNode.hasFunctionalFeature( 37, 226, -1, true)) return false;
                    
               return true;
	}
}
