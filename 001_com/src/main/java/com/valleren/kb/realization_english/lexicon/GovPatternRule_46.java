/*
 * Adds the feature last1 under code 17 to a $X node that already has last under code 17 and
 * carries either the 87/413 or the 37/226 feature pair. Preconditions check only the root
 * category, through the same either-or test, and need no daughters. matchLHS_X_0 stores the
 * accepted node in matched, and applyRHSPattern edits that node in place and returns it, so a
 * successful match must precede it. The template from setLHSPattern lists last and the 37/226 pair
 * with value verb.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
public class GovPatternRule_46 extends GovPatternRule {

    /**
     * Set only when all of matchLHS_X_0's checks pass; null after any failed attempt.
     */
    private DependencyNode matched;

    public boolean matchLHS_X_0(DependencyNode inTree) {
        try {
            matched = null;
            if (inTree ==null)
                return false;
            // The $X label is enforced only when the lexicon has a $X entry.
            if (lexicon.getInstance("$X") != null && !inTree.getLabel().equals("$X"))
                return false;
            if (!inTree.hasFunctionalFeature(17, -1, "last", -1, true))
                return false;
            // A node passes with either pair; failing both rejects it even if last is present.
            if (!inTree.hasFunctionalFeature(87, 413, -1, true) && !inTree.hasFunctionalFeature(37, 226, -1, true))
                return false;
            matched = inTree;
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    /**
     * A node can pass this test through either pair and still fail matching later if it lacks the
     * last feature.
     */
    public boolean satisfyLHSRootCategory(DependencyNode inNode) {
	// the root must carry one of the two accepted category features
        if (!inNode.hasFunctionalFeature(87, 413, -1, true) && !inNode.hasFunctionalFeature(37, 226, -1, true)){
            return false;
        }
	return true;
    }

    public GovPatternRule_46(Environment en, Lexicon lex, LKBLabelMgr lmgr)
    {
        super(en, lex, lmgr);
	reapplicable = false;
   }

    public int getMinimumDaughters() {
	return 0;
    }

    public boolean setLHSPattern() {
	try {
	    DependencyNode lhs__X1 = new DependencyNode(lkbLabelMgr, "$X");
	    lhs__X1.addFunctionalFeature(17, -1, "last", -1, true);
	    lhs__X1.addFunctionalFeature(37, 226, "verb", -1, true);
	    lhs_pattern = lhs__X1;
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

    public GovPatternRule_46()
    {
        this((Environment)null, (Lexicon)null, (LKBLabelMgr)null);
    }

    public boolean setRHSPattern() {
	try {
	    DependencyNode __X_1 = new DependencyNode(lkbLabelMgr, "$X");
	    __X_1.addFunctionalFeature(17, -1, "last1", -1, true);


	    rhs_pattern = __X_1;
		return true;
	} catch (Exception e) {
	    rhs_pattern = null;
	    return false;
	}
    }

    public DependencyNode applyRHSPattern(DependencyNode mapTree) {
	// add the "last1" feature to the matched node
	try {
	    DependencyNode head = matched;
	    // The matched node gains the feature in place, so no node is created and newRHSvars stays
	    // empty.
	    matched.addFunctionalFeature(17, -1, "last1", -1, true);
		newRHSvars.removeAllElements();
	    return head;
	} catch (Exception e) {
	    // When no successful match preceded this call, matched is null, and the exception text is
	    // kept in errorMsg while null is returned.
	    errorMsg = e.toString();
	    return null;
	}
    }

    /**
     * Exceptions become errorMsg text, whereas a mismatch from matchLHS_X_0 returns false without
     * touching errorMsg.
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
