/*
 * Rewrites a MADE_UP node whose II dependent is X1: a new UP node is attached as colligative and a
 * new OF1 node as completive1, with X1 moved beneath OF1 via prepositional. matchLHS_X_1 checks
 * the MADE_UP node and walks its relation-1 dependents, letting matchLHS_X_0 bind the first one
 * that fits. The bindings live in the fields madeUpNode and x1Node, which applyRHSPattern reads,
 * so matching must succeed immediately before applying. setLHSPattern and setRHSPattern only
 * describe both shapes as template trees.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_18 extends GovPatternRule{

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
	 * Matches and binds the X1 dependent of the MADE_UP node.
	 */
	public boolean matchLHS_X_0(DependencyNode x){
		try{
			// Reset on every call, so after a failed scan x1Node is null, not left over from an
			// earlier match.
			x1Node = null;

			if (x==null) return false;

			// If the lexicon has no X1 instance, the label test is skipped and any non-null
			// dependent binds.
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
			//MADE_UP
			// A         var
			// II        
			// X1       *var

			DependencyNode x_1 = new DependencyNode(lkbLabelMgr, "X1"); 
			DependencyNode made_up_1 = new DependencyNode(lkbLabelMgr, "MADE_UP"); 
			made_up_1.addDependent("II", 1, x_1);

			/* ========================================================= */
			lhs_pattern = made_up_1; 									// add to rule pattern
			/* ========================================================= */

			return true;
		}catch(Exception e){
			lhs_pattern = null;
			return false;
		}
	}

	/**
	 * One daughter is required, for the single II dependent in the pattern.
	 */
	public int getMinimumDaughters(){
		return 1;
	}

	public GovPatternRule_18(){
		this(null, null, null);
	}

	/**
	 * Constructor for the transformation rule.
	 */
	public GovPatternRule_18(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr){
		super(env, lexicon, lkbLabelMgr);

		reapplicable = false; //make non-reapplicable

	}

	public boolean satisfyPreconditions(DependencyNode root){
		
		// Only a null root or a root with no daughters is rejected, since satisfyLHSRootCategory
		// always returns true.
		if (root==null) return false;
		else if (root.getDaughterCount() < 1) return false;		
		else if (!satisfyLHSRootCategory(root)) return false;
		else return true;

	}

	private DependencyNode x1Node;
	public boolean matchLHS_X_1(DependencyNode x){
		try{
			int depsize;

			// Cleared before the checks, so a failed match leaves madeUpNode null.
			madeUpNode = null;

			if (x==null) return false;

			if (x.getDaughterCount() < 1) return false;

			if (lexicon.getInstance("MADE_UP") != null){
			     if (!(x.getLabel().equals("MADE_UP"))) return false;
			}

			int pos = 0;
			Hashtable t = new Hashtable();
			// Relation 1 corresponds to II in setLHSPattern; only dependents in that slot are
			// candidates.
			Vector v = x.getDependents(1); 
			depsize = v.size();
			// Ends at the first accepted dependent: with [P, Q], where P fails and Q fits, x1Node
			// is Q.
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
			madeUpNode = x;

			return true;
		}catch(Exception e){
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode root){
		return true;
	}

	private DependencyNode madeUpNode;

	public boolean setRHSPattern(){
		try{
			/* ---------- specify RHS pattern of the rule ----------- */
			//MADE_UP 
			//   A           var
			//   colligative attr
			//   UP          var
			//   completive1 attr
			//   OF1           var
			//   prepositional  attr
			//   X1            var

			DependencyNode of_1 = new DependencyNode(lkbLabelMgr, "OF1");
			DependencyNode up_1 = new DependencyNode(lkbLabelMgr, "UP");
			DependencyNode x_1 = new DependencyNode(lkbLabelMgr, "X1");
			DependencyNode made_up_1 = new DependencyNode(lkbLabelMgr, "MADE_UP");
			
			
			// Relation numbers 16, 19 and 35 are the same ones applyRHSPattern uses, so both must
			// stay in step.
			made_up_1.addDependent("colligative", 16, up_1);
			made_up_1.addDependent("completive1", 19, of_1);
			          of_1.addDependent("prepositional", 35, x_1);
			
			
			/* =========================================================== */
			rhs_pattern = made_up_1; // add RHS pattern to the rule
			/* =========================================================== */
			return true;
		}catch(Exception e){
			rhs_pattern = null;
			return false;
		}
	}


	/**
	 * Modifies the bound MADE_UP node in place and returns it; if nothing was bound, the resulting
	 * exception is caught, errorMsg records it and null is returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode root){
		try{
			// the matched MADE_UP node stays the root of the result
			DependencyNode of_1 = new DependencyNode(lkbLabelMgr, "OF1");
			DependencyNode up_1 = new DependencyNode(lkbLabelMgr, "UP");
			DependencyNode result = madeUpNode;
			
			// X1 leaves the II slot of MADE_UP before it is placed under OF1.
			madeUpNode.removeDependent( x1Node );
			of_1.addDependent("prepositional", 35, x1Node);
			madeUpNode.addDependent("colligative", 16, up_1);
			madeUpNode.addDependent("completive1", 19, of_1);
			
			// Nodes for OF and UP have been created and attached - fix features
			lkbLabelMgr.addDefaults(lexicon, of_1, false);
			// Defaults are added only after both new nodes are attached to the tree.
			lkbLabelMgr.addDefaults(lexicon, up_1, false);

			// After this call the list holds OF1 then UP, the two nodes created here.
			newRHSvars.removeAllElements();
			newRHSvars.addElement(of_1);
			newRHSvars.addElement(up_1);
			
			return result;
		}catch(Exception e){
			errorMsg = e.toString();
			return null;
		}
	}
}
