package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
*	Grammar Rule:<code>QUANT_N_indef()</code>.<p>
*	Marks an indefinite noun that has a numeral or quantifier ATTR
*	dependent with the no-art feature.<p>
*
*/

public class DSyntRule_QUANT_N_indef extends DSyntRule {

	/**
	 * These are set by matchLHS_X_1 and matchLHS_X_0; applyRHSPattern changes only matchedHead.
	 */
	private DependencyNode matchedHead;
	private DependencyNode matchedDependent;


	public boolean isReapplicable(){ return false; }

	public DSyntRule_QUANT_N_indef(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr){
		super(env, lexicon, lkbLabelMgr);

		this.reapplicable=false;


	}	

	public DSyntRule_QUANT_N_indef(){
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

		// The root passes with feature pair 61/312 or 37/212 (noun); the indef test is done in
		// matchLHS_X_1.
		if(!dnode.hasFunctionalFeature(61, 312, -1,true) && !dnode.hasFunctionalFeature(37, 212, -1, true) )
			return false;
		return true;
	}

	public int getMinimumDaughters(){ return 1; }


	/** Pattern at left hand side of the rule */
	/** X [indef, noun] -ATTR-> Y [numeral | quantifier] */
	public boolean setLHSPattern(){

		try{
			/** variable Y */
			DependencyNode y = new DependencyNode(this.lkbLabelMgr, "Y");
			// Value id -1 with a braced "%" list states a disjunction; matchLHS_X_0 tests the two
			// alternatives, ids 213 and 222, one by one.
			y.addFunctionalFeature(37, -1, "{numeral%quantifier}", -1, true);

			/** variable X */
			DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X");
			x.addFunctionalFeature(31, 174, "indef", -1, true);
			x.addFunctionalFeature(37, 212, "noun", -1, true);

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
			if(!dnode.hasFunctionalFeature(31, 174, "indef", -1, true))
					return false;


			/** check root function feature if any is specified in the LHS rule pattern */
			if(!dnode.hasFunctionalFeature(61, 312, -1, true)
			&& !dnode.hasFunctionalFeature(37, 212, -1, true))
					return false;



			/** dependents already matched to a pattern node */
			Hashtable matchedDependentsTable= new Hashtable();


			/** check slot-fillers depending on X */
			Vector dependents = dnode.getDependents(6);
			// Only relation 6 (ATTR) dependents are scanned; one numeral or quantifier among them
			// is enough, and the first found is kept.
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


	/** Y [numeral | quantifier] */
	public boolean matchLHS_X_0(DependencyNode dnode){

		try{

			// This is reset on every try, so a rejected candidate leaves no stale dependent
			// behind.
			this.matchedDependent= null;

			if(dnode == null)
				return false;

			if(this.lexicon.getInstance("Y") != null){
			// lexical entry associated
				if(!dnode.getLabel().equals("Y"))
					return false;
			}

			/** check root function feature if any is specified in the LHS rule pattern */
			if(  !dnode.hasFunctionalFeature(37, 213, "numeral", -1,true)
				&& !dnode.hasFunctionalFeature(37, 222, "quantifier", -1,true)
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
			// The RHS only adds no-art to X; the ATTR link to Y stays as it was.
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

			// Only the head gains feature 31 no-art (value 175). Y and the tree shape are
			// untouched, and no new variables are made.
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
