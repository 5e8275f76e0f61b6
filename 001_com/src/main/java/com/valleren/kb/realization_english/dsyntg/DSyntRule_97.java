/*
 * Rewrites a three-node chain in a dependency tree: X with an ATTR dependent Y, where Y has a III
 * dependent Z. X, Y and Z must carry the same value of feature 76. The match methods nest from X
 * down to Y and Z, and bind the matched nodes into fields. They also share featureValue, which
 * satisfyPreconditions clears before a match attempt. applyRHSPattern then uses those fields to
 * tag Z with four features, hang Z under Y as "specifier" and hang Y under X as "modificative".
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

public class DSyntRule_97 extends DSyntRule {

    /**
     * These node fields are set by the match methods and read by applyRHSPattern. Each match
     * method nulls its own field on entry and sets it only on success, so after a successful X
     * match the three fields hold the chain that matched.
     */
    private DependencyNode xNode;
    private DependencyNode yNode;
    private DependencyNode zNode;
    /**
     * Holds the feature 76 value that X and Z must share; null means nothing is bound yet. X binds
     * it before its dependents are searched, so Z is compared against X's value. For example, if X
     * carries "a", a Z carrying "b" fails.
     */
    private String featureValue;

    // Matches the root X; it needs an ATTR dependent that matches Y.
    public boolean matchLHS_X_2(DependencyNode node) {
        try {
            xNode = null;
            if (node == null)
                return false;
            if (node.getDaughterCount()<1)
                return false;
            // The label test applies only when the lexicon has an instance for the name "X";
            // otherwise a node with any label can stand for X.
            if ((lexicon.getInstance("X")!=null)&&(!node.getLabel().equals("X"))) 
                return false;
            boolean flag = true;
            // This is the same four-way category test as satisfyLHSRootCategory, so a change to
            // one must be made to the other.
            if (!((node.hasFunctionalFeature(61,312 ,-1,true))
                    || (node.hasFunctionalFeature(37,212 ,-1,true))
                    || (node.hasFunctionalFeature(87,413 ,-1,true))
                    || (node.hasFunctionalFeature(37,226 ,-1,true)))){
                flag = false;
            }
            if (!flag) 
                return false;
            Feature f_i = node.getFunctionalFeatureByName(76);
            if (f_i.getValue()==null) 
                return false;
            if ((featureValue!=null)&&!(featureValue.equals(f_i.getValue()))) 
                return false;
            // Binding happens here, before the ATTR search, so that matchLHS_X_0 can compare Z's
            // value against it.
            featureValue = new String(f_i.getValue());
            flag = false;
            Hashtable matchedNodes = new Hashtable();
            Vector nodes = node.getDependents(6);
            int count = nodes.size();
            int index = 0;
            // Stops at the first ATTR (relation 6) dependent whose whole Y–Z subtree matches;
            // later dependents are never tried.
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

    // Matches Z; its feature 76 value has to agree with the one bound at X.
    public boolean matchLHS_X_0(DependencyNode node) {
        try {
            zNode = null;
            if (node == null)
                return false;
            if ((lexicon.getInstance("Z")!=null)&&(!node.getLabel().equals("Z"))) 
                return false;
            Feature f_i = node.getFunctionalFeatureByName(76);
            if (f_i.getValue()==null) 
                return false;
            if ((featureValue!=null)&&!(featureValue.equals(f_i.getValue()))) 
                return false;
            featureValue = new String(f_i.getValue());
            zNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    // Matches Y; it needs a III dependent that matches Z.
    public boolean matchLHS_X_1(DependencyNode node) {
        try {
            yNode = null;
            if (node == null)
                return false;
            // Y must have a daughter because it needs the III dependent that becomes Z.
            if (node.getDaughterCount()<1)
                return false;
            if ((lexicon.getInstance("Y")!=null)&&(!node.getLabel().equals("Y"))) 
                return false;
            boolean flag = true;
            // 37/226 is the feature pair that setLHSPattern tags "verb" on Y.
            if (!((node.hasFunctionalFeature(87,413 ,-1,true))
                    || (node.hasFunctionalFeature(37,226 ,-1,true)))){
                flag = false;
            }
            if (!flag) 
                return false;
            flag = false;
            Hashtable matchedNodes = new Hashtable();
            // Relation 2 is the III role that Y carries in the LHS template.
            Vector nodes = node.getDependents(2);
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
        // Clearing the value here lets each match attempt start unbound. Without it, a value bound
        // on an earlier node would constrain X and Z on this one.
        featureValue = null;
        if ((node == null)||(node.getDaughterCount()<1)||(!satisfyLHSRootCategory(node))) 
            return false;
        return true;
    }

    public boolean matchLHSPattern(DependencyNode node) {
        try {
            if (!matchLHS_X_2(node))
                return false;
            // A successful match also needs the shared feature 76 value to be bound.
            if (featureValue==null) 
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
                || (node.hasFunctionalFeature(37,212 ,-1,true))
                || (node.hasFunctionalFeature(87,413 ,-1,true))
                || (node.hasFunctionalFeature(37,226 ,-1,true)))){
            flag = false;
        }
        return flag;
    }

    public DependencyNode applyRHSPattern(DependencyNode node) {
        try {
            // Works only on the nodes bound by the last successful matchLHSPattern. If a field is
            // null, the resulting exception is caught, recorded in errorMsg and the method returns
            // null.
            DependencyNode nd = xNode;
            // These four features are the same ones that setRHSPattern puts on its Z, so the two
            // lists must change together.
            zNode.addFunctionalFeature(31,175,"no-art",-1,true);
            zNode.addFunctionalFeature(36,194,"obj",-1,true);
            zNode.addFunctionalFeature(44,252,"nil",-1,true);
            zNode.addFunctionalFeature(71,350,"rel",-1,true);
            // Z is detached from Y and Y from X before each is added back under its new relation,
            // so the ATTR and III links are replaced rather than kept.
            yNode.removeDependent(zNode);
            xNode.removeDependent(yNode);
            yNode.addDependent("specifier",41,zNode);
            xNode.addDependent("modificative",31,yNode);
            // The rewrite creates no new nodes, so the list of new RHS variables is left empty.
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
            // The "?r" value on both Z and X stands for the feature 76 value that the matcher
            // requires them to share.
            nd_Z.addFunctionalFeature(76,-1,"?r",-1,true);
            DependencyNode nd_Y = new DependencyNode(lkbLabelMgr,"Y");
            nd_Y.addFunctionalFeature(37,226 ,"verb",-1,true);
            DependencyNode nd_X = new DependencyNode(lkbLabelMgr,"X");
            nd_X.addFunctionalFeature(37,-1,"{noun%verb}",-1,true);
            nd_X.addFunctionalFeature(76,-1,"?r",-1,true);
            nd_X.addDependent("ATTR",6,nd_Y);
            nd_Y.addDependent("III",2,nd_Z);
            lhs_pattern = nd_X;
            return true;
        }
        catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
    }

    public DSyntRule_97() {
        this(null,null,null);
    }

    public DSyntRule_97(Environment envmt_i, Lexicon lexicon_i, LKBLabelMgr lkbMgr) {
        super(envmt_i,lexicon_i,lkbMgr);
        // This agrees with isReapplicable, which also reports false.
        reapplicable = false;
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode nd_Z = new DependencyNode(lkbLabelMgr,"Z");
            nd_Z.addFunctionalFeature(31,175,"no-art",-1,true);
            nd_Z.addFunctionalFeature(36,194,"obj",-1,true);
            nd_Z.addFunctionalFeature(44,252,"nil",-1,true);
            nd_Z.addFunctionalFeature(71,350,"rel",-1,true);
            DependencyNode nd_Y = new DependencyNode(lkbLabelMgr,"Y");
            DependencyNode nd_X = new DependencyNode(lkbLabelMgr,"X");
            // Mirrors applyRHSPattern, which uses relation 31 for "modificative" and relation 41
            // for "specifier".
            nd_X.addDependent("modificative",31,nd_Y);
            nd_Y.addDependent("specifier",41,nd_Z);
            rhs_pattern = nd_X;
            return true;
        }
        catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }

    public int getMinimumDaughters() {
        // One daughter is the least that any matching X can have, as the daughter-count checks
        // also require.
        return 1;
    }

    public boolean isReapplicable() {
        return false;
    }

}
