/*
 * Marks a DESC-ATTR dependent of a verb-like head as sentence-initial by adding (66 sent-initial).
 * The dependent must have a feature 29 value, (66 nil) and (81 +). The calls must come in order:
 * satisfyPreconditions resets positionValue to -1, matchLHSPattern runs matchLHS_X_1, whose
 * dependent scan binds positionValue and records matchedDependent, and applyRHSPattern edits that
 * dependent in place. The tests run directly on nodes, while the pattern trees built here are
 * stored in inherited fields.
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

public class DSyntRule_adjunct_desc_attr_position_sent_initial extends DSyntRule {
  
  /**
   * Written by the matching methods and read by applyRHSPattern; both are nulled again when the
   * next matching method starts.
   */
  private DependencyNode matchedHead, matchedDependent;
  /**
   * Holds the ?t binding; -1 means unbound. It is reset only in satisfyPreconditions.
   */
  private int positionValue;

    public boolean isReapplicable() {
        return true;
    }

    /**
     * Any exception becomes false, with its text in errorMsg.
     */
    public boolean matchLHSPattern(DependencyNode p_dependencyTree) {
        try {
            //p_dependencyTree should match the lhs_pattern
            boolean match;

            //(@X (@DESC-ATTR (@Y (29 ?t) (66 nil) (81 +))))
            match = matchLHS_X_1(p_dependencyTree);

            if (!match) {
                return false;
            }

            // Rejects a match that left ?t unbound.
            if(positionValue == -1) return false;
            
            return true;
        } catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
    }


    /**
     * Tests the Y part. Bindings happen only after every check passes, so trying and rejecting a
     * dependent changes nothing but matchedDependent.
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

            //(29 ?t): bind the variable, or check it against the earlier binding
            Feature pos = dependent.getFunctionalFeatureByName(29);
            // -1 is treated as no value. With ?t already bound to 5, a candidate whose value ID is
            // 7 fails.
            if(pos.getValueID() == -1) return false;
            if(positionValue != -1) {
              if(positionValue != pos.getValueID()) return false;
            }
            
            //(66 nil)
            if(!dependent.hasFunctionalFeature(66, 331, "nil", -1, true))
              return false;

            //(81 +)
            if (!dependent.hasFunctionalFeature(81, 392, "+", -1, true))
              return false;
            // Bound only once the dependent passes every test, so a rejected one leaves no binding.
            positionValue = pos.getValueID();

            matchedDependent = dependent;

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public DSyntRule_adjunct_desc_attr_position_sent_initial() {
        this(null, null, null);
    }


    public boolean setRHSPattern() {
        try {
            //(@X (@DESC-ATTR (@Y (66 sent-initial))))
            DependencyNode dep = new DependencyNode(lkbLabelMgr, "Y");
            dep.addFunctionalFeature(66, 329, "sent-initial", -1, true);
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
            //(@X (37 verb) (@DESC-ATTR (@Y (29 ?t) (66 nil) (81 +))))
            DependencyNode dep = new DependencyNode(lkbLabelMgr, "Y");
            // Name ?t with value ID -1 marks feature 29 as a variable to bind.
            dep.addFunctionalFeature(29, -1, "?t", -1, true);
            dep.addFunctionalFeature(66, 331, "nil", -1, true);
            // True here means (81 +) must be present; the sent-final rule passes false at this
            // spot.
            dep.addFunctionalFeature(81, 392, "+", -1, true);

            DependencyNode head = new DependencyNode(lkbLabelMgr, "X");
            // The pattern head requires (37 verb), but matching also accepts (87 413).
            head.addFunctionalFeature(37, 226, "verb", -1, true);

            head.addDependent("DESC-ATTR", 8, dep);
            lhs_pattern = head;
        } catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
        return true;
    } //end setLHSPattern

    /**
     * Agrees with the daughter count checked in satisfyPreconditions.
     */
    public int getMinimumDaughters() {
        return 1;
    }

    public DSyntRule_adjunct_desc_attr_position_sent_initial(Environment p_environment, Lexicon p_lexicon,
            LKBLabelMgr p_lkbLabelMgr) {

        super(p_environment, p_lexicon, p_lkbLabelMgr);
        reapplicable = true;
    }

    public boolean satisfyPreconditions(DependencyNode p_dependencyTree) {

        // Clearing the binding first is required; otherwise a value bound on an earlier tree would
        // constrain this one.
        positionValue = -1;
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
     * Example: dependents [A, B], where A lacks (81 +) and B has feature 29 value ID 4, (66 nil)
     * and (81 +). A fails, B binds positionValue to 4, and matchedHead is set to head.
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
            // The scan stops at the first accepted dependent, so later dependents are never tested
            // or bound.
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
     * Either feature suffices. A null tree would throw, so satisfyPreconditions checks null first.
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
     * Uses only the matched fields, not its argument. The dependent is changed in place and
     * matchedHead is returned.
     */
    public DependencyNode applyRHSPattern(DependencyNode p_dependencyTree) {
        try {
            //(@X (@DESC-ATTR (@Y (66 sent-initial))))
            DependencyNode root = matchedHead;
            //add feature to dependent
            matchedDependent.addFunctionalFeature(66, 329, "sent-initial", -1, true);
            newRHSvars.removeAllElements();
            return root;
        } catch (Exception e) {
          
            errorMsg = e.toString();
            return null;
        }
    } //applyRHSPattern
}
// end of file: DSyntRule_adjunct_desc_attr_position_sent_initial.java
