/*
 * Rewrites a three-node chain in a dependency tree: X with an ATTR dependent Y, where Y has its
 * own ATTR dependent Z and Z is tagged as a preposition. matchLHS_X_2 tests X and searches its
 * ATTR dependents with matchLHS_X_1, which searches Y's ATTR dependents with matchLHS_X_0. Each of
 * these binds its node into a field. applyRHSPattern relabels the two links, making Y an
 * "appositive" of X and Z an "adverbial" of Y. No feature values are shared between the nodes, and
 * no features are changed.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_98 extends DSyntRule {

    /**
     * These node fields are bound by the match methods and consumed by applyRHSPattern. Each is
     * nulled on entry to its match method and set only when that node matches.
     */
    private DependencyNode xNode;
    private DependencyNode yNode;
    private DependencyNode zNode;

    // Matches the root X; it needs an ATTR dependent that matches Y.
    public boolean matchLHS_X_2(DependencyNode node) {
        try {
            xNode = null;
            if (node == null)
                return false;
            if (node.getDaughterCount()<1)
                return false;
            // The label must equal "X" only when the lexicon holds an instance named "X";
            // otherwise the label is not checked.
            if ((lexicon.getInstance("X")!=null)&&(!node.getLabel().equals("X"))) 
                return false;
            boolean flag = true;
            // This two-way test duplicates satisfyLHSRootCategory and must stay identical to it.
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
            // Returns on the first ATTR dependent whose subtree matches; the others are not
            // examined.
            while ((!flag) && (index<count)) {
                DependencyNode mem = (DependencyNode) nodes.elementAt(index++);
                if ((matchedNodes.get(mem)==null)&&(matchLHS_X_1(mem))) {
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

    // Matches Z, a preposition.
    public boolean matchLHS_X_0(DependencyNode node) {
        try {
            zNode = null;
            if (node == null)
                return false;
            if ((lexicon.getInstance("Z")!=null)&&(!node.getLabel().equals("Z"))) 
                return false;
            if (!node.hasFunctionalFeature(37,219,"preposition",-1,true)) 
                return false;
            zNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    // Matches Y; it needs an ATTR dependent that matches Z.
    public boolean matchLHS_X_1(DependencyNode node) {
        try {
            yNode = null;
            if (node == null)
                return false;
            // Y must have at least one daughter, because it needs a preposition among its ATTR
            // dependents.
            if (node.getDaughterCount()<1)
                return false;
            if ((lexicon.getInstance("Y")!=null)&&(!node.getLabel().equals("Y"))) 
                return false;
            boolean flag = true;
            // Y passes with either 28/158 or 37/197; the LHS template records only 37/197, tagged
            // "adjective".
            if (!((node.hasFunctionalFeature(28,158 ,-1,true))
                    || (node.hasFunctionalFeature(37,197 ,-1,true)))){
                flag = false;
            }
            if (!flag) 
                return false;
            flag = false;
            Hashtable matchedNodes = new Hashtable();
            // Y's dependents are searched on the same ATTR relation (6) that links Y to X.
            Vector nodes = node.getDependents(6);
            int count = nodes.size();
            int index = 0;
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
            yNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    public boolean satisfyPreconditions(DependencyNode node) {
        // No shared variable is bound by this rule, so there is nothing to reset before matching.
        if ((node == null)||(node.getDaughterCount()<1)||(!satisfyLHSRootCategory(node))) 
            return false;
        return true;
    }

    public boolean matchLHSPattern(DependencyNode node) {
        try {
            // No further check is needed after a successful X match, because no variable needs to
            // be bound.
            if (!matchLHS_X_2(node))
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
            // Uses the nodes bound by the last successful match. Null fields cause an exception
            // that is caught into errorMsg, and the method then returns null.
            DependencyNode nd = xNode;
            // Each link is removed before it is re-added under its new relation, so the nodes do
            // not keep their old ATTR links.
            yNode.removeDependent(zNode);
            xNode.removeDependent(yNode);
            // Relation 10 is used for "adverbial" and relation 13 for "appositive", the same pairs
            // that setRHSPattern uses.
            yNode.addDependent("adverbial",10,zNode);
            xNode.addDependent("appositive",13,yNode);
            // The rewrite creates no nodes, so the list of new RHS variables is emptied.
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
            DependencyNode nd_Z = new DependencyNode(lkbLabelMgr,"Z");
            nd_Z.addFunctionalFeature(37,219,"preposition",-1,true);
            DependencyNode nd_Y = new DependencyNode(lkbLabelMgr,"Y");
            nd_Y.addFunctionalFeature(37,197,"adjective",-1,true);
            DependencyNode nd_X = new DependencyNode(lkbLabelMgr,"X");
            nd_X.addFunctionalFeature(37,212,"noun",-1,true);
            // Both links are ATTR (relation 6), the relation the matchers search at each level.
            nd_X.addDependent("ATTR",6,nd_Y);
            nd_Y.addDependent("ATTR",6,nd_Z);
            lhs_pattern = nd_X;
            return true;
        }
        catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
    }

    public DSyntRule_98() {
        this(null,null,null);
    }

    public DSyntRule_98(Environment envmt_i, Lexicon lexicon_i, LKBLabelMgr lkbMgr) {
        super(envmt_i,lexicon_i,lkbMgr);
        // This agrees with isReapplicable, which also returns false.
        reapplicable = false;
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode nd_Z = new DependencyNode(lkbLabelMgr,"Z");
            DependencyNode nd_Y = new DependencyNode(lkbLabelMgr,"Y");
            DependencyNode nd_X = new DependencyNode(lkbLabelMgr,"X");
            nd_X.addDependent("appositive",13,nd_Y);
            nd_Y.addDependent("adverbial",10,nd_Z);
            rhs_pattern = nd_X;
            return true;
        }
        catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }

    public int getMinimumDaughters() {
        // One daughter is the minimum, matching the check on X's daughter count.
        return 1;
    }

    public boolean isReapplicable() {
        return false;
    }

}
