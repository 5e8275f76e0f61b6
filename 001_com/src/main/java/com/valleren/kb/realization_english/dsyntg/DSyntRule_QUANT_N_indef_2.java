package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
*	Grammar Rule:<code>QUANT_N_indef_2()</code>.<p>
*	Marks a common noun without no-art that has an "enough" or "some"
*	ATTR dependent with the no-art feature.<p>
*
*/

public class DSyntRule_QUANT_N_indef_2 extends DSyntRule {

	private DependencyNode matchedHead;
	private DependencyNode matchedDependent;


	public boolean isReapplicable(){ return false; }

	public DSyntRule_QUANT_N_indef_2(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr){
		super(env, lexicon, lkbLabelMgr);

		this.reapplicable=false;


	}	

	public DSyntRule_QUANT_N_indef_2(){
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

		// Only common nouns (37/203) pass; the no-art test is done in matchLHS_X_1.
		if(!dnode.hasFunctionalFeature(37, 203, -1, true))
			return false;
		return true;
	}

	public int getMinimumDaughters(){ return 1; }


	/** Pattern at left hand side of the rule */
	/** X [not no-art, common_noun] -ATTR-> Y [enough | some] */
	public boolean setLHSPattern(){

		try{
			/** variable Y */
			DependencyNode y = new DependencyNode(this.lkbLabelMgr, "Y");
			// Feature 17 is matched by value name alone (id -1); matchLHS_X_0 accepts "enough" or
			// "some".
			y.addFunctionalFeature(17, -1, "{enough%some}", -1, true);

			/** variable X */
			DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X");
			// The false flag makes this a negative test: X must not already carry no-art.
			x.addFunctionalFeature(31, 175, "no-art", -1, false);
			x.addFunctionalFeature(37, 203, "common_noun", -1, true);

			x.addDependent("ATTR", 6, y);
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

			// A head that already carries no-art is rejected below, so once applyRHSPattern has
			// marked a node, that node no longer matches this rule.
			this.matchedHead= null;

			if(dnode == null)
				return false;

			if(dnode.getDaughterCount() < 1)
				return false;

			// The label must equal "X" only when the lexicon has an entry under that name.
			if(this.lexicon.getInstance("X") != null){
			// lexical entry associated
				if(!dnode.getLabel().equals("X"))
					return false;
			}

			/** check root function feature if any is specified in the LHS rule pattern */
			if(dnode.hasFunctionalFeature(31, 175, "no-art", -1, true))
					return false;


			/** check root function feature if any is specified in the LHS rule pattern */
			if(!dnode.hasFunctionalFeature(37, 203, "common_noun", -1, true))
					return false;



			/** dependents already matched to a pattern node */
			Hashtable matchedDependentsTable= new Hashtable();


			/** check slot-fillers depending on X */
			Vector dependents = dnode.getDependents(6);
			// Only relation 6 (ATTR) dependents are scanned; the first one with enough or some
			// decides the match.
			boolean dependentFound = false;
			int n = dependents.size();
			int index=0;
			DependencyNode lv_snode;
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


	/** Y [enough | some] */
	public boolean matchLHS_X_0(DependencyNode dnode){

		try{

			// This is reset on each candidate, so a failed try leaves matchedDependent null.
			this.matchedDependent= null;

			if(dnode == null)
				return false;

			if(this.lexicon.getInstance("Y") != null){
			// lexical entry associated
				if(!dnode.getLabel().equals("Y"))
					return false;
			}

			/** check root function feature if any is specified in the LHS rule pattern */
			if( !dnode.hasFunctionalFeature(17, -1, "enough", -1,true)
				&& !dnode.hasFunctionalFeature(17, -1, "some", -1,true)
			)
				return false;



			this.matchedDependent=dnode;
			return true; // On success: the matched dependent is saved in this.matchedDependent
		}catch(Exception e){
			return false;
		}
	}


	/** Pattern at right hand side of the rule */
	/** X [no-art] */
	public boolean setRHSPattern(){

		try{
			/** variable Y */
			DependencyNode y = new DependencyNode(this.lkbLabelMgr, "Y");

			/** variable X */
			DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X");
			x.addFunctionalFeature(31, 175, "no-art", -1, true);

			x.addDependent("ATTR", 6, y);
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

			// Only the head changes: it gains no-art (31/175), while the enough or some dependent
			// and its ATTR link stay as they were.
			DependencyNode lchead = this.matchedHead;

			/* new features */

			this.matchedHead.addFunctionalFeature(31, 175, "no-art", -1, true);

			this.newRHSvars.removeAllElements();
			return lchead;

		}catch(Exception e){
			this.errorMsg = e.toString();
			return null;
		}
	}


}
