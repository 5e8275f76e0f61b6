/*
 * Realizes a rule for a governor with the 37/213 "numeral" feature and an unpositioned dependent
 * under relation 10. That dependent is placed before the governor, and no feature is added.
 * satisfyPreconditions screens the node, and matchLHSPattern delegates to matchLHS_X_1, which
 * tries candidates through matchLHS_X_0 and keeps the matched governor and dependent in fields.
 * applyRHSPattern uses the stored dependent, so a successful match on the same instance must come
 * first.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_45 extends SSyntRule{
	private DependencyNode head;
	private DependencyNode dependent;
	
	/**
	 * Any exception becomes a false result, with its text kept in errorMsg.
	 */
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
	 * Any non-null candidate passes unless the lexicon has an instance for "Y"; in that case its
	 * label must be "Y". dependent is cleared first, so a rejection leaves it null.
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
			Y.addDependent("<",44,new DependencyNode(this.lkbLabelMgr,"X"));
			this.rhs_pattern = Y;
		}catch (Exception e){
			this.rhs_pattern = null;
			return false;
		}
		return true;
	}
	
	@Override
	public boolean setLHSPattern() {
		try{
			DependencyNode Y,X;
			Y = new DependencyNode(this.lkbLabelMgr,"Y");
			X = new DependencyNode(this.lkbLabelMgr,"X");  
			X.addFunctionalFeature(37, 213, "numeral", -1, true);
		
			// Relation 10 here matches the number matchLHS_X_1 scans.
			X.addDependent("adverbial",10,Y);
			 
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

	public SSyntRule_45(){
		this(null,null,null);
	}
	
	/**
	 * Marks the rule non-reapplicable; the no-argument constructor passes null for all three
	 * collaborators.
	 */
	public SSyntRule_45(Environment env, Lexicon lex, LKBLabelMgr lbm){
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
				// At least one daughter is required, the bound getMinimumDaughters reports.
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
				// Here the value "numeral" is also compared, while satisfyLHSRootCategory tests
				// only 37/213.
				if(!t.hasFunctionalFeature(37, 213, "numeral", -1, true)){
					matchedLHS = false;
					if(!matchedLHS) return false;
				}
				
				Hashtable<DependencyNode, DependencyNode> dependentNodes = new Hashtable<DependencyNode, DependencyNode>();
				Vector<DependencyNode> nodes = t.getUnpositionedDependents(10);
				int max = nodes.size();
				int count = 0;
				boolean found = false;
				// The loop ends at the first accepted candidate, so with several relation-10
				// dependents only the earliest matching one is placed.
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
		
		if(!v.hasFunctionalFeature(37, 213, -1, true)) return false;
		
		return true;
	}
	
	/**
	 * Returns v, changed only in the dependent's position, and empties newRHSvars. If no match
	 * preceded, dependent is null, the call throws, and null is returned with errorMsg set.
	 */
	@Override
	public DependencyNode applyRHSPattern(DependencyNode v) {
		try{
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
