/*
 * Reorders one wh-marked completive2 dependent so that it comes before its governor.
 * satisfyPreconditions is a cheap filter on the root. matchLHSPattern then goes from the root
 * through matchLHS_X_1 down to matchLHS_X_0, storing the matched nodes in matchedX and matchedY.
 * applyRHSPattern depends on a successful match before it runs, because it repositions matchedY
 * directly.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_12 extends SSyntRule {
	private DependencyNode matchedX,matchedY;

	public boolean isReapplicable() {
		return false;
	}

	public boolean matchLHSPattern(DependencyNode root) {
		try {
			if (!matchLHS_X_1(root))
				return false;
			return true;
		} catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
	}

	/**
	 * Each call first clears matchedY, so if no candidate in the loop passes, matchedY ends up
	 * null. The label test applies only when the lexicon defines an instance named Y.
	 */
	public boolean matchLHS_X_0(DependencyNode yCandidate) {
		try {
			this.matchedY=null;
			if (yCandidate == null)
				return false;
			if ((lexicon.getInstance("Y") != null
				&& !((yCandidate.getLabel()).equals("Y"))))
				return false;
			if (!yCandidate.hasFunctionalFeature(
				71,
				351,
				"wh",
				-1,
				true))
				return false;
			this.matchedY=yCandidate;
			return (true);
		} catch (Exception e) {
			return false;
		}
	}
	public SSyntRule_12() {
		this(null, null, null);
	}

	/**
	 * applyRHSPattern does not read rhs_pattern; the reordering is done by
	 * setPositionBeforeGovernor on matchedY.
	 */
	public boolean setRHSPattern() {
		try {
			DependencyNode Y =
				new DependencyNode(lkbLabelMgr, "Y");
			DependencyNode X =
				new DependencyNode(lkbLabelMgr, "X");
			Y.addDependent(
				"<",
				44,
				X);
			rhs_pattern = Y;
			return true;
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}

	public boolean setLHSPattern() {
		try {
			DependencyNode Y =
				new DependencyNode(lkbLabelMgr, "Y");
			Y.addFunctionalFeature(
				71,
				351,
				"wh",
				-1,
				true);
			DependencyNode X =
				new DependencyNode(lkbLabelMgr, "X");
			X.addFunctionalFeature(
				49,
				268,
				"+",
				-1,
				true);
			X.addDependent(
				"completive2",
				20,
				Y);
			lhs_pattern = X;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}

	public int getMinimumDaughters() {
		return 1;
	}

	public SSyntRule_12(
		Environment environment,
		Lexicon lexicon,
		LKBLabelMgr lkbLabelMgr) {
		super(environment, lexicon, lkbLabelMgr);
		// Kept false to agree with isReapplicable.
		reapplicable = false;
	}

	public boolean satisfyPreconditions(DependencyNode root) {
		boolean flag = false;
		if ((root != null)
			&& (root.getDaughterCount() >= 1)
			&& (satisfyLHSRootCategory(root)))
			flag = true;
		return flag;
	}

	public boolean matchLHS_X_1(DependencyNode xCandidate) {
		try {
			this.matchedX=null;
			if (xCandidate == null)
				return false;
			if (xCandidate.getDaughterCount() < 1)
				return false;
			if ((lexicon.getInstance("X") != null
				&& !((xCandidate.getLabel()).equals("X"))))
				return false;
			if (!xCandidate.hasFunctionalFeature(
				49,
				268,
				"+",
				-1,
				true))
				return false;
			Hashtable matchedDInstances = new Hashtable();
			Vector unpositionedDs =
				xCandidate.getUnpositionedDependents(
					20);
			int sizeUnpositioned = unpositionedDs.size();
			DependencyNode d;
			boolean found = false;
			int k = 0;
			// Stops at the first match in vector order. Example: with dependents [A without wh, B
			// with wh], the call for A fails and leaves matchedY null, then B matches and the loop
			// ends.
			while (!found && k < sizeUnpositioned) {
				d = (DependencyNode) unpositionedDs.elementAt(k);
				k++;
				if (matchedDInstances.get(d)
					== null
					&& matchLHS_X_0(d)) {
					matchedDInstances.put(d, d);
					found = true;
				}
			}
			matchedDInstances.clear();
			if (!found)
				return false;
			this.matchedX=xCandidate;
			return (true);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Accepts any node, so satisfyPreconditions reduces to a non-null root with at least one
	 * daughter; the "+" feature is checked later in matchLHS_X_1.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode root) {
		return true;
	}

	public DependencyNode applyRHSPattern(DependencyNode root) {
		try {
			// This reads the field matchedY, the matched Y set by matchLHS_X_0. matchedY stays null
			// until a match succeeds, and in that case the exception below yields a null result.
			// the matched wh dependent Y goes before its governor X
			matchedY.setPositionBeforeGovernor();
			newRHSvars.removeAllElements();
			// The same root object is returned; only the matched dependent's position has changed.
			return root;
		} catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}


}
/*END OF CLASS DECLARATION*/
