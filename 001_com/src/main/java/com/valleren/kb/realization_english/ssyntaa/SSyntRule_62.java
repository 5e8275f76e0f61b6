package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

/**
 * SSyntRule definition for an attributive / coordinative ordering rule
 * Description: coordinative and attributive appear in an inverted order
 */
public class SSyntRule_62 extends SSyntRule {
  /**
   * Match state: matchLHS_X_2 fills these and applyRHSPattern reads them, so one instance must not
   * match two trees at once.
   */
  private DependencyNode xNode;
  private DependencyNode yNode;
  private DependencyNode zNode;

  public int getMinimumDaughters() {
    return 2;
  }

  // root category check
  public boolean satisfyLHSRootCategory(com.valleren.presentation.DependencyNode comp) {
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

      // The label is tested only when the lexicon defines an "X" instance; otherwise any mother
      // passes.
      if( lexicon.getInstance("X")!=null && !comp.getLabel().equals("X") )
        return false;

      // attributive dependents
      Vector dAttribTmp = comp.getDependents(14);
      int dAttribCount  = dAttribTmp.size();
      if( dAttribCount == 0 )
        return false;

      // coordinative dependents
      Vector dCoordTmp = comp.getDependents(25);
      int dCoordCount  = dCoordTmp.size();
      if( dCoordCount == 0 )
        return false;

      // flag and flag2 are never set, so the first matching attributive/coordinative pair wins.
      boolean flag = false;
      for( int j=0; !flag && j<dAttribCount; j++ ) {
        DependencyNode dAttrib = (DependencyNode) dAttribTmp.elementAt(j);
        if( !matchLHS_X_1(dAttrib) )
          continue;

        boolean flag2 = false;
        for( int k=0; !flag2 && k<dCoordCount; k++ ){
          DependencyNode dCoord = (DependencyNode) dCoordTmp.elementAt(k);

          if( dAttrib == dCoord )
            continue;

          // Pairs that already have a relative position are skipped.
          if( comp.arePositionedSiblings(dAttrib, dCoord) )
            continue;

          if( !matchLHS_X_0(dCoord) )
            continue;

          // yNode and zNode already hold this pair, set as side effects of matchLHS_X_1 and
          // matchLHS_X_0.
          xNode = comp;
          return true;
        } // for dCoord
      } // for dAttrib
    }
    catch(Exception ex) {
      return false;
    }

    return false;
  } // end of matchLHS_X_2

  // overall LHS pattern verification
  public boolean matchLHSPattern(com.valleren.presentation.DependencyNode comp) {
    try {
      // type check
      if( !matchLHS_X_2(comp) )
        return false;

      // feature check
      if( yNode.isPreposed() && zNode.isPostposed() ) // coord after yNode
        return false;

      // With the test above, a pair split across the head is rejected. Only same-side or unflagged
      // pairs are ordered.
      if( yNode.isPostposed() && zNode.isPreposed() ) // coord before yNode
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

      // Relation codes 14 and 25 must match the getDependents calls in matchLHS_X_2.
      DependencyNode x = new DependencyNode(lkbLabelMgr, "X");
      x.addDependent("attributive",    14,    y);
      x.addDependent("coordinative",    25,   z);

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

      // Here y is the head of "<", so the attributive comes before the coordinative. This is the
      // reverse of the completive rules.
      y.addDependent("<",  44,  z);

      rhs_pattern = y;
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
      // The argument order (yNode, zNode) must agree with the RHS pattern. Swapping it inverts the
      // order.
      comp.setVirtualOrdering(yNode, zNode, env);

      // clean-up
      newRHSvars.removeAllElements();
      // Returns the mother. A null return means failure, with errorMsg set.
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

  public SSyntRule_62(final Environment env, final Lexicon lexicon, final LKBLabelMgr lkbLabelMgr) {
    super(env, lexicon, lkbLabelMgr);
    // isReapplicable also answers false, so both must change together.
    reapplicable = false;
  } // end of constructor

  public SSyntRule_62() {
    this(null, null, null);
  }

  // reapplicability
  public boolean isReapplicable() {
      return false;
  }


  // precondition for root category for LHS of rule
  public boolean satisfyPreconditions(final com.valleren.presentation.DependencyNode comp) {
    if( comp == null )
      return false;
    if( comp.getDaughterCount() < 2 )
      return false;
    if( !satisfyLHSRootCategory(comp) )
      return false;

    return true;
  } // end of satisfyPreconditions



} // end of class
