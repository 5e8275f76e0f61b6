package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Governing-pattern rule that moves the II argument of PRELIMINARY_DESIGN2
 * below a new OF1 node attached as completive1.
 */
public class GovPatternRule_27
	extends GovPatternRule
{
	
	private DependencyNode x1Node;		// to be bound to a node labeled "X1" at LHS binding step
	private DependencyNode designNode;	// to be bound to a node labeled "PRELIMINARY_DESIGN2" in the LHS

	public boolean isReapplicable()
	{
		return false;
	}

	/**
	 * Entry point for LHS matching. In this rule matchLHS_X_1 matches the root and calls
	 * matchLHS_X_0 for the argument. Any exception gives false, with its text kept in errorMsg.
	 */
	public boolean matchLHSPattern(DependencyNode node)
	{
		try
		{
			if (!this.matchLHS_X_1(node)) return false;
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
			x1Node = null;
			if (node == null) return false;
			// The label is compared only when the lexicon has an instance for "X1". Otherwise X1
			// acts as a variable and any dependent binds.
			if ((lexicon.getInstance("X1") != null) && (!node.getLabel().equals("X1")))
				return false;
			
			x1Node = node;
			return true;
		}
		catch (Exception e) { return false; }
	}

	public GovPatternRule_27()
	{
		this(null,null,null);
	}

	public boolean setRHSPattern()
	{
		try
		{
			DependencyNode
				opnode1 = new DependencyNode(lkbLabelMgr,"OF1"),
				arg1node1 = new DependencyNode(lkbLabelMgr,"X1"),
				dnode = new DependencyNode(lkbLabelMgr,"PRELIMINARY_DESIGN2");
			// Index 19 goes with completive1 and 35 with prepositional, both here and in
			// applyRHSPattern; change them together.
			dnode.addDependent("completive1",19,opnode1);
			opnode1.addDependent("prepositional",35,arg1node1);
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
				arg1node2 = new DependencyNode(lkbLabelMgr,"X1"),
				dnode = new DependencyNode(lkbLabelMgr,"PRELIMINARY_DESIGN2");
			dnode.addDependent("II",1,arg1node2);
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

	public GovPatternRule_27(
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
			designNode = null;
			if (node == null) return false;
			if (node.getDaughterCount() < 1) return false;
			if ((lexicon.getInstance("PRELIMINARY_DESIGN2") != null) && 
				(!node.getLabel().equals("PRELIMINARY_DESIGN2")))
					return false;

			Hashtable usedSet = new Hashtable();
			// Index 1 is the slot that setLHSPattern fills with "II", so only II dependents are
			// tried.
			Vector nodes = node.getDependents(1);
			int i, nodeCount = nodes.size();
			boolean flag = false;
			DependencyNode dnode = null;
			// The search stops at the first dependent that binds, and later II dependents are not
			// tried.
			for (i = 0; !flag && i < nodeCount; i++) {
				dnode = (DependencyNode) nodes.elementAt(i);
				if (usedSet.get(dnode) == null)
					if (this.matchLHS_X_0(dnode))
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
				opnode1 = new DependencyNode(lkbLabelMgr,"OF1"),
				arg1node1 = x1Node;
			DependencyNode dnode = designNode;
			// X1 is detached from its II slot before it goes under OF1, so it no longer sits under
			// II. This uses the bindings left by the last successful match on this instance, so
			// matchLHSPattern must run first.
			designNode.removeDependent(x1Node);
			/*
			 * Attach the bound X1 node below the new OF1 node.
			 */
			opnode1.addDependent("prepositional",35,arg1node1);
			/*
			 * Attach the new OF1 node to the PRELIMINARY_DESIGN2 node.
			 */
			designNode.addDependent("completive1",19,opnode1);
			/*
			 * Add the lexicon defaults for the new OF1 node.
			 */
			lkbLabelMgr.addDefaults(lexicon, opnode1, false);

			/*
			 * Reset the new right-hand side variable bindings and record the new node.
			 */
			newRHSvars.removeAllElements();
			// Only OF1 is new, since the PRELIMINARY_DESIGN2 node is the matched one.
			newRHSvars.addElement(opnode1);
			/*
			 * Return the root of the rewritten tree: dnode.
			 */
			return dnode;
		}
		catch (Exception e) {
			this.errorMsg = e.toString(); return null;
		}
	}
}
