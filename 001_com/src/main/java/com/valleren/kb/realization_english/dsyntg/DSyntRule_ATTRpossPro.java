package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Rule for a noun X with an ATTR dependent Y that carries the poss feature. Applying it moves Y to
 * a determinative link and marks both X and Y no-art.
 */
public class DSyntRule_ATTRpossPro extends DSyntRule {
    /** Constructs a new rule.
     */
    public DSyntRule_ATTRpossPro() {
        // Passes null for the environment, the lexicon and the label manager.
        this(null, null, null);
    }

    /** Constructs a new rule.
     * @param env is a reference to the global environment
     * @param lex is the lexicon to be used by the system
     * @param lkbLabelMgr is the KB instance label manager
     */
    public DSyntRule_ATTRpossPro(Environment env, Lexicon lex, LKBLabelMgr lkbLabelMgr) {
        super(env, lex, lkbLabelMgr);
        // Kept in step with isReapplicable, which also reports false.
        reapplicable = false;
    }

    /** Returns true if this rule, in principle, can be reapplied on a node an indefinite number of times.
     * @return true if this rule, in principle, can be reapplied on a node an indefinite number of times
     */
    public boolean isReapplicable() {
        return false;
    }

    /** Builds the RHS pattern of this rule. Returns false only if an error occurs.
     * @return true if the RHS pattern was built
     */
    public boolean setRHSPattern() {
        // These locals shadow the match fields, so building the RHS leaves any current match
        // untouched.
        DependencyNode yNode;
        DependencyNode xNode;

        try {
            // POSS Pron ("Y")
            yNode = new DependencyNode(lkbLabelMgr, "Y");
            yNode.addFunctionalFeature (31, 175,"no-art",-1,true);
            // X determinative Y (X is the noun Y is attributed to), both no-art

            xNode = new DependencyNode(lkbLabelMgr, "X");
            xNode.addFunctionalFeature (31, 175,"no-art",-1,true);
            // The RHS replaces the ATTR link of the LHS with determinative.
            xNode.addDependent("determinative", 27, yNode);
            rhs_pattern = xNode;
            return true;
        }
        catch (Exception e) {
            // Nulling the field keeps a failed build from leaving a partial pattern behind.
            rhs_pattern = null;
            return false;
        }
    }

    /** Builds the LHS pattern of this rule. Returns false only if an error occurs.
     * @return true if the LHS pattern was built
     */
    public boolean setLHSPattern() {
        DependencyNode yNode;
        DependencyNode xNode;
        try {
            // X ATTR ("Y")
            // Y POSS Pron
            yNode = new DependencyNode(lkbLabelMgr, "Y");
            // Y is tested only for poss. No category feature is required of it.
            yNode.addFunctionalFeature(71, 347, "poss", -1, true);
            xNode = new DependencyNode(lkbLabelMgr, "X");
            xNode.addFunctionalFeature (37, 212, "noun",-1,true);
            xNode.addDependent("ATTR", 6, yNode);
            lhs_pattern = xNode;
            return true;
        }
        catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
    }

    /** Returns the minimum number of daughters for the root node in the LHS pattern of the rule.
     * @return the minimum number of daughters for the root node in the LHS pattern of the rule
     */
    public int getMinimumDaughters() {
        // Agrees with the daughter-count checks in satisfyPreconditions and matchLHS_X_1.
        return 1;
    }

    /** Returns true if the conditions in the precondition feature set are satisfied.
     * @param node the node that satisfies the precondition features
     * @return true if the input node satisfies the precondition feature set
     */
    public boolean satisfyPreconditions(DependencyNode node) {
        // The null test comes first, because the daughter count is read outside any try block.
        if (node == null) return false;
        if (node.getDaughterCount() < 1) return false;
        if (!satisfyLHSRootCategory(node)) return false;
        return true;
    }

    /** Returns true if the root node of the LHS pattern satisfies the LHS root feature set.
     * Returns false otherwise
     * @param node the root node to be checked
     * @return true if the root node of the LHS pattern satisfies the LHS root feature set
     */
    public boolean satisfyLHSRootCategory(DependencyNode node) {
        // This method has no null guard, so callers check for null first. Either feature admits
        // the root.
        if (!((node.hasFunctionalFeature(61, 312, -1, true)) ||
                (node.hasFunctionalFeature(37, 212, -1, true))))
            return false;
        return true;
    }

    /** Matches the input node with the pre-determined LHS pattern and returns true if matched, false otherwise.
     * Returns false also if an error occurs. If the node is accepted as being a part of the LHS pattern,
     * the node is placed in previously defined variables of this rule.
     * @param node the dependency node to be matched
     * @return true if the input dependency node matched the LHS pattern of this rule, false otherwise
     */
    public boolean matchLHSPattern(DependencyNode node) {
        try {
            if (!matchLHS_X_1(node))
                return false;
            return true;
        }
        catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
    }

    /** Matches the input node with the pre-determined Y node of the LHS pattern and returns true if matched,
     * false otherwise. Returns false also if an error occurs.
     * If the node is accepted as being Y node of the LHS pattern, the node is kept as the Y node
     * of this rule.
     * @param node the dependency node to be matched
     * @return true if the input dependency node matched the Y node of the LHS pattern, false otherwise
     */
    private DependencyNode yNode;
    /**
     * Y needs no daughters, only the poss feature. yNode is cleared on entry, so a failed try
     * leaves it null.
     */
    public boolean matchLHS_X_0(DependencyNode node) {
        try {
            yNode = null;
            if (node == null) return false;
            // The label must be "Y" only when the lexicon knows an instance of that name.
            if (lexicon.getInstance("Y") != null)
                if (!node.getLabel().equals("Y")) return false;
            if (!node.hasFunctionalFeature(71, 347, "poss", -1, true))
                return false;
            yNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    /** Matches the input node with the pre-determined X node of the LHS pattern and returns true if matched,
     * false otherwise. Returns false also if an error occurs.
     * If the node is accepted as being X node of the LHS pattern, the node is kept as the X node
     * of this rule.
     * @param node the dependency node to be matched
     * @return true if the input dependency node matched the X node of the LHS pattern, false otherwise
     */
    private DependencyNode xNode;
    public boolean matchLHS_X_1(DependencyNode node) {
        boolean matched;
        Hashtable matchedTable;
        try {
            matched = false;
            xNode = null;
            if (node == null) return false;
            int nodeCount;
            if (node.getDaughterCount() < 1) return false;
            if (lexicon.getInstance("X") != null)
                if (!node.getLabel().equals("X")) return false;
            if ((!node.hasFunctionalFeature(61, 312, -1, true)) &&
                    (!node.hasFunctionalFeature(37, 212, -1, true)))
                return false;
            matchedTable = new Hashtable();
            // look for an ATTR dependent matching the Y node
            Vector daughters;
            int next, dx;
            DependencyNode d;
            daughters = node.getDependents(6);
            nodeCount = daughters.size();
            next = 0;
            dx = 0;
            // Takes the first ATTR dependent that matches. matchedTable is new on each call, so it
            // only skips a node listed twice in this vector.
            while (next == 0 && dx < nodeCount) {
                d = (DependencyNode)daughters.elementAt(dx++);
                if (matchedTable.get(d) == null) {
                    // Each try rewrites yNode. The loop stops at the first success, so yNode ends
                    // up as the matched dependent.
                    matched = matchLHS_X_0(d);
                    if (matched == true) {
                        matchedTable.put(d, d);
                        next = 1;
                    }
                }
            }
            matchedTable.clear();
            if (next == 0)
                return false;
            xNode = node;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    /** Applies the rule on the matched nodes and returns the X node.
     * Returns null only if an error occurs.
     * @param xBaseInstance the base instance to apply this rule
     * @return the X node of the match, or null if an error occurs
     */
    public DependencyNode applyRHSPattern(DependencyNode xBaseInstance) {
        try {
            DependencyNode basenode = xNode;
            // Needs xNode and yNode from a successful matchLHSPattern. If they are null, the
            // exception is caught and null is returned with errorMsg set.
            yNode.addFunctionalFeature (31, 175,"no-art",-1,true);
            xNode.addFunctionalFeature (31, 175,"no-art",-1,true);
            // Y is detached from its ATTR link before it is reattached, so determinative is the
            // only link left between X and Y.
            xNode.removeDependent(yNode);
            xNode.addDependent("determinative", 27, yNode);
            // Only existing nodes are relinked, so no new RHS variables are reported.
            newRHSvars.removeAllElements();
            return basenode;
        }
        catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    }
}
