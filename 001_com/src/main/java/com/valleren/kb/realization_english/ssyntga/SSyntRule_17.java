/*
 * Marks one dependent Y, linked to X by relation id 35 (named prepositional in the template), to
 * be placed after its governor, with no category limit on X. matchLHS_X_1 scans X's unpositioned
 * dependents under that id, and matchLHS_X_0 tests each one. The first that passes becomes
 * matchedY, and applyRHSPattern then marks it, so a successful matchLHSPattern on the same
 * instance must come first. Apart from the relation, the logic matches the completive3 rule.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

/**
* prepositional
* 
*/
public class SSyntRule_17 extends SSyntRule {

    // Proper Constructors
    public SSyntRule_17() {
        this(null, null, null);
    }   

    public SSyntRule_17(Environment env, Lexicon lex, LKBLabelMgr labelMgr) {
        super(env, lex, labelMgr);
        reapplicable = false;
    }

    /**
     * satisfyLHSRootCategory always returns true here, so only a null node or one with zero
     * daughters is rejected.
     */
    public boolean satisfyPreconditions(DependencyNode daughter) {
        // Must have a daughter
        if (daughter == null || daughter.getDaughterCount() < 1)
            return false;
        
        // Must satisfy LHS Root Category Constraint if any.
        if (!satisfyLHSRootCategory(daughter))
            return false;

        return true;        
    }

    /**
     * matchLHS_X_1 turns its own exceptions into false; this catch records any other exception
     * text in errorMsg.
     */
    public boolean matchLHSPattern(DependencyNode unused) {
        try {
            // X
            if (!matchLHS_X_1(unused)) return false;
            return true;

        } catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
    }

    // Data members

    // Each node that is involved in the pattern
    private DependencyNode matchedX;
    
    private DependencyNode matchedY;

    public int getMinimumDaughters() {
        return 1;
    }

    public boolean isReapplicable() {
        return false;
    }

    public boolean setLHSPattern() {
        try {
            DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");

            // Template X --prepositional (id 35)--> Y with no feature on X; an exception nulls
            // lhs_pattern and returns false.
            X.addDependent("prepositional", 35, Y);

            // All set
            lhs_pattern = X;
            
        } catch (Exception e) {
            lhs_pattern = null;
            return false;
        }

        return true;
    }

    public boolean setRHSPattern() {
        try {
            DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");

            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");

            // Result template keeps Y under X through "<" (id 44); applyRHSPattern instead calls
            // setPositionAfterGovernor on the live node.
            X.addDependent("<", 44, Y);

            rhs_pattern = X;
            
        } catch (Exception e) {
            rhs_pattern = null;
            return false;
        }

        return true;
    }


    // Matching methods
    public boolean matchLHS_X_1(DependencyNode current) {
        try {
            matchedX = null;
            int cand = 0;

            if (current == null) {
                return false;
            }             

            // Test number of daughters
            if (current.getDaughterCount() < 1) {
                return false;
            }

            // Test constants
            if ( (lexicon.getInstance("X") != null) && (! (current.getLabel().equals("X"))) ) {                
               // Fails only when the lexicon has an "X" entry and the label differs, so without
               // that entry every label passes.
               return false;
            }

            // Test unpositioned dependents
            Hashtable done = new Hashtable();
            // Unpositioned dependents with the prepositional relation
            Vector dependents = current.getUnpositionedDependents(35);
            // No feature test comes before this scan, so any head with an id-35 dependent can
            // match.
            int cnt = dependents.size();
            boolean matched = false;
            // The first passing dependent is taken, with no backtracking: for [A, B, C] with A
            // rejected and B accepted, cand ends at 2 and C is never tested.
            while  (!matched && cand < cnt) {
                DependencyNode dep = (DependencyNode) dependents.elementAt(cand++);

                // Y, unless this node already has an entry
                if (done.get(dep) == null && matchLHS_X_0(dep)) {
                    // Mark this node as matched.
                    done.put(dep, dep);
                    matched = true;
                }

            } // matched                       
            done.clear();
            if (!matched) {
                return false;
            }

            // Finished matching, NO backtracking done. First match is taken
            // Matching successful. Remember the matched structures

            matchedX = current;
            
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    public boolean matchLHS_X_0(DependencyNode current) {
        try {
            // Reset for each candidate, so matchedY holds only the node that passed.
            matchedY = null;

            if (current == null) {
                return false;
            }             

            // Test constants
            if ( (lexicon.getInstance("Y") != null) && (! (current.getLabel().equals("Y"))) ) {                
               return false;
            }
            matchedY = current;
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    public DependencyNode applyRHSPattern(DependencyNode last) {
        // Returns last unchanged; the change is the position mark on matchedY, then newRHSvars is
        // emptied. With no earlier match Y is null, the call throws, errorMsg is set and null is
        // returned.
        try {            
            // X ANTERIOR Y
            DependencyNode Y = matchedY;

            Y.setPositionAfterGovernor();
            
            // Reset the list
            newRHSvars.removeAllElements();
			            
            DependencyNode result = last;

            return result;

        } catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }        
    }

    public boolean satisfyLHSRootCategory(DependencyNode node) {
        // No category constraint; every node passes.
        return true;
    }

}
