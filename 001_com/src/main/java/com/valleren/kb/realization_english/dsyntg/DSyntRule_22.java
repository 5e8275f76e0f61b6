/*
 * Adds the "place" feature (29/163) to a preposition node X that has a dependent Y under relation
 * II, where Y carries feature 11/122 "+". satisfyPreconditions screens X for a daughter and for
 * feature 37/219. matchLHSPattern runs matchLHS_X_1, which rejects an X already marked place and
 * scans its II dependents with matchLHS_X_0, recording the hits in matchedX and matchedY.
 * applyRHSPattern changes matchedX in place, so it must follow a successful match on the same
 * instance.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_22 extends DSyntRule {

  /**
   * Node accepted as X by the last matchLHS_X_1 call, or null after a failed one. applyRHSPattern
   * reads it.
   */
  private DependencyNode matchedX;
  /**
   * II dependent last accepted by matchLHS_X_0. It is cleared at the start of every call.
   */
  private DependencyNode matchedY;

  public boolean isReapplicable() {
    return false;
  }

  public boolean matchLHSPattern(DependencyNode root) {
    try {
      if (!this.matchLHS_X_1(root)) return false;
      return true;
    } catch (Exception e) {
      this.errorMsg = e.toString();
      return false;
    }
  }

  public boolean matchLHS_X_0(DependencyNode N) {
    boolean Flag = false;
    try {
      // clear variables
      matchedY = null;

      // no need to match if node is null
      if (N == null) return false;

      // means satisfied if sets are null
      if (lexicon.getInstance("Y") != null) { if(!N.getLabel().equals("Y")) return false; }


      // Y must carry feature 11/122 with value "+". Its label is compared above only when the
      // lexicon has a "Y" instance.
      if (!N.hasFunctionalFeature(11, 122, "+", -1, true)) return false;
      // Y also needs either feature 61/312 or feature 37/212, with any value. Only a node lacking
      // both is rejected.
      if (!N.hasFunctionalFeature(61, 312, -1, true)) if (!N.hasFunctionalFeature(37, 212, -1, true)) return false;

      // succeeded, set instance
      matchedY = N;

      Flag = true;
    }
    catch (Exception e) {
      Flag = false;
    }
    return Flag;
  }


  public DSyntRule_22() {this(null, null, null);}


  public boolean setRHSPattern() {
    DependencyNode retval = null;
    DependencyNode Y_node = null;
    try {
      Y_node = new DependencyNode(lkbLabelMgr, "Y");

      retval = new DependencyNode(lkbLabelMgr, "X");
      retval.addFunctionalFeature(29, 163, "place", -1, true);
      retval.addDependent("II",1, Y_node);

      this.rhs_pattern = retval;
    } catch (Exception e) {
      this.rhs_pattern = null;
      return false;
    }
    return true;
  }
  public boolean setLHSPattern() {
    DependencyNode retval = null;
    DependencyNode Y_node = null;
    try {
      Y_node = new DependencyNode(lkbLabelMgr, "Y");
      Y_node.addFunctionalFeature(11, 122, "+", -1, true);
      Y_node.addFunctionalFeature(37, 212, "noun", -1, true);

      retval = new DependencyNode(lkbLabelMgr, "X");
      // Place is the only feature built with a last argument of false. matchLHS_X_1 separately
      // refuses an X already carrying place.
      retval.addFunctionalFeature(29, 163, "place", -1, false);
      retval.addFunctionalFeature(37, 219, "preposition", -1, true);
      retval.addDependent("II",1, Y_node);

      this.lhs_pattern = retval;
    } catch (Exception e) {
      this.lhs_pattern = null;
      return false;
    }
    return true;
  }

  public DSyntRule_22(Environment env, Lexicon lex, LKBLabelMgr lblManager) {
    super(env, lex, lblManager);
    this.reapplicable = false;
  }
  public boolean satisfyPreconditions(DependencyNode node) {
    if (node == null) return false;

    int daughterCount = node.getDaughterCount();
    if (daughterCount >= 1)
      if (satisfyLHSRootCategory(node)) return true;

    return false;
  }

  public int getMinimumDaughters() { return 1; }

  public boolean matchLHS_X_1(DependencyNode N) {
    boolean Flag = false, Found;
    try {
      // clear variables
      matchedX = null;

      // no need to match if node is null
      if (N == null) return false;

      // satisfied if daughters present bet correct position
      if (N.getDaughterCount() < 1) return false;

      // means satisfied if sets are null
      if (lexicon.getInstance("X") != null) { if(!N.getLabel().equals("X")) return false; }

      // already present ?
      if (N.hasFunctionalFeature(29, 163, "place", -1, true)) return false;

      // The value "preposition" is required here, while satisfyLHSRootCategory accepts any value
      // of 37/219.
      if (!N.hasFunctionalFeature(37, 219, "preposition", -1, true)) return false;

      Hashtable ht = new Hashtable();
      // Relation 1 is named II in the patterns. Example: with II dependents [m, n] where only n
      // carries 11/122 "+" and a category feature, m fails, n is accepted, and the loop stops with
      // matchedY = n.
      Vector V = N.getDependents(1);
      int Vc = V.size(); Found = false; int i = 0;
      while (!Found) {
        if (i < Vc) {
          DependencyNode d = (DependencyNode) V.elementAt(i++);
          if (ht.get(d) != null) continue;
          if (matchLHS_X_0(d)) { ht.put(d, d); Found = true; }
        } else break;
      }

      ht.clear();
      if (!Found) return false;

      // succeeded, set the instance
      matchedX = N;

      Flag = true;
    }
    catch (Exception e) {
      Flag = false;
    }
    return Flag;
  }

  /**
   * Passes any node holding feature 37/219 with any value. It is reached from satisfyPreconditions
   * only after at least one daughter is found.
   */
  public boolean satisfyLHSRootCategory(DependencyNode node) {
    boolean flag = true;

    // check root category
    if (!node.hasFunctionalFeature(37, 219, -1, true)) return false;

    return flag;
  }

  /**
   * Depends on a prior true matchLHSPattern. If matchedX is null, the exception is caught,
   * errorMsg is filled and null is returned.
   */
  public DependencyNode applyRHSPattern(DependencyNode root) {

    DependencyNode retval = null;
    try {
      // Returns X itself, edited in place. Once X is marked with place, matchLHS_X_1 no longer
      // accepts it.
      retval = matchedX;

      // mark the preposition with the place feature
      matchedX.addFunctionalFeature(29, 163, "place", -1, true);

      // Null values in new variables
      this.newRHSvars.removeAllElements();


    }
    catch (Exception e) {
      this.errorMsg = e.toString();
      return null;
    }
    return retval;
  }
}//end of DSyntRule_22
