package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.Lexicon;

/**
 *  This rule transforms a DT-tree using the following pattern:<br>
 *  <font color="blue">LHS: <br>
 *   1. (X) [dtype=dem-prox] [pos=noun] [not rel%pro%wh]<br>
 *   <br>
 *   RHS: <br>
 *   1. (X) determinative--> (THIS1)</font><br>
 *
 */

public class DSyntRule_determiner_dem_prox extends com.valleren.real.DSyntRule {

	//Local variables for the LHS nodes which have to be deleted by transform methods.
	/**
	 * Lt holds the matched X, and applyRHSPattern attaches the new determiner to it.
	 */
	private DependencyNode Lt; 

	public boolean matchLHS_X_0(DependencyNode dt)
	{ try
	  {
	  // Cleared on every call, so a failed test leaves null here.
	  Lt = null; /* reset cell for X */

	if (dt == null) return false;

	// The label must be "X" only when the lexicon has an instance named "X".
	if (lexicon.getInstance("X") != null && ! dt.getLabel().equals("X"))
	   return false;
  
	if (! dt.hasFunctionalFeature(31, 173, "dem-prox", -1, true))
	   return false;

	if (! dt.hasFunctionalFeature(61, 312, -1, true) && ! dt.hasFunctionalFeature(37, 212, -1, true) )
	   return false;

	// Any one of rel, pro or wh excludes X. This mirrors the negated "{rel%pro%wh}" entry in
	// setLHSPattern.
	boolean ok = true;
	if (dt.hasFunctionalFeature(71, 350, "rel", -1, true))
	   ok = false;
	else 
	 if (dt.hasFunctionalFeature(71, 348, "pro", -1, true))
	   ok = false;
	else 
	 if (dt.hasFunctionalFeature(71, 351, "wh", -1, true))
	   ok = false;

	  if (!ok) return false;

	// A node with value "-" on feature 75 is excluded. setLHSPattern records the same test with a
	// false flag.
	if (dt.hasFunctionalFeature(75, 374, "-", -1, true) )
	   return false;

	  Lt = dt; return true;
	  }
	  catch (Exception e)
	  { return false; }
	} // matchLHS_X_0 method ends

	public DSyntRule_determiner_dem_prox()
	{   this(null,null,null);
	}

	//RHS of the rule begins	

	public boolean setRHSPattern()
	{
	try
	 { DependencyNode x, this1;
	  x = new DependencyNode(lkbLabelMgr,"X");
	  this1 = new DependencyNode(lkbLabelMgr, "THIS1");

	// Relation 27 is the index for determinative, here and in applyRHSPattern.
	x.addDependent("determinative",27,this1);
	  rhs_pattern = x;
	 return true;
	 } // try ends
	 catch (Exception e)
	 {   rhs_pattern = null;          return false;        }
	} // setRHSPattern method ends

	public boolean setLHSPattern()
    {
	try
	  {
		DependencyNode x;
		x = new DependencyNode(lkbLabelMgr,"X");
		x.addFunctionalFeature(31, 173, "dem-prox", -1, true);
	    x.addFunctionalFeature(37, 212, "noun", -1, true);
	  	x.addFunctionalFeature(71, -1, "{rel%pro%wh}", -1, false);
		x.addFunctionalFeature(75, 374, "-", -1, false);
	    lhs_pattern = x;
		return true;
	  } // try ends
	  catch (Exception e)
	  {  lhs_pattern = null;          return false;        }
    } // setLHSPattern method ends

	/**
	 * X needs no daughters, so a bare noun can take the determiner.
	 */
	public int getMinimumDaughters()
	{ return 0; // number of daughters required by the rule
    }

  public DSyntRule_determiner_dem_prox(Environment env, Lexicon lexicon, com.valleren.real.LKBLabelMgr lkbLabelMgr) {
    super(env, lexicon, lkbLabelMgr);
    reapplicable = false;
  }

	public boolean satisfyPreconditions(DependencyNode Dt)
	{ if (Dt == null) return false;

	  if (Dt.getDaughterCount() < 0) return false;

	  if (! satisfyLHSRootCategory(Dt)) return false;
	  return true;
	} // satisfyPreconditions method ends

	public boolean satisfyLHSRootCategory(DependencyNode dt)
	{ if (! dt.hasFunctionalFeature(61, 312, -1, true) && ! dt.hasFunctionalFeature(37, 212, -1, true) )
	     return false;
	  return true;
	} // satisfyLHSRootCategory method ends

public DependencyNode applyRHSPattern(DependencyNode dt)
   { try
      { DependencyNode old_dt, new_x, new_y;

          // A fresh THIS1 node is made on each application, so no two nouns share one determiner
          // node.
          new_y = new DependencyNode (lkbLabelMgr,"THIS1");
		   old_dt = Lt;

          new_x = Lt;

          new_x.addDependent("determinative",27,new_y);

     /* now add defaults for the new node in the rhs pattern */
		   lkbLabelMgr.addDefaults(lexicon,new_y,false);

          // newRHSvars is reset to hold only the THIS1 node that this application created.
          newRHSvars.removeAllElements();
          newRHSvars.addElement(new_y);
	  // old_dt and new_x are both the matched X itself.
	  return old_dt;
     } // the try ends
     catch (Exception e)
     {
	 errorMsg = e.toString(); 
      return null;
	  }
   } // applyRHSPattern method ends

	public boolean matchLHSPattern(DependencyNode dt)
	{ // apply matchLHS on nodes recursively
		try
		{			
            if (! matchLHS_X_0(dt)) return false;
			return true;
		}
		catch (Exception e)
		{ errorMsg = e.toString();
			return false; 
		} 
	} // matchLHSPattern method ends  
	
	//Whether the rule may be applied again
	public boolean isReapplicable() {
 	 	// The match does not look for an existing determinative daughter. Reapplying would attach
 	 	// a second THIS1.
 	 	return false;
 	 }
} // class DSyntRule_determiner_dem_prox ends
