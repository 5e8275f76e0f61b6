/*
 * Marks a "W" subordinating conjunction "that" with feature 17 "THAT3" when one of its dependents
 * is an "X" node matching a verb-like test. satisfyPreconditions checks the root category and
 * requires at least one daughter. matchLHSPattern calls matchLHS_X_1 to test the root, and that
 * method in turn calls matchLHS_X_0 on each dependent. The root found is saved in lt, and
 * applyRHSPattern then changes it in place. The rule is not reapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule__THAT3_X extends DSyntRule {
public boolean isReapplicable() { return(false); }

public boolean matchLHSPattern(DependencyNode instance)
  {
   try
    {
      if (!matchLHS_X_1(instance)) return(false);
      return(true);
      }
   catch (Exception e)
     {
       errorMsg=e.toString();
        return(false);
       }
     }
      /**
       * Root saved by matchLHS_X_1; applyRHSPattern edits this node.
       */
      private DependencyNode lt;
      /**
       * Dependent accepted by matchLHS_X_0; reset to null on each call.
       */
      private DependencyNode Lt;

public boolean matchLHS_X_0(DependencyNode x)
  {
    try
      {
        Lt = null;
        if (x==null) return(false);
        if (lexicon.getInstance("X") != null)
          if (!x.getLabel().equals("X")) return(false);
      // Either feature 87/413 or category 37/226 is enough, which is broader than the single
      // "verb" feature on the pattern node in setLHSPattern.
      if (!(x.hasFunctionalFeature(87, 413, -1, true) ||x.hasFunctionalFeature(37, 226, -1, true))) return(false);
        Lt=x;
        return(true);
        }
      catch (Exception e) { return(false); }
      }

public DSyntRule__THAT3_X() { this(null,null,null); }

 public boolean setRHSPattern()
  {
    try
      {
        DependencyNode p_0=new DependencyNode(lkbLabelMgr, "X");
        DependencyNode root = new DependencyNode(lkbLabelMgr, "W");
        root.addFunctionalFeature(17, -1,"THAT3", -1, true);
        root.addFunctionalFeature(37, 225,"subordinating_conj", -1, true);
        // The "X" dependent carries no features here, so the rule leaves the dependent as it was.
        root.addDependent( "II", 1, p_0);
        rhs_pattern=root;
        return(true);
        }
      catch (Exception e) {  rhs_pattern=null; return(false); }
      }

 public boolean setLHSPattern()
  {
    try
      {
        DependencyNode l_2 = new DependencyNode(lkbLabelMgr, "X");
        l_2.addFunctionalFeature(37, 226, "verb", -1, true);
        DependencyNode l_1 = new DependencyNode(lkbLabelMgr, "W");
        l_1.addFunctionalFeature(17, -1,"that", -1, true);
        l_1.addFunctionalFeature(37, 225, "subordinating_conj", -1, true);
        l_1.addDependent( "II", 1, l_2);
        lhs_pattern=l_1;
        return(true);
        }
      catch (Exception e) {  lhs_pattern=null; return(false); }
      }

public int getMinimumDaughters()
  {
    return(1);
    
      }

public DSyntRule__THAT3_X(Environment env,  Lexicon lex, LKBLabelMgr labelmgr )
  {
    super( env, lex, labelmgr );
    reapplicable=false;
    }

      public boolean satisfyPreconditions(DependencyNode instance)
  {
     if ((instance==null)||(instance.getDaughterCount()< 1)||(!satisfyLHSRootCategory(instance))) return(false);
return(true);
      }
/**
 * Tests the root node and searches its dependents for one "X" that passes matchLHS_X_0.
 */
public boolean matchLHS_X_1(DependencyNode p)
  {
      int i=0;
    try
      {
        lt = null;
        if (p==null) return(false);
        // Fails fast when there is no dependent to search.
        if (p.getDaughterCount()<1) return(false);
        if (lexicon.getInstance("W") != null)
          if (!p.getLabel().equals("W")) return(false);
        if (!p.hasFunctionalFeature(17, -1, "that", -1, true)) return(false);
        if (!p.hasFunctionalFeature(37, 225, "subordinating_conj", -1, true)) return(false);
        Hashtable visited=new Hashtable();
        // Index 1 is the same one the patterns pair with the "II" dependent.
        Vector dependents=p.getDependents(1);
        int msize=dependents.size();
        boolean loop=false;
        // look for a dependent that matches the X sub-pattern
        while (!loop && i<msize)
    {
    DependencyNode xt=(DependencyNode) dependents.elementAt(i++);
    if ((visited.get(xt)==null)&&(matchLHS_X_0(xt)))
    {
      visited.put(xt,xt);
      loop=true;
    }
    }
    visited.clear();        
          // If no dependent matched, lt stays null, and a later applyRHSPattern would return null.
          if (!loop) return(false);

        lt=p;
        return(true);
        }
      catch (Exception e) { return(false); }
      }

public boolean satisfyLHSRootCategory(DependencyNode p)
  {
    if (!p.hasFunctionalFeature(37, 225, -1, true)) return(false);
        return(true);
    }

 public DependencyNode applyRHSPattern(DependencyNode instance)
{
 DependencyNode root=null; //from pattern
 try
   {
     root = lt;

     // Only the root is changed; the matched dependent is not modified.
     lt.addFunctionalFeature(17, -1, "THAT3", -1, true);
     lt.addFunctionalFeature(37, 225, "subordinating_conj", -1, true);

     newRHSvars.removeAllElements();

     return(root);
     }
 catch (Exception e) { errorMsg= e.toString(); return(null); }
      }

}
