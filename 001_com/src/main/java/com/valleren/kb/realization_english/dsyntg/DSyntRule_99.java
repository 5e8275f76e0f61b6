/*
 * Rewrites a two-node pattern in a dependency tree: X with an ATTR dependent Y whose feature 57
 * value id is one of three allowed values. matchLHS_X_1 checks X and searches its ATTR dependents
 * with matchLHS_X_0, and both bind the nodes they match into fields. matchLHS_X_0 also records Y's
 * value id in valueId, which satisfyPreconditions resets to -1. applyRHSPattern then moves Y from
 * the ATTR relation to the "modificative" relation under X.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_99 extends DSyntRule {

    /**
     * Bound by the match methods and read by applyRHSPattern; each field is nulled on entry to its
     * match method.
     */
    private DependencyNode xNode;
    private DependencyNode yNode;
    /**
     * Holds the feature 57 value id bound at Y; -1 means unbound. Negative ids are never accepted,
     * so -1 cannot clash with a real value id.
     */
    private int valueId;

    // Matches the root X; it needs an ATTR dependent that matches Y.
    public boolean matchLHS_X_1(DependencyNode node) {
        try {
            xNode = null;
            if (node == null)
                return false;
            if (node.getDaughterCount()<1)
                return false;
            // The label is checked only if the lexicon has an instance named "X".
            if ((lexicon.getInstance("X")!=null)&&(!node.getLabel().equals("X"))) 
                return false;
            boolean flag = true;
            // This is the same test that satisfyLHSRootCategory performs, so the two must be kept
            // in step.
            if (!((node.hasFunctionalFeature(61,312 ,-1,true))
                    || (node.hasFunctionalFeature(37,212 ,-1,true)))){
                flag = false;
            }
            if (!flag) 
                return false;
            flag = false;
            Hashtable matchedNodes = new Hashtable();
            Vector nodes = node.getDependents(6);
            int count = nodes.size();
            int index = 0;
            // Stops at the first ATTR dependent that satisfies matchLHS_X_0.
            while ((!flag) && (index<count)) {
                DependencyNode mem = (DependencyNode) nodes.elementAt(index++);
                if ((matchedNodes.get(mem)==null)&&(matchLHS_X_0(mem))) {
                    matchedNodes.put(mem,mem);
                    flag = true;
                }
            }
            matchedNodes.clear();
            if (!flag) 
                return false;
            xNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    // Matches Y; its feature 57 value id has to be one of 301, 303, 304 and stay the same once bound.
    public boolean matchLHS_X_0(DependencyNode node) {
        try {
            yNode = null;
            if (node == null)
                return false;
            // Y has no daughter check, because it is a leaf in this pattern.
            if ((lexicon.getInstance("Y")!=null)&&(!node.getLabel().equals("Y"))) 
                return false;
            boolean flag = true;
            if (!((node.hasFunctionalFeature(87,413 ,-1,true))
                    || (node.hasFunctionalFeature(37,226 ,-1,true)))){
                flag = false;
            }
            if (!flag) 
                return false;
            Feature f_i = node.getFunctionalFeatureByName(57);
            // A node without feature 57 cannot be Y.
            if (f_i==null) 
                return false;
            if (!((f_i.getValueID()==301)||(f_i.getValueID()==303)||(f_i.getValueID()==304))){
                return false;
            }
            // Y passes when nothing is bound yet or when its id equals the bound one. For example,
            // after a reset to -1, an id of 303 passes and binds 303, while an id of 302 fails the
            // test above.
            if (((valueId!=-1)&&(valueId!=f_i.getValueID()))) 
                return false;
            valueId = f_i.getValueID();
            yNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    public boolean satisfyPreconditions(DependencyNode node) {
        // The reset must come before matchLHSPattern, because matchLHS_X_0 compares against any
        // value left over from an earlier node.
        valueId = -1;
        if ((node == null)||(node.getDaughterCount()<1)||(!satisfyLHSRootCategory(node))) 
            return false;
        return true;
    }

    public boolean matchLHSPattern(DependencyNode node) {
        try {
            if (!matchLHS_X_1(node))
                return false;
            // A successful X match must also leave a value id bound.
            if (valueId==-1) 
                return false;
            return true;
        }
        catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
    }

    public boolean satisfyLHSRootCategory(DependencyNode node) {
        boolean flag = true;
        if (!((node.hasFunctionalFeature(61,312 ,-1,true))
                || (node.hasFunctionalFeature(37,212 ,-1,true)))){
            flag = false;
        }
        return flag;
    }

    public DependencyNode applyRHSPattern(DependencyNode node) {
        try {
            // Relies on xNode and yNode from the last successful match. If either is null, the
            // exception is caught into errorMsg and the method returns null.
            DependencyNode nd = xNode;
            // The ATTR link is removed before Y is re-added, so that Y ends up under X only as
            // "modificative" (relation 31).
            xNode.removeDependent(yNode);
            xNode.addDependent("modificative",31,yNode);
            // No nodes are created by this rewrite, so the list of new RHS variables is emptied.
            newRHSvars.removeAllElements();
            return nd;
        }
        catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode nd_Y = new DependencyNode(lkbLabelMgr,"Y");
            nd_Y.addFunctionalFeature(37,226 ,"verb",-1,true);
            // "?m" names the three-way choice that matchLHS_X_0 checks as value ids 301, 303 and
            // 304.
            nd_Y.addFunctionalFeature(57,-1,"?m={inf-to%pres-part%past-part}",-1,true);
            DependencyNode nd_X = new DependencyNode(lkbLabelMgr,"X");
            nd_X.addFunctionalFeature(37,212,"noun",-1,true);
            nd_X.addDependent("ATTR",6,nd_Y);
            lhs_pattern = nd_X;
            return true;
        }
        catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
    }

    public DSyntRule_99() {
        this(null,null,null);
    }

    public DSyntRule_99(Environment envmt_i, Lexicon lexicon_i, LKBLabelMgr lkbMgr) {
        super(envmt_i,lexicon_i,lkbMgr);
        // This agrees with isReapplicable, which also returns false.
        reapplicable = false;
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode nd_Y = new DependencyNode(lkbLabelMgr,"Y");
            DependencyNode nd_X = new DependencyNode(lkbLabelMgr,"X");
            // Uses the same relation 31 as applyRHSPattern.
            nd_X.addDependent("modificative",31,nd_Y);
            rhs_pattern = nd_X;
            return true;
        }
        catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }

    public int getMinimumDaughters() {
        // X needs at least its one ATTR dependent, as the daughter-count check in matchLHS_X_1
        // also requires.
        return 1;
    }

    public boolean isReapplicable() {
        return false;
    }

}
