/*
 * Matches a W-labelled node whose feature 17 is "this" and whose feature 37 is "article" with code
 * 199, then adds feature 17 value "THIS1" to it. The steps run as a pre-filter on code 199 in
 * satisfyPreconditions, then a full match in matchLHS_X_0 that saves the node in l.
 * applyRHSPattern acts on l, so the match must come first.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__THIS1 extends DSyntRule {


	public DSyntRule__THIS1(Environment env, Lexicon lexicon,
			LKBLabelMgr lblmgr) {
		super(env, lexicon, lblmgr);
		reapplicable = false;
	}

	public DSyntRule__THIS1() {
		this(null, null, null);
	}

	/**
	 * Node recorded by the last successful matchLHS_X_0 call, read back by applyRHSPattern.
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
			lhs.addFunctionalFeature(37, 199, "article", -1, true);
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
			rhs.addFunctionalFeature(17, -1, "THIS1", -1, true);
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
			// Changes the matched node itself and returns it, so the caller receives the same
			// object it matched. When nothing is stored, l is null, the call throws, and the
			// method sets errorMsg and returns null.
			l.addFunctionalFeature(17, -1, "THIS1", -1, true);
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
		if (tnode == null||tnode.getDaughterCount() < 0 || !satisfyLHSRootCategory(tnode)) {
			return false;
		}
		return true;
	}



	public boolean satisfyLHSRootCategory(DependencyNode n) {
		// Code 199 is the cheap test; the full article check with its value comes later in
		// matchLHS_X_0.
		if (!n.hasFunctionalFeature(37, 199, -1, true))
			return false;
		return true;
	}


 public boolean matchLHS_X_0(DependencyNode p) {
	 try {
		// Reset up front so that failing here leaves l null rather than holding a stale node.
		l = null;
		if(p==null)
			return false;
// Any label is accepted unless the lexicon returns an instance for W.
if(lexicon.getInstance("W")!=null&&(!p.getLabel().equals("W")))
	return false;
  if(!p.hasFunctionalFeature(17, -1, "this", -1, true))
    return false;
 if(!p.hasFunctionalFeature(37, 199, "article", -1, true))
    return false;
	  l = p;
	  return true;
	 }
catch(Exception e) {
	return false;
}
 }
}
