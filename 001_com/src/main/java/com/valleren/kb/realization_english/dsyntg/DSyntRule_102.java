/*
 * Turns a descriptive attribute into a comma-set modifier. The root X has a relation-8
 * ("DESC-ATTR") verb dependent Y, and Y's relation-0 ("I") dependent Z shares X's feature-76
 * value. After the rewrite, Y hangs from X under relation 31 ("modificative") and Z hangs from Y
 * under relation 34 ("predicative"), with new features on both. Matching descends X, Y, Z through
 * matchLHS_X_2, matchLHS_X_1 and matchLHS_X_0, binding xNode, yNode and zNode. featureValue
 * carries the feature-76 value from X down to Z, and only satisfyPreconditions resets it. So
 * satisfyPreconditions must run before matchLHSPattern on each root, or a value left from an
 * earlier root can reject a valid Z.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_102 extends DSyntRule
 {

	private DependencyNode xNode;
	private DependencyNode yNode;
	private DependencyNode zNode;

	/**
	 * Feature-76 value bound from X and required of Z; null means nothing is bound yet.
	 */
	private String featureValue ;

	public boolean satisfyPreconditions(DependencyNode rootNode)
	{
		// Given a root node, this method is used to decide whether
		// this node should be matched or not with this rule
		int dcount;

		featureValue = null;

		if(rootNode != null)
		{
			dcount = rootNode.getDaughterCount();
			if (dcount < 1) return false;
			else if (!satisfyLHSRootCategory(rootNode)) return false;
			else return true;
		}
		else return false;
	}


	public boolean matchLHS_X_2(DependencyNode dn)
	{
		try
		{
			xNode = null;

			if(dn == null)
				return false;

			if(dn.getDaughterCount() < 1)
				return false;

			if ((lexicon.getInstance("X") != null) && (!dn.getLabel().equals("X")))
				return false;

			// Four alternatives, and any one is enough: feature 61/312, category 212, feature
			// 87/413 or category 226.
			if (!dn.hasFunctionalFeature(61, 312, -1, true)
				    &&
					!dn.hasFunctionalFeature(37, 212, -1, true)
					&& // 212 is noun feature
					!dn.hasFunctionalFeature(87, 413, -1, true)
					&&
					!dn.hasFunctionalFeature(37, 226, -1, true)
					)
			{
				return false;
			}


			// the value must agree with the one already bound, if any
			Feature feature = dn.getFunctionalFeatureByName(76);
			// A null value always rejects. An exception from this lookup is caught below and
			// simply makes the match fail.
			if ((feature.getValue() == null) ||
			    ((featureValue != null) && (!featureValue.equals(feature.getValue()) )) )
			{
				return false;
			}

			featureValue = new String(feature.getValue());

			Hashtable alreadyConsideredNodesTable = new Hashtable();
			DependencyNode dn1 = null;
			boolean match = false;
			// Searches the relation-8 dependents for Y; the first that matches ends the loop,
			// leaving yNode and zNode from that attempt.
			Vector v = dn.getDependents(8);
			for(int i = 0, n = v.size();!match && i < n;)
			{
				dn1 = (DependencyNode)v.elementAt(i++);
				if(alreadyConsideredNodesTable.get(dn1) != null) continue;
				match = matchLHS_X_1(dn1);
				if(match) alreadyConsideredNodesTable.put(dn1, dn1);
			}

			alreadyConsideredNodesTable.clear();
			if(!match) return false;


		}
		catch(Exception e)
		{
			return false;
		}

		xNode  = dn;
		return true;

	}

	public boolean matchLHSPattern(DependencyNode rootNode)
	{
		try
		{
			if(! matchLHS_X_2(rootNode))
				return false;

			// matchLHS_X_2 sets featureValue before it can return true, so this guards that
			// binding.
			if (featureValue == null)
				return false;

			return true;
		}
		catch(Exception e)
		{
			this.errorMsg = e.toString();
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode rootNode)
	{
		// Given a root node, this method determines if its category is equal
		// to the LHS root category
		if (!rootNode.hasFunctionalFeature
			    (
				61,
				312,
				-1,
				true
			    )
		   &&
		    !rootNode.hasFunctionalFeature(37, 212, -1, true)
					 && // 212 is noun feature
			!rootNode.hasFunctionalFeature(87, 413, -1, true)
					&&
			!rootNode.hasFunctionalFeature(37, 226, -1, true)
		)
			return false;

		return true;

	}

	/**
	 * In the templates, "?r" on both X and Z marks the shared feature-76 value that matching
	 * enforces through featureValue.
	 */
	public boolean setLHSPattern() {
		try {

			DependencyNode X_node, Y_node, Z_node;

			Z_node = new DependencyNode(lkbLabelMgr,
					"Z");
			Z_node.addFunctionalFeature
			(
				76, -1, "?r", -1, true
			);

			Y_node = new DependencyNode(lkbLabelMgr,
					"Y");
			Y_node.addFunctionalFeature
			(
				37, // category
				226,
				"verb",
				-1,
				true
			);

			X_node = new DependencyNode(lkbLabelMgr, "X");

			X_node.addFunctionalFeature(37, -1,
					"{noun%verb}", -1, true);

			X_node.addFunctionalFeature(76, -1, "?r", -1,
					true);

			X_node.addDependent("DESC-ATTR", 8, Y_node);

			Y_node.addDependent("I", 0, Z_node);

			lhs_pattern = X_node;

		} catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
		return true;
	}

	/**
	 * Gives Z features 31/175 "no-art", 44/252 "nil" and 71/350 "rel", and gives Y 73/359 "comma"
	 * with fourth argument 383, as setRHSPattern puts on its template. It then relinks both edges.
	 */
	public DependencyNode applyRHSPattern(DependencyNode rootNode)
	{
		DependencyNode resultNode;

		try
		{
			resultNode = xNode;

			zNode.addFunctionalFeature
			(
					31,
					175,
					"no-art",
					-1,
					true
			);

			zNode.
			addFunctionalFeature
			(
					44,
					252,
					"nil",
					-1,
					true
			);

			zNode.
			addFunctionalFeature
			(
					71,
					350,
					"rel",
					-1,
					true
			);

			yNode.
			addFunctionalFeature
			(
					73,
					359,
					"comma",
					383,
					true
			);

			// Remove edges
			yNode.removeDependent(zNode);
			// Each node is detached and then attached again to the same parent, so only the
			// relation on its edge changes.
			xNode.removeDependent(yNode);

			// Add new edges

			yNode.addDependent("predicative", 34, zNode);
			xNode.addDependent("modificative", 31, yNode);

			// The rewrite adds no new nodes, so the list of new right-hand-side variables is
			// emptied.
			newRHSvars.removeAllElements();

		}
		catch (Exception e)
		{
			errorMsg = e.toString();
			return null;
		}

		return resultNode;
	}

	public boolean matchLHS_X_0(DependencyNode dn)
	{
		try
		{
			zNode = null;

			if(dn == null)
				return false;

			if ((lexicon.getInstance("Z") != null) && (!dn.getLabel().equals("Z")))
				return false;

			// the value must agree with the one already bound, if any
			Feature feature = dn.getFunctionalFeatureByName(76);
			// Worked case: X bound featureValue to "p"; a Z with "p" passes and is bound, while a
			// Z with "q" fails and the loop in matchLHS_X_1 tries the next relation-0 dependent.
			if ((feature.getValue() == null) ||
			    ((featureValue != null) && (!featureValue.equals(feature.getValue()) )) )
			{
				return false;
			}

			featureValue = new String(feature.getValue());

			zNode = dn;

		}
		catch(Exception e)
		{
			return false;
		}

		return true;

	}

	public boolean isReapplicable()
	{
		return false;
	}

	public int getMinimumDaughters()
	{
		// Agrees with the daughter-count checks, which reject a root with no daughters.
		return  1;
	}


	public DSyntRule_102()
	{
		this(null, null, null);
	}

	public boolean setRHSPattern() {
		try {

			DependencyNode Y_node;
			DependencyNode X_node;
			DependencyNode Z_node;

			Z_node = new DependencyNode(lkbLabelMgr, "Z");

			Z_node.
			addFunctionalFeature
			(
					31,
					175,
					"no-art",
					-1,
					true
			);

			Z_node.
			addFunctionalFeature
			(
					44,
					252,
					"nil",
					-1,
					true
			);

			Z_node.
			addFunctionalFeature
			(
					71,
					350,
					"rel",
					-1,
					true
			);

			Y_node = new DependencyNode(lkbLabelMgr, "Y");

			Y_node.
			addFunctionalFeature
			(
					73,
					359,
					"comma",
					383,
					true
			);

			X_node = new DependencyNode(lkbLabelMgr, "X");

			X_node.addDependent("modificative", 31, Y_node);

			Y_node.addDependent("predicative", 34, Z_node);

			rhs_pattern = X_node;

		} catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
		return true;
	}


	public DSyntRule_102(Environment env, Lexicon lex, LKBLabelMgr lblMgr)
	{
		super(env, lex, lblMgr);
		reapplicable = false; // multiple application on the same input should be prohibited
	}

	public boolean matchLHS_X_1(DependencyNode dn)
	{
		try
		{
			yNode = null;

			if(dn == null)
				return false;

			if(dn.getDaughterCount() < 1)
				return false;

			if ((lexicon.getInstance("Y") != null) && (!dn.getLabel().equals("Y")))
				return false;

			// Y passes with feature 87/413 or category 226, which setLHSPattern pairs with "verb".
			if
			(
				!dn.hasFunctionalFeature
						(
							87,
							413,
							-1,
							true
						)
			    &&
				!dn.hasFunctionalFeature(37, 226, -1, true)
             )
				return false;

			Hashtable alreadyConsideredNodesTable = new Hashtable();
			DependencyNode dn1 = null;
			boolean match = false;
			// Searches Y's relation-0 dependents for Z; matchLHS_X_0 resets zNode on each try, so
			// a failed search leaves it null.
			Vector v = dn.getDependents(0);
			for(int i = 0, n = v.size();!match && i < n;)
			{
				dn1 = (DependencyNode)v.elementAt(i++);
				if(alreadyConsideredNodesTable.get(dn1) != null) continue;
				match = matchLHS_X_0(dn1);
				if(match) alreadyConsideredNodesTable.put(dn1, dn1);
			}

			alreadyConsideredNodesTable.clear();
			if(!match) return false;


		}
		catch(Exception e)
		{
			return false;
		}

		yNode  = dn;
		return true;

	}
}
