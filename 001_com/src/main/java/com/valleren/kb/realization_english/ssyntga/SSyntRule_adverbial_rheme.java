/*
 * Places an adverbial dependent whose 78/380 feature is "+" after the verb that governs it.
 * matchLHSPattern delegates to matchLHS_X_1, which tests the root and then walks its unpositioned
 * dependents under index 10. It stops at the first dependent that matchLHS_X_0 accepts, and that
 * call leaves the node in matchedY. applyRHSPattern acts on that stored node, so it must follow a
 * successful match on the same instance. The rule reports itself as reapplicable, both through
 * isReapplicable and through the flag set in the constructor.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_adverbial_rheme extends SSyntRule{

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
			// matchedY is cleared first so that a rejected candidate never remains as the target of
			// applyRHSPattern.
			matchedY = null;
			if(ltt == null) return false;
			// When the lexicon has no Y instance, the label is ignored; any failed test leads to
			// false through noMatch.
			if(lexicon.getInstance("Y") != null){
				if(!ltt.getLabel().equals("Y")){
					if(noMatch) return false;
					noMatch = true;
				}
			}
			// This is the only feature test on Y. Its c feature is not checked, so any dependent
			// with this value passes.
			if(!ltt.hasFunctionalFeature(78,380,"+",-1,true)){
				if(noMatch) return false;
				noMatch = true;
			}
			if(noMatch) return false;
			matchedY = ltt;	
			return true;
		}
		catch(Exception e)
		{return false;}
	}



	public SSyntRule_adverbial_rheme() {
		this(null,null,null);
	}


	public boolean setRHSPattern() {

		try {
			// X[Y<]
			DependencyNode lt1 = new DependencyNode(lkbLabelMgr,"Y");
			DependencyNode lt2 = new DependencyNode(lkbLabelMgr,"X");
			lt2.addDependent("<",44,lt1);

			DependencyNode rt = lt2;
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
			// Y{r=+}
			DependencyNode lt1 = new DependencyNode(lkbLabelMgr,"Y");
			lt1.addFunctionalFeature(78,380,"+",-1,true);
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

	public SSyntRule_adverbial_rheme(Environment envt, Lexicon lxn, LKBLabelMgr lblMgr) {
		super(envt, lxn, lblMgr);
		super.reapplicable = true;
	}


	public boolean satisfyPreconditions(DependencyNode lt){
		// Rejects null, childless roots and roots that fail satisfyLHSRootCategory;
		// getMinimumDaughters reports the same minimum of one.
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
			Vector temp = ltt.getUnpositionedDependents(10);
			int size = temp.size();
			boolean contn = true;
			int i = 0;
			DependencyNode t_node;
			// contn turns false at the first accepted dependent, so later dependents are never
			// tested, even if they would match. The Hashtable is local, holds at most that one
			// node, and is cleared afterwards.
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
			// matchedX is set only after a dependent has matched; applyRHSPattern does not read
			// it.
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
			// matchedY is set only by the preceding successful match. A null matchedY leads to a
			// null return with errorMsg filled in.
			matchedY.setPositionAfterGovernor();
			// newRHSvars is emptied after positioning, and the tree returned is the same dt that
			// was passed in.
			newRHSvars.removeAllElements();
			
		}
		catch(Exception e){
			errorMsg = e.toString();
			return null;
		}
		return dt;
	}
}
