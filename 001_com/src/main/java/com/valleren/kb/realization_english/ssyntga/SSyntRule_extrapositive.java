/*
 * Matches a node X carrying feature 87/413 or 37/226 that has an unpositioned dependent under
 * relation 30, and moves that dependent Y to follow X. matchLHSPattern calls matchLHS_X_1, which
 * walks the candidate dependents and lets matchLHS_X_0 accept the first one, storing the results
 * in matchedX and matchedY. applyRHSPattern positions matchedY, so it depends on a successful
 * match having come first. Both isReapplicable and the constructor's flag mark the rule as not
 * reapplicable.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_extrapositive extends SSyntRule
{   
    /**
     * Set to the matched root only when matchLHS_X_1 succeeds; null after any failed attempt.
     */
    private DependencyNode matchedX;
    /**
     * The dependent chosen as Y, which applyRHSPattern later positions.
     */
    private DependencyNode matchedY;
//........................................................................
    public boolean isReapplicable()
    {  
       return false;
    }
//........................................................................
    public boolean matchLHSPattern(DependencyNode dnode)
    {
      if (dnode==null)  return false;
      try
      {
        // Exceptions are caught here as well as inside matchLHS_X_1; either way the result is
        // false.
        if (!matchLHS_X_1(dnode)) return false;        
      }
      catch (Exception exception)
      {
        errorMsg=exception.toString();
        return false;
      }// end catch 
      return true;
    }
//........................................................................
    public boolean matchLHS_X_0(DependencyNode dnode)
    {
       matchedY = null;
       if (dnode == null)  return false;
       try
       {        
         // Y has no feature constraint, so unless the lexicon has a "Y" entry that the label
         // fails, the first non-null candidate is accepted.
         if (lexicon.getInstance("Y")!=null && !dnode.getLabel().equals("Y")) return false;
         matchedY = dnode; 
         return true;
       } catch(Exception e) {return false;}
     }// match LHS X_0
//......................................................    
   public SSyntRule_extrapositive()
   {      this (null, null, null);
   }

//......................................................
    public boolean setRHSPattern()
    {
       try
       {  
         DependencyNode Ynode = new DependencyNode(lkbLabelMgr, "Y");
         DependencyNode Xnode = new DependencyNode(lkbLabelMgr, "X");
         // The right-hand tree keeps X as head, with Y under "<" (id 44); applyRHSPattern does not
         // build it.
         Xnode.addDependent("<", 44, Ynode); 
         rhs_pattern = Xnode;
         return true;
       } catch(Exception e){ rhs_pattern = null; return false;}
     }// setRHSPattern
//......................................................
    public boolean setLHSPattern()
    {
       try 
       {  
         DependencyNode Ynode = new DependencyNode(lkbLabelMgr, "Y");
         DependencyNode Xnode = new DependencyNode(lkbLabelMgr, "X");
         Xnode.addFunctionalFeature(37, 226, "verb", -1, true);
         // Relation id 30 must match the id passed to getUnpositionedDependents in matchLHS_X_1.
         Xnode.addDependent("extrapositive", 30, Ynode); 
         lhs_pattern = Xnode;
         return true;
       } catch(Exception e){ lhs_pattern = null; return false;}
     }// setLHSPattern
//......................................................
    public int getMinimumDaughters()
    {
     return 1;
    }
//......................................................
   public SSyntRule_extrapositive(Environment environment, 
				 Lexicon lexicon, LKBLabelMgr lkbLabelMgr)
   {       
     super(environment, lexicon, lkbLabelMgr);
     // Agrees with isReapplicable, which also returns false.
     reapplicable = false;
   }
//............................................................ 
   public boolean satisfyPreconditions(DependencyNode dnode)
   {      if (dnode==null)              return false; 
          if (dnode.getDaughterCount()<1) return false; 
          if (!satisfyLHSRootCategory(dnode))              return false;   
          return true;
   }
//............................................................
// LHS_X_1
//............................................................
   public boolean matchLHS_X_1(DependencyNode dnode)
   {
       int i;
       matchedX = null;
       if (dnode == null) return false;
       DependencyNode d=null;
       try
       {
         // Mirrors getMinimumDaughters: a root with no daughters is rejected before any lookup.
         if(dnode.getDaughterCount()<1) return false;
         if (lexicon.getInstance("X")!=null && !dnode.getLabel().equals("X")) return false;     
         // Accepts either feature pair, while setLHSPattern names only 37/226 with "verb";
         // satisfyLHSRootCategory applies the same two-way test.
         if(!dnode.hasFunctionalFeature(87, 413, -1, true) 
             &&!dnode.hasFunctionalFeature(37, 226, -1, true)
             )  return false;
         Hashtable already = new Hashtable(); 
         Vector dnodes = dnode.getUnpositionedDependents(30);
         int length = dnodes.size();
         boolean found = false;
         i = 0;      
         // Stops at the first accepted dependent, and matchedY keeps that node. If no candidate
         // exists, found stays false and the method returns false.
         while (!found && i<length)
         {
            d=(DependencyNode)dnodes.elementAt(i++);
            if (already.get(d)!=null) continue;             
            if (matchLHS_X_0(d))
              { found=true;            
                already.put(d,d);
              }
         }// end while on dnodes
         already.clear();
         if (!found) return false;
       } catch(Exception e){return false;}
       matchedX = dnode;
       return true;
   }
//......................................................    
   public boolean satisfyLHSRootCategory(DependencyNode dnode)
   {  
         if (!dnode.hasFunctionalFeature(87, 413, -1, true) 
             &&!dnode.hasFunctionalFeature(37, 226, -1, true)
             )  return false;
         return true;        
   }
//......................................................
 public DependencyNode applyRHSPattern(DependencyNode dnode)
 {
     try
     {
        // Places Y after X. If no successful match came first, matchedY is null, and the
        // NullPointerException ends in the catch with a null return.
        matchedY.setPositionAfterGovernor();
        // Cleared because the move creates no new nodes to report.
        newRHSvars.removeAllElements();
     }
     catch (Exception lxe)
     {
       errorMsg=lxe.toString();
       return null;
     }// end catch 
     return dnode;
 }// applyRHSPattern
//..........................................................................

}
