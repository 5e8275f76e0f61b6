package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/**
 * Class <b>SSyntRule_auxiliary_auxiliary_cont<b>.
 */
public class SSyntRule_auxiliary_auxiliary_cont extends SSyntRule {

  /**
   * matched node X 
   */
  private DependencyNode matchedX;

  
	  /**
	   * matched node Z 
	   */
	  private DependencyNode matchedZ;
	  
		  /**
		   * matched node Y 
		   */
		  private DependencyNode matchedY;

		  
  /**
   * Creates a new <code>SSyntRule_auxiliary_auxiliary_cont</code> instance.
   */
  public SSyntRule_auxiliary_auxiliary_cont() {
    // The environment, lexicon and label manager are passed to the superclass as null.
    this(null, null, null);
  }

  /**
   * Creates a new <code>SSyntRule_auxiliary_auxiliary_cont</code> instance.
   * @param env <code>Environment</code>
   * @param lm <code>Lexicon</code>
   * @param lkbm <code>LKBLabelMgr</code>
   */
  public SSyntRule_auxiliary_auxiliary_cont(final Environment env, 
                                               final Lexicon lm, 
                                               final LKBLabelMgr lkbm) {
    super(env, lm, lkbm);
    // Kept in step with isReapplicable, which also answers false.
    reapplicable = false;
  }

  /**
   * Determines if the preconditions are satisfied or not.
   * @param rootNode <code>DependencyNode</code>
   * @return <code>boolean</code>
   */
  public boolean satisfyPreconditions(DependencyNode rootNode) {
    // Cheap filter run before matching. matchLHS_X_2 repeats both tests, so any change here must
    // be made there too.
    if (rootNode == null || rootNode.getDaughterCount() < 2) {
      return false;
    } else if(!satisfyLHSRootCategory(rootNode)) {
        return false;
    } else {
      return true;
    }
  }

  /**
   * Checks whether the root node has one of the accepted categories.
   *
   * @param node root node
   *
   * @return <code>true</code> if the category is accepted
   */
  public boolean satisfyLHSRootCategory(DependencyNode node) {
    boolean satisfied = true;

    // Either feature is enough, 87/413 or 37/226. setLHSPattern puts only 37/226 on X, so this
    // test accepts more roots than the pattern lists.
    if (!node.hasFunctionalFeature(87, 413, -1, true)) {
      if (!node.hasFunctionalFeature(37, 226, -1, true)) {
        satisfied = false;
      }
    }
    return satisfied;
  }

  /**
   * Gets the minimum dependents needed for the application of the Rule.
   * @return <code>int</code>
   */
  public int getMinimumDaughters() {
    return(2);
  }
  
  /**
   * Tells whether the Rule can be reapplied.
   * @return <code>boolean</code>
   */
  public boolean isReapplicable() {
    return false;
  }

 
  /**
   * Matches the Left Hand Side pattern.
   *
   * @param rootNode root node
   *
   * @return <code>true</code> if the pattern matched
   */
  public boolean matchLHSPattern(DependencyNode rootNode) {
    try {
      // matchLHS_X_2 fills matchedY and matchedZ. Both are non-null only after it returns true, so
      // the side test below must come after it.
      if (!matchLHS_X_2(rootNode)) {
        return false;
      }

      // the two auxiliaries must not lie on opposite sides of the root
      if ((matchedY.isPreposed() && matchedZ.isPostposed()) || (matchedY.isPostposed() && matchedZ.isPreposed())) {
        return false;
      }
    } catch (Exception e) {
      // The caller sees only false. The cause is kept in errorMsg.
      errorMsg = e.toString();
      return false;
    }

    return (true);
  }
 
  /**
   * Specifies the Left Hand Side pattern.
   * @return <code>boolean</code>
   */
  public boolean setLHSPattern() {
    boolean success = true;

    try {
      // The labels X, Y and Z link this pattern to matchLHS_X_2, _X_1 and _X_0 and to the RHS
      // pattern. Renaming one means renaming all of them.
      DependencyNode pass = new DependencyNode(lkbLabelMgr, "Z");
      pass.addFunctionalFeature(33, 183, "pass", -1, true);

      DependencyNode cont = new DependencyNode(lkbLabelMgr, "Y");
      cont.addFunctionalFeature(33, 180, "cont", -1, true);

      DependencyNode root = new DependencyNode(lkbLabelMgr, "X");
      root.addFunctionalFeature(37, 226, "verb", -1, true);
      // Both auxiliaries hang from X under relation 15. This is why matchLHS_X_2 takes both
      // candidate lists from getDependents(15).
      root.addDependent("auxiliary", 15, cont);
      root.addDependent("auxiliary", 15, pass);

      lhs_pattern = root;
    } catch (Exception e) {
      success = false;
      lhs_pattern = null;
    }

    return (success);
  }

  
  /**
   * Applies the Right Hand Side pattern.
   * @return <code>DependencyNode</code>
   */
  public DependencyNode applyRHSPattern(DependencyNode node) {
    try {
      // Uses the nodes from the last matchLHSPattern on this instance. A later failed match can
      // reset them to null, so call this right after a successful match.
      node.setVirtualOrdering(matchedY, matchedZ, env);
    	
    	
      // Cleared so that no variables carry over into the next application.
      newRHSvars.removeAllElements();
    } catch (Exception e) {
      errorMsg = e.toString();
      // On any exception the result is null and the message is kept in errorMsg.
      node = null;
    }

    return (node);
  }
  
  
  /**
   * Sets the new Right Hand Side pattern.
   * @return <code>boolean</code>
   */
  public boolean setRHSPattern() {
    boolean success = true;

    try {
      DependencyNode Z = new DependencyNode(lkbLabelMgr, "Z");
      DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
      // Z becomes a "<" dependent of Y. This is the same Y, Z pair that applyRHSPattern passes to
      // setVirtualOrdering.
      Y.addDependent("<", 44, Z);

      rhs_pattern = Y;
    } catch (Exception e) {
      success = false;
      rhs_pattern = null;
    }

    return (success);
  }
  
  
  /**
   * Matches the Z (pass) auxiliary node.
   *
   * @param node node to match
   *
   * @return <code>true</code> if the node matched
   */
  public boolean matchLHS_X_0(DependencyNode node) {
    try {
      // Reset first, so a rejected node never leaves an earlier match in matchedZ.
      matchedZ = null;

      if (node == null) {
        return false;
      } else if ((lexicon.getInstance("Z")) != null) {
        if (!node.getLabel().equals("Z")) {
          return false;
        }
      }

      if (!node.hasFunctionalFeature(33, 183, "pass", -1, true)) {
        return false;
      } 

      matchedZ = node;

      return true;
    } catch (Exception e) {
      return false;
    }
  }
  
  
  /**
   * Matches the Y (cont) auxiliary node.
   *
   * @param node node to match
   *
   * @return <code>true</code> if the node matched
   */
  public boolean matchLHS_X_1(DependencyNode node) {
    try {
      matchedY = null;

      if (node == null) {
        return false;
      } else if ((lexicon.getInstance("Y")) != null) {
        if (!node.getLabel().equals("Y")) {
          return false;
        }
      }

      if (!node.hasFunctionalFeature(33, 180, "cont", -1, true)) {
        return false;
      } 

      matchedY = node;
      

      return true;
    } catch (Exception e) {
      return false;
    }
  }
  
  
  /**
   * Matches the root node X and its two auxiliary dependents.
   * @param node node to match
   */
  public boolean matchLHS_X_2(DependencyNode node) {
    try {
      matchedX = null;

      if (node == null) {
        return false;
      }

      // Repeats the precondition checks, so a direct call still rejects unsuitable roots.
      if (node.getDaughterCount() < 2) {
        return false;
      }

      if ((lexicon.getInstance("X")) != null) {
        if (!node.getLabel().equals("X")) {
          return false;
        }
      }

      if (!(node.hasFunctionalFeature(87, 413, -1, true)
            || node.hasFunctionalFeature(37, 226, -1, true))) {
        return false;
      }

      Vector<DependencyNode> dk1List = node.getDependents(15);
      int noDk1 = dk1List.size();

      if (noDk1 == 0) {
        return false;
      }

      // Same relation as dk1List, so both lists hold the same nodes. The dk1Node != dk2Node test
      // stops one node from filling both roles.
      Vector<DependencyNode> dk2List = node.getDependents(15);
      int noDk2 = dk2List.size();

      if (noDk2 == 0) {
        return false;
      }

      boolean matched = false;
      int i = 0;

      // The first match wins. The outer loop stops at the first Y candidate that has a matching Z,
      // so if candidates 0 and 1 could both match, index 0 is used. At most noDk1 * noDk2 pairs
      // are tried.
      while (!matched && i < noDk1) {
        DependencyNode dk1Node = dk1List.elementAt(i);
        i = i + 1;

        if (matchLHS_X_1(dk1Node)) {
          boolean dk2Matched = false;
          int j = 0;

          while (!dk2Matched && j < noDk2) {
            DependencyNode dk2Node = dk2List.elementAt(j);
            j = j + 1;

            // the second auxiliary must be a different, not positioned sibling
            if (dk1Node != dk2Node && !node.arePositionedSiblings(dk1Node, dk2Node)) {
              if (matchLHS_X_0(dk2Node)) {
                dk2Matched = true;
                matched = true;
                matchedX = node;
              }
            }
          }
        }
      }

      return matched;
    } catch (Exception e) {
      return (false);
    }
  }

  
}
