/*
 * Orders two adverbial dependents of one head so that the one carrying the + value of feature
 * 81/392 comes before a sibling lacking it. matchLHS_X_2 pairs the head's relation-10 dependents,
 * using matchLHS_X_1 to bind yNode and matchLHS_X_0 to bind zNode. matchLHSPattern then rejects
 * pairs split between preposed and postposed. applyRHSPattern reads the bound pair, so it must
 * follow a successful match on the same node.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/**
 * <b>SSynt Rule:</b> Creates the structure of an ADVERBIAL_ADVERBIAL_STARTING_POINT  SSynt rule. <br>
 * <b>Description:</b> Orders an adverbial carrying the starting-point feature before a sibling adverbial that lacks it. <br>
 */

public class SSyntRule_adverbial_adverbial_starting_point extends SSyntRule {
	
	private DependencyNode xNode;
	/**
	 * yNode and zNode are cleared at the start of each matcher call and set only on success. They
	 * are the state that applyRHSPattern consumes.
	 */
	private DependencyNode yNode;
	private DependencyNode zNode;

	public SSyntRule_adverbial_adverbial_starting_point() {
		this(null, null, null);
	}

	public SSyntRule_adverbial_adverbial_starting_point(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {

		super(env, lexicon, lkbLabelMgr);
		
		reapplicable = true;
	}

	public boolean isReapplicable() {
		return true;
	}

	public int getMinimumDaughters() {
		return 2;
	}

	public boolean satisfyLHSRootCategory(DependencyNode node) {
		return true;
	}

	public boolean setLHSPattern() {

		try {
			DependencyNode zPattern = new DependencyNode(lkbLabelMgr, "Z");
			// Z's template uses false where Y's uses true. matchLHS_X_0 enforces this by refusing
			// any candidate that has the feature.
			zPattern.addFunctionalFeature(81, 392, "+", -1, false);
			
			DependencyNode yPattern = new DependencyNode(lkbLabelMgr, "Y");
			yPattern.addFunctionalFeature(81, 392, "+", -1, true);

			DependencyNode xPattern = new DependencyNode(lkbLabelMgr, "X");
			xPattern.addDependent("adverbial", 10, yPattern);
			xPattern.addDependent("adverbial", 10, zPattern);

			lhs_pattern = xPattern;

			return true;
		}
		catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}

	public boolean satisfyPreconditions(DependencyNode node) {

		// Two daughters are the least that can supply distinct Y and Z. Every other non-null node
		// passes, because satisfyLHSRootCategory always returns true.
		if ((node == null) || node.getDaughterCount() < 2) {
		    return false;
		}
		else if (satisfyLHSRootCategory(node)) {
		    return true;
		}
		else {
		    return false;
		}
	}

	public boolean matchLHSPattern(DependencyNode node) {

		try {
			if (matchLHS_X_2(node)) {
				// A pair where one is preposed and the other postposed is not ordered by this
				// rule.
				if ((yNode.isPreposed() && zNode.isPostposed()) || (yNode.isPostposed() && zNode.isPreposed())) {
					return false;
				}
				return true;
			}
			return false;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
	}

	public boolean matchLHS_X_0(DependencyNode zCandidate) {

		try {
			zNode = null; // reset
			if (zCandidate == null) {
				return false;
			}
			
			// The label is compared with Z only when the lexicon has an instance named Z.
			if (lexicon.getInstance("Z") != null) {
				if (!zCandidate.getLabel().equals("Z")) {
					return false;
				}
			}

			// This is the inverse of Y's test, so no single dependent can satisfy both roles.
			if (zCandidate.hasFunctionalFeature(81, 392, "+", -1, true)) {
				return false;
			}

			zNode = zCandidate;
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	public boolean matchLHS_X_1(DependencyNode yCandidate) {

		try {
			// Local constraints
			yNode = null; // reset
			if (yCandidate == null) {
				return false;
			}
			
			if (lexicon.getInstance("Y") != null) {
				if (!yCandidate.getLabel().equals("Y")) {
					return false;
				}
			}

			if (!yCandidate.hasFunctionalFeature(81, 392, "+", -1, true)) {
				return false;
			}

			yNode = yCandidate;			
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	public boolean matchLHS_X_2(DependencyNode xCandidate) {

		try {
			boolean matchXYZ = false;
			xNode = null; // reset
			
			if (xCandidate == null) {
				return false;
			}
			
			if (xCandidate.getDaughterCount() < 2) {
				return false;
			}
			
			if (lexicon.getInstance("X") != null) {
				if (!xCandidate.getLabel().equals("X")) {
					return false;
				}
			}

			Vector yPatterns = xCandidate.getDependents(10);
			int yPatternCount = yPatterns.size();
			if (yPatternCount == 0) {
				return false;
			}
			
			// Both loops read the same relation-10 dependents. Roles are assigned by feature test
			// and the identity check below.
			Vector zPatterns = xCandidate.getDependents(10);
      int zPatternCount = zPatterns.size();
      if (zPatternCount == 0) {
				return false;
			}
			
			// Example with adverbials [P, Q], where only P has the + feature. At i=0, P is bound
			// as Y. At j=0, P is skipped as itself. At j=1, Q lacks the feature and matches Z,
			// unless the head already reports P and Q as positioned siblings. The result is Y=P,
			// Z=Q. If Q also had the feature, no pair would match.
			for (int i = 0; !matchXYZ && i < yPatternCount; i++) {
				
				DependencyNode yCandidate = (DependencyNode)yPatterns.elementAt(i);
				if (matchLHS_X_1(yCandidate)) {
					for (int j = 0; !matchXYZ && j < zPatternCount; j++) {
						
						DependencyNode zCandidate = (DependencyNode)zPatterns.elementAt(j);
						if (yCandidate != zCandidate) {
							// Pairs the head reports as positioned siblings are passed over.
							if (!xCandidate.arePositionedSiblings(yCandidate, zCandidate)) {
							  if (matchLHS_X_0(zCandidate)) {
									
									xNode = xCandidate;
									matchXYZ = true;
								}
							}
						}
					}
				}
			}

			return matchXYZ;
		}
		catch (Exception e) {
			return false;
		}
	}

	public boolean setRHSPattern() {

		try {
			DependencyNode zPattern = new DependencyNode(lkbLabelMgr, "Z");
			DependencyNode yPattern = new DependencyNode(lkbLabelMgr, "Y");
			// The after template places Y before Z through relation < with id 44.
			yPattern.addDependent("<", 44, zPattern);

			rhs_pattern = yPattern;

			return true;
		}
		catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}

	public DependencyNode applyRHSPattern(DependencyNode node) {

		try {
			// The Y-before-Z order is stored on the head, and the same node is returned.
			// newRHSvars is emptied because no nodes are created.
			node.setVirtualOrdering(yNode, zNode, env);

			newRHSvars.removeAllElements();
			return node;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}

}
