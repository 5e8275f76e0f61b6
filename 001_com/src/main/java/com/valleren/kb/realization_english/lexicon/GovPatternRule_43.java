/*
 * Marks an EAST2 node by adding the def feature under codes 31/171, when the node carries the
 * preposition feature under code 20 and the indef feature under codes 31/174. The rule works on a
 * single node and needs no daughters. matchLHS_X_0 stores the accepted node in matched, and
 * applyRHSPattern adds the feature to that same node in place and returns it, so a successful
 * match must come first. The template built by setRHSPattern carries only the def feature.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
public class GovPatternRule_43 extends GovPatternRule {

    /**
     * Set only when every test in matchLHS_X_0 passes; null after any failed attempt.
     */
    private DependencyNode matched;

    public boolean matchLHS_X_0(DependencyNode inTree) {
        try {
            matched = null;
            if (inTree ==null) return false;
            // The label is enforced only if the lexicon has an EAST2 entry, but both feature tests
            // apply in every case.
            if (lexicon.getInstance("EAST2") != null && !inTree.getLabel().equals("EAST2")) return false;
                if (!inTree.hasFunctionalFeature(20, -1, "preposition", -1, true)) return false;
                if (!inTree.hasFunctionalFeature(31, 174, "indef", -1, true)) return false;
                matched = inTree;
                return true;
        } catch (Exception e) {
                return false;
        }
    }
    public boolean satisfyLHSRootCategory(DependencyNode inNode) {
	// all lexical categories are acceptable for this Rule
	return true;
    }


    public GovPatternRule_43(Environment en, Lexicon lex, LKBLabelMgr lmgr)
    {
        super(en, lex, lmgr);
        reapplicable = false;
    }

    public int getMinimumDaughters() {
	return 0;
    }

    public boolean setLHSPattern() {
	try {
	    DependencyNode lhs_EAST21 = new DependencyNode(lkbLabelMgr, "EAST2");
	    lhs_EAST21.addFunctionalFeature(20, -1, "preposition", -1, true);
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

    public GovPatternRule_43()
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
		// The feature goes onto the matched tree node itself, so no nodes are created or moved and
		// newRHSvars ends empty.
		matched.addFunctionalFeature(31, 171, "def", -1, true);
		newRHSvars.removeAllElements();
		return head;
	} catch (Exception e) {
	    errorMsg = e.toString();
	    // Reached when no successful match preceded this call, because matched is then null.
	    return null;
	}
    }

    /**
     * An exception becomes errorMsg text, while an ordinary mismatch returns false with errorMsg
     * unchanged.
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
