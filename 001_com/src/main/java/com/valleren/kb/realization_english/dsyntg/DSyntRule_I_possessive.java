/*
 * Turns the relation-0 ("I") dependent of a head into a relation-33 ("possessive") dependent and
 * marks it "no-art". Head and dependent are each accepted on feature (61, 312) or (37, 212).
 * matchLHS_X_1 checks the head and passes its relation-0 dependents to matchLHS_X_0, leaving the
 * first accepted pair in matchedX and matchedY. applyRHSPattern works only on those fields, so it
 * depends on a successful match on the same instance just before.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Deep-syntactic rule that turns the first actant of a noun into a possessive dependent without article.
 */
public class DSyntRule_I_possessive extends DSyntRule {
	/**
	 * matchedY holds null after a dependent test fails and holds the accepted dependent after one
	 * succeeds.
	 */
	private DependencyNode matchedX, matchedY;

	
	public boolean isReapplicable() {
		return false;
	}
	
    public DSyntRule_I_possessive() {
		this(null, null, null);
	}

    public DSyntRule_I_possessive(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(env, lexicon, lkbLabelMgr);
		reapplicable = false;
	}

	public int getMinimumDaughters() {
		return 1;
	}
	
	public boolean setLHSPattern() {
		try {
			DependencyNode patt_Y = new DependencyNode(lkbLabelMgr, "Y");
			patt_Y.addFunctionalFeature(37, 212, "noun", -1, true);
						 
			DependencyNode patt_X = new DependencyNode(lkbLabelMgr, "X");
			patt_X.addFunctionalFeature(37, 212, "noun", -1, true);
			// Relation 0 here is what matchLHS_X_1 scans through getDependents(0).
			patt_X.addDependent("I", 0, patt_Y);
			lhs_pattern = patt_X;
		}
		catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
		return true;
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode patt_Y = new DependencyNode(lkbLabelMgr, "Y");
			patt_Y.addFunctionalFeature(31, 175, "no-art", -1, true);
			
			DependencyNode patt_X = new DependencyNode(lkbLabelMgr, "X");
			patt_X.addDependent("possessive", 33, patt_Y);
			rhs_pattern = patt_X;
			
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
			}
		return true;
	}
	

	
	public boolean satisfyPreconditions(DependencyNode node) {
		if (node == null)
			return false;
		// Check number of daughters.
		if (node.getDaughterCount() < 1)
			return false;
		// Check LHS category.
		return satisfyLHSRootCategory(node);
	}
	
	public boolean satisfyLHSRootCategory(DependencyNode node) {
		// Accepts (61, 312) as well as the (37, 212) "noun" feature that the LHS pattern names.
		if (node.hasFunctionalFeature(61, 312, -1, true) ||
				node.hasFunctionalFeature(37, 212, -1, true))
			return true;
		return false;
	}	
	
	public boolean matchLHSPattern(DependencyNode node) {
		try {
			if (!matchLHS_X_1(node)) {
				return false;
			}
		} catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
		return true;
	}

	public boolean matchLHS_X_0(DependencyNode node) {
		boolean match = false;
		try {
			matchedY = null;
			if (node == null)
				return false;
			// The label must be "Y" only when the lexicon defines an instance by that name.
			if (lexicon.getInstance("Y") != null &&
					!node.getLabel().equals("Y")) {
				return false;
			}
			
			if ((node.hasFunctionalFeature(61, 312, -1, true)) ||
					(node.hasFunctionalFeature(37, 212, -1, true))) {
				matchedY = node;
				return true;	
			}
			
		} catch (Exception e) {
		}
		// Exceptions are swallowed here, so a dependent that throws counts as no match.
		return match;
	}

	public boolean matchLHS_X_1(DependencyNode node) {
		boolean match = false;
		try {
			matchedX = null;
			if (node == null)
				return false;
			if (node.getDaughterCount() < 1)
				return false;
			if (lexicon.getInstance("X") != null &&
					!node.getLabel().equals("X")) {
				return false;
			}
			if (!node.hasFunctionalFeature(61, 312, -1, true) && 
					!node.hasFunctionalFeature(37, 212, -1, true))
				return false;
			
			Hashtable matchedDaughters = new Hashtable();
			Vector dependents = node.getDependents(0);
			int dependentCount = dependents.size();
			
			
			int index = 0;
			// for every daughter node in X:
			while (!match && index < dependentCount) {
				DependencyNode depn = (DependencyNode)dependents.elementAt(index++);
				if (matchedDaughters.get(depn) != null)
					continue;
				

				if (matchLHS_X_0(depn)) {
					 matchedDaughters.put(depn, depn);
						match = true;	
								
					
				}				
					
			
			}
			// clean up
			matchedDaughters.clear();
			if (!match)
				return false;
			
		} catch (Exception e) {
			return false;
		}

		// set permanent variables
		matchedX = node;

		return true;
	}
	

	
	/**
	 * The node argument is unused; the result is matchedX, the same head, which now holds Y as a
	 * possessive.
	 */
	public DependencyNode applyRHSPattern(DependencyNode node) {
		try {
			DependencyNode newNode = matchedX;
			// Features of Y
			matchedY.addFunctionalFeature(31, 175, "no-art", -1, true);
			
			// Detached first so that Y ends up under relation 33 alone, as in the RHS pattern.
			matchedX.removeDependent(matchedY);
			matchedX.addDependent("possessive", 33, matchedY);
			
			// No node is created, so no new RHS variables are reported.
			newRHSvars.removeAllElements();
			return newNode;

		} catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}		
	}
	
}
