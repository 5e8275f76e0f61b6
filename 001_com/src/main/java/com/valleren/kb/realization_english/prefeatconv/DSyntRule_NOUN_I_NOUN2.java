package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Marks the I-dependent noun of a noun as having no article.
 **/

public class DSyntRule_NOUN_I_NOUN2 extends DSyntRule {
    /**
     * Set by matchLHS_X_1 when it succeeds and reset to null at the start of every attempt;
     * applyRHSPattern returns it.
     */
    private DependencyNode head;
    private DependencyNode dependent;

    public boolean matchLHSPattern (DependencyNode _f) {

        try {
            if (!matchLHS_X_1(_f)) return false;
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

      if (lexicon.getInstance("Y") != null)
          if (!_f.getLabel().equals("Y")) return false;

      // Rejecting a Y that already has no-art keeps the rule from matching its own output, because
      // after applyRHSPattern the marked dependent no longer qualifies.
      if (_f.hasFunctionalFeature(31, 175, "no-art", -1, true)) return false; 

	// Either of the two features is enough; the 37/212 one is the feature the LHS pattern labels
	// noun.
	if (!_f.hasFunctionalFeature(61, 312, -1, true) && !_f.hasFunctionalFeature(37, 212, -1, true)) return false;

      dependent = _f;
      return true;
    } catch (Exception e) {}
    return false;
  }

    /** This method is a no-arg constructor */
    public DSyntRule_NOUN_I_NOUN2() {
        this(null, null, null);
    }

    /** This method sets the right-hand side of the dependency rule */
    public boolean setRHSPattern () {

        try {
            DependencyNode _1 = new DependencyNode(lkbLabelMgr, "Y");
			_1.addFunctionalFeature(31, 175, "no-art", -1, true);

            DependencyNode _X_ = new DependencyNode(lkbLabelMgr, "X");

            _X_.addDependent("I", 0, _1);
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
            DependencyNode _1 = new DependencyNode(lkbLabelMgr, "Y");
			// The LHS lists no-art with its final flag false, while the RHS adds it with true;
			// matchLHS_X_0 enforces the LHS side by rejecting a Y that already carries no-art.
			_1.addFunctionalFeature(31, 175, "no-art", -1, false);
            _1.addFunctionalFeature(37, 212, "noun", -1, true);

            DependencyNode _X_ = new DependencyNode(lkbLabelMgr, "X");
            _X_.addFunctionalFeature(37, 212, "noun", -1, true);

            _X_.addDependent("I", 0, _1);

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

    public DSyntRule_NOUN_I_NOUN2 (
        com.valleren.config.Environment env_,
        com.valleren.real.Lexicon lexicon_,
        LKBLabelMgr lbl_
        ) {

        super(env_, lexicon_, lbl_);
        reapplicable = false;
    }

  public boolean satisfyPreconditions (DependencyNode _r) {

    if (_r == null) return false;
	
    // The daughter minimum agrees with getMinimumDaughters, which also returns 1.
    if (_r.getDaughterCount() < 1) return false;
	
	if (!satisfyLHSRootCategory(_r)) return false;
	
	return true;
  }

  public boolean matchLHS_X_1(DependencyNode _f) {

    try {
      head = null;
      if (_f == null) return false;

      if (_f.getDaughterCount() < 1) return false;

      if (lexicon.getInstance("X") != null)
          if (!_f.getLabel().equals("X")) return false;

	if (!_f.hasFunctionalFeature(61, 312, -1, true) && !_f.hasFunctionalFeature(37, 212, -1, true)) return false;

      // The loop stops at the first index-0 dependent that matchLHS_X_0 accepts. Example: with
      // I-dependents [A already no-art, B a noun], A fails and B matches, so dependent is B and
      // only B is marked.
      Hashtable ht_ = new Hashtable();
      Vector x_ = _f.getDependents(0);
      int sz_ = x_.size();
      int i = 0;
      boolean b = false;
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
      head = _f;
      return true;
    } catch (Exception e) {}
    return false;
  }

    public boolean satisfyLHSRootCategory(DependencyNode _h) {

      if (!_h.hasFunctionalFeature(61, 312, -1, true) && !_h.hasFunctionalFeature(37, 212, -1, true)) return false;
				
	return true;
    }

  /**
   * Ignores its argument and works on the fields left by the last match. If dependent is null, the
   * exception is caught, errorMsg is set and null is returned. The tree is changed in place, and
   * the same head is returned.
   */
  public DependencyNode applyRHSPattern (DependencyNode _matched_lhs) {

    try {
      DependencyNode h = head;
      dependent.addFunctionalFeature(31, 175, "no-art", -1, true);
      newRHSvars.removeAllElements();
      return h;
    } catch (Exception e) {
      errorMsg = e.toString();
    }
    return null;
  }

}
