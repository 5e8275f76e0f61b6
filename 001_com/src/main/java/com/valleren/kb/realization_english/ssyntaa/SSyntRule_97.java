/*
 * Matches a node X with two distinct relation-26 dependents, where the one bound as Y carries
 * feature 17 with one of the words so, then, hence or therefore, and applies a virtual ordering to
 * Y and the other node, Z. matchLHSPattern calls matchLHS_X_2, which scans the same dependent list
 * twice and binds yNode and zNode through matchLHS_X_1 and matchLHS_X_0. applyRHSPattern reads
 * those bindings, so it is only meaningful right after matchLHSPattern returned true on this
 * instance. The two set methods build template trees that the shown match and apply code does not
 * read.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Vector;

public class SSyntRule_97 extends SSyntRule{


    /**
     * Bindings shared by the match and apply methods; each attempt overwrites them, and a failed
     * attempt can leave a partial binding behind.
     */
    private DependencyNode xNode;
    private DependencyNode zNode;
    private DependencyNode yNode;


	  /**
	   * Quick filter: at least two daughters, as getMinimumDaughters says.
	   */
	  public boolean satisfyPreconditions(DependencyNode node){
        // satisfyLHSRootCategory always returns true, so only nullness and the daughter count
        // decide the result.
        if (node != null && node.getDaughterCount() >= 2) {
              if (satisfyLHSRootCategory(node)) return true;
              else return false;
        }
          return false;
    }

    /**
     * Resets xNode, requires a non-null node with two or more daughters, then looks for a Y and a
     * different Z among the relation-26 dependents; exceptions become false with no errorMsg.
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
                              // returned null, which lets any label through.
                              Vector dependents_2= node.getDependents(26); //apposition-containing
                              int dependents_2size=dependents_2.size();
                              if (dependents_2size==0) return false;
                              else{
                                    // Fetched with the same relation id as the Y list, so both
                                    // loops walk the same candidates.
                                    Vector dependents_3=node.getDependents(26);//apposition-containing
                                    int dependents_3size=dependents_3.size();
                                  if (dependents_3size==0) return false;
                                    else{
                                          boolean stop_6=false;

                                    int a_196=0;
                                    DependencyNode dependent_2;
                                      // Example: dependents [A, B] where only B carries "then": A
                                      // fails matchLHS_X_1, B becomes Y, the inner loop skips B
                                      // itself and binds A as Z. If both carry a listed word, A,
                                      // being first, becomes Y and B becomes Z.
                                      while ((!stop_6)&&(a_196<dependents_2size)){
                                              dependent_2= (DependencyNode)dependents_2.elementAt(a_196++);
                                              if (!matchLHS_X_1(dependent_2)) continue;
                                       boolean stop_5 = false;
                                              int a_195=0;
                                               DependencyNode dependent_3;
                                              while ((!stop_5) && (a_195 < dependents_3size)){
                                                      dependent_3 = (DependencyNode)dependents_3.elementAt(a_195++);
                                                // Because both loops draw from one list, this check
                                                // stops a node from being paired with itself.
                                                if (dependent_2 == dependent_3) continue; //avoids cyclic structure
                                                if (node.arePositionedSiblings(dependent_2,dependent_3)) continue; //dependents cannot be positioned siblings
                                                else {
                                                        // On success yNode, zNode and xNode hold the
                                                        // complete binding.
                                                        if (matchLHS_X_0(dependent_3)){
                                                                  xNode= node;
                                                                return true;
                                                          }
                                                }

                                            } //end while loop: dependents_3

                                      } //end while loop: dependents_2

                                }
                          }
                          // No pair passed; yNode and zNode may keep values from the last attempt
                          // and mean nothing unless the result is true.
                          return false;
              }

          }
          catch(Exception e) {return false;}

        }//matchLHS_X_2 method

          /**
           * Runs the structural match, then rejects contradictory placement of the pair; an
           * exception sets errorMsg and returns false.
           */
          public boolean matchLHSPattern(DependencyNode node){
                try {
                  if (!matchLHS_X_2(node)) return false;// matchLHS_X_2 pattern
                    else {
                          // Y preposed with Z postposed fails, as does the reverse; same-side or
                          // unmarked placements pass.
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
           * No category restriction on the root.
           */
          public boolean satisfyLHSRootCategory(DependencyNode node){
            return true;
          }


        /**
         * Builds X with two relation-26 dependents, the Y node carrying feature 17 with the set of
         * four words.
         */
        public boolean setLHSPattern(){
//                X with two descriptive-appositive dependents; Y is one of so/then/hence/therefore
            try {
                  DependencyNode xz=new DependencyNode(lkbLabelMgr,"Z");
                  DependencyNode xy=new DependencyNode(lkbLabelMgr,"Y");
                  // matchLHS_X_1 tests the same four words as separate hasFunctionalFeature calls
                  // with the same other arguments, so a word added here must also be added there.
                  xy.addFunctionalFeature(17,-1,"{so%then%hence%therefore}",-1,true);
                  DependencyNode x=new DependencyNode (lkbLabelMgr,"X");
                  x.addDependent("descriptive-appositive", 26, xy);
                  x.addDependent("descriptive-appositive", 26, xz);
                  lhs_pattern=x;
            }
              catch (Exception e){lhs_pattern=null;
                    // On failure lhs_pattern is left null and false is returned.
                    return false;
              }
            return true;
        }

        /**
         * Calls setVirtualOrdering with the bound Y and Z on the given node and returns that node;
         * no nodes are added, so newRHSvars is cleared. On an exception it records errorMsg and
         * returns null.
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
         * Binds Z with only the optional label check, so any other relation-26 dependent can serve
         * as Z.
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
                    // Cleared first, so a rejected candidate leaves yNode null.
                    yNode = null;
                    if(node == null) return false;
                    else if ((lexicon.getInstance("Y") != null) && (!node.getLabel().equals("Y")))
                              return false;
                    else {
                            // Passes if at least one of the four words is present; yNode is set
                            // only after this test succeeds.
                            if (!node.hasFunctionalFeature(17,-1,"so",-1,true) &&
                            !node.hasFunctionalFeature(17,-1,"then",-1,true) &&
                            !node.hasFunctionalFeature(17,-1,"hence",-1,true) &&
                            !node.hasFunctionalFeature(17,-1,"therefore",-1,true)) return false;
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
         * Matches the two-daughter checks in satisfyPreconditions and matchLHS_X_2.
         */
        public int getMinimumDaughters(){return 2;}

        /**
         * Delegates with a null environment, lexicon and label manager.
         */
        public SSyntRule_97 (){this(null,null,null);}

        /**
         * Builds Y with Z under relation 44 labelled "<"; applyRHSPattern produces the ordering
         * through setVirtualOrdering, not from this template.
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

        public SSyntRule_97(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr){
            super(env, lexicon, lkbLabelMgr);
            // Kept in step with isReapplicable.
            reapplicable = true;
        } //end constructor

}
