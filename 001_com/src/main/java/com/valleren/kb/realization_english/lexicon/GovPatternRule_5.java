/*
 * Moves one daughter of a CODING node under a new OF1 node. The daughter is reached through
 * relation 1 ("II"). It is re-attached under OF1 by relation "prepositional" (35), and OF1 becomes
 * a "completive1" (19) dependent of the head. matchLHSPattern calls matchLHS_X_1, which checks the
 * head and scans its relation-1 dependents with matchLHS_X_0. The two matched fields they leave
 * are what applyRHSPattern rewires, so a successful match must come just before apply.
 * setLHSPattern and setRHSPattern build the before and after shapes as pattern trees.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_5 extends GovPatternRule {

  /**
   * The first relation-1 daughter that passed matchLHS_X_0, or null.
   */
  private DependencyNode matchedX0;
  /**
   * Head of the last successful match, or null.
   */
  private DependencyNode matchedX1;

  public boolean isReapplicable(){ 

    return false;
  }
  
  public boolean matchLHSPattern(DependencyNode dnode) {
    try {
      if ( !matchLHS_X_1(dnode)) return false;
      return true;
    }catch(Exception e){
      errorMsg = e.toString();
      return false;
    }

  }

  public GovPatternRule_5() {
    this(null,null,null);
  }

  public boolean matchLHS_X_0(DependencyNode parent) {
    try {
      matchedX0 = null;

      if (parent==null )return false;
      // With no lexicon instance for X1, the label is unchecked and any dependent matches.
      if (lexicon.getInstance("X1")!=null) {
        if (!parent.getLabel().equals("X1")) return false;
      }

      matchedX0 = parent;
      return true;
    }
    catch(Exception e){return false;}
  }

  public boolean setRHSPattern() {
    try{
      DependencyNode dnode0;
      DependencyNode dnode1;
      DependencyNode coding;
      dnode0 = new DependencyNode(lkbLabelMgr, "OF1");
      dnode1 = new DependencyNode(lkbLabelMgr, "X1");
      coding = new DependencyNode(lkbLabelMgr,"CODING");
      
      coding.addDependent("completive1",19,dnode0);
      dnode0.addDependent("prepositional",35,dnode1);
      rhs_pattern = coding;
      return true;
    }catch(Exception e) {
      rhs_pattern = null;
      return false;
    }
  }

  public boolean setLHSPattern() {
    try {
      DependencyNode dnode1 = new DependencyNode(lkbLabelMgr, "X1");
      DependencyNode dnode2 = new DependencyNode(lkbLabelMgr,"CODING");
      
      dnode2.addDependent("II",1,dnode1);
      lhs_pattern = dnode2;
      return true;
    }catch(Exception e) {
      lhs_pattern = null;
      return false;
    }
  }

  public int getMinimumDaughters() {
    // One, because the rule needs the relation-1 daughter it moves.
    return 1;
  }

  public GovPatternRule_5(Environment env, Lexicon lex, LKBLabelMgr lkbmgr) {

    super(env,lex,lkbmgr);
    reapplicable = false;
  }

  public boolean satisfyPreconditions(DependencyNode dnode) {
    if (dnode!=null && dnode.getDaughterCount()>=1 &&
        satisfyLHSRootCategory(dnode)) return true;
    return false;
  }

  public boolean matchLHS_X_1(DependencyNode dnode) {
    // Reset outside the try, so even an early exception leaves it null.
    matchedX1 = null;
    try {

      if (dnode == null) return false;

      // Leaves early before the dependents are fetched.
      if (dnode.getDaughterCount() < 1) return false;
      if (lexicon.getInstance("CODING")!=null) {
        if (!dnode.getLabel().equals("CODING")) return false;
      }

      Hashtable hash = new Hashtable();
   
      boolean branchMatched = false;
      
      Vector v = dnode.getDependents(1);
      
      int j = v.size();
      int i = 0;

      
      // Stops at the first dependent that matches. For example, take dependents [A, B] where only
      // B has label X1 and X1 is in the lexicon: A fails, B matches, and matchedX0 ends as B.
      // matchLHS_X_0 clears matchedX0 on each call, so a scan with no match leaves it null.
      while (!branchMatched && i < j) {
        DependencyNode dm = (DependencyNode)v.elementAt(i++);
        if (hash.get(dm) == null) {
          if (matchLHS_X_0(dm)){
            hash.put(dm, dm);
            branchMatched = true;
          }
        }
      }
      hash.clear();
      if (!branchMatched) { return false;}
      
      matchedX1 = dnode;
      return true;
    }
    catch(Exception e){return false;}

  }

  public boolean satisfyLHSRootCategory(DependencyNode dnode){

    return true;
  }

  public DependencyNode applyRHSPattern( DependencyNode dnode){

    try{

      DependencyNode dnode0 = new DependencyNode(lkbLabelMgr,"OF1");
      
      DependencyNode dnode1 = matchedX1;

      // Detaching comes first so the moved daughter is never under both the head and OF1.
      matchedX1.removeDependent(matchedX0);
      dnode0.addDependent("prepositional",35,matchedX0);
      matchedX1.addDependent("completive1",19,dnode0);

      // Only the new OF1 node is given lexicon defaults. The moved daughter and the head keep
      // their features.
      lkbLabelMgr.addDefaults(lexicon,dnode0,false);

      newRHSvars.removeAllElements();
      // OF1 is the one node this rule creates, so it is the only entry in newRHSvars.
      newRHSvars.addElement(dnode0);

      // The head stays the root of the rewritten subtree.
      return dnode1;
    }catch(Exception ee){
      errorMsg = ee.toString();
      return null;
    }
  }

  
}
