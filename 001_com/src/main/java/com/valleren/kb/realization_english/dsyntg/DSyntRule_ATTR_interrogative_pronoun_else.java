/*
 * Rewrites a dependency tree so that an "else" word attached as ATTR under an interrogative
 * pronoun becomes an "adverbial" dependent. satisfyPreconditions screens by daughter count and
 * root features; matchLHSPattern then calls matchLHS_X_1, which tries each relation-6 dependent
 * with matchLHS_X_0. The matched head and dependent are kept in xNode and yNode for
 * applyRHSPattern, which therefore depends on a preceding successful match on the same instance.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_ATTR_interrogative_pronoun_else extends DSyntRule {
	
	/**
	 * Holds the matched head after a successful match and null after a failed one; applyRHSPattern
	 * rewrites its dependents.
	 */
	private DependencyNode xNode;
	private DependencyNode yNode;
	
	public boolean isReapplicable() {
		return false;
	}
	
	/**
	 * Any exception during matching is stored in errorMsg and reported as a failed match.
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
			// The dependent must carry feature 17 with value "else"; the label check above applies
			// only when the lexicon knows an entry named "Y".
			if (!t.hasFunctionalFeature(17, -1, "else", -1, true)) return false;
			yNode = t;
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	


	public DSyntRule_ATTR_interrogative_pronoun_else() {
		this(null, null, null);
	}
	
	/**
	 * Builds the target shape: X with Y attached as "adverbial" (relation id 10). A failure clears
	 * rhs_pattern and returns false.
	 */
	public boolean setRHSPattern() {
		try {
			// "adverbial" "Y"
			DependencyNode y = new DependencyNode(this.lkbLabelMgr, "Y");
			// "interrogative-pronoun" "X"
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
	 * The pattern lists only feature 37/220 for the head, while matchLHS_X_1 and
	 * satisfyLHSRootCategory also accept a head carrying feature 72/353.
	 */
	public boolean setLHSPattern() {
		try {
			// "else" "Y"
			DependencyNode y = new DependencyNode(this.lkbLabelMgr, "Y");
			y.addFunctionalFeature(17, -1, "else", -1, true);
			// "interrogative-pronoun" "X"
			DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X");
			x.addFunctionalFeature(37, 220, "pronoun", -1, true);
			x.addFunctionalFeature(89, 420, "+", -1, true);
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
	
	public DSyntRule_ATTR_interrogative_pronoun_else(Environment env, Lexicon lex, LKBLabelMgr lblMgr) {
		super(env, lex, lblMgr);
		this.reapplicable = false;
	}

	/**
	 * Rejects null, leaf and wrong-category nodes before the costlier dependent scan in
	 * matchLHS_X_1.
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
			// "interrogative-pronoun" "X"
			if (lexicon.getInstance("X") != null && !t.getLabel().equals("X")) return false;
			// Either feature pair admits the head, so a node with 72/353 but not 37/220 still
			// qualifies; the "+" value on feature 89 is required in every case.
			if (!t.hasFunctionalFeature(72, 353, -1, true) && 
					!t.hasFunctionalFeature(37, 220, -1, true)) return false;
			if (!t.hasFunctionalFeature(89, 420, "+", -1, true)) return false;
			// The scan ends at the first ATTR dependent accepted by matchLHS_X_0, so with two
			// "else" dependents only the first is bound to yNode.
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

	
	
	
	/**
	 * Same either-or test as in matchLHS_X_1, using the feature id and value pair without a string
	 * value.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode node) {
		if (!node.hasFunctionalFeature(72, 353, -1, true) && 
				!node.hasFunctionalFeature(37, 220, -1, true))
			return false;
		return true;
	}
	
	
	public DependencyNode applyRHSPattern(DependencyNode g) {
		try {
			// Without a prior successful match xNode is null; the exception is caught, errorMsg is
			// set and null returned.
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
