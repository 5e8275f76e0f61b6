package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
*	Grammar Rule:<code>I_predicative1()</code>.<p>
*	Relinks the I dependent Y of a verb X as a predicative dependent
*	of X and marks Y with feature 82 set to "+".<p>
*
*/

public class DSyntRule_I_predicative1 extends DSyntRule {

	/**
	 * Both fields are set only by a successful match and read by applyRHSPattern, so the rule can
	 * be applied only after matchLHSPattern returned true on the same node.
	 */
	private DependencyNode matchedHead;
	private DependencyNode matchedDependent;


	public boolean isReapplicable(){ return false; }

	public DSyntRule_I_predicative1(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr){
		super(env, lexicon, lkbLabelMgr);

		this.reapplicable=false;


	}	

	public DSyntRule_I_predicative1(){
		this(null, null, null);

	}	



	public boolean satisfyPreconditions(DependencyNode dnode){

		if(dnode == null)
			return false;
		if(dnode.getDaughterCount() < 1)
			return false;
		if(!this.satisfyLHSRootCategory(dnode))
			return false;

		return true;
	}

	public boolean matchLHSPattern(DependencyNode dnode){
		try{

			if(!this.matchLHS_X_1(dnode))
				return false;

			return true;
		}catch(Exception e){
			this.errorMsg = e.toString();
			return false;
		}
	}


	public boolean satisfyLHSRootCategory(DependencyNode dnode){

		// The root passes with either feature pair 87/413 or 37/226; only the second appears in
		// the LHS pattern.
		if(!dnode.hasFunctionalFeature(87, 413, -1, true) && !dnode.hasFunctionalFeature(37, 226, -1, true) )
			return false;
		return true;
	}

	public int getMinimumDaughters(){ return 1; }


	/** Pattern at left hand side of the rule */
	/** X [37 : verb] -I-> Y */
	public boolean setLHSPattern(){

		try{
			/** variable Y */
			DependencyNode y = new DependencyNode(this.lkbLabelMgr, "Y");

			/** variable X */
			DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X");
			x.addFunctionalFeature(37, 226, "verb", -1, true);

			x.addDependent("I", 0, y);
			this.lhs_pattern = x;

		}
		catch(Exception e){

			this.lhs_pattern = null;
			return false;
		}
		return true;

	}


	public boolean matchLHS_X_1(DependencyNode dnode){

		try{

			this.matchedHead= null;

			if(dnode == null)
				return false;

			if(dnode.getDaughterCount() < 1)
				return false;

			// The label must equal "X" only when the lexicon holds an entry under that name;
			// otherwise any label is accepted.
			if(this.lexicon.getInstance("X") != null){
			// lexical entry associated
				if(!dnode.getLabel().equals("X"))
					return false;
			}

			/** check root function feature if any is specified in the LHS rule pattern */
			if(!dnode.hasFunctionalFeature(87, 413, -1, true)
			&& !dnode.hasFunctionalFeature(37, 226, -1, true))
					return false;



			/** dependents already matched to a pattern node */
			Hashtable matchedDependentsTable= new Hashtable();


			/** check slot-fillers depending on X */
			Vector dependents = dnode.getDependents(0);
			boolean dependentFound = false;
			int n = dependents.size();
			int index=0;
			DependencyNode lv_snode;
			// Only relation 0 (I) dependents are scanned, and the first one accepted by
			// matchLHS_X_0 ends the search.
			while(!dependentFound && index < n){
				lv_snode = (DependencyNode)dependents.elementAt(index++);
				if(matchedDependentsTable.get(lv_snode) != null)
					continue;

				if(this.matchLHS_X_0(lv_snode)){
					matchedDependentsTable.put(lv_snode,lv_snode);
					dependentFound = true;
				}
			} //end-while
			matchedDependentsTable.clear();

			if(!dependentFound)
				return false;

			this.matchedHead=dnode;

			return true; // On success: the matched head is saved in this.matchedHead
		}catch(Exception e){
			return false;
		}
	}


	public boolean matchLHS_X_0(DependencyNode dnode){

		try{

			this.matchedDependent= null;

			if(dnode == null)
				return false;

			if(this.lexicon.getInstance("Y") != null){
			// lexical entry associated
				if(!dnode.getLabel().equals("Y"))
					return false;
			}

			this.matchedDependent=dnode;
			return true; // On success: the matched dependent is saved in this.matchedDependent
		}catch(Exception e){
			return false;
		}
	}


	/** Pattern at right hand side of the rule */
	/** X -predicative(34)-> Y [82 : +] */
	public boolean setRHSPattern(){

		try{
			/** variable Y */
			DependencyNode y = new DependencyNode(this.lkbLabelMgr, "Y");
			y.addFunctionalFeature(82, 395, "+", -1, true);

			/** variable X */
			DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X");

			x.addDependent("predicative", 34, y);
			this.rhs_pattern = x;

		}
		catch(Exception e){

			this.rhs_pattern = null;
			return false;
		}
		return true;

	}



	public DependencyNode applyRHSPattern(DependencyNode dnode){

		try{

			DependencyNode lchead = this.matchedHead;

			/* Y : feature 82 set to + */
			this.matchedDependent.addFunctionalFeature(82, 395, "+", -1, true);
			/* removal of I link from X to Y */
			this.matchedHead.removeDependent(this.matchedDependent);
			/* X - predicative -> Y */
			this.matchedHead.addDependent("predicative", 34, this.matchedDependent);



			// This rule creates no new nodes, so the list of new RHS variables is left empty.
			this.newRHSvars.removeAllElements();
			return lchead;

		}catch(Exception e){
			this.errorMsg = e.toString();
			return null;
		}
	}




}
