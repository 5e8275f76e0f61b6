/*
 * Recognises a W-labelled node whose feature 17 is "this" and whose feature 37 is
 * "demonstrative_pronoun" under code 206, and adds feature 17 value "THIS2" to that node.
 * satisfyPreconditions checks code 206 only. matchLHSPattern delegates to matchLHS_X_0, which
 * records the node in l. applyRHSPattern edits that recorded node, so calling it without a prior
 * match yields null.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__THIS2 extends DSyntRule {


	public DSyntRule__THIS2(Environment env, Lexicon lexicon,
			LKBLabelMgr lblmgr) {
		super(env, lexicon, lblmgr);
		reapplicable = false;
	}

	public DSyntRule__THIS2() {
		this(null, null, null);
	}

	/**
	 * Shared state between matching and rewriting: set only when all checks in matchLHS_X_0 pass.
	 */
	private DependencyNode l;



	public int getMinimumDaughters() {
		return 0;
	}





	public boolean setLHSPattern() {
		DependencyNode lhs;
		try {
			lhs = new DependencyNode(lkbLabelMgr,  "W");
			lhs.addFunctionalFeature(17, -1, "this", -1, true);
			lhs.addFunctionalFeature(37, 206, "demonstrative_pronoun", -1, true);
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
			rhs.addFunctionalFeature(17, -1, "THIS2", -1, true);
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
			// The parameter r plays no part; the rewrite goes to l, which is returned unchanged in
			// identity. A null l makes this throw, and the method stores the message in errorMsg
			// and returns null.
			l.addFunctionalFeature(17, -1, "THIS2", -1, true);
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
		// A null node, or one without code 206 on feature 37, is rejected before any full match is
		// tried.
		if (tnode == null||tnode.getDaughterCount() < 0 || !satisfyLHSRootCategory(tnode)) {
			return false;
		}
		return true;
	}



	public boolean satisfyLHSRootCategory(DependencyNode n) {
		if (!n.hasFunctionalFeature(37, 206, -1, true))
			return false;
		return true;
	}


 public boolean matchLHS_X_0(DependencyNode p) {
	 try {
		// Cleared first so that each match attempt starts from no result.
		l = null;
		if(p==null)
			return false;
// The W label is required only when the lexicon returns an instance for W.
if(lexicon.getInstance("W")!=null&&(!p.getLabel().equals("W")))
	return false;
  if(!p.hasFunctionalFeature(17, -1, "this", -1, true))
    return false;
 if(!p.hasFunctionalFeature(37, 206, "demonstrative_pronoun", -1, true))
    return false;
	  l = p;
	  return true;
	 }
catch(Exception e) {
	return false;
}
 }
}
