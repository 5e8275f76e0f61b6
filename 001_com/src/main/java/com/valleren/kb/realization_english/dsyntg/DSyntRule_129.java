/*
 * Rewrites a verb's DESC-ATTR dependent that is the subordinating conjunction "if" or "when" into
 * a conditional dependent and gives it a comma feature. The pattern trees built by setLHSPattern
 * and setRHSPattern describe the rule. matchLHS_X_1 and matchLHS_X_0 repeat the same tests in code
 * on the real tree. The matchers leave X and Y in xNode and yNode, which applyRHSPattern then
 * changes, so apply must come after a successful match.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

// DESC-ATTR(X,Y) if X is a verb and Y is the subordinating_conj "if" or "when"
// and Y does not carry feature 89 = +
// ==>
// conditional(X,Y) with Y punctuated by a comma
public class DSyntRule_129 extends DSyntRule {

    /**
     * Null unless the last match succeeded.
     */
    private DependencyNode xNode;
    private DependencyNode yNode;

    public DSyntRule_129() {
        this(null, null, null);
    }

    public DSyntRule_129(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(env, lexicon, lkbLabelMgr);
        // Must agree with the literal false returned by isReapplicable.
        reapplicable = false;
    }

    public int getMinimumDaughters() {
        return 1;
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode tempX, tempY;
            tempY = new DependencyNode(lkbLabelMgr, "Y");
            // Feature 17 is matched against the words "if" and "when"; matchLHS_X_0 tests them one
            // at a time.
            tempY.addFunctionalFeature (17, -1, "{if%when}", -1, true);
            tempY.addFunctionalFeature (37, 225, "subordinating_conj", -1, true);
            // The false flag goes with the check in matchLHS_X_0 that rejects a Y carrying feature
            // 89 = +.
            tempY.addFunctionalFeature (89, 420, "+", -1, false);

            tempX = new DependencyNode(lkbLabelMgr, "X");
            tempX.addFunctionalFeature (37, 226, "verb", -1, true);

            tempX.addDependent ("DESC-ATTR", 8, tempY);

            lhs_pattern = tempX;
            return true;
        }
        catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode tempX, tempY;
            tempY = new DependencyNode(lkbLabelMgr, "Y");
            // This comma feature is the same one applyRHSPattern adds to Y, so the two must change
            // together.
            tempY.addFunctionalFeature (73, 359, "comma", 383, true);

            tempX = new DependencyNode(lkbLabelMgr, "X");
            tempX.addDependent ("conditional", 23, tempY);
            rhs_pattern = tempX;
            return true;
        }
        catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }

    public boolean isReapplicable() {
        return false;
    }

    public boolean satisfyPreconditions(DependencyNode node) {
        if (node == null) return false;
        if (node.getDaughterCount() < 1) return false;
        if (!satisfyLHSRootCategory(node)) return false;
        return true;
    }

    /**
     * Either feature 87 = 413 or the verb category passes here, although the LHS pattern names
     * only the verb category.
     */
    public boolean satisfyLHSRootCategory(DependencyNode node) {
        if (!node.hasFunctionalFeature (87, 413, -1, true) &&
                !node.hasFunctionalFeature (37, 226, -1, true))
                return false;
        return true;
    }

    public boolean matchLHSPattern (DependencyNode root) {
        try {
            if (!matchLHS_X_1 (root)) return false;
            return true;
        }
        catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
    }

    public boolean matchLHS_X_1 (DependencyNode node) {
        try {
            int ichild, nchild;
            DependencyNode child;
            Vector children;
            Hashtable tempTable = new Hashtable();

            xNode = null;
            if (node == null) return false;
            if (node.getDaughterCount() < 1) return false;

            // The label must be "X" only when the lexicon holds an instance named "X".
            if (lexicon.getInstance("X") != null) {
                if (!node.getLabel().equals("X")) return false;
            }

            if (!node.hasFunctionalFeature (87, 413, -1, true) &&
                !node.hasFunctionalFeature (37, 226, -1, true))
                return false;

            boolean matchFound = false;
            // Relation 8 is the DESC-ATTR id used in setLHSPattern.
            children = node.getDependents(8);
            nchild = children.size();
            ichild = 0;
            // Only the first child that passes all three tests in matchLHS_X_0 is taken. Example:
            // with DESC-ATTR children "because" then "when", "because" fails the word test and
            // "when" is chosen.
            while (!matchFound && ichild < nchild) {
                child = (DependencyNode) children.elementAt(ichild++);
                if (tempTable.get(child) != null) continue;
                if (!matchLHS_X_0(child)) continue;
                tempTable.put(child, child);
                // can find more matches but stop at first one
                matchFound = true;
            }
            tempTable.clear();

            if (!matchFound) return false;

            xNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Clears yNode first, then applies the word, category and feature-89 tests in that order; the
     * first one that fails ends the check.
     */
    public boolean matchLHS_X_0 (DependencyNode node) {
        try {
            yNode = null;
            if (node == null) return false;
            if (lexicon.getInstance("Y") != null) {
                if (!node.getLabel().equals("Y")) return false;
            }
            boolean rc = false;
            // The word test comes first, so a subordinating_conj such as "while" fails here.
            if (node.hasFunctionalFeature (17, -1, "if", -1, true))
                rc = true;
            else if (node.hasFunctionalFeature (17, -1, "when", -1, true))
                rc = true;
            if (!rc) return false;

            // Example: an "if" that is not tagged subordinating_conj is rejected at this step even
            // though its word matched.
            if (!node.hasFunctionalFeature (37, 225, "subordinating_conj", -1, true))
                return false;

            // Example: a "when" that passed both earlier tests but carries 89 = + is rejected,
            // leaving yNode null and its DESC-ATTR relation untouched.
            if (node.hasFunctionalFeature (89, 420, "+", -1, true))
                return false;

            yNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    public DependencyNode applyRHSPattern(DependencyNode root) {
        try {
            DependencyNode result = xNode;

            // Y gets the comma feature shown in the RHS pattern before it is moved under the
            // conditional relation.
            yNode.addFunctionalFeature (73, 359, "comma", 383, true);
            xNode.removeDependent(yNode);
            // Id 23 matches the conditional relation built in setRHSPattern.
            xNode.addDependent("conditional", 23, yNode);

            // this indicates that there are no new variables introduced during the application of this rule.
            newRHSvars.removeAllElements();
            // Returns X, or null with errorMsg set if any step throws.
            return result;
        }
        catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }
}
