package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
 *  This rule transforms a DT-tree using the following pattern:<br>
 *  <font color="blue">LHS: <br>
 *   1. (X) [DT]<br>
 *  (X) I--> (Y)<br>
 *  (Y) [dtype not no-art]<br>
 *   <br>
 *   RHS: <br>
 *   2. (X) <br>
 *  (X) I--> (Y)<br>
 *  (Y) [dtype=no-art]</font><br>
 *
 */

public class DSyntRule_compositive_N1_s_N2b extends com.valleren.real.DSyntRule {

	//Local variables for the LHS nodes which have to be deleted by transform methods.
	private DependencyNode lt; 

	/**
	 * Lt holds the Y daughter found by matchLHS_X_0. applyRHSPattern reads it, so a successful
	 * match must run first.
	 */
	private DependencyNode Lt; 

	//Whether the rule may be applied again
	public boolean isReapplicable() {
		// A matched Y is marked no-art, and matchLHS_X_0 rejects no-art nodes. A second pass over
		// the same pair would find nothing.
		return false;
	}
	
	//LHS of the rule begins
    
	public boolean matchLHSPattern(DependencyNode dt)
	{ // apply matchLHS on nodes recursively
		try
		{			
            // Matches only when X has at least one daughter on relation 0 that qualifies as Y.
            if (! matchLHS_X_1(dt)) return false;
			return true;
		}
		catch (Exception e)
		{ errorMsg = e.toString();
			// Any exception counts as no match, and its text is kept in errorMsg.
			return false; 
		} 
	} // matchLHSPattern method ends  
 	
	public boolean matchLHS_X_0(DependencyNode dt)
	{ try
	  {
	  // Cleared on every call, so a failed test leaves null here rather than an earlier daughter.
	  Lt = null; /* reset cell for Y */

	  if (dt == null) return false;
	  
	  // The label must be "Y" only when the lexicon has an instance named "Y". Otherwise any label
	  // passes.
	  if ( lexicon.getInstance("Y") != null && ! dt.getLabel().equals("Y"))
	     return false;
	  
	  // A Y already marked no-art is rejected. This keeps the rule from matching nodes it has
	  // already changed.
	  if (dt.hasFunctionalFeature(31, 175, "no-art", -1, true) )
	     return false;
	  
	  // Either of the two category features is enough.
	  if (! dt.hasFunctionalFeature(61, 312, -1, true) && ! dt.hasFunctionalFeature(37, 212, -1, true) )
	     return false;
	  Lt = dt; return true;
	  }
	  catch (Exception e)
	  { return false; }
	} // matchLHS_X_0 method ends

	public DSyntRule_compositive_N1_s_N2b()
	{   this(null,null,null);
	}

	//RHS of the rule begins		
	
	public boolean setRHSPattern()
	{ try
          { DependencyNode y, x;
		  y = new DependencyNode(lkbLabelMgr, "Y");
		  // The RHS pattern asserts no-art, the same feature the LHS requires to be absent.
		  y.addFunctionalFeature(31, 175, "no-art", -1, true);
		  x = new DependencyNode(lkbLabelMgr,"X"); x.addDependent("I",0,y);
		  rhs_pattern = x;
		 return true;
          } // try ends
          catch (Exception e)
          { rhs_pattern = null; return false;}		
	} // setRHSPattern method ends
 	
	public boolean setLHSPattern()
    { try
      {
		DependencyNode y, x;
		y = new DependencyNode(lkbLabelMgr, "Y");
		// The false flag records the negative test that matchLHS_X_0 makes on no-art.
		y.addFunctionalFeature(31, 175, "no-art", -1, false);
	    y.addFunctionalFeature(37, 212, "noun", -1, true);
		x = new DependencyNode(lkbLabelMgr, "X");
		x.addFunctionalFeature(37, 212, "noun", -1, true);
		x.addDependent("I",0,y);
	    lhs_pattern = x;
		return true;
      } // try ends
      catch (Exception e)
      { lhs_pattern = null;  return false; }
    } // setLHSPattern method ends

	/**
	 * Agrees with the daughter count test in satisfyPreconditions and matchLHS_X_1.
	 */
	public int getMinimumDaughters()
	{ return 1; // number of daughters required by the rule
	}

  public DSyntRule_compositive_N1_s_N2b(Environment env, Lexicon lexicon, com.valleren.real.LKBLabelMgr lkbLabelMgr) {
    super(env, lexicon, lkbLabelMgr);
    reapplicable = false;
  } // Constructor method ends

	/**
	 * Cheap filter on the root alone, before the daughters are searched.
	 */
	public boolean satisfyPreconditions(DependencyNode Dt)
	{ if (Dt == null) return false;

	  if (Dt.getDaughterCount() < 1) return false;

	  if (! satisfyLHSRootCategory(Dt)) return false;
	  return true;
	} // satisfyPreconditions method ends
    
	public boolean matchLHS_X_1(DependencyNode dt)
	{ // match the daughters recursively
	  try
	  {
	  int i;
	  lt = null; /* reset the local variable which stores the value for LHS node */

	  if (dt == null) return false;

	  if (dt.getDaughterCount() < 1) return false;

	  if ( lexicon.getInstance("X") != null && ! dt.getLabel().equals("X"))
	     return false;
	  
	  if (! dt.hasFunctionalFeature(61, 312, -1, true) && ! dt.hasFunctionalFeature(37, 212, -1, true) )
	     return false;
	  
       int k; 
       Hashtable ht = new Hashtable();
       // Only dependents on relation 0 are searched, the index the patterns give to "I".
       Vector vec = dt.getDependents(0);
      
       boolean ok=false;
       // Stops at the first daughter that matches. Since matchLHS_X_0 resets Lt on each call, Lt
       // ends as that daughter, or null if none matched.
       for (i=0, k=vec.size(); (!ok && i < k); i++)
       { 
         DependencyNode dtn = (DependencyNode) vec.elementAt(i);
         if (!ht.containsKey(dtn) && matchLHS_X_0(dtn)) {
             ht.put(dtn,dtn);
             ok= true;
         }
       } // for ends
       ht.clear();
       if (!ok) return false; 
	      
	  // lt is set only once a Y daughter has been found.
	  lt = dt;
	  return true;
	  }
	  catch (Exception e)
	  { return false; }
	} // matchLHS_X_1 method ends

	public boolean satisfyLHSRootCategory(DependencyNode dt)
	{ if (! dt.hasFunctionalFeature(61, 312, -1, true) && ! dt.hasFunctionalFeature(37, 212, -1, true) )
	     return false;
	  return true;
	} // satisfyLHSRootCategory method ends
		
public DependencyNode applyRHSPattern(DependencyNode dt)
   { try
      { DependencyNode new_x, new_y, lt;
	   // The local lt shadows the field and copies X from the last match.
	   lt = this.lt; // lt includes the node for X

          new_x = lt; // returned dt from LHS
		  
		  new_y = Lt; // returned dt node matching with Y

	  // Y's feature is the only change. No node is added or removed.
	  new_y.addFunctionalFeature(31, 175, "no-art", -1, true);
	  
      // This rule creates no nodes, so the list of new RHS nodes is emptied.
      this.newRHSvars.removeAllElements();
	  return new_x;
     } // the try ends
     catch (Exception e)
     { errorMsg = e.toString(); 
	   // null tells the caller the transform failed, and errorMsg says why.
	   return null; 
	 } // catch ends
   } // applyRHSPattern method ends	
   
} // class DSyntRule_compositive_N1_s_N2b ends
