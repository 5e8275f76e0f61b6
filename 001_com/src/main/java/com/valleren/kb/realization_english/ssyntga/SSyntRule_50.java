/*
 * Realizes a rule that places a dependent after its governor when it hangs under the coordinative
 * relation 25, with no feature restriction on either node. satisfyPreconditions needs only a
 * non-null node with a daughter. matchLHSPattern then runs matchLHS_X_1, which passes each
 * unpositioned relation-25 dependent to matchLHS_X_0 and keeps the matched pair in head and
 * dependent. applyRHSPattern positions the stored dependent, so a successful match on the same
 * instance must precede it.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_50 extends SSyntRule{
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
	 * With no lexicon instance for "Y", any non-null candidate is accepted; otherwise its label
	 * must be "Y".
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
	
	/**
	 * Output pattern: X governs Y through relation 44, "<".
	 */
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
	 * Y attaches under relation 25, the number matchLHS_X_1 scans.
	 */
	@Override
	public boolean setLHSPattern() {
		try{
			DependencyNode Y,X;
			Y = new DependencyNode(this.lkbLabelMgr,"Y");
			X = new DependencyNode(this.lkbLabelMgr,"X");  
			X.addDependent("coordinative",25,Y);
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

	public SSyntRule_50(){
		this(null,null,null);
	}
	
	/**
	 * Sets reapplicable to false, consistent with isReapplicable.
	 */
	public SSyntRule_50(Environment env, Lexicon lex, LKBLabelMgr lbm){
		super(env,lex,lbm);
		reapplicable = false;
	}
	
	@Override
	public boolean isReapplicable(){return false;}
	
	/**
	 * Because satisfyLHSRootCategory accepts every node, only null and the daughter count can
	 * reject here.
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
				// One daughter minimum, as getMinimumDaughters reports.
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
				
				Hashtable<DependencyNode, DependencyNode> dependentNodes = new Hashtable<DependencyNode, DependencyNode>();
				 
				Vector<DependencyNode> nodes = t.getUnpositionedDependents(25);
				int max = nodes.size();
				int count = 0;
				boolean found = false;
				// The first accepted candidate ends the loop; later coordinative dependents stay
				// unpositioned by this application.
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
		//no morphosyntactic restriction on the head node
		
		
		return true;
	}
	
	/**
	 * Places the dependent after its governor and returns v. If dependent is still null from a
	 * failed or absent match, the exception is caught and null is returned with errorMsg set.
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
