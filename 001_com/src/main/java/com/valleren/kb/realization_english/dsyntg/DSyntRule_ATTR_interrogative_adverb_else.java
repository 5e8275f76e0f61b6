/*
 * Rewrites a dependency tree so that an "else" word attached as ATTR under an interrogative adverb
 * becomes an "adverbial" dependent instead. satisfyPreconditions screens a node by daughter count
 * and root feature, then matchLHSPattern runs matchLHS_X_1, which scans the node's relation-6
 * dependents through matchLHS_X_0. These two matchers leave the matched head and dependent in
 * xNode and yNode, and applyRHSPattern reads those fields, so it must follow a successful match on
 * the same instance.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_ATTR_interrogative_adverb_else extends DSyntRule {
	
	/**
	 * Set by matchLHS_X_1 only when the whole pattern matches and reset to null at the start of
	 * each attempt; applyRHSPattern uses it as the head to rewrite.
	 */
	private DependencyNode xNode;
	private DependencyNode yNode;
	
	public boolean isReapplicable() {
		return false;
	}
	
	/**
	 * Exceptions raised while matching are recorded in errorMsg and turned into a plain false, so
	 * callers never see them thrown.
	 */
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
			// "else" "Y"
			if (lexicon.getInstance("Y") != null && !t.getLabel().equals("Y")) return false;
			// Feature 17 must carry the value "else"; the label test above only bites when the
			// lexicon has an entry named "Y", otherwise any label passes.
			if (!t.hasFunctionalFeature(17, -1, "else", -1, true)) return false;
			yNode = t;
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	


	public DSyntRule_ATTR_interrogative_adverb_else() {
		this(null, null, null);
	}
	
	/**
	 * The right-hand side keeps X and Y but hangs Y under "adverbial" (relation id 10); on any
	 * exception rhs_pattern is cleared and false is returned.
	 */
	public boolean setRHSPattern() {
		try {
			// "adverbial" "Y"
			DependencyNode y = new DependencyNode(this.lkbLabelMgr, "Y");
			// "interrogative-adverb" "X"
			DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X");
			x.addDependent("adverbial", 10, y);
			this.rhs_pattern = x;
			return true;
		} catch (Exception ex) {
			this.rhs_pattern = null;
			return false;
		}
	}

	/**
	 * Declarative form of what matchLHS_X_1 and matchLHS_X_0 test by hand: an adverb head with
	 * feature 89 set to "+" and an "else" dependent under ATTR (relation id 6).
	 */
	public boolean setLHSPattern() {
		try {
			// "else" "Y"
			DependencyNode y = new DependencyNode(this.lkbLabelMgr, "Y");
			y.addFunctionalFeature(17, -1, "else", -1, true);
			// "interrogative-adverb" "X"
			DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X");
			x.addFunctionalFeature(37, 198, "adverb", -1, true);
			x.addFunctionalFeature(89, 420, "+", -1, true);
			x.addDependent("ATTR", 6, y);
			this.lhs_pattern = x;
			return true;
		} catch (Exception ex) {
			this.lhs_pattern = null;
			return false;
		}
	}


	/**
	 * One daughter is the least a node can have and still hold the single ATTR dependent the
	 * pattern needs.
	 */
	public int getMinimumDaughters() {
		return 1;
	}
	
	public DSyntRule_ATTR_interrogative_adverb_else(Environment env, Lexicon lex, LKBLabelMgr lblMgr) {
		super(env, lex, lblMgr);
		this.reapplicable = false;
	}

	/**
	 * Cheap filter run before the full match: a null node, a leaf, or a root lacking feature
	 * 37/198 is rejected without scanning dependents.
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
			// "interrogative-adverb" "X"
			if (lexicon.getInstance("X") != null && !t.getLabel().equals("X")) return false;
			if (!t.hasFunctionalFeature(37, 198, "adverb", -1, true)) return false;
			if (!t.hasFunctionalFeature(89, 420, "+", -1, true)) return false;
			// The scan stops at the first dependent that passes matchLHS_X_0; with ATTR dependents
			// [A, B] where only B has "else", A is skipped at index 0 and B sets yNode at index 1.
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
		if (!node.hasFunctionalFeature(37, 198, -1, true)) 
			return false;
		return true;
	}
	
	
	public DependencyNode applyRHSPattern(DependencyNode g) {
		try {
			// If no successful match preceded this call, xNode is null, the resulting exception is
			// caught, errorMsg is set and null is returned.
			DependencyNode result = xNode;
			// ["ATTR" Y]==>["adverbial" Y]
			xNode.removeDependent(yNode);
			xNode.addDependent("adverbial", 10, yNode);
		    // remove structure vars
		    this.newRHSvars.removeAllElements();
		    return result;
		} catch (Exception ex) {
			errorMsg = ex.toString();
			return null;
		}
	}
	
}
