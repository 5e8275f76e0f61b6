/*
 * Marks a "W" node that carries feature 17 "that" and feature 37/206 "demonstrative_pronoun" by
 * adding feature 17 "THAT2". satisfyPreconditions filters on category alone, and matchLHSPattern
 * does the full test and keeps the node in l. applyRHSPattern then changes that node in place and
 * returns it. setLHSPattern and setRHSPattern only build pattern nodes describing the rule, which
 * is not reapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__THAT2 extends DSyntRule {
      /**
       * Holds the node from the most recent successful match; applyRHSPattern depends on it
       * instead of its argument.
       */
      private DependencyNode l;

public boolean matchLHS_X_0(DependencyNode x)
  {
    try
      {
        // Reset up front so a failed match cannot leave an earlier node behind.
        l = null;
        if (x==null) return(false);
        // The label test applies only if the lexicon knows "W"; otherwise any label passes.
        if (lexicon.getInstance("W") != null)
          if (!x.getLabel().equals("W")) return(false);
        if (!x.hasFunctionalFeature(17, -1, "that", -1, true)) return(false);
        if (!x.hasFunctionalFeature(37, 206, "demonstrative_pronoun", -1, true)) return(false);
        l=x;
        return(true);
        }
      catch (Exception e) { return(false); }
      }

public boolean satisfyLHSRootCategory(DependencyNode p)
  {
    // Checks category 37/206 without the "demonstrative_pronoun" value, so it admits nodes that
    // the full match may still reject.
    if (!p.hasFunctionalFeature(37, 206, -1, true)) return(false);
        return(true);
    }


public DSyntRule__THAT2(Environment env,  Lexicon lex, LKBLabelMgr labelmgr )
  {
    super( env, lex, labelmgr );
    reapplicable=false;
    }

    public DSyntRule__THAT2() { this(null,null,null); }

    public int getMinimumDaughters()
  {
    return(0);
    
      }
 public boolean setLHSPattern()
  {
    try {
        DependencyNode rootnode_0 = new DependencyNode(this.lkbLabelMgr,"W");
        rootnode_0.addFunctionalFeature(17, -1, "that", -1, true);
        rootnode_0.addFunctionalFeature(37, 206, "demonstrative_pronoun", -1, true);
        lhs_pattern=rootnode_0;
        return(true);
        }
      catch (Exception e) { lhs_pattern=null; return(false); }
      }

 public boolean setRHSPattern()
  {
    try
      {
        DependencyNode n_0=new DependencyNode(lkbLabelMgr, "W");
        n_0.addFunctionalFeature(17, -1,"THAT2", -1, true);
        rhs_pattern=n_0;
        return(true);
        }
      catch (Exception e) {  rhs_pattern=null; return(false); }
      }


      public boolean satisfyPreconditions(DependencyNode instance)
  {
     if ((instance==null)||(instance.getDaughterCount()< 0)||(!satisfyLHSRootCategory(instance))) return(false);
return(true);
      }


 public boolean matchLHSPattern(DependencyNode instance)
  {
   try
    {
      if (!matchLHS_X_0(instance)) return(false);
      return(true);
      }
   catch (Exception e)
     {
       errorMsg=e.toString();
        return(false);
       }
     }

 public DependencyNode applyRHSPattern(DependencyNode instance)
{
 DependencyNode root=null; //from pattern
 try
   {
     root = l;

     // If matching never stored l, the exception is caught, errorMsg is set and null is returned.
     l.addFunctionalFeature(17, -1, "THAT2", -1, true);

     // This rule adds no nodes, so the new-variable list is emptied.
     newRHSvars.removeAllElements();

     return(root);
     }
 catch (Exception e) { errorMsg= e.toString(); return(null); }
      }

      public boolean isReapplicable() { return(false); }

}
