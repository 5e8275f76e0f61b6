/*
 * Matches an AS2 head that has a relation-1 dependent labelled FOLLOW, where that dependent
 * carries feature 84 with value pres and lacks feature 18. It then marks that dependent as
 * singular third person by adding features 62 and 63. matchLHSPattern enters at matchLHS_X_0,
 * which scans the head's dependents and calls matchLHS_X_1 on each one. The two methods record the
 * matched nodes in headNode and followNode. applyRHSPattern reads those fields, so it must run
 * only after a successful match on the same node. setLHSPattern and setRHSPattern describe the
 * same before and after shapes as node trees.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_2 extends GovPatternRule {
   /**
    * Set by matchLHS_X_1 to the accepted FOLLOW dependent and reset to null at the start of every
    * call; applyRHSPattern adds the agreement features to this node.
    */
   private DependencyNode followNode;
   /**
    * The AS2 node of the last successful match, or null after a failed one; applyRHSPattern
    * returns it unchanged as the result root.
    */
   private DependencyNode headNode;

   public boolean isReapplicable() {
    return false;
   }

   public boolean matchLHSPattern(DependencyNode node) {
      try {
         if (!this.matchLHS_X_0(node)) {
            return false;
         }
      } catch (Exception e) {
         this.errorMsg = e.toString();
         return false;
      }

      return true;
   }

   public boolean matchLHS_X_0(DependencyNode node) {
      try {
         boolean matchSuccessful = false;
         // Cleared first so that a failed match cannot leave an earlier node's head behind for
         // applyRHSPattern.
         this.headNode = null;
         if (node == null) {
            return false;
         } else {
            if (node.getDaughterCount() >= 1) {
               // The label is tested only when the lexicon holds an AS2 entry; without one, a head
               // with any label passes this step.
               if (this.lexicon.getInstance("AS2") != null && !node.getLabel().equals("AS2")) {
                  return false;
               }

               Hashtable myTable = new Hashtable();
               // Relation 1 is the one the pattern trees call II.
               Vector dependents = node.getDependents(1);
               int size = dependents.size();
               int i = 0;

               // stop at the first dependent that matches the FOLLOW sub-pattern
               while (!matchSuccessful && i < size) {
                  DependencyNode daughter = (DependencyNode)dependents.elementAt(i++);
                  // Stopping at the first success matters because each call to matchLHS_X_1 resets
                  // followNode, so a later failing daughter would clear the node just found.
                  if (myTable.get(daughter) == null && this.matchLHS_X_1(daughter)) {
                     myTable.put(daughter, daughter);
                     matchSuccessful = true;
                  }
               }

               myTable.clear();
               if (!matchSuccessful) {
                  return false;
               } else {
                  this.headNode = node;
                  return true;
               }
            } else {
               return false;
            }
         }
      } catch (Exception e) {
         return false;
      }
   }

   public GovPatternRule_2() {
      this((Environment)null, (Lexicon)null, (LKBLabelMgr)null);
   }

   public boolean setRHSPattern() {
      try {
         DependencyNode asg = new DependencyNode(this.lkbLabelMgr, "AS2");
         DependencyNode follow = new DependencyNode(this.lkbLabelMgr, "FOLLOW");
         // These two features mirror what applyRHSPattern adds to followNode.
         follow.addFunctionalFeature(62, 315, "sg", -1, true);
         follow.addFunctionalFeature(63, 320, "3rd", -1, true);
         asg.addDependent("II", 1, follow);
         this.rhs_pattern = asg;
         return true;
      } catch (Exception e) {
         this.rhs_pattern = null;
         return false;
      }
   }

   public boolean setLHSPattern() {
      try {
         DependencyNode asg = new DependencyNode(this.lkbLabelMgr, "AS2");
         DependencyNode follow = new DependencyNode(this.lkbLabelMgr, "FOLLOW");
         // The closing false marks feature 18 as one that must be absent; matchLHS_X_1 enforces
         // this by rejecting any node that has it.
         follow.addFunctionalFeature(18, -1, "*", -1, false);
         follow.addFunctionalFeature(84, 401, "pres", -1, true);
         asg.addDependent("II", 1, follow);
         this.lhs_pattern = asg;
         return true;
      } catch (Exception e) {
         this.lhs_pattern = null;
         return false;
      }
   }

   /**
    * Agrees with the daughter-count tests in satisfyPreconditions and matchLHS_X_0: the head needs
    * at least one dependent.
    */
   public int getMinimumDaughters() {
    return 1;
   }

   public GovPatternRule_2(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
      super(environment, lexicon, lkbLabelMgr);
      this.reapplicable = false;
   }

   /**
    * satisfyLHSRootCategory always returns true, so in practice this checks only for a non-null
    * node with at least one daughter.
    */
   public boolean satisfyPreconditions(DependencyNode node) {
      if (node != null && node.getDaughterCount() >= 1 && this.satisfyLHSRootCategory(node)) {
         return true;
      }
      return false;
   }

   public boolean matchLHS_X_1(DependencyNode headnoun) {
      try {
         boolean matchSuccessful = false;
         this.followNode = null;
         if (headnoun == null) {
            return false;
         } else {
            // As for the head, the FOLLOW label is enforced only when the lexicon has a FOLLOW
            // entry.
            if (this.lexicon.getInstance("FOLLOW") != null && !headnoun.getLabel().equals("FOLLOW")) {
               return false;
            } else {
               // feature 18 is negated in the LHS pattern
               if (headnoun.hasFunctionalFeature(18, -1, "*", -1, true)) {
                  matchSuccessful = true;
               }

               if (matchSuccessful) {
                  return false;
               } else {
                  matchSuccessful = false;
                  // Feature 84 must have value id 401 (pres). For example, a FOLLOW node with
                  // feature 84 = pres and no feature 18 is stored in followNode and accepted.
                  if (headnoun.hasFunctionalFeature(84, 401, "pres", -1, true)) {
                     matchSuccessful = true;
                  }

                  if (!matchSuccessful) {
                     return false;
                  } else {
                     this.followNode = headnoun;
                     return true;
                  }
               }
            }
         }
      } catch (Exception e) {
         return false;
      }
   }

   public boolean satisfyLHSRootCategory(DependencyNode rootNode) {
    return true;
   }

   public DependencyNode applyRHSPattern(DependencyNode rootNode) {
      try {
         DependencyNode lhsRoot = this.headNode;
         // Without a prior successful match, followNode is null and this call throws; the catch
         // then records the message and returns null.
         this.followNode.addFunctionalFeature(62, 315, "sg", -1, true);
         this.followNode.addFunctionalFeature(63, 320, "3rd", -1, true);
         // This rewrite creates no nodes, so the list of new right-hand-side nodes stays empty.
         this.newRHSvars.removeAllElements();
         return lhsRoot;
      } catch (Exception e) {
         this.errorMsg = e.toString();
         return null;
      }
   }
}
