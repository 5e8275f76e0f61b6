/*
 * Marks a preposition that hangs as an ATTR adjunct under a verbal root as post-verbal, provided
 * the root's feature #18 holds neither II nor III. satisfyPreconditions screens the root.
 * matchLHSPattern runs matchLHS_X_1, which adds the #18 test to the usual root checks and then
 * tries the ATTR dependents with matchLHS_X_0 until one has #29 misc, #37 preposition and #66 nil.
 * The bound root and adjunct stay in matchedX and matchedY for applyRHSPattern, which rewrites the
 * adjunct in place. An adjunct that the prepositional_misc rule has given #29 misc can then meet
 * this rule's adjunct test.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_adjunct_attr_misc_preposition_position_post_verbal extends DSyntRule {

    public boolean isReapplicable() {
        return true;
    }

    /* LHS match for the root X with an ATTR dependent Y */
    public boolean matchLHSPattern(DependencyNode instance) {
        try {
            if (!matchLHS_X_1(instance)) return false;
            return true;
        } catch(Exception e) {
            errorMsg = e.toString();
            return false;
        }
    }

    /* Specialized LHS match for Y*/
    public boolean matchLHS_X_0(DependencyNode instance) {
        try {
            matchedY = null;
            if (instance == null) return false;
            //Node Label PreConstraints
            boolean negateConstraint = false;
            if (lexicon.getInstance("Y") != null) {
                if (negateConstraint) {if (instance.getLabel().equals("Y"))  return false;}
                else { if (!instance.getLabel().equals("Y")) return false; };
            };
            //Functional Features
            boolean negateCheck = false;
            if (!instance.hasFunctionalFeature(29,166,"misc", -1, !negateCheck)) return false;//Check if it has a functional feature #29:misc
            // Preposition is #37 value 219, the same ID that
            // DSyntRule_adjunct_attr_prepositional_misc requires; together with misc, this narrows
            // the rule to prepositions already marked misc.
            if (!instance.hasFunctionalFeature(37,219,"preposition", -1, !negateCheck)) return false;//Check if it has a functional feature #37:preposition
            if (!instance.hasFunctionalFeature(66,331,"nil", -1, !negateCheck)) return false;//Check if it has a functional feature #66:nil
            matchedY = instance; //if it exists bind it to the LHS variable
            return true;
        } catch(Exception e) { return false; }
    } //End of matchLHS_X_0

    /**
     * Shared between the matchers and applyRHSPattern; each match overwrites them.
     */
    private DependencyNode matchedY;
    private DependencyNode matchedX;

    public DSyntRule_adjunct_attr_misc_preposition_position_post_verbal(){this(null,null,null);}

    public boolean setRHSPattern() {
        try {
            DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
            // Value ID 328 must stay equal to the one applyRHSPattern adds.
            Y.addFunctionalFeature(66,328,"post-verbal",-1,true);//+:#66(Value_ID:328,Value_Name:post-verbal)
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
            X.addDependent("ATTR",6,Y);
            rhs_pattern = X;
            return true;
        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
            Y.addFunctionalFeature(29,166,"misc",-1,true);
            Y.addFunctionalFeature(37,219,"preposition",-1,true);
            Y.addFunctionalFeature(66,331,"nil",-1,true);
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
            // Records the #18 constraint with the value string "{II%III}" and the flag false,
            // while matchLHS_X_1 tests II and III separately at run time.
            X.addFunctionalFeature(18,-1,"{II%III}",-1,false);
            X.addFunctionalFeature(37,226,"verb",-1,true);//+:#37(Value_ID:226,Value_Name:verb)
            X.addDependent("ATTR",6,Y);
            lhs_pattern = X;
            return true;
        } catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
    }

    public int getMinimumDaughters(){ return 1; }

    public DSyntRule_adjunct_attr_misc_preposition_position_post_verbal(Environment psEnvironment, Lexicon psLexicon, LKBLabelMgr psLabelMgr)
    {
        super(psEnvironment, psLexicon, psLabelMgr);
        this.reapplicable = true;
    }

    public boolean satisfyPreconditions(DependencyNode instance)
    {
        if (instance == null) return false;
        if (instance.getDaughterCount() < 1)  return false;
        if (!satisfyLHSRootCategory(instance)) return false;
        return true;
    }

    //LHS match for the root X
    public boolean matchLHS_X_1(DependencyNode instance){
        try {
            matchedX = null;
            if (instance == null) return false;
            if (instance.getDaughterCount() < 1) return false;
            //Node Label PreConstraints
            boolean negateConstraint = false;
            if (lexicon.getInstance("X") != null) {
                if (negateConstraint) {if (instance.getLabel().equals("X"))  return false;}
                else { if (!instance.getLabel().equals("X")) return false; };
            }
            //Functional Features
            boolean negateCheck = true;
            //Feature #18 must have neither II nor III
            boolean mConstraintMatched0 = false;
            // Both lookups use negateCheck true, and the flag is set only when both return false.
            // For example, if the II call returns true, mConstraintMatched0 stays false; false
            // differs from negateCheck, which is true, so the next test rejects the root.
            if (!instance.hasFunctionalFeature(18,-1,"II",-1,negateCheck) && !instance.hasFunctionalFeature(18,-1,"III",-1,negateCheck))  {
                mConstraintMatched0 = true;
            }
            // The empty block is the pass branch; comparing with negateCheck rather than true
            // means that flipping negateCheck would also flip what counts as a pass.
            if (mConstraintMatched0 == negateCheck)   {}
            else return false;
            // Same two-way root test as satisfyLHSRootCategory: either feature check succeeding
            // lets the root through; the lone semicolon is the pass branch.
            if ((instance.hasFunctionalFeature(87,413,-1,negateCheck))||(instance.hasFunctionalFeature(37,226,-1,negateCheck)));
            else return false;
            //Check for the Adjunct
            Vector adjuncts = null;
            //Dependencies
            boolean adjunctFound = false;

            Hashtable solution1 = new Hashtable();
            // Relation 6 is ATTR, the same code the patterns give to addDependent, so other
            // dependents are never tried.
            adjuncts = instance.getDependents((short)6);//Get the ATTR dependents
            int len4 = adjuncts.size();
            int i4 = 0;
            // Ends at the first adjunct that matches; later ATTR dependents are not inspected
            // during this match.
            while (i4 < len4 && !adjunctFound) { //Find each possible dependent
                DependencyNode adjunct = (DependencyNode) adjuncts.elementAt(i4);i4++;
                if (solution1.get(adjunct) != null) continue;//check IsBound(adjunct)
                if (matchLHS_X_0(adjunct) == true) {
                    solution1.put(adjunct,adjunct);
                    adjunctFound = true;
                }
            }//end of while loop for each dependency adjunct
            solution1.clear();
            if (adjunctFound) {}
            else return false;//Necessary condition not met
            matchedX = instance; //if it exists bind it to the LHS variable
            return true;
        } catch(Exception e) { return false; }
    } //End of matchLHS_X_1


    public boolean satisfyLHSRootCategory(DependencyNode node)
    {
        boolean negateCheck = true;
        if((node.hasFunctionalFeature(87,413,-1,negateCheck))||(node.hasFunctionalFeature(37,226,-1,negateCheck)));
        else return false;
        return true;
    }


    /**
     * Works on the fields from the last successful match: it adds #66 post-verbal to matchedY and
     * returns matchedX itself, so no new node is built.
     */
    public DependencyNode applyRHSPattern(DependencyNode matched_lhs){
        DependencyNode newRHS = null;
        try{
            newRHS = matchedX;
            //Set the position value post-verbal on Y
            matchedY.addFunctionalFeature(66,328,"post-verbal",-1,true);
            // Cleared because this rewrite adds no new nodes.
            newRHSvars.removeAllElements();
        } catch(Exception e) {
            errorMsg = e.toString();
            newRHS = null;
            return null;
        }
        return newRHS;
    }
}
