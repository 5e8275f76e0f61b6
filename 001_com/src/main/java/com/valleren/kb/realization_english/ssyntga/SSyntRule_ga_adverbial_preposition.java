/*
 * Matches a node X carrying feature 28/158 or 37/197 that has an unpositioned dependent under
 * relation 10 whose feature 37/219 has the value "preposition", and moves that Y to follow X.
 * matchLHSPattern calls matchLHS_X_1, which walks the relation-10 dependents and lets matchLHS_X_0
 * accept the first prepositional one, recording it in matchedY and the root in matchedX.
 * applyRHSPattern uses matchedY, so it must run after a successful match. The rule is not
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

public class SSyntRule_ga_adverbial_preposition extends SSyntRule
{   
    /**
     * Root accepted by the latest successful matchLHS_X_1; null after a failed call.
     */
    private DependencyNode matchedX;
    /**
     * Prepositional dependent picked as Y; the input to applyRHSPattern.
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
        if (!matchLHS_X_1(dnode)) return false;
      }
      catch (Exception exception)
      {
        // Keeps the exception text in errorMsg for the caller and reports no match.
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
         // With a lexicon entry for "Y", only nodes labelled exactly "Y" pass; otherwise the label
         // is ignored.
         if (lexicon.getInstance("Y")!=null && !dnode.getLabel().equals("Y")) return false;
         // Filters the relation-10 dependents down to those marked "preposition" under 37/219;
         // other adverbial dependents are skipped and the loop goes on.
         if (!dnode.hasFunctionalFeature(37, 219, "preposition", -1, true))
            return false;
         matchedY = dnode; 
         return true;
       } catch(Exception e) {return false;}
     }// match LHS X_0
//......................................................    
   public SSyntRule_ga_adverbial_preposition()
   {      this (null, null, null);
   }

//......................................................
    public boolean setRHSPattern()
    {
       try
       {  
         DependencyNode Ynode = new DependencyNode(lkbLabelMgr, "Y");
         DependencyNode Xnode = new DependencyNode(lkbLabelMgr, "X");
         // The right-hand tree keeps X as head, with Y under "<" (id 44); it is built but not used
         // by applyRHSPattern.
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
         Ynode.addFunctionalFeature(37, 219, "preposition", -1, true);
         DependencyNode Xnode = new DependencyNode(lkbLabelMgr, "X");
         // The pattern's X names only 37/197 with "adjective", while the matcher also accepts a
         // root with feature 28/158.
         Xnode.addFunctionalFeature(37, 197, "adjective", -1, true);
         // Relation id 10 here matches the id searched in matchLHS_X_1.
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
   public SSyntRule_ga_adverbial_preposition(Environment environment, 
				 Lexicon lexicon, LKBLabelMgr lkbLabelMgr)
   {       
     super(environment, lexicon, lkbLabelMgr);
     // Consistent with isReapplicable returning false.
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
         // Same minimum as getMinimumDaughters; a childless root fails at once.
         if(dnode.getDaughterCount()<1) return false;
         if (lexicon.getInstance("X")!=null && !dnode.getLabel().equals("X")) return false;     
         // Either feature pair admits the root; the test is repeated in satisfyLHSRootCategory for
         // the precondition check.
         if(!dnode.hasFunctionalFeature(28, 158, -1, true) 
             &&!dnode.hasFunctionalFeature(37, 197, -1, true)
             )  return false;
         Hashtable already = new Hashtable(); 
         // Candidates are the unpositioned relation-10 dependents, tried in Vector order.
         Vector dnodes = dnode.getUnpositionedDependents(10);
         int length = dnodes.size();
         boolean found = false;
         i = 0;      
         // Ends at the first dependent that passes matchLHS_X_0, so among several prepositions the
         // earliest wins. When no dependent passes, the method returns false.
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
         if (!dnode.hasFunctionalFeature(28, 158, -1, true) 
             &&!dnode.hasFunctionalFeature(37, 197, -1, true)
             )  return false;
         return true;        
   }
//......................................................
 public DependencyNode applyRHSPattern(DependencyNode dnode)
 {
     try
     {
        DependencyNode Ynode = matchedY;
        // Moves Y after X; a null matchedY means no prior successful match and ends in the catch.
        Ynode.setPositionAfterGovernor(); 
        newRHSvars.removeAllElements();
     }
     catch (Exception lxe)
     {
       errorMsg=lxe.toString();
       return null;
     }// end catch 
     // The same root object is returned; the change is only in the position of its dependent.
     return dnode;
 }// applyRHSPattern
//..........................................................................

}
