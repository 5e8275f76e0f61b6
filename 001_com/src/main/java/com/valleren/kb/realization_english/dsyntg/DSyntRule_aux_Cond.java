/*
 * Rule for a verb-like node X whose feature 57 is "cond". It sets X to "inf" with feature 84 set
 * to "-". It also attaches a new auxiliary node labelled WOULD, which is "modal", "ind" and
 * "present". matchLHSPattern runs the single-node test in matchLHS_X_0, which stores the hit in
 * matchedNode. applyRHSPattern then changes that stored node, so it needs a preceding successful
 * match on the same instance.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_aux_Cond extends DSyntRule
{
	/**
	 * Node accepted by the last matchLHS_X_0 call, or null; applyRHSPattern changes it directly.
	 */
	private DependencyNode matchedNode;
	/**
	 * The label must be "X" only when the lexicon holds an "X" entry. The node must also pass the
	 * verb-like test (feature 87/413 or 37/226) and carry the "cond" value of feature 57.
	 * Exceptions yield false without touching errorMsg.
	 */
	public boolean matchLHS_X_0(DependencyNode inputNode)
	{
			        try{
		        matchedNode = null;
		        	if(inputNode == null) 
		        	 	return false;
		        	//check lexical label
		        	if(lexicon.getInstance("X") != null) {
		        		if(!(inputNode.getLabel()).equals("X"))
				        		return false;
				        }			        	
		        	if(!(inputNode.hasFunctionalFeature(87, 413,  -1, true) || inputNode.hasFunctionalFeature(37, 226,  -1, true)))
		        	 	return false;
		        	
		        	if(!inputNode.hasFunctionalFeature(57, 297, "cond", -1, true))
		        	 	return false;
		        	 					        	
		        	matchedNode = inputNode;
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
			public DSyntRule_aux_Cond(Environment env, Lexicon lxc, LKBLabelMgr lkbMgr)
	{
					        super(env,lxc,lkbMgr);
					        	
					        	reapplicable=false;
						       					        	
	}
	/**
	 * Zero daughters are required because the rule looks only at X's own features.
	 */
	public int	getMinimumDaughters()
	{
					        
					        return 0;
					        	
	}
	
	/**
	 * Pattern form of the match. matchLHS_X_0 also accepts nodes that have feature 87/413 instead
	 * of the "verb" value.
	 */
	public boolean setLHSPattern()
	{
					      try	{
					        	DependencyNode dependencyNode1_X = new DependencyNode(lkbLabelMgr, "X");
					                dependencyNode1_X.addFunctionalFeature(37, 226, "verb", -1, true);
					                dependencyNode1_X.addFunctionalFeature(57, 297, "cond", -1, true);
					        	lhs_pattern = dependencyNode1_X;
					        }catch(Exception e)
					        {
						lhs_pattern = null;
						return false;
					        }
					        return true;
	}
	
	public boolean  satisfyPreconditions(DependencyNode inputNode)
	{
					        
					        // Rejects null before satisfyLHSRootCategory, which would otherwise
					        // dereference it.
					        if(inputNode==null ||  inputNode.getDaughterCount() < 0 || !satisfyLHSRootCategory(inputNode))
						        return false;
						        else return true;
						        
					        
	}
					
	


	
	public  DSyntRule_aux_Cond()
	{
					        this(null,null,null);
	}
	
	/**
	 * Declarative mirror of applyRHSPattern: X becomes "inf" with feature 84 "-" and gains WOULD
	 * under "auxiliary" (relation id 15).
	 */
	public boolean setRHSPattern()
	{
					      try	{
					        	DependencyNode dependencyNode1_X = new DependencyNode(lkbLabelMgr, "X");
					                dependencyNode1_X.addFunctionalFeature(57, 300, "inf", -1, true);
					                dependencyNode1_X.addFunctionalFeature(84, 406, "-", -1, true);
					        	DependencyNode dependencyNode2_would = new DependencyNode(lkbLabelMgr,"WOULD");
					                dependencyNode2_would.addFunctionalFeature(33, 182, "modal", -1, true);
					                dependencyNode2_would.addFunctionalFeature(57, 296, "ind", -1, true);
					                dependencyNode2_would.addFunctionalFeature(84, 402, "present", -1, true);
					                dependencyNode1_X.addDependent("auxiliary", 15, dependencyNode2_would);
					        	rhs_pattern = dependencyNode1_X;
					        }catch(Exception e)
					        {
					        rhs_pattern = null;
				        return false;
					        }
					        return true;		      
	}								
	
	/**
	 * Builds a fresh WOULD node on each call, sets its features and X's, and attaches it under
	 * relation 15. lkbLabelMgr then fills defaults into WOULD, and newRHSvars is reset to hold
	 * exactly that one new node. Returns matchedNode, or null with errorMsg set if an exception
	 * occurs, for example when matchedNode is still null.
	 */
	public DependencyNode applyRHSPattern(DependencyNode inputNode)
	{
			       	      try{
			        	DependencyNode dependencyNode2_would_0 = new DependencyNode(lkbLabelMgr,"WOULD");
			        	DependencyNode dependencyNode1_X_1 = matchedNode;
					        matchedNode.addFunctionalFeature(57, 300, "inf", -1, true);
					        matchedNode.addFunctionalFeature(84, 406, "-", -1, true);
				dependencyNode2_would_0.addFunctionalFeature(33, 182, "modal", -1, true);	
					
					        dependencyNode2_would_0.addFunctionalFeature(57, 296, "ind", -1, true);	
					        dependencyNode2_would_0.addFunctionalFeature(84, 402, "present", -1, true);	

					        matchedNode.addDependent("auxiliary", 15, dependencyNode2_would_0);
				       	 	lkbLabelMgr.addDefaults(lexicon,dependencyNode2_would_0,false);
					        newRHSvars.removeAllElements();
					        newRHSvars.addElement(dependencyNode2_would_0);
					        	return dependencyNode1_X_1;
					       	 	}catch(Exception e){
				      	errorMsg = (e.toString());
				            return(null);
					        }
	}
		/**
		 * Exceptions are caught here too and recorded in errorMsg, so a failed match never throws
		 * to the caller.
		 */
		public boolean	matchLHSPattern(DependencyNode inputNode)
	{
					      try	{
					      	if(!matchLHS_X_0(inputNode)) return false;
    		return true;
		        }catch(Exception e)
		        {
					        errorMsg = (e.toString());
					        return false;
		        }
	}
	public  boolean isReapplicable()
	{
					        return false;
					        
	}
}
