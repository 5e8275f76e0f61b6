/*
 * Restructures a dependency tree where a noun X governs, through relation "I", a noun Y that
 * itself governs through "I" a node Z carrying the "+" value. Z is lifted from Y to become a
 * second "I" dependent of X, and both X and Y are marked "no-art". Matching runs top-down:
 * matchLHSPattern calls matchLHS_X_2 for X, which tries each "I" dependent with matchLHS_X_1 for
 * Y, which tries each of Y's "I" dependents with matchLHS_X_0 for Z. Each level stores its match
 * in a field, and applyRHSPattern then edits those stored nodes, so it must follow a successful
 * match on the same tree.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_NOUN_I_NOUN_I_PRONOUN extends DSyntRule
{
	// lhs
	private DependencyNode nodeX;
	/**
	 * nodeZ and nodeY, like nodeX above, hold the nodes bound by the last match; each matcher sets
	 * its field to null on entry and fills it only on success.
	 */
	private DependencyNode nodeZ;
	private DependencyNode nodeY;
	public boolean isReapplicable()
	{
	return false;
	}
	public boolean satisfyPreconditions(DependencyNode sentence)
	{
		// A root with no daughters cannot hold the Y dependent, so it is rejected before matching;
		// the category test is the one matchLHS_X_2 repeats.
		if (sentence != null && sentence.getDaughterCount() >= 1
			&& satisfyLHSRootCategory(sentence)) return true;
		return false;
	}
	public boolean matchLHS_X_2(DependencyNode nodeX)
	{
	try
		{
		boolean matched = false;
		// Cleared first so a failed attempt never leaves X bound from an earlier tree.
		this.nodeX = null;
		if (nodeX == null) return false;
		if (nodeX.getDaughterCount() < 1) return false;
		// The label test applies only when the lexicon has an instance named "X"; otherwise any
		// label is accepted.
		if (lexicon.getInstance("X") != null)
			if (!nodeX.getLabel().equals("X")) return false;
		// An X already marked "no-art" is skipped, as the negated feature in the LHS pattern
		// requires, so a node this rule has rewritten is not matched again.
		if (nodeX.hasFunctionalFeature(31,175,"no-art",-1,true)) return false;
		int cond1 = 0;
		// Either feature is enough: cond1 acts as an OR of the two tests.
		if (nodeX.hasFunctionalFeature(61,312,-1,true)) cond1 = 1;
		if (nodeX.hasFunctionalFeature(37,212,-1,true)) cond1 = 1;
		if (cond1 == 0) return false;
		Hashtable done = new Hashtable();
			// Relation 0 is the one the patterns label "I"; the loop stops at the first dependent
			// that matches as Y, so with two candidate nouns only the first is used.
			Vector subs = nodeX.getDependents(0);
			int nsubs = subs.size();
			int i = 0;
			while (!matched && i < nsubs)
				{
				DependencyNode nd = (DependencyNode)subs.elementAt(i++);
				if (done.get(nd) == null && matchLHS_X_1(nd))
					{
					done.put(nd,nd);
					matched = true;
					}
				}
		done.clear();
		if (!matched) return false;
		this.nodeX = nodeX;
		return true;
		} catch (Exception e) {return false;}
	}
	public boolean matchLHSPattern(DependencyNode sentence)
	{
	try
		{
		if (!matchLHS_X_2(sentence)) return false;
		return true;
		}
	catch (Exception e) {errorMsg = e.toString(); return false;}
	}
	public boolean satisfyLHSRootCategory(DependencyNode itemIn)
	{
		if (itemIn.hasFunctionalFeature(61,312,-1,true) || itemIn.hasFunctionalFeature(37,212,-1,true))
			return true;
		return false;
	}
	// create LHS pattern
	public boolean setLHSPattern()
	{
		try
		{
		DependencyNode node_Z = new DependencyNode(lkbLabelMgr,"Z");
			node_Z.addFunctionalFeature(72,353,"+",-1,true);
		DependencyNode node_Y = new DependencyNode(lkbLabelMgr,"Y");
			node_Y.addFunctionalFeature(37,212,"noun",-1,true);
			node_Y.addDependent("I",0,node_Z);
		DependencyNode node_X = new DependencyNode(lkbLabelMgr,"X");
			node_X.addFunctionalFeature(31,175,"no-art",-1,false);
			node_X.addFunctionalFeature(37,212,"noun",-1,true);
			node_X.addDependent("I",0,node_Y);
		lhs_pattern = node_X;
		return true;
		}
		catch (Exception e) {lhs_pattern = null; return false;}
	}
	// transform
	public DependencyNode applyRHSPattern(DependencyNode sentence)
	{
		try
			{
			// Relies on nodeX, nodeY and nodeZ from the preceding successful match; if they are
			// unset, the exception is caught, errorMsg is set and null is returned.
			DependencyNode rhsNode = nodeX;
			nodeY.addFunctionalFeature(31,175,"no-art",-1,true);
			nodeX.addFunctionalFeature(31,175,"no-art",-1,true);
			// Z is removed from Y and then attached to X, which moves it up one level.
			nodeY.removeDependent(nodeZ);
			nodeX.addDependent("I",0,nodeZ); // Z
			// No new nodes are created, so the list of new RHS variables is left empty.
			newRHSvars.removeAllElements();
			return rhsNode;
			} catch (Exception e) {errorMsg = e.toString(); return null;}
	}
	// create RHS pattern
	public boolean setRHSPattern()
	{
		try
			{
			// Declarative form of the result: X and Y both carry "no-art", and Y and Z are sibling
			// "I" dependents of X.
			DependencyNode node_Z = new DependencyNode(lkbLabelMgr,"Z");
			DependencyNode node_Y = new DependencyNode(lkbLabelMgr,"Y");
			node_Y.addFunctionalFeature(31,175,"no-art",-1,true);
			DependencyNode node_X = new DependencyNode(lkbLabelMgr,"X");
				node_X.addFunctionalFeature(31,175,"no-art",-1,true);
			node_X.addDependent("I",0,node_Y);
			node_X.addDependent("I",0,node_Z);
			rhs_pattern = node_X;
			return true;
			}
			catch (Exception e) {rhs_pattern = null; return false;}
		}
	// sub rules
	public int getMinimumDaughters() {return 1;}
	public boolean matchLHS_X_0(DependencyNode node)
	{
		try
			{
			// Z needs no daughters; it only has to carry the "+" value of feature 72.
			nodeZ = null;
			if (node == null) return false;
			if (lexicon.getInstance("Z") != null)
				if (!node.getLabel().equals("Z")) return false;
			if (!node.hasFunctionalFeature(72,353,"+",-1,true)) return false;
			nodeZ = node; return true;
			} catch (Exception e) {return false;}
	}
	public boolean matchLHS_X_1(DependencyNode node)
	{
		try
			{
			boolean matched = false;
			nodeY = null;
			if (node == null) return false;
			// Y must have a daughter of its own, since Z is sought among its "I" dependents.
			if (node.getDaughterCount() < 1) return false;
			if (lexicon.getInstance("Y") != null)
				if (!node.getLabel().equals("Y")) return false;
			int cond1 = 0;
			if (node.hasFunctionalFeature(61,312,-1,true)) cond1 = 1;
			if (node.hasFunctionalFeature(37,212,-1,true)) cond1 = 1;
			if (cond1 == 0) return false;
			Hashtable done = new Hashtable();
				Vector subs = node.getDependents(0);
				int nsubs = subs.size();
				int i = 0;
				while (!matched && i < nsubs)
					{
					DependencyNode nd = (DependencyNode)subs.elementAt(i++);
					if (done.get(nd) == null && matchLHS_X_0(nd))
						{
						done.put(nd,nd);
						matched = true;
						}
					}
			done.clear();
			if (!matched) return false;
			nodeY = node; return true;
			} catch (Exception e) {return false;}
	}

	// constructor
	public DSyntRule_NOUN_I_NOUN_I_PRONOUN() {this(null,null,null);}
	public DSyntRule_NOUN_I_NOUN_I_PRONOUN(Environment env, Lexicon lex, LKBLabelMgr labelMgr)
	{
		super(env,lex,labelMgr);
		// Kept in step with isReapplicable, which also reports false.
		reapplicable = false;
	}
}
