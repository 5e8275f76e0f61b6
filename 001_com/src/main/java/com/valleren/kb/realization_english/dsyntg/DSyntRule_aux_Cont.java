/*
 * Rule for a verb-like node X whose feature 32 is "cont". It turns X into "pres-part" with feature
 * 84 set to "-" and feature 32 set to "-". It attaches a new BE2 auxiliary carrying "cont" plus
 * the mood (feature 57) and tense (feature 84) value ids X had. satisfyPreconditions resets the
 * captured moodId and tenseId to -1, and matchLHS_X_0 binds them and stores matchedNode.
 * matchLHSPattern insists both got bound, and applyRHSPattern copies them onto the auxiliary, so
 * calls must run as preconditions, match, apply on one instance.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_aux_Cont extends DSyntRule
{
		/**
		 * Value id of X's feature 84 captured during matching, where -1 means unbound. A Java int
		 * field starts at 0, so matching without a prior satisfyPreconditions compares against 0
		 * instead of treating it as unbound.
		 */
		private int tenseId;
	/**
	 * Value id of X's feature 57 captured during matching, with the same -1 convention and reset
	 * rule as tenseId.
	 */
	private int moodId;
	/**
	 * Node accepted by the last matchLHS_X_0 call, or null; applyRHSPattern changes it directly.
	 */
	private DependencyNode matchedNode;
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
		        	
		        	// The "cont" value is checked before the verb-like test, but both must hold,
		        	// and the label rule above applies only when the lexicon has an "X" entry.
		        	if(!inputNode.hasFunctionalFeature(32, 177, "cont", -1, true))
		        	 	return false;
		        	
		        	if(!(inputNode.hasFunctionalFeature(87, 413,  -1, true) || inputNode.hasFunctionalFeature(37, 226,  -1, true)))
		        	 	return false;
		        	 					        	

		        	// record the mood and tense of X
		        Feature featureA1 = inputNode.getFunctionalFeatureByName(57);
		        		// A value id of -1 fails the match. If moodId is already bound, a
		        		// different value also fails. For example, after 296 is bound, a node
		        		// whose feature 57 has id 297 is rejected.
		        		if(featureA1.getValueID()==-1) return false;
		        		if(moodId!=-1 && moodId!=featureA1.getValueID()) return false;
		        	moodId = featureA1.getValueID();
		        	// The tense feature 84 follows the same binding rule as mood.
		        	Feature featureA2 = inputNode.getFunctionalFeatureByName(84);
		        	if(featureA2.getValueID()==-1) return false;
		        	if(tenseId!=-1 && tenseId!=featureA2.getValueID()) return false;
		        	tenseId = featureA2.getValueID();
		        	
		        	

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
			public DSyntRule_aux_Cont(Environment env, Lexicon lxc, LKBLabelMgr lkbMgr)
	{
					        super(env,lxc,lkbMgr);
					        	
					        	reapplicable=false;
						       					        	
	}
	public int	getMinimumDaughters()
	{
					        
					        return 0;
					        	
	}
	
	/**
	 * "?m" and "?t" with value id -1 are pattern variables for mood and tense, the values
	 * matchLHS_X_0 captures.
	 */
	public boolean setLHSPattern()
	{
					      try	{
					        	DependencyNode dependencyNode1_X = new DependencyNode(lkbLabelMgr, "X");
					                dependencyNode1_X.addFunctionalFeature(32, 177, "cont", -1, true);
					        	dependencyNode1_X.addFunctionalFeature(37, 226, "verb", -1, true);
					                dependencyNode1_X.addFunctionalFeature(57, -1, "?m", -1, true);
					                dependencyNode1_X.addFunctionalFeature(84, -1, "?t", -1, true);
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
					        // The resets run before the null test, so every screening attempt
					        // starts with both variables unbound.
					        moodId = -1;
					        tenseId = -1;
					        if(inputNode==null ||  inputNode.getDaughterCount() < 0 || !satisfyLHSRootCategory(inputNode))
						        return false;
						        else return true;
						        
					        
	}
					
	


	
	public  DSyntRule_aux_Cont()
	{
					        this(null,null,null);
	}
	
	/**
	 * Declarative mirror of applyRHSPattern; the "?m" and "?t" on BE2 stand for the mood and tense
	 * captured from X.
	 */
	public boolean setRHSPattern()
	{
					      try	{
					        	DependencyNode dependencyNode1_X = new DependencyNode(lkbLabelMgr, "X");
					                dependencyNode1_X.addFunctionalFeature(32, 179, "-", -1, true);
					                dependencyNode1_X.addFunctionalFeature(57, 303, "pres-part", -1, true);
					                dependencyNode1_X.addFunctionalFeature(84, 406, "-", -1, true);
					        	DependencyNode dependencyNode2_be = new DependencyNode(lkbLabelMgr,"BE2");
					                dependencyNode2_be.addFunctionalFeature(33, 180, "cont", -1, true);
					                dependencyNode2_be.addFunctionalFeature(57, -1, "?m", -1, true);
					                dependencyNode2_be.addFunctionalFeature(84, -1, "?t", -1, true);
					                dependencyNode1_X.addDependent("auxiliary", 15, dependencyNode2_be);
					        	rhs_pattern = dependencyNode1_X;
					        }catch(Exception e)
					        {
					        rhs_pattern = null;
				        return false;
					        }
					        return true;		      
	}								
	
	/**
	 * Creates a fresh BE2 node and updates X's features in place. It gives BE2 "cont" and the
	 * captured ids, attaches it under "auxiliary" (relation 15) and then adds lexical defaults.
	 * newRHSvars ends up holding only that new node. Returns matchedNode, or null with errorMsg
	 * set on an exception.
	 */
	public DependencyNode applyRHSPattern(DependencyNode inputNode)
	{
			       	      try{
			        	DependencyNode dependencyNode2_be_0 = new DependencyNode(lkbLabelMgr,"BE2");
			        	DependencyNode dependencyNode1_X_1 = matchedNode;
					        
					        matchedNode.addFunctionalFeature(32, 179, "-", -1, true);
					        
					        matchedNode.addFunctionalFeature(57, 303, "pres-part", -1, true);
					        matchedNode.addFunctionalFeature(84, 406, "-", -1, true);
					        dependencyNode2_be_0.addFunctionalFeature(33, 180, "cont", -1, true);	
					        // the auxiliary takes over the mood and tense of X
					        dependencyNode2_be_0.addFunctionalFeature(57, moodId, -1, true);	
						dependencyNode2_be_0.addFunctionalFeature(84, tenseId, -1, true);	

					        matchedNode.addDependent("auxiliary", 15, dependencyNode2_be_0);
				       	 	lkbLabelMgr.addDefaults(lexicon,dependencyNode2_be_0,false);
					        newRHSvars.removeAllElements();
					        newRHSvars.addElement(dependencyNode2_be_0);
					        	return dependencyNode1_X_1;
					       	 	}catch(Exception e){
				      	errorMsg = (e.toString());
				            return(null);
					        }
	}
		public boolean	matchLHSPattern(DependencyNode inputNode)
	{
					      try	{
					      	if(!matchLHS_X_0(inputNode)) return false;
					      	// Both variables must be bound; otherwise applyRHSPattern would copy
					      	// -1 onto the auxiliary.
					      	if(moodId==-1) return false;
					      	if(tenseId==-1) return false;
					      	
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
