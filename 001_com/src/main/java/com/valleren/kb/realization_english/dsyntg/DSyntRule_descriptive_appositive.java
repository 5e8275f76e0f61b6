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
 *  (X) DESC-ATTR--> (Y)<br>
 *   <br>
 *   RHS: <br>
 *   2. (X) <br>
 *  (X) descriptive-appositive--> (Y)</font><br>
 *
 */

public class DSyntRule_descriptive_appositive extends com.valleren.real.DSyntRule {

	//Local variables for the LHS nodes which have to be deleted by transform methods.
	private DependencyNode lt; 

	/**
	 * Lt holds the daughter found by matchLHS_X_0 and is read by applyRHSPattern.
	 */
	private DependencyNode Lt; 

	//Whether the rule may be applied again
	public boolean isReapplicable() {
		// After a transform, Y hangs on relation 26 rather than 8, so it no longer matches.
		// Another pass can still take a further DESC-ATTR daughter.
		return true;
	}
	
	//LHS of the rule begins
    
	public boolean matchLHSPattern(DependencyNode dt)
	{ // apply matchLHS on nodes recursively
		try
		{			
            if (! matchLHS_X_1(dt)) return false;
			return true;
		}
		catch (Exception e)
		{ errorMsg = e.toString();
			return false; 
		} 
	} // matchLHSPattern method ends  
 	
	public boolean matchLHS_X_0(DependencyNode dt)
	{ try
	  {
	  // Cleared on every call, so a failed test leaves null here.
	  Lt = null; /* reset cell for Y */

	  if (dt == null) return false;
	  
	  // The label must be "Y" only when the lexicon has an instance named "Y".
	  if ( lexicon.getInstance("Y") != null && ! dt.getLabel().equals("Y"))
	     return false;
	  
	  // Y has no feature tests. When there is no "Y" instance, any daughter on relation 8
	  // qualifies.
	  Lt = dt; return true;
	  }
	  catch (Exception e)
	  { return false; }
	} // matchLHS_X_0 method ends

	public DSyntRule_descriptive_appositive()
	{   this(null,null,null);
	}

	//RHS of the rule begins		
	
	public boolean setRHSPattern()
	{ try
          { DependencyNode y, x;
            y = new DependencyNode(lkbLabelMgr, "Y"); 
		  // Relation 26 is the index this rule uses for descriptive-appositive, here and in
		  // applyRHSPattern.
		  x = new DependencyNode(lkbLabelMgr,"X"); x.addDependent("descriptive-appositive",26,y);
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
			  y = new DependencyNode(lkbLabelMgr,"Y");
			  // Relation 8 is the DESC-ATTR index that matchLHS_X_1 searches.
			  x = new DependencyNode(lkbLabelMgr,"X"); x.addDependent("DESC-ATTR",8,y);
			  lhs_pattern = x;
			return true;
      } // try ends
      catch (Exception e)
      { lhs_pattern = null;  return false; }
    } // setLHSPattern method ends

	public int getMinimumDaughters()
	{ return 1; // number of daughters required by the rule
	}

  public DSyntRule_descriptive_appositive(Environment env, Lexicon lexicon, com.valleren.real.LKBLabelMgr lkbLabelMgr) {
    super(env, lexicon, lkbLabelMgr);
    reapplicable = true;
  } // Constructor method ends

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
	  
       int k; 
       Hashtable ht = new Hashtable();
       // Only dependents on relation 8 are searched.
       Vector vec = dt.getDependents(8);
      
       boolean ok=false;
       // The first qualifying daughter wins. Others are left for later passes.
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
	      
	  lt = dt;
	  return true;
	  }
	  catch (Exception e)
	  { return false; }
	} // matchLHS_X_1 method ends

	/**
	 * X may be any node, so satisfyPreconditions filters only on null and daughter count.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode dt)
	{ return true; /* no preconditions on X */
	} // satisfyLHSRootCategory method ends
		
public DependencyNode applyRHSPattern(DependencyNode dt)
   { try
      { DependencyNode new_x, new_y, lt;
	   lt = this.lt; // lt includes the node for X

          new_x = lt; // returned dt from LHS
		  
		  new_y = Lt; // returned dt node matching with Y
		  
	  // The same Y node object is detached and reattached to X under the new relation. No copy is
	  // made.
	  this.lt.removeDependent(new_y);
      this.lt.addDependent("descriptive-appositive",26,new_y);

	      // No node is created, so the list of new RHS nodes is emptied.
	      this.newRHSvars.removeAllElements();
	  return new_x;
     } // the try ends
     catch (Exception e)
     { errorMsg = e.toString(); 
	   return null; 
	 } // catch ends
   } // applyRHSPattern method ends	
   
} // class DSyntRule_descriptive_appositive ends
