package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Governing-pattern rule that turns the II argument of PROTOTYPING
 * into a completive1 dependent.
 */
public class GovPatternRule_29
	extends GovPatternRule
{
	
	private DependencyNode protoNode;	// to be bound to a node labeled "PROTOTYPING" in the LHS
	private DependencyNode x1Node;		// to be bound to a node labeled "X1" at LHS binding step

	public boolean isReapplicable()
	{
		return false;
	}

	public boolean matchLHSPattern(DependencyNode node)
	{
		try
		{
			if (!this.matchLHS_X_0(node)) return false;
			return true;
		}
		catch (Exception e) {
			errorMsg = e.toString(); return false;
		}
	}

	/**
	 * Matches a PROTOTYPING root, with the label checked only when the lexicon knows it, that has
	 * a dependent in the II slot, and binds that dependent to x1Node. protoNode is set only on
	 * success, so a failed match leaves it null.
	 */
	public boolean matchLHS_X_0(DependencyNode node)
	{
		try 
		{
			DependencyNode dnode = null;
			boolean flag = false;
			
			protoNode = null;
			if (node == null) return false;
			if (node.getDaughterCount() < 1) return false;
			if ((lexicon.getInstance("PROTOTYPING") != null) && (!node.getLabel().equals("PROTOTYPING")))
				return false;

			Hashtable usedSet = new Hashtable();
			// Index 1 is the II slot from setLHSPattern.
			Vector nodes = node.getDependents(1);
			int i, nodeCount = nodes.size();
			for (i = 0; !flag && i < nodeCount; i++) {
				dnode = (DependencyNode) nodes.elementAt(i);
				if (usedSet.get(dnode) == null)
					if (this.matchLHS_X_1(dnode))
					{
						flag = true; usedSet.put(dnode,dnode);
					}
			}
			usedSet.clear();
			if (!flag)
				return false;
			protoNode = node;
			return true;
		}
		catch (Exception e) { return false; }
	}

	public GovPatternRule_29()
	{
		this(null,null,null);
	}

	/**
	 * Index 19 goes with completive1 here and in applyRHSPattern; change them together.
	 */
	public boolean setRHSPattern()
	{
		try
		{
			DependencyNode
				dnode = new DependencyNode(lkbLabelMgr,"PROTOTYPING");
			dnode.addDependent("completive1",19,new DependencyNode(lkbLabelMgr,"X1"));
			rhs_pattern = dnode;
			return true;
		}
		catch (Exception e) {
			rhs_pattern = null; return false;
		}
	}

	public boolean setLHSPattern()
	{
		try
		{
			DependencyNode
				dnode = new DependencyNode(lkbLabelMgr,"PROTOTYPING");
			dnode.addDependent("II",1,new DependencyNode(lkbLabelMgr,"X1"));
			lhs_pattern = dnode;
			return true;
		}
		catch (Exception e) {
			lhs_pattern = null; return false;
		}
	}

	public int getMinimumDaughters()
	{
		return 1;
	}

	public GovPatternRule_29(
			Environment Environment,
			Lexicon lex,
			LKBLabelMgr labelMgr
				) 
	{
		super(Environment,lex,labelMgr);
		// Indicate that the rule is not reapplicable to the output of an application of it
		reapplicable = false;
	}

	/**
	 * One daughter is the least a match can have, in step with getMinimumDaughters and
	 * matchLHS_X_0.
	 */
	public boolean satisfyPreconditions(DependencyNode lhs_root)
	{
		return ( 	lhs_root != null &&
					lhs_root.getDaughterCount() >= 1 &&
					satisfyLHSRootCategory(lhs_root) );
	}

	public boolean matchLHS_X_1(DependencyNode node)
	{
		try 
		{
			x1Node = null;
			if (node == null) return false;
			if ((lexicon.getInstance("X1") != null) && (!node.getLabel().equals("X1")))
				return false;
			
			x1Node = node;
			return true;
		}
		catch (Exception e) { return false; }
	}

	public boolean satisfyLHSRootCategory(DependencyNode lhs_root)
	{
		/* No constraints on the root category */
		return true;
	}

	public DependencyNode applyRHSPattern(DependencyNode lhs_root)
	{
		try
		{
			DependencyNode
			arg1node1 = x1Node,
			dnode = protoNode;
			// No node is created here: the same X1 node moves from II to completive1 on the
			// matched node, which is also the returned root. It is removed first so it does not
			// stay under II. protoNode and x1Node must come from a successful match on this
			// instance.
			dnode.removeDependent(x1Node);
			/*
			 * Reattach the bound X1 node as completive1 of the PROTOTYPING node.
			 */
			dnode.addDependent("completive1",19,arg1node1);

			/*
			 * Reset the new right-hand side variable bindings; no new nodes are created.
			 */
			newRHSvars.removeAllElements();
			/*
			 * Return the root of the rewritten tree: dnode.
			 */
			return dnode;
		}
		catch (Exception e) {
			errorMsg = e.toString(); return null;
		}
	}
}
