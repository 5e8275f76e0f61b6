/*
 * Orders a predicative dependent (Z, relation 34) before an adverbial dependent (Y, relation 10)
 * of any head with two or more daughters, but only when Y lacks the "+" value of feature 81/392.
 * matchLHS_X_2 finds the pair and fills headNode, yNode and zNode. matchLHSPattern checks their
 * relative placement, and applyRHSPattern consumes them. That shared state means applyRHSPattern
 * must come right after a successful matchLHSPattern on the same instance.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

public class SSyntRule_52 extends SSyntRule
{
	private DependencyNode headNode;
	private DependencyNode zNode;
	private DependencyNode yNode;
	/**
	 * The no-argument form passes null for the environment, lexicon and label manager.
	 */
	public SSyntRule_52() { this(null,null,null); }
	public SSyntRule_52(Environment env,Lexicon lex,LKBLabelMgr mgr) { super(env,lex,mgr); reapplicable = false; }
	public int getMinimumDaughters() { return 2; }
	public boolean satisfyPreconditions(DependencyNode node)
	{
		// Only the node and daughter count are tested, because satisfyLHSRootCategory always
		// returns true.
		if ((node != null) && (node.getDaughterCount() >= getMinimumDaughters()) && satisfyLHSRootCategory(node))
				return true;
		return false;
	}
	public boolean satisfyLHSRootCategory(DependencyNode root)
	{
		return true;
	}
	public boolean setLHSPattern()
	{
		try {
			DependencyNode Z = new DependencyNode(lkbLabelMgr,"Z");
			DependencyNode Y = new DependencyNode(lkbLabelMgr,"Y");
			Y.addFunctionalFeature(81,392,"+",-1,false);
			DependencyNode X = new DependencyNode(lkbLabelMgr,"X");
			X.addDependent("adverbial",10,Y);
			X.addDependent("predicative",34,Z);
			lhs_pattern = X;
			return true;
		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}
	public boolean matchLHS_X_0(DependencyNode node)
	{
		try {
			// zNode is cleared on entry, so a failed match never leaves a stale node.
			zNode = null;
			if (node == null)
				return false;
			// The "Z" label is enforced only when the lexicon holds an instance of that name.
			if (lexicon.getInstance("Z") != null) {
				if (!node.getLabel().equals("Z"))
					return false;
			}
			zNode = node;
			return true;
		} catch (Exception e) { return false; }
	}
	public boolean matchLHS_X_1(DependencyNode node)
	{
		try {
			yNode = null;
			if (node == null)
				return false;
			if (lexicon.getInstance("Y") != null) {
				if (!node.getLabel().equals("Y"))
					return false;
			}
			// This test is the reverse of the one in SSyntRule_51: a Y candidate carrying "+" for
			// feature 81/392 is rejected.
			if (node.hasFunctionalFeature(81,392,"+",-1,true))
				return false;
			yNode = node;
			return true;
		} catch (Exception e) { return false; }
	}
	public boolean matchLHS_X_2(DependencyNode x)
	{
		try {
			headNode = null;
			if (x == null)
				return false;
			if (x.getDaughterCount() < getMinimumDaughters())
				return false;
			if (lexicon.getInstance("X") != null) {
				if (!x.getLabel().equals("X"))
					return false;
			}
			Vector v1 = x.getDependents(10);
			int count1 = (v1 != null) ? v1.size() : 0;
			if (count1 == 0)
				return false;
			Vector v2 = x.getDependents(34);
			int count2 = (v2 != null) ? v2.size() : 0;
			if (count2 == 0)
				return false;
			boolean b1 = false;
			DependencyNode n1;
			// Each adverbial candidate accepted by matchLHS_X_1 is paired with each predicative
			// dependent, and the search returns on the first pair that passes.
			for (int i1=0; !b1 && (i1<count1); ) {
				n1 = (DependencyNode) v1.elementAt(i1);
				i1++;
				if (matchLHS_X_1(n1)) {
					boolean b2 = false;
					DependencyNode n2;
					for (int i2=0; !b2 && (i2<count2); ) {
						n2 = (DependencyNode) v2.elementAt(i2);
						i2++;
						// One node appearing under both relations is not used as both Y and Z.
						if (n1 == n2)
							continue;
						// Pairs for which arePositionedSiblings reports true are skipped.
						if (x.arePositionedSiblings(n1,n2))
							continue;
						b2 = matchLHS_X_0(n2);
						if (b2) {
							headNode = x;
							return true;
						}
					}
				}
			}
			return false;
		} catch (Exception e) { return false; }
	}
	public boolean matchLHSPattern(DependencyNode subtree)
	{
		try {
			if (!matchLHS_X_2(subtree)) // search for a match of the LHS pattern
				return false;
			// accept match if validation tests succeed
			if ((!zNode.isPreposed() || !yNode.isPostposed()) &&
			    (!zNode.isPostposed() || !yNode.isPreposed()))
				return true;
			// Z and Y on opposite sides are refused. For example, Z preposed with Y postposed
			// fails the first clause.
			return false;
		} catch (Exception e) {
			// Exceptions, including null yNode or zNode, become errorMsg and a false result.
			errorMsg = e.toString();
			return false;
		}
	}
	public boolean isReapplicable()
	{
		return false;
	}
	public boolean setRHSPattern()
	{
		try {
			DependencyNode Z = new DependencyNode(lkbLabelMgr,"Z");
			DependencyNode Y = new DependencyNode(lkbLabelMgr,"Y");
			// Here Y hangs under Z through relation 44 "<", so the order is Z before Y.
			Z.addDependent("<",44,Y);
			rhs_pattern = Z;
			return true;
		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}
	public DependencyNode applyRHSPattern(DependencyNode subtree)
	{
		try {
			// order the matched nodes as in the RHS pattern
			subtree.setVirtualOrdering(zNode,yNode,env);
			// No new RHS nodes are created, so newRHSvars is left empty.
			newRHSvars.removeAllElements();
			return subtree;
		} catch (Exception e) {
			// When an exception is thrown, null is returned and errorMsg is set.
			errorMsg = e.toString();
			return null;
		}
	}
}
