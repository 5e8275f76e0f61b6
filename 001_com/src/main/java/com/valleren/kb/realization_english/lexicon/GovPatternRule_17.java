/*
 * Rewrites a LIST1 node whose II dependent is X2 so that X2 hangs, via prepositional, under a new
 * OF1 node that is attached to LIST1 as completive1. matchLHSPattern calls matchLHS_X_1, which
 * scans LIST1's dependents through matchLHS_X_0 and stores the pair in listNode and x2Node.
 * applyRHSPattern then edits exactly those two nodes, so a successful match must come right before
 * it. setLHSPattern and setRHSPattern only build template trees of the before and after shapes.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_17 extends GovPatternRule{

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
	 * Matches and binds the X2 dependent of the LIST1 node.
	 */
	public boolean matchLHS_X_0(DependencyNode x){
		try{
			// Cleared first, so a candidate that fails keeps no binding from an earlier one; if
			// every dependent fails, x2Node ends null.
			x2Node = null;

			if (x==null) return false;

			// The label is checked only when the lexicon has an instance named X2; otherwise any
			// non-null node is accepted.
			if (lexicon.getInstance("X2") != null){
			     if (!(x.getLabel().equals("X2"))) return false;
			}

			/* === record bindings ===============================================*/
			x2Node = x;

			return true;
		}catch(Exception e){
			return false;
		}
	}

	public boolean setLHSPattern(){
		try{
			/* ----------------- specify LHS pattern of the rule ------------------ */
			//LIST1
			// A         var
			// II        
			// X2       *var

			DependencyNode x2_1 = new DependencyNode(lkbLabelMgr, "X2"); 
			DependencyNode list_1 = new DependencyNode(lkbLabelMgr, "LIST1"); 
			list_1.addDependent("II", 1, x2_1);

			/* ========================================================= */
			lhs_pattern = list_1; 									// add to rule pattern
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

	public GovPatternRule_17(){
		this(null, null, null);
	}

	/**
	 * Constructor for the transformation rule.
	 */
	public GovPatternRule_17(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr){
		super(env, lexicon, lkbLabelMgr);

		reapplicable = false; //make non-reapplicable

	}

	/**
	 * Any non-null root with at least one daughter passes, because satisfyLHSRootCategory always
	 * returns true.
	 */
	public boolean satisfyPreconditions(DependencyNode root){

		if (root==null) return false;
		else if (root.getDaughterCount() < 1) return false;		
		else if (!satisfyLHSRootCategory(root)) return false;
		else return true;

	}

	private DependencyNode x2Node;
	public boolean matchLHS_X_1(DependencyNode x){
		try{
			int depsize;

			listNode = null;

			if (x==null) return false;

			if (x.getDaughterCount() < 1) return false;

			if (lexicon.getInstance("LIST1") != null){
			     if (!(x.getLabel().equals("LIST1"))) return false;
			}

			int pos = 0;
			Hashtable t = new Hashtable();
			// Relation number 1 is the one setLHSPattern pairs with II. The loop stops at the
			// first dependent matchLHS_X_0 accepts: for [A, B], where A fails and B matches,
			// x2Node ends as B and pos becomes 1.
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
			listNode = x;

			return true;
		}catch(Exception e){
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode root){
		return true;
	}

	private DependencyNode listNode;

	public boolean setRHSPattern(){
		try{
			/* ---------- specify RHS pattern of the rule ----------- */
			//LIST1
			//   A             var
			//   completive1   attr
			//   OF1           var
			//   prepositional attr
			//   X2            var

			DependencyNode of_1 = new DependencyNode(lkbLabelMgr, "OF1");
			DependencyNode x2_1 = new DependencyNode(lkbLabelMgr, "X2");
			DependencyNode list_1 = new DependencyNode(lkbLabelMgr, "LIST1");
			// Uses the same label and number pairs that applyRHSPattern builds on the real tree,
			// so the two must change together.
			list_1.addDependent("completive1", 19, of_1);
			          of_1.addDependent("prepositional", 35, x2_1);
			
			
			/* =========================================================== */
			rhs_pattern = list_1; // add RHS pattern to the rule
			/* =========================================================== */
			return true;
		}catch(Exception e){
			rhs_pattern = null;
			return false;
		}
	}


	/**
	 * Edits the matched LIST1 in place and returns that same node; without a prior successful
	 * match listNode is null, the exception is caught, errorMsg is set and null is returned.
	 */
	public DependencyNode applyRHSPattern(DependencyNode root){
		try{
			// the matched LIST1 node stays the root of the result
			DependencyNode of_1 = new DependencyNode(lkbLabelMgr, "OF1");
			DependencyNode result = listNode;
			
			listNode.removeDependent( x2Node );
			of_1.addDependent("prepositional", 35, x2Node);
			listNode.addDependent("completive1", 19, of_1);
			
			// Node for OF has been created and attached - fix features
			lkbLabelMgr.addDefaults(lexicon, of_1, false);

			// Cleared and refilled so the list names only the node this call created, here OF1.
			newRHSvars.removeAllElements();
			newRHSvars.addElement(of_1);
			
			
			return result;
		}catch(Exception e){
			errorMsg = e.toString();
			return null;
		}
	}
}
