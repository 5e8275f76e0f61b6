/*
 * Marks one dependent Y of a verb head X, linked by relation id 20 (named completive2 in the
 * template), to be placed after its governor. matchLHS_X_1 scans X's unpositioned dependents under
 * that id, and matchLHS_X_0 tests each one. The first dependent that passes is stored in matchedY.
 * applyRHSPattern reads matchedY, so it only works after a successful matchLHSPattern on the same
 * instance. setLHSPattern and setRHSPattern just build two-node templates into lhs_pattern and
 * rhs_pattern, while the matchers test the live node directly.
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
* completive2
* 
*/
public class SSyntRule_13 extends SSyntRule {

    // Proper Constructors
    public SSyntRule_13() {
        // Delegates with all three arguments null, so reapplicable is still set to false.
        this(null, null, null);
    }   

    public SSyntRule_13(Environment env, Lexicon lex, LKBLabelMgr labelMgr) {
        super(env, lex, labelMgr);
        reapplicable = false;
    }

    /**
     * The null test runs first, so getDaughterCount is never called on null; a node with zero
     * daughters is rejected, in line with getMinimumDaughters returning 1.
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

    public boolean matchLHSPattern(DependencyNode unused) {
        // All matching happens in matchLHS_X_1, which already turns its own exceptions into false;
        // this catch records any other exception text in errorMsg and reports no match.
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
            // Builds X --completive2 (id 20)--> Y with X carrying the verb feature; if any step
            // throws, lhs_pattern is left null and the false result tells the caller the template
            // is missing.
            DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");

            // X must be verb
            X.addFunctionalFeature(37, 226, "verb", -1, true);

            // X completive2 Y
            X.addDependent("completive2", 20, Y);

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
            // Result template keeps Y under X through "<" (id 44); applyRHSPattern gets its effect
            // by calling setPositionAfterGovernor on the matched Y.
            DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");

            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");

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
               // Reached only when the lexicon has an entry for "X" and this node's label differs;
               // with no such entry, any label passes.
               return false;
            }

            // Root node constraint
            if (!current.hasFunctionalFeature(87, 413, -1, true) &&
                !current.hasFunctionalFeature(37, 226, -1, true)) {                    
                // The same two alternatives as satisfyLHSRootCategory, checked again so
                // matchLHS_X_1 enforces them on its own.
                return false;
            }

            // Test unpositioned dependents
            Hashtable done = new Hashtable();
            // Unpositioned dependents with the completive2 relation
            Vector dependents = current.getUnpositionedDependents(20);
            int cnt = dependents.size();
            boolean matched = false;
            // Takes the first dependent that passes, with no backtracking: for dependents [A, B,
            // C] where A fails the label test, cand goes 0, 1, 2, matchedY ends as B, and C is
            // never tested.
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
            // Reset for each candidate, so after a failing candidate matchedY is null until a
            // later one passes.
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
        // Returns last unchanged; the effect is the position mark on matchedY, after which
        // newRHSvars is emptied. Without an earlier successful match Y is null, the call throws,
        // errorMsg gets the exception text and null is returned.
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
        // Accepts a node with feature pair (87, 413) or (37, 226); the second pair is the one the
        // LHS template tags as verb.
        if (node.hasFunctionalFeature(87, 413, -1, true) || node.hasFunctionalFeature(37, 226, -1, true) )
            return true;
        else return false;
    }

}
