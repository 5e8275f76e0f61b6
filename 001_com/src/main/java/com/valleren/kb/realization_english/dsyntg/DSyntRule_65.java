/*
 * Inserts a new TO1 node between a head X, which carries 61/312 or 37/212, and its first
 * relation-2 dependent Y whose feature 17 is neither "to" nor "to1". Y is moved under TO1 as
 * "prepositional" (35), and TO1 hangs from X as "completive2" (20). matchLHS_X_1 checks X's
 * category and scans its relation-2 dependents with matchLHS_X_0, keeping the pair in xNode and
 * yNode for applyRHSPattern, which must therefore run after a successful match. The created TO1
 * node receives lexicon defaults and is handed back through newRHSvars.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_65 extends DSyntRule {

	/**
	 * Shared by the match and apply steps: matchLHS_X_1 sets xNode, matchLHS_X_0 sets yNode, and
	 * applyRHSPattern rewires the two.
	 */
	private DependencyNode xNode, yNode; 
	
	public int getMinimumDaughters() {
		return 1;
	}

	public boolean isReapplicable() {
		return false;  
	}

	public boolean matchLHSPattern(DependencyNode root) {
		
		try {
			if (!matchLHS_X_1(root))
				return false;
			else 
				return true;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
	}
	
	public DSyntRule_65() {
		this(null, null, null);
	}
	
	public DSyntRule_65(Environment env, Lexicon lexicon,  LKBLabelMgr lkbLabelMgr) {
		super(env, lexicon, lkbLabelMgr);
		reapplicable = false;
	}
			
	public boolean satisfyPreconditions(DependencyNode root) {
		// The null test comes first, so satisfyLHSRootCategory never sees null, and a root without
		// daughters is rejected before its features are read.
		if ( (root == null) || (root.getDaughterCount() < 1) || (!satisfyLHSRootCategory(root))) {
			return false;
		}
		
		return true;
	}

	public boolean matchLHS_X_0(DependencyNode X) {
		try {
			boolean toFlag, to1Flag;
	
			// Cleared on each call, so a rejected candidate leaves yNode null.
			yNode =  null;
	
			if (X == null)
				return false;
	
			// verify LHS label?
			if ( (lexicon.getInstance("Y") != null) &&  // true when not trying to find a match for a previously matched node
					 !(X.getLabel( ).equals("Y")) )
				return false;
	    	
			// verify LHS pattern. Y must not be the preposition to.
			toFlag = false; to1Flag = false;
	
			// Feature 17 is tested against each value in turn: a Y whose feature 17 is "to1" sets
			// to1Flag and is rejected, while any other value, or no value at all, lets Y match.
			if (X.hasFunctionalFeature(17, -1, "to", -1, true))
				toFlag = true;
			if (X.hasFunctionalFeature(17, -1, "to1", -1, true))
				to1Flag = true;
			if (toFlag || to1Flag) 
				return false;
	
			yNode = X;
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	public boolean matchLHS_X_1(DependencyNode X) {
		
		// method to detect a possible match for the LHS pattern.

		try {
			int clauseIndex =  0, clauseCount;
			Hashtable usedNodes; 
			Vector terms;
			DependencyNode d;
			boolean foundMatch = false;
			// Reset first so a failed match cannot leave an earlier root in xNode.
			xNode =  null;
	
			if (X == null)
				return false;
	
			if (X.getDaughterCount() < 1)
				return false;
	
			// verify LHS label?
			if ( (lexicon.getInstance("X") != null) && // true when not trying to find a match for a previously matched node
					 !(X.getLabel( ).equals("X")) )
				return false;
	    	
			// verify LHS pattern... X must be a noun
			if ( !(X.hasFunctionalFeature(61, 312, -1, true)) &&
					 !(X.hasFunctionalFeature(37, 212, -1, true)) )
				return false;
	  
			// verify LHS syntax... dependents
			usedNodes = new Hashtable();
			// Only relation 2, the "III" slot of setLHSPattern, is searched.
			terms = X.getDependents(2);
			clauseCount = terms.size( );
	
			// The scan stops at the first acceptable dependent: for relation-2 dependents whose
			// feature 17 values are "to", "at" and "on", the first is rejected, the second
			// matches, and the third is never examined.
			while (foundMatch == false && clauseIndex < clauseCount) {
				d = (DependencyNode) terms.elementAt(clauseIndex++);
	
				if (usedNodes.get(d) != null) // skip nodes already matched
					continue;
					
				if (matchLHS_X_0(d)) {
					usedNodes.put(d,d);
					foundMatch  = true; 
				}
			}
	
			usedNodes.clear( );
			if (!foundMatch)
				return false;
	
			// Set only after Y was found, so a non-null xNode means the full pattern matched.
			xNode =  X;
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode X) {

		if ( (X.hasFunctionalFeature(61, 312, -1, true)) ||
  		     (X.hasFunctionalFeature(37, 212, -1, true)) )
			return true;
		else
			return false;
	}

	public boolean setLHSPattern() {
	
		try {
			DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
			// This call passes false as its last flag, unlike every other addFunctionalFeature
			// call shown here; separately, the matcher rejects a Y whose feature 17 is "to" or
			// "to1".
			Y.addFunctionalFeature(17, -1, "{to%to1}", -1, false);
	
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
			X.addFunctionalFeature(37, 212, "noun", -1, true);
			X.addDependent("III", 2, Y);
	
			lhs_pattern = X;
			return true;
		}
		catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
	
			DependencyNode TO1 = new DependencyNode(lkbLabelMgr, "TO1");
	
	   		// The template shows the result shape X -> completive2 (20) -> TO1 -> prepositional
	   		// (35) -> Y.
	   		DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
			X.addDependent("completive2", 
					           20, TO1);
			TO1.addDependent("prepositional", 
					             35, Y);
	
			rhs_pattern = X;
			return true;
		}
		catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}

	public DependencyNode applyRHSPattern(DependencyNode root) {
		
		try {
			DependencyNode newRoot,  to1;

			// A new TO1 node is built on every application, so each rewrite gets its own node in
			// between.
			to1 = new DependencyNode(lkbLabelMgr, "TO1");
			newRoot = xNode;
	
			// Y is first detached from X so that it can be re-attached one level down under TO1.
			xNode.removeDependent(yNode);
			xNode.addDependent("completive2", 
					    20, to1);
			to1.addDependent("prepositional", 
					    35, yNode);
	
			// Lexicon defaults are added to TO1 only after it has been linked between X and Y.
			lkbLabelMgr.addDefaults(lexicon, to1, false);
		  
			newRHSvars.removeAllElements();
			// TO1 is the only node this rule creates, so it is the single entry left in
			// newRHSvars; the other rules shown only empty the vector.
			newRHSvars.addElement(to1);
	
			return newRoot;
		}
		catch (Exception e) {
			// If no successful match came first, xNode is null, and the caught
			// NullPointerException yields a null result with errorMsg set.
			errorMsg = e.toString();
			return null;
		}
	}
}
