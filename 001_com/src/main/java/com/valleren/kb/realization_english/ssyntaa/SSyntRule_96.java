/*
 * Matches a node X that has a relation-26 dependent Y and a relation-25 dependent Z, then applies
 * a virtual ordering to that pair. matchLHSPattern drives matchLHS_X_2, which walks both dependent
 * lists and calls matchLHS_X_1 and matchLHS_X_0 to bind yNode and zNode as side effects.
 * applyRHSPattern reads those bindings, so it only makes sense right after matchLHSPattern
 * returned true on the same instance. setLHSPattern and setRHSPattern only build template trees in
 * lhs_pattern and rhs_pattern; the shown match and apply code never reads them.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

public class SSyntRule_96 extends SSyntRule{

          /**
           * Variable bindings shared by the match and apply methods; every match attempt
           * overwrites them, and after a failed attempt they may hold a partial binding.
           */
          private DependencyNode xNode;
        private DependencyNode zNode;
        private DependencyNode yNode;


              /**
               * Quick filter before the full match: at least two daughters, in line with
               * getMinimumDaughters.
               */
              public boolean satisfyPreconditions(DependencyNode node){
            // satisfyLHSRootCategory always returns true here, so the result depends only on the
            // node being non-null with two or more daughters.
            if (node != null && node.getDaughterCount() >= 2) {
                  if (satisfyLHSRootCategory(node)) return true;
                  else return false;
            }
              return false;
        }

        /**
         * Resets xNode, rejects a null node or one with fewer than two daughters, then searches
         * relation 26 for a Y and relation 25 for a Z; any exception becomes false without setting
         * errorMsg.
         */
        public boolean matchLHS_X_2(DependencyNode node){
            try{
                    xNode = null;
                    if(node == null) return false;
                    else if (node.getDaughterCount() < 2) {
                          return false;
                    }
                  else if ((lexicon.getInstance("X") != null) && (!node.getLabel().equals("X")))
                          return false;
                  else {
                              // Reached only if the label is X or lexicon.getInstance("X")
                              // returned null, in which case any label is accepted.
                              Vector dependents_2= node.getDependents(26); //apposition-containing
                              int dependents_2size=dependents_2.size();
                              // An empty list for either relation fails before any binding call,
                              // so yNode and zNode keep whatever values they held before.
                              if (dependents_2size==0) return false;
                              else{
                                    Vector dependents_3=node.getDependents(25);//coordinate-containing
                                    int dependents_3size=dependents_3.size();
                                  if (dependents_3size==0) return false;
                                    else{
                                          boolean stop_6=false;

                                    int a_196=0;
                                    DependencyNode dependent_2;
                                      // Tries pairs in vector order, with the outer index over Y
                                      // candidates and the inner over Z candidates, and returns on
                                      // the first pair that passes. Example: appositive [A, B] and
                                      // coordinative [C]: A is tried with C first, and B is
                                      // reached only if that pair fails.
                                      while ((!stop_6)&&(a_196<dependents_2size)){
                                              dependent_2= (DependencyNode)dependents_2.elementAt(a_196++);
                                              // matchLHS_X_1 rebinds yNode on each call, so the
                                              // inner loop always works with the current outer
                                              // candidate.
                                              if (!matchLHS_X_1(dependent_2)) continue;
                                       boolean stop_5 = false;
                                              int a_195=0;
                                               DependencyNode dependent_3;
                                              while ((!stop_5) && (a_195 < dependents_3size)){
                                                      dependent_3 = (DependencyNode)dependents_3.elementAt(a_195++);
                                                // The inner index has already advanced, so continue
                                                // moves straight to the next Z candidate with the
                                                // same Y.
                                                if (dependent_2 == dependent_3) continue; //avoids cyclic structure
                                                if (node.arePositionedSiblings(dependent_2,dependent_3)) continue; //dependents cannot be positioned siblings
                                                else {
                                                        // On success yNode and zNode hold the chosen pair
                                                        // and xNode the root.
                                                        if (matchLHS_X_0(dependent_3)){
                                                                xNode= node;
                                                                return true;
                                                          }
                                                }

                                            } //end while loop: dependents_3

                                      } //end while loop: dependents_2

                                }
                          }
                          // No pair passed; yNode and zNode may still hold values from the last
                          // attempt, so they mean something only after a true result.
                          return false;
              }

          }
          catch(Exception e) {return false;}

        }//matchLHS_X_2 method

          /**
           * A structural match from matchLHS_X_2, then a precedence check on the bound pair; an
           * exception records errorMsg and yields false.
           */
          public boolean matchLHSPattern(DependencyNode node){
                try {
                  if (!matchLHS_X_2(node)) return false;// matchLHS_X_2 pattern
                    else {
                          // Only opposite explicit placements are rejected: Y preposed with Z
                          // postposed fails, as does the reverse, while both preposed, both
                          // postposed, or either unmarked passes.
                          if (yNode.isPreposed() && zNode.isPostposed())
                                return false; //precedence relations conflict
                          else if (yNode.isPostposed() && zNode.isPreposed())
                                return false; //precedence relations conflict
                      return true;
                    }
                }
                catch (Exception e) {errorMsg = e.toString(); return false;}
          }

          /**
           * Accepts every node, so no category test narrows satisfyPreconditions.
           */
          public boolean satisfyLHSRootCategory(DependencyNode node){
            return true;
          }


        /**
         * Builds X with Y under relation 26 and Z under relation 25, the same ids matchLHS_X_2
         * passes to getDependents; the two must change together.
         */
        public boolean setLHSPattern(){
//                X with a descriptive-appositive dependent Y and a coordinative dependent Z
            try {
                  DependencyNode xz=new DependencyNode(lkbLabelMgr,"Z");
                  DependencyNode xy=new DependencyNode(lkbLabelMgr,"Y");
                  DependencyNode x=new DependencyNode (lkbLabelMgr,"X");
                  x.addDependent("descriptive-appositive", 26, xy);
                  x.addDependent("coordinative", 25, xz);
                  lhs_pattern=x;
            }
              catch (Exception e){lhs_pattern=null;
                    // A failed build leaves lhs_pattern null and reports false.
                    return false;
              }
            return true;
        }

        /**
         * Calls setVirtualOrdering on the given node with the bound Y and Z and returns that same
         * node; no nodes are created, so newRHSvars is emptied. On an exception it records
         * errorMsg and returns null.
         */
        public DependencyNode applyRHSPattern(DependencyNode node){
                try {
                      node.setVirtualOrdering(yNode, zNode,env);
                      newRHSvars.removeAllElements();
                    return node;
                }
                catch (Exception e) {errorMsg = e.toString(); return null;}
          }

        /**
         * Binds Z with no feature test: any non-null node passes unless lexicon.getInstance("Z")
         * is non-null and the label differs from Z.
         */
        public boolean matchLHS_X_0(DependencyNode node){
            try{
                    zNode = null;
                    if(node == null) return false;
                    else if ((lexicon.getInstance("Z") != null) && (!node.getLabel().equals("Z")))
                              return false;
                    else {
                            zNode = node;
                          return true;
                    }
              }
              catch(Exception e) {return false;}

        }//matchLHS_X_0 method


//                Match YNode in isolation [the same of ZNode since no shared variables exist]
        public boolean matchLHS_X_1(DependencyNode node){
            try{
                    // Cleared first so that a rejected candidate leaves yNode null until a later
                    // candidate passes.
                    yNode = null;
                    if(node == null) return false;
                    else if ((lexicon.getInstance("Y") != null) && (!node.getLabel().equals("Y")))
                              return false;
                    else {
                            yNode = node;
                          return true;
                    }
              }
              catch(Exception e) {return false;}

        }//matchLHS_X_1 method

          /**
           * Must agree with the reapplicable flag set in the constructor.
           */
          public boolean isReapplicable(){return true;}
        /**
         * Same two-daughter minimum that satisfyPreconditions and matchLHS_X_2 check.
         */
        public int getMinimumDaughters(){return 2;}

        /**
         * Delegates with a null environment, lexicon and label manager.
         */
        public SSyntRule_96 (){this(null,null,null);}

        /**
         * Builds Y with Z attached through relation 44 labelled "<"; the reordering itself is done
         * by setVirtualOrdering in applyRHSPattern.
         */
        public boolean setRHSPattern(){
//                Y with Z ordered after it
            try {
                  DependencyNode xz=new DependencyNode(lkbLabelMgr,"Z");
                  DependencyNode xy=new DependencyNode(lkbLabelMgr,"Y");
                  xy.addDependent("<", 44, xz);
                  rhs_pattern=xy;
            }
            catch (Exception e){rhs_pattern=null;
                      return false;
            }
            return true;
        }


        public SSyntRule_96(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr){
            super(env, lexicon, lkbLabelMgr);
            // Kept in step with isReapplicable.
            reapplicable = true;
        } //end constructor

}
