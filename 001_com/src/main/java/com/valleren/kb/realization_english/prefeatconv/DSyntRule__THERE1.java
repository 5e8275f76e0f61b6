/*
 * Recognises a node labelled W whose feature 17 is "there" and whose feature 37 is "adverb" under
 * code 198, and adds feature 17 value "THERE1" to that same node. satisfyPreconditions filters on
 * code 198 alone. matchLHSPattern then runs the full test through matchLHS_X_0, which keeps the
 * matching node in l. applyRHSPattern edits l, so it must come after a successful match.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__THERE1 extends DSyntRule {


	public DSyntRule__THERE1(Environment env, Lexicon lexicon,
			LKBLabelMgr lblmgr) {
		super(env, lexicon, lblmgr);
		reapplicable = false;
	}

	public DSyntRule__THERE1() {
		this(null, null, null);
	}

	/**
	 * Node kept by the last successful matchLHS_X_0 call; it is the only link between matching and
	 * applyRHSPattern.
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
			lhs.addFunctionalFeature(37, 198, "adverb", -1, true);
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
			rhs.addFunctionalFeature(17, -1, "THERE1", -1, true);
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
			// The argument r is unused: the matched node is changed in place and returned. With no
			// stored match, l is null, this call throws, and errorMsg is set before null is
			// returned.
			l.addFunctionalFeature(17, -1, "THERE1", -1, true);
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
		if (!n.hasFunctionalFeature(37, 198, -1, true))
			return false;
		return true;
	}


 public boolean matchLHS_X_0(DependencyNode p) {
	 try {
		// Reset first so that a failed match cannot leave an older node behind for
		// applyRHSPattern.
		l = null;
		if(p==null)
			return false;
// The label must be W only when the lexicon returns an instance for W; otherwise any label passes
// this test.
if(lexicon.getInstance("W")!=null&&(!p.getLabel().equals("W")))
	return false;
  if(!p.hasFunctionalFeature(17, -1, "there", -1, true))
    return false;
 if(!p.hasFunctionalFeature(37, 198, "adverb", -1, true))
    return false;
	  l = p;
	  return true;
	 }
catch(Exception e) {
	return false;
}
 }
}
