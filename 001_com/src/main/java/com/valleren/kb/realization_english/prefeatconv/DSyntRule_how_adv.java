/*
 * Restructures an adverb that has a how or how1 dependent: the dependent becomes the head, and the
 * adverb goes below it as its II dependent. matchLHSPattern calls matchLHS_X_1 on the candidate
 * adverb, which scans its dependents through matchLHS_X_0. The adverb is bound to lt and the
 * matching dependent to Lt. applyRHSPattern reads both fields, so it is valid only right after a
 * successful match on the same instance, and it returns the new local head rather than the input.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Moves a <code>how</code>/<code>how1</code> ATTR dependent of an adverb above it,
 * making the adverb its II dependent.
 */
public class DSyntRule_how_adv extends DSyntRule {

    /**
     * Adverb bound by matchLHS_X_1; reset to null on every attempt.
     */
    private DependencyNode lt;
    /**
     * Dependent bound by matchLHS_X_0. That method resets it on each call, and the scan stops at
     * the first success. After the loop it therefore holds the matched dependent, or null if none
     * matched.
     */
    private DependencyNode Lt;

    public boolean matchLHS_X_0(DependencyNode inputNode) {
        try {
            Lt = null;
            if (inputNode == null) {
                return false;
            }
            if (lexicon.getInstance("Y") != null && !inputNode.getLabel().equals("Y")) { 
                return false;
            }
            boolean noMatch = false;
            // Either value passes. setLHSPattern writes the same choice as the single string
            // {how%how1}.
            if (!inputNode.hasFunctionalFeature(17, -1, "how", -1, true) && 
                !inputNode.hasFunctionalFeature(17, -1, "how1", -1, true)) {
                noMatch = true;
            }
            if (noMatch) {
                return false;
            }

            // A dependent that already has II under feature 18 is skipped. setLHSPattern records
            // this entry with false.
            if (inputNode.hasFunctionalFeature(18, -1, "II", -1, true) ) {
                return false;
            }
            Lt = inputNode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    public boolean matchLHSPattern (DependencyNode inputNode) {
    try {

    /*	Node X, with feature:
	POS = adverb */
                /*	A dependent under feature ATTR node Y, with feature:
	FM = how%how1
	and no II feature */

     	if (!matchLHS_X_1(inputNode)) {
            return false;
        }

    } catch (Exception e) {
        errorMsg = e.toString();
        return false;
    }
  return true;
    }



    public DSyntRule_how_adv() {
        this(null, null, null);
    }

    public boolean matchLHS_X_1(DependencyNode inputNode) {
        Vector<DependencyNode>  dependents = null;
        try {
            lt = null;
            if (inputNode == null) {
                return false;
            }
            // Without any daughter there is no dependent to find. This agrees with
            // getMinimumDaughters returning 1.
            if (inputNode.getDaughterCount() < 1) {
                return false;
            }
            if (lexicon.getInstance("X") != null && !inputNode.getLabel().equals("X")) { 
                return false;
            }
            if (!inputNode.hasFunctionalFeature(37, 198, "adverb", -1, true)) {
                return false;
            }

            Hashtable<DependencyNode, DependencyNode> checked = new Hashtable<DependencyNode, DependencyNode>();
            boolean matched = false;
            int numDependents = 0;

            // Only dependents under relation 6 are scanned, the id setLHSPattern pairs with ATTR.
            // If this yields null, size() throws and the catch returns false.
            dependents = (Vector<DependencyNode>) inputNode.getDependents(6);
            numDependents = dependents.size();
            // The loop ends at the first matching dependent. With two how dependents, only the
            // earlier one in the vector is moved.
            for (int i = 0; !matched && i < numDependents; i++) {
                DependencyNode dependent = dependents.elementAt(i);
                if (checked.get(dependent) == null) {
                    if (matchLHS_X_0(dependent)) {
                        matched = true;
                        checked.put(dependent, dependent);
                    }
                }
            }
            // Entries are added only on a match, and the table is emptied before every exit past
            // this point.
            checked.clear();
            if (!matched) {
                return false;
            }

            lt = inputNode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean satisfyLHSRootCategory(DependencyNode node) {
        if ( node.hasFunctionalFeature(37, 198, -1, true) ) 
            return true;
        else 
            return false;
    }


    public boolean satisfyPreconditions(DependencyNode args) {

        if (args == null) return false;

        if (args.getDaughterCount() < getMinimumDaughters()) return false;

        if (!satisfyLHSRootCategory(args)) return false;

        return true;

    }
    public int getMinimumDaughters() {
        return 1;
    }

    public DependencyNode applyRHSPattern(DependencyNode input) {
        DependencyNode nl = null;
        try {
            nl = Lt;

            // The link from adverb to dependent is cut first; otherwise the next line would leave
            // each node a dependent of the other. Example: an adverb X with an ATTR dependent how
            // (Y) becomes Y with X under II, and Y is returned.
            lt.removeDependent(Lt);
            // Relation id 1 is paired with the name II, as in setRHSPattern.
            Lt.addDependent("II", 1, lt);

            newRHSvars.removeAllElements();
            return nl;
        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode node, root;
            node = new DependencyNode(lkbLabelMgr, "Y");
            node.addFunctionalFeature(17, -1, "{how%how1}", -1, true);
            // Added with false, in line with matchLHS_X_0 rejecting dependents that carry II.
            node.addFunctionalFeature(18, -1, "II", -1, false);
            root = new DependencyNode(lkbLabelMgr, "X");
            root.addFunctionalFeature(37, 198, "adverb", -1, true);
            root.addDependent("ATTR", 6, node);
            lhs_pattern =  root;
        } catch (Exception e) {
            lhs_pattern =  null;
            return false;
        }
        return true;
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode node;
            node = new DependencyNode(lkbLabelMgr, "Y");
            node.addDependent("II", 1, new DependencyNode(lkbLabelMgr, "X"));
            rhs_pattern =  node;
        } catch (Exception e) {
            rhs_pattern =  null;
            return false;
        }
        return true;
    }

    public boolean isReapplicable() {
        return false;
    }

    public DSyntRule_how_adv(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(environment, lexicon, lkbLabelMgr);
        this.reapplicable = false;
    }

}
