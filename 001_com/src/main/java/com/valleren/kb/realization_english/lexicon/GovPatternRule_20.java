/*
 * Matches a MANY1 head that has an ATTR dependent (relation 6) labelled X whose feature 17 is how,
 * how1 or how2. It rewrites the match by marking the head singular and moving that X under the
 * adverbial relation (10). matchLHSPattern enters at matchLHS_X_1, which scans the head's
 * relation-6 dependents and tests each one with matchLHS_X_0. The matched head and dependent stay
 * in manyNode and xNode for applyRHSPattern, which must follow a successful match on the same
 * node. setLHSPattern and setRHSPattern describe the same change as node trees.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_20 extends GovPatternRule {
   /**
    * The X dependent accepted by matchLHS_X_0; it is reset on every call, so after a failed scan
    * it is null.
    */
   private DependencyNode xNode;
   /**
    * The MANY1 head of the last successful match; applyRHSPattern edits and returns this node.
    */
   private DependencyNode manyNode;

   public boolean isReapplicable() {
    return false;
   }

   public boolean matchLHSPattern(DependencyNode node) {
      try {
         if (!this.matchLHS_X_1(node)) {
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
         this.xNode = null;
         if (node == null) {
            return false;
         } else {
            // The X label is enforced only when the lexicon has an X entry.
            if (this.lexicon.getInstance("X") != null && !node.getLabel().equals("X")) {
               return false;
            } else {
               // The three tests are not chained, so any one of how, how1 or how2 is enough. For
               // example, a node with feature 17 = how2 fails the first two tests and passes the
               // third.
               if (node.hasFunctionalFeature(17, -1, "how", -1, true)) {
                  matchSuccessful = true;
               }

               if (node.hasFunctionalFeature(17, -1, "how1", -1, true)) {
                  matchSuccessful = true;
               }

               if (node.hasFunctionalFeature(17, -1, "how2", -1, true)) {
                  matchSuccessful = true;
               }

               if (!matchSuccessful) {
                  return false;
               } else {
                  this.xNode = node;
                  return true;
               }
            }
         }
      } catch (Exception e) {
         return false;
      }
   }

   public GovPatternRule_20() {
      this((Environment)null, (Lexicon)null, (LKBLabelMgr)null);
   }

   public boolean setRHSPattern() {
      try {
         DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X");
         DependencyNode many = new DependencyNode(this.lkbLabelMgr, "MANY1");
         many.addFunctionalFeature(62, 315, "sg", -1, true);
         many.addDependent("adverbial", 10, x);
         this.rhs_pattern = many;
         return true;
      } catch (Exception e) {
         this.rhs_pattern = null;
         return false;
      }
   }

   public boolean setLHSPattern() {
      try {
         DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X");
         // The braced value lists the same three alternatives that matchLHS_X_0 tests one by one.
         x.addFunctionalFeature(17, -1, "{how%how1%how2}", -1, true);
         DependencyNode many = new DependencyNode(this.lkbLabelMgr, "MANY1");
         many.addDependent("ATTR", 6, x);
         this.lhs_pattern = many;
         return true;
      } catch (Exception e) {
         this.lhs_pattern = null;
         return false;
      }
   }

   /**
    * Agrees with the daughter-count tests in satisfyPreconditions and matchLHS_X_1.
    */
   public int getMinimumDaughters() {
    return 1;
   }

   public GovPatternRule_20(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
      super(environment, lexicon, lkbLabelMgr);
      this.reapplicable = false;
   }

   public boolean satisfyPreconditions(DependencyNode node) {
      if (node != null && node.getDaughterCount() >= 1 && this.satisfyLHSRootCategory(node)) {
         return true;
      }
      return false;
   }

   public boolean matchLHS_X_1(DependencyNode headnoun) {
      try {
         boolean matchSuccessful = false;
         this.manyNode = null;
         if (headnoun == null) {
            return false;
         } else {
            if (headnoun.getDaughterCount() >= 1) {
               // The MANY1 label is enforced only when the lexicon has a MANY1 entry.
               if (this.lexicon.getInstance("MANY1") != null && !headnoun.getLabel().equals("MANY1")) {
                  return false;
               }

               Hashtable myTable = new Hashtable();
               // Only relation 6, named ATTR in the pattern, is searched, so an X under any other
               // relation does not match.
               Vector dependents = headnoun.getDependents(6);
               int size = dependents.size();
               int i = 0;

               // stop at the first ATTR dependent that matches the X sub-pattern
               while (!matchSuccessful && i < size) {
                  DependencyNode daughter = (DependencyNode)dependents.elementAt(i++);
                  // The scan stops at the first success because each call to matchLHS_X_0 resets
                  // xNode, and a later failure would clear it.
                  if (myTable.get(daughter) == null && this.matchLHS_X_0(daughter)) {
                     myTable.put(daughter, daughter);
                     matchSuccessful = true;
                  }
               }

               myTable.clear();
               if (!matchSuccessful) {
                  return false;
               } else {
                  this.manyNode = headnoun;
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

   public boolean satisfyLHSRootCategory(DependencyNode rootNode) {
    return true;
   }

   public DependencyNode applyRHSPattern(DependencyNode rootNode) {
      try {
         DependencyNode lhsRoot = this.manyNode;
         // Feature 62 (sg) goes on the head, not on the moved X node.
         this.manyNode.addFunctionalFeature(62, 315, "sg", -1, true);
         // The node is removed first so it does not sit under both ATTR and adverbial; the same
         // object is reattached, so it keeps its own features.
         this.manyNode.removeDependent(this.xNode);
         this.manyNode.addDependent("adverbial", 10, this.xNode);
         // Nodes are only moved, not created, so there are no new right-hand-side nodes to report.
         this.newRHSvars.removeAllElements();
         return lhsRoot;
      } catch (Exception e) {
         this.errorMsg = e.toString();
         return null;
      }
   }
}
