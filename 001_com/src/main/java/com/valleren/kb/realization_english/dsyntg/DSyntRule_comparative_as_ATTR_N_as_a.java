/*
 * Rewrites a tree in which a node X has an ATTR dependent Y, Y has an ATTR dependent Z that is
 * "as1" or "as2", and Z has an II dependent W that is neither. A new AS2 node tagged
 * subordinative_conj is attached under X as its comparative dependent, and W is moved from Z to
 * sit under it as II. matchLHSPattern descends X, Y, Z and W through four nested matching methods,
 * each storing its node in a field on success. applyRHSPattern then rewires those fields, so it
 * depends on a successful match just before it.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_comparative_as_ATTR_N_as_a extends DSyntRule
{
     /**
      * Filled by matchLHS_X_3, X_2, X_1 and X_0 respectively and read by applyRHSPattern; each
      * matching method nulls its own field on entry.
      */
     private DependencyNode wNode;
     private DependencyNode xNode;
     private DependencyNode yNode;
     private DependencyNode zNode;

	
	
	public boolean satisfyPreconditions(DependencyNode node)
	{


		if(node == null)
			return false;
		if(node.getDaughterCount() < 1)
			return false;
 
		if(!satisfyLHSRootCategory(node))
			return false;
	
		return true;
	}
	
	// satisfyLHSRootCategory()
	public boolean satisfyLHSRootCategory(DependencyNode node)
	{

		// Accepts a node with feature 61/312 or 37/212, the same test matchLHS_X_2 applies to X.
		if(!(node.hasFunctionalFeature(61,312,-1,true))
		&& !(node.hasFunctionalFeature(37,212,-1,true)))
			return false;

		return true;
	}
	
	
	public boolean setLHSPattern() 
	{
		try
		{
			DependencyNode Znode, Ynode, Xnode, Wnode;
			Znode=new DependencyNode(lkbLabelMgr, "Z");
			// Template shape is X -ATTR-> Y -ATTR-> Z -II-> W; Z and W both name "{as1%as2}" but
			// with opposite final flags, in line with matchLHS_X_0 requiring as1/as2 and
			// matchLHS_X_3 rejecting them.
			Znode.addFunctionalFeature(17, -1,"{as1%as2}",-1, true);
	
			Ynode=new DependencyNode(lkbLabelMgr, "Y");

			Xnode=new DependencyNode(lkbLabelMgr, "X");
			Xnode.addFunctionalFeature(37,212,"noun",-1, true);
	
			Wnode=new DependencyNode(lkbLabelMgr, "W");
			Wnode.addFunctionalFeature(17, -1,"{as1%as2}",-1, false);

			Xnode.addDependent("ATTR",6,Ynode);
			Ynode.addDependent("ATTR",6,Znode);
			Znode.addDependent("II",1,Wnode);
	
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
			// Z needs a dependent of its own because W must be found among its II dependents.
			if (X_node.getDaughterCount() < 1) return false;	
			if (this.lexicon.getInstance("Z")!=null && !X_node.getLabel().equals("Z")) return false;		

			boolean no_as=false;
			// no_as ends up true only when the node has neither as1 nor as2 under feature 17.
			if(!X_node.hasFunctionalFeature(17, -1,"as1",-1, true)
			&& !X_node.hasFunctionalFeature(17, -1,"as2",-1, true)) no_as=true;

			// Z has to be "as1" or "as2"
			if(no_as) return false;

// check II daughter(s)
			Hashtable done = new Hashtable();
			// First-match scan over Z's II dependents; e.g. with [A tagged as1, B untagged], A
			// fails matchLHS_X_3 and B becomes wNode.
			Vector Z_II_der = X_node.getDependents(1);
			int size_II;
			 size_II = Z_II_der.size();
			boolean matched = false;
			int i=0;
        	DependencyNode W_node;
			while(matched==false && i<size_II)
			{
				W_node = (DependencyNode) Z_II_der.elementAt(i++);		
				if (done.get(W_node) != null) continue; 
				if (matchLHS_X_3(W_node))
				{
					matched = true;
					done.put(W_node, W_node); // a DTN is matched only once		
				}
			}			
		 	done.clear();
			if (!matched) return false;			
			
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
			if (X_node.getDaughterCount() < 1) return false;	
			if (this.lexicon.getInstance("Y")!=null && !X_node.getLabel().equals("Y")) return false;		

			// check ATTR daughter(s)
			Hashtable done = new Hashtable();
			// Y has no feature test; it matches only if some ATTR dependent matches as Z, which in
			// turn must find its W.
			Vector Y_ATTR_der = X_node.getDependents(6);
			int size_ATTR;
			 size_ATTR = Y_ATTR_der.size();
			boolean matched = false;
			int i=0;
        	DependencyNode Z_node;
			while(matched==false && i<size_ATTR)
			{
				Z_node = (DependencyNode) Y_ATTR_der.elementAt(i++);		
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

			if(!(X_node.hasFunctionalFeature(61,312,-1,true))
			&& !(X_node.hasFunctionalFeature(37,212,-1,true))) return false;		

		// check ATTR daughter(s)
			Hashtable done = new Hashtable();
			// If a Y candidate fails anywhere below it, the next ATTR dependent is tried, so the
			// fields left set form one X-Y-Z-W chain.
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
	
	// matchLHSnode_W()
	public boolean matchLHS_X_3(DependencyNode X_node)
	{
		try
		{
			wNode = null;
			if (X_node == null) return false;		
			// W needs no dependents, so there is no daughter-count check here, unlike the other
			// matching methods.
			if (this.lexicon.getInstance("W")!=null && !X_node.getLabel().equals("W")) return false;		

			boolean no_as=false;
			if(!X_node.hasFunctionalFeature(17, -1,"as1",-1, true)
			&& !X_node.hasFunctionalFeature(17, -1,"as2",-1, true)) no_as=true;

			// W must be neither "as1" nor "as2"
			if(!no_as) return false;
			wNode = X_node;
			return true;
		}
		catch(Exception exc) {return false;}		
	}
	
				
	public DependencyNode applyRHSPattern(DependencyNode lhs_node)
	{
		try
		{	

			// The new AS2 node gets feature 37/229, the same as the AS2 node in setRHSPattern.
			DependencyNode Vnode = new DependencyNode(lkbLabelMgr, "AS2");
			Vnode.addFunctionalFeature(37, 229,"subordinative_conj",-1, true);

				DependencyNode result = xNode;

			// W is detached from Z before going under the AS2 node; Z itself stays under Y.
			zNode.removeDependent(wNode);
			
			Vnode.addDependent("II",1,wNode);
			
			// The AS2 node hangs from X, not from Z where W used to be.
			xNode.addDependent("comparative",17,Vnode);

			lkbLabelMgr.addDefaults(lexicon, Vnode, false);

			// Only the AS2 node is recorded as new.
			newRHSvars.removeAllElements();
			newRHSvars.addElement(Vnode);
				
			return result;
		}
		catch(Exception exc)
		{
			// Without a prior successful match the fields are null, the rewiring throws, and null
			// comes back with errorMsg set.
			errorMsg = exc.toString(); return null;
		}
	}


	public DSyntRule_comparative_as_ATTR_N_as_a()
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
	public DSyntRule_comparative_as_ATTR_N_as_a(Environment env, Lexicon lex, LKBLabelMgr lkbLabel)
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
			DependencyNode Vnode, Znode, Ynode, Xnode, Wnode;
			Vnode=new DependencyNode(lkbLabelMgr, "AS2");
			Vnode.addFunctionalFeature(37, 229,"subordinative_conj",-1, true);

			Znode=new DependencyNode(lkbLabelMgr, "Z");
			Ynode=new DependencyNode(lkbLabelMgr, "Y");
			Xnode=new DependencyNode(lkbLabelMgr, "X");
			Wnode=new DependencyNode(lkbLabelMgr, "W");

			Xnode.addDependent("ATTR",6,Ynode);
			Ynode.addDependent("ATTR",6,Znode);
			Xnode.addDependent("comparative",17,Vnode);
			Vnode.addDependent("II",1,Wnode);
			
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
