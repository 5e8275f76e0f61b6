/*
 * Implements a non-reapplicable ordering rule for a mother node that has both a relation-10
 * (adverbial) dependent and a relation-19 (completive1) dependent. matchLHSPattern asks
 * matchLHS_X_2 for the first usable pair. matchLHS_X_1 and matchLHS_X_0 store that pair in yNode
 * and zNode as they test each candidate. matchLHSPattern then rejects the pair when its members
 * sit on opposite sides of the mother. applyRHSPattern reads the same fields, so it must follow a
 * successful match on the same node.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

/**
 * SSyntRule definition for an adverbial / completive1 ordering rule
 * Description: complement appears before the adverb
 */
public class SSyntRule_60 extends SSyntRule {
  private DependencyNode xNode;
  /**
   * yNode and zNode are written as side effects of matching and read later by matchLHSPattern and
   * applyRHSPattern, so an instance holds only one match at a time.
   */
  private DependencyNode yNode;
  private DependencyNode zNode;

  /**
   * Two is the same floor that satisfyPreconditions and matchLHS_X_2 check with getDaughterCount.
   */
  public int getMinimumDaughters() {
    return 2;
  }

  // root category check
  public boolean satisfyLHSRootCategory(com.valleren.presentation.DependencyNode comp) {
    // Every node passes here; the real filtering is done by matchLHS_X_2.
    return true;
  }

  // mother node verification
  public boolean matchLHS_X_2(com.valleren.presentation.DependencyNode comp) {
    try {
      // Cleared first so that a failed match leaves no earlier mother behind.
      xNode = null;
      if( comp == null )
        return false;

      if( comp.getDaughterCount() < 2 )
        return false;

      // The label must be X only when the lexicon returns an X instance; otherwise any label
      // passes.
      if( lexicon.getInstance("X")!=null && !comp.getLabel().equals("X") )
        return false;

      // adverbial dependents
      Vector dAdverbTmp = comp.getDependents(10);
      int dAdverbCount  = dAdverbTmp.size();
      if( dAdverbCount == 0 )
        return false;

      // completive1 dependents
      Vector dComplement1Tmp = comp.getDependents(19);
      int dComplement1Count  = dComplement1Tmp.size();
      if( dComplement1Count == 0 )
        return false;

      boolean flag = false;
      // Every adverbial is tried against every completive1, and the first valid pair wins. For
      // example, with adverbials A1 and A2 and completive C, if A1 and C are reported as
      // positioned siblings, the method goes on to try A2 with C.
      for( int j=0; !flag && j<dAdverbCount; j++ ) {
        DependencyNode dAdverb = (DependencyNode) dAdverbTmp.elementAt(j);
        if( !matchLHS_X_1(dAdverb) )
          continue;

        boolean flag2 = false;
        for( int k=0; !flag2 && k<dComplement1Count; k++ ){
          DependencyNode dComplement1 = (DependencyNode) dComplement1Tmp.elementAt(k);

          // A node listed under both relations is not paired with itself.
          if( dAdverb == dComplement1 )
            continue;

          // Pairs that comp reports as positioned siblings are skipped, so only pairs not reported
          // that way are matched.
          if( comp.arePositionedSiblings(dAdverb, dComplement1) )
            continue;

          if( !matchLHS_X_0(dComplement1) )
            continue;

          // Returning at once leaves yNode and zNode holding exactly this pair, which is what
          // matchLHSPattern checks next.
          xNode = comp;
          return true;
        } // for dComplement1
      } // for dAdverb
    }
    catch(Exception ex) {
      // Any exception counts as no match, and errorMsg is left unchanged.
      return false;
    }

    return false;
  } // end of matchLHS_X_2

  // overall LHS pattern verification
  public boolean matchLHSPattern(com.valleren.presentation.DependencyNode comp) {
    // Only the first pair found is checked, and no other pair is tried if it fails. Z preposed
    // with Y postposed is rejected, and so is the reverse; both preposed, or neither flag set,
    // passes.
    try {
      // type check
      if( !matchLHS_X_2(comp) )
        return false;

      // feature check
      if( zNode.isPreposed() && yNode.isPostposed() )  // before adverb_n
        return false;

      if( zNode.isPostposed() && yNode.isPreposed() )  // after Adverb
        return false;

      return true;
    }
    catch(Exception ex) {
      errorMsg = ex.toString();
      return false;
    }
  } // end of matchLHSPattern

  // set the LHS pattern
  public boolean setLHSPattern() {
    try {
      // The pattern mirrors what matchLHS_X_2 searches for: X with Y under relation 10 and Z under
      // relation 19.
      DependencyNode z = new DependencyNode(lkbLabelMgr, "Z");
      DependencyNode y = new DependencyNode(lkbLabelMgr, "Y");

      DependencyNode x = new DependencyNode(lkbLabelMgr, "X");
      x.addDependent("adverbial",    10,    y);
      x.addDependent("completive1",  19,  z);

      lhs_pattern = x;
      return true;
    }
    catch( Exception ex ) {
      lhs_pattern = null;
      return false;
    }
  } // end of setLHSPattern

  // set the RHS pattern
  public boolean setRHSPattern() {
    try {
      DependencyNode z = new DependencyNode(lkbLabelMgr, "Z");
      DependencyNode y = new DependencyNode(lkbLabelMgr, "Y");

      // Z governs Y through the "<" relation 44, the same Z-then-Y order that applyRHSPattern
      // passes to setVirtualOrdering.
      z.addDependent("<",  44,  y);

      rhs_pattern = z;
      return true;
    }
    catch( Exception ex ) {
      rhs_pattern = null;
      return false;
    }
  } // end of setRHSPattern

  // RHS pattern application
  public DependencyNode applyRHSPattern(com.valleren.presentation.DependencyNode comp) {
    try {
      // Uses the pair stored by the preceding successful matchLHSPattern call on this same comp.
      comp.setVirtualOrdering(zNode, yNode, env);

      // clean-up
      newRHSvars.removeAllElements();
      // comp is changed in place and returned; on an exception the method returns null and the
      // message goes to errorMsg.
      return comp;
    }
    catch( Exception ex ) {
      errorMsg = ex.toString();
      return null;
    }
  } // end of applyRHSPattern

  // Y variable node matching
  public boolean matchLHS_X_1(DependencyNode comp) {
    try {
      yNode = null;
      if( comp == null )
        return false;

      if( lexicon.getInstance("Y")!=null && !comp.getLabel().equals("Y") )
        return false;

      yNode = comp;
      return true;
    }
    catch( Exception ex ) {
      return false;
    }
  } // end of matchLHS_X_1


  // Z variable node matching
  public boolean matchLHS_X_0(DependencyNode comp) {
    try {
      zNode = null;
      if( comp == null )
        return false;

      if( lexicon.getInstance("Z")!=null && !comp.getLabel().equals("Z") )
        return false;

      zNode = comp;
      return true;
    }
    catch( Exception ex ) {
      return false;
    }
  } // end of matchLHS_X_0

  /*
  * Constructors
  */

  public SSyntRule_60(final Environment env, final Lexicon lexicon, final LKBLabelMgr lkbLabelMgr) {
    super(env, lexicon, lkbLabelMgr);
    reapplicable = false;
  } // end of constructor

  public SSyntRule_60() {
    this(null, null, null);
  }

  // reapplicability
  public boolean isReapplicable() {
      return false;
  }


  // precondition for root category for LHS of rule
  public boolean satisfyPreconditions(final com.valleren.presentation.DependencyNode comp) {
    // These checks run before any dependent lookup; the daughter floor equals getMinimumDaughters.
    if( comp == null )
      return false;
    if( comp.getDaughterCount() < 2 )
      return false;
    if( !satisfyLHSRootCategory(comp) )
      return false;

    return true;
  } // end of satisfyPreconditions

} // end of class
