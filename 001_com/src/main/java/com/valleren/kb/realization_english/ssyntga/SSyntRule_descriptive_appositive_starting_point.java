/*
 * Matches a node X that carries feature 87/413 or 37/226 and has, among its unpositioned
 * dependents under relation 26, a dependent Y carrying feature 81/392 with value "+". It then
 * gives Y the comma feature and places Y before X. matchLHSPattern runs matchLHS_X_1, which scans
 * the candidates and lets matchLHS_X_0 accept the first that fits; the two methods record their
 * hits in matchedX and matchedY. applyRHSPattern edits matchedY in place, so it must follow a
 * successful matchLHSPattern. setLHSPattern and setRHSPattern only build pattern trees; the
 * matching and rewriting here do not read them.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_descriptive_appositive_starting_point extends SSyntRule
{   
    /**
     * Node accepted as X by the latest matchLHS_X_1 call; it is reset to null at the start of each
     * call and set only when a Y is found.
     */
    private DependencyNode matchedX;
    /**
     * Dependent accepted as Y; applyRHSPattern reads it, so it holds whatever the latest match
     * attempt left there.
     */
    private DependencyNode matchedY;
//........................................................................
    public boolean isReapplicable()
    {  
       // Returns the same value the constructor stores in the inherited reapplicable field.
       return true;
    }
//........................................................................
    public boolean matchLHSPattern(DependencyNode dnode)
    {
      if (dnode==null)  return false;
      try
      {
         // Any exception from the lower-level match becomes a false result, with its text kept in
         // errorMsg.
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
         // When the lexicon has an entry for "Y", the candidate's label must be exactly "Y"; with
         // no entry, any label passes. A null lexicon throws here, and the catch yields false.
         if (lexicon.getInstance("Y")!=null && !dnode.getLabel().equals("Y")) return false;
         // The candidate must carry feature 81/392 with value "+", the same constraint
         // setLHSPattern puts on its Y node.
         if (!dnode.hasFunctionalFeature(81, 392, "+", -1, true))
            return false;
         matchedY = dnode;
         return true;
       } catch(Exception e) {return false;}
     }// match LHS X_0
//......................................................
   public SSyntRule_descriptive_appositive_starting_point()
   {      this (null, null, null);
   }

//......................................................
    public boolean setRHSPattern()
    {
       try
       {
         DependencyNode Ynode = new DependencyNode(lkbLabelMgr, "Y");
         Ynode.addFunctionalFeature(73, 359, "comma", 383, true);
         // On the right-hand side X hangs under Y through "<" (id 44), the reverse of the LHS
         // tree, where Y hangs from X. applyRHSPattern does not build this tree; it edits the
         // matched nodes instead.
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
         // Relation id 26 here must stay equal to the id matchLHS_X_1 searches, or the pattern and
         // the matcher disagree.
         Xnode.addDependent("descriptive-appositive", 26, Ynode);
         lhs_pattern = Xnode;
         return true;
       } catch(Exception e){ lhs_pattern = null; return false;}
     }// setLHSPattern
//......................................................
    public int getMinimumDaughters()
    {
     // Kept in step with the daughter-count tests in satisfyPreconditions and matchLHS_X_1, since
     // a node with no dependents cannot supply a Y.
     return 1;
    }
//......................................................
   public SSyntRule_descriptive_appositive_starting_point(Environment environment,
                                                          Lexicon lexicon, LKBLabelMgr lkbLabelMgr)
   {
     super(environment, lexicon, lkbLabelMgr);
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
         if(dnode.getDaughterCount()<1) return false;
         if (lexicon.getInstance("X")!=null && !dnode.getLabel().equals("X")) return false;
         // The root passes with either feature pair, a wider test than setLHSPattern, which names
         // only 37/226 with "verb"; satisfyLHSRootCategory repeats the same test.
         if(!dnode.hasFunctionalFeature(87, 413, -1, true)
             &&!dnode.hasFunctionalFeature(37, 226, -1, true)
             )  return false;
         Hashtable already = new Hashtable();
         // Only unpositioned dependents under relation 26 are candidates, taken in the order the
         // Vector returns them.
         Vector dnodes = dnode.getUnpositionedDependents(26);
         int length = dnodes.size();
         boolean found = false;
         i = 0;
         // The loop stops at the first dependent that matchLHS_X_0 accepts, so with two qualifying
         // dependents the earlier one becomes matchedY. With an empty Vector the loop never runs
         // and matchedY keeps its previous value, though the method still returns false.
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
        // Adds the same comma feature that setRHSPattern puts on its Y. If no successful match
        // came first, matchedY is null, the catch records errorMsg and the method returns null.
        Ynode.addFunctionalFeature(73, 359, "comma", 383, true);
        Ynode.setPositionBeforeGovernor();
        // Empties the inherited newRHSvars Vector, because this application creates no new nodes.
        newRHSvars.removeAllElements();
     }
     catch (Exception lxe)
     {
       errorMsg=lxe.toString();
       return null;
     }// end catch
     // Returns the same node object it was given; only its dependent Y has changed.
     return dnode;
 }// applyRHSPattern
//..........................................................................

}
