/*
 * Turns an ATTR dependent of a be or become node into its II dependent. matchLHS_X_1 finds an X
 * with one of four values under feature 17 and no II under feature 18, and stores it in lt;
 * matchLHS_X_0 stores the attribute Y in Lt. applyRHSPattern detaches Lt from lt, reattaches it
 * under relation 1 and returns lt. Both fields must come from a successful match on the same
 * instance.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_copula extends DSyntRule {

// ------ Matching Functions ------


  private DependencyNode lt;
  /**
   * lt holds X and Lt holds Y from the last match; each is nulled at the start of its own matcher.
   */
  private DependencyNode Lt;
  /**
   * Y passes with either 28/158 or 37/197 and needs no daughters.
   */
  public boolean matchLHS_X_0(DependencyNode node) {
    try {
      this.Lt = null;
      if (node == null) { 
        return false;
      }
      if ((lexicon.getInstance("Y") != null) && !node.getLabel().equals("Y")) { 
        return false;
      }
      if (!node.hasFunctionalFeature(28, 158, -1, true) && !node.hasFunctionalFeature(37, 197, -1, true)) { 
        return false;
      }
      this.Lt = node;
    } catch (Exception e) {
      return false;
    }
    return true;
  }
  
  /**
   * always true, so satisfyPreconditions reduces to the null check and at least one daughter.
   */
  public boolean satisfyLHSRootCategory(DependencyNode node) {
    return true;
  }
  
  public DSyntRule_copula(Environment environ, Lexicon lex, LKBLabelMgr labelmgr) {
    super(environ, lex, labelmgr);
    reapplicable = false;
  }

  public boolean satisfyPreconditions(DependencyNode node) {
    if ((node == null) || (node.getDaughterCount() < 1) ||
        !satisfyLHSRootCategory(node)) {
      return false;
    }
    return true;
  }

  public int getMinimumDaughters() {
    return 1;
  }

  public DSyntRule_copula() {
    this(null, null, null);
  }

// ------ RHS Pattern setup ------

  public boolean setRHSPattern() {
    try {
      DependencyNode nd;
      DependencyNode root;
      // the template shows only the result X -II-> Y; applyRHSPattern changes no features on
      // either node.
      root = new DependencyNode(lkbLabelMgr, "Y");
      nd = new DependencyNode(lkbLabelMgr, "X");
      nd.addDependent("II", 1, root);
      rhs_pattern = nd;
      return true;
    } catch (Exception e) {
      rhs_pattern = null;
    }
    return false;
  }


// ------ Apply RHS Pattern Functions ------

  public DependencyNode applyRHSPattern(DependencyNode node) {
    try {
      DependencyNode gov;

      gov = lt;
      // the attribute is re-attached as second actant
      lt.removeDependent(Lt);
      // removing first keeps Lt from hanging under lt twice, once as ATTR and once as II. Code 1
      // matches the II code in the template.
      lt.addDependent("II", 1, Lt);
      newRHSvars.removeAllElements();
      return gov;
    } catch (Exception e) {
      errorMsg = e.toString();
    }
    return null;
  }
  
  public boolean matchLHSPattern (DependencyNode node) {
    try {
      if (!matchLHS_X_1(node)) { 
        return false;
      }
      return true;
    } catch (Exception e) {
      errorMsg = e.toString();
    }
    return false; 
  }

  
  /**
   * X must carry one of be, be1, become or become1 under feature 17 and must not carry II under
   * feature 18. The first relation-6 dependent that passes matchLHS_X_0 is chosen. Example: a be
   * node with ATTR dependents [one with neither feature, one with 37/197] skips the first and
   * keeps the second in Lt.
   */
  public boolean matchLHS_X_1(DependencyNode node) {
    try {
      DependencyNode nd;
      int i, numdeps;
      boolean done;
      Vector vect;
      Hashtable mark;
      this.lt = null;
      if (node == null) { 
        return false;
      }
      if (node.getDaughterCount() < 1) {
        return false;
      }
      if ((lexicon.getInstance("X") != null) && !node.getLabel().equals("X")) { 
        return false;
      }
      if (!(node.hasFunctionalFeature(17, -1, "be", -1, true) || node.hasFunctionalFeature(17, -1, "be1", -1, true) || node.hasFunctionalFeature(17, -1, "become", -1, true) || node.hasFunctionalFeature(17, -1, "become1", -1, true))) { 
        return false;
      }
      if (node.hasFunctionalFeature(18, -1, "II", -1, true)) { 
        return false;
      }
      mark = new Hashtable();
      vect = node.getDependents(6);
      numdeps = vect.size();
      done = false;
      i = 0;
      while (!done && (i < numdeps)) {
        nd = (DependencyNode) vect.elementAt(i++);
        if ((mark.get(nd) == null) && matchLHS_X_0(nd)) {
          mark.put(nd, nd);
          done = true;
        }
      }
      mark.clear();
      if (done) {
        this.lt = node;
      } else { 
        return false;
      }
    } catch (Exception e) {
      return false;
    }
    return true;
  }
  

  
  public boolean setLHSPattern() {
    try {
      DependencyNode nd;
      DependencyNode root;
      nd = new DependencyNode(lkbLabelMgr, "Y");
      nd.addFunctionalFeature(37, 197, "adjective", -1, true);
      root = new DependencyNode(lkbLabelMgr, "X");
      // the braced value lists the same four values that matchLHS_X_1 tests one at a time.
      root.addFunctionalFeature(17, -1, "{be%be1%become%become1}", -1, true);
      root.addFunctionalFeature(18, -1, "II", -1, false);
      // ATTR is given relation code 6, the code that matchLHS_X_1 passes to getDependents.
      root.addDependent("ATTR", 6, nd);
      lhs_pattern = root;
      return true;
    } catch (Exception e) {
      lhs_pattern = null;
    }
    return false;
  }
  public boolean isReapplicable() {
	  return false; 
  }
}
