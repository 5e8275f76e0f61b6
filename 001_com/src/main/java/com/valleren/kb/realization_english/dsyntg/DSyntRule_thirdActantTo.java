/*
 * Moves a relation-2 dependent Y of a verb node X under a new TO1 node attached to X as
 * completive2. Y qualifies only if it carries feature 78 with value "+" and neither root-category
 * feature. matchLHSPattern delegates to matchLHS_X_1, which scans X's relation-2 dependents
 * through matchLHS_X_0 and stores the matched nodes in xNode and yNode. applyRHSPattern works from
 * those fields, so it depends on the preceding successful match.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Moves a prepositional third actant of a verb under a new TO1 node.
 */
public class DSyntRule_thirdActantTo extends DSyntRule{

  /**
   * Filled by the matchers and read by applyRHSPattern; each is reset to null when its matcher
   * starts.
   */
  private DependencyNode yNode;
  private DependencyNode xNode;

  /**
   * Default constructor. Reapplicable set to false.
   */
  public DSyntRule_thirdActantTo () {
    this(null, null, null);
  }

  public DSyntRule_thirdActantTo (Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
    super (environment, lexicon, lkbLabelMgr);
    reapplicable = false;
  }

  public boolean satisfyPreconditions (DependencyNode candidate) {
    // One daughter is enough here because only the relation-2 dependent takes part in the rewrite.
    if (candidate != null && candidate.getDaughterCount() >= 1 && satisfyLHSRootCategory (candidate)) {
      return true;
    }
    return false;
  }

  public  boolean matchLHS_X_1(DependencyNode node){
    try{
      xNode=null;
      if(node==null)return false;

      if(node.getDaughterCount()<1)return false;


      // The label must be "X" only when the lexicon holds an instance named "X".
      if(lexicon.getInstance("X")!=null && !(node.getLabel().equals("X")))
        return false;
      if(!(node.hasFunctionalFeature(87,413,-1,true))&&
         !(node.hasFunctionalFeature(37,226,-1,true)))
      return false;

      /* build hashtable of those dependents that have already tested cause they may be mapped to more than one
         * previous match node */
      Hashtable matched=new Hashtable();

      // Only relation-2 dependents are tried, and the first one that matches Y stops the scan.
      Vector daughters =node.getDependents(2);
      int i=0;
      boolean found=false;
      while(!found && i<daughters.size()){
        DependencyNode tempDaughter=(DependencyNode)daughters.elementAt(i++);
        if(!matched.containsKey(tempDaughter)){
          if(matchLHS_X_0(tempDaughter)){
            matched.put(tempDaughter,tempDaughter);
            found=true;
          }
        }
      }

      // The table is local to this call, so clearing it only empties it before the method returns.
      matched.clear();

      if(!found)return false;
      xNode=node;
      return true;
    }catch(Exception e){
      return false;
    }
  }

  public  boolean matchLHS_X_0(DependencyNode node){
    try{
      yNode=null;
      if(node==null)return false;
      if(lexicon.getInstance("Y")!=null && !(node.getLabel().equals("Y")))return false;

      // Y is rejected when it carries either root-category feature.
      if(node.hasFunctionalFeature(87,413,-1,true)
         ||node.hasFunctionalFeature(37,226,-1,true))return false;

      // Feature 78 with value "+" is what selects a third actant for the prepositional form.
      if(!node.hasFunctionalFeature(78,380,"+",-1,true))return false;

      yNode=node;
      return true;
     }catch(Exception e){
       return false;
      }
    }


  public boolean matchLHSPattern (DependencyNode candidate) {
    try {

      // The match succeeds exactly when matchLHS_X_1 does; that call also sets xNode and yNode.
      if (! matchLHS_X_1 (candidate)) return false;

      return true;
    } catch (Exception e) {
      errorMsg = e.toString ();
      return false;
    }
  }

  public boolean satisfyLHSRootCategory (DependencyNode candidate) {
    if (candidate.hasFunctionalFeature(87,413,-1,true)
        || candidate.hasFunctionalFeature(37,226,-1,true)) {
      return true;
    } else {
      return false;
    }
  }


  public boolean isReapplicable () {
     return false;
  }

  /**
   * Agrees with the single daughter that satisfyPreconditions requires.
   */
  public int getMinimumDaughters(){
    return 1;
  }

  public boolean setLHSPattern() {
    try{
      DependencyNode y=new DependencyNode(lkbLabelMgr, "Y");
      y.addFunctionalFeature(37,226,"verb",-1,false);
      y.addFunctionalFeature(78,380,"+",-1,true);
      DependencyNode x=new DependencyNode(lkbLabelMgr, "X");
      x.addFunctionalFeature(37,226,"verb",-1,true);
      // Relation number 2 with "III" matches the getDependents(2) scan in matchLHS_X_1.
      x.addDependent("III",2,y);
      lhs_pattern=x;
      return true;
    }catch(Exception e){
      lhs_pattern=null;
      return false;
    }
  }

  public boolean setRHSPattern() {
    try{

      DependencyNode y=new DependencyNode(lkbLabelMgr, "Y");
      y.addFunctionalFeature(36, 194,"obj",-1, true);
      DependencyNode x=new DependencyNode(lkbLabelMgr, "X");
      DependencyNode to1=new DependencyNode(lkbLabelMgr, "TO1");
      x.addDependent("completive2",20,to1);
      to1.addDependent("prepositional",35,y);

      rhs_pattern=x;

      return true;
    }catch(Exception e){
      rhs_pattern=null;
      return false;
    }
  }

  public DependencyNode applyRHSPattern(DependencyNode candidate) {
    try {

      DependencyNode to1=new DependencyNode(lkbLabelMgr, "TO1");
      DependencyNode x=xNode;

      // Y is marked as an object before being moved, in line with the Y node of the right-hand
      // pattern.
      yNode.addFunctionalFeature(36, 194,"obj",-1, true);

      // Y must leave X before it is re-attached under TO1; TO1 itself hangs from X as completive2.
      xNode.removeDependent(yNode);
      xNode.addDependent("completive2",20,to1);
      to1.addDependent("prepositional",35,yNode);
      // TO1 starts without features, so the label manager supplies its defaults.
      lkbLabelMgr.addDefaults (lexicon, to1, false);

      // TO1 is reported as the only new node, since Y already existed.
      newRHSvars.removeAllElements ();
      newRHSvars.addElement (to1);

      return x;
    } catch (Exception e) {
      errorMsg = e.toString ();
      return null;
    }
  }
}
