/*
 * Moves a relation-2 dependent Y that carries feature 89 with value "+" from its verb X into X's
 * specifier slot, marking Y as an object and X with feature 45 value "iii". X must be verb-like
 * and must carry feature 45 with value "-" before the rule applies. matchLHSPattern delegates to
 * matchLHS_X_1, which scans X's relation-2 dependents through matchLHS_X_0 and stores the matched
 * pair in fields. applyRHSPattern then rewires the tree using those fields.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

/* Moves a third actant carrying feature 89 "+" to the specifier
 * position of its verb and marks the verb with "iii".
 */
public class DSyntRule_thirdActantWh extends DSyntRule{
  //Variables
  private DependencyNode xNode;
  /**
   * Set by the matchers on success and used by applyRHSPattern; each is reset to null when its
   * matcher starts.
   */
  private DependencyNode yNode;

  public DSyntRule_thirdActantWh () {
    this(null, null, null);
  }

  public DSyntRule_thirdActantWh (Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
    super (environment, lexicon, lkbLabelMgr);
    reapplicable = false;
  }

  public boolean isReapplicable () {
    return false;
  }

  public boolean satisfyPreconditions (DependencyNode candidate) {
    // A single dependent is enough because only the relation-2 dependent is moved.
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

      // Besides being verb-like, X must carry feature 45 with value "-", the feature that
      // applyRHSPattern later sets to "iii".
      if(!node.hasFunctionalFeature(45,253,"-",-1,true)) return false;

      /* build hashtable of those dependents that have already tested cause they may be mapped to more than one
         * previous match node */
      Hashtable matched=new Hashtable();

      // Only relation-2 dependents are scanned, and the first match for Y ends the loop.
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

      // Unlike the Y test in the other third-actant rules, this one does not reject root-category
      // features; only feature 89 "+" decides.
      if(!node.hasFunctionalFeature(89,420,"+",-1,true))return false;
      yNode=node;
      return true;
     }catch(Exception e){
       return false;
      }
    }


  public boolean matchLHSPattern (DependencyNode candidate) {
    try {
      // Success here also leaves xNode and yNode set for applyRHSPattern.
      if (! matchLHS_X_1 (candidate)) return false;
      return true;
    } catch (Exception e) {
      errorMsg = e.toString ();
      return false;
    }
  }

  public boolean satisfyLHSRootCategory (DependencyNode candidate) {
    if (candidate.hasFunctionalFeature(87,413,-1,true)
        || candidate.hasFunctionalFeature(37,226,-1,true))
      return true;
    else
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
      y.addFunctionalFeature(89,420,"+",-1,true);

      DependencyNode x=new DependencyNode(lkbLabelMgr, "X");
      x.addFunctionalFeature(37,226,"verb",-1,true);

      x.addFunctionalFeature(45,253,"-",-1,true);

      // Relation 2, paired with "III", is the one scanned by matchLHS_X_1.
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

      // On the right-hand side, feature 45 has the value "iii", replacing the "-" required on the
      // left-hand side.
      x.addFunctionalFeature(45,257,"iii",-1,true);

      x.addDependent("specifier",41,y);

      rhs_pattern=x;
      return true;
    }catch(Exception e){
      rhs_pattern=null;
      return false;
    }
  }

  public DependencyNode applyRHSPattern(DependencyNode candidate) {
    try {

      DependencyNode x=xNode;

      // The same feature edits as in setRHSPattern are made on the matched nodes before Y is
      // moved.
      yNode.addFunctionalFeature(36, 194,"obj",-1, true);

      x.addFunctionalFeature(45,257,"iii",-1,true);

      // Y is detached from its relation-2 slot and re-attached to the same X with relation 41 as
      // specifier.
      xNode.removeDependent(yNode);
      xNode.addDependent("specifier",41,yNode);

      // No node is created here, so the list of new right-hand-side nodes is only emptied.
      newRHSvars.removeAllElements ();
      return x;
    } catch (Exception e) {
      errorMsg = e.toString ();
      return null;
    }
  }
}
