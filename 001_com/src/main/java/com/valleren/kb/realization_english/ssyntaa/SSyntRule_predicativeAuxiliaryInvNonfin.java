/*
 * Defines a reapplicable surface-syntax rule for a verb root X with feature 49 set to "+", any
 * predicative dependent Y and an auxiliary dependent Z whose feature 57 id is 300, 303 or 304; it
 * orders Y before Z. Call satisfyPreconditions first, because it resets zFeatureValue, the field
 * that makes every accepted auxiliary agree on one id. matchLHSPattern runs matchLHS_X_2, which
 * pairs predicatives from matchLHS_X_1 with auxiliaries from matchLHS_X_0 and keeps the winners in
 * yNode and zNode. applyRHSPattern reads those fields, so it depends on a successful match on the
 * same tree.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

public class SSyntRule_predicativeAuxiliaryInvNonfin extends SSyntRule {
    /**
     * Feature 57 id of the first auxiliary accepted by matchLHS_X_0, or -1 before any; once set,
     * later candidates must carry the same id.
     */
    private int zFeatureValue;
    /**
     * Bindings left by the most recent match attempt: the root, the predicative and the auxiliary.
     */
    private DependencyNode xNode, yNode, zNode;

    public boolean satisfyPreconditions(DependencyNode inTree) {
        // The reset matters here because the rule is reapplicable; without it an id from an
        // earlier application, say 300, would reject a later auxiliary with 303.
        zFeatureValue = -1;
        return ((inTree != null) && (inTree.getDaughterCount() >= 2) && satisfyLHSRootCategory(inTree));
    }

    /**
     * Returns true as soon as one predicative and one auxiliary of this root pair up; a swallowed
     * exception or any failed test gives false with xNode null.
     */
    public boolean matchLHS_X_2(DependencyNode instance) {
        boolean	returnValue = false;
        this.xNode = null;

        try {
            if (instance == null)
    			return returnValue;
            if (instance.getDaughterCount() < 2)
                return returnValue;

            // The label must be exactly "X" only when the lexicon has an instance named "X";
            // otherwise any label passes.
            Object X = lexicon.getInstance("X");
            if ((X != null) && (!instance.getLabel().equals("X")))
                return returnValue;
            if (!(instance.hasFunctionalFeature(87, 413, -1, true) || instance.hasFunctionalFeature(37, 226, -1, true)))
                return returnValue;
            if (instance.hasFunctionalFeature(49, 268, "+", -1, true) == false)
                return returnValue;

            // Both dependent lists (relation ids 34 and 15) must be non-empty, because one node of
            // each is needed.
            Vector predicatives = instance.getDependents(34);
            int predicativesNum = predicatives.size();
            if (predicativesNum == 0)
				return returnValue;
			Vector auxiliaries = instance.getDependents(15);
            int auxiliariesNum = auxiliaries.size();
            if (auxiliariesNum == 0)
				return returnValue;

            boolean	Y_found = false;
            // Y_found stops the outer loop and the break leaves the inner one, so the first
            // matching pair wins and stays in yNode and zNode.
            for (int i = 0; !Y_found && i < predicativesNum; i++) {
                DependencyNode predicative = (DependencyNode)predicatives.elementAt(i);
                if (matchLHS_X_1(predicative)) {
                    boolean	Z_found = false;
                    for (int j = 0; !Z_found && j < auxiliariesNum; j++) {
                        DependencyNode auxiliary = (DependencyNode)auxiliaries.elementAt(j);
                        // A node listed under both relations cannot pair with itself, and the pair
                        // is skipped when the root reports the two as positioned siblings.
                        if ((predicative != auxiliary) &&
                            (!instance.arePositionedSiblings(predicative, auxiliary)) &&
                            matchLHS_X_0(auxiliary)) {
                            this.xNode = instance;
                            returnValue = true;
                            Y_found = true;
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception e) {
		}
        return returnValue;
    }


    public boolean matchLHSPattern(DependencyNode inTree) {
        try {

			if (!matchLHS_X_2(inTree))
				return false;

			// Rejects only the mixed case where one node is preposed and the other postposed; same
			// side or unmarked passes.
			if ((this.yNode.isPreposed() && this.zNode.isPostposed()) ||
				(this.yNode.isPostposed() && this.zNode.isPreposed()))
				return false;
			// Also requires that matchLHS_X_0 recorded a feature 57 id.
			if (zFeatureValue == -1)
				return false;

        }
        catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
        return true;
    }

    public boolean satisfyLHSRootCategory(DependencyNode inTree)    {
        return inTree.hasFunctionalFeature(87, 413, -1, true)
			|| inTree.hasFunctionalFeature(37, 226, -1, true);
	}


    public boolean setLHSPattern() {
        try {

            // The Z template gets feature 57 with a pattern string and no fixed value id;
            // matchLHS_X_0 itself checks the ids 300, 303 and 304.
            DependencyNode	z = new DependencyNode(lkbLabelMgr, "Z");
			z.addFunctionalFeature(57, -1, "?m={inf%pres-part%past-part}", -1, true);

			DependencyNode	y = new DependencyNode(lkbLabelMgr, "Y");
           
            DependencyNode	x = new DependencyNode(lkbLabelMgr, "X");
			x.addFunctionalFeature(37, 226, "verb", -1, true);
			x.addFunctionalFeature(49, 268, "+", -1, true);
            x.addDependent("predicative", 34, y);
			x.addDependent("auxiliary", 15, z);

            lhs_pattern = x;

        }
        catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
        return true;
    }

    public boolean setRHSPattern() {
        try {

            DependencyNode	z = new DependencyNode(lkbLabelMgr, "Z");
            // The right-hand root is the node labelled "Y", held in a variable named x, and Z
            // hangs under it through relation 44 "<".
            DependencyNode	x = new DependencyNode(lkbLabelMgr, "Y");
            x.addDependent("<", 44, z);

            rhs_pattern = x;

        }
        catch (Exception e) {
            rhs_pattern = null;
            return false;
        }
        return true;
    }

    public DependencyNode applyRHSPattern(DependencyNode inTree) {
        try {

            // Uses the bindings left by matchLHSPattern, with Y given first; any exception is
            // stored in errorMsg and the method returns null.
            inTree.setVirtualOrdering(yNode, zNode, env);

            newRHSvars.removeAllElements();
        }
        catch (Exception e) {
            errorMsg = e.toString();
            return null;
        }
        return inTree;
    }

    public boolean isReapplicable()    {
        // Reapplicable, which agrees with the flag set in the constructor, unlike the wh and modal
        // rules.
        return true;
    }

    public int getMinimumDaughters()    {
        return 2;
    }

    public SSyntRule_predicativeAuxiliaryInvNonfin() {
        // Passes null for the environment, lexicon and label manager.
        this(null, null, null);
    }

	public SSyntRule_predicativeAuxiliaryInvNonfin(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(env, lexicon, lkbLabelMgr);
		reapplicable = true;
	}

    public boolean    matchLHS_X_0(DependencyNode instance) {

        boolean returnValue = false;
		zNode = null;
        try {
            if (instance == null) {
                return returnValue;
            }
            Object Z = lexicon.getInstance("Z");
            if ((Z != null) && (!instance.getLabel().equals("Z"))) {
                return returnValue;
            }

			// Feature 57 must be present and carry id 300, 303 or 304, or the auxiliary is
			// rejected.
			Feature	finiteness = instance.getFunctionalFeatureByName(57);
			if (finiteness == null)
				return returnValue;
			if ((finiteness.getValueID()!=300) &&
				(finiteness.getValueID()!=303) &&
				(finiteness.getValueID()!=304))
				return returnValue;
			// Example: with zFeatureValue at -1, an id of 304 is accepted and recorded, and a
			// later auxiliary with 300 fails until satisfyPreconditions runs again.
			if ((zFeatureValue!=-1) && (zFeatureValue!=finiteness.getValueID()))
				return returnValue;

			zFeatureValue = finiteness.getValueID();

            zNode = instance;
            returnValue = true;
            return returnValue;
        }
        catch (Exception e) {
        }
        return returnValue;
    }

    public boolean    matchLHS_X_1(DependencyNode instance) {
       
        boolean returnValue = false;
		yNode = null;
        try {
            if (instance == null) {
                return returnValue;
            }
            Object Y = lexicon.getInstance("Y");
            if ((Y != null) && (!instance.getLabel().equals("Y"))) {
                return returnValue;
            }

            // Any non-null node with an acceptable label binds as Y; no feature is tested.
            yNode = instance;
            returnValue = true;
            return returnValue;
        }
        catch (Exception e) {
        }
        return returnValue;
    }

}
