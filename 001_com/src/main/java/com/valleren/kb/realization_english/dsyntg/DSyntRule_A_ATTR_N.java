/*
 * Marks a dependent attached to a head by relation 6 (the "ATTR" edge in the patterns) with the
 * "no-art" feature, and leaves the tree shape as it is. Both nodes must carry feature (61, 312) or
 * (37, 212). matchLHS_X_1 checks the head and passes its relation-6 dependents to matchLHS_X_0,
 * which records the accepted one in matchedY; when a dependent is accepted, the head goes into
 * matchedX. applyRHSPattern reads only these fields, so it must follow a successful match on the
 * same instance.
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
 * Deep-syntactic rule that marks a noun attached to a noun by an ATTR edge as taking no article.
 */
public class DSyntRule_A_ATTR_N extends DSyntRule {
	/**
	 * Hold the results of the last match for applyRHSPattern; each matcher resets its own field to
	 * null before it tests.
	 */
	private DependencyNode matchedX, matchedY;

	
	public boolean isReapplicable() {
		return false;
	}
	
    public DSyntRule_A_ATTR_N() {
		this(null, null, null);
	}

    public DSyntRule_A_ATTR_N(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(env, lexicon, lkbLabelMgr);
		// Agrees with isReapplicable, which also reports false.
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
			patt_X.addDependent("ATTR", 6, patt_Y);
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
			// The ATTR edge is kept as it is; the RHS adds only the "no-art" feature on Y.
			patt_X.addDependent("ATTR", 6, patt_Y);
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
	
	/**
	 * Wider than the LHS pattern, which names only (37, 212).
	 */
	public boolean satisfyLHSRootCategory(DependencyNode node) {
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
			// A label is required only when the lexicon defines an instance named "Y"; otherwise
			// the features alone decide.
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
			Vector dependents = node.getDependents(6);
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
	 * The node argument is unused; if no match came first, matchedY is null, the call throws, and
	 * null is returned with errorMsg set.
	 */
	public DependencyNode applyRHSPattern(DependencyNode node) {
		try {
			DependencyNode newNode = matchedX;
			// Features of Y
			matchedY.addFunctionalFeature(31, 175, "no-art", -1, true);
			
			// Nothing new is created, so no new RHS variables are reported.
			newRHSvars.removeAllElements();
			return newNode;

		} catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}		
	}
	
}
