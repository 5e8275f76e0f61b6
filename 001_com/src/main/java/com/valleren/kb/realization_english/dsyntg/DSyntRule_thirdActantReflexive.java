/*
 * Rewrites a verb node X that has a relation-1 dependent Y and a relation-2 dependent Z, where Z
 * is neither verb-like nor marked reflexive and both carry the same value of feature 76. Z moves
 * under a new TO1 node and is marked reflexive. satisfyPreconditions clears the shared r1Value,
 * and then matchLHSPattern runs matchLHS_X_2, which calls matchLHS_X_1 for Y and matchLHS_X_0 for
 * Z and records each matched node in a field. applyRHSPattern edits the tree through those
 * recorded nodes, so it must follow a successful match on the same candidate.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_thirdActantReflexive extends DSyntRule {

  /* LHS Patterns*/
  //Variables
  private DependencyNode xNode;
  /**
   * Set by matchLHS_X_1 and matchLHS_X_0 respectively; each matcher resets its field to null on
   * entry, so a failed attempt leaves it null.
   */
  private DependencyNode yNode;
  private DependencyNode zNode;

  /**
   * Feature 76 value that Y and Z must share. Whichever matcher succeeds first stores it, and the
   * other then needs an equal value: Y with "a" followed by Z with "b" makes Z fail.
   */
  private String r1Value;

  /**
   * Default constructor. Reapplicable set to false.
   */
  public DSyntRule_thirdActantReflexive () {
    this(null, null, null);
  }

  public DSyntRule_thirdActantReflexive (Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
    super (environment, lexicon, lkbLabelMgr);
    reapplicable = false;
  }

  public boolean satisfyPreconditions (DependencyNode candidate) {
    // r1Value is cleared only here, so this call must precede matchLHSPattern for each new
    // candidate, or a value left by an earlier candidate would constrain Y and Z.
    r1Value = null;
    if (candidate != null &&
        candidate.getDaughterCount() >= 2 && satisfyLHSRootCategory (candidate)) {
      return true;
    }
    return false;
  }

  /*
   * Matches the root X: a dependent of relation 1 must match Y and
   * a dependent of relation 2 must match Z.
   */
  public  boolean matchLHS_X_2(DependencyNode node){
    try{
      xNode=null;
      if(node==null)return false;

      // X needs at least one dependent to fill Y and another to fill Z.
      if(node.getDaughterCount()<2)return false;

      // The label must be "X" only when the lexicon holds an instance named "X"; otherwise any
      // label passes.
      if(lexicon.getInstance("X")!=null && !(node.getLabel().equals("X")))
        return false;
      // Same root test as satisfyLHSRootCategory, repeated so the matcher also works when called
      // on its own.
      if(!(node.hasFunctionalFeature(87,413,-1,true))&&
         !(node.hasFunctionalFeature(37,226,-1,true)))
      return false;

      /* build hashtable of those dependents that have already tested cause they may be mapped to more than one
         * previous match node */
      Hashtable matched=new Hashtable();

      // The first relation-1 dependent that matches Y ends the loop. The table then stops that
      // same node from also being taken as Z if it appears among the relation-2 dependents.
      Vector daughters=node.getDependents(1);
      int i=0;
      boolean found=false;
      while(!found && i<daughters.size()){
        DependencyNode tempDaughter=(DependencyNode)daughters.elementAt(i++);
        if(!matched.containsKey(tempDaughter)){
          if(matchLHS_X_1(tempDaughter)){
            matched.put(tempDaughter,tempDaughter);
            found=true;
          }
        }
      }
      if(!found)return false;


      daughters =node.getDependents(2);
      i=0;
      found=false;
      while(!found && i<daughters.size()){
        DependencyNode tempDaughter=(DependencyNode)daughters.elementAt(i++);
        if(!matched.containsKey(tempDaughter)){
          if(matchLHS_X_0(tempDaughter)){
            matched.put(tempDaughter,tempDaughter);
            found=true;
          }
        }
      }

      matched.clear();

      if(!found)return false;
      xNode=node;
      return true;
    }catch(Exception e){
      return false;
    }
  }



  public  boolean matchLHS_X_1(DependencyNode node){
    try{
      yNode=null;
      if(node==null)return false;
      if(lexicon.getInstance("Y")!=null && !(node.getLabel().equals("Y")))return false;

      // If the lookup yields null, the dereference below throws and the catch turns it into a
      // non-match.
      Feature feat=node.getFunctionalFeatureByName(76);
      if(feat.getValue()==null) return false;
      // The comparison runs before the store, so the first match sets r1Value and later ones must
      // equal it.
      if (r1Value!=null&&!r1Value.equals(feat.getValue())) return false;
      r1Value=new String(feat.getValue());

       yNode=node;
      return true;
    }catch(Exception e){
      return false;
    }
  }

  public  boolean matchLHS_X_0(DependencyNode node){
    try{
      zNode=null;
      if(node==null)return false;
      if(lexicon.getInstance("Z")!=null && !(node.getLabel().equals("Z")))return false;

      // A Z carrying either root-category feature is rejected, so another verb-like node cannot
      // fill the Z slot.
      if(node.hasFunctionalFeature(87,413,-1,true)
         ||node.hasFunctionalFeature(37,226,-1,true))return false;

      // A Z already marked reflexive is rejected; applyRHSPattern is what adds that mark.
      if(node.hasFunctionalFeature(71,349,"refl",-1,true)) return false;

      Feature feat=node.getFunctionalFeatureByName(76);
      if(feat.getValue()==null) return false;
      if (r1Value!=null&&!r1Value.equals(feat.getValue())) return false;
      r1Value=new String(feat.getValue());

      zNode=node;
      return true;
    }catch(Exception e){
      return false;
    }
  }

  public boolean matchLHSPattern (DependencyNode candidate) {
    try {
      if (! matchLHS_X_2 (candidate)) {
        return false;
      }

      if (r1Value == null) return false;
      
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
   * Agrees with the daughter count that satisfyPreconditions requires.
   */
  public int getMinimumDaughters(){
    return 2;
  }

  public boolean setLHSPattern() {
    try{
      DependencyNode z=new DependencyNode(lkbLabelMgr, "Z");
      z.addFunctionalFeature(37,226,"verb",-1,false);
      z.addFunctionalFeature(71, 349,"refl",-1, false);
      z.addFunctionalFeature(76, -1,"?r1",-1,true);

      DependencyNode y=new DependencyNode(lkbLabelMgr, "Y");
      y.addFunctionalFeature(76, -1,"?r1",-1,true);

      DependencyNode x=new DependencyNode(lkbLabelMgr, "X");
      x.addFunctionalFeature(37,226,"verb",-1,true);
      // The relation numbers 1 and 2 paired with "II" and "III" are the ones the matchers pass to
      // getDependents.
      x.addDependent("II",1,y);
      x.addDependent("III",2,z);
      lhs_pattern=x;
      return true;
    }catch(Exception e){
      lhs_pattern=null;
      return false;
    }
  }

  public boolean setRHSPattern() {
    try{

      DependencyNode z=new DependencyNode(lkbLabelMgr, "Z");
      z.addFunctionalFeature(31,175,"no-art",-1, true);
      z.addFunctionalFeature(36, 194,"obj",-1, true);
      z.addFunctionalFeature(71, 349,"refl",-1, true);

      DependencyNode y=new DependencyNode(lkbLabelMgr, "Y");
      y.addFunctionalFeature(36, 194,"obj",-1, true);

      DependencyNode x=new DependencyNode(lkbLabelMgr, "X");

      DependencyNode to1=new DependencyNode(lkbLabelMgr, "TO1");
      x.addDependent("completive2",20,to1);
      to1.addDependent("prepositional",35,z);

      x.addDependent("completive1",19,y);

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

      // Z receives the same three features that setRHSPattern puts on its Z pattern node.
      zNode.addFunctionalFeature(31,175,"no-art",-1, true);
      zNode.addFunctionalFeature(36, 194,"obj",-1, true);
      zNode.addFunctionalFeature(71, 349,"refl",-1, true);

      yNode.addFunctionalFeature(36, 194,"obj",-1, true);

      // Both dependents are detached before being re-attached, so Y returns as completive1 and Z
      // no longer hangs from X but from TO1.
      x.removeDependent(yNode);
      x.removeDependent(zNode);

      x.addDependent("completive2",20,to1);
      x.addDependent("completive1",19,yNode);

      to1.addDependent("prepositional",35,zNode);

      // TO1 is created bare, so its default features come from the label manager.
      lkbLabelMgr.addDefaults (lexicon, to1, false);

      // Only TO1 is listed as new, because Y and Z are existing nodes that were moved.
      newRHSvars.removeAllElements ();
      newRHSvars.addElement (to1);

      return x;
    } catch (Exception e) {
      // A failure stores the message and returns null instead of a partly rebuilt X.
      errorMsg = e.toString ();
      return null;
    }
  }
}
