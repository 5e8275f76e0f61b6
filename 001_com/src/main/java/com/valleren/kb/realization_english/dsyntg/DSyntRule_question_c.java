/*
 * Turns a BE1 node already flagged by feature 74 "+" (the flag DSyntRule_question_a sets) into a
 * question form, in three steps that share state. satisfyPreconditions resets the bound mood and
 * tense to -1. matchLHS_X_0 checks label and category, binds mood from feature 57 and tense from
 * feature 84, and records the node; matchLHSPattern then accepts only if both values were bound.
 * applyRHSPattern writes the features onto the recorded node and ignores its argument; mood and
 * tense only constrain matching.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
// Matches a "BE1" node with mood (feature 57) 296 or 302, feature 74 "+" and a tense (feature 84);
// it sets feature 49 to "+", adds the question mark and resets feature 74 to "nil".
public class DSyntRule_question_c extends DSyntRule {

/**
 * Both start at Java's default 0 until satisfyPreconditions sets them to -1; with 0 the
 * bound-value checks in matchLHS_X_0 reject every node, so satisfyPreconditions must run first.
 */
private int mood, tense;
private DependencyNode matched;

    public DSyntRule_question_c(com.valleren.config.Environment env,
                                Lexicon lex,
                                LKBLabelMgr lmgr) {
        super(env, lex, lmgr);
        reapplicable = false;
    }

    public int getMinimumDaughters() {
        return 0;
    }

    public boolean satisfyLHSRootCategory(DependencyNode root) {
        if (root.hasFunctionalFeature(87, 413, -1, true) ||
            root.hasFunctionalFeature(37, 226, -1, true))
          return true;
        return false;
    }

    public boolean satisfyPreconditions(DependencyNode root) {
        mood = -1;
        tense = -1;
        if (root != null && root.getDaughterCount() >= 0 &&
            satisfyLHSRootCategory(root))
          return true;
        return false;
    }

    public DSyntRule_question_c() {
        this(null, null, null);
    }

    public boolean matchLHS_X_0(DependencyNode BE) {
        try {
            this.matched = null;
            // The label must be "BE1" only when the lexicon holds an instance of that name;
            // otherwise any label passes.
            if (BE == null)
              return false;
            else if (lexicon.getInstance("BE1") != null &&
                     !BE.getLabel().equals("BE1"))
              return false;
            else if (!BE.hasFunctionalFeature(87, 413, -1, true) &&
                     !BE.hasFunctionalFeature(37, 226, -1, true))
              return false;



            // Example: feature 57 value 302 binds mood to 302 on the first call, and later calls
            // before the next reset accept only 302; mood stays bound even if the feature 74 or
            // tense tests below then fail.
            Feature f = BE.getFunctionalFeatureByName(57);
            if (f == null)
              return false;
            else if (f.getValueID() != 296 && f.getValueID() != 302)
              return false;
            else if (mood != -1 && mood != f.getValueID())
              return false;
            mood = f.getValueID();



            if (!BE.hasFunctionalFeature(74, 370, "+", -1, true))
              return false;

            // If feature 84 is absent, the call below throws on null and the catch reports a
            // failed match; a value ID of -1 also fails.
            f = BE.getFunctionalFeatureByName(84);
            // Tense binds on the first match, and later matches need the same ID; a node whose
            // tense ID differs from the bound one fails.
            if (f.getValueID() == -1)
              return false;
            else if (tense == -1 || tense == f.getValueID())
              tense = f.getValueID();
            else
              return false;

            this.matched = BE;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }
   public boolean matchLHSPattern(DependencyNode e) {
        try {
            // check the lhs BE1
            if (!matchLHS_X_0(e))
              return false;
            else if (mood == -1)
              return false;
            else if (tense == -1)
              return false;
            return true;
        }
        catch (Exception ey) {
            errorMsg = ey.toString();
            return false;
        }
    }

     public boolean setLHSPattern() {


        try {
            DependencyNode BE = new DependencyNode(lkbLabelMgr, "BE1");
            BE.addFunctionalFeature(37, 226, "verb", -1, true);
            // Mood and tense appear as the pattern variables ?m and ?t; the matcher binds them
            // itself into the mood and tense fields and does not read these strings.
            BE.addFunctionalFeature(57, -1, "?m={ind%irr}", -1, true);
            BE.addFunctionalFeature(74, 370, "+", -1, true);
            BE.addFunctionalFeature(84, -1, "?t", -1, true);

            lhs_pattern = BE;
            return true;
        }
        catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
    }

    public boolean setRHSPattern() {

        try {

            DependencyNode BE = new DependencyNode(lkbLabelMgr, "BE1");
            BE.addFunctionalFeature(49, 268, "+", -1, true);
            BE.addFunctionalFeature(73, 366, "question-mark", 384, true);
            // Feature 74 goes from "+" to "nil", replacing the value that the left-hand side
            // requires.
            BE.addFunctionalFeature(74, 372, "nil", -1, true);
            rhs_pattern = BE;
            return true;
        }
        catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }
    public DependencyNode applyRHSPattern(DependencyNode e) {
        try {
            // get the mapped nodes of the lhs pattern to the final actual nodes - in this case
            // the variable "BE1" is mapped to a node BE1 in the actual dependency structure
             DependencyNode x = matched;

             // Writes the same three features as the right-hand side pattern onto the node from
             // the last match; after a failed match, matched is null, errorMsg gets the exception
             // text and null is returned.
             matched.addFunctionalFeature(49, 268, "+", -1, true);
            matched.addFunctionalFeature(73, 366, "question-mark", 384, true);
            matched.addFunctionalFeature(74, 372, "nil", -1, true);

            newRHSvars.removeAllElements();
            return x;
        }
        catch (Exception ey) {
            errorMsg = ey.toString();
            return null;
        }
    }

    public boolean isReapplicable() {
        return false;
    }

}
