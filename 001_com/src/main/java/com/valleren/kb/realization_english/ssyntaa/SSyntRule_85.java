package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

/**
 * Orders a VIA1 adverbial before its TO1 sibling.
 */
public class SSyntRule_85 extends SSyntRule {
	
/* Uninitializable Data Members */
	
	/** The TO1 node found by the last match.  */
	private DependencyNode toNode;
	
	/** The X root node found by the last match.  */
	private DependencyNode xNode;
	
	/** The VIA1 node found by the last match.  */
	private DependencyNode viaNode;
	
/* Constructors */	
	public SSyntRule_85()
	{
		this(null,null,null);
	}
	
	public SSyntRule_85(Environment m_env,Lexicon m_lexicon,LKBLabelMgr m_lkbLabelMgr)
	{
		super(m_env,m_lexicon,m_lkbLabelMgr);
		// Keep in step with isReapplicable, which also returns false.
		reapplicable=false;
	}	
	
/* Public Methods (other than setters and getters)	 */

	/**
	 * Checks that the root node exists and has at least 2 daughter nodes.
	 * @return true, if the sentence has at least 2 constituents
	 */
	public boolean satisfyPreconditions(DependencyNode rootNode)
	{
		// A root with fewer than two daughters cannot hold a VIA1/TO1 pair.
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
			DependencyNode root = new DependencyNode(lkbLabelMgr,"X");
			DependencyNode via = new DependencyNode(lkbLabelMgr,"VIA1");
			DependencyNode to = new DependencyNode(lkbLabelMgr,"TO1");
			root.addDependent("adverbial",10,via);
			root.addDependent("adverbial",10,to);
			lhs_pattern=root;
			return true;
		}
		catch(Exception e)
		{
			// A pattern that failed to build is dropped rather than kept half-built.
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
			DependencyNode via = new DependencyNode(lkbLabelMgr,"VIA1");
			DependencyNode to = new DependencyNode(lkbLabelMgr,"TO1");
			to.addDependent("<",44,via);
			rhs_pattern=to;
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
			if(!matchLHS_X_0(lhs_structure))  
			{
				return false;
			}
			// A pair already placed on opposite sides of the head is left alone. Only two
			// dependents on the same side, or not yet placed, are ordered.
			if (((toNode.isPreposed()) && (viaNode.isPostposed())) || ((toNode.isPostposed()) && (viaNode.isPreposed())))
			{
				return false;
			}
			return true;
		}
		catch(Exception e)
		{
			// Only the top-level match records the error. The sub-matchers swallow theirs and
			// return false.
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
 			first = toNode;
 			// The argument order mirrors the RHS pattern, where TO1 heads the "<" link to VIA1.
 			// Swapping the arguments swaps the resulting order.
 			lhs_structure.setVirtualOrdering(toNode,viaNode,env);
 			// Cleared after each application so the next one starts with no leftover bindings.
 			newRHSvars.removeAllElements();
			// The tree is changed in place, and the same root is returned.
			return lhs_structure;
		}
		catch(Exception e)
		{
			errorMsg=e.toString();
		}
		return null;
	}
	
	/** 
	 * Matches the LHS sub pattern X_1 (the VIA1 node).
	 * @param node (DependencyNode): the candidate node
	 * @return Returns true, if the pattern matched successfully, false otherwise
	 */
	public boolean matchLHS_X_1(DependencyNode node)
	{
		try
		{
			DependencyNode candidate = null;
			// Reset first so that a rejected candidate leaves the field null.
			viaNode=null;
			candidate = node;
			if (candidate==null)
			{
				return false;
			}
			// The label test runs only when the lexicon has an entry named VIA1; otherwise any
			// adverbial matches. A null lexicon throws here, and the method returns false.
			if ((lexicon.getInstance("VIA1")!=null))
			{
				if (!(candidate.getLabel().equals("VIA1")))
				{
					return false;
				}
			}
			viaNode=candidate;
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}
	
	/** 
	 * Matches the LHS sub pattern X_0 (the X root node).
	 * @param node (DependencyNode): the candidate node
	 * @return Returns true, if the pattern matched successfully, false otherwise
	 */
	public boolean matchLHS_X_0(DependencyNode node)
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
			// Both lists come from relation code 10, the adverbial code given to both dependents
			// in setLHSPattern. VIA1 and TO1 are therefore drawn from the same list, and these
			// codes must change together with that method.
			Vector viaCandidates =
				root.getDependents(10);
			int viaCount=viaCandidates.size();
			if (viaCount==0)
			{
				return false;
			}
			Vector toCandidates =
				root.getDependents(10);
			int toCount=toCandidates.size();
			if (toCount==0)
			{
				return false;
			}
			// Look for a VIA1 and a distinct TO1 adverbial whose relative order is still open.
			boolean viaDone=false;
			int viaIndex=0;
			while(((viaDone==false)&&(viaIndex<viaCount)))
			{
				DependencyNode via = null;
				via = (DependencyNode)(viaCandidates.elementAt(viaIndex));
				viaIndex++;
				// Every VIA1 candidate is tried against every TO1 candidate. The first pair that
				// passes wins, so list order decides which pair one application orders.
				if (matchLHS_X_1(via))
				{
					boolean toDone=false;
					int toIndex=0;
					while(((toDone==false)&&(toIndex<toCount)))
					{
						DependencyNode to = null;
						to = (DependencyNode)(toCandidates.elementAt(toIndex));
						toIndex++;
						// Needed because both lists are the same. With adverbials [a, b], the
						// pairs tried are (a, b) and (b, a), never (a, a).
						if (via!=to)
						{
							if (!(root.arePositionedSiblings(
							      via,
							      to)))
							{
								if (matchLHS_X_2(to))
								{
									// Set only once a full pair is bound, so after a true return
									// viaNode, toNode and xNode all come from the same match.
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
	 * Matches the LHS sub pattern X_2 (the TO1 node).
	 * @param node (DependencyNode): the candidate node
	 * @return Returns true, if the pattern matched successfully, false otherwise
	 */
	public boolean matchLHS_X_2(DependencyNode node)
	{
		try
		{
			DependencyNode candidate = null;
			toNode=null;
			candidate = node;
			if (candidate==null)
			{
				return false;
			}
			if ((lexicon.getInstance("TO1")!=null))
			{
				if (!(candidate.getLabel().equals("TO1")))
				{
					return false;
				}
			}
			toNode=candidate;
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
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
}//SSyntRule_85
