/*
 * Marks a head and its pronoun ATTR dependent: the head gets "no-art" and the dependent gets the
 * 72/353 feature with value "+". satisfyPreconditions screens the root. matchLHSPattern checks the
 * head in matchLHS_X_1, which rejects a head already marked "no-art", then tries its ATTR
 * dependents in matchLHS_X_0 and records the first match in yNode. applyRHSPattern writes both
 * features onto the stored nodes and returns xNode. A successful match on the same instance must
 * come first.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_NOUN_ATTR_PRONOUN extends DSyntRule {

	/**
	 * Pronoun dependent from matchLHS_X_0; receives the 72/353 "+" feature in applyRHSPattern.
	 */
	private DependencyNode yNode;
	/**
	 * Head from matchLHS_X_1; receives "no-art" and is returned as the result root.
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
			// The label must equal "Y" only when the lexicon defines an instance named "Y".
			if (lexicon.getInstance("Y") != null && !node.getLabel().equals("Y")) return false;
			// The dependent passes if it has either the 72/353 pair or the 37/220 pair, so a node
			// already carrying 72/353 still matches.
			if (node.hasFunctionalFeature(72,353,-1,true)==false &&
			    node.hasFunctionalFeature(37,220,-1,true)==false) return false;
			yNode = node;
			return true;
		}
		catch(Exception e) {
			return false;
		}
	}

	public DSyntRule_NOUN_ATTR_PRONOUN() {
		this(null,null,null);
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode nodeY = new DependencyNode(lkbLabelMgr,"Y");
			// The "+" written here is the same value applyRHSPattern adds to yNode; rhs_pattern
			// itself is not read there.
			nodeY.addFunctionalFeature(72,353,"+",-1,true);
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
			// The LHS pattern lists only the 37/220 pair, while matchLHS_X_0 also accepts a
			// dependent that has just the 72/353 pair.
			nodeY.addFunctionalFeature(37,220,"pronoun",-1,true);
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

	public DSyntRule_NOUN_ATTR_PRONOUN(Environment defaultEnvironment,Lexicon lexicon,LKBLabelMgr lkbLabelMgr) {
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
			// An existing "no-art" on the head blocks the match, so the rule does not fire twice
			// on the same head.
			if (node.hasFunctionalFeature(31,175,"no-art",-1,true)==true) return false;
			if (node.hasFunctionalFeature(61,312,-1,true)==false &&
			    node.hasFunctionalFeature(37,212,-1,true)==false) return false;
			Hashtable table = new Hashtable();
			Vector v = node.getDependents(6);
			int k = v.size();
			boolean matching = false;
			int ix = 0;
			// Stops at the first ATTR dependent that passes, so yNode refers to that one alone.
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
			// Both writes use the fields from the last match; if either is null, the caught
			// exception sets errorMsg and the method returns null.
			yNode.addFunctionalFeature(72,353,"+",-1,true);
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
