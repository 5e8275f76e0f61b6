/*
 * Realizes a rule whose governor must carry 37/197 "adjective" or 28/158, and whose unpositioned
 * relation-10 dependent must carry 37/198 "adverb". satisfyPreconditions screens the governor.
 * matchLHSPattern runs matchLHS_X_1, which hands each candidate to matchLHS_X_0 and keeps the
 * matched pair in head and dependent. applyRHSPattern places the stored dependent before its
 * governor, so it needs a successful match on the same instance first.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_46 extends SSyntRule{
	/**
	 * Governor of the last full match; it is cleared at the start of each matchLHS_X_1 attempt.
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
	 * Two checks apply: the "Y" label test, used only when the lexicon has an instance for "Y",
	 * and the 37/198 "adverb" feature. A failing candidate leaves dependent null, since it is
	 * cleared on entry.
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
				if(!t.hasFunctionalFeature(37, 198, "adverb", -1, true)){
					matchedLHS = false;
					if(!matchedLHS) return false;
				}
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
	
	/**
	 * The "adverb" feature on Y in this pattern is the one matchLHS_X_0 requires.
	 */
	@Override
	public boolean setLHSPattern() {
		try{
			DependencyNode Y,X;
			Y = new DependencyNode(this.lkbLabelMgr,"Y");
			Y.addFunctionalFeature(37,198,"adverb",-1,true);
			X = new DependencyNode(this.lkbLabelMgr,"X");  
			X.addFunctionalFeature(37, 197, "adjective", -1, true);
			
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

	public SSyntRule_46(){
		this(null,null,null);
	}
	
	public SSyntRule_46(Environment env, Lexicon lex, LKBLabelMgr lbm){
		super(env,lex,lbm);
		reapplicable = false;
	}
	
	@Override
	public boolean isReapplicable(){return false;}
	
	/**
	 * Rejects null, childless nodes and nodes lacking both head features before any pattern
	 * matching.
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
				 // Either feature is enough; 37/197 is consulted only when 28/158 is missing.
				 if(!t.hasFunctionalFeature(28, 158, -1, true))
				  	if(!t.hasFunctionalFeature(37, 197, -1, true)){
						matchedLHS = false;
						if(!matchedLHS) return false;
					}
				
				Hashtable<DependencyNode, DependencyNode> dependentNodes = new Hashtable<DependencyNode, DependencyNode>();
				Vector<DependencyNode> nodes = t.getUnpositionedDependents(10);
				int max = nodes.size();
				int count = 0;
				boolean found = false;
				// Stops at the first relation-10 dependent that passes matchLHS_X_0. If none does,
				// for example a lone dependent without "adverb", the match fails and dependent
				// stays null.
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
		
		 if(!v.hasFunctionalFeature(28, 158, -1, true))
			  if(!v.hasFunctionalFeature(37, 197, -1, true)) return false;
		
		return true;
	}
	
	/**
	 * Only the dependent's position changes; v is returned as the result. A call without a prior
	 * successful match throws on the null dependent and returns null with errorMsg set.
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
