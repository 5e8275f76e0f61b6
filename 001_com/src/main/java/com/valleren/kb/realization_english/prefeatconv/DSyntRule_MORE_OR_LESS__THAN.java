/*
 * Rewrites a more or less comparative, or one of its numbered variants, that has a than dependent
 * which in turn has a numeral. After the rewrite the numeral hangs directly from the comparative
 * and the than node is removed from it. Matching runs top-down: matchLHSPattern calls matchLHS_X_2
 * on the root, which tries matchLHS_X_1 on each dependent, which tries matchLHS_X_0 on each of
 * that node's dependents. Each level stores its accepted node in the fields comparative, than and
 * numeral. applyRHSPattern then uses those fields, so it must follow a successful match on the
 * same instance.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_MORE_OR_LESS__THAN extends DSyntRule {

  /**
   * comparative, than and numeral hold the X, Y and Z nodes found by the last match. Each is
   * nulled at the start of its own matcher.
   */
  private DependencyNode comparative;
  private DependencyNode than, numeral;

  public boolean satisfyPreconditions(DependencyNode node)
  {
    // At least one daughter is required, matching getMinimumDaughters, since the pattern needs a
    // than dependent.
    if((node == null) || (node.getDaughterCount() < 1)) {
      return false;
    }

    if(!satisfyLHSRootCategory(node)) return false;

    return true;
  }

  /** Matches the comparative root X (more/less) having a "than" dependent Y. */
  public boolean matchLHS_X_2(DependencyNode comparative)
  {
    try {
      // just to be sure...
      boolean not_comparative;
      this.comparative = null;

      if(comparative == null) return false;

      if(comparative.getDaughterCount() < 1) return false;

      if((lexicon.getInstance("X") != null) && (!comparative.getLabel().equals("X"))) 
        return false;

      not_comparative = !(comparative.hasFunctionalFeature(17
        ,-1, "more", -1, true)
        || comparative.hasFunctionalFeature(17
        ,-1, "more1", -1, true)
        || comparative.hasFunctionalFeature(17
        ,-1, "more2", -1, true)
        || comparative.hasFunctionalFeature(17
        ,-1, "more3", -1, true)
        || comparative.hasFunctionalFeature(17
        ,-1, "less", -1, true)
        || comparative.hasFunctionalFeature(17
        ,-1, "less1", -1, true)
        || comparative.hasFunctionalFeature(17
        ,-1, "less2", -1, true)
        || comparative.hasFunctionalFeature(17
        ,-1, "less3", -1, true)
        );

      if (not_comparative) return false;

      // look for a dependent of X matching pattern Y;
      // fail if none matches

      DependencyNode daughter;
      int daughterCount;
      int i;
      boolean done;
      Vector daughters;
      Hashtable previousBranches = new Hashtable(); // no dupl of nodes

      done = false; // done == true means break loop
      // Only dependents returned by getDependents(1) are searched, the same index used when the
      // pattern attaches Y under X.
      daughters = comparative.getDependents(1);
      daughterCount = daughters.size();

      // Stops at the first dependent that matches Y. With two than dependents, only the first one
      // and its numeral are kept in than and numeral.
      for(i=0;(!done) && (i < daughterCount);i++) 
      {
        daughter = (DependencyNode)(daughters.elementAt(i));

        if((previousBranches.get(daughter) == null) && matchLHS_X_1(daughter))
        {
          previousBranches.put(daughter,daughter);
          // we can stop now
          done = true;
        }
      }
      // prepare for next use
      previousBranches.clear();

      if(!done) return false; // not done

      this.comparative = comparative;
      return true;
    }
    catch(Exception e){
      return false;
    }
  } // matchLHS_X_2

  public boolean matchLHSPattern(DependencyNode node)
  {
    try {
      if(!matchLHS_X_2(node)) return false;

      return true;
    }
    catch(Exception e){
      errorMsg = e.toString();
      return false;
    }
  }

  // no category restriction on the root
  public boolean satisfyLHSRootCategory(DependencyNode node)
  {
    return true;
  }

  public boolean setLHSPattern()
  {
    try {
      DependencyNode Z = new DependencyNode(lkbLabelMgr,"Z");
      Z.addFunctionalFeature(37, 213, "numeral", -1, true);

      DependencyNode Y = new DependencyNode(lkbLabelMgr,"Y");
      Y.addFunctionalFeature(17
        ,-1, "{than%than1%than2}", -1, true);
      DependencyNode X = new DependencyNode(lkbLabelMgr,"X");
      X.addFunctionalFeature(17
        ,-1, "{more%more1%more2%more3%less%less1%less2%less3}", -1, true);

      // Builds X -II-> Y -II-> Z. The braced, %-separated lists are the alternatives the matchers
      // test one by one.
      X.addDependent("II", 1, Y);
      Y.addDependent("II", 1, Z);

      lhs_pattern = X;

      return true;
    }
    catch(Exception e){
      lhs_pattern = null;
      return false;
    }
  }

  // replaces the "than" dependent of X by the numeral; returns null on failure
  public DependencyNode applyRHSPattern(DependencyNode root)
  {
    try {
      // Example: more -II-> than -II-> 20 becomes more -II-> 20. The root argument is overwritten
      // by the matched comparative, and the tree is edited directly rather than through
      // rhs_pattern.
      root = comparative;

      this.comparative.removeDependent(than);
      // The numeral is attached under II with index 1, the same as in rhs_pattern.
      comparative.addDependent("II", 1, numeral);

      newRHSvars.removeAllElements();
      return root;
    }
    catch(Exception e){
      // Reached, for example, when no match preceded and comparative is null; the error text is
      // kept and null is returned.
      errorMsg = e.toString();
      return null;
    }
  }

  public boolean matchLHS_X_0(DependencyNode number_expression)
  {
    try {

      boolean not_numeral;

      // just to be sure...
      numeral = null;

      if(number_expression == null) return false;

      // The Z label is required only when the lexicon holds an instance named Z.
      if((lexicon.getInstance("Z") != null) && (!number_expression.getLabel().equals("Z"))) return false;

      // Only feature 37 with 213 numeral is checked; the numeral's own value is not read.
      not_numeral = !(number_expression.hasFunctionalFeature(37, 213, "numeral", -1, true));

      if(not_numeral) return false;

      numeral = number_expression;
      return true;
    }
    catch(Exception e){
      return  false;
    }
  }

  public boolean isReapplicable()
  {
    return false;
  }

  public int getMinimumDaughters()
  {
    // One daughter, the than node, is the least the pattern can match.
    return 1;
  }

  public DSyntRule_MORE_OR_LESS__THAN() 
  {
    this(null, null, null);
  }

  public boolean setRHSPattern()
  {
    try {
      // Z carries no features here; only the shape, Z directly under X, describes the result.
      DependencyNode Z = new DependencyNode(lkbLabelMgr,"Z");

      DependencyNode X = new DependencyNode(lkbLabelMgr,"X");
      X.addDependent("II", 1, Z);
      this.rhs_pattern = X;
      return true;
    }
    catch(Exception e){
      this.rhs_pattern = null;
      return false;
    }
  }

  public DSyntRule_MORE_OR_LESS__THAN(Environment theEnvironment, Lexicon theLexicon, LKBLabelMgr theLKBLabelMgr)
  {
    super(theEnvironment,theLexicon,theLKBLabelMgr);

    reapplicable = false;
  }

  /** Matches Y ("than") having a numeral dependent Z. */
  public boolean matchLHS_X_1(DependencyNode than)
  {
    try {
      // just to be sure...
      boolean not_than;
      this.than = null;

      if(than == null) return false;

      // A than node without a dependent cannot hold the numeral, so it fails before its value is
      // checked.
      if(than.getDaughterCount() < 1) return false;

      if((lexicon.getInstance("Y") != null) && (!than.getLabel().equals("Y"))) return false;

      not_than = !(than.hasFunctionalFeature(17
        ,-1, "than", -1, true)
        || than.hasFunctionalFeature(17
        ,-1, "than1", -1, true)
        || than.hasFunctionalFeature(17
        ,-1, "than2", -1, true)
        );

      if (not_than) return false;

      // look for a dependent of Y matching pattern Z;
      // fail if none matches

      DependencyNode daughter;
      int daughterCount;
      int i;
      boolean done;
      Vector daughters;
      Hashtable previousBranches = new Hashtable(); // no dupl of nodes

      done = false; // done == true means break loop
      daughters = than.getDependents(1);
      daughterCount = daughters.size();

      for(i=0;(!done) && (i < daughterCount);i++) 
      {
        daughter = (DependencyNode)(daughters.elementAt(i));

        if((previousBranches.get(daughter) == null) && matchLHS_X_0(daughter))
        {
          previousBranches.put(daughter,daughter);
          done = true;
        }
      }
      // prepare for next use
      previousBranches.clear();

      if(!done) return false; // not done

      // Set only after a numeral dependent was found, so than and numeral describe the same
      // branch.
      this.than = than;
      return true;
    }
    catch(Exception e){
      return false;
    }
  }
}
