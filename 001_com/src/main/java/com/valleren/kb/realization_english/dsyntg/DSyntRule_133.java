/*
 * Rewrites a node X that has a COORD dependent Y with the coordinating_conj feature: both nodes
 * get feature 38/233 set to "+", and Y is moved to the coordinative relation. matchLHSPattern runs
 * matchLHS_X_1, which scans X's COORD dependents with matchLHS_X_0 and stores the hits in matchedX
 * and matchedY. applyRHSPattern then edits those stored nodes, so it must follow a successful
 * match on the same instance. setLHSPattern and setRHSPattern build the before and after shapes as
 * standalone pattern trees. Any exception during matching or applying ends in false or null.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_133 extends DSyntRule {

  /**
   * Root of the last successful match. It is reset to null at the start of every matchLHS_X_1
   * call.
   */
  private DependencyNode matchedX;
  /**
   * Dependent accepted by the last matchLHS_X_0 call. It is reset on every call, so after a scan
   * where nothing matches it is null.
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


      // This feature test is the only content check on Y. Its label is compared above only when
      // the lexicon holds a "Y" instance.
      if (!N.hasFunctionalFeature(37, 204, "coordinating_conj", -1, true)) return false;

      // succeeded, set instance
      matchedY = N;

      Flag = true;
    }
    catch (Exception e) {
      Flag = false;
    }
    return Flag;
  }


  public DSyntRule_133() {this(null, null, null);}


  public boolean setRHSPattern() {
    DependencyNode retval = null;
    DependencyNode Y_node = null;
    try {
      Y_node = new DependencyNode(lkbLabelMgr, "Y");
      // Matches what applyRHSPattern does: feature 38/233 "+" on both nodes, with Y under
      // "coordinative", which is relation 25.
      Y_node.addFunctionalFeature(38, 233, "+", -1, true);

      retval = new DependencyNode(lkbLabelMgr, "X");
      retval.addFunctionalFeature(38, 233, "+", -1, true);
      retval.addDependent("coordinative",25, Y_node);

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
      Y_node.addFunctionalFeature(37, 204, "coordinating_conj", -1, true);

      retval = new DependencyNode(lkbLabelMgr, "X");
      retval.addDependent("COORD",7, Y_node);

      this.lhs_pattern = retval;
    } catch (Exception e) {
      this.lhs_pattern = null;
      return false;
    }
    return true;
  }

  public DSyntRule_133(Environment env, Lexicon lex, LKBLabelMgr lblManager) {
    super(env, lex, lblManager);
    this.reapplicable = false;
  }
  /**
   * Only one daughter is required, and satisfyLHSRootCategory accepts every node here, so any
   * non-null node with a daughter passes.
   */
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

      Hashtable ht = new Hashtable();
      // Relation 7 is the one setLHSPattern calls COORD. Example: with dependents [a, b] where
      // only b has coordinating_conj, a fails, b succeeds, matchedY becomes b and the loop stops.
      // If nothing matches, the loop breaks when i reaches Vc.
      Vector V = N.getDependents(7);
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

  public boolean satisfyLHSRootCategory(DependencyNode node) {
    boolean flag = true;
    return flag;
  }

  /**
   * Needs a prior true matchLHSPattern. Without one, matchedX or matchedY is null, the
   * NullPointerException is caught, errorMsg is set and null is returned.
   */
  public DependencyNode applyRHSPattern(DependencyNode root) {

    DependencyNode retval = null;
    try {
      // The result is X itself, the same root that was passed to matchLHSPattern, edited in place.
      retval = matchedX;

      // mark both nodes and re-attach Y under X as a coordinative dependent
      matchedY.addFunctionalFeature(38, 233, "+", -1, true);
      matchedX.addFunctionalFeature(38, 233, "+", -1, true);
      // Removing Y before re-adding it keeps Y from sitting under both COORD and coordinative.
      // Afterwards Y is no longer a COORD dependent, so this X no longer matches through it.
      matchedX.removeDependent(matchedY);
      matchedX.addDependent("coordinative",25, matchedY);

      // This rule creates no new nodes, so the list of new right-hand variables is emptied.
      this.newRHSvars.removeAllElements();

    }
    catch (Exception e) {
      this.errorMsg = e.toString();
      return null;
    }
    return retval;
  }
}//end of DSyntRule_133
