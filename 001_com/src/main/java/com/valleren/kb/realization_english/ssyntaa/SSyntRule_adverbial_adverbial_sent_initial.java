/*
 * Orders two sent-initial adverbial dependents of one head so that the one also marked sentential
 * comes first. setLHSPattern and setRHSPattern build the before and after templates. matchLHS_X_2
 * scans the head's adverbial dependents, calling matchLHS_X_1 to bind yNode and matchLHS_X_0 to
 * bind zNode, and matchLHSPattern adds a check on the bound pair. applyRHSPattern then reads yNode
 * and zNode, so it relies on a successful match of the same node just before it.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/**
 * <b>SSynt Rule:</b> Creates the structure of an ADVERBIAL_ADVERBIAL_SENT_INITIAL  SSynt rule. <br>
 * <b>Description:</b> Orders a sentential sent-initial adverbial before another sent-initial adverbial of the same head.<br>
 */

public class SSyntRule_adverbial_adverbial_sent_initial extends SSyntRule {
	
	private DependencyNode xNode;
	/**
	 * yNode and zNode hold the pair bound by the latest match. Each matcher clears its field first
	 * and sets it only on success, so a failed call leaves it null.
	 */
	private DependencyNode yNode;
	private DependencyNode zNode;

	public SSyntRule_adverbial_adverbial_sent_initial() {
		this(null, null, null);
	}

	public SSyntRule_adverbial_adverbial_sent_initial(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {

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
			// Z needs only the sent-initial feature, while Y below needs sentential as well, and
			// that extra feature is what tells the two apart.
			zPattern.addFunctionalFeature(66, 329, "sent-initial", -1, true);

			DependencyNode yPattern = new DependencyNode(lkbLabelMgr, "Y");
			yPattern.addFunctionalFeature(29, 161, "sentential", -1, true);
			yPattern.addFunctionalFeature(66, 329, "sent-initial", -1, true);

			DependencyNode xPattern = new DependencyNode(lkbLabelMgr, "X");
			// Y and Z hang from X under the same adverbial relation id 10 that matchLHS_X_2 later
			// passes to getDependents.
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

		// A node with fewer than two daughters can never hold a Y and a distinct Z. Since
		// satisfyLHSRootCategory always returns true, every other non-null node passes.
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
				// A pair where one adverbial is preposed and the other postposed is rejected, so
				// only pairs not split that way get ordered.
				if ((yNode.isPreposed() && zNode.isPostposed()) || (yNode.isPostposed() && zNode.isPreposed())) {
					return false;
				}
				return true;
			}
			return false;
		}
		catch (Exception e) {
			// Unlike the sub-matchers, which swallow exceptions silently, this method records the
			// message in errorMsg.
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
			
			// The label must equal Z only when the lexicon has an instance named Z. Otherwise any
			// label is accepted and only the features decide.
			if (lexicon.getInstance("Z") != null) {
				if (!zCandidate.getLabel().equals("Z")) {
					return false;
				}
			}

			if (!zCandidate.hasFunctionalFeature(66, 329, "sent-initial", -1, true)) {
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

			if (!yCandidate.hasFunctionalFeature(29, 161, "sentential", -1, true)) {
				return false;
			}

			if (!yCandidate.hasFunctionalFeature(66, 329, "sent-initial", -1, true)) {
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
			
			// Both lists come from the same relation-10 dependents, so Y and Z are drawn from one
			// pool and are told apart only by their features and by identity.
			Vector zPatterns = xCandidate.getDependents(10);
      int zPatternCount = zPatterns.size();
      if (zPatternCount == 0) {
				return false;
			}
			
			// Example with adverbials [A, B], where A is sentential and sent-initial and B is
			// sent-initial. At i=0, A is bound as Y. At j=0, A itself is skipped. At j=1, B is
			// tried; if the pair is not already positioned and B matches, the search stops with
			// Y=A and Z=B. The first qualifying pair wins.
			for (int i = 0; !matchXYZ && i < yPatternCount; i++) {
				
				DependencyNode yCandidate = (DependencyNode)yPatterns.elementAt(i);
				if (matchLHS_X_1(yCandidate)) {
					for (int j = 0; !matchXYZ && j < zPatternCount; j++) {
						
						DependencyNode zCandidate = (DependencyNode)zPatterns.elementAt(j);
						if (yCandidate != zCandidate) {
							// Pairs for which the head's arePositionedSiblings returns true are
							// skipped.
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
			// The after template places Y before Z through the < relation with id 44.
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
			// The order Y before Z is recorded on the head itself, and the same node is returned.
			// No new nodes are added, which is why newRHSvars is emptied.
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
