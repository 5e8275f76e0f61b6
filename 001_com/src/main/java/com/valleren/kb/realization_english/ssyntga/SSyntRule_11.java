package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Matches a governor X of one of several categories that has an unpositioned completive1 dependent
 * Y, then places Y after X. The field matchedY holds the matched Y and matchedX the matched X.
 */
public class SSyntRule_11 extends SSyntRule {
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
	 * Accepts any non-null dependent, and the label must be Y only when the lexicon has an instance
	 * named Y. this.matchedY is cleared first so that a failed match leaves no earlier node behind.
	 */
	public boolean matchLHS_X_0(DependencyNode yCandidate) {
		try {
			this.matchedY=null;
			if (yCandidate == null)
				return false;
			if ((lexicon.getInstance("Y") != null
				&& !((yCandidate.getLabel()).equals("Y"))))
				return false;
			this.matchedY=yCandidate;
			return (true);
		} catch (Exception e) {
			return false;
		}
	}

	public SSyntRule_11() {
		this(null, null, null);
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode Y =
				new DependencyNode(lkbLabelMgr, "Y");
			DependencyNode X =
				new DependencyNode(lkbLabelMgr, "X");
			X.addDependent(
				"<",
				44,
				Y);
			rhs_pattern = X;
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
			DependencyNode X =
				new DependencyNode(lkbLabelMgr, "X");
			X.addFunctionalFeature(
				37,
				-1,
				"{noun%verb%numeral%adjective%adverb}",
				-1,
				true);
			X.addDependent(
				"completive1",
				19,
				Y);
			this.lhs_pattern = X;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}

	public int getMinimumDaughters() {
		return 1;
	}

	public SSyntRule_11(
		Environment environment,
		Lexicon lexicon,
		LKBLabelMgr lkbLabelMgr) {
		super(environment, lexicon, lkbLabelMgr);
		reapplicable = false;
	}

	/**
	 * root is tested for null before satisfyLHSRootCategory runs, because that method has no null
	 * check of its own.
	 */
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
			boolean matchedRoot = false;
			// Same eight feature tests as satisfyLHSRootCategory, but two of them here also
			// require the value numeral or adverb. A root can therefore pass the preconditions and
			// still fail this match.
			if (xCandidate.hasFunctionalFeature(
				61,
				312,
				-1,
				true)
				|| xCandidate.hasFunctionalFeature(
					37,
					212,
					-1,
					true)
				|| xCandidate.hasFunctionalFeature(
					87,
					413,
					-1,
					true)
				|| xCandidate.hasFunctionalFeature(
					37,
					226,
					-1,
					true)
				|| xCandidate.hasFunctionalFeature(
					37,
					213,
					"numeral",
					-1,
					true)
				|| xCandidate.hasFunctionalFeature(
					28,
					158,
					-1,
					true)
				|| xCandidate.hasFunctionalFeature(
					37,
					197,
					-1,
					true)
				|| xCandidate.hasFunctionalFeature(
					37,
					198,
					"adverb",
					-1,
					true))
				matchedRoot = true;
			if (!matchedRoot)
				return false;
			Hashtable matchedDInstances = new Hashtable();
			// 19 is the id given with completive1 in setLHSPattern. Only dependents that are not
			// yet positioned are tried.
			Vector unpositionedDs =
				xCandidate.getUnpositionedDependents(
					19);
			int sizeUnpositioned = unpositionedDs.size();
			DependencyNode d;
			boolean found = false;
			int k = 0;
			// Stops at the first dependent that matches, so one application moves only one Y.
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

	public boolean satisfyLHSRootCategory(DependencyNode root) {
		boolean flag = false;
		if (root.hasFunctionalFeature(
			61,
			312,
			-1,
			true)
			|| root.hasFunctionalFeature(
				37,
				212,
				-1,
				true)
			|| root.hasFunctionalFeature(
				87,
				413,
				-1,
				true)
			|| root.hasFunctionalFeature(
				37,
				226,
				-1,
				true)
			|| root.hasFunctionalFeature(
				37,
				213,
				-1,
				true)
			|| root.hasFunctionalFeature(
				28,
				158,
				-1,
				true)
			|| root.hasFunctionalFeature(
				37,
				197,
				-1,
				true)
			|| root.hasFunctionalFeature(
				37,
				198,
				-1,
				true))
			flag = true;
		return flag;
	}

	public DependencyNode applyRHSPattern(DependencyNode root) {
		try {
			// Needs a prior successful matchLHSPattern to set this.matchedY. If matchedY is null,
			// the call below throws and null is returned. The root is changed in place and returned
			// as is.
			// the matched Y dependent goes after its governor X
			matchedY.setPositionAfterGovernor();
			newRHSvars.removeAllElements();
			return root;
		} catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}


}

	/*END OF CLASS DECLARATION*/
