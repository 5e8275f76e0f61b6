/*
 * Rewrites a NAME head's relation-1 dependent labelled X2 into a prepositional phrase. The X2 is
 * detached and placed under a new OF1 node, which is attached to NAME with relation completive1
 * (19). matchLHSPattern enters at matchLHS_X_1, which scans the relation-1 dependents and takes
 * the first one that matchLHS_X_0 accepts. The head and that dependent stay in nameNode and xNode
 * for applyRHSPattern, which must follow a successful match. The OF1 node it creates is reported
 * through newRHSvars.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_22 extends GovPatternRule {
   /**
    * The NAME head of the last successful match; applyRHSPattern edits and returns this node.
    */
   private DependencyNode nameNode;
   /**
    * The dependent to move under OF1; it is reset on every call to matchLHS_X_0.
    */
   private DependencyNode xNode;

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
         this.xNode = null;
         if (node == null) {
            return false;
         } else {
            // Only the label is tested, so if the lexicon has no X2 entry, the first relation-1
            // dependent of any kind matches.
            if (this.lexicon.getInstance("X2") != null && !node.getLabel().equals("X2")) {
               return false;
            } else {
               this.xNode = node;
               return true;
            }
         }
      } catch (Exception e) {
         return false;
      }
   }

   public GovPatternRule_22() {
      this((Environment)null, (Lexicon)null, (LKBLabelMgr)null);
   }

   public boolean setRHSPattern() {
      try {
         DependencyNode of = new DependencyNode(this.lkbLabelMgr, "OF1");
         DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X2");
         DependencyNode name = new DependencyNode(this.lkbLabelMgr, "NAME");
         // The RHS tree nests X2 under OF1 and OF1 under NAME, the same shape applyRHSPattern
         // builds.
         name.addDependent("completive1", 19, of);
         of.addDependent("prepositional", 35, x);
         this.rhs_pattern = name;
         return true;
      } catch (Exception e) {
         this.rhs_pattern = null;
         return false;
      }
   }

   public boolean setLHSPattern() {
      try {
         DependencyNode x = new DependencyNode(this.lkbLabelMgr, "X2");
         DependencyNode name = new DependencyNode(this.lkbLabelMgr, "NAME");
         name.addDependent("II", 1, x);
         this.lhs_pattern = name;
         return true;
      } catch (Exception e) {
         this.lhs_pattern = null;
         return false;
      }
   }

   public int getMinimumDaughters() {
    return 1;
   }

   public GovPatternRule_22(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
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
         this.nameNode = null;
         if (headnoun == null) {
            return false;
         } else {
            if (headnoun.getDaughterCount() >= 1) {
               // The NAME label is enforced only when the lexicon has a NAME entry.
               if (this.lexicon.getInstance("NAME") != null && !headnoun.getLabel().equals("NAME")) {
                  return false;
               }

               Hashtable myTable = new Hashtable();
               // Relation 1 is the one the LHS pattern calls II.
               Vector dependents = headnoun.getDependents(1);
               int size = dependents.size();
               int i = 0;

               // stop at the first dependent that matches the X2 sub-pattern
               while (!matchSuccessful && i < size) {
                  DependencyNode daughter = (DependencyNode)dependents.elementAt(i++);
                  // The scan stops at the first accepted dependent so that xNode still refers to
                  // it when the loop ends.
                  if (myTable.get(daughter) == null && this.matchLHS_X_0(daughter)) {
                     myTable.put(daughter, daughter);
                     matchSuccessful = true;
                  }
               }

               myTable.clear();
               if (!matchSuccessful) {
                  return false;
               } else {
                  this.nameNode = headnoun;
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
         // The OF1 node is built before anything is read from the match fields; if nameNode is
         // null, the next calls throw, and the catch sets errorMsg and returns null.
         DependencyNode of = new DependencyNode(this.lkbLabelMgr, "OF1");
         DependencyNode lhsRoot = this.nameNode;
         // The node is detached before it is reattached under OF1, so it does not end up under
         // both NAME and OF1.
         this.nameNode.removeDependent(this.xNode);
         of.addDependent("prepositional", 35, this.xNode);
         this.nameNode.addDependent("completive1", 19, of);
         // The label manager's defaults are applied to the newly built OF1 node, which has nothing
         // set on it beyond its label and dependent.
         this.lkbLabelMgr.addDefaults(this.lexicon, of, false);
         this.newRHSvars.removeAllElements();
         // The list is cleared and then holds OF1, the one node this rewrite creates.
         this.newRHSvars.addElement(of);
         return lhsRoot;
      } catch (Exception e) {
         this.errorMsg = e.toString();
         return null;
      }
   }
}
