/*
 * Marks a "W" node that carries feature 17 "that" and feature 37/199 "article" by adding feature
 * 17 "THAT1". satisfyPreconditions filters on category alone, matchLHSPattern does the full test
 * and stores the node in l, and applyRHSPattern then changes that stored node in place and returns
 * it. The pattern nodes built by setLHSPattern and setRHSPattern only describe the rule. The rule
 * is not reapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__THAT1 extends DSyntRule {
      /**
       * Set by the last successful match. applyRHSPattern edits this node, not its own argument,
       * so a match must come first.
       */
      private DependencyNode l;

public boolean matchLHS_X_0(DependencyNode x)
  {
    try
      {
        // Cleared first so that a failed match leaves no stale node from an earlier call.
        l = null;
        if (x==null) return(false);
        // The label is checked only when the lexicon has an entry for "W".
        if (lexicon.getInstance("W") != null)
          if (!x.getLabel().equals("W")) return(false);
        if (!x.hasFunctionalFeature(17, -1, "that", -1, true)) return(false);
        if (!x.hasFunctionalFeature(37, 199, "article", -1, true)) return(false);
        l=x;
        return(true);
        }
      catch (Exception e) { return(false); }
      }

public boolean satisfyLHSRootCategory(DependencyNode p)
  {
    // Looser than matchLHS_X_0: it needs category 37/199 but not the "article" value.
    if (!p.hasFunctionalFeature(37, 199, -1, true)) return(false);
        return(true);
    }


public DSyntRule__THAT1(Environment env,  Lexicon lex, LKBLabelMgr labelmgr )
  {
    super( env, lex, labelmgr );
    reapplicable=false;
    }

    public DSyntRule__THAT1() { this(null,null,null); }

    public int getMinimumDaughters()
  {
    return(0);
    
      }
 public boolean setLHSPattern()
  {
    try {
        DependencyNode rootnode_0 = new DependencyNode(this.lkbLabelMgr,"W");
        rootnode_0.addFunctionalFeature(17, -1, "that", -1, true);
        rootnode_0.addFunctionalFeature(37, 199, "article", -1, true);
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
        n_0.addFunctionalFeature(17, -1,"THAT1", -1, true);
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

     // Without a stored match, l is null, and the resulting exception is caught: errorMsg is set
     // and null returned.
     l.addFunctionalFeature(17, -1, "THAT1", -1, true);

     // No new nodes are created, so no new RHS variables remain.
     newRHSvars.removeAllElements();

     return(root);
     }
 catch (Exception e) { errorMsg= e.toString(); return(null); }
      }

      public boolean isReapplicable() { return(false); }

}
