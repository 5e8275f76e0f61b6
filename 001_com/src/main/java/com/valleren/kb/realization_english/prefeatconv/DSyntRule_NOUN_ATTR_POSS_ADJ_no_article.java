/*
 * Marks a head node as taking no article when one of its ATTR dependents carries the feature the
 * pattern calls "possessive_adj". satisfyPreconditions screens the root. matchLHSPattern checks
 * the head in matchLHS_X_1, which requires that the head is not already marked "no-art" and passes
 * the category test, and then tries its ATTR dependents through matchLHS_X_0. applyRHSPattern adds
 * "no-art" to the stored xNode and returns it. A match must precede applyRHSPattern on the same
 * instance, because that call uses the fields set during matching.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_NOUN_ATTR_POSS_ADJ_no_article extends DSyntRule {

	/**
	 * Set by matchLHS_X_0 for the matching possessive dependent; applyRHSPattern does not change
	 * it.
	 */
	private DependencyNode yNode;
	/**
	 * Head recorded after a full match; null if matching failed, which makes applyRHSPattern fail
	 * and return null.
	 */
	private DependencyNode xNode;

	public boolean isReapplicable() {
		return false;
	}

	public boolean matchLHSPattern(DependencyNode node) {
		try {
			if (matchLHS_X_1(node)==false) return false;
			return true;
		}
		catch(Exception e) {
			errorMsg = e.toString();
			return false;
		}
	}

	public boolean matchLHS_X_0(DependencyNode node) {
		try {
			yNode = null;
			if (node == null) return false;
			// The label must equal "Y" only when the lexicon has an instance named "Y".
			if (lexicon.getInstance("Y") != null && !node.getLabel().equals("Y")) return false;
			// Only the 37/217 feature pair is required of the dependent; no "no-art" check is made
			// on it.
			if (node.hasFunctionalFeature(37,217,"possessive_adj",-1,true)==false) return false;
			yNode = node;
			return true;
		}
		catch(Exception e) {
			return false;
		}
	}

	public DSyntRule_NOUN_ATTR_POSS_ADJ_no_article() {
		this(null,null,null);
	}

	/**
	 * Descriptive X-ATTR-Y tree with "no-art" moved to X; applyRHSPattern performs this change
	 * directly rather than reading rhs_pattern.
	 */
	public boolean setRHSPattern() {
		try {
			DependencyNode nodeY = new DependencyNode(lkbLabelMgr,"Y");
			DependencyNode nodeX = new DependencyNode(lkbLabelMgr,"X");
			nodeX.addFunctionalFeature(31,175,"no-art",-1,true);
			nodeX.addDependent("ATTR",6,nodeY);
			rhs_pattern = nodeX;
		}
		catch(Exception e) {
			rhs_pattern = null;
			return false;
		}
		return true;
	}

	public boolean setLHSPattern() {
		try {
			DependencyNode nodeY = new DependencyNode(lkbLabelMgr,"Y");
			nodeY.addFunctionalFeature(37,217,"possessive_adj",-1,true);
			DependencyNode nodeX = new DependencyNode(lkbLabelMgr,"X");
			nodeX.addFunctionalFeature(31,175,"no-art",-1,false);
			nodeX.addFunctionalFeature(37,212,"noun",-1,true);
			nodeX.addDependent("ATTR",6,nodeY);
			lhs_pattern = nodeX;
		}
		catch(Exception e) {
			lhs_pattern = null;
			return false;
		}
		return true;
	}

	public int getMinimumDaughters() {
		return 1;
	}

	public DSyntRule_NOUN_ATTR_POSS_ADJ_no_article(Environment defaultEnvironment,Lexicon lexicon,LKBLabelMgr lkbLabelMgr) {
		super(defaultEnvironment,lexicon,lkbLabelMgr);
		reapplicable = false;
	}

	public boolean satisfyPreconditions(DependencyNode planTreeRoot) {
		if ((planTreeRoot==null) || (planTreeRoot.getDaughterCount() < 1) || (satisfyLHSRootCategory(planTreeRoot)==false)) return false;
		return true;
	}

	public boolean matchLHS_X_1(DependencyNode node) {
		try {
			xNode = null;
			if (node == null) return false;
			if (node.getDaughterCount() < 1) return false;
			if (lexicon.getInstance("X") != null && !node.getLabel().equals("X")) return false;
			// Once this rule has added "no-art" to the head, this check makes later matches on
			// that head fail.
			if (node.hasFunctionalFeature(31,175,"no-art",-1,true)==true) return false;
			if (node.hasFunctionalFeature(61,312,-1,true)==false &&
			    node.hasFunctionalFeature(37,212,-1,true)==false) return false;
			Hashtable table = new Hashtable();
			// Tries ATTR dependents, relation 6, in vector order and stops at the first possessive
			// one.
			Vector v = node.getDependents(6);
			int k = v.size();
			boolean matching = false;
			int ix = 0;
			while (matching==false && ix<k) {
				DependencyNode n = (DependencyNode)(v.elementAt(ix++));
				if (table.get(n)!=null) continue;
				if (matchLHS_X_0(n)==true) {
					table.put(n,n);
					matching = true;
				}
			}
			table.clear();
			if (matching == false) return false;
			xNode = node;
			return true;
		}
		catch(Exception e) {
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode planTreeRoot) {
		if (planTreeRoot.hasFunctionalFeature(61,312,-1,true)==false &&
		    planTreeRoot.hasFunctionalFeature(37,212,-1,true)==false) return false;
		return true;
	}

	public DependencyNode applyRHSPattern(DependencyNode planTreeRoot) {
		try {
			DependencyNode trg_root = xNode;
			// Only the head is modified; the possessive dependent and the tree shape stay as they
			// are.
			xNode.addFunctionalFeature(31,175,"no-art",-1,true);
			newRHSvars.removeAllElements();
			return trg_root;
		}
		catch(Exception
		e) {
			errorMsg = e.toString();
			return null;
		}
	}

}
