/*
 * Realizes one structural-syntax rule: a governor carrying 37/212 "noun" or 61/312, plus 62/315
 * "sg", with an unpositioned relation-27 dependent gets that dependent marked "sg" and ordered
 * before it. Callers screen a node with satisfyPreconditions, then call matchLHSPattern. That runs
 * matchLHS_X_1, which calls matchLHS_X_0 on each candidate and stores the matched pair in head and
 * dependent. applyRHSPattern then edits the stored dependent in place, so it relies on a
 * successful match on the same instance just before it.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_32 extends SSyntRule{
	
	private DependencyNode head;
	/**
	 * Set by matchLHS_X_0 and changed by applyRHSPattern; it is null after a rejected candidate.
	 */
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
	 * The label must equal "Y" only when the lexicon has an instance for "Y"; otherwise any
	 * non-null node passes.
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
			DependencyNode Y; 
			Y = new DependencyNode(this.lkbLabelMgr,"Y");
			Y.addFunctionalFeature(30,168,"sg",-1,true);
			Y.addDependent("<",44,new DependencyNode(this.lkbLabelMgr,"X"));
			this.rhs_pattern = Y;
		}catch (Exception e){
			this.rhs_pattern = null;
			return false;
		}
		return true;
	}
	
	/**
	 * The dependent Y hangs under relation 27, the same number matchLHS_X_1 passes to
	 * getUnpositionedDependents.
	 */
	@Override
	public boolean setLHSPattern() {
		try{
			DependencyNode Y, X;
			Y = new DependencyNode(this.lkbLabelMgr,"Y");
			X = new DependencyNode(this.lkbLabelMgr,"X");
			X.addFunctionalFeature(37, 212, "noun", -1, true);
			X.addFunctionalFeature(62, 315, "sg", -1, true);
			X.addDependent("determinative",27,Y);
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

	public SSyntRule_32(){
		this(null,null,null);
	}
	
	public SSyntRule_32(Environment env, Lexicon lex, LKBLabelMgr lbm){
		super(env,lex,lbm);
		reapplicable = false;
	}
	
	@Override
	public boolean isReapplicable(){return false;}
	
	/**
	 * Screens a node before matching; the "sg" check is left to matchLHS_X_1.
	 */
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
				// At least one daughter is required, the same bound getMinimumDaughters reports.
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
				// Passes if either feature is present: 37/212 is tried only when 61/312 is absent.
				if(!t.hasFunctionalFeature(61, 312, -1, true))
					  if(!t.hasFunctionalFeature(37, 212, -1, true)){
						  matchedLHS = false;
						  if(!matchedLHS) return false;
					  }
				
				if(!t.hasFunctionalFeature(62, 315, "sg", -1, true)){
					matchedLHS = false;
					if(!matchedLHS) return false;
				}
				
				Hashtable<DependencyNode, DependencyNode> dependentNodes = new Hashtable<DependencyNode, DependencyNode>();
				// Scans unpositioned relation-27 dependents and stops at the first one
				// matchLHS_X_0 accepts; with candidates A and B where only B is "Y", B becomes
				// dependent.
				Vector<DependencyNode> nodes = t.getUnpositionedDependents(27);
				int max = nodes.size();
				int count = 0;
				boolean found = false;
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
		
		// head is set only after every check passes; it was cleared on entry.
		head = t;
		
		return true;
	}
	
	@Override
	public boolean satisfyLHSRootCategory(DependencyNode v) {
		//morphosyntactic features at the head node
		
		if(!v.hasFunctionalFeature(61, 312, -1, true))
			  if(!v.hasFunctionalFeature(37, 212, -1, true)) return false;
		
		return true;
	}
	
	/**
	 * Returns v itself after marking the dependent "sg" and placing it before its governor.
	 * Without a preceding successful match, dependent is null, the call throws, and null is
	 * returned with the message in errorMsg.
	 */
	@Override
	public DependencyNode applyRHSPattern(DependencyNode v) {
		try{
			dependent.addFunctionalFeature(30, 168, "sg", -1, true);
			dependent.setPositionBeforeGovernor();
			
			newRHSvars.removeAllElements();
			rhs_instance = v;
		}catch (Exception e){
			errorMsg = e.toString();
			return null;
		}
		return rhs_instance;
	}

}
