/*
 * Adds the def feature under codes 31/171 to an EAST2 node whose code-20 feature is verb and which
 * also carries indef under codes 31/174. Only the one node is examined and no daughters are
 * required. matchLHS_X_0 saves the accepted node in matched, and applyRHSPattern edits that node
 * in place and returns it. applyRHSPattern therefore depends on a preceding successful match on
 * the same instance.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
public class GovPatternRule_44 extends GovPatternRule {

    /**
     * Set only after all checks in matchLHS_X_0 pass; cleared to null at the start of each
     * attempt.
     */
    private DependencyNode matched;

    public boolean matchLHS_X_0(DependencyNode inTree) {
        try {
            matched = null;
            if (inTree ==null)
                return false;
            // The EAST2 label is required only when the lexicon holds an EAST2 entry; otherwise
            // any label goes on to the feature checks.
            if (lexicon.getInstance("EAST2") != null && !inTree.getLabel().equals("EAST2"))
                return false;

            // Both features are required: a node with verb but no indef, or indef with a different
            // code-20 value, is rejected.
            if (!inTree.hasFunctionalFeature(20, -1, "verb", -1, true))
                return false;
            if (!inTree.hasFunctionalFeature(31, 174, "indef", -1, true))
                return false;
            matched = inTree;
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    public boolean satisfyLHSRootCategory(DependencyNode inNode) {
	// all lexical categories are acceptable for this Rule
	return true;
    }


    public GovPatternRule_44(Environment en, Lexicon lex, LKBLabelMgr lmgr) {
	super(en, lex, lmgr);
	reapplicable = false;
    }

    public int getMinimumDaughters() {
	return 0;
    }

    public boolean setLHSPattern() {
	try {
	    DependencyNode lhs_EAST21 = new DependencyNode(lkbLabelMgr, "EAST2");
	    lhs_EAST21.addFunctionalFeature(20, -1, "verb", -1, true);
	    lhs_EAST21.addFunctionalFeature(31, 174, "indef", -1, true);
	    lhs_pattern = lhs_EAST21;
	    return true;
	} catch (Exception e) {
            lhs_pattern = null;
            return false;
    	}
   }

    public boolean satisfyPreconditions(DependencyNode inNode) {
	if(inNode == null) return false;

	// 1. Does inNode have the minimum number of daughters?
	if(inNode.getDaughterCount() < 0) return false;

	// 2. Is inNode rooted in the correct lexical category?
	if(!satisfyLHSRootCategory(inNode)) return false;

	return true;
    }

    public GovPatternRule_44()
    {
        this((Environment)null, (Lexicon)null, (LKBLabelMgr)null);
    }

    public boolean setRHSPattern() {
	try {
	    DependencyNode _EAST2_indef_1 = new DependencyNode(lkbLabelMgr, "EAST2");
	    _EAST2_indef_1.addFunctionalFeature(31, 171, "def", -1, true);


	    rhs_pattern = _EAST2_indef_1;
		return true;
	} catch (Exception e) {
	    rhs_pattern = null;
	    return false;
	}
    }

    public DependencyNode applyRHSPattern(DependencyNode mapTree) {
	// mark the matched node as definite
	try {
	    DependencyNode head = matched;
		// The existing node gains the feature, so the returned head is the matched node itself and
		// newRHSvars is left empty because nothing new is created.
		matched.addFunctionalFeature(31, 171, "def", -1, true);
		newRHSvars.removeAllElements();
	    return head;
	} catch (Exception e) {
	    // A null matched, meaning no successful match came first, ends up here and yields null.
	    errorMsg = e.toString();
	    return null;
	}
    }
/**
 * Exceptions become errorMsg text; a normal mismatch just returns false.
 */
public boolean matchLHSPattern(DependencyNode inTree) {
	    try {
		if(! matchLHS_X_0(inTree)) return false;
	    } catch (Exception e) {
		this.errorMsg = e.toString();
		return false;
	    }
	    return true;
     }

       public boolean isReapplicable(){
	return false;
    }
}
