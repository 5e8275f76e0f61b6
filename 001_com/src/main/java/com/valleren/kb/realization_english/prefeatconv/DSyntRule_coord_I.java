package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_coord_I extends DSyntRule {

// ------ Matching Functions ------


  private DependencyNode Lth;
  /**
   * Lth, lTh and LTh hold the X, Y and Z nodes of the last match. Each matcher nulls its own field
   * on entry and sets it only on success.
   */
  private DependencyNode lTh;
  private DependencyNode LTh;
  /**
   * Z passes only when it lacks feature 18 value I. As for X and Y, the label is enforced only if
   * the lexicon has an instance of that name.
   */
  public boolean matchLHS_X_0(DependencyNode node) {
    try {
      this.LTh = null;
      if (node == null) { 
        return false;
      }
      if ((lexicon.getInstance("Z") != null) && !node.getLabel().equals("Z")) { 
        return false;
      }
      if (node.hasFunctionalFeature(18, -1, "I", -1, true)) { 
        return false;
      }
      this.LTh = node;
    } catch (Exception e) {
      return false;
    }
    return true;
  }
  
  /**
   * accepts a node with 87/413 or 37/226, the same either-or test that matchLHS_X_2 applies to X.
   * satisfyPreconditions adds the null check and requires at least one daughter.
   */
  public boolean satisfyLHSRootCategory(DependencyNode node) {
    if (!node.hasFunctionalFeature(87, 413, -1, true) && !node.hasFunctionalFeature(37, 226, -1, true)) { 
      return false;
    }
    return true;
  }
  
  public DSyntRule_coord_I(Environment environ, Lexicon lex, LKBLabelMgr labelmgr) {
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

  public DSyntRule_coord_I() {
    this(null, null, null);
  }

  /**
   * builds X -COORD-> Y -II-> Z and returns X as the root. Relation codes 7 and 1 given here are
   * the ones that matchLHS_X_2 and matchLHS_X_1 pass to getDependents.
   */
  public boolean setLHSPattern() {
    try {
      DependencyNode nd1;
      DependencyNode nd2;
      DependencyNode root;
      root = new DependencyNode(lkbLabelMgr, "Z");
      root.addFunctionalFeature(18, -1, "I", -1, false);
      nd1 = new DependencyNode(lkbLabelMgr, "Y");
      nd2 = new DependencyNode(lkbLabelMgr, "X");
      nd2.addFunctionalFeature(18, -1, "I", -1, true);
      nd2.addFunctionalFeature(37, 226, "verb", -1, true);
      nd2.addFunctionalFeature(42, 246, "there", -1, false);
      nd2.addDependent("COORD", 7, nd1);
      nd1.addDependent("II", 1, root);
      lhs_pattern = nd2;
      return true;
    } catch (Exception e) {
      lhs_pattern = null;
    }
    return false;
  }

// ------ RHS Pattern setup ------

  public boolean setRHSPattern() {
    try {
      DependencyNode nd3;
      DependencyNode nd1;
      DependencyNode root;
      DependencyNode nd2;
      root = new DependencyNode(lkbLabelMgr, "Z");
      nd1 = new DependencyNode(lkbLabelMgr, "NULL");
      nd1.addFunctionalFeature(37, 208, "fictitious", -1, true);
      nd1.addFunctionalFeature(60, 310, "-", -1, true);
      nd2 = new DependencyNode(lkbLabelMgr, "Y");
      nd3 = new DependencyNode(lkbLabelMgr, "X");
      nd3.addDependent("COORD", 7, nd2);
      nd2.addDependent("II", 1, root);
      root.addDependent("I", 0, nd1);
      rhs_pattern = nd3;
      return true;
    } catch (Exception e) {
      rhs_pattern = null;
    }
    return false;
  }


// ------ Apply RHS Pattern Functions ------

  public DependencyNode applyRHSPattern(DependencyNode node) {
    try {
      DependencyNode nd;
      DependencyNode gov;

      nd = new DependencyNode(lkbLabelMgr, "NULL");
      // the result is the matched root X held in Lth, not the node argument.
      gov = Lth;
      nd.addFunctionalFeature(37, 208, "fictitious", -1, true);
      nd.addFunctionalFeature(60, 310, "-", -1, true);
      // the coordinated conjunct gets a fictitious first actant
      LTh.addDependent("I", 0, nd);
      // defaults are added after the two explicit features. newRHSvars is reset and then holds
      // only the new node.
      lkbLabelMgr.addDefaults(lexicon, nd, false);
      newRHSvars.removeAllElements();
      newRHSvars.addElement(nd);
      return gov;
    } catch (Exception e) {
      errorMsg = e.toString();
    }
    return null;
  }
  
  /**
   * Y needs at least one daughter and is accepted at its first relation-1 dependent that passes
   * matchLHS_X_0. The loop stops there, so LTh is left on that Z. Example: with relation-1
   * dependents [Z1 having I, Z2 lacking it], Z1 fails, Z2 passes and LTh ends on Z2.
   */
  public boolean matchLHS_X_1(DependencyNode node) {
    try {
      DependencyNode nd;
      int i, numdeps;
      boolean done;
      Vector vect;
      Hashtable mark;
      this.lTh = null;
      if (node == null) { 
        return false;
      }
      if (node.getDaughterCount() < 1) {
        return false;
      }
      if ((lexicon.getInstance("Y") != null) && !node.getLabel().equals("Y")) { 
        return false;
      }
      mark = new Hashtable();
      vect = node.getDependents(1);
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
        this.lTh = node;
      } else { 
        return false;
      }
    } catch (Exception e) {
      return false;
    }
    return true;
  }

  /**
   * X must carry I, must have 87/413 or 37/226, and must not have there under 42/246. It is then
   * accepted at its first relation-7 dependent that satisfies matchLHS_X_1. Only that first chain
   * is recorded, so one apply call changes one Z.
   */
  public boolean matchLHS_X_2(DependencyNode node) {
    try {
      DependencyNode nd;
      int i, numdeps;
      boolean done;
      Vector vect;
      Hashtable mark;
      this.Lth = null;
      if (node == null) { 
        return false;
      }
      if (node.getDaughterCount() < 1) {
        return false;
      }
      if ((lexicon.getInstance("X") != null) && !node.getLabel().equals("X")) { 
        return false;
      }
      if (!node.hasFunctionalFeature(18, -1, "I", -1, true)) {
        return false;
      }
      if (!node.hasFunctionalFeature(87, 413, -1, true) && !node.hasFunctionalFeature(37, 226, -1, true)) {
        return false;
      }
      if (node.hasFunctionalFeature(42, 246, "there", -1, true)) {
        return false;
      }
      mark = new Hashtable();
      vect = node.getDependents(7);
      numdeps = vect.size();
      done = false;
      i = 0;
      while (!done && (i < numdeps)) {
        nd = (DependencyNode) vect.elementAt(i++);
        if ((mark.get(nd) == null) && matchLHS_X_1(nd)) {
          mark.put(nd, nd);
          done = true;
        }
      }
      mark.clear();
      if (done) {
        this.Lth = node;
      } else { 
        return false;
      }
    } catch (Exception e) {
      return false;
    }
    return true;
  }
  
  public boolean matchLHSPattern (DependencyNode node) {
    try {
      if (!matchLHS_X_2(node)) { 
        return false;
      }
      return true;
    } catch (Exception e) {
      errorMsg = e.toString();
    }
    return false; 
  }

  
  public boolean isReapplicable() {
	  return false; 
  }
}
