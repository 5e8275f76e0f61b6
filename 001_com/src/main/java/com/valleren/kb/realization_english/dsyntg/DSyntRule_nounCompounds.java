/*
 * Turns an attributive noun into the first part of a noun compound. A noun head with a relation-6
 * ("ATTR") dependent noun has that dependent moved to relation 22 ("compositive") and marked with
 * feature 31 value 175 ("no-art"). matchLHSPattern calls matchLHS_X_1 for the head, which scans
 * its relation-6 dependents through matchLHS_X_0, and the two store headNode and attributeNode for
 * applyRHSPattern. The rule is reapplicable, and each application consumes one ATTR dependent, so
 * a head with two noun attributes needs two applications.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_nounCompounds extends DSyntRule {

    /**
     * Head noun found by matchLHS_X_1; null after a failed match.
     */
    private DependencyNode headNode;

    /**
     * Attributive dependent found by matchLHS_X_0, which clears it on each call, so after the scan
     * it holds the dependent that matched.
     */
    private DependencyNode attributeNode;

    public boolean matchLHS_X_0(DependencyNode candidate) {
        try {
            this.attributeNode = null;

            if (candidate == null) {
                return false;
            }

            if ((lexicon.getInstance("Y") != null)
                    && (!candidate.getLabel().equals("Y"))) {
                return false;
            }

            // Accepts feature 61 value 312 or feature 37 value 212; the latter is the "noun" value
            // set in the LHS pattern.
            if ((!candidate.hasFunctionalFeature(61, 312, -1, true))
                    && (!candidate.hasFunctionalFeature(37, 212, -1, true))) {
                return false;
            }

            this.attributeNode = candidate;
            return true;
        } catch (Exception x) {
            return false;
        }
    }

    public DSyntRule_nounCompounds(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(environment, lexicon, lkbLabelMgr);
        // Reapplicable, and isReapplicable agrees.
        this.reapplicable = true;
    }

    public int getMinimumDaughters() {
        return 1;
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode Y = new DependencyNode(this.lkbLabelMgr, "Y");
            Y.addFunctionalFeature(37, 212, "noun", -1, true);

            DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X");
            x.addFunctionalFeature(37, 212, "noun", -1, true);
            x.addDependent("ATTR", 6, Y);
            this.lhs_pattern = x;
            return true;
        } catch (Exception x) {
            this.lhs_pattern = null;
            return false;
        }
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode Y = new DependencyNode(this.lkbLabelMgr, "Y");

            Y.addFunctionalFeature(31, 175, "no-art", -1, true);

            DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X");
            // applyRHSPattern does not read rhs_pattern and repeats this move and the "no-art"
            // marking itself.
            x.addDependent("compositive", 22, Y);
            this.rhs_pattern = x;
            return true;
        } catch (Exception x) {
            this.rhs_pattern = null;
            return false;
        }
    }

    /**
     * There are no bindings to reset; only the daughter count and the root's noun category are
     * checked.
     */
    public boolean satisfyPreconditions(DependencyNode daughter) {
        if (daughter == null) {
            return false;
        }
        if (daughter.getDaughterCount() >= 1
                && satisfyLHSRootCategory(daughter)) {
            return true;
        } else {
            return false;
        }
    }

    // Reattaches the attributive noun as an article-less compositive dependent of the head noun
    public DependencyNode applyRHSPattern(DependencyNode X) {
        try {
            // X is not read; headNode and attributeNode from the preceding match are used.
            DependencyNode firstNode = this.headNode;

            DependencyNode Y = this.attributeNode;

            // The node is removed from the head before it is re-added, so it sits under the new
            // relation only.
            Y.addFunctionalFeature(31, 175, "no-art", -1, true);
            this.headNode.removeDependent(attributeNode);
            headNode.addDependent("compositive", 22, attributeNode);
            // No node is created, so newRHSvars is only emptied.
            this.newRHSvars.removeAllElements();
            return firstNode;
        } catch (Exception x) {
            this.errorMsg = x.toString();
            return null;
        }
    }

    public boolean matchLHS_X_1(DependencyNode candidate) {
        try {
            this.headNode = null;

            if (candidate == null) {
                return false;
            }
            if (candidate.getDaughterCount() < 1) {
                return false;
            }

            if ((lexicon.getInstance("X") != null)
                    && (!candidate.getLabel().equals("X"))) {
                return false;
            }

            if (!(candidate.hasFunctionalFeature(61, 312, -1, true) || candidate.hasFunctionalFeature(37, 212, -1, true))) {
                return false;
            }

            Hashtable mark = new Hashtable();

            // Only relation-6 dependents are tried, and the first one accepted wins; the head's
            // other dependents are left as they are.
            Vector v = candidate.getDependents(6);
            boolean matched = false;
            int count = v.size();
            int position = 0;
            DependencyNode d;
            while (!matched && position < count) {
                d = (DependencyNode) v.elementAt(position++);
                if (mark.get(d) == null && matchLHS_X_0(d)) {
                    mark.put(d, d);
                    matched = true;
                }
            }
            mark.clear();

            if (!matched) {
                return false;
            }

            this.headNode = candidate;
            return true;
        } catch (Exception x) {
            return false;
        }
    }

    public boolean matchLHSPattern(DependencyNode X) {
        try {
            if (!matchLHS_X_1(X)) {
                return false;
            }
            return true;
        } catch (Exception x) {
            this.errorMsg = x.toString();
            return false;
        }
    }

    /**
     * Same test as in matchLHS_X_1 and matchLHS_X_0: feature 61 value 312 or feature 37 value 212.
     */
    public boolean satisfyLHSRootCategory(DependencyNode X) {
        if (!X.hasFunctionalFeature(61, 312, -1, true)
                && !X.hasFunctionalFeature(37, 212, -1, true)) {
            return false;
        }
        return true;
    }

    public boolean isReapplicable() {
        return true;
    }

}
