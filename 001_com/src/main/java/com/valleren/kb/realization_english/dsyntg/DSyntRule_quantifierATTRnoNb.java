/*
 * Rewrites one noun's dependency structure in two phases that share state. matchLHSPattern starts
 * from a noun-category node, scans its relation-6 dependents and records the noun and the first
 * dependent that passes the quantifier test. applyRHSPattern then moves that recorded dependent
 * under relation 37 on the same noun. setLHSPattern and setRHSPattern build pattern trees of the
 * same shape, but the matching and rewriting code here never reads them. Because the rewrite uses
 * the fields left by the last match, applyRHSPattern only makes sense right after a successful
 * matchLHSPattern.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

// Moves a quantifier hanging off a noun as ATTR (relation 6) into a "quantificative" dependent (relation 37).
public class DSyntRule_quantifierATTRnoNb extends DSyntRule {

    public DSyntRule_quantifierATTRnoNb(com.valleren.config.Environment env,
                                        Lexicon lex,
                                        LKBLabelMgr lmgr) {
        super(env, lex, lmgr);
        reapplicable = false;
    }

    /**
     * The matchers fill these fields and applyRHSPattern reads them. noun is reset to null at the
     * start of every matchLHS_X_1 call, so after a failed match applyRHSPattern hits null, records
     * the exception and returns null.
     */
    private DependencyNode noun, quantifier;
    /**
     * Accepts a root that carries either feature 61 with value 312 or feature 37 with value 212;
     * matchLHS_X_1 repeats the same test on its node.
     */
    public boolean satisfyLHSRootCategory(DependencyNode root) {
        if (root.hasFunctionalFeature(61, 312, -1, true) ||
            root.hasFunctionalFeature(37, 212, -1, true))
          return true;
        return false;
    }

    public boolean satisfyPreconditions(DependencyNode root) {
        // At least one daughter is required, in step with getMinimumDaughters, since the rule
        // needs a dependent to move.
        if (root != null && root.getDaughterCount() >= 1 &&
            satisfyLHSRootCategory(root))
          return true;
        return false;
    }

    public DSyntRule_quantifierATTRnoNb() {
        this(null, null, null);
    }

    /**
     * Tests one candidate dependent; on success it stores the node in quantifier, a side effect
     * that matchLHS_X_1 relies on.
     */
    public boolean matchLHS_X_0( DependencyNode X) {
        try {
            this.quantifier = null;
            // The label must be "Y" only when the lexicon holds an instance of that name;
            // otherwise any label passes this test.
            if (X == null)
              return false;
            else if (lexicon.getInstance("Y") != null &&
                     !X.getLabel().equals("Y"))
              return false;
            else if (!X.hasFunctionalFeature(37, 222, "quantifier", -1, true))
              return false;
            this.quantifier = X;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }
  /**
   * Checks the noun itself, then looks for a quantifier among its ATTR dependents; both fields are
   * set only when both checks pass.
   */
  public boolean matchLHS_X_1( DependencyNode X) {
        try {
            this.noun = null;
            if (X == null)
              return false;
            else if (X.getDaughterCount() < 1)
              return false;
            else if (lexicon.getInstance("X") != null &&
                     !X.getLabel().equals("X"))
              return false;
            else if (!X.hasFunctionalFeature(61, 312, -1, true) &&
                     !X.hasFunctionalFeature(37, 212, -1, true))
              return false;
            Hashtable used = new Hashtable();
            // Only relation-6 dependents are scanned, in stored order, and the first one that
            // passes matchLHS_X_0 stops the loop, so a noun with two quantifiers has only the
            // earlier one moved.
            Vector daughters = X.getDependents(6);
            int len = daughters.size();
            boolean done = false;
            int index = 0;
            while (!done && index < len) {
                DependencyNode dep = (DependencyNode) daughters.elementAt(index++);
                if (used.get(dep) != null)
                  continue;
                else if (matchLHS_X_0(dep)) {
                    used.put(dep, dep);
                    done = true;
                }
            }
            used.clear();
            if (!done)
              return false;
            this.noun = X;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }
   public boolean matchLHSPattern( DependencyNode X) {
        try {

            // check the lhs X
            if (!this.matchLHS_X_1(X))
              return false;
            return true;
        }
        catch (Exception e) {
            // Failures are reported through errorMsg as well as the false result.
            this.errorMsg = e.toString();
            return false;
        }
    }
  /**
   * Builds the left-hand side: node X with category noun and an ATTR (6) dependent Y marked as a
   * quantifier; if construction throws, lhs_pattern is cleared to null.
   */
  public boolean setLHSPattern() {

        try {
            DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
            Y.addFunctionalFeature(37, 222, "quantifier", -1, true);

            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
            X.addFunctionalFeature(37, 212, "noun", -1, true);
            X.addDependent("ATTR", 6, Y);
            lhs_pattern = X;
            return true;
        }
        catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
    }
  /**
   * The right-hand side keeps X and Y but links Y under relation 37 instead of 6.
   */
  public boolean setRHSPattern() {

        try {
            DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
            X.addDependent("quantificative", 37, Y);
            rhs_pattern = X;
            return true;
        }
        catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }
    /**
     * The argument is ignored; the nodes come from the fields set by the last matchLHS_X_1.
     */
    public DependencyNode applyRHSPattern(DependencyNode X) {
        try {
            // get the mapped nodes of the lhs pattern to the final actual nodes - in this case
            // the variable "X" is mapped to a node X in the actual dependency structure

            DependencyNode x = noun;
            // The dependent is detached before it is re-added, so the same node is moved, and the
            // noun is returned as the root of the rewritten part.
            noun.removeDependent(quantifier);
            noun.addDependent("quantificative", 37, quantifier);

            // This rewrite creates no new nodes, and newRHSvars is emptied to match.
            newRHSvars.removeAllElements();
            return x;
        }
        catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }

    public boolean isReapplicable() {
        return false;
    }

    /**
     * Kept in step with the daughter check in satisfyPreconditions.
     */
    public int getMinimumDaughters() {
        return 1;
    }
}
