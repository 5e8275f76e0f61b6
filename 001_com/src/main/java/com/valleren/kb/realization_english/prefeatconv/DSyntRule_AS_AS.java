/*
 * Collapses a chain of three nodes. X and Y each carry the form as1 or as2, Y hangs from X under
 * relation III (code 2), and Z hangs from Y under relation II (code 1). Matching runs top-down:
 * matchLHS_X_2 binds X and calls matchLHS_X_1 on its code-2 dependents to bind Y, which in turn
 * calls matchLHS_X_0 on Y's code-1 dependents to bind Z. The three fields hold these bindings for
 * applyRHSPattern, which detaches Y from X and puts Z directly under X with relation III.
 * applyRHSPattern must therefore follow a successful matchLHSPattern on the same instance.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_AS_AS extends DSyntRule {

    /**
     * The RHS pattern is X with Z as its III dependent; Y has no counterpart and disappears from
     * under X.
     */
    public boolean setRHSPattern() {
        try {
            DependencyNode node = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode node_1 = new DependencyNode(lkbLabelMgr, "X");
            node_1.addDependent("III", 2, node);
            rhs_pattern = node_1;
        } catch (Exception exception) {
            rhs_pattern = null;
            return false;
        }
        return true;
    }

    private DependencyNode xNode;
    private DependencyNode zNode;
    private DependencyNode yNode;

    /**
     * Z has no feature test, so apart from the label rule any node is accepted. The label must be
     * Z only when the lexicon has an entry named Z.
     */
    public boolean matchLHS_X_0(DependencyNode dependencynode) {
        try {
            zNode = null;
            if (dependencynode == null)
                return false;
            if (lexicon.getInstance("Z") != null && !dependencynode.getLabel().equals("Z"))
                return false;
            zNode = dependencynode;
        } catch (Exception exception) {
            return false;
        }
        return true;
    }

    public boolean satisfyPreconditions(DependencyNode dependencynode) {
        if (dependencynode == null || dependencynode.getDaughterCount() < 1 || !satisfyLHSRootCategory(dependencynode))
            return false;
        else
            return true;
    }

    public boolean isReapplicable() {
        return false;
    }

    /**
     * Example: X(as1) -III-> Y(as2) -II-> Z becomes X(as1) -III-> Z. Only Z is added under X, and
     * other dependents of Y are not carried over. The argument is not read; the three bound fields
     * are used instead.
     */
    public DependencyNode applyRHSPattern(DependencyNode dependencynode) {
        try {
            DependencyNode node = xNode;
            xNode.removeDependent(yNode);
            xNode.addDependent("III", 2, zNode);
            newRHSvars.removeAllElements();
            return node;
        } catch (Exception exception) {
            errorMsg = exception.toString();
            return null;
        }
    }

    public int getMinimumDaughters() {
        return 1;
    }

    public DSyntRule_AS_AS() {
        this(null, null, null);
    }

    /**
     * Binds Y. The node needs at least one daughter, must pass the Y label rule and must carry as1
     * or as2. It also needs at least one code-1 dependent that matchLHS_X_0 accepts.
     */
    public boolean matchLHS_X_1(DependencyNode dependencynode) {
        try {
            yNode = null;
            if (dependencynode == null)
                return false;
            if (dependencynode.getDaughterCount() < 1)
                return false;
            if (lexicon.getInstance("Y") != null && !dependencynode.getLabel().equals("Y"))
                return false;
            boolean found = false;
            found |= dependencynode.hasFunctionalFeature(17, -1, "as1", -1, true);
            found |= dependencynode.hasFunctionalFeature(17, -1, "as2", -1, true);
            if (!found)
                return false;
            Hashtable hashtable = new Hashtable();
            Vector vector = dependencynode.getDependents(1);
            int i = vector.size();
            boolean flag = false;
            // The loop stops at the first dependent that matches, so zNode stays bound to that
            // first Z even if later dependents would also qualify.
            for (int j = 0; !flag && j < i; ) {
                DependencyNode node = (DependencyNode) vector.elementAt(j++);
                if (hashtable.get(node) == null && matchLHS_X_0(node)) {
                    hashtable.put(node, node);
                    flag = true;
                }
            }

            hashtable.clear();
            if (!flag)
                return false;
            yNode = dependencynode;
        } catch (Exception exception) {
            return false;
        }
        return true;
    }

    public DSyntRule_AS_AS(Environment environment, Lexicon lexicon, LKBLabelMgr lkblabelmgr) {
        super(environment, lexicon, lkblabelmgr);
        reapplicable = false;
    }

    /**
     * Y and X repeat the as1/as2 alternatives that matchLHS_X_1 and matchLHS_X_2 test one at a
     * time. Relation codes 2 and 1 are the same ones getDependents is queried with during
     * matching.
     */
    public boolean setLHSPattern() {
        try {
            DependencyNode node = new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode node_2 = new DependencyNode(lkbLabelMgr, "Y");
            node_2.addFunctionalFeature(17, -1, "{as1%as2}", -1, true);
            DependencyNode node_3 = new DependencyNode(lkbLabelMgr, "X");
            node_3.addFunctionalFeature(17, -1, "{as1%as2}", -1, true);
            node_3.addDependent("III", 2, node_2);
            node_2.addDependent("II", 1, node);
            lhs_pattern = node_3;
        } catch (Exception exception) {
            lhs_pattern = null;
            return false;
        }
        return true;
    }

    public boolean matchLHSPattern(DependencyNode dependencynode) {
        try {
            if (!matchLHS_X_2(dependencynode))
                return false;
        } catch (Exception exception) {
            errorMsg = exception.toString();
            return false;
        }
        return true;
    }

    /**
     * Binds X, the pattern root, by the same steps as matchLHS_X_1, but it scans code-2 dependents
     * for a Y. xNode is set only after a Y, and through it a Z, has been found. If matching fails,
     * xNode stays null, but yNode and zNode may keep bindings from earlier candidates or calls, so
     * they are meaningful only after a true result.
     */
    public boolean matchLHS_X_2(DependencyNode dependencynode) {
        try {
            xNode = null;
            if (dependencynode == null)
                return false;
            if (dependencynode.getDaughterCount() < 1)
                return false;
            if (lexicon.getInstance("X") != null && !dependencynode.getLabel().equals("X"))
                return false;
            boolean found = false;
            found |= dependencynode.hasFunctionalFeature(17, -1, "as1", -1, true);
            found |= dependencynode.hasFunctionalFeature(17, -1, "as2", -1, true);
            if (!found)
                return false;
            Hashtable hashtable = new Hashtable();
            Vector vector = dependencynode.getDependents(2);
            int i = vector.size();
            boolean flag = false;
            for (int j = 0; !flag && j < i; ) {
                DependencyNode node = (DependencyNode) vector.elementAt(j++);
                if (hashtable.get(node) == null && matchLHS_X_1(node)) {
                    hashtable.put(node, node);
                    flag = true;
                }
            }

            hashtable.clear();
            if (!flag)
                return false;
            xNode = dependencynode;
        } catch (Exception exception) {
            return false;
        }
        return true;
    }

    /**
     * Always true: the rule places no category condition on the root. satisfyPreconditions still
     * requires at least one daughter.
     */
    public boolean satisfyLHSRootCategory(DependencyNode dependencynode) {
        return true;
    }
}
