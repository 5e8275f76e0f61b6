package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * Marks a common or proper noun (X) that has no person yet as third person.
 */
public class DSyntRule_person extends DSyntRule {
	/**
	 * Set by a successful match and read by applyRHSPattern.
	 */
	private DependencyNode noun;

    /**
     *  Constructor.
     */
 	public DSyntRule_person(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(environment, lexicon, lkbLabelMgr);
        reapplicable = false;
    }

    /**
     *  Returns true if "dependencyRoot" is at least of the right root category and
     *  contains the right number of daughters. Returns false otherwise.
     */
    public boolean satisfyPreconditions(DependencyNode dependencyRoot) {
        if (dependencyRoot == null) {
            return false;
        }

        // No dependents are required, in line with getMinimumDaughters returning 0, so leaf nouns
        // are accepted.
        if (dependencyRoot.getDaughterCount() < 0) {
            return false;
        }

        if (!satisfyLHSRootCategory(dependencyRoot)) {
            return false;
        }

        return true;
   }
    /**
     *  Runs various matching steps to see if "dependencyRoot" matches this rule's
     *  left-hand side. Returns true if "dependencyRoot" matches this rule's left-hand
     *  side, false otherwise.
     */
    public boolean matchLHS_X_0(DependencyNode dependencyRoot) {
        try {
            // Cleared first so a failed match never leaves a noun from an earlier attempt.
            noun = null;

            if (dependencyRoot == null) {
                return false;
            }

            if (lexicon.getInstance("X")!=null) {
                if (!dependencyRoot.getLabel().equals("X")) {
                    return false;
                }
            }

            // A common or a proper noun qualifies; setLHSPattern writes this as one alternation
            // value.
            if ((!dependencyRoot.hasFunctionalFeature(37, 203, "common_noun", -1, true)) && (!dependencyRoot.hasFunctionalFeature(37, 221, "proper_noun", -1, true))) {
                return false;
            }

            // A noun already marked third person is rejected, so the rule never adds the feature
            // twice.
            if (dependencyRoot.hasFunctionalFeature(63, 320, "3rd", -1, true)) {
                return false;
            }

            // The feature must be present with value "nil".
            if (!dependencyRoot.hasFunctionalFeature(71, 352, "nil", -1, true)) {
                return false;
            }

            // A noun with value "+" for this feature is rejected.
            if (dependencyRoot.hasFunctionalFeature(72, 353, "+", -1, true)) {
                return false;
            }

            noun = dependencyRoot;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     *  Returns true if "dependencyRoot" is of the root category required by the rule
     *  for matching. Returns false otherwise.
     */
    public boolean satisfyLHSRootCategory(DependencyNode dependencyRoot) {

        // Tests the two noun categories without values, a cheaper filter than the full match.
        if ((!dependencyRoot.hasFunctionalFeature(37, 203, -1, true)) && (!dependencyRoot.hasFunctionalFeature(37, 221, -1, true))) {
            return false;
        }

        return true;
    }

    /**
     *  Constructor.
     */
    public DSyntRule_person() {
        this(null, null, null);
    }

    /**
     *  Sets the rule's RHS pattern. Returns true upon success. Returns false upon
     *  failure.
     */
    public boolean setRHSPattern() {

        try {
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
            X.addFunctionalFeature(63, 320, "3rd", -1, true);
            rhs_pattern = X;
        } catch (Exception e) {
            rhs_pattern = null;

            return false;
        }

        return true;
    }

    public DependencyNode applyRHSPattern(DependencyNode dependencyRoot) {

       try {

           DependencyNode newSubtree = noun;
           // The feature is added in place to the matched noun, which is also returned.
           noun.addFunctionalFeature(63, 320, "3rd", -1, true);
           newRHSvars.removeAllElements();

           return newSubtree;
       } catch (Exception e) {
           errorMsg = e.toString();

           return null;
       }
   }
   /** 
     *  Always returns false, which is correct for this rule.
     */
    public boolean isReapplicable() {
        return false;
    }

    /**
     *  Runs various matching steps to see if "dependencyRoot" matches this rule's
     *  left-hand side. Returns true if "dependencyRoot" matches this rule's left-hand
     *  side, false otherwise.
     */
    public boolean matchLHSPattern(DependencyNode dependencyRoot) {
        try {
            if (!matchLHS_X_0(dependencyRoot)) {
                return false;
            }

            return true;
        } catch (Exception e) {
            errorMsg = e.toString();

            return false;
        }
   }

    /**
     *  Returns the minimum number of daughters or children that nodes must have in order
     *  to match this rule.
     */
    public int getMinimumDaughters() {
        return 0;
    }

    /**
     *  Sets the rule's LHS pattern. Returns true upon success. Returns false upon
     *  failure.
     */
    public boolean setLHSPattern() {

        try {
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
            X.addFunctionalFeature(37, -1, "{common_noun%proper_noun}", -1, true);
            // Added with false, in step with the check in matchLHS_X_0 that rejects nouns already
            // carrying this feature.
            X.addFunctionalFeature(63, 320, "3rd", -1, false);            	           
			X.addFunctionalFeature(71, 352, "nil", -1, true);
			// Added with false, in step with the check in matchLHS_X_0 that rejects nouns with
			// this value.
			X.addFunctionalFeature(72, 353, "+", -1, false);
			lhs_pattern = X;
        } catch (Exception e) {
            lhs_pattern = null;

            return false;
        }

        return true;
    }
}
