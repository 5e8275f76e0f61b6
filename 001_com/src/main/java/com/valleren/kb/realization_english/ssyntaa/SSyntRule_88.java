package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/**
 * Orders a descriptive-appositive dependent Z before a predicative sibling Y.
 */
public class SSyntRule_88 extends SSyntRule {
	
/* Uninitializable Data Members */
	
	/** The X root node found by the last match.  */
	private DependencyNode xNode;
	
	/** The Z node found by the last match.  */
	private DependencyNode zNode;
	
	/** The Y node found by the last match.  */
	private DependencyNode yNode;
	
/* Constructors */	
	public SSyntRule_88()
	{
		this(null,null,null);
	}
	
	public SSyntRule_88(Environment m_env,Lexicon m_lexicon,LKBLabelMgr m_lkbLabelMgr)
	{
		super(m_env,m_lexicon,m_lkbLabelMgr);
		// This rule, unlike its neighbours, may reapply; isReapplicable returns true to match.
		reapplicable=true;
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
			root.addDependent("predicative",34,y);
			root.addDependent("descriptive-appositive",26,z);
			lhs_pattern=root;
			return true;
		}
		catch(Exception e)
		{
			// A failed build leaves no partial pattern behind.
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
			z.addDependent("<",44,y);
			rhs_pattern=z;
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
			// Matching starts at X_2, the root. X_1 binds the predicative Y and X_0 binds the
			// appositive Z.
			if(!matchLHS_X_2(lhs_structure))  
			{
				return false;
			}
			// Z and Y already split across the head keep their positions; only same-side or
			// unplaced pairs are ordered.
			if (((zNode.isPreposed()) && (yNode.isPostposed())) || ((zNode.isPostposed()) && (yNode.isPreposed())))
			{
				return false;
			}
			return true;
		}
		catch(Exception e)
		{
			// Only the top-level match records the error; sub-matchers return false without one.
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
 			first = zNode;
 			// Z is passed first, as in the RHS pattern, where Z heads the "<" link to Y. This is
 			// the reverse of the LHS, which lists Y first.
 			lhs_structure.setVirtualOrdering(zNode,yNode,env);
 			// Cleared so the next application does not see this one's bindings.
 			newRHSvars.removeAllElements();
			// The tree is modified in place, and the input root is returned.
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
			// Cleared first so that a rejected candidate leaves the field null.
			yNode=null;
			candidate = node;
			if (candidate==null)
			{
				return false;
			}
			// Y's label is checked only when the lexicon has a Y entry; otherwise any predicative
			// dependent matches. A null lexicon throws, and the method returns false.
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
			// Same bound as getMinimumDaughters: fewer than two daughters cannot supply a pair.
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
			// Code 34 is the predicative code and 26 the descriptive-appositive code given in
			// setLHSPattern. A change to either must be made in both methods.
			Vector predicatives =
				root.getDependents(34);
			int predicativeCount=predicatives.size();
			if (predicativeCount==0)
			{
				return false;
			}
			Vector appositives =
				root.getDependents(26);
			int appositiveCount=appositives.size();
			if (appositiveCount==0)
			{
				return false;
			}
			// Look for a Y predicative and a distinct Z appositive whose relative order is still open.
			boolean predicativeDone=false;
			int predicativeIndex=0;
			while(((predicativeDone==false)&&(predicativeIndex<predicativeCount)))
			{
				DependencyNode predicative = null;
				predicative = (DependencyNode)(predicatives.elementAt(predicativeIndex));
				predicativeIndex++;
				// Each matching Y is tried against every Z, and the search stops at the first pair
				// that passes. List order thus picks the pair handled by one application.
				if (matchLHS_X_1(predicative))
				{
					boolean appositiveDone=false;
					int appositiveIndex=0;
					while(((appositiveDone==false)&&(appositiveIndex<appositiveCount)))
					{
						DependencyNode appositive = null;
						appositive = (DependencyNode)(appositives.elementAt(appositiveIndex));
						appositiveIndex++;
						// Keeps one node from serving as both Y and Z.
						if (predicative!=appositive)
						{
							if (!(root.arePositionedSiblings(
							      predicative,
							      appositive)))
							{
								if (matchLHS_X_0(appositive))
								{
									// Set only when both Y and Z are bound, so after a true return
									// yNode, zNode and xNode come from one match.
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
	 * @return Returns true, this rule is reapplicable
	 */
	public boolean isReapplicable()
	{
		return true;
	}
	
	/** 
	 * Gets the minimum number of daughter the test LHS_X tree must have
	 * @return Returns the minimun number as integer
	 */
	public int getMinimumDaughters()
	{
		return 2;
	}
}//SSyntRule_88
