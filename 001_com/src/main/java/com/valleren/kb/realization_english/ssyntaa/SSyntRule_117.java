package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/**
 * Pairs a modificative dependent Y with a possessive dependent Z of the same head X, and sets a
 * virtual order between them with Z passed first.
 */
public class SSyntRule_117 extends SSyntRule {
	private DependencyNode xNode;
	private DependencyNode zNode;
	private DependencyNode yNode;
	/**
	 * The two-daughter floor matches getMinimumDaughters. Since satisfyLHSRootCategory always
	 * returns true, only a null node or a low daughter count fails here.
	 */
	public boolean satisfyPreconditions(DependencyNode node)
	{
		if (node == null)
			return false;
		if (node.getDaughterCount() < 2)
			return false;
		return (satisfyLHSRootCategory(node));
	}
	/**
	 * Finds the first acceptable Y/Z pair. It returns as soon as Z matches, so on success yNode
	 * and zNode hold exactly that pair. Any exception gives false.
	 */
	public boolean matchLHS_X_2(DependencyNode node)
	{
		try
		{
			// Cleared first so a failed match never leaves an earlier head recorded.
			xNode = null;
			if (node == null)
				return false;
			if (node.getDaughterCount() < 2)
				return false;
			// The label is checked only when the lexicon has an instance named X; otherwise any
			// head label is accepted. Y and Z follow the same rule.
			Object X = lexicon.getInstance("X");
			if (X != null)
				if (!node.getLabel().equals("X"))
					return false;
			int maxIndex = 0;
			int index = 0;
			// Y candidates come only from relation 31 and Z candidates only from relation 33. If
			// either list is empty there is no match.
			Vector possDaugvec = node.getDependents(31);
			maxIndex = possDaugvec.size();
			if (maxIndex == 0)
				return false;
			Vector possperDaugvec = node.getDependents(33);
			int daugcount = possperDaugvec.size();
			if (daugcount == 0)
				return false;
			boolean found = false;
			// Pairs are tried in list order and the first that passes wins. For example, 3
			// modificative and 2 possessive dependents give up to 6 pairs.
			while ((!found) && (index < maxIndex))
			{
				DependencyNode firstDaughter = (DependencyNode) possDaugvec.elementAt(index);
				index++;
				if (matchLHS_X_1(firstDaughter))
				{
					boolean found1 = false;
					int index1 = 0;
					while ((!found1) && (index1 < daugcount))
					{
						DependencyNode othernode = (DependencyNode) possperDaugvec.elementAt(index1);
						index1++;
						// A node listed under both relations is never paired with itself.
						if (firstDaughter == othernode)
							continue;
						// Skips a pair the head already reports as positioned siblings, so that
						// pair is not matched again.
						if (node.arePositionedSiblings(firstDaughter, othernode))
							continue;
						if (matchLHS_X_0(othernode))
						{
							this.xNode = node;
							return true;
						}
					}
				}
			}
			return false;
		}
		catch (Exception e) { return false; }
	}
	
	/** Function to match the Left Hand Side Pattern
      * with the input structure.
      * @param node The root <code>DependencyNode</code>
      * node of the actual phrase.
      * @return Returns <code>boolean</code> true if the
      * pattern matches; otherwise false.*/
	public boolean matchLHSPattern(DependencyNode node)
	{
		boolean match = false;
		try
		{
			match = matchLHS_X_2(node);
			if (!match)
				return false;
			// A pair with one member preposed and the other postposed is rejected. Pairs on the
			// same side, or with neither mark, still match.
			if ((zNode.isPreposed() && yNode.isPostposed())
				|| (zNode.isPostposed() && yNode.isPreposed()))
			{
				return false;
			}
		}
		catch (Exception e)
		{
			match = false;
			errorMsg = e.toString();
		}
		return (match);
	}
	
	/** Function to check if root node's label matches
      * any of the preconditions.
      * @param rootnode input node that has to be checked
      * @return boolean always true.*/
	public boolean satisfyLHSRootCategory(DependencyNode rootnode)
	{
		return true;
	}
	
	/** Function to set the Left Hand Side of this Syntactic Rule.
      * <br>Pattern for this Rule:
      * <br>LHS_Label(X,[
      * <br>	modificative(LHS_Label(Y,[label => Y])), 
      * <br>	possessive(LHS_Label(Z,[label => Z]))])
      * @return Returns <code>boolean</code> true if LHS is
      * formed properly, otherwise it returns false.*/
	public boolean setLHSPattern()
	{
		boolean returnvalue = false;
		try
		{
//			 create a node
			DependencyNode node = new DependencyNode(lkbLabelMgr, "Z");
//			 create another node
			DependencyNode node1 = new DependencyNode(lkbLabelMgr, "Y");
//			 create new node for the new root
			DependencyNode root = new DependencyNode(lkbLabelMgr, "X");
//			 add modificative-feature node as the dependent of this new node
			root.addDependent("modificative", 31, node1);
//			 add possessive-feature node as the dependent of this new node
			root.addDependent("possessive", 33, node);
			lhs_pattern = root;
			returnvalue = true;
		}
		catch (Exception e)
		{
			lhs_pattern = null;
			returnvalue = false;
		}
		return (returnvalue);
	}
	
	/** Function to apply rule on the structure obtained after
      * traversing input tree.
      * @param sNode matching input node where the pattern has matched
      * @return Returns <code>DependencyNode</code> object of the new structure.
      * When there is no matching structure, it returns <code>null</code> value.*/
	public DependencyNode applyRHSPattern(DependencyNode sNode)
	{
		DependencyNode rnode = null;
		try
		{
			rnode = sNode;
//			 add the necessary post and preposing
			// Z goes first and Y second, the reverse of SSyntRule_116. This agrees with the RHS
			// pattern, where Z is the root and Y hangs under it by "<".
			rnode.setVirtualOrdering(zNode, yNode, env);
//			 reset the New Variables vector of the rule
			newRHSvars.removeAllElements();
		}
		catch (Exception e)
		{
			errorMsg = e.toString();
			rnode = null;
		}
		return (rnode);
	}
	public boolean matchLHS_X_0(DependencyNode node)
	{
		try
		{
			// Cleared on entry so a candidate rejected here never stays recorded.
			zNode = null;
			if (node == null)
				return false;
// 			Check if is an instance variable
			Object D = lexicon.getInstance("Z");
			if (D != null)
				if (!node.getLabel().equals("Z"))
					return false;
			zNode = node;
			return true;
		}
		catch (Exception e) { return false; }
	}
	
	/** Function to return if this rule can be reapplicaple
      * to the input tree structure.
      * @return <code>boolean</code> true if the rule is
      * reapplicaple to the same input; otherwise false.*/
	public boolean isReapplicable()
	{
		return (false);
	}
	
	/** Function to return minimum daughters required
     * for matching the <code>LHS_Patttern</code>.
     * @return Returns <code>int</code> minimum count.*/
	public int getMinimumDaughters()
	{
		return (2);
	}
	
	/** Default Constructor. Calls <code>SSyntRule(null,null,null)</code>
      * constructor. */
	public SSyntRule_117()
	{
		this(null, null, null);
	}
	
	/** Function to set the Right Hand Side of this Syntactic Rule.
      * <br>Pattern for this Rule:
      * <br>LHS_Label(Z,[
      * <br>	<(LHS_Label(Y,[label => Y]))]) 
      * @return Returns <code>boolean</code> true if RHS is
      * formed properly, otherwise it returns false.*/
	public boolean setRHSPattern()
	{
		boolean returnvalue = false;
		try
		{
//			create new node for the new root
			DependencyNode node = new DependencyNode(lkbLabelMgr, "Z");
//			create another node
			DependencyNode node1 = new DependencyNode(lkbLabelMgr, "Y");
			// Relation 44 carries the "<" link. Z is the RHS root here, and this must stay
			// consistent with the argument order in applyRHSPattern.
			node.addDependent("<", 44, node1);
			rhs_pattern = node;
			returnvalue = true;
		}
		catch (Exception e)
		{
			rhs_pattern = null;
			returnvalue = false;
		}
		return (returnvalue);
	}
	// end method setRHSPattern
	
	/** Constructor. Calls <code>SSyntRule</code> constructor.
      * @param e the environment.
      * @param l the Lexicon.
      * @param mgr the labelManager */
	public SSyntRule_117(Environment e, Lexicon l, LKBLabelMgr mgr)
	{
		super(e, l, mgr);
		// Kept false to agree with isReapplicable.
		reapplicable = false;
	}
	
	/** Function to match the Y node of the LHS Pattern.*/
	public boolean matchLHS_X_1(DependencyNode node)
	{
		try
		{
			// Cleared on entry. Unlike SSyntRule_116, Y needs no functional feature here; the
			// label check is the only test.
			yNode = null;
			if (node == null)
				return false;
// 			Check if is an instance variable
			Object I = lexicon.getInstance("Y");
			if (I != null)
				if (!node.getLabel().equals("Y"))
					return false;
			yNode = node;
			return true;
		}
		catch (Exception e) { return false; }
	}
}
