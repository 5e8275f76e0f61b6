/*
 * Matches a MORE2 head with a relation-1 dependent labelled X2 that has feature 37 = numeral and
 * some value for feature 62, then copies that feature-62 value onto the head. The pattern variable
 * ?n is held in requiredValueId. satisfyPreconditions resets it to -1, matchLHS_X_0 binds it from
 * the first accepted dependent, and applyRHSPattern writes it to the head. Calls must therefore
 * run as satisfyPreconditions, then matchLHSPattern, then applyRHSPattern on the same node.
 * Otherwise a value left over from an earlier node would restrict the next match.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class GovPatternRule_21 extends GovPatternRule {
   /**
    * The X2 dependent whose feature 62 bound requiredValueId.
    */
   private DependencyNode matchedNode;
   /**
    * The MORE2 head that applyRHSPattern edits and returns.
    */
   private DependencyNode headNode;
   /**
    * The value id bound to ?n from feature 62; -1 means no value is bound.
    */
   private int requiredValueId;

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

      // A match is accepted only when ?n is bound to a real value id.
      if (this.requiredValueId == -1) {
         return false;
      } else {
         return true;
      }
   }

   public boolean matchLHS_X_0(DependencyNode node) {
      try {
         boolean matchSuccessful = false;
         this.matchedNode = null;
         if (node == null) {
            return false;
         } else {
            // The X2 label is enforced only when the lexicon has an X2 entry.
            if (this.lexicon.getInstance("X2") != null && !node.getLabel().equals("X2")) {
               return false;
            } else {
               // The test is inverted: a node lacking feature 37 = numeral sets the flag, and the
               // next step rejects it, so only numerals go on.
               if (!node.hasFunctionalFeature(37, 213, "numeral", -1, true)) {
                  matchSuccessful = true;
               }

               if (matchSuccessful) {
                  return false;
               } else {
                  matchSuccessful = false;
                  // If the lookup gives null for a node without feature 62, the next call throws
                  // and the catch rejects the node.
                  Feature f = node.getFunctionalFeatureByName(62);
                  // Example: with requiredValueId at -1 and f holding value id 315, 315 is bound.
                  // Any node with a different id then fails for as long as the binding holds.
                  if (f.getValueID() != -1 && (this.requiredValueId == -1 || this.requiredValueId == f.getValueID())) {
                     this.requiredValueId = f.getValueID();
                     matchSuccessful = true;
                  }

                  if (!matchSuccessful) {
                     return false;
                  } else {
                     this.matchedNode = node;
                     return true;
                  }
               }
            }
         }
      } catch (Exception e) {
         return false;
      }
   }

   public GovPatternRule_21() {
      this((Environment)null, (Lexicon)null, (LKBLabelMgr)null);
   }

   public boolean setRHSPattern() {
      try {
         DependencyNode x2 = new DependencyNode(this.lkbLabelMgr, "X2");
         DependencyNode more = new DependencyNode(this.lkbLabelMgr, "MORE2");
         // ?n stands for the same value as in the LHS pattern; applyRHSPattern supplies it from
         // requiredValueId.
         more.addFunctionalFeature(62, -1, "?n", -1, true);
         more.addDependent("II", 1, x2);
         this.rhs_pattern = more;
         return true;
      } catch (Exception e) {
         this.rhs_pattern = null;
         return false;
      }
   }

   public boolean setLHSPattern() {
      try {
         DependencyNode x2 = new DependencyNode(this.lkbLabelMgr, "X2");
         x2.addFunctionalFeature(37, 213, "numeral", -1, true);
         x2.addFunctionalFeature(62, -1, "?n", -1, true);
         DependencyNode more = new DependencyNode(this.lkbLabelMgr, "MORE2");
         more.addDependent("II", 1, x2);
         this.lhs_pattern = more;
         return true;
      } catch (Exception e) {
         this.lhs_pattern = null;
         return false;
      }
   }

   public int getMinimumDaughters() {
    return 1;
   }

   public GovPatternRule_21(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
      super(environment, lexicon, lkbLabelMgr);
      this.reapplicable = false;
   }

   public boolean satisfyPreconditions(DependencyNode node) {
      // The reset happens here and not in the match methods, so this must be called before each
      // new match.
      this.requiredValueId = -1;
      if (node != null && node.getDaughterCount() >= 1 && this.satisfyLHSRootCategory(node)) {
         return true;
      }
      return false;
   }

   public boolean matchLHS_X_1(DependencyNode headnoun) {
      try {
         boolean matchSuccessful = false;
         this.headNode = null;
         if (headnoun == null) {
            return false;
         } else {
            if (headnoun.getDaughterCount() >= 1) {
               if (this.lexicon.getInstance("MORE2") != null && !headnoun.getLabel().equals("MORE2")) {
                  return false;
               }

               Hashtable myTable = new Hashtable();
               // Relation 1 is the one the pattern trees call II.
               Vector dependents = headnoun.getDependents(1);
               int size = dependents.size();
               int i = 0;

               // stop at the first dependent that matches the X2 sub-pattern
               while (!matchSuccessful && i < size) {
                  DependencyNode daughter = (DependencyNode)dependents.elementAt(i++);
                  // The scan stops at the first success, which keeps matchedNode and the binding
                  // of requiredValueId from that dependent.
                  if (myTable.get(daughter) == null && this.matchLHS_X_0(daughter)) {
                     myTable.put(daughter, daughter);
                     matchSuccessful = true;
                  }
               }

               myTable.clear();
               if (!matchSuccessful) {
                  return false;
               } else {
                  this.headNode = headnoun;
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
         DependencyNode lhsRoot = this.headNode;
         // This overload takes the value id directly. For example, with requiredValueId 315 the
         // head receives feature 62 with id 315.
         this.headNode.addFunctionalFeature(62, this.requiredValueId, -1, true);
         this.newRHSvars.removeAllElements();
         return lhsRoot;
      } catch (Exception e) {
         this.errorMsg = e.toString();
         return null;
      }
   }
}
