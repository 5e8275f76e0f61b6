/*
 * Marks the ATTR dependent of a head node as taking no article, when that dependent passes the
 * same category test as the head and is not yet marked "no-art". satisfyPreconditions screens the
 * root first. matchLHSPattern then checks the head X in matchLHS_X_1 and tries its ATTR dependents
 * in matchLHS_X_0, recording the matched pair in xNode and yNode. applyRHSPattern adds "no-art" to
 * the stored yNode in place and returns xNode, so it depends on a successful match on the same
 * instance just before it.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_NOUN_ATTR_NOUN_no_article extends DSyntRule {

	/**
	 * Dependent found by matchLHS_X_0; reset to null at the start of each attempt, so it is null
	 * when no ATTR dependent qualifies.
	 */
	private DependencyNode yNode;
	/**
	 * Head found by matchLHS_X_1 and returned by applyRHSPattern; null after a failed match.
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
			// The label must equal "Y" only when the lexicon has an instance named "Y"; otherwise
			// any label passes.
			if (lexicon.getInstance("Y") != null && !node.getLabel().equals("Y")) return false;
			// A dependent already marked "no-art" is rejected, so once applied the rule no longer
			// matches that node.
			if (node.hasFunctionalFeature(31,175,"no-art",-1,true)==true) return false;
			// Either feature pair satisfies the category test; for example, a node with only the
			// 37/212 pair passes.
			if (node.hasFunctionalFeature(61,312,-1,true)==false &&
			    node.hasFunctionalFeature(37,212,-1,true)==false) return false;
			yNode = node;
			return true;
		}
		catch(Exception e) {
			return false;
		}
	}

	public DSyntRule_NOUN_ATTR_NOUN_no_article() {
		this(null,null,null);
	}

	/**
	 * Builds a descriptive X-ATTR-Y tree with "no-art" on Y; applyRHSPattern does not read
	 * rhs_pattern and makes the same change directly on the matched node.
	 */
	public boolean setRHSPattern() {
		try {
			DependencyNode nodeY = new DependencyNode(lkbLabelMgr,"Y");
			nodeY.addFunctionalFeature(31,175,"no-art",-1,true);
			DependencyNode nodeX = new DependencyNode(lkbLabelMgr,"X");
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
			// Added with a false last argument, in line with matchLHS_X_0 rejecting a Y that
			// already has "no-art".
			nodeY.addFunctionalFeature(31,175,"no-art",-1,false);
			nodeY.addFunctionalFeature(37,212,"noun",-1,true);
			DependencyNode nodeX = new DependencyNode(lkbLabelMgr,"X");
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

	/**
	 * Agrees with the getDaughterCount() < 1 checks in satisfyPreconditions and matchLHS_X_1.
	 */
	public int getMinimumDaughters() {
		return 1;
	}

	public DSyntRule_NOUN_ATTR_NOUN_no_article(Environment defaultEnvironment,Lexicon lexicon,LKBLabelMgr lkbLabelMgr) {
		super(defaultEnvironment,lexicon,lkbLabelMgr);
		reapplicable = false;
	}

	public boolean satisfyPreconditions(DependencyNode planTreeRoot) {
		// Rejects a null root, a root with no daughters, or a root that fails the category test
		// before any dependent is examined.
		if ((planTreeRoot==null) || (planTreeRoot.getDaughterCount() < 1) || (satisfyLHSRootCategory(planTreeRoot)==false)) return false;
		return true;
	}

	public boolean matchLHS_X_1(DependencyNode node) {
		try {
			xNode = null;
			if (node == null) return false;
			if (node.getDaughterCount() < 1) return false;
			if (lexicon.getInstance("X") != null && !node.getLabel().equals("X")) return false;
			if (node.hasFunctionalFeature(61,312,-1,true)==false &&
			    node.hasFunctionalFeature(37,212,-1,true)==false) return false;
			Hashtable table = new Hashtable();
			// Only dependents under relation 6 are tried; the patterns attach Y with that id and
			// the ATTR label.
			Vector v = node.getDependents(6);
			int k = v.size();
			boolean matching = false;
			int ix = 0;
			// The loop stops at the first qualifying dependent, so with several ATTR dependents
			// only that first one is later marked.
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
			// With no prior match, yNode is null; the exception is caught, errorMsg is set and
			// null is returned.
			yNode.addFunctionalFeature(31,175,"no-art",-1,true);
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
