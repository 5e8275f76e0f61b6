/*
 * Orders a "+"-featured adverbial dependent (Y, relation 10) before a distinct predicative
 * dependent (Z, relation 34) of any head with at least two daughters. matchLHS_X_2 searches the
 * pairs and stores the winning nodes in headNode, yNode and zNode. matchLHSPattern checks their
 * placement, and applyRHSPattern sets the virtual ordering from them. Because of this shared
 * state, applyRHSPattern must follow a successful matchLHSPattern on the same instance.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

public class SSyntRule_51 extends SSyntRule
{
	private DependencyNode headNode;
	private DependencyNode zNode;
	private DependencyNode yNode;
	/**
	 * The no-argument form passes null for the environment, lexicon and label manager.
	 */
	public SSyntRule_51() { this(null,null,null); }
	public SSyntRule_51(Environment env,Lexicon lex,LKBLabelMgr mgr) { super(env,lex,mgr); reapplicable = false; }
	public int getMinimumDaughters() { return 2; }
	public boolean satisfyPreconditions(DependencyNode node)
	{
		// The only real gate here is the daughter count, because satisfyLHSRootCategory accepts
		// every root.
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
			Y.addFunctionalFeature(81,392,"+",-1,true);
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
			// zNode is cleared on entry, so after a failure it is null rather than stale.
			zNode = null;
			if (node == null)
				return false;
			// The label must equal "Z" only when the lexicon holds an instance under that name.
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
			// Y candidates lacking the "+" value of feature 81/392 are rejected, which mirrors the
			// feature placed on Y in setLHSPattern.
			if (!node.hasFunctionalFeature(81,392,"+",-1,true))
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
			// Each adverbial dependent that passes matchLHS_X_1 is tried against each predicative
			// dependent, and the first valid pair returns true.
			for (int i1=0; !b1 && (i1<count1); ) {
				n1 = (DependencyNode) v1.elementAt(i1);
				i1++;
				if (matchLHS_X_1(n1)) {
					boolean b2 = false;
					DependencyNode n2;
					for (int i2=0; !b2 && (i2<count2); ) {
						n2 = (DependencyNode) v2.elementAt(i2);
						i2++;
						// The same node under both relations cannot fill both roles.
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
			// This is reached when Y and Z lie on opposite sides. For example, Y postposed with Z
			// preposed fails the second clause.
			return false;
		} catch (Exception e) {
			// An exception, such as from a null yNode, is recorded in errorMsg and yields no
			// match.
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
			// Z is attached under Y with relation 44 "<", describing Y before Z.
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
			// Only ordering changes; no new RHS nodes exist, so newRHSvars is emptied.
			newRHSvars.removeAllElements();
			return subtree;
		} catch (Exception e) {
			// A thrown exception produces null and sets errorMsg.
			errorMsg = e.toString();
			return null;
		}
	}
}
