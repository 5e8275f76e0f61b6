package com.valleren.real;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.tree.TTreeNode;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Vector;

/**
 * An ordered list of rules and the loop that applies them to a tree. Each sweep visits the nodes
 * top-down and tries every rule, in the order the rules were added, on each node. A rule that is
 * not reapplicable fires at most once on a node in one run; a reapplicable one fires again while
 * it still matches. Sweeps repeat until one fires nothing.
 */
public class DependencyGrammar {
    public static final int MAX_SWEEPS = 50;
    public static final int MAX_REPEATS = 50;

    protected String name;
    protected Vector<DependencyRule> rules = new Vector<DependencyRule>();

    public DependencyGrammar(String name) {
        this.name = name;
    }

    public Vector<DependencyRule> getRules() {
        return rules;
    }

    /**
     * Builds the rule of this class through its (Environment, Lexicon, LKBLabelMgr) constructor,
     * builds its patterns and appends it. A class that cannot be built is reported and skipped.
     */
    public boolean addInstance(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr, String className) {
        try {
            DependencyRule rule = (DependencyRule) Class.forName(className)
                .getConstructor(Environment.class, Lexicon.class, LKBLabelMgr.class)
                .newInstance(env, lexicon, lkbLabelMgr);
            if (!rule.setLHSPattern() || !rule.setRHSPattern()) {
                env.printError("WARNING: " + className + ": cannot build its patterns");
            }
            rules.addElement(rule);
            return true;
        } catch (Exception e) {
            env.printError("ERROR: " + name + ": cannot add rule " + className + ": " + e);
            return false;
        }
    }

    /**
     * Applies the rules to the tree of root; returns the root, which a rule may have replaced.
     * A rule whose application failed on a node is not tried on it again.
     */
    public DependencyNode apply(DependencyNode root, Environment env) {
        IdentityHashMap<DependencyNode, HashSet<String>> applied = new IdentityHashMap<DependencyNode, HashSet<String>>();
        boolean fired = true;
        int sweeps = 0;
        while (fired && sweeps < MAX_SWEEPS) {
            fired = false;
            sweeps++;
            Vector nodes = root.getSubtreeDepthFirst();
            for (int n = 0; n < nodes.size(); n++) {
                DependencyNode node = (DependencyNode) nodes.elementAt(n);
                if (!applied.containsKey(node)) applied.put(node, new HashSet<String>());
                HashSet<String> done = applied.get(node);
                for (DependencyRule rule : rules) {
                    if (!isAttached(node, root)) break;
                    String key = rule.getClass().getName();
                    for (int repeats = 0; repeats < MAX_REPEATS; repeats++) {
                        if (done.contains("!" + key) || !rule.isReapplicable() && done.contains(key)) break;
                        if (!mayTry(rule, node)) break;
                        DependencyNode parent = node.getGovernor();
                        String relation = node.getRelationLabel();
                        int relationID = node.getRelationID();
                        int index = parent == null ? -1 : parent.indexOfDaughter(node);
                        DependencyNode result = tryRule(rule, node, env);
                        if (result == null) {
                            if (rule.errorMsg != null) done.add("!" + key);
                            break;
                        }
                        done.add(key);
                        fired = true;
                        if (result != node) {
                            root = substitute(root, node, parent, relation, relationID, index, result);
                            break;
                        }
                        if (!rule.isReapplicable()) break;
                    }
                }
            }
        }
        if (fired) env.printError("WARNING: " + name + ": rules still firing after " + MAX_SWEEPS + " sweeps");
        return root;
    }

    /**
     * Whether rule may be tried on node at all: the node has enough dependents, and a
     * government-pattern rule is tied to the node's lexicon entry or to none.
     */
    protected boolean mayTry(DependencyRule rule, DependencyNode node) {
        if (rule instanceof GovPatternRule && rule.lexicon != null
            && !rule.lexicon.allowsGovPattern(rule.getClass().getName(), node.getLabel())) return false;
        return node.getDaughterCount() >= rule.getMinimumDaughters();
    }

    /**
     * One attempt: the node if the rule fired, or what applyRHSPattern returned; null when it did
     * not match (errorMsg null) or failed (errorMsg set, and reported).
     */
    protected DependencyNode tryRule(DependencyRule rule, DependencyNode node, Environment env) {
        rule.errorMsg = null;
        if (!rule.satisfyPreconditions(node) || !rule.matchLHSPattern(node)) {
            if (rule.errorMsg != null) env.printError("ERROR: " + rule.getClass().getName() + " on " + node.getLabel() + ": " + rule.errorMsg);
            rule.errorMsg = null;
            return null;
        }
        DependencyNode result = rule.applyRHSPattern(node);
        if (result == null) {
            if (rule.errorMsg == null) rule.errorMsg = "applyRHSPattern failed";
            env.printError("ERROR: " + rule.getClass().getName() + " on " + node.getLabel() + ": " + rule.errorMsg);
            return null;
        }
        if (env.showTrace) {
            env.printTrace("\t" + name + ": " + rule.getClass().getSimpleName() + " applied on " + node.getLabel()
                + (rule.newRHSvars.isEmpty() ? "" : ", new nodes " + labels(rule.newRHSvars)) + "\n", true);
        }
        return result;
    }

    private static String labels(Vector nodes) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < nodes.size(); i++) out.append(i > 0 ? " " : "").append(((DependencyNode) nodes.elementAt(i)).getLabel());
        return out.toString();
    }

    private static boolean isAttached(TTreeNode node, TTreeNode root) {
        while (node != null && node != root) node = node.getParent();
        return node == root;
    }

    /** Puts result where node stood (under its former governor, or as the root). */
    private static DependencyNode substitute(DependencyNode root, DependencyNode node, DependencyNode parent,
                                             String relation, int relationID, int index, DependencyNode result) {
        if (result.getParent() != null) return root;
        if (parent == null) return node == root ? result : root;
        parent.addDependent(relation, relationID, result);
        if (index >= 0) {
            parent.removeDependent(result);
            parent.insertDaughter(result, index);
        }
        return root;
    }
}
