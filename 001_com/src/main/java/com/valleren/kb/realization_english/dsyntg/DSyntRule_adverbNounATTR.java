/*
 * Moves an adverb dependent of a noun from the ATTR relation (id 6) to the quantificative relation
 * (id 37). matchLHS_X_1 checks the root for feature 61/312 or the noun category 37/212. It then
 * scans the root's id-6 dependents and stores the first one that matchLHS_X_0 accepts.
 * applyRHSPattern detaches that stored node and attaches it again under the new relation. The
 * match state lives in xNode and yNode, so apply relies on a successful match just before it on
 * the same instance.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

// Re-attaches an adverb ATTR dependent of a noun as a quantificative dependent.
public class DSyntRule_adverbNounATTR extends DSyntRule{

    /**
     * Root of the last successful match; set to null whenever an attempt begins.
     */
    private DependencyNode xNode;
    /**
     * Dependent chosen by matchLHS_X_0; applyRHSPattern moves exactly this node.
     */
    private DependencyNode yNode;


    /**
     * Returns false, in step with the reapplicable field the constructor sets.
     */
    public boolean isReapplicable() {
        return false;
    }

    public boolean matchLHSPattern(DependencyNode input_tree) {
        try {
            if (! matchLHS_X_1(input_tree)) return false;
        } catch (Exception e) {
            this.errorMsg = e.toString();
            return false;
        }
        return true;
    }

    public boolean matchLHS_X_0(DependencyNode x_0) {
        yNode = null;
        try {
            if (x_0 == null) return false;
            if (lexicon.getInstance("Y") != null) {
                // When the lexicon has no "Y" instance the label is ignored and only the two
                // features below decide.
                if (! x_0.getLabel().equals("Y")) return false;
            }
            // Both the 2/97 "+" flag and the adverb category must be present, and no feature is
            // required to be absent.
            if (! x_0.hasFunctionalFeature(2, 97, "+", -1, true)) return false;
            if (! x_0.hasFunctionalFeature(37, 198, "adverb", -1, true)) return false;
            yNode = x_0;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public DSyntRule_adverbNounATTR() {
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode y = new DependencyNode(lkbLabelMgr,"Y");
            DependencyNode x = new DependencyNode(lkbLabelMgr,"X");
            // The right-hand template shows only the new relation; neither node's features differ
            // from the left-hand template.
            x.addDependent("quantificative", 37, y);
            this.rhs_pattern = x;
        } catch (Exception e) {
            this.rhs_pattern = null;
            return false;
        }
        return true;
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode y = new DependencyNode(lkbLabelMgr,"Y");
            y.addFunctionalFeature(2, 97, "+", -1, true);
            y.addFunctionalFeature(37, 198, "adverb", -1, true);
            DependencyNode x = new DependencyNode(lkbLabelMgr,"X");
            x.addFunctionalFeature(37, 212, "noun", -1, true);
            x.addDependent("ATTR", 6, y);
            lhs_pattern = x;
        } catch (Exception e) {
            this.lhs_pattern = null;
            return false;
        }

        return true;
    }

    public int getMinimumDaughters() {
        return 1;
    }

    public DSyntRule_adverbNounATTR(Environment e, Lexicon l, LKBLabelMgr lm) {
        super(e, l, lm);
        this.reapplicable = false;
    }

    /**
     * Refuses a null tree, a childless root, or one failing satisfyLHSRootCategory, so
     * matchLHSPattern is only worth calling after this passes.
     */
    public boolean satisfyPreconditions(DependencyNode input_tree) {
        if ((input_tree != null) && (input_tree.getDaughterCount() >= 1)
                && satisfyLHSRootCategory(input_tree)) return true;
        else return false;
    }

    public boolean matchLHS_X_1(DependencyNode x_1) {
        int i;
        xNode = null;
        try {
            if (x_1 == null) return false;
            if (x_1.getDaughterCount() < 1) return false;
            if (lexicon.getInstance("X") != null) {
                if (! x_1.getLabel().equals("X")) return false;
            }
            if (! (x_1.hasFunctionalFeature(61, 312, -1, true) ||
                    x_1.hasFunctionalFeature(37, 212, -1, true))) return false;
            Hashtable instantiation = new Hashtable();
            // Only relation id 6 is scanned, and the loop ends at the first accepted adverb; with
            // two qualifying adverbs, the later one is moved only by a separate application.
            Vector ChildrenVector = x_1.getDependents(6);
            int size = ChildrenVector.size();
            boolean ok = false;
            for (i=0; (! ok) && (i<size); ) {
                DependencyNode candidate = (DependencyNode) ChildrenVector.elementAt(i++);
                if ((instantiation.get(candidate) == null) && matchLHS_X_0(candidate)) {
                    instantiation.put(candidate, candidate);
                    ok = true;
                }
            }
            instantiation.clear();
            if (! ok) return false;
        } catch (Exception e) {
            return false;
        }
        xNode = x_1;
        return true;
    }

    public boolean satisfyLHSRootCategory(DependencyNode input_tree) {
        if ((input_tree.hasFunctionalFeature(61, 312, -1, true)))
            return true;
        if (input_tree.hasFunctionalFeature(37, 212, -1, true))
            return true;

        return false;
    }

    public DependencyNode applyRHSPattern(DependencyNode input_tree) {
        DependencyNode x = null;
        try {
            x = xNode;
            // Detaching from relation 6 first takes Y out of the dependents that matchLHS_X_1
            // scans; the next line then places it under quantificative.
            xNode.removeDependent(yNode);
            xNode.addDependent("quantificative", 37, yNode);
            newRHSvars.removeAllElements();
        } catch (Exception e) {
            // Reached, for example, when xNode is null because no match preceded the call; null is
            // returned and errorMsg holds the exception text.
            this.errorMsg = e.toString();
            return null;
        }
        return x;
    }

}
