package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/**
 * Orders a completive1 dependent Y before a coordinative sibling Z.
 */
public class SSyntRule_87 extends SSyntRule {
	
/* Uninitializable Data Members */
	
	/** The X root node found by the last match.  */
	private DependencyNode xNode;
	
	/** The Z node found by the last match.  */
	private DependencyNode zNode;
	
	/** The Y node found by the last match.  */
	private DependencyNode yNode;
	
/* Constructors */	
	public SSyntRule_87()
	{
		this(null,null,null);
	}
	
	public SSyntRule_87(Environment m_env,Lexicon m_lexicon,LKBLabelMgr m_lkbLabelMgr)
	{
		super(m_env,m_lexicon,m_lkbLabelMgr);
		// Keep in agreement with isReapplicable.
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
			root.addDependent("completive1",19,y);
			root.addDependent("coordinative",25,z);
			lhs_pattern=root;
			return true;
		}
		catch(Exception e)
		{
			// A pattern that fails to build leaves lhs_pattern null.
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
			// The entry point is the root matcher X_2. Inside it, X_1 binds the completive Y and
			// X_0 binds the coordinative Z.
			if(!matchLHS_X_2(lhs_structure))  
			{
				return false;
			}
			// A pair already on opposite sides of the head is not reordered; only pairs on the
			// same side, or unplaced, go on to application.
			if (((yNode.isPreposed()) && (zNode.isPostposed())) || ((yNode.isPostposed()) && (zNode.isPreposed())))
			{
				return false;
			}
			return true;
		}
		catch(Exception e)
		{
			// The error text is kept only at this level; sub-matcher failures return false
			// silently.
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
 			// Y comes first here, matching the RHS pattern, where Y heads the "<" link to Z.
 			lhs_structure.setVirtualOrdering(yNode,zNode,env);
 			// Bindings from this application are discarded so the next one starts empty.
 			newRHSvars.removeAllElements();
			// The ordering is recorded on the existing tree, and that same root is returned.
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
			// Reset before testing so that a failed candidate leaves the field null.
			yNode=null;
			candidate = node;
			if (candidate==null)
			{
				return false;
			}
			// Without a Y entry in the lexicon, any completive1 dependent qualifies. A null
			// lexicon throws here, and the method returns false.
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
			// Same minimum as getMinimumDaughters, since a pair needs two daughters.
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
			// Code 19 is the completive1 code and 25 the coordinative code from setLHSPattern.
			// Edit both places together.
			Vector completives =
				root.getDependents(19);
			int completiveCount=completives.size();
			if (completiveCount==0)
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
			// Look for a Y completive and a distinct Z coordinate whose relative order is still open.
			boolean completiveDone=false;
			int completiveIndex=0;
			while(((completiveDone==false)&&(completiveIndex<completiveCount)))
			{
				DependencyNode completive = null;
				completive = (DependencyNode)(completives.elementAt(completiveIndex));
				completiveIndex++;
				// Each matching Y is paired with each Z in turn, and the first acceptable pair
				// ends the search. With two completives and three coordinates, at most six pairs
				// are checked.
				if (matchLHS_X_1(completive))
				{
					boolean coordinateDone=false;
					int coordinateIndex=0;
					while(((coordinateDone==false)&&(coordinateIndex<coordinateCount)))
					{
						DependencyNode coordinate = null;
						coordinate = (DependencyNode)(coordinates.elementAt(coordinateIndex));
						coordinateIndex++;
						// Prevents the same node from being bound to both Y and Z.
						if (completive!=coordinate)
						{
							if (!(root.arePositionedSiblings(
							      completive,
							      coordinate)))
							{
								if (matchLHS_X_0(coordinate))
								{
									// Assigned only after both Y and Z are bound, so after a true
									// return yNode, zNode and xNode belong together.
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
}//SSyntRule_87
