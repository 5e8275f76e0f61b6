package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/**
 * Orders a modificative dependent Y before a coordinative sibling Z.
 */
public class SSyntRule_86 extends SSyntRule {
	
/* Uninitializable Data Members */
	
	/** The X root node found by the last match.  */
	private DependencyNode xNode;
	
	/** The Z node found by the last match.  */
	private DependencyNode zNode;
	
	/** The Y node found by the last match.  */
	private DependencyNode yNode;
	
/* Constructors */	
	public SSyntRule_86()
	{
		this(null,null,null);
	}
	
	public SSyntRule_86(Environment m_env,Lexicon m_lexicon,LKBLabelMgr m_lkbLabelMgr)
	{
		super(m_env,m_lexicon,m_lkbLabelMgr);
		// Must agree with isReapplicable, which returns false.
		reapplicable=false;
	}	
	
/* Public Methods (other than setters and getters)	 */

	/**
	 * Checks that the root node exists and has at least 2 daughter nodes.
	 * @return true, if the sentence has at least 2 constituents
	 */
	public boolean satisfyPreconditions(DependencyNode rootNode)
	{
		if((rootNode==null)||(rootNode.getDaughterCount()<2)||
			(!satisfyLHSRootCategory(rootNode)))
		{
			return false;
		}
		return true;
	}
	
	/** 
	 * Compile the Lhs pattern tree and store it in the rule.
	 * @return Returns true, if the rule successfully stores the pattern tree, false otherwise
	 */
	public boolean setLHSPattern()
	{
		try
		{
			DependencyNode z = new DependencyNode(lkbLabelMgr,"Z");
			DependencyNode y = new DependencyNode(lkbLabelMgr,"Y");
			DependencyNode root = new DependencyNode(lkbLabelMgr,"X");
			root.addDependent("modificative",31,y);
			root.addDependent("coordinative",25,z);
			lhs_pattern=root;
			return true;
		}
		catch(Exception e)
		{
			// On failure the pattern is null, never partly built.
			lhs_pattern=null;
			return false;
		}
	}
	
	/** 
	 * Compile the Rhs pattern tree and store it in the rule.
	 * @return Returns true, if the rule successfully stores the pattern tree, false otherwise
	 */
	public boolean setRHSPattern()
	{
		try
		{
			DependencyNode z = new DependencyNode(lkbLabelMgr,"Z");
			DependencyNode y = new DependencyNode(lkbLabelMgr,"Y");
			y.addDependent("<",44,z);
			rhs_pattern=y;
			return true;
		}
		catch(Exception e)
		{
			rhs_pattern=null;
			return false;
		}
	}
	
	/**
	 * @param rootNode (DependencyNode): the candidate root node
	 * @return Returns true, if the parameters are compatible for the rule application, false otherwise
	 */
	public boolean satisfyLHSRootCategory(DependencyNode rootNode)
	{
		return true;
	}

	/** 
	 * Matches the LHS pattern satisfying the parameters.
	 * @param lhs_structure (DependencyNode): the node to match against the pattern
	 * @return Returns true, if the pattern matched successfully, false otherwise
	 */
	public boolean matchLHSPattern(DependencyNode lhs_structure)
	{
		try
		{
			// The entry point is X_2, the root matcher. X_1 binds Y and X_0 binds Z, so the
			// sub-pattern numbers do not follow the order of the LHS nodes.
			if(!matchLHS_X_2(lhs_structure))  
			{
				return false;
			}
			// Dependents already placed on opposite sides of the head keep their order; only
			// same-side or unplaced pairs are ordered.
			if (((yNode.isPreposed()) && (zNode.isPostposed())) || ((yNode.isPostposed()) && (zNode.isPreposed())))
			{
				return false;
			}
			return true;
		}
		catch(Exception e)
		{
			// Only this method keeps the error text; failures inside the sub-matchers just give
			// false.
			errorMsg=e.toString();
		}
		return false;
	}
	
	/** 
	 * List the sequence of actions to perform after a successful pattern matching 
	 * @return Returns the tree_root node, if RHS processing successful, null otherwise
	 * preconditions: matchLhsPattern was successfully excecuted
	 * postconditions: returns the tree_root node
	 */
	public DependencyNode applyRHSPattern(DependencyNode lhs_structure)
	{
		try
		{
 			DependencyNode first = null;
 			first = yNode;
 			// Y is passed first, as in the RHS pattern, where Y heads the "<" link to Z.
 			lhs_structure.setVirtualOrdering(yNode,zNode,env);
 			// Bindings are cleared so the next application starts empty.
 			newRHSvars.removeAllElements();
			// The tree is edited in place, and the root that was passed in is returned.
			return lhs_structure;
		}
		catch(Exception e)
		{
			errorMsg=e.toString();
		}
		return null;
	}
	
	/** 
	 * Matches the LHS sub pattern X_1 (the Y node).
	 * @param node (DependencyNode): the candidate node
	 * @return Returns true, if the pattern matched successfully, false otherwise
	 */
	public boolean matchLHS_X_1(DependencyNode node)
	{
		try
		{
			DependencyNode candidate = null;
			// Cleared first so that a rejected node leaves no binding.
			yNode=null;
			candidate = node;
			if (candidate==null)
			{
				return false;
			}
			// Y is compared by label only when the lexicon has a Y entry; otherwise any
			// modificative dependent is accepted. A null lexicon makes this throw, and the method
			// returns false.
			if ((lexicon.getInstance("Y")!=null))
			{
				if (!(candidate.getLabel().equals("Y")))
				{
					return false;
				}
			}
			yNode=candidate;
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}
	
	/** 
	 * Matches the LHS sub pattern X_0 (the Z node).
	 * @param node (DependencyNode): the candidate node
	 * @return Returns true, if the pattern matched successfully, false otherwise
	 */
	public boolean matchLHS_X_0(DependencyNode node)
	{
		try
		{
			DependencyNode candidate = null;
			zNode=null;
			candidate = node;
			if (candidate==null)
			{
				return false;
			}
			if ((lexicon.getInstance("Z")!=null))
			{
				if (!(candidate.getLabel().equals("Z")))
				{
					return false;
				}
			}
			zNode=candidate;
			return true;
		}
		catch(Exception e) { return false; }
	}
	
	/** 
	 * Matches the LHS sub pattern X_2 (the X root node).
	 * @param node (DependencyNode): the candidate node
	 * @return Returns true, if the pattern matched successfully, false otherwise
	 */
	public boolean matchLHS_X_2(DependencyNode node)
	{
		try
		{
			DependencyNode root = null;
			xNode=null;
			root = node;
			if (root==null)
			{
				return false;
			}
			// Matches getMinimumDaughters: one daughter cannot supply both Y and Z.
			if (root.getDaughterCount()<2)
			{
				return false;
			}
			if ((lexicon.getInstance("X")!=null))
			{
				if (!(root.getLabel().equals("X")))
				{
					return false;
				}
			}
			// Code 31 is the modificative code and 25 the coordinative code used in setLHSPattern.
			// The two must change together.
			Vector modifiers =
				root.getDependents(31);
			int modifierCount=modifiers.size();
			if (modifierCount==0)
			{
				return false;
			}
			Vector coordinates =
				root.getDependents(25);
			int coordinateCount=coordinates.size();
			if (coordinateCount==0)
			{
				return false;
			}
			// Look for a Y modifier and a distinct Z coordinate whose relative order is still open.
			boolean modifierDone=false;
			int modifierIndex=0;
			while(((modifierDone==false)&&(modifierIndex<modifierCount)))
			{
				DependencyNode modifier = null;
				modifier = (DependencyNode)(modifiers.elementAt(modifierIndex));
				modifierIndex++;
				// Every Y candidate that matches is tried against every Z candidate. The first
				// acceptable pair wins, so dependent order decides which pair one application
				// orders.
				if (matchLHS_X_1(modifier))
				{
					boolean coordinateDone=false;
					int coordinateIndex=0;
					while(((coordinateDone==false)&&(coordinateIndex<coordinateCount)))
					{
						DependencyNode coordinate = null;
						coordinate = (DependencyNode)(coordinates.elementAt(coordinateIndex));
						coordinateIndex++;
						// Guards against one node being bound as both Y and Z if it appears in
						// both lists.
						if (modifier!=coordinate)
						{
							if (!(root.arePositionedSiblings(
							      modifier,
							      coordinate)))
							{
								if (matchLHS_X_0(coordinate))
								{
									// xNode is set only after both Y and Z are bound, so a true
									// return leaves all three fields from one match.
									xNode=root;
									return true;
								}
							}
						}
					}
				}
			}
			return false;
		}
		catch(Exception e) { return false; }
	}
	
	/** 
	 * Checks for the feature of reapplicability.
	 * @return Returns false, this rule is not reapplicable
	 */
	public boolean isReapplicable()
	{
		return false;
	}
	
	/** 
	 * Gets the minimum number of daughter the test LHS_X tree must have
	 * @return Returns the minimun number as integer
	 */
	public int getMinimumDaughters()
	{
		return 2;
	}
}//SSyntRule_86
