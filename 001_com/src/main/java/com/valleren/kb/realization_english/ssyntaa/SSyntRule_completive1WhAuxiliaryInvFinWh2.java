/*
 * Defines a surface-syntax rule that, on a node X with the root category and "+" features tested
 * in matchLHS_X_2, finds a "completive1" dependent Y marked "wh" and a distinct "auxiliary"
 * dependent Z, then passes Y and Z to setVirtualOrdering in that order. matchLHSPattern calls
 * matchLHS_X_2, which calls matchLHS_X_1 on each Y candidate and matchLHS_X_0 on each Z candidate;
 * these store the chosen nodes in xNode, yNode and zNode. applyRHSPattern reads those fields, so
 * it only makes sense right after matchLHSPattern returned true on the same root. The rule is not
 * reapplicable.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DependencyRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

public class SSyntRule_completive1WhAuxiliaryInvFinWh2 extends SSyntRule {

  /**
   * Bound by the matchers and read by applyRHSPattern; each matcher nulls its own field on entry,
   * so after a failed search a field can be null or hold a partial match.
   */
  private DependencyNode xNode;
  private DependencyNode zNode;
  private DependencyNode yNode;


  /**
   * Agrees with the reapplicable field set in the constructor; both say false here.
   */
  public boolean isReapplicable() {
    return false;
  }

  
  /**
   * Cheap filter run before full matching: rejects null, fewer than two daughters, or a root
   * failing satisfyLHSRootCategory. Passing does not imply a match, since matchLHS_X_2 also checks
   * the label, the "+" feature and the dependents.
   */
  public boolean satisfyPreconditions (DependencyNode aNode) {

    if (aNode == null) {
      return false;
    }
    if (aNode.getDaughterCount() < 2) {
      return false;
    }
    if (! satisfyLHSRootCategory(aNode)) {
      return false;
    }

    return true;

  }


  
  /**
   * Passes null for environment, lexicon and label manager.
   */
  public SSyntRule_completive1WhAuxiliaryInvFinWh2 () {
    this (null,null,null);
  }



  public SSyntRule_completive1WhAuxiliaryInvFinWh2 (Environment env, Lexicon lx, LKBLabelMgr lm) {
    super(env,lx,lm);
    ((DependencyRule)this).reapplicable = false;
  }



  /**
   * Matches the two-daughter checks elsewhere, since X needs one Y and one distinct Z.
   */
  public int getMinimumDaughters(){
    return 2;
  }



  /**
   * Runs the structural search, then rejects Y and Z placed on opposite sides. Exceptions are
   * stored in errorMsg and reported as no match.
   */
  public boolean matchLHSPattern(DependencyNode aNode) {

    try{

      if (! matchLHS_X_2( aNode ) ) {
        return false;
      }

      // Y preposed with Z postposed, or the reverse, fails; both unplaced or both on the same side
      // passes.
      if (yNode.isPreposed() && zNode.isPostposed() || yNode.isPostposed() && zNode.isPreposed() ) {
        return false;
      }
    
      return true;

    } catch (Exception e) {
      ((DependencyRule)this).errorMsg = e.toString();
      return false;
    }

  }


  
  /**
   * Binds zNode to an auxiliary candidate. The label must equal "Z" only when the lexicon has an
   * instance named "Z"; otherwise any label passes. No feature test is made on Z here.
   */
  public boolean matchLHS_X_0( DependencyNode aNode ) {

    zNode = null;

    try{

      if(  aNode == null ) {
        return false;
      }

      if( ((DependencyRule)this).lexicon.getInstance( "Z" ) != null && ! aNode.getLabel().equals( "Z" ) ) {
        return false;
      }

      zNode = aNode;
      return true;

    } catch (Exception e) {
      return false;
    }

  }



  /**
   * Binds yNode to a completive1 candidate that carries the "wh" value, with the same label rule
   * as matchLHS_X_0.
   */
  public boolean matchLHS_X_1( DependencyNode aNode ) {
  
    yNode = null;

    try{

      if(  aNode == null ) {
        return false;
      }

      if( ((DependencyRule)this).lexicon.getInstance( "Y" ) != null && ! aNode.getLabel().equals( "Y" ) ) {
        return false;
      }

      if( ! aNode.hasFunctionalFeature( 71, 351, "wh", -1, true )) {
        return false;
      }

      yNode = aNode;
      return true;

    } catch (Exception e) {
      return false;
    }

  }



  /**
   * Full match at root X; returns true on the first Y/Z pair that fits, leaving xNode, yNode and
   * zNode bound to it.
   */
  public boolean matchLHS_X_2( DependencyNode aNode ) {

    xNode = null;


    int i,j;
    boolean trueValue=true;

    try{

      if(  aNode == null ) {
        return false;
      }

      if (aNode.getDaughterCount() < 2) {
        return false;
      }

      if( ((DependencyRule)this).lexicon.getInstance( "X" ) != null && ! aNode.getLabel().equals( "X" ) ) {
        return false;
      }

      if( ! ( aNode.hasFunctionalFeature( 87, 413, -1, trueValue ) ||
              aNode.hasFunctionalFeature( 37, 226, -1, trueValue ) ) ) {
        return false;
      }

      if( ! aNode.hasFunctionalFeature( 49, 268, "+", -1, trueValue ) ){
        return false;
      }


      Vector extA0=null, extA1;
      DependencyNode pathA0, pathA1;
      // Id 19 is the one setLHSPattern pairs with "completive1", and 15 below is paired with
      // "auxiliary"; an empty list for either means no match.
      extA0 = aNode.getDependents(19);
      int sizeA0 = extA0.size();                  
      if( sizeA0 == 0 ){
        return false;
      }

      extA1 = aNode.getDependents(15);
      int sizeA1 = extA1.size();                  
      if( sizeA1 == 0 ){
        return false;
      }

      // look for a Y dependent paired with a distinct, not yet positioned Z dependent
      boolean matchA0=false, matchA1=false;
      // Example: Y list [a, b], Z list [c]. If a lacks "wh", b is tried; the pair (b, c) is
      // skipped when b and c are the same node or arePositionedSiblings reports them, otherwise c
      // goes to matchLHS_X_0.
      j = 0;
      while( matchA0==false && j< sizeA0 )  {
        pathA0 = (DependencyNode) extA0.elementAt(j);
        j++;
        if( matchLHS_X_1( pathA0 )) {

          i=0;
          while( matchA1==false && i<sizeA1 ) {
            pathA1 = (DependencyNode) extA1.elementAt(i);
            i++;
            if( pathA0 == pathA1 ||
                aNode.arePositionedSiblings( pathA0, pathA1 ) ) { continue; }
            if( matchLHS_X_0( pathA1 ) ){
              matchA1 = true;
              xNode = aNode;
              return true;
            }
          }

        }
      }

      return false;

    } catch (Exception e) {
      // Exceptions here count as no match and, unlike in matchLHSPattern, leave errorMsg
      // untouched.
      return false;
    }

  }


  
  /**
   * Either feature test suffices; the second is the one setLHSPattern adds with value "verb".
   */
  public boolean satisfyLHSRootCategory( DependencyNode aNode ) {

    boolean trueValue=true;


    if ( ! ( aNode.hasFunctionalFeature( 87, 413, -1, trueValue ) ||
            aNode.hasFunctionalFeature( 37, 226, -1, trueValue ) ) ) {
      return false;
    }

    return true;

  }



  /**
   * Builds the declarative left side: X with "verb" and "+" features, a completive1 Y marked "wh"
   * and an auxiliary Z. On exception lhs_pattern is cleared and false returned.
   */
  public boolean setLHSPattern() {

    try{

      DependencyNode rx,ry,rz;

      rz = new DependencyNode( ((DependencyRule)this).lkbLabelMgr, "Z" );

      ry = new DependencyNode( ((DependencyRule)this).lkbLabelMgr, "Y" ); 
      ry.addFunctionalFeature( 71, 351, "wh", -1, true );

      rx = new DependencyNode( ((DependencyRule)this).lkbLabelMgr, "X" ); 
      rx.addFunctionalFeature( 37, 226, "verb", -1, true );
      rx.addFunctionalFeature( 49, 268, "+", -1, true );

      rx.addDependent( "completive1", 19, ry );
      rx.addDependent( "auxiliary", 15, rz );

      ((DependencyRule)this).lhs_pattern = rx;

      return true;

    } catch (Exception e) {

      ((DependencyRule)this).lhs_pattern = null;
      return false;
      
    }
  }



  /**
   * Right side: Y with Z attached by "<" (id 44); X is not part of it.
   */
  public boolean setRHSPattern() {

    try{

      DependencyNode ry, rz;

      rz = new DependencyNode( ((DependencyRule)this).lkbLabelMgr, "Z" );
      ry = new DependencyNode( ((DependencyRule)this).lkbLabelMgr, "Y" ); 

      ry.addDependent( "<", 44, rz );

      ((DependencyRule)this).rhs_pattern = ry;

      return true;

    } catch (Exception e) {

      ((DependencyRule)this).rhs_pattern = null;
      return false;
    }
  }



  public DependencyNode applyRHSPattern(DependencyNode rootNode) {

    try{

      // Y comes first and Z second, matching the RHS pattern where Z hangs from Y.
      rootNode.setVirtualOrdering(yNode, zNode, ((DependencyRule)this).env);

      ((DependencyRule)this).newRHSvars.removeAllElements();
      // The given root is returned as is; null means failure, with errorMsg set.
      return rootNode;
    }

    catch (Exception e) {
      ((DependencyRule)this).errorMsg = e.toString();
      return null;
    }
  }

}
