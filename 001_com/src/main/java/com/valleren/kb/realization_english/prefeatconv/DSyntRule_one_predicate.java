package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Marks "one" (Y) as singular and third person when it is the first actant
 * of a predicate (X).
 */
public class DSyntRule_one_predicate extends DSyntRule {
    /**
     * Set by a successful match and read by applyRHSPattern, so that call needs a prior successful
     * match on this instance.
     */
    private DependencyNode yNode;
    private DependencyNode xNode;    /**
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
            if (!matchLHS_X_1(dependencyRoot)) {
                return false;
            }

            return true;
        } catch (Exception e) {
            errorMsg = e.toString();

            return false;
        }
    }

    public boolean matchLHS_X_0(DependencyNode dependencyRoot) {
        try {
            // Cleared first so a failed match never leaves a node from an earlier attempt.
            yNode = null;

            if (dependencyRoot == null) {
                return false;
            }

            // The label must be "Y" only when the lexicon has an instance named "Y".
            if (lexicon.getInstance("Y")!=null) {
                if (!dependencyRoot.getLabel().equals("Y")) {
                    return false;
                }
            }

            // Only the lexeme is tested; Y may be of any category.
            if (!dependencyRoot.hasFunctionalFeature(17, -1, "one", -1, true)) {
                return false;
            }

            yNode = dependencyRoot;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     *  Constructor.
     */
    public DSyntRule_one_predicate() {
        this(null, null, null);
    }

    /**
     *  Sets the rule's RHS pattern. Returns true upon success. Returns false upon
     *  failure.
     */
    public boolean setRHSPattern() {

        try {
			DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
   		    // Mirrors applyRHSPattern, which adds these two features to the matched Y.
   		    Y.addFunctionalFeature(62, 315, "sg", -1, true);
   		    Y.addFunctionalFeature(63, 320, "3rd", -1, true);

			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
   		    X.addDependent("I", 0, Y);
				           
			rhs_pattern = X;

        } catch (Exception e) {
            rhs_pattern = null;

            return false;
        }
		
        return true;
    }

    /**
     *  Sets the rule's LHS pattern. Returns true upon success. Returns false upon
     *  failure.
     */
    public boolean setLHSPattern() {

        try {
			DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
 		    Y.addFunctionalFeature(17, -1, "one", -1, true);
			
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
			// The pattern names only the verb category, but matchLHS_X_1 also accepts a root
			// carrying the feature checked first there.
			X.addFunctionalFeature(37, 226, "verb", -1, true);
			X.addDependent("I", 0, Y);
			lhs_pattern = X;
        } catch (Exception e) {
            lhs_pattern = null;

            return false;
        }
		
        return true;
    }

    /**
     *  Returns the minimum number of daughters or children that nodes must have in order
     *  to match this rule.
     */
    public int getMinimumDaughters() {
        return 1;
    }

    /**
     *  Constructor.
     */
    public DSyntRule_one_predicate(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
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

        if (dependencyRoot.getDaughterCount() < 1) {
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
    public boolean matchLHS_X_1(DependencyNode dependencyRoot) {
        int i;

        try {
            xNode = null;

            if (dependencyRoot == null) {
                return false;
            }

            // Same minimum as getMinimumDaughters: X needs at least the "I" dependent.
            if (dependencyRoot.getDaughterCount() < 1) {
                return false;
            }

            if (lexicon.getInstance("X")!=null) {
				if (!dependencyRoot.getLabel().equals("X")) {
                    return false;
                }
            }

			// Accepts a root with either feature, the same test as satisfyLHSRootCategory.
			if ((!dependencyRoot.hasFunctionalFeature(87, 413, -1, true)) && (!dependencyRoot.hasFunctionalFeature(37, 226, -1, true))) {
                return false;
            }
						
			Hashtable matchedNodes = new Hashtable();

            // Index 0 is the "I" relation of the patterns, so only first actants are tried.
            Vector deps = dependencyRoot.getDependents(0); 
            int count = deps.size();
            boolean matched = false;
            i = 0;

            // Stops at the first daughter that matches, leaving yNode on it.
            while (!matched && i < count) {
                DependencyNode curDaughter = (DependencyNode)deps.elementAt(i++);

                //making sure that this daughter node has not been used for a match already
                if (matchedNodes.get(curDaughter) != null) {
                    continue;
                }

                if (matchLHS_X_0(curDaughter)) {
                    matchedNodes.put(curDaughter, curDaughter);
                    matched = true;
                }
            }

            matchedNodes.clear();

            if (!matched)
                return false; 
            // Set only once both X and Y have matched.
            xNode = dependencyRoot;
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

        if ((!dependencyRoot.hasFunctionalFeature(87, 413, -1, true)) && (!dependencyRoot.hasFunctionalFeature(37, 226, -1, true))) {
            return false;
        }

        return true;
    }

    /**
     *  Applies the rule's RHS and returns the new tree. Returns null upon failure.
     */
    public DependencyNode applyRHSPattern(DependencyNode dependencyRoot) {

        try {
			// X's structure is unchanged; only Y gains features, and X is returned as the subtree.
			DependencyNode newSubtree = xNode;
			yNode.addFunctionalFeature(62, 315, "sg", -1, true);
			yNode.addFunctionalFeature(63, 320, "3rd", -1, true);

            newRHSvars.removeAllElements();
			
			return newSubtree;
        } catch (Exception e) {
            errorMsg = e.toString();

            return null;
        }
    }
}
