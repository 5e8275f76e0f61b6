/*
 * Matches a W-labelled node whose feature 17 is "through" and whose feature 37 is either
 * "preposition" (219) or "nil" (232). It then adds feature 17 value "THROUGH1" and feature 37
 * "preposition" under code 219 to that node. satisfyPreconditions accepts either code, and
 * matchLHS_X_0 keeps the matched node in l. applyRHSPattern rewrites l, so it depends on a prior
 * successful match.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__THROUGH1 extends DSyntRule {


	public DSyntRule__THROUGH1(Environment env, Lexicon lexicon,
			LKBLabelMgr lblmgr) {
		super(env, lexicon, lblmgr);
		reapplicable = false;
	}

	public DSyntRule__THROUGH1() {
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
			lhs.addFunctionalFeature(17, -1, "through", -1, true);
			// The pattern carries one combined value with no code here, whereas matchLHS_X_0 tests
			// codes 219 and 232 as two separate checks.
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
			rhs.addFunctionalFeature(17, -1, "THROUGH1", -1, true);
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
			l.addFunctionalFeature(17, -1, "THROUGH1", -1, true);
			// A node that matched only through 232 "nil" also receives 219 "preposition", so after
			// the rule both match paths carry the same category code.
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
		// Accepts either code, mirroring the two-way test in matchLHS_X_0.
		if (n.hasFunctionalFeature(37, 219, -1, true)||n.hasFunctionalFeature(37, 232, -1, true))
			return true;
		return false;
	}


 public boolean matchLHS_X_0(DependencyNode p) {
	 try {
		// Reset so that a rejected node never leaves an older match in l.
		l = null;
		if(p==null)
			return false;
if(lexicon.getInstance("W")!=null&&(!p.getLabel().equals("W")))
	return false;
  if(!p.hasFunctionalFeature(17, -1, "through", -1, true))
    return false;
 // Fails only when both tests fail. For example, a node with just 232 "nil" fails the first test,
 // passes the second, and is accepted.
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
