/*
 * Orders two dependents of a head node that carries either of two functional features. The head
 * must have a relation-40 dependent (Y) and a different relation-19 dependent (Z). setLHSPattern
 * and setRHSPattern only build pattern trees into lhs_pattern and rhs_pattern. Matching is done by
 * matchLHS_X_2, which fills headNode, yNode and zNode; matchLHSPattern then validates those
 * fields. applyRHSPattern reads the same fields, so it relies on a successful matchLHSPattern call
 * on this instance just before it.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

public class SSyntRule_48 extends SSyntRule
{
	private DependencyNode headNode;
	private DependencyNode zNode;
	private DependencyNode yNode;
	/**
	 * The no-argument form passes null for the environment, lexicon and label manager.
	 */
	public SSyntRule_48() { this(null,null,null); }
	public SSyntRule_48(Environment env,Lexicon lex,LKBLabelMgr mgr) { super(env,lex,mgr); reapplicable = false; }
	public int getMinimumDaughters() { return 2; }
	public boolean satisfyPreconditions(DependencyNode node)
	{
		// At least two daughters are required because a match needs two distinct dependents of the
		// head.
		if ((node != null) && (node.getDaughterCount() >= getMinimumDaughters()) && satisfyLHSRootCategory(node))
				return true;
		return false;
	}
	public boolean satisfyLHSRootCategory(DependencyNode root)
	{
		// Either feature is enough, and matchLHS_X_2 repeats this same test.
		if (root.hasFunctionalFeature(87,413,-1,true) || root.hasFunctionalFeature(37,226,-1,true))
				return true;
		return false;
	}
	public boolean setLHSPattern()
	{
		try {
			DependencyNode Z = new DependencyNode(lkbLabelMgr,"Z");
			DependencyNode Y = new DependencyNode(lkbLabelMgr,"Y");
			DependencyNode X = new DependencyNode(lkbLabelMgr,"X");
			X.addFunctionalFeature(37,226,"verb",-1,true);
			X.addDependent("restrictive",40,Y);
			X.addDependent("completive1",19,Z);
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
			// zNode is reset first, so a failed or thrown match leaves it null rather than holding
			// a node from an earlier attempt.
			zNode = null;
			if (node == null)
				return false;
			// The label test applies only when the lexicon has an instance named "Z"; otherwise
			// any non-null node is accepted.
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
			if (!x.hasFunctionalFeature(87,413,-1,true) && !x.hasFunctionalFeature(37,226,-1,true))
				return false;
			Vector v1 = x.getDependents(40);
			int count1 = (v1 != null) ? v1.size() : 0;
			if (count1 == 0)
				return false;
			Vector v2 = x.getDependents(19);
			int count2 = (v2 != null) ? v2.size() : 0;
			if (count2 == 0)
				return false;
			boolean b1 = false;
			DependencyNode n1;
			// This is a nested search: each relation-40 dependent that matchLHS_X_1 accepts is
			// paired with each relation-19 dependent in turn, and the first pair that passes ends
			// the search.
			for (int i1=0; !b1 && (i1<count1); ) {
				n1 = (DependencyNode) v1.elementAt(i1);
				i1++;
				if (matchLHS_X_1(n1)) {
					boolean b2 = false;
					DependencyNode n2;
					for (int i2=0; !b2 && (i2<count2); ) {
						n2 = (DependencyNode) v2.elementAt(i2);
						i2++;
						// This skips a node that is listed under both relations, so Y and Z are
						// always distinct.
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
			if ((!yNode.isPreposed() || !zNode.isPostposed()) &&
			    (!yNode.isPostposed() || !zNode.isPreposed()))
				return true;
			// A match is rejected when Y and Z sit on opposite sides. For example, Y preposed with
			// Z postposed makes the first clause false.
			return false;
		} catch (Exception e) {
			// Any exception, including one from a null yNode or zNode, is stored in errorMsg and
			// treated as no match.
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
			// In the RHS pattern, Z hangs under Y through relation 44 labelled "<".
			// applyRHSPattern realizes this as Y before Z.
			Y.addDependent("<",44,Z);
			rhs_pattern = Y;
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
			subtree.setVirtualOrdering(yNode,zNode,env);
			// No new RHS nodes are created here; only the ordering changes, so newRHSvars is
			// emptied.
			newRHSvars.removeAllElements();
			return subtree;
		} catch (Exception e) {
			// On failure the caller gets null instead of the subtree, and errorMsg is set.
			errorMsg = e.toString();
			return null;
		}
	}
}
