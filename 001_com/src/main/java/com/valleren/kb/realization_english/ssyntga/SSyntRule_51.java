/*
 * Realizes a rule for a governor with the 37/204 "coordinating_conj" feature: its first matching
 * unpositioned dependent under relation 24 is placed after it. satisfyPreconditions checks the
 * 37/204 feature without its value. matchLHSPattern runs matchLHS_X_1, which also compares the
 * value and tries each relation-24 candidate with matchLHS_X_0, storing the matched nodes in head
 * and dependent. applyRHSPattern acts on that stored dependent, so a successful match on the same
 * instance must come first.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_51 extends SSyntRule{
	/**
	 * Set to the governor only when matchLHS_X_1 fully succeeds; null otherwise.
	 */
	private DependencyNode head;
	private DependencyNode dependent;
	
	@Override
	public boolean matchLHSPattern(DependencyNode t) {
		boolean matchedLHS = true;
		try{
			matchedLHS = matchLHS_X_1(t);
			if(!matchedLHS) return false;
		}catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
		
		return true;
	}
	
	/**
	 * The label test applies only if the lexicon has an instance for "Y"; no features are checked
	 * on the dependent. Clearing dependent first means a rejection leaves it null.
	 */
	@Override
	public boolean matchLHS_X_0(DependencyNode t) {
		boolean matchedLHS = true;
		try{
			dependent = null;
			if(t == null){
				matchedLHS = false;
				if(!matchedLHS) return false;
			}
			else{
				if(lexicon.getInstance("Y")!=null){
					if(!t.getLabel().equals("Y")){
						matchedLHS = false;
					}
				}
				if(!matchedLHS) return false;
				dependent = t;
			}
		}catch (Exception e) {
			matchedLHS = false;
			return false;
		}
		
		return true;
	}
	
	@Override
	public boolean setRHSPattern() {
		try{
			DependencyNode X,Y; 
			Y = new DependencyNode(this.lkbLabelMgr,"Y");
			X = new DependencyNode(this.lkbLabelMgr,"X");
			X.addDependent("<",44,Y);
			this.rhs_pattern = X;
		}catch (Exception e){
			this.rhs_pattern = null;
			return false;
		}
		return true;
	}
	
	/**
	 * Relation 24 here is the number matchLHS_X_1 scans for candidates.
	 */
	@Override
	public boolean setLHSPattern() {
		try{
			DependencyNode Y,X;
			Y = new DependencyNode(this.lkbLabelMgr,"Y");
			X = new DependencyNode(this.lkbLabelMgr,"X");  
			X.addFunctionalFeature(37,204,"coordinating_conj",-1,true);
			X.addDependent("coordinate_conj",24,Y);
			this.lhs_pattern = X;
		}catch (Exception e){
			this.lhs_pattern = null;
			return false;
		}
		return true;
	}
	
	
	@Override
	public int getMinimumDaughters() {
		return 1;
	}

	/**
	 * Passes null environment, lexicon and label manager to the full constructor.
	 */
	public SSyntRule_51(){
		this(null,null,null);
	}
	
	public SSyntRule_51(Environment env, Lexicon lex, LKBLabelMgr lbm){
		super(env,lex,lbm);
		reapplicable = false;
	}
	
	@Override
	public boolean isReapplicable(){return false;}
	
	@Override
	public boolean satisfyPreconditions(DependencyNode v) {
		if(v == null) return false;
		if(v.getDaughterCount() < 1) return false;
		if(!satisfyLHSRootCategory(v)) return false;
		return true;
	}
	
	
	@Override
	public boolean matchLHS_X_1(DependencyNode t) {
		boolean matchedLHS = true;
		try{
			head = null;
			if(t == null){
				matchedLHS = false;
				if(!matchedLHS) return false;
			}
			else{
				// A node with zero daughters fails at once, before any label or feature test.
				if(t.getDaughterCount() < 1){
					matchedLHS = false;
					if(!matchedLHS) return false;
				}
				 if(lexicon.getInstance("X")!=null){
					if(!t.getLabel().equals("X")){
						matchedLHS = false;
					}
				}
				if(!matchedLHS) return false;
				if(!t.hasFunctionalFeature(37, 204, "coordinating_conj", -1, true)){
					matchedLHS = false;
					if(!matchedLHS) return false;
				}
				
				Hashtable<DependencyNode, DependencyNode> dependentNodes = new Hashtable<DependencyNode, DependencyNode>();
			
				Vector<DependencyNode> nodes = t.getUnpositionedDependents(24);
				int max = nodes.size();
				int count = 0;
				boolean found = false;
				// Each candidate is tried in list order until matchLHS_X_0 accepts one; an empty
				// list gives max 0, skips the loop, and fails the match.
				while(!found && count < max){
					DependencyNode temp = nodes.elementAt(count++);
					if(dependentNodes.get(temp) == null){
						if(matchLHS_X_0(temp)){
							found = true;
							dependentNodes.put(temp,temp);
						}
					}
				}
				dependentNodes.clear();
				if(!found) matchedLHS = false;
				if(!matchedLHS) return false;
				
			}
		}catch(Exception e) {
			matchedLHS = false;
			return false;
		}
		
		head = t;
		
		return true;
	}
	
	@Override
	public boolean satisfyLHSRootCategory(DependencyNode v) {
		//morphosyntactic features at the head node
		
		if(!v.hasFunctionalFeature(37, 204, -1, true)) return false;
		
		return true;
	}
	
	/**
	 * Places the dependent after the governor, empties newRHSvars and returns v. A missing prior
	 * match leaves dependent null, so the call throws and null comes back with errorMsg set.
	 */
	@Override
	public DependencyNode applyRHSPattern(DependencyNode v) {
		try{
			dependent.setPositionAfterGovernor();
			
			newRHSvars.removeAllElements();
			rhs_instance = v;
		}catch (Exception e){
			errorMsg = e.toString();
			return null;
		}
		return rhs_instance;
	}

}
