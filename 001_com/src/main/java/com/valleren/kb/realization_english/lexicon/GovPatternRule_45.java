/*
 * Rewrites a JAMMING node with a dependent X under relation code 1 whose features include either
 * the 61/312 pair or the 37/212 pair. X is moved under a new BY1 node, which is attached to
 * JAMMING under completive1 (code 19). matchLHS_X_1 validates the head and scans its code-1
 * dependents through matchLHS_X_0, leaving the head and the accepted dependent in instance fields.
 * applyRHSPattern then rebuilds that part of the live tree from those fields, so it has to follow
 * a successful match on this instance. setLHSPattern and setRHSPattern only build detached
 * template trees.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_45 extends GovPatternRule {

    /**
     * Dependent accepted by matchLHS_X_0, reset to null at the start of each call, so it is null
     * when no dependent matched.
     */
    private DependencyNode matchedX;
    /**
     * Head set by matchLHS_X_1 only after a matching dependent is found.
     */
    private DependencyNode matchedHead;

    public boolean isReapplicable(){
	return false;
    }

    /**
     * Exceptions are turned into errorMsg text and a false result; matchLHS_X_1 also catches its
     * own exceptions and simply returns false.
     */
    public boolean matchLHSPattern(DependencyNode inTree) {
	try {
	    if(! matchLHS_X_1(inTree)) return false;
	} catch (Exception e) {
	    this.errorMsg = e.toString();
	    return false;
	}
	return true;
    }

    public boolean matchLHS_X_0(DependencyNode inTree) {
        try {
            matchedX = null;
            if (inTree ==null) return false;
            // The X label is checked only if the lexicon has an X entry; the feature test below
            // applies regardless.
            if (lexicon.getInstance("X") != null && !inTree.getLabel().equals("X")) return false;
                // Either feature pair is enough: a node with 37/212 but not 61/312 still matches.
                if (!inTree.hasFunctionalFeature(61, 312, -1, true) && !inTree.hasFunctionalFeature(37, 212, -1, true)) return false;
                    matchedX = inTree;
                return true;
        } catch (Exception e) {
                return false;
        }
    }

    public GovPatternRule_45()
    {
        this((Environment)null, (Lexicon)null, (LKBLabelMgr)null);
    }

      public boolean setLHSPattern() {
	try {
	    DependencyNode lhs_X1 = new DependencyNode(lkbLabelMgr, "X");
	    // The template records the 37/212 pair with the value noun, under relation II with code 1.
	    lhs_X1.addFunctionalFeature(37, 212, "noun", -1, true);
	    DependencyNode lhs_JAMMING1 = new DependencyNode(lkbLabelMgr, "JAMMING");
	    lhs_JAMMING1.addDependent("II", 1, lhs_X1);
	    lhs_pattern = lhs_JAMMING1;
		return true;
	} catch (Exception e) {
	    lhs_pattern = null;
	    return false;
	}
    }
    public boolean setRHSPattern() {
	try {
	    DependencyNode _X_JAMMING_completive1_BY1__prepositional_imm_X__1 = new DependencyNode(lkbLabelMgr, "X");
	    DependencyNode _X_JAMMING_completive1_BY1__prepositional_imm_X__2 = new DependencyNode(lkbLabelMgr, "BY1");
	    DependencyNode _X_JAMMING_completive1_BY1__prepositional_imm_X__3 = new DependencyNode(lkbLabelMgr, "JAMMING");
		// The template result is JAMMING -completive1 (19)-> BY1 -prepositional (35)-> X, the same
		// shape applyRHSPattern produces.
		_X_JAMMING_completive1_BY1__prepositional_imm_X__3.addDependent("completive1", 19, _X_JAMMING_completive1_BY1__prepositional_imm_X__2);
		        _X_JAMMING_completive1_BY1__prepositional_imm_X__2.addDependent("prepositional", 35, _X_JAMMING_completive1_BY1__prepositional_imm_X__1);


	    rhs_pattern = _X_JAMMING_completive1_BY1__prepositional_imm_X__3;
		return true;
	} catch (Exception e) {
	    rhs_pattern = null;
	    return false;
	}
    }


public int getMinimumDaughters() {
	return 1;
    }

public GovPatternRule_45(Environment en, Lexicon lex, LKBLabelMgr lmgr) {
	super(en, lex, lmgr);
	reapplicable = false;
    }

public boolean satisfyPreconditions(DependencyNode inNode) {
	if(inNode == null) return false;

	// 1. Does inNode have at least one daughter?
	if(inNode.getDaughterCount() < 1) return false;

	// 2. Is inNode rooted in the correct lexical category?
	if(!satisfyLHSRootCategory(inNode)) return false;

	return true;
    }

    public boolean matchLHS_X_1(DependencyNode inTree) {
        try {
            matchedHead = null;
            if (inTree == null) return false;
            if (inTree.getDaughterCount() < 1) return false;
            if( lexicon.getInstance("JAMMING") != null && !inTree.getLabel().equals("JAMMING") ) return false;
            Hashtable checked = new Hashtable();
            Vector deps = inTree.getDependents(1);
            int ndeps = deps.size();
            boolean found = false;
            int ndep = 0;
            // The loop stops at the first code-1 dependent that matchLHS_X_0 accepts; earlier
            // dependents that fail only reset matchedX before the next try.
            while (!found && ndep < ndeps) {
                DependencyNode inTreeDep = (DependencyNode)deps.elementAt(ndep++);
                if(checked.get(inTreeDep) == null && matchLHS_X_0(inTreeDep)) {
                    checked.put(inTreeDep, inTreeDep);
                    found = true;
                }
            }
            checked.clear();
            if (!found) return false;
            matchedHead = inTree;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

   public boolean satisfyLHSRootCategory(DependencyNode inNode) {
	// all lexical categories are acceptable for this Rule
	return true;
    }

  public DependencyNode applyRHSPattern(DependencyNode mapTree) {
	// re-attach matched node to new containing node
	try {
	    DependencyNode new_BY1_4 = new DependencyNode(lkbLabelMgr, "BY1");
	    DependencyNode head = matchedHead;
		// X is detached before being re-attached so it ends up only under BY1. Example: JAMMING
		// with X under code 1 becomes JAMMING -completive1-> BY1 -prepositional-> X.
		matchedHead.removeDependent(this.matchedX);

		new_BY1_4.addDependent("prepositional", 35, matchedX);

		matchedHead.addDependent("completive1", 19, new_BY1_4);

		// The new BY1 node is handed to lkbLabelMgr.addDefaults with the lexicon before being
		// reported in newRHSvars as the single node this rewrite created.
		lkbLabelMgr.addDefaults(lexicon,new_BY1_4,false);
		newRHSvars.removeAllElements();
		newRHSvars.addElement(new_BY1_4);
		return head;
	} catch (Exception e) {
	    // Reached when matchedHead or matchedX is null, as after a call with no preceding
	    // successful match; the method then returns null.
	    errorMsg = e.toString();
	    return null;
	}
    }
}
