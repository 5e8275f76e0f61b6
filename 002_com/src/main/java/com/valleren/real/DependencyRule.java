package com.valleren.real;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.tree.TTreeNode;

import java.util.Vector;

/**
 * A rule of a dependency grammar. The grammar tries it on a node by satisfyPreconditions, then
 * matchLHSPattern, then applyRHSPattern on the same node. applyRHSPattern returns the node that now
 * heads the rewritten subtree, or null with errorMsg set; newRHSvars lists the nodes it created.
 * lhs_pattern and rhs_pattern describe the rule for traces only.
 */
public abstract class DependencyRule {
    public LKBLabelMgr lkbLabelMgr;
    public Lexicon lexicon;
    public Environment env;
    public String errorMsg;
    public TTreeNode lhs_pattern;
    public TTreeNode rhs_pattern;
    public Vector newRHSvars = new Vector();
    public boolean reapplicable;
    protected DependencyNode rhs_instance;

    protected DependencyRule(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        this.env = env;
        this.lexicon = lexicon;
        this.lkbLabelMgr = lkbLabelMgr;
    }

    public abstract boolean setLHSPattern();

    public abstract boolean setRHSPattern();

    public abstract int getMinimumDaughters();

    /** True if the rule may be reapplied to the same node during one run of its grammar. */
    public abstract boolean isReapplicable();

    public abstract boolean satisfyPreconditions(DependencyNode node);

    public abstract boolean satisfyLHSRootCategory(DependencyNode node);

    public abstract boolean matchLHSPattern(DependencyNode node);

    public abstract DependencyNode applyRHSPattern(DependencyNode node);

    public abstract boolean matchLHS_X_0(DependencyNode node);

    /** Matches the first dependent of the pattern; rules with one override it. */
    public boolean matchLHS_X_1(DependencyNode node) {
        return true;
    }
}
