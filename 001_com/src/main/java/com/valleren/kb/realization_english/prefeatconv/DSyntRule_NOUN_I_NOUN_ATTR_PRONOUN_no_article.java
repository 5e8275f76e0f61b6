/*
 * Gives a noun head the no-art feature when one of its I-dependents (index 0) is a noun whose ATTR
 * dependents (index 6) include a node that passes the pronoun test, and sets feature 72/353 to +
 * on that node. Matching nests three scans: matchLHS_X_2 checks the head and tries its
 * I-dependents with matchLHS_X_1, which tries that node's ATTR dependents with matchLHS_X_0. The
 * accepted nodes are kept in head, mid and dependent, each reset when its level starts.
 * applyRHSPattern writes to head and dependent, so it depends on a successful matchLHSPattern just
 * before.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Marks a noun as having no article when its I-dependent noun has a
 * pronoun as ATTR dependent, and flags that pronoun.
 **/

public class DSyntRule_NOUN_I_NOUN_ATTR_PRONOUN_no_article extends DSyntRule {
    private DependencyNode head;
    private DependencyNode dependent;
    private DependencyNode mid;

    public boolean matchLHSPattern (DependencyNode _f) {

        try {
            if (!matchLHS_X_2(_f)) return false;
            return true;
        } catch (Exception e) {
            errorMsg = e.toString();
        }
        return false;	
    }

  public boolean matchLHS_X_0(DependencyNode _f) {

    try {
      dependent = null;
      if (_f == null) return false;

      if (lexicon.getInstance("Z") != null)
          if (!_f.getLabel().equals("Z")) return false;

     // Either feature admits Z: the 72/353 feature, tested with no value named, or the 37/220
     // feature that the LHS pattern labels pronoun. A Z already given + by an earlier application
     // still passes here; it is the head's no-art check in matchLHS_X_2 that stops a repeat.
     if (!_f.hasFunctionalFeature(72, 353, -1, true) && !_f.hasFunctionalFeature(37, 220, -1, true)) return false;

      dependent = _f;
      return true;
    } catch (Exception e) {}
    return false;
  }

    /** This method is a no-arg constructor */
    public DSyntRule_NOUN_I_NOUN_ATTR_PRONOUN_no_article() {
        this(null, null, null);
    }

    /** This method sets the right-hand side of the dependency rule */
    public boolean setRHSPattern () {

        try {
            DependencyNode _2 = new DependencyNode(lkbLabelMgr, "Z");
			// The RHS sets 72/353 to + on Z and no-art on X, and applyRHSPattern performs these
			// same two writes.
			_2.addFunctionalFeature(72, 353, "+", -1, true);
			
            DependencyNode _1 = new DependencyNode(lkbLabelMgr, "Y");

            DependencyNode _X_ = new DependencyNode(lkbLabelMgr, "X");

             _X_.addFunctionalFeature(31, 175, "no-art", -1, true);
			
            _X_.addDependent("I", 0, _1);
            _1.addDependent("ATTR", 6, _2);
            rhs_pattern = _X_; 
        } catch(Exception e){
            rhs_pattern = null;
            return false;
        }
        return true;
    }
	
    /** This method sets the left-hand side of the dependency rule */
    public boolean setLHSPattern () {

        try {
            DependencyNode _Z = new DependencyNode(lkbLabelMgr, "Z");
			_Z.addFunctionalFeature(37, 220, "pronoun", -1, true);

            DependencyNode _1 = new DependencyNode(lkbLabelMgr, "Y");
            _1.addFunctionalFeature(37, 212, "noun", -1, true);

            DependencyNode _X_ = new DependencyNode(lkbLabelMgr, "X");
			_X_.addFunctionalFeature(31, 175, "no-art", -1, false);
            _X_.addFunctionalFeature(37, 212, "noun", -1, true);

            _X_.addDependent("I", 0, _1);
            _1.addDependent("ATTR", 6, _Z);

            lhs_pattern = _X_;
        } catch(Exception e){
            lhs_pattern = null;
            return false;
        }
        return true;
    }

    public int getMinimumDaughters () {

        return 1;
    }

    /** This method indicates whether the dependency rule is reapplicable */
    public boolean isReapplicable () {
        return false;
    }

    public DSyntRule_NOUN_I_NOUN_ATTR_PRONOUN_no_article (
        com.valleren.config.Environment env_,
        com.valleren.real.Lexicon lexicon_,
        LKBLabelMgr lbl_
        ) {

        super(env_, lexicon_, lbl_);
        reapplicable = false;
    }

  public boolean satisfyPreconditions (DependencyNode _r) {

    if (_r == null) return false;

    if (_r.getDaughterCount() < 1) return false;
	
	if (!satisfyLHSRootCategory(_r)) return false;
	
	return true;
  }

  public boolean matchLHS_X_1(DependencyNode _f) {

    try {
      mid = null;
      if (_f == null) return false;

      // A Y with no daughters is rejected before its ATTR dependents are scanned.
      if (_f.getDaughterCount() < 1) return false;

      if (lexicon.getInstance("Y") != null)
          if (!_f.getLabel().equals("Y")) return false;

	if (!_f.hasFunctionalFeature(61, 312, -1, true) && !_f.hasFunctionalFeature(37, 212, -1, true)) return false;

      Hashtable ht_ = new Hashtable();
      Vector x_ = _f.getDependents(6);
      int sz_ = x_.size();
      int i = 0;
      boolean b = false;
      // Stops at the first ATTR dependent that matchLHS_X_0 accepts, leaving dependent on that
      // node.
      while (!b && i < sz_) {
        DependencyNode c_ = (DependencyNode) x_.elementAt(i++);
        if (ht_.get(c_) == null)
          if (matchLHS_X_0(c_)) {
            ht_.put(c_, c_);
            b = true;
          }
      }
      ht_.clear();
      if (!b) return false;
      mid = _f;
      return true;
    } catch (Exception e) {}
    return false;
  }

    public boolean satisfyLHSRootCategory(DependencyNode _h) {

      if (!_h.hasFunctionalFeature(61, 312, -1, true) && !_h.hasFunctionalFeature(37, 212, -1, true)) return false;
				
	return true;
    }

  public DependencyNode applyRHSPattern (DependencyNode _matched_lhs) {

    try {
      DependencyNode h = head;
      // Both writes use nodes found by the last match, and the argument is never read. If either
      // field is null, the exception is caught, errorMsg is set and null is returned.
      dependent.addFunctionalFeature(72, 353, "+", -1, true);
      head.addFunctionalFeature(31, 175, "no-art", -1, true);
      newRHSvars.removeAllElements();
      return h;
    } catch (Exception e) {
      errorMsg = e.toString();
    }
    return null;
  }

   public boolean matchLHS_X_2(DependencyNode _f) {

    try {
      head = null;
      if (_f == null) return false;

      if (_f.getDaughterCount() < 1) return false;

      if (lexicon.getInstance("X") != null)
          if (!_f.getLabel().equals("X")) return false;
  
	// Skipping heads that already have no-art keeps this non-reapplicable rule from firing twice
	// on the same head.
	if (_f.hasFunctionalFeature(31, 175, "no-art", -1, true)) return false;
	
	if (!_f.hasFunctionalFeature(61, 312, -1, true) && !_f.hasFunctionalFeature(37, 212, -1, true)) return false;

      Hashtable ht_ = new Hashtable();
      Vector x_ = _f.getDependents(0);
      int sz_ = x_.size();
      int i = 0;
      boolean b = false;
      // Example: with I-dependents [Y1 with a pronoun ATTR, Y2 likewise], Y1 is accepted and the
      // loop ends, so only Y1's pronoun gets +, and Y2's is left as it is.
      while (!b && i < sz_) {
        DependencyNode c_ = (DependencyNode) x_.elementAt(i++);
        if (ht_.get(c_) == null)
          if (matchLHS_X_1(c_)) {
            ht_.put(c_, c_);
            b = true;
          }
      }
      ht_.clear();
      if (!b) return false;
      head = _f;
      return true;
    } catch (Exception e) {}
    return false;
  }

}
