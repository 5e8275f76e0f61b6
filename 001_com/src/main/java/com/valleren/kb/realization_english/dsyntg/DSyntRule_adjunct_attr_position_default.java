/*
 * Gives an ATTR adjunct of a verbal root the position sent-final when its #66 is still nil,
 * whatever value its feature #29 has. satisfyPreconditions resets requiredValue and screens the
 * root. matchLHSPattern then runs matchLHS_X_1, which tries the ATTR dependents with matchLHS_X_0;
 * that method binds the adjunct's #29 value ID into requiredValue. applyRHSPattern uses the
 * matchedX and matchedY those matchers leave to set sent-final in place. Because any #29 value is
 * accepted, adjuncts that the pre-verbal and post-verbal rules also match can meet this one too.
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

public class DSyntRule_adjunct_attr_position_default extends DSyntRule {

    public boolean isReapplicable() {
        return true;
    }

    /* LHS match for the root X with an ATTR dependent Y */
    public boolean matchLHSPattern(DependencyNode instance) {
        try {
            if (!matchLHS_X_1(instance)) return false;
            // A successful adjunct match always binds a value ID other than -1, so this check
            // fails only if no binding took place.
            if (requiredValue == -1) return false;
            return true;
        } catch(Exception e) {
            errorMsg = e.toString();
            return false;
        }
    }

    /**
     * Holds the #29 value ID bound during matching; -1 means unbound. It lasts across calls, so
     * only satisfyPreconditions clears it.
     */
    private int requiredValue;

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
/*29: */
            Feature rF7294 = instance.getFunctionalFeatureByName(29);
            // An adjunct whose #29 has ID -1 is rejected, so requiredValue is never bound to -1 by
            // a match.
            if (rF7294.getValueID() == -1) return false;
            // Once bound, the value limits later candidates. For example, after
            // satisfyPreconditions sets -1, an adjunct with #29 ID 166 binds 166; without a fresh
            // reset, an adjunct with ID 167 then fails here.
            if ((requiredValue != -1) && (requiredValue != rF7294.getValueID())) return false; //Must agree with the value already bound
            boolean negateCheck = false;
            if (!instance.hasFunctionalFeature(66,331,"nil", -1, !negateCheck)) return false;//Check if it has a functional feature #66:nil
            // Bound only after the #66 nil check passes, so a rejected candidate never changes the
            // binding.
            requiredValue = rF7294.getValueID();//Bind the value of feature #29
            matchedY = instance; //if it exists bind it to the LHS variable
            return true;
        } catch(Exception e) { return false; }
    } //End of matchLHS_X_0

    private DependencyNode matchedY;
    private DependencyNode matchedX;

    public DSyntRule_adjunct_attr_position_default(){this(null,null,null);}

    public boolean setRHSPattern() {
        try {
            DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
            Y.addFunctionalFeature(66,330,"sent-final",-1,true);//+:#66(Value_ID:330,Value_Name:sent-final)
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
            // #29 is listed with value ID -1 under the name ?t, with no fixed value; at run time
            // the requiredValue binding plays this part.
            Y.addFunctionalFeature(29,-1,"?t",-1,true);
            Y.addFunctionalFeature(66,331,"nil",-1,true);
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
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

    public DSyntRule_adjunct_attr_position_default(Environment psEnvironment, Lexicon psLexicon, LKBLabelMgr psLabelMgr)
    {
        super(psEnvironment, psLexicon, psLabelMgr);
        this.reapplicable = true;
    }

    public boolean satisfyPreconditions(DependencyNode instance)
    {
        // Reset here, before the null check, so every screening starts unbound; matching without
        // calling this first can inherit the value from an earlier match.
        requiredValue = -1;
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
            if ((instance.hasFunctionalFeature(87,413,-1,negateCheck))||(instance.hasFunctionalFeature(37,226,-1,negateCheck)));
            else return false;
            //Check for the Adjunct
            Vector adjuncts = null;
            //Dependencies
            boolean adjunctFound = false;

            Hashtable solution1 = new Hashtable();
            adjuncts = instance.getDependents((short)6);//Get the ATTR dependents
            int len4 = adjuncts.size();
            int i4 = 0;
            // Ends at the first adjunct that passes; since a pass binds requiredValue, the first
            // match fixes the value for the rest of the scan.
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
     * Takes the result from the bound fields, not from matched_lhs: it adds #66 sent-final, ID
     * 330, to matchedY and returns matchedX, the unchanged root object.
     */
    public DependencyNode applyRHSPattern(DependencyNode matched_lhs){
        DependencyNode newRHS = null;
        try{
            newRHS = matchedX;
            //Set the position value sent-final on Y
            matchedY.addFunctionalFeature(66,330,"sent-final",-1,true);
            newRHSvars.removeAllElements();
        } catch(Exception e) {
            errorMsg = e.toString();
            newRHS = null;
            return null;
        }
        return newRHS;
    }
}
