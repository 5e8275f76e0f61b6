package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
*	Grammar Rule:<code>WH_BE_NOUN()</code>.<p>
*	Copies the values of features 62 and 63 of the noun X (II of BE)
*	onto the WH node (I of BE).<p>
*
*/

public class DSyntRule_WH_BE_NOUN extends DSyntRule {

	private DependencyNode whNode;
	private DependencyNode beNode;
	/**
	 * These hold the bindings for ?N and ?P as value ids, with -1 meaning unbound. They persist
	 * from matching into applyRHSPattern.
	 */
	private int featureValue62;
	private DependencyNode nounNode;
	private int featureValue63;


	public boolean isReapplicable(){ return false; }

	public DSyntRule_WH_BE_NOUN(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr){
		super(env, lexicon, lkbLabelMgr);

		this.reapplicable=false;


	}	

	public DSyntRule_WH_BE_NOUN(){
		this(null, null, null);

	}	



	public boolean satisfyPreconditions(DependencyNode dnode){

		// Bindings are cleared here, so this must run before matchLHSPattern on each node.
		// Otherwise values bound on an earlier node would make matchLHS_X_0 reject nouns with
		// other values.
		this.featureValue62 = -1;
		this.featureValue63 = -1;

		if(dnode == null)
			return false;
		if(dnode.getDaughterCount() < 2)
			return false;
		if(!this.satisfyLHSRootCategory(dnode))
			return false;

		return true;
	}

	public boolean matchLHSPattern(DependencyNode dnode){
		try{

			if(!this.matchLHS_X_1(dnode))
				return false;

			// The match also requires that the noun bound both variables; -1 here means no noun
			// supplied a value.
			if(this.featureValue62 == -1)
				return false;
			if(this.featureValue63 == -1)
				return false;

			return true;
		}catch(Exception e){
			this.errorMsg = e.toString();
			return false;
		}
	}


	public boolean satisfyLHSRootCategory(DependencyNode dnode){

		// There is no root category filter here; the BE1 and nil checks are done in matchLHS_X_1.
		return true;
	}

	public int getMinimumDaughters(){ return 2; }


	/** Pattern at left hand side of the rule */
	/** BE [BE1, 62 : nil, 63 : nil]
	-I-> WH [pronoun, 62 : nil, 63 : nil]
	-II-> X [noun, 62 : ?N, 63 : ?P] */
	public boolean setLHSPattern(){

		try{
			/** variable X */
			DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X");
			x.addFunctionalFeature(37, 212, "noun", -1, true);
			x.addFunctionalFeature(62, -1, "?N", -1, true);
			x.addFunctionalFeature(63, -1, "?P", -1, true);

			/** variable BE */
			DependencyNode BE = new DependencyNode(this.lkbLabelMgr, "BE");
			BE.addFunctionalFeature(17, -1, "BE1", -1, true);
			BE.addFunctionalFeature(62, 317, "nil", -1, true);
			BE.addFunctionalFeature(63, 321, "nil", -1, true);

			/** variable WH */
			DependencyNode WH = new DependencyNode(this.lkbLabelMgr, "WH");
			WH.addFunctionalFeature(37, 220, "pronoun", -1, true);
			WH.addFunctionalFeature(62, 317, "nil", -1, true);
			WH.addFunctionalFeature(63, 321, "nil", -1, true);

			BE.addDependent("I", 0, WH);

			BE.addDependent("II", 1, x);
			this.lhs_pattern = BE;

		}
		catch(Exception e){

			this.lhs_pattern = null;
			return false;
		}
		return true;

	}


	public boolean matchLHS_X_1(DependencyNode dnode){

		try{

			this.beNode= null;

			if(dnode == null)
				return false;

			if(dnode.getDaughterCount() < 2)
				return false;

			// The BE label must equal "BE" only when the lexicon has an entry under that name.
			if(this.lexicon.getInstance("BE") != null){
			// lexical entry associated
				if(!dnode.getLabel().equals("BE"))
					return false;
			}

			/** check root function feature if any is specified in the LHS rule pattern */
			if(!dnode.hasFunctionalFeature(17, -1, "BE1", -1, true))
					return false;


			/** check root function feature if any is specified in the LHS rule pattern */
			if(!dnode.hasFunctionalFeature(62, 317, "nil", -1, true))
					return false;


			/** check root function feature if any is specified in the LHS rule pattern */
			if(!dnode.hasFunctionalFeature(63, 321, "nil", -1, true))
					return false;



			/** dependents already matched to a pattern node */
			Hashtable matchedDependentsTable= new Hashtable();


			/** check slot-fillers depending on BE */
			Vector dependents = dnode.getDependents(0);
			// WH is sought among relation 0 (I) dependents first, then X among relation 1 (II).
			// The shared table keeps a node taken as WH from also being taken as X.
			boolean dependentFound = false;
			int n = dependents.size();
			int index=0;
			DependencyNode lv_snode;
			while(!dependentFound && index < n){
				lv_snode = (DependencyNode)dependents.elementAt(index++);
				if(matchedDependentsTable.get(lv_snode) != null)
					continue;

				if(this.matchLHS_X_2(lv_snode)){
					matchedDependentsTable.put(lv_snode,lv_snode);
					dependentFound = true;
				}
			} //end-while
			if(!dependentFound)
				return false;
			/** check slot-fillers depending on BE */
			dependents = dnode.getDependents(1);
			dependentFound = false;
			n = dependents.size();
			index=0;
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

			this.beNode=dnode;
			return true;

		}catch(Exception e){
			return false;
		}
	}


	/** X [noun, 62 : ?N, 63 : ?P] */
	public boolean matchLHS_X_0(DependencyNode dnode){

		try{

			this.nounNode= null;

			if(dnode == null)
				return false;

			if(this.lexicon.getInstance("X") != null){
			// lexical entry associated
				if(!dnode.getLabel().equals("X"))
					return false;
			}

			/** check root function feature if any is specified in the LHS rule pattern */
			if(  !dnode.hasFunctionalFeature(61, 312, -1,true)
				&& !dnode.hasFunctionalFeature(37, 212, -1,true)
			)
				return false;



			/** bind ?N and ?P, or check them against earlier bindings */
			Feature lv_fvalue = dnode.getFunctionalFeatureByName(62);
			// A noun whose feature 62 has no value id cannot bind ?N and is rejected.
			if(lv_fvalue.getValueID() == -1)
				return false;
			// Once bound, ?N must agree with every later candidate; the same rule holds for ?P
			// below.
			if(this.featureValue62 != -1 && this.featureValue62 != lv_fvalue.getValueID())
				return false;
			int lv_value62 = lv_fvalue.getValueID();


			lv_fvalue = dnode.getFunctionalFeatureByName(63);
			if(lv_fvalue.getValueID() == -1)
				return false;
			if(this.featureValue63 != -1 && this.featureValue63 != lv_fvalue.getValueID())
				return false;
			this.featureValue63 = lv_fvalue.getValueID();
			this.featureValue62 = lv_value62;

			this.nounNode=dnode;
			return true; // On success: the matched dependent is saved in this.nounNode
		}catch(Exception e){
			return false;
		}
	}


	/** WH [pronoun, 62 : nil, 63 : nil] */
	public boolean matchLHS_X_2(DependencyNode dnode){

		try{

			this.whNode= null;

			if(dnode == null)
				return false;

			if(this.lexicon.getInstance("WH") != null){
			// lexical entry associated
				if(!dnode.getLabel().equals("WH"))
					return false;
			}

			/** check root function feature if any is specified in the LHS rule pattern */
			if(  !dnode.hasFunctionalFeature(72, 353, -1,true)
				&& !dnode.hasFunctionalFeature(37, 220, -1,true)
			)
				return false;


			/** check root function feature if any is specified in the LHS rule pattern */
			if(!dnode.hasFunctionalFeature(62, 317, "nil", -1, true))
					return false;


			/** check root function feature if any is specified in the LHS rule pattern */
			if(!dnode.hasFunctionalFeature(63, 321, "nil", -1, true))
					return false;



			this.whNode=dnode;
			return true; // On success: the matched dependent is saved in this.whNode
		}catch(Exception e){
			return false;
		}
	}


	/** Pattern at right hand side of the rule */
	/** BE
	-I-> WH [62 : ?N, 63 : ?P]
	-II-> X */
	public boolean setRHSPattern(){

		try{
			/** variable X */
			DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X");

			/** variable BE */
			DependencyNode BE = new DependencyNode(this.lkbLabelMgr, "BE");

			/** variable WH */
			DependencyNode WH = new DependencyNode(this.lkbLabelMgr, "WH");
			WH.addFunctionalFeature(62, -1, "?N", -1, true);
			WH.addFunctionalFeature(63, -1, "?P", -1, true);

			BE.addDependent("I", 0, WH);

			BE.addDependent("II", 1, x);
			this.rhs_pattern = BE;

		}
		catch(Exception e){

			this.rhs_pattern = null;
			return false;
		}
		return true;

	}




	public DependencyNode applyRHSPattern(DependencyNode dnode){

		try{

			// WH receives the value ids read from X for 62 and 63, while BE and X are left as they
			// were. If no match preceded, the exception is caught and null is returned with
			// errorMsg set.
			DependencyNode lchead = this.beNode;

			/* new features */

			this.whNode.addFunctionalFeature(62, this.featureValue62, -1, true);

			this.whNode.addFunctionalFeature(63, this.featureValue63, -1, true);

			this.newRHSvars.removeAllElements();
			return lchead;

		}catch(Exception e){
			this.errorMsg = e.toString();
			return null;
		}
	}


}
