package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_NOUN_I_NOUN1 extends DSyntRule {

	private DependencyNode yNode;
	private DependencyNode xNode;
	/**
	 * Value id bound to ?A; -1 means unbound. It is reset only in satisfyPreconditions, so that
	 * method has to run before each match.
	 */
	private int featureValue;

	public boolean isReapplicable() {
		return false;
	}

	public boolean matchLHSPattern(DependencyNode node) {
		try {
			if (matchLHS_X_1(node)==false) return false;
			// Guards against a match that never bound ?A; in that case featureValue is still the
			// -1 set by satisfyPreconditions.
			if (featureValue==-1) return false;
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
			if (lexicon.getInstance("Y") != null && !node.getLabel().equals("Y")) return false;

			// binds ?A to the dependent's article value, which must be one of the values listed in the LHS pattern
			Feature f = node.getFunctionalFeatureByName(31);
			if (f == null) return false;
			// Accepts only value ids 171 to 174, the four listed in the LHS pattern's ?A set; any
			// other value id rejects the dependent.
			if (f.getValueID() != 171 && f.getValueID() != 172 &&
			    f.getValueID() != 173 && f.getValueID() != 174) return false;
			// Once bound, ?A must match again; for example, with 172 bound, a dependent with 173
			// is rejected.
			if (featureValue!=-1 && featureValue != f.getValueID()) return false;
			// The value is bound before the category check below, so a dependent rejected by that
			// check still leaves featureValue set, and later dependents must carry the same value.
			featureValue = f.getValueID();
			if (node.hasFunctionalFeature(61,312,-1,true)==false &&
			    node.hasFunctionalFeature(37,212,-1,true)==false) return false;
			yNode = node;
			return true;
		}
		catch(Exception e) {
			return false;
		}
	}

	public DSyntRule_NOUN_I_NOUN1() {
		this(null,null,null);
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode nodeY = new DependencyNode(lkbLabelMgr,"Y");
			nodeY.addFunctionalFeature(31,175,"no-art",-1,true);
			DependencyNode nodeX = new DependencyNode(lkbLabelMgr,"X");
			// Value id -1 with "?A" marks X's article as the bound variable; applyRHSPattern
			// supplies the real id from featureValue.
			nodeX.addFunctionalFeature(31,-1,"?A",-1,true);
			nodeX.addDependent("I",0,nodeY);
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
			nodeY.addFunctionalFeature(31,-1,"?A={def%dem-dist%dem-prox%indef}",-1,true);
			nodeY.addFunctionalFeature(37,212,"noun",-1,true);
			DependencyNode nodeX = new DependencyNode(lkbLabelMgr,"X");
			// Here the head must already carry "no-art", unlike the ATTR rules, where it blocks
			// the match.
			nodeX.addFunctionalFeature(31,175,"no-art",-1,true);
			nodeX.addFunctionalFeature(37,212,"noun",-1,true);
			nodeX.addDependent("I",0,nodeY);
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

	public DSyntRule_NOUN_I_NOUN1(Environment defaultEnvironment,Lexicon lexicon,LKBLabelMgr lkbLabelMgr) {
		super(defaultEnvironment,lexicon,lkbLabelMgr);
		reapplicable = false;
	}

	public boolean satisfyPreconditions(DependencyNode planTreeRoot) {
		// Clears the ?A binding left from any earlier attempt before the root is screened.
		featureValue = -1;
		if ((planTreeRoot==null) || (planTreeRoot.getDaughterCount() < 1) || (satisfyLHSRootCategory(planTreeRoot)==false)) return false;
		return true;
	}

	public boolean matchLHS_X_1(DependencyNode node) {
		try {
			xNode = null;
			if (node == null) return false;
			if (node.getDaughterCount() < 1) return false;
			if (lexicon.getInstance("X") != null && !node.getLabel().equals("X")) return false;
			// A head without "no-art" is rejected; after applyRHSPattern the head holds the moved
			// value, so the match fails there.
			if (node.hasFunctionalFeature(31,175,"no-art",-1,true)==false) return false;
			if (node.hasFunctionalFeature(61,312,-1,true)==false &&
			    node.hasFunctionalFeature(37,212,-1,true)==false) return false;
			Hashtable table = new Hashtable();
			Vector v = node.getDependents(0);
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
			// Worked case: Y with value id 173 binds featureValue to 173, and then Y becomes
			// "no-art" while X receives 173.
			yNode.addFunctionalFeature(31,175,"no-art",-1,true);
			// This overload passes the numeric id, not a name, so X gets exactly the id read from
			// Y.
			xNode.addFunctionalFeature(31,featureValue,-1,true);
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
