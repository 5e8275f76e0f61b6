/*
 * Matches a node X carrying feature 87/413 or 37/226 that has an unpositioned relation-10
 * dependent Y with feature 81/392 set to "+", and moves Y before X. matchLHSPattern calls
 * matchLHS_X_1, which scans the relation-10 dependents and lets matchLHS_X_0 accept the first with
 * that feature, filling matchedY and then matchedX. applyRHSPattern relies on matchedY from that
 * match. Unlike the relation-26 rule that also places Y before its governor, this one adds no
 * comma feature, and it is marked reapplicable.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_ga_adverbial_starting_point extends SSyntRule
{   
    /**
     * Root recorded only on a successful matchLHS_X_1; reset to null at the start of every call.
     */
    private DependencyNode matchedX;
    /**
     * Dependent chosen as Y and later moved by applyRHSPattern.
     */
    private DependencyNode matchedY;
//........................................................................
    public boolean isReapplicable()
    {  
       // Matches the reapplicable flag set in the constructor.
       return true;
    }
//........................................................................
    public boolean matchLHSPattern(DependencyNode dnode)
    {
      if (dnode==null)  return false;
      try
      {
        // Any exception thrown during matching becomes a false result, with its text in errorMsg.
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
         // When the lexicon defines "Y", the candidate label must equal "Y"; otherwise any label
         // passes.
         if (lexicon.getInstance("Y")!=null && !dnode.getLabel().equals("Y")) return false;
         // Only dependents whose feature 81/392 equals "+" qualify; the same constraint appears on
         // Y in setLHSPattern.
         if (!dnode.hasFunctionalFeature(81, 392, "+", -1, true))
            return false;
         matchedY = dnode; 
         return true;
       } catch(Exception e) {return false;}
     }// match LHS X_0
//......................................................    
   public SSyntRule_ga_adverbial_starting_point()
   {      this (null, null, null);
   }

//......................................................
    public boolean setRHSPattern()
    {
       try
       {         
         DependencyNode Ynode = new DependencyNode(lkbLabelMgr, "Y"); 
         // The right-hand tree puts X under Y via "<" (id 44) and carries no feature on Y;
         // applyRHSPattern does not build it.
         Ynode.addDependent("<", 44, new DependencyNode(lkbLabelMgr, "X")); 
         rhs_pattern = Ynode;
         return true;
       } catch(Exception e){ rhs_pattern = null; return false;}
     }// setRHSPattern
//......................................................
    public boolean setLHSPattern()
    {
       try 
       {   
         DependencyNode Ynode = new DependencyNode(lkbLabelMgr, "Y"); 
         Ynode.addFunctionalFeature(81, 392, "+", -1, true);
         DependencyNode Xnode = new DependencyNode(lkbLabelMgr, "X");
         Xnode.addFunctionalFeature(37, 226, "verb", -1, true);
         // Relation id 10 must stay equal to the id passed to getUnpositionedDependents in
         // matchLHS_X_1.
         Xnode.addDependent("adverbial", 10, Ynode); 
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
   public SSyntRule_ga_adverbial_starting_point(Environment environment, 
				 Lexicon lexicon, LKBLabelMgr lkbLabelMgr)
   {       
     super(environment, lexicon, lkbLabelMgr);
     // Kept in line with isReapplicable, which returns true.
     reapplicable = true;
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
         // A root without daughters is rejected, as getMinimumDaughters and satisfyPreconditions
         // also require.
         if(dnode.getDaughterCount()<1) return false;
         if (lexicon.getInstance("X")!=null && !dnode.getLabel().equals("X")) return false;     
         // Accepts either feature pair, broader than the single 37/226 "verb" node in
         // setLHSPattern.
         if(!dnode.hasFunctionalFeature(87, 413, -1, true) 
             &&!dnode.hasFunctionalFeature(37, 226, -1, true)
             )  return false;
         Hashtable already = new Hashtable(); 
         // Only unpositioned relation-10 dependents are examined, in the Vector's order.
         Vector dnodes = dnode.getUnpositionedDependents(10);
         int length = dnodes.size();
         boolean found = false;
         i = 0;      
         // Stops at the first accepted dependent, so that one becomes matchedY. An empty Vector
         // skips the loop and returns false.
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
        DependencyNode Ynode = matchedY;
        // Moves Y before X; a null matchedY throws and the catch returns null with errorMsg set.
        Ynode.setPositionBeforeGovernor();
        newRHSvars.removeAllElements();
     }
     catch (Exception lxe)
     {
       errorMsg=lxe.toString();
       return null;
     }// end catch 
     // Returns the node passed in; only the position of its dependent changed.
     return dnode;
 }// applyRHSPattern
//..........................................................................

}
