/*
 * Rewrites a tree in which a node X has an ATTR dependent Y that is "as1" or "as2", and Y has an
 * II dependent Z that is neither. A new AS2 node tagged subordinative_conj is attached under Y as
 * its comparative dependent, and Z moves under it as II. matchLHSPattern walks X, Y and Z through
 * nested matching methods that store each found node in a field. applyRHSPattern rewires those
 * fields, so it needs a successful match just before. X itself has no category test.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_comparative_as_X_as_a extends DSyntRule
{
     /**
      * Set by matchLHS_X_2, X_1 and X_0 respectively on success, nulled on entry to each, and read
      * by applyRHSPattern.
      */
     private DependencyNode xNode;
     private DependencyNode yNode;
     private DependencyNode zNode;

	
	
	public boolean satisfyPreconditions(DependencyNode node)
	{


		if(node == null)
			return false;
		// Because satisfyLHSRootCategory always returns true, this daughter count and the null
		// check are the whole screen.
		if(node.getDaughterCount() < 1)
			return false;
 
		if(!satisfyLHSRootCategory(node))
			return false;
	
		return true;
	}
	
	// satisfyLHSRootCategory()
	public boolean satisfyLHSRootCategory(DependencyNode node)
	{
		// Accepts every node; X is constrained only by needing an ATTR dependent that matches as
		// Y.
		return true;
	}
	
	
	public boolean setLHSPattern() 
	{
		try
		{
			// Template shape is X -ATTR-> Y -II-> Z; Y and Z both name "{as1%as2}" with opposite
			// final flags, in line with the as1/as2 test in matchLHS_X_1 and its negation in
			// matchLHS_X_0.
			DependencyNode Znode, Ynode, Xnode;
			Znode=new DependencyNode(lkbLabelMgr, "Z");
			Znode.addFunctionalFeature(17, -1,"{as1%as2}",-1, false);
	
			Ynode=new DependencyNode(lkbLabelMgr, "Y");
			Ynode.addFunctionalFeature(17, -1,"{as1%as2}",-1, true);
	
			Xnode=new DependencyNode(lkbLabelMgr, "X");
	
			Xnode.addDependent("ATTR",6,Ynode);
			Ynode.addDependent("II",1,Znode);
	
			lhs_pattern=Xnode;
		}
		catch(Exception exc)
		{	
            lhs_pattern=null;
            return false;
		}
		return true;
	}

	
	
	// matchLHSPattern()
	public boolean matchLHSPattern(DependencyNode X_node) 
	{
		try
		{
			if (!matchLHS_X_2(X_node)) return false;// X node			
		}	
		catch(Exception exc)
		{ 
			errorMsg = exc.toString(); return false;
		}
		return true;
	}
	
	
	

	// // // // matchLHSnode() // // // 

	// matchLHSnode_Z()
	public boolean matchLHS_X_0(DependencyNode X_node)
	{
		try
		{
			zNode = null;
			if (X_node == null) return false;		
			if (this.lexicon.getInstance("Z")!=null && !X_node.getLabel().equals("Z")) return false;		

			boolean no_as=false;
			// no_as becomes true only when neither as1 nor as2 is present under feature 17, and
			// only then is Z accepted.
			if(!X_node.hasFunctionalFeature(17, -1,"as1",-1, true)
			&& !X_node.hasFunctionalFeature(17, -1,"as2",-1, true)) no_as=true;

			// Z must be neither "as1" nor "as2"
			if(!no_as) return false;
			zNode = X_node;
			return true; 
		}
		catch(Exception exc){return false;}		
	}

	// matchLHSnode_Y()
	public boolean matchLHS_X_1(DependencyNode X_node)
	{
		try
		{
			yNode = null;
			if (X_node == null) return false;		
			// Y needs a dependent because Z is taken from its II dependents.
			if (X_node.getDaughterCount() < 1) return false;	
			if (this.lexicon.getInstance("Y")!=null && !X_node.getLabel().equals("Y")) return false;		

			boolean no_as=false;
			if(!X_node.hasFunctionalFeature(17, -1,"as1",-1, true)
			&& !X_node.hasFunctionalFeature(17, -1,"as2",-1, true)) no_as=true;

			// Y has to be "as1" or "as2"
			if(no_as) return false;		
// check Y II daughter(s)
			Hashtable done = new Hashtable();
			// First match wins: e.g. II dependents [A with as1, B without] leave zNode set to B.
			Vector Y_II_der = X_node.getDependents(1);
			int size_II;
			 size_II = Y_II_der.size();
			boolean matched = false;
			int i=0;
        	DependencyNode Z_node;
			while(matched==false && i<size_II)
			{
				Z_node = (DependencyNode) Y_II_der.elementAt(i++);		
				if (done.get(Z_node) != null) continue; 
				if (matchLHS_X_0(Z_node))
				{
					matched = true;
					done.put(Z_node, Z_node); // a DTN is matched only once		
				}
			}			
		 	done.clear();
			if (!matched) return false;
			yNode = X_node;
			return true;
		}
		catch(Exception exc) {return false;}		
	}

	
	// matchLHSnode_X()
	public boolean matchLHS_X_2(DependencyNode X_node)
	{
		try
		{
			xNode = null;
			if (X_node == null) return false;		
			if (X_node.getDaughterCount() < 1) return false;	
			if (this.lexicon.getInstance("X")!=null && !X_node.getLabel().equals("X")) return false;		

		// check ATTR daughter(s)
			Hashtable done = new Hashtable();
			// The first ATTR dependent that passes matchLHS_X_1 fixes yNode and, through it,
			// zNode; failed candidates are skipped.
			Vector X_ATTR_der = X_node.getDependents(6);
			int size_ATTR;
			 size_ATTR = X_ATTR_der.size();
			boolean matched = false;
			int i=0;
        	DependencyNode Y_node;
			while(matched==false && i<size_ATTR)
			{
				Y_node = (DependencyNode) X_ATTR_der.elementAt(i++);		
				if (done.get(Y_node) != null) continue; 
				if (matchLHS_X_1(Y_node))
				{
					matched = true;
					done.put(Y_node, Y_node); // a DTN is matched only once		
				}
			}			
		 	done.clear();
			if (!matched) return false;
			xNode = X_node;
			return true;
		}
		catch(Exception exc) {return false;}		
	}

	
				
	public DependencyNode applyRHSPattern(DependencyNode lhs_node)
	{
		try
		{	
			DependencyNode Vnode = new DependencyNode(lkbLabelMgr, "AS2");
			// X is returned as the result, although the rewrite changes only Y and the nodes below
			// it.
			DependencyNode result = xNode;
			Vnode.addFunctionalFeature(37, 229,"subordinative_conj",-1, true);

			// Z leaves Y's II dependents first, then becomes the AS2 node's II dependent.
			yNode.removeDependent(zNode);
			
			Vnode.addDependent("II",1,zNode);
			
			// The AS2 node attaches to Y here, whereas DSyntRule_comparative_as_ATTR_N_as_a
			// attaches it to X.
			yNode.addDependent("comparative",17,Vnode);

			lkbLabelMgr.addDefaults(lexicon, Vnode, false);

			// newRHSvars holds just the AS2 node afterwards.
			newRHSvars.removeAllElements();
			newRHSvars.addElement(Vnode);
				
			return result;
		}
		catch(Exception exc)
		{
			errorMsg = exc.toString(); return null;
		}
	}


	public DSyntRule_comparative_as_X_as_a()
	{
		this(null,null,null);
	}


	public int getMinimumDaughters()
	{
		return 1;
	}
	public boolean isReapplicable()
	{
		return false;
	}
	public DSyntRule_comparative_as_X_as_a(Environment env, Lexicon lex, LKBLabelMgr lkbLabel)
	{
		super (env, lex, lkbLabel);
		// Kept in step with isReapplicable, which also answers false.
		reapplicable = false;
	}

	// setRHSPattern()
	public boolean setRHSPattern()
	{
		try
		{
			DependencyNode Vnode, Znode, Ynode, Xnode;
			Vnode=new DependencyNode(lkbLabelMgr, "AS2");
			Vnode.addFunctionalFeature(37, 229,"subordinative_conj",-1, true);

			Znode=new DependencyNode(lkbLabelMgr, "Z");
			Ynode=new DependencyNode(lkbLabelMgr, "Y");
			Xnode=new DependencyNode(lkbLabelMgr, "X");

			Xnode.addDependent("ATTR",6,Ynode);
			// Mirrors applyRHSPattern: the comparative goes under Y and Z goes under the AS2 node
			// as II.
			Ynode.addDependent("comparative",17,Vnode);
			Vnode.addDependent("II",1,Znode);
			
            rhs_pattern=Xnode;
		}
		catch(Exception exc)
		{	
            rhs_pattern=null;
            return false;
		}
		return true;
	}

}
