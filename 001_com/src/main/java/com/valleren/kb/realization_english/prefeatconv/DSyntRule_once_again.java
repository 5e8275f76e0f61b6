package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Merges the adverb "once" (X) and its ATTR dependent "again" (Y) into the
 * single lexeme "once_again".
 */
public class DSyntRule_once_again extends DSyntRule {
    /**
     * Set by a successful match and read by applyRHSPattern, so a rewrite must follow a successful
     * matchLHSPattern call on this same instance.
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

            // The label must be "Y" only when the lexicon has an instance named "Y"; otherwise any
            // node passes on its features alone.
            if (lexicon.getInstance("Y")!=null) {
                if (!dependencyRoot.getLabel().equals("Y")) {
                    return false;
                }
            }

            // Both the lexeme "again" and the adverb category are required.
            if (!dependencyRoot.hasFunctionalFeature(17, -1, "again", -1, true)) {
                return false;
            }

            if (!dependencyRoot.hasFunctionalFeature(37, 198, "adverb", -1, true)) {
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
    public DSyntRule_once_again() {
        // With null arguments the lexicon is null, so the lookup in the match methods throws
        // inside their try blocks and matching returns false.
        this(null, null, null);
    }

    /**
     *  Sets the rule's RHS pattern. Returns true upon success. Returns false upon
     *  failure.
     */
    public boolean setRHSPattern() {

        try {
            // Y is left out of the right-hand side because the merge drops it.
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
            X.addFunctionalFeature(17, -1, "once_again", -1, true);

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
            Y.addFunctionalFeature(17, -1, "again", -1, true);
            Y.addFunctionalFeature(37, 198, "adverb", -1, true);

            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
             X.addFunctionalFeature(17, -1, "once", -1, true);

            X.addFunctionalFeature(37, 198, "adverb", -1, true);
			// Index 6 is the relation matchLHS_X_1 reads dependents from.
			X.addDependent("ATTR", 6, Y);			 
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
    public DSyntRule_once_again(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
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

            // Same minimum as getMinimumDaughters: "once" needs at least its "again" dependent.
            if (dependencyRoot.getDaughterCount() < 1) {
                return false;
            }

            if (lexicon.getInstance("X")!=null) {
				if (!dependencyRoot.getLabel().equals("X")) {
                    return false;
                }
            }

            if (!dependencyRoot.hasFunctionalFeature(17, -1, "once", -1, true)) {
                return false;
            }

            if (!dependencyRoot.hasFunctionalFeature(37, 198, "adverb", -1, true)) {
                return false;
            }
			
			Hashtable matchedNodes = new Hashtable();

            // Only ATTR dependents, the relation Y hangs under in the left-hand pattern, are
            // tried.
            Vector deps = dependencyRoot.getDependents(6); 
            int count = deps.size();
            boolean matched = false;
            i = 0;

            // Stops at the first daughter that matches. matchLHS_X_0 resets yNode on each call,
            // and stopping here leaves yNode on that daughter.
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

        // Checks the category feature with no value, a cheaper test than the full match.
        if (!dependencyRoot.hasFunctionalFeature(37, 198, -1, true)) {
            return false;
        }

        return true;
    }

    /**
     *  Applies the rule's RHS and returns the new tree. Returns null upon failure.
     */
    public DependencyNode applyRHSPattern(DependencyNode dependencyRoot) {

 
        try {
            // The tree is changed in place; the returned subtree is the matched X node itself.
            DependencyNode newSubtree = xNode;
            xNode.addFunctionalFeature(17, -1, "once_again", -1, true);
            // Detaching Y keeps "again" from being realized a second time beside the merged
            // lexeme.
            xNode.removeDependent(yNode);
            newRHSvars.removeAllElements();
	
			return newSubtree;
        } catch (Exception e) {
            errorMsg = e.toString();

            return null;
        }
    }
}
