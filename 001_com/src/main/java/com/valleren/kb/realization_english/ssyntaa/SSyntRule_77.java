/*
 * Implements a non-reapplicable ordering rule for a verb-like mother node that has both a
 * relation-10 (adverbial) dependent and a relation-15 (auxiliary) dependent. A mother qualifies
 * when it has the 87/413 feature or the 37/226 feature. The adverbial must carry the 81/392 "+"
 * feature. matchLHS_X_2 finds the first usable pair and stores it in yNode and zNode through
 * matchLHS_X_1 and matchLHS_X_0. After matchLHSPattern rejects pairs split across the mother,
 * applyRHSPattern orders the stored Y before the stored Z, so it must follow a successful match.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

/**
 * SSyntRule definition for an adverbial / auxiliary ordering rule
 * Description: orders the adverbial before the auxiliary
 */
public class SSyntRule_77 extends SSyntRule {
  private DependencyNode xNode;
  /**
   * Set as side effects of the matching calls and read by matchLHSPattern and applyRHSPattern.
   */
  private DependencyNode yNode;
  private DependencyNode zNode;

  /**
   * The same two-daughter floor that satisfyPreconditions and matchLHS_X_2 test.
   */
  public int getMinimumDaughters() {
    return 2;
  }

  // root category check
  public boolean satisfyLHSRootCategory(com.valleren.presentation.DependencyNode comp) {
    // comp must not be null here; satisfyPreconditions checks for null before calling this. A node
    // fails only when it has neither the 87/413 feature nor the 37/226 feature; having either one
    // is enough.
    if( !comp.hasFunctionalFeature(87, 413,
                                   -1, true)   &&
        !comp.hasFunctionalFeature(37, 226,
                                   -1, true) )
         return false;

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

      // The X label is required only when the lexicon returns an X instance.
      if( lexicon.getInstance("X")!=null && !comp.getLabel().equals("X") )
        return false;
      // Repeats the root test, so a node reaching matchLHSPattern without satisfyPreconditions is
      // still filtered.
      if( !comp.hasFunctionalFeature(87, 413,
                                   -1, true)   &&
        !comp.hasFunctionalFeature(37, 226,
                                   -1, true) )
         return false;

      // adverbial dependents
      Vector dAdverbTmp = comp.getDependents(10);
      int dAdverbCount  = dAdverbTmp.size();
      if( dAdverbCount == 0 )
        return false;

      // auxiliary dependents
      Vector dAuxTmp = comp.getDependents(15);
      int dAuxCount  = dAuxTmp.size();
      if( dAuxCount == 0 )
        return false;

      boolean flag = false;
      // For example, with adverbials A1, which lacks the "+" feature, and A2, which has it, and
      // one auxiliary U, A1 is skipped and A2 is tried against U.
      for( int j=0; !flag && j<dAdverbCount; j++ ) {
        DependencyNode dAdverb = (DependencyNode) dAdverbTmp.elementAt(j);
        if( !matchLHS_X_1(dAdverb) )
          continue;

        boolean flag2 = false;
        for( int k=0; !flag2 && k<dAuxCount; k++ ){
          DependencyNode dAux = (DependencyNode) dAuxTmp.elementAt(k);

          if( dAdverb == dAux )
            continue;

          // Skips pairs that comp already reports as positioned siblings.
          if( comp.arePositionedSiblings(dAdverb, dAux) )
            continue;

          if( !matchLHS_X_0(dAux) )
            continue;

          // Returning here keeps yNode and zNode set to the pair that matchLHSPattern checks next.
          xNode = comp;
          return true;
        } // for dAux
      } // for dAdverb
    }
    catch(Exception ex) {
      // An exception, such as one from a feature lookup, simply means no match.
      return false;
    }

    return false;
  } // end of matchLHS_X_2

  // overall LHS pattern verification
  public boolean matchLHSPattern(com.valleren.presentation.DependencyNode comp) {
    // Only the first pair found is tested. An adverbial preposed with the auxiliary postposed
    // fails, as does the reverse, while two preposed nodes pass.
    try {
      // type check
      if( !matchLHS_X_2(comp) )
        return false;

      // feature check
      if( yNode.isPreposed() && zNode.isPostposed() ) // aux after yNode
        return false;

      if( yNode.isPostposed() && zNode.isPreposed() ) // aux before yNode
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
      // The pattern's Y carries the 81/392 "+" feature, which matchLHS_X_1 requires.
      y.addFunctionalFeature(81, 392,
                             "+", -1, true);

      DependencyNode x = new DependencyNode(lkbLabelMgr, "X");
      // The pattern records only the 37/226 "verb" feature on X, though the root test also accepts
      // the 87/413 feature.
      x.addFunctionalFeature(37, 226,
                             "verb", -1, true);
      x.addDependent("adverbial", 10, y);
      x.addDependent("auxiliary",   15,   z);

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

      // Here Y governs Z through "<" relation 44, the reverse of the Z-over-Y RHS in the
      // completive rules; applyRHSPattern passes Y first to match.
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
      // Uses the adverbial and auxiliary stored by the preceding successful matchLHSPattern on
      // this same comp.
      comp.setVirtualOrdering(yNode, zNode, env);

      // clean-up
      newRHSvars.removeAllElements();
      // comp is changed in place; on failure the method returns null and the exception text is
      // kept in errorMsg.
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
      // An adverbial without the "+" feature is never taken as Y.
      if( !comp.hasFunctionalFeature(81, 392,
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

      // Any node that passes the optional label test is accepted as Z, with no feature
      // requirement.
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

  public SSyntRule_77(final Environment env, final Lexicon lexicon, final LKBLabelMgr lkbLabelMgr) {
    super(env, lexicon, lkbLabelMgr);
    reapplicable = false;
  } // end of constructor

  public SSyntRule_77() {
    this(null, null, null);
  }

  // reapplicability
  public boolean isReapplicable() {
      return false;
  }


  // precondition for root category for LHS of rule
  public boolean satisfyPreconditions(final com.valleren.presentation.DependencyNode comp) {
    // A null node, a node with fewer than two daughters, or one failing the root feature test is
    // rejected before matching.
    if( comp == null )
      return false;
    if( comp.getDaughterCount() < 2 )
      return false;
    if( !satisfyLHSRootCategory(comp) )
      return false;

    return true;
  } // end of satisfyPreconditions

} // end of class
