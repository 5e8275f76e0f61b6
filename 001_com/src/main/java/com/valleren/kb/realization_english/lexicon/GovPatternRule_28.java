package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Governing-pattern rule that rewrites PRELIMINARY_DESIGN(X1, X2) into a CREATE
 * node taking X1 as argument I and a new PRELIMINARY_DESIGN2 node taking X2 as argument II.
 */
public class GovPatternRule_28
	extends GovPatternRule
{
	
	private DependencyNode designNode;	// to be bound to a node labeled "PRELIMINARY_DESIGN" in the LHS
	private DependencyNode x1Node;		// to be bound to a node labeled "X1" at LHS binding step
	private DependencyNode x2Node;		// to be bound to a node labeled "X2" at LHS binding step

	public boolean satisfyPreconditions(DependencyNode lhs_root)
	{
		return ( 	lhs_root != null &&
					lhs_root.getDaughterCount() >= 2 &&
					satisfyLHSRootCategory(lhs_root) );
	}

	public boolean matchLHS_X_2(DependencyNode node)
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

	/**
	 * Entry point. matchLHS_X_0 matches the root, then matchLHS_X_2 binds X1 and matchLHS_X_1
	 * binds X2; the numbers in the method names do not follow the variable names.
	 */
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

	public boolean satisfyLHSRootCategory(DependencyNode lhs_root)
	{
		/* No constraints on the root category */
		return true;
	}

	public boolean setLHSPattern()
	{
		try
		{
			DependencyNode
				dnode = new DependencyNode(lkbLabelMgr,"PRELIMINARY_DESIGN"),
				arg2node2 = new DependencyNode(lkbLabelMgr,"X2");
			dnode.addDependent("I",0,new DependencyNode(lkbLabelMgr,"X1"));
			dnode.addDependent("II",1,arg2node2);
			lhs_pattern = dnode;
			return true;
		}
		catch (Exception e) {
			lhs_pattern = null; return false;
		}
	}

	public DependencyNode applyRHSPattern(DependencyNode lhs_root)
	{
		try
		{
			DependencyNode
			opnode1 = new DependencyNode(lkbLabelMgr,"PRELIMINARY_DESIGN2"),
			arg1node1 = x1Node,
			arg2node2 = x2Node,
			dnode = new DependencyNode(lkbLabelMgr,"CREATE");
			// Both arguments are detached from the matched PRELIMINARY_DESIGN node before being
			// placed under the new nodes. This relies on the bindings from the last successful
			// match on this instance.
			designNode.removeDependent(x1Node);
			designNode.removeDependent(x2Node);
			/*
			 * Attach the bound X2 node as argument II of the new PRELIMINARY_DESIGN2 node.
			 */
			opnode1.addDependent("II",1,arg2node2);
			/*
			 * Attach the bound X1 node as argument I of the new CREATE node.
			 */
			dnode.addDependent("I",0,arg1node1);
			/*
			 * Attach the new PRELIMINARY_DESIGN2 node as argument II of the new CREATE node.
			 */
			dnode.addDependent("II",1,opnode1);
			/*
			 * Add the lexicon defaults for both new nodes.
			 */
			lkbLabelMgr.addDefaults(lexicon, opnode1, false);
			lkbLabelMgr.addDefaults(lexicon, dnode, false);

			/*
			 * Reset the new right-hand side variable bindings and record the new nodes.
			 */
			newRHSvars.removeAllElements();
			// Both nodes are new here, so both are recorded, PRELIMINARY_DESIGN2 first.
			newRHSvars.addElement(opnode1);
			newRHSvars.addElement(dnode);
			/*
			 * Return the root of the rewritten tree: dnode.
			 */
			return dnode;
		}
		catch (Exception e) {
			// A null result tells the caller the rewrite failed; the reason is in errorMsg.
			errorMsg = e.toString(); return null;
		}
	}

	public boolean matchLHS_X_0(DependencyNode node)
	{
		try 
		{
			designNode = null;
			boolean flag = false;
			if (node == null) return false;
			if (node.getDaughterCount() < 2) return false;
			if ((lexicon.getInstance("PRELIMINARY_DESIGN") != null) && (!node.getLabel().equals("PRELIMINARY_DESIGN")))
				return false;
			// usedSet is shared by both searches, so a node already bound as X1 is skipped when
			// looking for X2.
			Hashtable usedSet = new Hashtable();
			Vector nodes = node.getDependents(0);
			int i, nodeCount = nodes.size();
			DependencyNode dnode = null;
			for (i = 0; !flag && i < nodeCount; i++) {
				dnode = (DependencyNode) nodes.elementAt(i);
				if (usedSet.get(dnode) == null)
					if (this.matchLHS_X_2(dnode))
					{
						flag = true; usedSet.put(dnode,dnode);
					}
			}
			if (flag == false) return false;
			flag = false;
			nodes = node.getDependents(1);
			nodeCount = nodes.size();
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
			designNode = node;
			return true;
		}
		catch (Exception e) { return false; }
	}

	public boolean isReapplicable()
	{
		return false;
	}

	public int getMinimumDaughters()
	{
		return 2;
	}

	public GovPatternRule_28()
	{
		this(null,null,null);
	}

	public boolean setRHSPattern()
	{
		try
		{
			DependencyNode
				arg2node1 = new DependencyNode(lkbLabelMgr,"X2"),
				arg1node2 = new DependencyNode(lkbLabelMgr,"X1"),
				opnode2 = new DependencyNode(lkbLabelMgr,"PRELIMINARY_DESIGN2"),
				dnode = new DependencyNode(lkbLabelMgr,"CREATE");
			opnode2.addDependent("II",1,arg2node1);
			dnode.addDependent("I",0,arg1node2);
			dnode.addDependent("II",1,opnode2);
			rhs_pattern = dnode;
			return true;
		}
		catch (Exception e) {
			rhs_pattern = null; return false;
		}
	}

	public GovPatternRule_28(
			Environment Environment,
			Lexicon lex,
			LKBLabelMgr labelMgr
				) 
	{
		super(Environment,lex,labelMgr);
		// Indicate that the rule is not reapplicable to the output of an application of it
		reapplicable = false;
	}

	public boolean matchLHS_X_1(DependencyNode node)
	{
		try 
		{
			x2Node = null;
			if (node == null) return false;
			if ((lexicon.getInstance("X2") != null) && (!node.getLabel().equals("X2")))
				return false;
			
			x2Node = node;
			return true;
		}
		catch (Exception e) { return false; }
	}
}
