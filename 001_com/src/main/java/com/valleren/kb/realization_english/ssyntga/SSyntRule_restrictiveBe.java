package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_restrictiveBe extends SSyntRule 
{
	private DependencyNode yNode = null;
        private DependencyNode xNode = null;
        /**
         * This holds the feature 57 value id bound during matching, or -1 when nothing is bound
         * yet.
         */
        private int modalValueId;
    

	public SSyntRule_restrictiveBe()
	{ 
            this( (Environment)null, (Lexicon)null, (LKBLabelMgr)null);
	}

	
	public SSyntRule_restrictiveBe( Environment _env, Lexicon _lexicon, LKBLabelMgr _labelMgr)
	{
		super(_env, _lexicon, _labelMgr);
		// The rule fires at most once per node.
		reapplicable = false;
	}

	
	public int getMinimumDaughters(){ return 1; }
	
	public boolean isReapplicable(){ return false; }

	/**
	* Check the root node of the lhs pattern, which must have an instance of,
	* <> {}--[BE1]-{} and will bind the variable BE1...
	*/

	public boolean setLHSPattern()
	{
         try
         {
		 //  label of the restrictive child is Y
		DependencyNode y_node = new DependencyNode(lkbLabelMgr, "Y");
		                                  
		
	 	DependencyNode lhs_root = new DependencyNode( lkbLabelMgr, "BE1");
                                 
                                 lhs_root.addFunctionalFeature( 37, 226, "verb", -1, true);
                                 
                                 // Feature 57 is given with value id -1 and a variable expression;
                                 // the accepted ids are checked in matchLHS_X_1.
                                 lhs_root.addFunctionalFeature( 57, -1, "?m={ind%irr}", -1, true);
                                 
		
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
         * This resets modalValueId before any check, so a value bound on a previous node never
         * constrains this one.
         */
        public boolean satisfyPreconditions( DependencyNode pattern)
	{
              // no feature 57 value bound yet
              modalValueId = -1;
              
             if (pattern == null) return false;
        
            // [1]
            if (pattern.getDaughterCount() < getMinimumDaughters()) return false;
		
            // [2]        
            if (!satisfyLHSRootCategory(pattern)) return false;
                            
            return true;
	}

 

	/**
	 * Match the left hand side of the rule; the value of feature 57 must have been bound.
	 */

	public boolean matchLHSPattern( DependencyNode lhs_matchedNode)
	{
              try
               {
                            if (!matchLHS_X_1(lhs_matchedNode)) return false;
                            
                            // A root match alone is not enough; feature 57 must also have been
                            // bound.
                            if (modalValueId == -1) return false;
                            
                            return true;
               }catch( Exception exc) { errorMsg = exc.toString(); return false;}	 
	}

 
	/**
	 * <li> [0] the passed in pattern must be defined
	 * <li> [1] there must be at least one child
	 * <li> [2] the match node must be a verb with feature 57 of value 296 or 302
	 *      and a matching restrictive dependent.    
	 */

	public boolean matchLHS_X_1( DependencyNode _xNode)
	{
            try
            {
		// This is cleared first, so a failed match leaves no earlier binding.
		xNode = null;
	              // [0]
                            if ( _xNode == null) return false;

                            // [1]
                            if (_xNode.getDaughterCount() < 1) return false;
      		      
                           // [2]
                           if (lexicon.getInstance("BE1") != null)
                           {
              		// The label is enforced only when the lexicon defines "BE1".
              		if (!_xNode.getLabel().equals("BE1")) return false; 
                          }
                         
                         if (!_xNode.hasFunctionalFeature( 87, 413, -1, true) && !_xNode.hasFunctionalFeature( 37, 226, -1, true)) return false; 
                                                  
                         Feature f = _xNode.getFunctionalFeatureByName( 57); 
                         
                         // A node without feature 57 never matches.
                         if (f == null) return false;
                         
                         if ((f.getValueID() != 296) && (f.getValueID() != 302)) return false;
                         
                         // Once a value is bound, later matches must carry the same value id.
                         if ((modalValueId != -1) && (modalValueId != f.getValueID())) return false;
                                            
                         // The value is bound before the dependent scan, so a node that then fails
                         // still fixes it until satisfyPreconditions resets it.
                         modalValueId = f.getValueID();
                         
	          Hashtable check = new Hashtable();
                         Vector d3 = _xNode.getUnpositionedDependents(40);
                         int size = d3.size();
	
                         boolean found = false;
                         int i = 0;
	
                                 // [3]
                                 while (!found && i < size)
                                 {
					// The first matching dependent ends the scan.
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
             }catch (Exception e) { return false;}
        }


	/**
	 * label of the restrictive dependent is Y
	 */

	public boolean matchLHS_X_0( DependencyNode y_node)
	{
              try
             {
                            yNode = null;
		// [0]
                            if (y_node == null) return false;
                                         		
                         // Y has no feature constraint; only the label is checked, and only when
                         // the lexicon defines "Y".
                         if (lexicon.getInstance("Y") != null)
                         {
        	              if (!y_node.getLabel().equals("Y")) return false; 
                         }                                    
                         yNode = y_node;
                         return true;
              }catch(Exception e){ return false;}  
        }

        /**
       * Check the root node of the of the match node: feature 87=413 or a verb.
         * @param matchedNode
         * @return boolean is the root node of the matchedNode matches that of the rule pattern
         */

	public boolean satisfyLHSRootCategory( DependencyNode matchedNode)
	{
               if (!matchedNode.hasFunctionalFeature( 87, 413, -1, true) && !matchedNode.hasFunctionalFeature( 37, 226, -1, true)) return false;
                    
        return true;
	}
        
        public boolean setRHSPattern()
	{
             try
             {
		DependencyNode yPattern = new DependencyNode( lkbLabelMgr, "Y");
		
		DependencyNode pattern = new DependencyNode( lkbLabelMgr, "BE1");
              
               // The RHS keeps BE1 as the root, with Y hung under it by relation "<" (id 44).
               pattern.addDependent( "<", 44, yPattern);
                
		rhs_pattern = pattern;
		return true;
             }catch( Exception exc) {
                            rhs_pattern = null;
                            return false;
              }
	}

	/**
	 * Sets the structure sharing variables, BE1-Y.
	 * pattern is between curly brackets {PATTERN}.
	 * Variable from the lhs pattern with structure sharing are BE1{0,}-Y{0,}.
	 */

	public DependencyNode applyRHSPattern(DependencyNode lhs_matchedNode)
	{
          try
          {
              // This needs yNode from a successful match. A null here turns into errorMsg and a
              // null return.
              yNode.setPositionAfterGovernor();
              
              newRHSvars.removeAllElements();
              
              return lhs_matchedNode;
           }catch( Exception exc) { errorMsg = exc.toString(); return null;}
	}  
        
}
