package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Places one adverbial dependent marked pre-verbal or sent-initial in front of its verb governor
 * on each application.
 */
public class SSyntRule_adverbial_pre_verbal_sent_initial extends SSyntRule{

	private DependencyNode matchedX;
	private DependencyNode matchedY;

	public boolean isReapplicable()
	{
		return true;
	}

	public boolean matchLHSPattern(DependencyNode ltt)
	{
		try
		{
			// Only the root is matched here. matchLHS_X_1 searches for the dependent Y and stores
			// it in matchedY as a side effect.
			if(!matchLHS_X_1(ltt))
				return false;
			return true;
		}
		catch(Exception e)
		{
			errorMsg = e.toString();
			return false;
		}
	}


	public boolean matchLHS_X_0(DependencyNode ltt)
	{
		try
		{
			boolean noMatch = false;
			// matchedY is cleared first so that a rejected node never leaves a stale target for
			// applyRHSPattern.
			matchedY = null;
			if(ltt == null) return false;
			// The label is checked only when the lexicon has an entry named "Y". Otherwise any
			// label passes.
			if(lexicon.getInstance("Y") != null){
				if(!ltt.getLabel().equals("Y")){
					if(noMatch) return false;
					noMatch = true;
				}
			}
			// Either value of the pattern's pre-verbal%sent-initial disjunction is enough. A node
			// with neither is rejected.
			if(!ltt.hasFunctionalFeature(66,327,"pre-verbal",-1,true) && !ltt.hasFunctionalFeature(66,329,"sent-initial",-1,true)){
				if(noMatch) return false;
				noMatch = true;
			}
			// Any single failed test rejects the node. A second failure returns early, and a first
			// one is caught here.
			if(noMatch) return false;
			matchedY = ltt;	
			return true;
		}
		catch(Exception e)
		{return false;}
	}



	public SSyntRule_adverbial_pre_verbal_sent_initial() {
		this(null,null,null);
	}


	public boolean setRHSPattern() {

		try {
			// Y[X<]
			DependencyNode lt1 = new DependencyNode(lkbLabelMgr,"Y");
			DependencyNode lt2 = new DependencyNode(lkbLabelMgr,"X");
			lt1.addDependent("<",44,lt2);

			DependencyNode rt = lt1;
			rhs_pattern = rt;
			return true;
		}
		catch(Exception e) {
			rhs_pattern = null;
			return false;
		}
	}


	public boolean setLHSPattern() {

		try {
			// Y{p=pre-verbal%sent-initial}
			DependencyNode lt1 = new DependencyNode(lkbLabelMgr,"Y");
			lt1.addFunctionalFeature(66,-1,"{pre-verbal%sent-initial}",-1,true);
			// X{c=verb,?}
			DependencyNode lt2 = new DependencyNode(lkbLabelMgr,"X");
			lt2.addFunctionalFeature(37,226,"verb",-1,true);
			lt2.addDependent("adverbial",10,lt1);

			DependencyNode lt = lt2;
			lhs_pattern = lt;
			return true;
		}
		catch(Exception e) {
			lhs_pattern = null;
			return false;
		}
	}


	public int getMinimumDaughters() {return 1;}

	public SSyntRule_adverbial_pre_verbal_sent_initial(Environment envt, Lexicon lxn, LKBLabelMgr lblMgr) {
		super(envt, lxn, lblMgr);
		super.reapplicable = true;
	}


	public boolean satisfyPreconditions(DependencyNode lt){
		// This is a quick filter before full matching: the same root test as matchLHS_X_1, plus
		// the one-daughter minimum from getMinimumDaughters.
		if(lt == null || lt.getDaughterCount() < 1 || !satisfyLHSRootCategory(lt)) 
			return false;
		return true;
	}


	public boolean matchLHS_X_1(DependencyNode ltt)
	{
		try
		{
			boolean noMatch = false;
			matchedX = null;
			if(ltt == null) return false;
			if(ltt.getDaughterCount() < 1) return false;
			if(lexicon.getInstance("X") != null){
				if(!ltt.getLabel().equals("X")){
					if(noMatch) return false;
					noMatch = true;
				}
			}
			if(!ltt.hasFunctionalFeature(87,413,-1,true)&& !ltt.hasFunctionalFeature(37,226,-1,true)){
				if(noMatch) return false;
				noMatch = true;
			}
			if(noMatch) return false;
			Hashtable t = new Hashtable();
			// Candidates are only the still-unpositioned dependents under relation 10, the
			// adverbial relation of the LHS pattern.
			Vector temp = ltt.getUnpositionedDependents(10);
			int size = temp.size();
			boolean contn = true;
			int i = 0;
			DependencyNode t_node;
			// The loop stops at the first match, so matchedY is that node. The table is new on each
			// call and only skips a node that appears twice in this list.
			while(contn && i < size)
			{
				t_node = (DependencyNode) temp.elementAt(i++);
				if(t.get(t_node) == null)
				{
					if(matchLHS_X_0(t_node))
					{
						t.put(t_node,t_node);
						contn = false;
					}
				}


			}
			t.clear();
			if(contn) return false;
			matchedX = ltt;
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}


	public boolean satisfyLHSRootCategory(DependencyNode lt){
		if(!lt.hasFunctionalFeature(87,413,-1,true)&& !lt.hasFunctionalFeature(37,226,-1,true)) 
			return false;
		return true;
	}

	public DependencyNode applyRHSPattern(DependencyNode dt){
		try{

			// This depends on matchedY from the preceding match on this same instance. A null
			// matchedY throws, sets errorMsg and returns null.
			matchedY.setPositionBeforeGovernor();		
			newRHSvars.removeAllElements();
			
		}
		catch(Exception e){
			errorMsg = e.toString();
			return null;
		}
		return dt;
	}
}
