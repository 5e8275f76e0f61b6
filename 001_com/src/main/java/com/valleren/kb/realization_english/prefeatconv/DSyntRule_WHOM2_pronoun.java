/*
 * Counterpart of the WHOM1 rule. A node whose feature 17 holds "whom" or "whom2" gets "whom2", the
 * interrogative_pronoun value of feature 37 and "+" on feature 72, unless it already has the
 * relative_pronoun value. matchLHS_X_0 records the node in matched. applyRHSPattern edits that
 * node in place and returns it as the anchor.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule_WHOM2_pronoun extends DSyntRule {
	/**
	 * Null until matchLHS_X_0 succeeds, and reset on every new attempt.
	 */
	private DependencyNode matched;

	public boolean matchLHS_X_0(DependencyNode source) {
		try {
			int count = 0;
			matched = null;
			if (source == null)
				return false;
			if (lexicon.getInstance("W") != null) {
				if (!source.getLabel().equals("W"))
					return false;
			}

			// Either "whom" or "whom2" is enough; count only rises when both are absent.
			if (false == source.hasFunctionalFeature(17,
					-1, "whom", -1, true))
				if (false == source.hasFunctionalFeature(
						17, -1, "whom2", -1, true))
					count++;
			if (count != 0)
				return false;
			// Skips nodes already holding feature 37 value 224, the value DSyntRule_WHOM1_pronoun
			// adds.
			if (source.hasFunctionalFeature(37,
					224, "relative_pronoun", -1, true)) {
				return false;
			}

			matched = source;
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	 public boolean satisfyLHSRootCategory(DependencyNode d) {
	      // Checked by value ID only, before any pattern matching runs.
	      if ((d.hasFunctionalFeature(37, 224, -1, true))) {
	          return false;
	      }
	      return true;
	}

	public DSyntRule_WHOM2_pronoun(Environment env, Lexicon lexicon, LKBLabelMgr labelMgr) {
		super(env, lexicon, labelMgr);
		reapplicable = false;
	}

	public int getMinimumDaughters() {
		return 0;
	}

	public boolean setLHSPattern() {
		try {
			DependencyNode d0 = new DependencyNode(this.lkbLabelMgr, "W");
			d0.addFunctionalFeature(17, -1, "{whom%whom2}", -1,
					true);
			d0.addFunctionalFeature(37, 224,
					"relative_pronoun", -1, false);

			lhs_pattern = d0;
			return true;
		} catch (Exception e) {
			this.lhs_pattern = null;
		}
		return false;
	}

	public boolean satisfyPreconditions(DependencyNode source) {
		if ((source != null)
				&& source.getDaughterCount() >= 0
	            && satisfyLHSRootCategory(source)) {
			return true;
		}
		return false;
	}

	public boolean isReapplicable() {
		return false;
	}

	public DSyntRule_WHOM2_pronoun() {
		this(null, null, null);
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode d0 = new DependencyNode(this.lkbLabelMgr, "W");
			d0.addFunctionalFeature(17, -1, "whom2", -1, true);
			d0.addFunctionalFeature(37, 210,
					"interrogative_pronoun", -1, true);
			d0.addFunctionalFeature(72, 353, "+", -1, true);

			rhs_pattern = d0;
			return true;
		} catch (Exception e) {
			this.rhs_pattern = null;
		}
		return false;
	}

	public DependencyNode applyRHSPattern(DependencyNode newNode) {
		DependencyNode anchorNode;
		try {
			anchorNode = matched;
			// Throws when no match has set matched; the catch then stores the message in errorMsg
			// and returns null.
			matched.addFunctionalFeature(17, -1, "whom2", -1, true);
			matched.addFunctionalFeature(37, 210,
					"interrogative_pronoun", -1, true);
			matched.addFunctionalFeature(72, 353, "+", -1, true);
			newRHSvars.removeAllElements();
			return anchorNode;
		} catch (Exception e) {
			this.errorMsg = e.toString();
			return null;
		}
	}

	public boolean matchLHSPattern(DependencyNode source) {
		try {
			if (!matchLHS_X_0(source))// root
				return false;
		} catch (Exception e) {
			this.errorMsg = e.toString();
			return false;
		}
		return true;
	}

}
