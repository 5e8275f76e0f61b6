/*
 * Rewrites a noun X whose "I" dependent Y is a possessive adjective: Y is moved from relation 0
 * (labelled "I") to relation 6 (labelled "ATTR") under X, and X is marked "no-art".
 * matchLHSPattern checks X through matchLHS_X_1, which scans X's "I" dependents with matchLHS_X_0
 * and stops at the first possessive adjective. The two matchers leave their nodes in nodeX and
 * nodeY, which applyRHSPattern then edits, so it must run right after a successful match.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_NOUN_I_POSS_ADJ extends DSyntRule
{
	// lhs
	private DependencyNode nodeX;
	private DependencyNode nodeY;
	public boolean isReapplicable()
	{
	return false;
	}
	public boolean satisfyPreconditions(DependencyNode sentence)
	{
		// The root must have a daughter and pass the same category test that matchLHS_X_1 applies.
		if (sentence != null && sentence.getDaughterCount() >= 1
			&& satisfyLHSRootCategory(sentence)) return true;
		return false;
	}
	public boolean matchLHS_X_1(DependencyNode nodeX)
	{
	try
		{
		boolean matched = false;
		this.nodeX = null;
		if (nodeX == null) return false;
		if (nodeX.getDaughterCount() < 1) return false;
		// The label must be "X" only when the lexicon has an instance of that name; otherwise any
		// label passes.
		if (lexicon.getInstance("X") != null)
			if (!nodeX.getLabel().equals("X")) return false;
		int cond1 = 0;
		// Either feature satisfies the category check; cond1 is an OR of the two.
		if (nodeX.hasFunctionalFeature(61,312,-1,true)) cond1 = 1;
		if (nodeX.hasFunctionalFeature(37,212,-1,true)) cond1 = 1;
		if (cond1 == 0) return false;
		Hashtable done = new Hashtable();
			// Only the first possessive adjective among the "I" dependents is bound; any later one
			// stays an "I" dependent.
			Vector subs = nodeX.getDependents(0);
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
		this.nodeX = nodeX;
		return true;
		} catch (Exception e) {return false;}
	}
	public boolean matchLHSPattern(DependencyNode sentence)
	{
	try
		{
		if (!matchLHS_X_1(sentence)) return false;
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
		DependencyNode node_Y = new DependencyNode(lkbLabelMgr,"Y");
			node_Y.addFunctionalFeature(37,217,"possessive_adj",-1,true);
		DependencyNode node_X = new DependencyNode(lkbLabelMgr,"X");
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
			DependencyNode rhsNode = nodeX;
			// Both edits act on the bound nodes; if no match preceded, nodeX is null, the
			// exception is caught, errorMsg is set and null is returned.
			nodeX.addFunctionalFeature(31,175,"no-art",-1,true);
			// Y is removed from relation 0 and re-added under relation 6 on the same head, so it
			// changes relation but keeps its governor.
			nodeX.removeDependent(nodeY);
			nodeX.addDependent("ATTR",6,nodeY);
			// No nodes are created, so newRHSvars is emptied.
			newRHSvars.removeAllElements();
			return rhsNode;
			} catch (Exception e) {errorMsg = e.toString(); return null;}
	}
	// create RHS pattern
	public boolean setRHSPattern()
	{
		try
			{
			DependencyNode node_Y = new DependencyNode(lkbLabelMgr,"Y");
			DependencyNode node_X = new DependencyNode(lkbLabelMgr,"X");
			node_X.addFunctionalFeature(31,175,"no-art",-1,true);
				node_X.addDependent("ATTR",6,node_Y);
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
			nodeY = null;
			if (node == null) return false;
			if (lexicon.getInstance("Y") != null)
				if (!node.getLabel().equals("Y")) return false;
			// Y needs no daughters; only its possessive-adjective category is checked.
			if (!node.hasFunctionalFeature(37,217,"possessive_adj",-1,true)) return false;
			nodeY = node; return true;
			} catch (Exception e) {return false;}
	}

	// constructor
	public DSyntRule_NOUN_I_POSS_ADJ() {this(null,null,null);}
	public DSyntRule_NOUN_I_POSS_ADJ(Environment env, Lexicon lex, LKBLabelMgr labelMgr)
	{
		super(env,lex,labelMgr);
		reapplicable = false;
	}
}
