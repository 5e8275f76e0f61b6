/*
 * Finds a W-labelled node whose feature 17 is "throughout" and whose feature 37 is "preposition"
 * (219) or "nil" (232). It adds feature 17 value "THROUGHOUT1" together with feature 37
 * "preposition" under code 219. The pre-filter in satisfyPreconditions takes either code, the full
 * check in matchLHS_X_0 stores the node in l, and applyRHSPattern then updates that same node.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__THROUGHOUT1 extends DSyntRule {


	public DSyntRule__THROUGHOUT1(Environment env, Lexicon lexicon,
			LKBLabelMgr lblmgr) {
		super(env, lexicon, lblmgr);
		reapplicable = false;
	}

	public DSyntRule__THROUGHOUT1() {
		this(null, null, null);
	}

	private DependencyNode l;



	public int getMinimumDaughters() {
		return 0;
	}





	public boolean setLHSPattern() {
		DependencyNode lhs;
		try {
			lhs = new DependencyNode(lkbLabelMgr,  "W");
			lhs.addFunctionalFeature(17, -1, "throughout", -1, true);
			// Unlike matchLHS_X_0, which checks the two codes one by one, this pattern stores a
			// single combined value for feature 37 without a code.
			lhs.addFunctionalFeature(37, -1, "{preposition%nil}", -1, true);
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
			rhs.addFunctionalFeature(17, -1, "THROUGHOUT1", -1, true);
			rhs.addFunctionalFeature(37, 219, "preposition", -1, true);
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
			l.addFunctionalFeature(17, -1, "THROUGHOUT1", -1, true);
			// Adds code 219 even when the node came in under 232 "nil", so every node this rule
			// handles leaves with the preposition category. With l null, either call throws and
			// null is returned with errorMsg set.
			l.addFunctionalFeature(37, 219, "preposition", -1, true);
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
		// True when either accepted category code is present; both are tested again with their
		// values in matchLHS_X_0.
		if (n.hasFunctionalFeature(37, 219, -1, true)||n.hasFunctionalFeature(37, 232, -1, true))
			return true;
		return false;
	}


 public boolean matchLHS_X_0(DependencyNode p) {
	 try {
		// Cleared at the start so a failure cannot hand an earlier node to applyRHSPattern.
		l = null;
		if(p==null)
			return false;
if(lexicon.getInstance("W")!=null&&(!p.getLabel().equals("W")))
	return false;
  if(!p.hasFunctionalFeature(17, -1, "throughout", -1, true))
    return false;
 // A node is dropped only if it has neither 219 "preposition" nor 232 "nil"; having either one is
 // enough.
 if((!p.hasFunctionalFeature(37, 219, "preposition", -1, true))&&(!p.hasFunctionalFeature(37, 232, "nil", -1, true)))
    return false;
	  l = p;
	  return true;
	 }
catch(Exception e) {
	return false;
}
 }
}
