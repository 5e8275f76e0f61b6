/*
 * Orders a post-verbal time adverbial (Z) before a sent-final manner adverbial (Y) that share a
 * head. The search binds Y first: matchLHS_X_2 runs matchLHS_X_1 on each relation-10 dependent,
 * then matchLHS_X_0 on each other dependent for Z. In the output, however, Z comes first, which
 * reverses the order used in the sibling rules. applyRHSPattern depends on yNode and zNode from a
 * successful matchLHSPattern on the same node.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/**
 * <b>SSynt Rule:</b> Creates the structure of an ADVERBIAL_ADVERBIAL_TIME_MANNER  SSynt rule. <br>
 * <b>Description:</b> Orders a post-verbal time adverbial before a sent-final manner adverbial. <br>
 */

public class SSyntRule_adverbial_adverbial_time_manner extends SSyntRule {
	
	private DependencyNode xNode;
	/**
	 * yNode and zNode are the pair bound by the most recent match. Each is reset at the start of
	 * its matcher and stays null after a failed call.
	 */
	private DependencyNode yNode;
	private DependencyNode zNode;

	public SSyntRule_adverbial_adverbial_time_manner() {
		this(null, null, null);
	}

	public SSyntRule_adverbial_adverbial_time_manner(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {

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
			// Z needs both time and post-verbal, and Y below needs both manner and sent-final. A
			// dependent lacking either feature fails that role.
			zPattern.addFunctionalFeature(29, 164, "time", -1, true);
			zPattern.addFunctionalFeature(66, 328, "post-verbal", -1, true);

			DependencyNode yPattern = new DependencyNode(lkbLabelMgr, "Y");
			yPattern.addFunctionalFeature(29, 162, "manner", -1, true);
			yPattern.addFunctionalFeature(66, 330, "sent-final", -1, true);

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

		// A node with fewer than two daughters cannot supply distinct Y and Z. Other non-null
		// nodes pass, since satisfyLHSRootCategory always returns true.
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
				// A pair split between preposed and postposed is rejected. The test is symmetric,
				// so the order of Z and Y in it does not matter.
				if ((zNode.isPreposed() && yNode.isPostposed()) || (zNode.isPostposed() && yNode.isPreposed())) {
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
			// Local constraints
			zNode = null; // reset
			if (zCandidate == null) {
				return false;
			}
			
			// The label is compared with Z only when the lexicon has an instance named Z.
			// Otherwise the feature tests alone decide.
			if (lexicon.getInstance("Z") != null) {
				if (!zCandidate.getLabel().equals("Z")) {
					return false;
				}
			}

			if (!zCandidate.hasFunctionalFeature(29, 164, "time", -1, true)) {
				return false;
			}

			if (!zCandidate.hasFunctionalFeature(66, 328, "post-verbal", -1, true)) {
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

			if (!yCandidate.hasFunctionalFeature(29, 162, "manner", -1, true)) {
				return false;
			}

			if (!yCandidate.hasFunctionalFeature(66, 330, "sent-final", -1, true)) {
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
			
			// Z candidates come from the same relation-10 list as Y candidates.
			Vector zPatterns = xCandidate.getDependents(10);
      int zPatternCount = zPatterns.size();
      if (zPatternCount == 0) {
				return false;
			}
			
			// Example with adverbials [T, M], where T is time and post-verbal and M is manner and
			// sent-final. At i=0, T fails the manner test. At i=1, M is bound as Y. At j=0, T is
			// tried as Z and matches, unless the head reports M and T as positioned siblings. The
			// result is Y=M and Z=T, and the loops stop at the first such pair.
			for (int i = 0; !matchXYZ && i < yPatternCount; i++) {
				
				DependencyNode yCandidate = (DependencyNode)yPatterns.elementAt(i);
				if (matchLHS_X_1(yCandidate)) {
					for (int j = 0; !matchXYZ && j < zPatternCount; j++) {
						
						DependencyNode zCandidate = (DependencyNode)zPatterns.elementAt(j);
						if (yCandidate != zCandidate) {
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
			// Z heads the after template with Y as its < dependent, so the time adverbial precedes
			// the manner one.
			zPattern.addDependent("<", 44, yPattern);

			rhs_pattern = zPattern;

			return true;
		}
		catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}

	public DependencyNode applyRHSPattern(DependencyNode node) {

		try {
			// Z is passed first, matching the template above. The head node itself is reordered
			// and returned, and newRHSvars is cleared because nothing new is created.
			node.setVirtualOrdering(zNode, yNode, env);

			newRHSvars.removeAllElements();
			return node;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}

}
