/*
 * Rewrites the relation of adjectives hanging under ATTR from a noun into the "modificative"
 * relation. satisfyPreconditions screens by daughter count and noun category, then matchLHS_X_1
 * finds the first relation-6 dependent accepted as an adjective by matchLHS_X_0 and stores head
 * and dependent in xNode and yNode. applyRHSPattern reads those fields, so it needs a prior
 * successful match; the rule is marked reapplicable.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_ATTR_modificative_adj extends DSyntRule {
	
	private DependencyNode xNode;
	private DependencyNode yNode;
	
	/**
	 * Agrees with the reapplicable flag set in the constructor.
	 */
	public boolean isReapplicable() {
		return true;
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
			// "adjective" "Y"
			if (lexicon.getInstance("Y") != null && !t.getLabel().equals("Y")) return false;
			// The dependent qualifies as an adjective through either feature 28/158 or feature
			// 37/197.
			if (!t.hasFunctionalFeature(28, 158, -1, true) && 
					!t.hasFunctionalFeature(37, 197, -1, true)) 
				return false;
			yNode = t;
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	


	public DSyntRule_ATTR_modificative_adj() {
		this(null, null, null);
	}
	
	/**
	 * Target shape: X with Y under "modificative" (relation id 31); an exception clears
	 * rhs_pattern and returns false.
	 */
	public boolean setRHSPattern() {
		try {
			// "modificative" "Y"
			DependencyNode y = new DependencyNode(this.lkbLabelMgr, "Y");
			// "noun" "X"
			DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X");
			x.addDependent("modificative", 31, y);
			this.rhs_pattern = x;
			return true;
		} catch (Exception ex) {
			this.rhs_pattern = null;
			return false;
		}
	}

	/**
	 * The pattern names only 37/197 and 37/212, while the hand-written matchers also accept 28/158
	 * for Y and 61/312 for X.
	 */
	public boolean setLHSPattern() {
		try {
			// "adjective" "Y"
			DependencyNode y = new DependencyNode(this.lkbLabelMgr, "Y");
			y.addFunctionalFeature(37, 197, "adjective", -1, true);
			// "noun" "X"
			DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X");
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
	
	public DSyntRule_ATTR_modificative_adj(Environment env, Lexicon lex, LKBLabelMgr lblMgr) {
		super(env, lex, lblMgr);
		this.reapplicable = true;
	}

	/**
	 * Null nodes, leaves and non-nouns are turned away before any dependent is examined.
	 */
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
			// Either feature pair makes the head a noun for this rule.
			if (!t.hasFunctionalFeature(61, 312, -1, true) && 
					!t.hasFunctionalFeature(37, 212, -1, true)) return false;
			// Only the first adjective under ATTR is bound; a noun with two ATTR adjectives keeps
			// the second there after one application, and it can move only when the rule matches
			// again.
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
			// Without a prior successful match xNode is null; the exception is caught, errorMsg
			// set and null returned.
			DependencyNode result = xNode;
			// ["ATTR" Y]==>["modificative" Y]
			xNode.removeDependent(yNode);
			xNode.addDependent("modificative", 31, yNode);
		    // remove structure vars
		    this.newRHSvars.removeAllElements();
		    return result;
		} catch (Exception ex) {
			errorMsg = ex.toString();
			return null;
		}
	}
	
}
