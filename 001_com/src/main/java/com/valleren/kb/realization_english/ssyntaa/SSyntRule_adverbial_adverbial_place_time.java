package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/**
 * Places a "place" adverbial Y before a "time" adverbial Z when both are relation-10 dependents of
 * one head X.
 */
@SuppressWarnings("serial")
public class SSyntRule_adverbial_adverbial_place_time
extends SSyntRule
{
  
  //parameters of this rule
  private DependencyNode xNode;
  private DependencyNode zNode;
  private DependencyNode yNode;
  
  /**
   * This is a cheap filter run before matching: a head with fewer than two daughters cannot hold
   * both adverbials.
   */
  public boolean satisfyPreconditions(DependencyNode node){ 
    if (node==null) return false;
	if (node.getDaughterCount()<getMinimumDaughters()) return false; 
	if (!satisfyLHSRootCategory(node)) return false;	                   
	return true;
  }
    
       //needed for finding target node
  public boolean matchLHS_X_2(DependencyNode node)
  {
    // On success only xNode is set here; yNode and zNode come from the sub-matchers. Any exception
    // counts as no match.
    try{
      xNode=null;
      if (node==null) return false;
      if(node.getDaughterCount()<2) return false;
      
      DependencyNode d1,d2;
      boolean found1,found2;
      
      //put in instances for any variable nodes
      if (lexicon.getInstance("X")!=null){
        if(!node.getLabel().equals("X")) return false;}
      // Both lists come from the same call, so every dependent is tried against every other.
      Vector daug_1=node.getDependents(10);
      int size1=daug_1.size();
      if (size1==0) return false;
      Vector daug_2=node.getDependents(10);
      int size2=daug_2.size();
      if (size2==0) return false;
      int idx_1=0;
      int idx_2;
      found1=false;
      // The search stops at the first Y that has a partner Z, so yNode and zNode hold that pair
      // when found1 is true.
      while (!found1 && idx_1<size1){
	d1=(DependencyNode)daug_1.elementAt(idx_1++);
	//see if any one of daug_1 matches the LHS
	if (matchLHS_X_1(d1)){
	  found2=false;
	  idx_2=0;
	  while(!found2 && idx_2<size2){
	    d2=(DependencyNode)daug_2.elementAt(idx_2++);
	    //see if any one of daug_2 also matches the LHS
	    if (d1!=d2 && !node.arePositionedSiblings(d1,d2)){
	      if (matchLHS_X_0(d2)){
		found2=found1=true;}
	    }//if
	  }//while idx_2
	}//if
      }//while idx_1
      if (found1){
	this.xNode=node;
	return true;
      }
      else { 
	return false;
      }
    }
    catch (Exception e){
      return false;
    }
  }

  //This finds the matching subtree for each non-terminal of the rule;
  //both adverbials must lie on the same side of their head.
  public boolean matchLHSPattern(DependencyNode node){
    try{
      //get all the matched nodes for rule                  
      if (!matchLHS_X_2(node))
	return false;      
      else if ((yNode.isPreposed() && zNode.isPostposed()) || (yNode.isPostposed() && zNode.isPreposed()) )
	return false;
      // This is also reached when either adverbial is neither preposed nor postposed.
      return true;
    }
    catch(Exception e){
      errorMsg=e.toString();
      return false;
    }
  }

  public boolean satisfyLHSRootCategory(DependencyNode node){
    //no constraints on root POS
    return true;
  }
  
  /**
   * The pattern is X with two "adverbial" (10) dependents: Y with feature 29/163 "place" and Z
   * with 29/164 "time". On failure lhs_pattern is left null.
   */
  public boolean setLHSPattern(){
    try{
      //Variable node: Z
        DependencyNode nodez = new DependencyNode(lkbLabelMgr,"Z");
	nodez.addFunctionalFeature(29, 164, "time", -1, true);
	//Variable node: Y
	DependencyNode nodey = new DependencyNode(lkbLabelMgr,"Y");
	nodey.addFunctionalFeature(29, 163, "place", -1, true);
	
	//Variable node: X
	DependencyNode nodex = new DependencyNode(lkbLabelMgr,"X");
	nodex.addDependent("adverbial",10,nodey);
	nodex.addDependent("adverbial",10,nodez);	
	lhs_pattern=nodex;
	return true;
    }
    catch(Exception e){
      this.lhs_pattern=null;
      return false;
    }                    
  }
  
  /**
   * Only the virtual ordering (Y before Z) changes; no nodes are added. Returns null with errorMsg
   * set on failure.
   */
  public DependencyNode applyRHSPattern(DependencyNode node){
    try{
      //set new virtual ordering
      node.setVirtualOrdering(yNode,zNode,env);
      newRHSvars.removeAllElements();
      return node;
    }
    catch(Exception e){
      errorMsg=e.toString();
      return null;
    }  
  }
  
  public boolean setRHSPattern(){
    try{
	//var node: Z
	DependencyNode nodez= new DependencyNode(lkbLabelMgr,"Z");
	
	//var node: Y
	DependencyNode nodey= new DependencyNode(lkbLabelMgr,"Y");
	// The "<" (44) link mirrors the Y-before-Z ordering set in applyRHSPattern.
	nodey.addDependent("<",44,nodez);
	
	rhs_pattern=nodey;	    
	return true;
      
    }
    catch(Exception e){
      this.rhs_pattern=null;
      return false;
    }
  }
  
  public int getMinimumDaughters(){
    return 2;
  }
  
  public boolean isReapplicable(){
    return true;
  }
  
  public SSyntRule_adverbial_adverbial_place_time(){
    this(null,null,null);
  }
  
  public SSyntRule_adverbial_adverbial_place_time(Environment env,Lexicon lexicon,LKBLabelMgr lkbLabelMgr){
    super(env,lexicon,lkbLabelMgr);
    // This must agree with isReapplicable.
    this.reapplicable=true;        
  }   
	
  /**
   * Clearing yNode first leaves it null whenever the test fails. The label check applies only when
   * the lexicon has an instance for "Y".
   */
  public boolean matchLHS_X_1(DependencyNode node){
    try{
      yNode=null;
      if (node==null) return false;
	  
	  //put in instances for any variable nodes
      if (lexicon.getInstance("Y")!=null){
	if (!node.getLabel().equals("Y")) return false;}
      if (!node.hasFunctionalFeature(29, 163, "place", -1, true))
	return false;

      yNode=node;
      return true;
    }
    catch(Exception e){
      return false;
    }
  }
  
  public boolean matchLHS_X_0(DependencyNode node)
  {
    try{
      zNode=null;
      if (node==null) return false;
	  
	  //put in instances for any variable nodes
      if (lexicon.getInstance("Z")!=null){
	if (!node.getLabel().equals("Z")) return false;}
      if (!node.hasFunctionalFeature(29, 164, "time", -1, true))
	return false;
		
      zNode=node;
      return true;
    }
    catch (Exception e){
      return false;}
  }  
  
}
