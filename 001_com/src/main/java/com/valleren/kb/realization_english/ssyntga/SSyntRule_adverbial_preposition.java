/*
 * Positions an adverbial dependent that is a preposition after the verb that governs it.
 * matchLHSPattern checks the root X, then scans X's unpositioned dependents under index 10,
 * calling matchLHS_X_0 on each until one passes; that call leaves the winning node in matchedY.
 * applyRHSPattern must run next on the same instance, because it positions matchedY after its
 * governor and returns the tree it was given. setLHSPattern and setRHSPattern only build pattern
 * trees into lhs_pattern and rhs_pattern; the matching methods test features directly and do not
 * read those trees.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_adverbial_preposition extends SSyntRule{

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
			// matchedY is reset so that a failed match cannot leave an earlier node for
			// applyRHSPattern to move.
			matchedY = null;
			if(ltt == null) return false;
			// The label test runs only when the lexicon holds an instance named Y; otherwise any
			// label is accepted. With noMatch, the first failed test sets the flag and any later
			// failure returns at once, so a single failed test of any kind rejects the node.
			if(lexicon.getInstance("Y") != null){
				if(!ltt.getLabel().equals("Y")){
					if(noMatch) return false;
					noMatch = true;
				}
			}
			if(!ltt.hasFunctionalFeature(37,219,"preposition",-1,true)){
				if(noMatch) return false;
				noMatch = true;
			}
			// Unlike the category test, this one rejects a node that has the feature, so a
			// preposition marked "+" here fails the match.
			if(ltt.hasFunctionalFeature(81,392,"+",-1,true)){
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



	public SSyntRule_adverbial_preposition() {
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
			// Y{c=preposition,u=+}
			DependencyNode lt1 = new DependencyNode(lkbLabelMgr,"Y");
			lt1.addFunctionalFeature(37,219,"preposition",-1,true);
			lt1.addFunctionalFeature(81,392,"+",-1,false);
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


	/**
	 * Kept equal to the minimum daughter count that both satisfyPreconditions and matchLHS_X_1
	 * require.
	 */
	public int getMinimumDaughters() {return 1;}

	public SSyntRule_adverbial_preposition(Environment envt, Lexicon lxn, LKBLabelMgr lblMgr) {
		super(envt, lxn, lblMgr);
		super.reapplicable = true;
	}


	public boolean satisfyPreconditions(DependencyNode lt){
		// A quick filter before matching: a null node, a node with no daughters, or one that fails
		// the root category test is refused. Example: a verb node with zero daughters returns
		// false before any dependent is examined.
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
			// Index 10 is the same one used for the adverbial dependent in setLHSPattern. An empty
			// list leaves contn true, so the method returns false and matchedX stays null.
			Vector temp = ltt.getUnpositionedDependents(10);
			int size = temp.size();
			boolean contn = true;
			int i = 0;
			DependencyNode t_node;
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
		// Passes when either feature test holds, the same pair checked on the root in
		// matchLHS_X_1.
		if(!lt.hasFunctionalFeature(87,413,-1,true)&& !lt.hasFunctionalFeature(37,226,-1,true)) 
			return false;
		return true;
	}

	public DependencyNode applyRHSPattern(DependencyNode dt){
		try{
			// matchedY must come from a successful matchLHSPattern on this instance. If it is null,
			// the catch records errorMsg and null is returned.
			matchedY.setPositionAfterGovernor();
			newRHSvars.removeAllElements();
			
		}
		catch(Exception e){
			errorMsg = e.toString();
			return null;
		}
		return dt;
	}
}
