/*
 * Adds (29 misc) to a DESC-ATTR dependent that has (29 nil) and (37 preposition), where the head
 * carries (37 verb) or (87 413). The calls must come in order: satisfyPreconditions screens the
 * root, then matchLHSPattern runs matchLHS_X_1, which stores the head and the first accepted
 * dependent in fields, and applyRHSPattern changes that dependent in place. The pattern trees from
 * setLHSPattern and setRHSPattern are held in inherited fields, while matching tests the same
 * features directly.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_adjunct_desc_attr_prepositional_misc extends DSyntRule {
  
  /**
   * Shared state that links a match to the following applyRHSPattern call.
   */
  private DependencyNode matchedHead, matchedDependent;

    /**
     * Consistent with the reapplicable flag set in the constructor.
     */
    public boolean isReapplicable() {
        return true;
    }

    /**
     * Exceptions become false, with their text kept in errorMsg.
     */
    public boolean matchLHSPattern(DependencyNode p_dependencyTree) {
        try {
            //p_dependencyTree should match the lhs_pattern
            boolean match;

            //(@X (@DESC-ATTR (@Y (29 nil) (37 preposition))))
            match = matchLHS_X_1(p_dependencyTree);

            if (!match) {
                return false;
            }

            return true;
        } catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
    }


    /**
     * Checks a single dependent. Exceptions give false without touching errorMsg.
     */
    public boolean matchLHS_X_0(DependencyNode dependent) {
        try {
            matchedDependent = null;

            if (dependent == null) {
                return false;
            }

            //@Y
            if (lexicon.getInstance("Y") != null) {
                if (!dependent.getLabel().equals("Y")) {
                    return false;
                }
            }

            //(29 nil)
            if (!dependent.hasFunctionalFeature(29, 167, "nil", -1, true)) {
                return false;
            }

            //(37 preposition)
            if (!dependent.hasFunctionalFeature(37, 219, 
              "preposition", -1, true)) {
                return false;
            }

            matchedDependent = dependent;

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Passes nulls for environment, lexicon and label manager.
     */
    public DSyntRule_adjunct_desc_attr_prepositional_misc() {
        this(null, null, null);
    }


    public boolean setRHSPattern() {
        try {
            //(@X (@DESC-ATTR (@Y (29 misc))))
            DependencyNode dep = new DependencyNode(lkbLabelMgr, "Y");
            dep.addFunctionalFeature(29, 166, "misc", -1, true);
            DependencyNode head = new DependencyNode(lkbLabelMgr, "X");
            head.addDependent("DESC-ATTR", 8, dep);
            rhs_pattern = head;
        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
        return true;
    }

    public boolean setLHSPattern() {
        try {
            //(@X (37 verb) (@DESC-ATTR (@Y (29 nil) (37 preposition))))
            DependencyNode dep = new DependencyNode(lkbLabelMgr, "Y");
            dep.addFunctionalFeature(29, 167, "nil", -1, true);
            dep.addFunctionalFeature(37, 219, "preposition", -1, true);

            DependencyNode head = new DependencyNode(lkbLabelMgr, "X");
            // Matching also accepts a head with (87 413) in place of this feature.
            head.addFunctionalFeature(37, 226, "verb", -1, true);

            head.addDependent("DESC-ATTR", 8, dep);
            lhs_pattern = head;
        } catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
        return true;
    } //end setLHSPattern

    public int getMinimumDaughters() {
        return 1;
    }

    public DSyntRule_adjunct_desc_attr_prepositional_misc(Environment p_environment, Lexicon p_lexicon,
            LKBLabelMgr p_lkbLabelMgr) {

        super(p_environment, p_lexicon, p_lkbLabelMgr);
        reapplicable = true;
    }

    /**
     * The null test must come first because satisfyLHSRootCategory dereferences the tree.
     */
    public boolean satisfyPreconditions(DependencyNode p_dependencyTree) {

        if (p_dependencyTree == null) {
            return false;
        }
        if (p_dependencyTree.getDaughterCount() < 1) {
            return false;
        }
        if (!satisfyLHSRootCategory(p_dependencyTree)) {
            return false;
        }
        return true;
    } //satisfyPreconditions

    /**
     * Checks the head, then walks its relation-8 dependents, the link the builders call DESC-ATTR.
     * Example: with [A, B], where A has (37 adverb) and B has (29 nil) and (37 preposition), A
     * fails, B is accepted, and matchedDependent is B.
     */
    public boolean matchLHS_X_1(DependencyNode head) {
        try {
            matchedHead = null;

            if (head == null) {
                return false;
            }
            //the head needs at least one daughter
            if (head.getDaughterCount() < 1) {
                return false;
            }
            //@X
            if (lexicon.getInstance("X") != null) {
                if (!head.getLabel().equals("X")) {
                    return false;
                }
            }
            //(87 413) or (37 verb)
            if (!head.hasFunctionalFeature(87, 413, -1, true) &&
                !head.hasFunctionalFeature(37, 226, -1, true)) {
                return false;
            }

            Hashtable matchedDaughters = new Hashtable();
            Vector dependents = head.getDependents(8);
            int found = 0;

            int st, end;
            end = dependents.size();
            st = 0;
            // The first accepted dependent ends the loop. With no dependents, matchedDependent is
            // not reset, but the method returns false.
            while ((found == 0) && (st < end)) {
                DependencyNode currentDaughter = (DependencyNode) dependents.elementAt(st++);
                if (matchedDaughters.get(currentDaughter) == null) {
                    if (matchLHS_X_0(currentDaughter)) {
                        matchedDaughters.put(currentDaughter, currentDaughter);
                        found = 1;
                    }
                }
            }
            matchedDaughters.clear();
            //if we did not find the pattern, we return false
            if (found == 0) {
                return false;
            }
            matchedHead = head;
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Either feature is enough; the same test is repeated in matchLHS_X_1.
     */
    public boolean satisfyLHSRootCategory(DependencyNode dependencyTree) {
        //root category
        if (!dependencyTree.hasFunctionalFeature(87, 413, -1, true) &&
            !dependencyTree.hasFunctionalFeature(37, 226, -1, true)) {
            return false;
        }

        return true;
    }


    /**
     * Ignores its argument and relies on the preceding match. If matchedDependent is null, the
     * caught exception yields null with errorMsg set.
     */
    public DependencyNode applyRHSPattern(DependencyNode p_dependencyTree) {
        try {
            //(@X (@DESC-ATTR (@Y (29 misc))))
            DependencyNode root = matchedHead;
            //add feature to dependent
            matchedDependent.addFunctionalFeature(29, 166, "misc", -1, true);
            newRHSvars.removeAllElements();
            return root;
        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
    } //applyRHSPattern
}
// end of file: DSyntRule_adjunct_desc_attr_prepositional_misc.java
