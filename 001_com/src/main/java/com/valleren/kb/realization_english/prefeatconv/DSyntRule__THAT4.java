/*
 * Marks a "W" node that carries feature 17 "that" and feature 37/224 "relative_pronoun" by adding
 * feature 17 "THAT4". satisfyPreconditions filters by category alone, and matchLHSPattern performs
 * the full check and keeps the matched node in l. applyRHSPattern then changes that node in place
 * and returns it. setLHSPattern and setRHSPattern only build pattern nodes, and the rule is not
 * reapplicable.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__THAT4 extends DSyntRule {
      /**
       * Matched node kept between matchLHS_X_0 and applyRHSPattern; it is set only when the match
       * succeeds.
       */
      private DependencyNode l;

public boolean matchLHS_X_0(DependencyNode x)
  {
    try
      {
        // Nulled at the start so that a rejected node is never kept.
        l = null;
        if (x==null) return(false);
        // When the lexicon lacks "W", any label is accepted.
        if (lexicon.getInstance("W") != null)
          if (!x.getLabel().equals("W")) return(false);
        if (!x.hasFunctionalFeature(17, -1, "that", -1, true)) return(false);
        if (!x.hasFunctionalFeature(37, 224, "relative_pronoun", -1, true)) return(false);
        l=x;
        return(true);
        }
      catch (Exception e) { return(false); }
      }

public boolean satisfyLHSRootCategory(DependencyNode p)
  {
    // Tests category 37/224 without its "relative_pronoun" value, so it is weaker than the full
    // match.
    if (!p.hasFunctionalFeature(37, 224, -1, true)) return(false);
        return(true);
    }


public DSyntRule__THAT4(Environment env,  Lexicon lex, LKBLabelMgr labelmgr )
  {
    super( env, lex, labelmgr );
    reapplicable=false;
    }

    public DSyntRule__THAT4() { this(null,null,null); }

    public int getMinimumDaughters()
  {
    return(0);
    
      }
 public boolean setLHSPattern()
  {
    try {
        DependencyNode rootnode_0 = new DependencyNode(this.lkbLabelMgr,"W");
        rootnode_0.addFunctionalFeature(17, -1, "that", -1, true);
        rootnode_0.addFunctionalFeature(37, 224, "relative_pronoun", -1, true);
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
        n_0.addFunctionalFeature(17, -1,"THAT4", -1, true);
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

     // A null l, left when no match happened, causes a caught exception, which sets errorMsg and
     // returns null.
     l.addFunctionalFeature(17, -1, "THAT4", -1, true);

     // Emptied because this rule creates no nodes of its own.
     newRHSvars.removeAllElements();

     return(root);
     }
 catch (Exception e) { errorMsg= e.toString(); return(null); }
      }

      public boolean isReapplicable() { return(false); }

}
