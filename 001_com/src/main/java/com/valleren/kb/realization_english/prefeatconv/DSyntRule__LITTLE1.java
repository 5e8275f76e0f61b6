/*
 * Matches a node that carries "little" under feature 17 plus one of two category features, stores
 * it in l, and on application adds "LITTLE1" under feature 17 to that same node rather than
 * building a new one. The pattern builders only describe the rule; matchLHS_X_0 does the actual
 * test.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__LITTLE1 extends DSyntRule {
	/**
	 * Set by matchLHS_X_0 on success and cleared at the start of every call; applyRHSPattern reads
	 * it, so a successful match must come before it.
	 */
	private DependencyNode l;
	public boolean matchLHS_X_0(DependencyNode x) {

		try {
			l = null;
			if (x == null)
				return false;
			// Label "W" is required only when the lexicon has an entry for "W"; any exception in
			// these checks makes the match fail.
			if (lexicon.getInstance("W") != null)
				if (!x.getLabel().equals("W")) {
					return false;
				}
			if (!x.hasFunctionalFeature(17, -1, "little", -1, true))
				return false;
			// Either the 28/158 or the 37/197 feature passes, though setLHSPattern records only
			// 37/197.
			if (!(x.hasFunctionalFeature(28, 158, -1, true))
					&& !(x.hasFunctionalFeature(37, 197, -1, true))) {
				return false;
			}
			l = x;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode node) {
		if (!(node.hasFunctionalFeature(28, 158, -1, true))
				&& !(node.hasFunctionalFeature(37, 197, -1, true)))
			return false;
		return true;
	}

	public DSyntRule__LITTLE1(Environment environment, Lexicon lexicon,
			LKBLabelMgr lkbLabelMgr) {
		super(environment, lexicon, lkbLabelMgr);
		reapplicable = false;
	}

	public int getMinimumDaughters() {
		return 0;
	}

	public boolean setLHSPattern() {
		try {
			DependencyNode f = new DependencyNode(lkbLabelMgr,
					"W");
			f.addFunctionalFeature(17, -1, "little", -1, true);
			f.addFunctionalFeature(37, 197, "adjective", -1, true);
			lhs_pattern = f;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}

	public boolean satisfyPreconditions(DependencyNode x) {
		if (x == null)
			return false;
		if (x.getDaughterCount() >= 0)
			if (satisfyLHSRootCategory(x))
				return true;
		return false;
	}

	public DSyntRule__LITTLE1() {
		this(null, null, null);
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode f = new DependencyNode(lkbLabelMgr,
					"W");
			f.addFunctionalFeature(17, -1, "LITTLE1", -1, true);
			rhs_pattern = f;
			return true;
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}

	public DependencyNode applyRHSPattern(DependencyNode x) {

		try {
			DependencyNode y = l;
			// With no stored match l is null, the exception is caught, errorMsg keeps its text and
			// null is returned.
			l.addFunctionalFeature(17, -1, "LITTLE1", -1, true);
			newRHSvars.removeAllElements();
			return (y);
		} catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}

	public boolean matchLHSPattern(DependencyNode x) {

		try {
			if (!matchLHS_X_0(x))
				return false;
			return true;
		} catch (Exception e) {

			errorMsg = e.toString();
			return false;
		}
	}

	public boolean isReapplicable() {
		return false;
	}
}
