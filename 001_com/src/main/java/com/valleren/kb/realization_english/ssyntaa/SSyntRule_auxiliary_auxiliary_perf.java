package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/**
 * Class <b>SSyntRule_auxiliary_auxiliary_perf<b>.
 */
public class SSyntRule_auxiliary_auxiliary_perf extends SSyntRule {

  /**
   * matched node X 
   */
  private DependencyNode matchedX;

  /**
   * matched node Y 
   */
  private DependencyNode matchedY;
  
  /**
   * matched modality Z (cont or pass) 
   */
  private DependencyNode matchedZ;
  
  /**
   * value of matched modality Z (180 or 183), -1 if none 
   */
  private int matchedZValue;


  /**
   * Creates a new <code>SSyntRule_auxiliary_auxiliary_perf</code> instance.
   */
  public SSyntRule_auxiliary_auxiliary_perf() {
    this(null, null, null);
  }

  /**
   * Creates a new <code>SSyntRule_auxiliary_auxiliary_perf</code> instance.
   * @param env <code>Environment</code>
   * @param lm <code>Lexicon</code>
   * @param lkbm <code>LKBLabelMgr</code>
   */
  public SSyntRule_auxiliary_auxiliary_perf(final Environment env, 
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
    // matchedZValue is reset only here, so this must run before each matchLHSPattern. Otherwise
    // the value from the previous match limits Z. For example, after a match recorded 180, a Z
    // with 183 is rejected until this runs again.
    matchedZValue = -1;  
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
      // matchLHS_X_2 fills matchedY, matchedZ and matchedZValue. They are set only after it
      // returns true, so the checks below must come after it.
      if (!matchLHS_X_2(rootNode)) {
        return false;
      }

      // the two auxiliaries must not lie on opposite sides of the root
      if ((matchedY.isPreposed() && matchedZ.isPostposed()) || (matchedY.isPostposed() && matchedZ.isPreposed())) {
        return false;
      }
      // no modality value was recorded for Z
      if(matchedZValue == -1) {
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
    	DependencyNode mainaux = new DependencyNode(lkbLabelMgr, "Z");
    	// Value id -1 with ?T={cont%pass} leaves the value open within that set. matchLHS_X_0
    	// tests the same set by id (180, 183), so both must change together.
    	mainaux.addFunctionalFeature(33, -1, "?T={cont%pass}", 
		  			   -1, true);
      
      DependencyNode root = new DependencyNode(lkbLabelMgr, "Y");
      root.addFunctionalFeature(33, 184, "perf", -1, true);
          
      DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
      X.addFunctionalFeature(37, 226, "verb", -1, true);
      // Both auxiliaries hang from X under relation 15, as matchLHS_X_2 expects. The labels X, Y
      // and Z must match those used in the match methods and the RHS pattern.
      X.addDependent("auxiliary", 15, root);
      X.addDependent("auxiliary", 15,  mainaux);
          
      lhs_pattern = X;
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
      // Z becomes a "<" dependent of Y. This is the same pair that applyRHSPattern passes to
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
   * Matches the Z auxiliary node (cont or pass).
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
      
      
      // accept cont or pass; once a value is recorded, only that value matches
      Feature f = node.getFunctionalFeatureByName(33);
      // A node without feature 33 is rejected. A node with the perf value 184 is also rejected, so
      // Y and Z can never be the same kind.
      if( f == null){
    	  return false;
      } else if (f.getValueID() == 180  || f.getValueID() == 183) {
    	  // The first accepted Z fixes matchedZValue until satisfyPreconditions resets it.
    	  if(matchedZValue == -1 || matchedZValue == f.getValueID()){
    		  matchedZValue = f.getValueID();
      		  matchedZ = node;
      		  return true;
    	  } else{
    		  return false;
    	  }
      } else{
    	  return false;
      }
    } catch (Exception e) {
      return false;
    }
  }
  
  
  /**
   * Matches the Y (perf) auxiliary node.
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

      if (!node.hasFunctionalFeature(33, 184, "perf", -1, true)) {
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

      // The first match wins. The loop stops at the first Y candidate that has a matching Z, and
      // at most noDk1 * noDk2 pairs are tried.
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
