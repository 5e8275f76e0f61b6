/*
 * Implements a non-reapplicable ordering rule for a mother node that has a relation-14
 * (attributive) dependent and a relation-19 (completive1) dependent. The attributive must carry
 * the 37/219 "preposition" feature and lack the 81/392 "+" feature. matchLHS_X_2 searches for a
 * pair, storing candidates in yNode and zNode through matchLHS_X_1 and matchLHS_X_0.
 * matchLHSPattern then drops pairs that lie on opposite sides of the mother. applyRHSPattern
 * orders the stored Z before the stored Y, so it depends on the fields left by the last match.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

/**
 * SSyntRule definition for an attributive / completive1 ordering rule
 * Description: attributive and complement appear in an inverted order
 */
public class SSyntRule_61 extends SSyntRule {
  private DependencyNode xNode;
  /**
   * Match state shared between the matching methods and applyRHSPattern; each matching call
   * overwrites it.
   */
  private DependencyNode yNode;
  private DependencyNode zNode;

  /**
   * Agrees with the daughter-count checks in satisfyPreconditions and matchLHS_X_2.
   */
  public int getMinimumDaughters() {
    return 2;
  }

  // root category check
  public boolean satisfyLHSRootCategory(com.valleren.presentation.DependencyNode comp) {
    // No category restriction; the constraints on Y are applied in matchLHS_X_1 instead.
    return true;
  }

  // mother node verification
  public boolean matchLHS_X_2(com.valleren.presentation.DependencyNode comp) {
    try {
      xNode = null;
      if( comp == null )
        return false;

      if( comp.getDaughterCount() < 2 )
        return false;

      // The X label is enforced only when the lexicon returns an X instance.
      if( lexicon.getInstance("X")!=null && !comp.getLabel().equals("X") )
        return false;

      // attributive dependents
      Vector dAttribTmp = comp.getDependents(14);
      int dAttribCount  = dAttribTmp.size();
      if( dAttribCount == 0 )
        return false;

      // completive1 dependents
      Vector dComplement1Tmp = comp.getDependents(19);
      int dComplement1Count  = dComplement1Tmp.size();
      if( dComplement1Count == 0 )
        return false;

      boolean flag = false;
      // For example, with attributives A1 and A2 where only A2 has the preposition feature, A1 is
      // skipped and A2 is paired with the first completive that is neither itself nor already a
      // positioned sibling.
      for( int j=0; !flag && j<dAttribCount; j++ ) {
        DependencyNode dAttrib = (DependencyNode) dAttribTmp.elementAt(j);
        if( !matchLHS_X_1(dAttrib) )
          continue;

        boolean flag2 = false;
        for( int k=0; !flag2 && k<dComplement1Count; k++ ){
          DependencyNode dComplement1 = (DependencyNode) dComplement1Tmp.elementAt(k);

          if( dAttrib == dComplement1 )
            continue;

          // Skips pairs that comp already reports as positioned siblings.
          if( comp.arePositionedSiblings(dAttrib, dComplement1) )
            continue;

          if( !matchLHS_X_0(dComplement1) )
            continue;

          // yNode and zNode now hold this pair; the method returns before any later candidate can
          // overwrite them.
          xNode = comp;
          return true;
        } // for dComplement1
      } // for dAttrib
    }
    catch(Exception ex) {
      // Any exception during the search is treated as no match.
      return false;
    }

    return false;
  } // end of matchLHS_X_2

  // overall LHS pattern verification
  public boolean matchLHSPattern(com.valleren.presentation.DependencyNode comp) {
    // If matchLHS_X_2 succeeds, zNode and yNode are both non-null, so the side checks below can
    // read them.
    try {
      // type check
      if( !matchLHS_X_2(comp) )
        return false;

      // feature check
      if( zNode.isPreposed() && yNode.isPostposed() )
        return false;

      // Together with the previous test, this accepts the pair only when both are on the same side
      // or neither flag is set.
      if( zNode.isPostposed() && yNode.isPreposed() )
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
      DependencyNode z = new DependencyNode(lkbLabelMgr, "Z");
      DependencyNode y = new DependencyNode(lkbLabelMgr, "Y");
      // The pattern gives Y the 37/219 "preposition" feature and the 81/392 "+" feature with a
      // final flag of false; matchLHS_X_1 requires the first and rejects any Y that has the
      // second.
      y.addFunctionalFeature(37, 219,
                                   "preposition", -1, true);
      y.addFunctionalFeature(81, 392,
                                   "+", -1, false);

      DependencyNode x = new DependencyNode(lkbLabelMgr, "X");
      x.addDependent("attributive",    14,    y);
      x.addDependent("completive1",    19,    z);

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

      // The RHS puts Z first and Y as its "<" dependent, and applyRHSPattern passes the stored
      // nodes in that same order.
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
      // Relies on the pair stored by the preceding successful matchLHSPattern on this same comp.
      comp.setVirtualOrdering(zNode, yNode, env);

      // clean-up
      newRHSvars.removeAllElements();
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
      // Reset before the checks, so a rejected candidate leaves yNode null while the search
      // continues.
      yNode = null;
      if( comp == null )
        return false;

      if( lexicon.getInstance("Y")!=null && !comp.getLabel().equals("Y") )
        return false;
      // Y must carry the 37/219 "preposition" feature.
      if( !comp.hasFunctionalFeature(37, 219,
                                    "preposition", -1, true) )
        return false;
      // Y is rejected if it has the 81/392 "+" feature.
      if( comp.hasFunctionalFeature(81, 392,
                                    "+", -1, true) )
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

  public SSyntRule_61(final Environment env, final Lexicon lexicon, final LKBLabelMgr lkbLabelMgr) {
    super(env, lexicon, lkbLabelMgr);
    reapplicable = false;
  } // end of constructor

  public SSyntRule_61() {
    this(null, null, null);
  }

  // reapplicability
  public boolean isReapplicable() {
      return false;
  }


  // precondition for root category for LHS of rule
  public boolean satisfyPreconditions(final com.valleren.presentation.DependencyNode comp) {
    // Runs before the more costly pattern search; a null or single-daughter node fails at once.
    if( comp == null )
      return false;
    if( comp.getDaughterCount() < 2 )
      return false;
    if( !satisfyLHSRootCategory(comp) )
      return false;

    return true;
  } // end of satisfyPreconditions

} // end of class
