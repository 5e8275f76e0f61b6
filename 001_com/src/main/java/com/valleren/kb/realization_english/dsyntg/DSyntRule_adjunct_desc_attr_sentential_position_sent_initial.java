/*
 * Marks one DESC-ATTR dependent (relation id 8) of a matching root, in place, with the
 * sent-initial value and a second "+" feature. The root must carry feature 87/413 or 37/226, and
 * the dependent must have the sentential and nil values. satisfyPreconditions is the cheap filter.
 * matchLHSPattern checks the root and then its dependents, and stores the matched pair in xNode
 * and yNode. applyRHSPattern edits those stored nodes, so it must follow a successful match on the
 * same instance. setLHSPattern and setRHSPattern only build template trees of the match and the
 * result, and the edit does not read them.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

// Marks a sentential DESC-ATTR dependent of a verb as sentence-initial.
public class DSyntRule_adjunct_desc_attr_sentential_position_sent_initial extends DSyntRule{

    /**
     * Root of the last successful matchLHS_X_1; reset to null at the start of each attempt and
     * read by applyRHSPattern.
     */
    private DependencyNode xNode;
    /**
     * First DESC-ATTR dependent accepted by matchLHS_X_0; applyRHSPattern adds its features to
     * this node directly.
     */
    private DependencyNode yNode;


    public boolean isReapplicable() {
        return true;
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
            // The label must be "Y" only when the lexicon holds an instance named "Y"; otherwise
            // any label passes and only the features decide.
            if (lexicon.getInstance("Y") != null) {
                if (! x_0.getLabel().equals("Y")) return false;
            }
            if (! x_0.hasFunctionalFeature(29, 161, "sentential", -1, true)) return false;
            if (! x_0.hasFunctionalFeature(66, 331, "nil", -1, true)) return false;
            // A dependent that already carries 78/380 "+" is refused; the LHS pattern records this
            // condition by passing false as the last argument.
            if (x_0.hasFunctionalFeature(78, 380, "+", -1, true)) return false;
            yNode = x_0;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public DSyntRule_adjunct_desc_attr_sentential_position_sent_initial() {
        this(null, null, null);
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode y = new DependencyNode(lkbLabelMgr,"Y");
            y.addFunctionalFeature(66, 329, "sent-initial", -1, true);
            y.addFunctionalFeature(81, 392, "+", -1, true);
            DependencyNode x = new DependencyNode(lkbLabelMgr,"X");
            x.addDependent("DESC-ATTR", 8, y);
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
            y.addFunctionalFeature(29, 161, "sentential", -1, true);
            y.addFunctionalFeature(66, 331, "nil", -1, true);
            y.addFunctionalFeature(78, 380, "+", -1, false);
            DependencyNode x = new DependencyNode(lkbLabelMgr,"X");
            x.addFunctionalFeature(37, 226, "verb", -1, true);
            x.addDependent("DESC-ATTR", 8, y);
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

    public DSyntRule_adjunct_desc_attr_sentential_position_sent_initial(Environment e, Lexicon l, LKBLabelMgr lm) {
        super(e, l, lm);
        this.reapplicable = true;
    }

    /**
     * Refuses a null tree, a tree with no daughters, or a root failing the category test before
     * the fuller match is attempted.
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
            // The root may carry either feature 87/413 or the verb category 37/226, while the LHS
            // template lists only the verb.
            if (! (x_1.hasFunctionalFeature(87, 413, -1, true) ||
                    x_1.hasFunctionalFeature(37, 226, -1, true))) return false;
            Hashtable instantiation = new Hashtable();
            // Only relation-8 dependents are tried, in vector order, and the loop stops at the
            // first accepted one; with dependents [A: nil missing, B: qualifying, C: qualifying],
            // A fails at the nil check, B is taken at i=2, and C is not examined in this pass.
            Vector ChildrenVector = x_1.getDependents(8);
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
        if ((input_tree.hasFunctionalFeature(87, 413, -1, true)))
            return true;
        if (input_tree.hasFunctionalFeature(37, 226, -1, true))
            return true;

        return false;
    }

    /**
     * Changes the matched dependent in place and returns the matched root, not a new tree; if
     * yNode is null the call throws, and the handler returns null with errorMsg set.
     */
    public DependencyNode applyRHSPattern(DependencyNode input_tree) {
        DependencyNode x = null;
        try {
            x = xNode;
            yNode.addFunctionalFeature(66, 329, "sent-initial", -1, true);
            yNode.addFunctionalFeature(81, 392, "+", -1, true);
            // The rule creates no nodes, so the list of new right-hand variables is emptied.
            newRHSvars.removeAllElements();
        } catch (Exception e) {
            this.errorMsg = e.toString();
            return null;
        }
        return x;
    }

}
