/*
 * Replaces a MAKE_USE node whose II dependent is X1 with a newly built chain: MAKE takes USE2 as
 * completive1, USE2 is marked sg and takes OF1 as completive1, and OF1 takes X1 via prepositional.
 * matchLHS_X_1 binds the MAKE_USE node and, through matchLHS_X_0, its first matching relation-1
 * dependent, storing both in fields. applyRHSPattern reads those fields, so a successful match
 * must directly precede it. Unlike a rewrite in place, the returned root is a new MAKE node, not
 * the matched one.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_19 extends GovPatternRule{

	public boolean isReapplicable(){
		return false;
	}

	public boolean matchLHSPattern(DependencyNode root){
		try{
			if (!matchLHS_X_1(root)) return false;

			return true;
		}catch(Exception e){
			errorMsg = e.toString();
			return false;
		}
	}

	/**
	 * Matches and binds the X1 dependent of the MAKE_USE node.
	 */
	public boolean matchLHS_X_0(DependencyNode x){
		try{
			// Nulled at entry, so a scan in which no dependent fits leaves no binding behind.
			x1Node = null;

			if (x==null) return false;

			// When the lexicon has no X1 instance, any non-null node is accepted here.
			if (lexicon.getInstance("X1") != null){
			     if (!(x.getLabel().equals("X1"))) return false;
			}

			/* === record bindings ===============================================*/
			x1Node = x;

			return true;
		}catch(Exception e){
			return false;
		}
	}

	public boolean setLHSPattern(){
		try{
			/* ----------------- specify LHS pattern of the rule ------------------ */
			//MAKE_USE
			// A         var
			// II        
			// X1       *var

			DependencyNode x_1 = new DependencyNode(lkbLabelMgr, "X1"); 
			DependencyNode make_use_1 = new DependencyNode(lkbLabelMgr, "MAKE_USE"); 
			make_use_1.addDependent("II", 1, x_1);

			/* ========================================================= */
			lhs_pattern = make_use_1; 									// add to rule pattern
			/* ========================================================= */

			return true;
		}catch(Exception e){
			lhs_pattern = null;
			return false;
		}
	}

	public int getMinimumDaughters(){
		return 1;
	}

	public GovPatternRule_19(){
		this(null, null, null);
	}

	/**
	 * Constructor for the transformation rule.
	 */
	public GovPatternRule_19(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr){
		super(env, lexicon, lkbLabelMgr);

		reapplicable = false; //make non-reapplicable

	}

	/**
	 * Rejects only a null root or one without daughters; satisfyLHSRootCategory accepts every
	 * root.
	 */
	public boolean satisfyPreconditions(DependencyNode root){
		
		if (root==null) return false;
		else if (root.getDaughterCount() < 1) return false;		
		else if (!satisfyLHSRootCategory(root)) return false;
		else return true;

	}

	private DependencyNode x1Node;
	public boolean matchLHS_X_1(DependencyNode x){
		try{
			int depsize;

			// Reset first, so any failure below leaves makeUseNode null.
			makeUseNode = null;

			if (x==null) return false;

			if (x.getDaughterCount() < 1) return false;

			if (lexicon.getInstance("MAKE_USE") != null){
			     if (!(x.getLabel().equals("MAKE_USE"))) return false;
			}

			int pos = 0;
			Hashtable t = new Hashtable();
			// Relation 1 is the number setLHSPattern uses for II. The loop stops at the first
			// accepted dependent: for [A, B], with A failing and B matching, x1Node is B.
			Vector v = x.getDependents(1); 
			depsize = v.size();
			for (int i=0;pos==0 && i<depsize;i++){
				DependencyNode d = (DependencyNode)v.elementAt(i);
				if (t.get(d)==null 		&& 		matchLHS_X_0( d) ){
					t.put(d, d);
					pos = 1;
				}
			}
			t.clear();

			if(pos==0) return false;

			/* === record bindings ===============================================*/
			makeUseNode = x;

			return true;
		}catch(Exception e){
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode root){
		return true;
	}

	private DependencyNode makeUseNode;

	public boolean setRHSPattern(){
		try{
			/* ---------- specify RHS pattern of the rule ----------- */
			//MAKE 
			//   A           var
			//   completive1 attr
			//   USE2        var   sg
			//   completive1   attr
			//   OF1           var
			//   prepositional  attr
			//   X1            var

			DependencyNode of1 = new DependencyNode(lkbLabelMgr, "OF1");
			DependencyNode make = new DependencyNode(lkbLabelMgr, "MAKE");
			DependencyNode x_1 = new DependencyNode(lkbLabelMgr, "X1");
			DependencyNode use = new DependencyNode(lkbLabelMgr, "USE2");
			
			
			// Gives USE2 the sg feature; applyRHSPattern adds the same feature so that the
			// template and the real result agree.
			use.addFunctionalFeature( 62, 315, "sg", -1, true);
			
			make.addDependent("completive1", 19, use);
			use.addDependent("completive1", 19, of1);
			of1.addDependent("prepositional", 35, x_1);
			
			
			/* =========================================================== */
			rhs_pattern = make; // add RHS pattern to the rule
			/* =========================================================== */
			return true;
		}catch(Exception e){
			rhs_pattern = null;
			return false;
		}
	}


	/**
	 * Builds a fresh MAKE root, moves the bound X1 into it under OF1, and returns MAKE. Without a
	 * prior successful match, makeUseNode is null, the exception is caught, errorMsg is set and
	 * null is returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode root){
		try{
			// a new MAKE node becomes the root of the result
			DependencyNode of1 = new DependencyNode(lkbLabelMgr, "OF1");
			DependencyNode make = new DependencyNode(lkbLabelMgr, "MAKE");
			DependencyNode use = new DependencyNode(lkbLabelMgr, "USE2");
			DependencyNode result = make;
			
			use.addFunctionalFeature( 62, 315, "sg", -1, true);
			
			// X1 is detached from the matched MAKE_USE node before it is attached under OF1.
			makeUseNode.removeDependent( x1Node );
			of1.addDependent("prepositional", 35, x1Node);
			make.addDependent("completive1", 19, use);
			use.addDependent("completive1", 19, of1);
			
			// Nodes for OF, MAKE and USE have been created and attached - fix features
			lkbLabelMgr.addDefaults(lexicon, of1, false);
			// Defaults are added after the chain is fully linked, once for each new node.
			lkbLabelMgr.addDefaults(lexicon, make, false);
			lkbLabelMgr.addDefaults(lexicon, use, false);

			// Refilled with exactly the three nodes created here, in the order OF1, MAKE, USE2.
			newRHSvars.removeAllElements();
			newRHSvars.addElement(of1);
			newRHSvars.addElement(make);
			newRHSvars.addElement(use);
			
			return result;
		}catch(Exception e){
			errorMsg = e.toString();
			return null;
		}
	}
}
