package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Governing-pattern rule that moves the III argument of AS2 below a new
 * AS1 node attached as comparative.
 */
public class GovPatternRule_3
	extends GovPatternRule
{
	
	private DependencyNode as2Node;	// to be bound to a node labeled "AS2" in the LHS
	private DependencyNode xNode;		// to be bound to a node labeled "X" at LHS binding step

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

	public boolean matchLHS_X_0(DependencyNode node)
	{
		try 
		{
			DependencyNode dnode = null;
			boolean flag = false;
			
			as2Node = null;
			if (node == null) return false;
			if (node.getDaughterCount() < 1) return false;
			if ((lexicon.getInstance("AS2") != null) && (!node.getLabel().equals("AS2")))
				return false;

			Hashtable usedSet = new Hashtable();
			// Index 2 is the III slot that setLHSPattern fills. Only III dependents are tried, and
			// the first one that binds wins.
			Vector nodes = node.getDependents(2);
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
			as2Node = node;
			return true;
		}
		catch (Exception e) { return false; }
	}

	public GovPatternRule_3()
	{
		this(null,null,null);
	}

	public boolean setRHSPattern()
	{
		try
		{
			// The names here do not follow the labels: arg1node1 is AS1 and dnode is X. The
			// pattern root is opnode2, which is AS2.
			DependencyNode
				opnode2 = new DependencyNode(lkbLabelMgr,"AS2"),
				arg1node1 = new DependencyNode(lkbLabelMgr,"AS1"),
				dnode = new DependencyNode(lkbLabelMgr,"X");
			opnode2.addDependent("comparative",17,arg1node1);
			arg1node1.addDependent("prepositional",35,dnode);
			rhs_pattern = opnode2;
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
				opnode2 = new DependencyNode(lkbLabelMgr,"AS2"),
				arg1node2 = new DependencyNode(lkbLabelMgr,"X");
			opnode2.addDependent("III",2,arg1node2);
			lhs_pattern = opnode2;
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

	public GovPatternRule_3(
			Environment Environment,
			Lexicon lex,
			LKBLabelMgr labelMgr
				) 
	{
		super(Environment,lex,labelMgr);
		// Indicate that the rule is not reapplicable to the output of an application of it
		reapplicable = false;
	}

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
			xNode = null;
			if (node == null) return false;
			// With no lexicon instance for "X" the label is not checked, so any III dependent
			// binds.
			if ((lexicon.getInstance("X") != null) && (!node.getLabel().equals("X")))
				return false;
			
			xNode = node;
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
			// opnode2 and dnode both refer to the matched AS2 node, which stays the root and is
			// returned; only AS1 is new.
			DependencyNode
			opnode2 = as2Node,
			arg1node1 = new DependencyNode(lkbLabelMgr,"AS1");
			DependencyNode dnode = as2Node;
			// X is detached from III first, then hung below AS1 with prepositional (35). AS1 hangs
			// from AS2 with comparative (17), the same indices as in setRHSPattern.
			as2Node.removeDependent(xNode);
			/*
			 * Attach the new AS1 node as comparative of the AS2 node.
			 */
			opnode2.addDependent("comparative",17,arg1node1);
			/*
			 * Attach the bound X node below the new AS1 node.
			 */
			arg1node1.addDependent("prepositional",35,xNode);
			/*
			 * Add the lexicon defaults for the new AS1 node.
			 */
			lkbLabelMgr.addDefaults(lexicon, arg1node1, false);

			/*
			 * Reset the new right-hand side variable bindings and record the new node.
			 */
			newRHSvars.removeAllElements();
			// Only AS1 is new, so it alone is recorded.
			newRHSvars.addElement(arg1node1);
			/*
			 * Return the root of the rewritten tree: AS2.
			 */
			return dnode;
		}
		catch (Exception e) {
			// Returns null on failure, with the exception text kept in errorMsg.
			errorMsg = e.toString(); return null;
		}
	}
}
