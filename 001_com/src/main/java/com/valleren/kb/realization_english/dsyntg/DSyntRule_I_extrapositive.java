/*
 * Rewrites a head that carries (87, 413) or the (37, 226) "verb" feature, plus (42, 245, "i"),
 * whose relation-0 dependent carries (87, 413), (37, 226) or the "subordinating_conj" feature.
 * That dependent moves to relation 30 ("extrapositive"), and a new node labelled "IT1" is attached
 * under relation 34 ("predicative"). matchLHS_X_1 checks the head and scans its relation-0
 * dependents with matchLHS_X_0. The accepted pair is kept in matchedX and matchedY for
 * applyRHSPattern, which must follow a successful match. The IT1 node is the only node created, so
 * it is filled with lexicon defaults and reported through newRHSvars.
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
 * Deep-syntactic rule that moves a verbal or subordinate-clause first actant into extraposition,
 * adding an "IT1" predicative dependent.
 */
public class DSyntRule_I_extrapositive extends DSyntRule {
	private DependencyNode matchedX, matchedY;


	public boolean isReapplicable() {
		return false;
	}
	
    public DSyntRule_I_extrapositive() {
		this(null, null, null);
	}

    public DSyntRule_I_extrapositive(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(env, lexicon, lkbLabelMgr);
		reapplicable = false;
	}

	public int getMinimumDaughters() {
		return 1;
	}
	
	public boolean setLHSPattern() {
		try {//the edge I->Y is used.
			DependencyNode patt_Y = new DependencyNode(lkbLabelMgr, "Y");
			// The alternatives are written as one value here; matchLHS_X_0 tests them as separate
			// feature checks and also accepts (87, 413).
			patt_Y.addFunctionalFeature(37, -1, "{verb%subordinating_conj}", -1, true);
			
			DependencyNode patt_X = new DependencyNode(lkbLabelMgr, "X");
			
			
			patt_X.addFunctionalFeature(37, 226, "verb", -1, true);
			patt_X.addFunctionalFeature(42, 245, "i", -1, true);
			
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
			
			
			DependencyNode patt_X = new DependencyNode(lkbLabelMgr, "X");
			DependencyNode x = new DependencyNode(lkbLabelMgr, "IT1");
				// Only describes the result; applyRHSPattern builds a fresh IT1 node each time it
				// runs.
				patt_X.addDependent("predicative", 34, x);					
			patt_X.addDependent("extrapositive", 30, patt_Y);
			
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
		// Same head test as matchLHS_X_1, minus the "i" feature, which only the full match checks.
		if (node.hasFunctionalFeature(87, 413, -1, true) ||
				node.hasFunctionalFeature(37, 226, -1, true))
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
			if (lexicon.getInstance("Y") != null &&
							!node.getLabel().equals("Y")) {
				return false;
			}
			
			// A dependent passes on any one of three features; the third check also compares the
			// value "subordinating_conj".
			if (!node.hasFunctionalFeature(87, 413, -1, true) && 
					!node.hasFunctionalFeature(37, 226, -1, true) &&
					!node.hasFunctionalFeature(37, 225, "subordinating_conj", -1, true))
				return false;	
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
			if (lexicon.getInstance("X") != null &&
							!node.getLabel().equals("X")) {
				return false;
			}
			if (!node.hasFunctionalFeature(87, 413, -1, true) && 
					!node.hasFunctionalFeature(37, 226, -1, true))
				return false;
			if (!node.hasFunctionalFeature(42, 245, "i", -1, true))
				return false;
			
			Hashtable matchedDaughters = new Hashtable();
			// Relation 0 is the "I" edge of the LHS pattern; the first dependent on it that
			// matchLHS_X_0 accepts is used.
			Vector dependents = node.getDependents(0);//the edge I->Y is used.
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
			// One new IT1 node per application, so rewrites of different heads never share it.
			DependencyNode newNode = new DependencyNode(lkbLabelMgr, "IT1");
			DependencyNode preAnchorNode = matchedX;
			
			
			matchedX.removeDependent(matchedY);
			matchedX.addDependent("predicative", 34, newNode);					
			matchedX.addDependent("extrapositive", 30, matchedY);
			// Only the new node goes through addDefaults; X and Y are existing nodes.
			lkbLabelMgr.addDefaults(lexicon, newNode, false);
			
			newRHSvars.removeAllElements();
			// IT1 is the only node created, so it alone is recorded as a new RHS variable; X is
			// returned as the rule's anchor.
			newRHSvars.addElement(newNode);
			return preAnchorNode;

		} catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}		
	}
	

}
