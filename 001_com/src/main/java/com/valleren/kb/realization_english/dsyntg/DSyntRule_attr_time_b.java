/*
 * Rule that takes a verb-like node X with an ATTR dependent Y and moves Y under the "adverbial"
 * relation instead. Y qualifies when it has feature 16 set to "+" and feature 37 set to
 * "common_noun". satisfyPreconditions screens the root first. matchLHSPattern then scans X's ATTR
 * dependents through matchLHS_X_1 and matchLHS_X_0, which store the hits in matchedX and matchedY.
 * applyRHSPattern rewires those two stored nodes, so it only makes sense right after a successful
 * match on the same instance.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_attr_time_b extends DSyntRule
{
			    /**
			     * Set by matchLHS_X_1 when it succeeds and reset to null at the start of each
			     * attempt; applyRHSPattern edits this node in place.
			     */
			    private DependencyNode matchedX;
	/**
	 * Holds the ATTR dependent accepted by matchLHS_X_0. Every call of that method clears it
	 * first, so after the scan it is the accepted node or null.
	 */
	private DependencyNode matchedY;
	public boolean isReapplicable()
	{
			        return false;	
	}
	
	/**
	 * The whole match delegates to matchLHS_X_1; any exception is recorded in errorMsg and becomes
	 * a non-match.
	 */
	public boolean matchLHSPattern(DependencyNode inode)
	{
			        try{
		        //check X and its ATTR dependent Y
		        if(!this.matchLHS_X_1(inode)) 
					        	return false;
		        return true;
		   	} catch(Exception e){
					        	errorMsg = e.toString();
					        	return false;
					        }
	} 
	
		/**
		 * Tests one candidate Y. The label must equal "Y" only when the lexicon has an entry named
		 * "Y"; otherwise any label passes. Exceptions are swallowed as false without setting
		 * errorMsg.
		 */
		public boolean matchLHS_X_0(DependencyNode inputNode)
	{
			        try{
					        matchedY = null;
					        	if(inputNode == null) 
					        	 	return false;
					        	//check lexical label
					        	if(lexicon.getInstance("Y") != null) {
					        		if(!(inputNode.getLabel()).equals("Y"))
							        		return false;
							        }
					        	
					        	if(!inputNode.hasFunctionalFeature(16, 135, "+", -1, true))
					        	 	return false;
					        	if(!inputNode.hasFunctionalFeature(37, 203, "common_noun", -1, true))
					        	 	return false;
					        	 					        	
					        	matchedY = inputNode;
					        	return true;
		        }catch(Exception e)
		        	{return false;}
	}
	
		public DSyntRule_attr_time_b()
	{
					        this(null,null,null);
	}
	
		/**
		 * Declarative right-hand side: X with Y under "adverbial" (relation id 10), mirroring what
		 * applyRHSPattern does to the real nodes.
		 */
		public boolean setRHSPattern()
	{
					        try
					        	{
							        	DependencyNode dependencyNode1_Y = new DependencyNode(lkbLabelMgr, "Y");
							        	DependencyNode dependencyNode2_X = new DependencyNode(lkbLabelMgr, "X");
							                dependencyNode2_X.addDependent("adverbial", 10, dependencyNode1_Y);
							        	rhs_pattern = dependencyNode2_X;
					        	}
					        catch(Exception e)
					        {
								        rhs_pattern = null;
								        return false;
					        }
					        	return true;
	}

		/**
		 * Declarative left-hand side: a verb X with an ATTR (id 6) dependent Y that carries the
		 * same two features matchLHS_X_0 tests.
		 */
		public boolean setLHSPattern()
	{
					        try
					        	{
							        	DependencyNode dependencyNode1_Y = new DependencyNode(lkbLabelMgr, "Y");
							                 dependencyNode1_Y.addFunctionalFeature(16, 135, "+", -1, true);
							                dependencyNode1_Y.addFunctionalFeature(37, 203, "common_noun", -1, true);
							        	DependencyNode dependencyNode2_X = new DependencyNode(lkbLabelMgr, "X");
							                dependencyNode2_X.addFunctionalFeature(37, 226, "verb", -1, true);
							                dependencyNode2_X.addDependent("ATTR", 6, dependencyNode1_Y);
							        	lhs_pattern = dependencyNode2_X;
					        	}
					        catch(Exception e)
					        {
								        lhs_pattern = null;
								        return false;
					        }
					        	return true;		      
	}
	
		/**
		 * At least one daughter is needed to hold the ATTR dependent; satisfyPreconditions and
		 * matchLHS_X_1 enforce the same floor.
		 */
		public int getMinimumDaughters()
	{
					        
					        return 1;
					        	
	}
	
					
		public   DSyntRule_attr_time_b (Environment env, Lexicon lxc, LKBLabelMgr lkbMgr)
	{
					        super(env,lxc,lkbMgr);	
					        	
					        	reapplicable=false;					        	
	        				        	
					        	// Explanatory Comments:
					        	// Y - adjunct
	}
	
	public boolean satisfyPreconditions(DependencyNode node)
	{
			        // Cheap screen before matching: rejects null, childless nodes and roots
			        // lacking both feature 87/413 and feature 37/226.
			        if(node==null || node.getDaughterCount() < 1 || !this.satisfyLHSRootCategory(node))
				        	return false;
				        	else return true;	
	}
		public boolean matchLHS_X_1(DependencyNode inputNode)
	{
			        try{
					        	int k=0;
					        matchedX = null;
					        	if(inputNode == null) 
					        	 	return false;
					        	if(inputNode.getDaughterCount() < 1) 
					        	 	return false;
					        	//check lexical label
					        	if(lexicon.getInstance("X") != null) {
					        		if(!(inputNode.getLabel()).equals("X"))
							        		return false;
							        }
					        	// X passes with either feature 87 valued 413 or feature 37 valued
					        	// 226, a wider test than the single "verb" feature in
					        	// setLHSPattern.
					        	if(!(inputNode.hasFunctionalFeature(87, 413,  -1, true) || inputNode.hasFunctionalFeature(37, 226,  -1, true)))
					        	{	 		        	
							 		   	return false;			 
							}
							Hashtable htable = new Hashtable();
							// Only dependents under relation 6, the ATTR relation used in
							// setLHSPattern, are candidates. With three ATTR dependents where only
							// the second passes matchLHS_X_0, the loop stops once k reaches 2 and
							// matchedY is that second node.
							Vector vec = inputNode.getDependents(6);
							int vs = vec.size();
							DependencyNode node = null;
							boolean status = true;
							k=0;
							
							// look for the first ATTR dependent that matches Y
							while(status && k<vs)
							{
								node = (DependencyNode) vec.elementAt(k++);
								if (htable.get(node)==null && matchLHS_X_0(node))
								{
									htable.put(node,node);
									status = false;
								}
							}
							htable.clear();
							// If status is still true, no ATTR dependent qualified, so matchedX
							// stays null and the match fails.
							if(status) 
						 		   	return false;			 
							
					        matchedX = inputNode;
					        	return true;
		        }catch(Exception e)
		        	{return false;}	
	}

		public boolean satisfyLHSRootCategory(DependencyNode inputNode)
	{
			        if(!(inputNode.hasFunctionalFeature(87, 413,  -1, true) || inputNode.hasFunctionalFeature(37, 226,  -1, true)))
					        return false;
			        else return true;
	}
	
	/**
	 * No node is created, so newRHSvars is emptied and the inputNode argument is not used.
	 * Removing Y first takes it out of its ATTR slot before it is re-added under "adverbial".
	 * Returns matchedX, or null with errorMsg set if an exception occurs, for example when no
	 * successful match has set the fields.
	 */
	public DependencyNode applyRHSPattern(DependencyNode inputNode)
	{
			       	      try{
					        			       	      	DependencyNode clonedInputNode_0 = matchedX;
					        	// re-attach Y to X as an adverbial dependent instead of ATTR
					        	matchedX.removeDependent(matchedY);
					       	 	matchedX.addDependent("adverbial", 10, matchedY);
					        
					        	newRHSvars.removeAllElements();
					        	
					        	return clonedInputNode_0;
					        	
					        	}catch(Exception e)
					        	{
					        	
					        	errorMsg = (e.toString());
					        	return(null);
					        }
		}
}
