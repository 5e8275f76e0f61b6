package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Rule for a verb X with an ATTR dependent Y, which itself has an ATTR dependent LAST carrying one
 * of last, last1 or last2. Applying it marks Y no-art and leaves the tree shape unchanged.
 */
public class DSyntRule_ATTR_time_no_art extends DSyntRule
{

    /** Constructs a new rule.
     */
    public DSyntRule_ATTR_time_no_art()
    {
        // Passes null for the environment, the lexicon and the label manager.
        this(null, null, null);
    }

    /** Constructs a new rule.
     * @param env is a reference to the global environment
     * @param lex is the lexicon to be used by the system
     * @param lkbLabelMgr is the KB instance label manager
     */
    public DSyntRule_ATTR_time_no_art(Environment env, Lexicon lex, LKBLabelMgr lkbLabelMgr)
    {
        super(env, lex, lkbLabelMgr);
        // Kept in step with isReapplicable, which also reports false.
        reapplicable = false;
    }

    /** Returns true if this rule, in principle, can be reapplied on a node an indefinite number of times.
     * @return true if this rule, in principle, can be reapplied on a node an indefinite number of times
     */
    public boolean isReapplicable()
    {
        return false;
    }

    /** Returns the minimum number of daughters for the root node in the LHS pattern of the rule.
     * @return the minimum number of daughters for the root node in the LHS pattern of the rule
     */
    public int getMinimumDaughters()
    {
        // Agrees with the daughter-count checks in satisfyPreconditions and matchLHS_X_1.
        return 1;
    }

    /** Builds the RHS pattern of this rule. Returns false only if an error occurs.
     * @return true if the RHS pattern was built
     */
    public boolean setRHSPattern()
    {
        // These locals shadow the fields that matching fills, so building a pattern never disturbs
        // a current match.
        DependencyNode yNode;
        DependencyNode xNode;
        DependencyNode lastNode;

        try
        {
            // y no-art
            yNode = new DependencyNode (lkbLabelMgr, "Y");
            yNode.addFunctionalFeature (31, 175,"no-art",-1,true);
            xNode = new DependencyNode (lkbLabelMgr, "X");
            lastNode= new DependencyNode (lkbLabelMgr, "LAST");
            // The RHS keeps the LHS shape of X, then Y, then LAST. Only the no-art feature on Y
            // differs.
            xNode.addDependent("ATTR", 6, yNode);
            yNode.addDependent("ATTR", 6, lastNode);
            rhs_pattern = xNode;
            return true;
        }
        catch (Exception e)
        {
            // Nulling the field keeps a failed build from leaving a partial pattern behind.
            rhs_pattern = null;
            return false;
        }
    }

    /** Builds the LHS pattern of this rule. Returns false only if an error occurs.
     * @return true if the LHS pattern was built
     */
    public boolean setLHSPattern()
    {
        DependencyNode yNode;
        DependencyNode xNode;
        DependencyNode lastNode;
        try
        {
            // noun ("Y")
            yNode = new DependencyNode(lkbLabelMgr, "Y");

            yNode.addFunctionalFeature (37, 212, "noun", -1, true);

            // verb ("X")
            xNode = new DependencyNode(lkbLabelMgr, "X");
            xNode.addFunctionalFeature (37, 226, "verb", -1, true);

            // "LAST" carrying one of last, last1, last2
            lastNode = new DependencyNode(lkbLabelMgr, "LAST");
            // Any one of the three values is enough. matchLHS_X_2 tests them one at a time.
            lastNode.addFunctionalFeature (17, -1, "{last%last1%last2}", -1, true);

            xNode.addDependent("ATTR", 6, yNode);
            yNode.addDependent("ATTR", 6, lastNode);
            lhs_pattern = xNode;
            return true;
        }
        catch (Exception e)
        {
            lhs_pattern = null;
            return false;
        }
    }

    /** Returns true if the conditions in the precondition feature set are satisfied.
     * @param node the node that satisfies the precondition features
     * @return true if the input node satisfies the precondition feature set
     */
    public boolean satisfyPreconditions(DependencyNode node)
    {
        // The null test must come first, because the daughter count is read outside any try block.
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
    public boolean satisfyLHSRootCategory(DependencyNode node)
    {
        // This method has no null guard, so callers check for null first. The root may carry
        // either feature, not only the one the LHS pattern tags as verb.
        if (!((node.hasFunctionalFeature(87, 413, -1, true)) ||
              (node.hasFunctionalFeature(37, 226, -1, true))))
        {
            return false;
        }
        return true;
    }

    /** Matches the input node with the pre-determined LHS pattern and returns true if matched, false otherwise.
     * Returns false also if an error occurs. If the node is accepted as being a part of the LHS pattern,
     * the node is placed in previously defined variables of this rule.
     * @param node the dependency node to be matched
     * @return true if the input dependency node matched the LHS pattern of this rule, false otherwise
     */
    public boolean matchLHSPattern(DependencyNode node)
    {
        try
        {
            if (!matchLHS_X_1(node))
                return false;
            return true;
        }
        catch (Exception e)
        {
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
     * Middle level of the match. Y must have at least one daughter and an ATTR dependent that
     * satisfies matchLHS_X_2. yNode is cleared on entry, so after a failure it never holds a node
     * from an earlier match.
     */
    public boolean matchLHS_X_0(DependencyNode node)
    {
        boolean matched;
        Hashtable matchedTable;
        try
        {
            matched = false;
            yNode = null;
            if (node == null) return false;
            int nodeCount;
            if (node.getDaughterCount() < 1) return false;
            // The label must be "Y" only when the lexicon knows an instance of that name.
            // Otherwise any label passes.
            if (lexicon.getInstance("Y") != null)
                if (!node.getLabel().equals("Y")) return false;
            if ((!node.hasFunctionalFeature(61, 312, -1, true)) &&
                (!node.hasFunctionalFeature(37, 212, -1, true)))
            {
                return false;
            }
            matchedTable = new Hashtable();

            // look for an ATTR dependent matching the LAST node
            Vector daughters;
            int next, dx;
            DependencyNode d;
            daughters = node.getDependents(6);
            nodeCount = daughters.size();
            next = 0;
            dx = 0;
            // Stops at the first ATTR dependent that matches. matchedTable is new on every call,
            // so it only skips a node listed twice in this dependents vector.
            while (next == 0 && dx < nodeCount)
            {
                d = (DependencyNode)daughters.elementAt(dx++);

                if (matchedTable.get(d) == null)
                {
                    // Each try overwrites lastNode. The loop stops at the first success, so
                    // lastNode ends up holding the matched dependent.
                    matched = matchLHS_X_2(d);
                    if (matched == true)
                    {
                        matchedTable.put(d, d);
                        next = 1;
                    }
                }
            }
            matchedTable.clear();
            if (next == 0)
                return false;
            yNode = node;
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    private DependencyNode lastNode;
    /**
     * Leaf level of the match. LAST needs no daughters, only one of the three values.
     */
    public boolean matchLHS_X_2(DependencyNode node)
    {
        boolean matched = false;
        try
        {
            lastNode = null;
            if (node == null) return false;
            if (lexicon.getInstance("LAST") != null)
                if (!node.getLabel().equals("LAST")) return false;

            if (!(      (node.hasFunctionalFeature(17, -1, "last", -1, true)) ||
                        (node.hasFunctionalFeature(17, -1, "last1", -1, true)) ||
                        (node.hasFunctionalFeature(17, -1, "last2", -1, true))))
            {
                return false;
            }
            lastNode = node;
            matched = true;
            return matched;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    private DependencyNode xNode;
    /**
     * Root level and the entry point for matchLHSPattern. It matches X, then Y below it via ATTR,
     * then LAST below Y. A true result leaves xNode, yNode and lastNode all set.
     */
    public boolean matchLHS_X_1(DependencyNode node)
    {
        boolean matched;
        Hashtable matchedTable;

        try
        {
            matched = false;
            xNode = null;
            if (node == null) return false;
            int nodeCount;
            if (node.getDaughterCount() < 1) return false;
            if (lexicon.getInstance("X") != null)
                if (!node.getLabel().equals("X")) return false;
            if ((!node.hasFunctionalFeature(87, 413, -1, true)) &&
                (!node.hasFunctionalFeature(37, 226, -1, true)))
            {
                return false;
            }

            matchedTable = new Hashtable();

            // look for an ATTR dependent matching the Y node
            Vector daughters;
            int next, dx;
            DependencyNode d;
            daughters = node.getDependents(6);
            nodeCount = daughters.size();
            next = 0;
            dx = 0;
            while (next == 0 && dx < nodeCount)
            {
                d = (DependencyNode)daughters.elementAt(dx++);

                if (matchedTable.get(d) == null)
                {
                    // Each try overwrites yNode, and the loop stops at the first success, so yNode
                    // is the dependent that matched.
                    matched = matchLHS_X_0(d);
                    if (matched == true)
                    {
                        matchedTable.put(d, d);
                        next = 1;
                    }
                }
            }
            matchedTable.clear();
            if (next != 1)
                return false;
            xNode = node;
            return true;
        }
        catch (Exception e)
        {
            return false;
        }

    }

    /** Applies the rule on the matched nodes and returns the X node.
     * Returns null only if an error occurs.
     * @param xBaseInstance the base instance to apply this rule
     * @return the X node of the match, or null if an error occurs
     */
    public DependencyNode applyRHSPattern(DependencyNode xBaseInstance)
    {
        try
        {
            DependencyNode basenode = xNode;
            // Needs yNode from a successful matchLHSPattern. Without one, the null reference
            // throws, the exception is caught, and null is returned with errorMsg set.
            yNode.addFunctionalFeature (31, 175, "no-art",-1,true);

            // No nodes are created here, so no new RHS variables are reported.
            newRHSvars.removeAllElements();
            return basenode;

        }
        catch (Exception e)
        {
            errorMsg = e.toString();
            return null;
        }
    }
}
