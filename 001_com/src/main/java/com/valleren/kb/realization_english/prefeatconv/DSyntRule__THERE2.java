/*
 * Finds a W-labelled node carrying feature 17 "there" with feature 37 "common_noun" under code
 * 203, and adds feature 17 value "THERE2" to it. The caller is expected to use
 * satisfyPreconditions as a quick check on code 203, then matchLHSPattern, whose helper stores the
 * hit in l. applyRHSPattern modifies that stored node and ignores its own argument, so it is valid
 * only after a match.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__THERE2 extends DSyntRule {


	public DSyntRule__THERE2(Environment env, Lexicon lexicon,
			LKBLabelMgr lblmgr) {
		super(env, lexicon, lblmgr);
		reapplicable = false;
	}

	public DSyntRule__THERE2() {
		this(null, null, null);
	}

	/**
	 * Holds the node accepted by matchLHS_X_0; it stays null after a failed or exceptional match.
	 */
	private DependencyNode l;



	public int getMinimumDaughters() {
		return 0;
	}





	public boolean setLHSPattern() {
		DependencyNode lhs;
		try {
			lhs = new DependencyNode(lkbLabelMgr,  "W");
			lhs.addFunctionalFeature(17, -1, "there", -1, true);
			lhs.addFunctionalFeature(37, 203, "common_noun", -1, true);
			lhs_pattern = lhs;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
		return true;
	}



	public boolean setRHSPattern() {
		DependencyNode rhs;
		try {
			rhs = new DependencyNode(lkbLabelMgr,  "W");
			rhs.addFunctionalFeature(17, -1, "THERE2", -1, true);
			rhs_pattern = rhs;
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
		return true;
	}



	public DependencyNode applyRHSPattern(DependencyNode r) {
		try {
			DependencyNode node = l;
			// Works on the stored match rather than r. If l is null the call throws, errorMsg
			// records it, and null is returned.
			l.addFunctionalFeature(17, -1, "THERE2", -1, true);
			newRHSvars.removeAllElements();
			return node;
		} catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}

	public boolean isReapplicable() {
		return false;
	}


	public boolean matchLHSPattern(DependencyNode f) {
		try {
			if (!matchLHS_X_0(f)) {
				return false;
			}
		} catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
		return true;
	}



	public boolean satisfyPreconditions(DependencyNode tnode) {
		// Only the category code is checked here; the word "there" and the label are left to
		// matchLHS_X_0.
		if (tnode == null||tnode.getDaughterCount() < 0 || !satisfyLHSRootCategory(tnode)) {
			return false;
		}
		return true;
	}



	public boolean satisfyLHSRootCategory(DependencyNode n) {
		if (!n.hasFunctionalFeature(37, 203, -1, true))
			return false;
		return true;
	}


 public boolean matchLHS_X_0(DependencyNode p) {
	 try {
		// Cleared before any test so a rejected node never inherits an earlier match.
		l = null;
		if(p==null)
			return false;
// The label test is skipped when the lexicon has no instance for W.
if(lexicon.getInstance("W")!=null&&(!p.getLabel().equals("W")))
	return false;
  if(!p.hasFunctionalFeature(17, -1, "there", -1, true))
    return false;
 if(!p.hasFunctionalFeature(37, 203, "common_noun", -1, true))
    return false;
	  l = p;
	  return true;
	 }
catch(Exception e) {
	return false;
}
 }
}
