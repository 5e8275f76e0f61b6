/*
 * Marks a noun as taking no article when it has an ATTR dependent whose feature 17 is "last",
 * "last1" or "last2". Unlike the relation-changing rules, it leaves the tree shape alone and only
 * adds features to the head. satisfyPreconditions screens by daughter count and noun category,
 * matchLHS_X_1 rejects heads already marked "no-art" and scans relation-6 dependents through
 * matchLHS_X_0, and applyRHSPattern adds features to the xNode left by that match.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_ATTR_last_noart extends DSyntRule {
	
	/**
	 * Matched head, set only on a full match; applyRHSPattern adds features to it.
	 */
	private DependencyNode xNode;
	/**
	 * Set by matchLHS_X_0 when a dependent qualifies, though applyRHSPattern reads only xNode.
	 */
	private DependencyNode yNode;
	
	public boolean isReapplicable() {
		return false;
	}
	
	public boolean matchLHSPattern(DependencyNode g) {
		try {
			if (!matchLHS_X_1(g)) return false;
			return true;
		} catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
	}

	
	public boolean matchLHS_X_0(DependencyNode g) {
		try {
			yNode = null;
			if (g == null) return false;
			DependencyNode t = g;
			// "last" "Y"
			if (lexicon.getInstance("Y") != null && !t.getLabel().equals("Y")) return false;
			boolean noMatch = true;
			// Any of the three values of feature 17 clears noMatch; a dependent with none of them
			// is rejected.
			if (t.hasFunctionalFeature(17, -1, "last", -1, true) || 
					t.hasFunctionalFeature(17, -1, "last1", -1, true) || 
					t.hasFunctionalFeature(17, -1, "last2", -1, true))
				noMatch = false;
			if (noMatch) return false;
			yNode = t;
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	


	public DSyntRule_ATTR_last_noart() {
		this(null, null, null);
	}
	
	/**
	 * The right-hand side keeps Y under ATTR and gives X both the "no-art" and "noun" features.
	 */
	public boolean setRHSPattern() {
		try {
			DependencyNode y = new DependencyNode(this.lkbLabelMgr, "Y");
			// "noun" "X"
			DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X");
			x.addFunctionalFeature(31, 175, "no-art", -1, true);
			x.addFunctionalFeature(37, 212, "noun", -1, true);
			x.addDependent("ATTR", 6, y);
			this.rhs_pattern = x;
			return true;
		} catch (Exception ex) {
			this.rhs_pattern = null;
			return false;
		}
	}

	public boolean setLHSPattern() {
		try {
			// "last" "Y"
			DependencyNode y = new DependencyNode(this.lkbLabelMgr, "Y");
			// The braced value lists the three alternatives that matchLHS_X_0 checks one by one.
			y.addFunctionalFeature(17, -1, "{last%last1%last2}", -1, true);
			// "noun" "X"
			DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X");
			// The false flag here corresponds to matchLHS_X_1 rejecting heads that already carry
			// "no-art".
			x.addFunctionalFeature(31, 175, "no-art", -1, false);
			x.addFunctionalFeature(37, 212, "noun", -1, true);
			x.addDependent("ATTR", 6, y);
			this.lhs_pattern = x;
			return true;
		} catch (Exception ex) {
			this.lhs_pattern = null;
			return false;
		}
	}


	public int getMinimumDaughters() {
		return 1;
	}
	
	public DSyntRule_ATTR_last_noart(Environment env, Lexicon lex, LKBLabelMgr lblMgr) {
		super(env, lex, lblMgr);
		this.reapplicable = false;
	}

	public boolean satisfyPreconditions(DependencyNode node) {
		if (node == null) return false;
		int no = node.getDaughterCount();
		if (no < 1) return false;
		if (!satisfyLHSRootCategory(node)) return false;
		return true;
	}

	
	

	public boolean matchLHS_X_1(DependencyNode g) {
		try {
			xNode = null;
			if (g == null) return false;
			DependencyNode t = g;
			if (t.getDaughterCount() < 1) return false;
			// "noun" "X"
			if (lexicon.getInstance("X") != null && !t.getLabel().equals("X")) return false;
			// Skipping heads already marked means a second match on the same node fails, so the
			// feature is not added twice.
			if (t.hasFunctionalFeature(31, 175, "no-art", -1, true)) return false;
			// The head counts as a noun through either feature 61/312 or feature 37/212.
			if (!t.hasFunctionalFeature(61, 312, -1, true) && 
					!t.hasFunctionalFeature(37, 212, -1, true)) return false;
			// Stops at the first ATTR dependent with a "last" value; dependents after it are not
			// examined.
			Hashtable matchedDaughters = new Hashtable();
			Vector daughtersDT = t.getDependents(6);
			int dtCount = daughtersDT.size();
			int dtidx = 0;
			boolean dtMatched = false;
			while(!dtMatched && dtidx < dtCount) {
				DependencyNode daughterDT = (DependencyNode) daughtersDT.elementAt(dtidx++);
				if (matchedDaughters.get(daughterDT) != null) continue;
				if (!matchLHS_X_0(daughterDT)) continue;
				dtMatched = true;
				matchedDaughters.put(daughterDT, daughterDT);
			}
			matchedDaughters.clear();
			if (!dtMatched) return false;
			xNode = t;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	
	
	
	public boolean satisfyLHSRootCategory(DependencyNode node) {
		if (!node.hasFunctionalFeature(61, 312, -1, true) && 
				!node.hasFunctionalFeature(37, 212, -1, true)) 
			return false;
		return true;
	}
	
	
	public DependencyNode applyRHSPattern(DependencyNode g) {
		try {
			DependencyNode result = xNode;
			// Both features are added, so a head admitted only through 61/312 also gains the
			// 37/212 "noun" feature.
			xNode.addFunctionalFeature(31, 175, "no-art", -1, true);
			xNode.addFunctionalFeature(37, 212, "noun", -1, true);
			// remove structure vars
		    this.newRHSvars.removeAllElements();
		    return result;
		} catch (Exception ex) {
			errorMsg = ex.toString();
			return null;
		}
	}
	
}
