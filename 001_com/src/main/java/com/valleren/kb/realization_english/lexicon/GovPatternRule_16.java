package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_16 extends GovPatternRule{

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
	 * Matches and binds the X1 dependent of the LIKE1 node.
	 */
	public boolean matchLHS_X_0(DependencyNode x){
		try{
			// Cleared first so that a failed match leaves no binding from an earlier call.
			x1Node = null;

			if (x==null) return false;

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
			//LIKE1
			// A         var
			// II        
			// X1       *var

			DependencyNode x_1 = new DependencyNode(lkbLabelMgr, "X1"); 
			DependencyNode like_1 = new DependencyNode(lkbLabelMgr, "LIKE1"); 
			like_1.addDependent("II", 1, x_1);

			/* ========================================================= */
			lhs_pattern = like_1; 									// add to rule pattern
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

	public GovPatternRule_16(){
		this(null, null, null);
	}

	/**
	 * Constructor for the transformation rule.
	 */
	public GovPatternRule_16(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr){
		super(env, lexicon, lkbLabelMgr);

		reapplicable = false; //make non-reapplicable

	}

	public boolean satisfyPreconditions(DependencyNode root){

		// Matches getMinimumDaughters and the check in matchLHS_X_1; all three require at least
		// one daughter.
		if (root==null) return false;
		else if (root.getDaughterCount() < 1) return false;		
		else if (!satisfyLHSRootCategory(root)) return false;
		else return true;

	}

	private DependencyNode likeNode, x1Node;
	public boolean matchLHS_X_1(DependencyNode x){
		try{
			int depsize;

			likeNode = null;

			if (x==null) return false;

			if (x.getDaughterCount() < 1) return false;

			// When the lexicon has no instance named LIKE1 the label is not checked, so any node
			// with a matching II dependent qualifies.
			if (lexicon.getInstance("LIKE1") != null){
			     if (!(x.getLabel().equals("LIKE1"))) return false;
			}

			int pos = 0;
			Hashtable t = new Hashtable();
			// Relation code 1 must stay the same as the code paired with II in setLHSPattern.
			Vector v = x.getDependents(1); 
			depsize = v.size();
			// The loop stops at the first II dependent that matches, so x1Node is bound to that
			// one even when later dependents could also match.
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
			likeNode = x;

			return true;
		}catch(Exception e){
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode root){
		// There is no category restriction here, so every root passes.
		return true;
	}


	public boolean setRHSPattern(){
		try{
			/* ---------- specify RHS pattern of the rule ----------- */
			//LIKE1
			//  A           var
			//  completive1 attr
			//  X1           var

			DependencyNode x_1 = new DependencyNode(lkbLabelMgr, "X1");
			DependencyNode like_1 = new DependencyNode(lkbLabelMgr, "LIKE1");
			// Code 19 must match the one applyRHSPattern uses for completive1.
			like_1.addDependent("completive1", 19, x_1);

			/* =========================================================== */
			rhs_pattern = like_1; // add RHS pattern to the rule
			/* =========================================================== */
			return true;
		}catch(Exception e){
			rhs_pattern = null;
			return false;
		}
	}


	public DependencyNode applyRHSPattern(DependencyNode root){
		try{
			// the matched LIKE1 node stays the root of the result
			DependencyNode result = likeNode;
			
			// X1 is moved from II to completive1
			likeNode.removeDependent( x1Node );
			likeNode.addDependent("completive1", 19, x1Node);

			// The list is shared rule state, so it is emptied even though this rule creates no
			// nodes.
			newRHSvars.removeAllElements(); // no newly created nodes
			
			return result;
		}catch(Exception e){
			errorMsg = e.toString();
			return null;
		}
	}
}
