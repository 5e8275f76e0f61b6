/*
 * Moves a dependent from relation 5 (the "DESC-APPEND" edge) to relation 13 ("appositive") and
 * gives it the "comma" feature; neither node is tested for category. matchLHS_X_1 takes the head's
 * first relation-5 dependent that matchLHS_X_0 accepts and stores the pair in matchedX and
 * matchedY. applyRHSPattern then rewires that pair, so a successful match must come first on the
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
 * Deep-syntactic rule that turns a DESC-APPEND dependent into a comma-separated appositive.
 */
public class DSyntRule_DESC_APPEND extends DSyntRule {
	/**
	 * Set by the matchers for applyRHSPattern; a failed dependent test leaves matchedY null.
	 */
	private DependencyNode matchedX, matchedY;

	
	public boolean isReapplicable() {
		return true;
	}
	
    public DSyntRule_DESC_APPEND() {
		this(null, null, null);
	}

    public DSyntRule_DESC_APPEND(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(env, lexicon, lkbLabelMgr);
		// Reapplicable: each application takes one dependent off relation 5 and leaves any others
		// for a later pass.
		reapplicable = true;
	}

	public int getMinimumDaughters() {
		return 1;
	}
	
	public boolean setLHSPattern() {
		try {
			DependencyNode patt_Y = new DependencyNode(lkbLabelMgr, "Y");
						 
			DependencyNode patt_X = new DependencyNode(lkbLabelMgr, "X");
			patt_X.addDependent("DESC-APPEND", 5, patt_Y);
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
			patt_Y.addFunctionalFeature(73, 359, 
					"comma", 383, true);
			
			DependencyNode patt_X = new DependencyNode(lkbLabelMgr, "X");
			patt_X.addDependent("appositive", 13, patt_Y);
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
	// No category limit, so the preconditions reduce to a non-null node with at least one
	// daughter.
	return true;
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
			if (lexicon.getInstance("Y") != null &&
					!node.getLabel().equals("Y")) {
				return false;
			}
			
			
				// Only the optional label check can reject a dependent, so the first relation-5
				// dependent that passes it is taken.
				matchedY = node;
				return true;	
			
			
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
			// Throws when lexicon is null, as after the no-argument constructor; the catch then
			// turns that into a failed match.
			if (lexicon.getInstance("X") != null &&
					!node.getLabel().equals("X")) {
				return false;
			}
			
			Hashtable matchedDaughters = new Hashtable();
			Vector dependents = node.getDependents(5);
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
	

	
	public DependencyNode applyRHSPattern(DependencyNode node) {
		try {
			DependencyNode newNode = matchedX;
			// Features of Y
			matchedY.addFunctionalFeature(73, 359, 
					"comma", 383, true);
			
			
			// Adding the edge X->Y
			matchedX.removeDependent(matchedY);
			matchedX.addDependent("appositive", 13, matchedY);
			
			// Y is reused, not created, so the new RHS variable list is left empty.
			newRHSvars.removeAllElements();
			return newNode;

		} catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}		
	}
	

}
