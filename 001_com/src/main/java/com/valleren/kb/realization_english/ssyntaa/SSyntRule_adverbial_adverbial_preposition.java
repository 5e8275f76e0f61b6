package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/**
 * Places a non-prepositional adverbial Z before a prepositional adverbial Y under the same head X.
 * A Y that carries 81/392 "+" is excluded.
 */
@SuppressWarnings("serial")
public class SSyntRule_adverbial_adverbial_preposition
extends SSyntRule
{
   
   //parameters for this rule
  private DependencyNode xNode;
  private DependencyNode zNode;
  private DependencyNode yNode;
  
  public boolean satisfyPreconditions(DependencyNode node)
  { 
    if (node==null) return false;
	
    if (node.getDaughterCount()<getMinimumDaughters()) 
      return false; 
  
    if (!satisfyLHSRootCategory(node))
	return false;	                   
       return true;
   }
  
  
  //needed for finding target node
  public boolean matchLHS_X_2(DependencyNode node){
    try{
      // Any exception counts as no match. On success yNode and zNode hold the first pair found.
      xNode=null;
      if (node==null) return false;
     
      if(node.getDaughterCount()<2) return false;

      DependencyNode d1,d2;
      boolean found1,found2;
      
      //put in instances for any variable nodes
      if (lexicon.getInstance("X")!=null){
	if(!node.getLabel().equals("X")) return false;}
      Vector daug_1=node.getDependents(10);
      int size1=daug_1.size();
      if (size1==0) return false;
      Vector daug_2=node.getDependents(10);
      int size2=daug_2.size();
      if (size2==0) return false;

      int idx_1=0;
      int idx_2;
      found1=false;
      // The search stops at the first Y that has a partner Z. A node never pairs with itself, and
      // pairs reported by arePositionedSiblings are skipped.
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
  
  //this finds the matching subtree for each non-terminal of the rule;
  //both adverbials must lie on the same side of their head.
  public boolean matchLHSPattern(DependencyNode node){
    try{
      //get all the matched nodes for rule                  
      if (matchLHS_X_2(node)){
	// A pair split across the head (one preposed, one postposed) is rejected. If either side is
	// neither preposed nor postposed, the pair still passes.
	if ((zNode.isPreposed() && yNode.isPostposed()) || (zNode.isPostposed() && yNode.isPreposed())) return false;
	return true;
      }
      else return false;  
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
  
  public boolean setLHSPattern(){
    try{
      
      //var node:  Z
      DependencyNode nodez= new DependencyNode(lkbLabelMgr,"Z");
      // The false flag here matches matchLHS_X_0, which rejects any node that has the preposition
      // feature.
      nodez.addFunctionalFeature(37, 219, "preposition", -1, false);
      
      //var node: Y
      DependencyNode nodey= new DependencyNode(lkbLabelMgr,"Y");
      nodey.addFunctionalFeature(37, 219, "preposition", -1, true);
      // Paired with the check in matchLHS_X_1 that rejects a Y carrying 81/392 "+".
      nodey.addFunctionalFeature(81, 392, "+", -1, false);

     //var node: X
      DependencyNode nodex= new DependencyNode(lkbLabelMgr,"X");      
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
  
  public DependencyNode applyRHSPattern(DependencyNode node){
    try{
      //set new virtual ordering
      // Here the order is Z before Y, the reverse of the role order in the place/time rule.
      node.setVirtualOrdering(zNode,yNode,env);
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
     
      //terminal node: z
     DependencyNode nodez= new DependencyNode(lkbLabelMgr,"Z");
    
      //var node: Y
      DependencyNode nodey= new DependencyNode(lkbLabelMgr,"Y");
     // The RHS root is Z, with Y linked by "<" (44), matching the ordering set above.
     nodez.addDependent("<",44,nodey);
      
      //terminal root: Z     
      rhs_pattern=nodez;
      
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
    return false;
  }

  public SSyntRule_adverbial_adverbial_preposition(){
    this(null,null,null);
  }

  public SSyntRule_adverbial_adverbial_preposition(Environment env,Lexicon lexicon,LKBLabelMgr lkbLabelMgr){
    super(env,lexicon,lkbLabelMgr);
    // This must agree with isReapplicable, which returns false.
    this.reapplicable=false;        
  }   

  public boolean matchLHS_X_1(DependencyNode node){
    try{
      yNode=null;
      if (node==null) return false;
      //put in instances for any variable nodes
      if (lexicon.getInstance("Y")!=null){
	if (!node.getLabel().equals("Y")) return false;}
      if (!node.hasFunctionalFeature(37, 219, "preposition", -1, true))
	return false;
      // A prepositional adverbial that also has 81/392 "+" is never taken as Y.
      if (node.hasFunctionalFeature(81, 392, "+", -1, true))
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
      // Z needs no positive feature: any dependent without the preposition feature qualifies,
      // including non-adverbial relation-10 dependents.
      if (node.hasFunctionalFeature(37, 219, "preposition", -1, true))
	return false;
      
      zNode=node;
      return true;
    }
    catch (Exception e){
      return false;}
  }  
  
  
}
