/*
 * Rewrites a dependency tree in which a COMMUNICATE node has a dependent X under relation code 3.
 * Afterwards X sits under a new WITH1 node, and WITH1 is attached to COMMUNICATE under completive3
 * (code 21). matchLHSPattern runs first: matchLHS_X_1 checks the head and scans its code-3
 * dependents, calling matchLHS_X_0 on each one. The matched head and dependent are left in
 * instance fields, which applyRHSPattern then consumes, so it must follow a successful match on
 * the same instance. setLHSPattern and setRHSPattern build the before and after shapes as
 * standalone templates in lhs_pattern and rhs_pattern.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_42 extends GovPatternRule {

    /**
     * Dependent accepted by matchLHS_X_0. Every call to that method resets it to null first, so
     * after a scan that finds nothing it is null.
     */
    private DependencyNode matchedX;
    /**
     * Head recorded by matchLHS_X_1, set only once a matching dependent has been found;
     * applyRHSPattern detaches X from it and re-attaches the new WITH1 under it.
     */
    private DependencyNode matchedHead;

    public boolean isReapplicable(){
	return false;
    }

    /**
     * Exceptions thrown here become errorMsg text and a false result. matchLHS_X_1 already returns
     * false on its own exceptions, so a plain mismatch leaves errorMsg untouched.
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
            // The label test applies only when the lexicon has an entry named X; without one, any
            // label passes this step.
            if (lexicon.getInstance("X") != null && !inTree.getLabel().equals("X")) return false;
                matchedX = inTree;
                return true;
        } catch (Exception e) {
                return false;
        }
    }

    public GovPatternRule_42()
    {
        // The casts give the nulls the parameter types of the three-argument constructor.
        this((Environment)null, (Lexicon)null, (LKBLabelMgr)null);
    }

    public boolean setRHSPattern() {
	try {
	    DependencyNode _X_COMMUNICATE_completive3_WITH1__prepositional_imm_X__1 = new DependencyNode(lkbLabelMgr, "X");
		DependencyNode _X_COMMUNICATE_completive3_WITH1__prepositional_imm_X__2 = new DependencyNode(lkbLabelMgr, "WITH1");
		DependencyNode _X_COMMUNICATE_completive3_WITH1__prepositional_imm_X__3 = new DependencyNode(lkbLabelMgr, "COMMUNICATE");
		// The template result is COMMUNICATE -completive3 (21)-> WITH1 -prepositional (35)-> X,
		// the same shape applyRHSPattern builds on the live tree.
		_X_COMMUNICATE_completive3_WITH1__prepositional_imm_X__3.addDependent("completive3", 21, _X_COMMUNICATE_completive3_WITH1__prepositional_imm_X__2);
		        _X_COMMUNICATE_completive3_WITH1__prepositional_imm_X__2.addDependent("prepositional", 35, _X_COMMUNICATE_completive3_WITH1__prepositional_imm_X__1);


	    rhs_pattern = _X_COMMUNICATE_completive3_WITH1__prepositional_imm_X__3;
		return true;
	} catch (Exception e) {
	    rhs_pattern = null;
	    return false;
	}
    }

    public boolean setLHSPattern() {
	try {
	    DependencyNode lhs_X1 = new DependencyNode(lkbLabelMgr, "X");
	    DependencyNode lhs_COMMUNICATE1 = new DependencyNode(lkbLabelMgr, "COMMUNICATE");
	    // The relation is named IV here, while matchLHS_X_1 looks dependents up by code 3.
	    lhs_COMMUNICATE1.addDependent("IV", 3, lhs_X1);
	    lhs_pattern = lhs_COMMUNICATE1;
	    return true;
	} catch (Exception e) {
	    lhs_pattern = null;
	    return false;
	}
    }

    public int getMinimumDaughters() {
	return 1;
    }

    public GovPatternRule_42(Environment en, Lexicon lex, LKBLabelMgr lmgr) {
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
            if( lexicon.getInstance("COMMUNICATE") != null && !inTree.getLabel().equals("COMMUNICATE") ) return false;
            Hashtable checked = new Hashtable();
            Vector deps = inTree.getDependents(3);
            int ndeps = deps.size();
            boolean found = false;
            int ndep = 0;
            // The loop stops at the first code-3 dependent that matchLHS_X_0 accepts, so with
            // several candidates the earliest in the vector is the one matchedX holds.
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
	    	DependencyNode new_WITH1_8 = new DependencyNode(lkbLabelMgr, "WITH1");
	    	DependencyNode head = matchedHead;
		// X is detached first so it does not stay a direct dependent of the head as well as
		// sitting under WITH1. Example: COMMUNICATE with X under code 3 becomes COMMUNICATE
		// -completive3-> WITH1 -prepositional-> X.
		matchedHead.removeDependent(this.matchedX);

		new_WITH1_8.addDependent("prepositional", 35, matchedX);

		matchedHead.addDependent("completive3", 21, new_WITH1_8);

		lkbLabelMgr.addDefaults(lexicon,new_WITH1_8,false);
		// newRHSvars is cleared and then holds just the new WITH1 node, the one node this rewrite
		// creates.
		newRHSvars.removeAllElements();
		newRHSvars.addElement(new_WITH1_8);
		return head;
	} catch (Exception e) {
	    errorMsg = e.toString();
	    return null;
	}
    }
}
