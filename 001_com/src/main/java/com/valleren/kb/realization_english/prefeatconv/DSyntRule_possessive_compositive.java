package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
 * For a noun (X) with a possessive adjective (Y) as ATTR and a noun (Z) as its
 * second actant, moves Z to the first actant and marks it as having no article.
 */
public class DSyntRule_possessive_compositive extends DSyntRule {
    /**
     * Set by the match methods and read by applyRHSPattern; zNode and xNode must come from the
     * same successful match.
     */
    private DependencyNode yNode;
    private DependencyNode zNode;
    private DependencyNode xNode;    /**
     *  Returns true if "dependencyRoot" is at least of the right root category and
     *  contains the right number of daughters. Returns false otherwise.
     */
    public boolean satisfyPreconditions(DependencyNode dependencyRoot) {
        if (dependencyRoot == null) {
            return false;
        }

        // X needs both a Y under ATTR and a Z under II.
        if (dependencyRoot.getDaughterCount() < 2) {
            return false;
        }

        if (!satisfyLHSRootCategory(dependencyRoot)) {
            return false;
        }

        return true;
   }
    /**
     *  Runs various matching steps to see if "dependencyRoot" matches this rule's
     *  left-hand side. Returns true if "dependencyRoot" matches this rule's left-hand
     *  side, false otherwise.
     */
    public boolean matchLHS_X_2(DependencyNode dependencyRoot) {
        int i;

        try {
            xNode = null;

            if (dependencyRoot == null) {
                return false;
            }

            if (dependencyRoot.getDaughterCount() < 2) {
                return false;
            }

            if (lexicon.getInstance("X")!=null) {
				if (!dependencyRoot.getLabel().equals("X")) {
                    return false;
                }
            }

			// Accepts a root with either feature, the same test as satisfyLHSRootCategory, and
			// broader than the noun category in setLHSPattern.
			if ((!dependencyRoot.hasFunctionalFeature(61, 312, -1, true)) && (!dependencyRoot.hasFunctionalFeature(37, 212, -1, true))) {
                return false;
            }
						
			Hashtable matchedNodes = new Hashtable();

            boolean matched = false;
			
			// Y is searched among ATTR dependents only and must be found before Z is sought.
			Vector deps = dependencyRoot.getDependents(6);
            int count = deps.size();
            i = 0;

            while (!matched && i < count) {
                DependencyNode curDaughter = (DependencyNode)deps.elementAt(i++);

                //making sure that this daughter node has not been used for a match already
                if (matchedNodes.get(curDaughter) != null) {
                    continue;
                }

                if (matchLHS_X_1(curDaughter)) {
                    matchedNodes.put(curDaughter, curDaughter);
                    matched = true;
                }
            }

            // No Y means no match, so the II dependents are never searched.
            if (!matched)
				return false;
			
			// The same matchedNodes table is kept, so a node already bound to Y is never bound to
			// Z as well.
			Vector pos2deps = dependencyRoot.getDependents(1);
            int counts = pos2deps.size();
            // Reset so the Z search starts fresh after Y was found.
            matched = false;
            i = 0;
			while (!matched && i < counts) {
                DependencyNode curDaughter = (DependencyNode)pos2deps.elementAt(i++);

                //making sure that this daughter node has not been used for a match already
                if (matchedNodes.get(curDaughter) != null) {
                    continue;
                }

              	if (matchLHS_X_0(curDaughter)) {
                    matchedNodes.put(curDaughter, curDaughter);
                    matched = true;
                }

			}

            matchedNodes.clear();

            if (!matched)
                return false;

            // Set only once X, Y and Z have all matched.
            xNode = dependencyRoot;
            return true;
        } catch (Exception e) {
			return false;
        }
    }

    /**
     *  Runs various matching steps to see if "dependencyRoot" matches this rule's left-hand
     *  side. Returns true if "dependencyRoot" matches this rule's left-hand side, false
     *  otherwise.
     */
    public boolean matchLHSPattern(DependencyNode dependencyRoot) {
        try {

            if (!matchLHS_X_2(dependencyRoot)) {
                return false;
            }

            return true;
        } catch (Exception e) {
            errorMsg = e.toString();

            return false;
        }
    }

    /**
     *  Returns true if "dependencyRoot" is of the root category required by the rule 
     *  for matching. Returns false otherwise.
     */
    public boolean satisfyLHSRootCategory(DependencyNode dependencyRoot) {
        if ((!dependencyRoot.hasFunctionalFeature(61, 312, -1, true)) && (!dependencyRoot.hasFunctionalFeature(37, 212, -1, true))) {
            return false;
        }

        return true;
    }

    /**
     *  Sets the rule's LHS pattern. Returns true upon success. Returns false upon 
     *  failure.
     */
    public boolean setLHSPattern() {

		try {
			
			DependencyNode Z = new DependencyNode(lkbLabelMgr, "Z");
			Z.addFunctionalFeature(37, 212, "noun", -1, true);
			
            DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
            Y.addFunctionalFeature(37, 217, "possessive_adj", -1, true);
		
            DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
             X.addFunctionalFeature(37, 212, "noun", -1, true);
            X.addDependent("ATTR", 6, Y);
			X.addDependent("II", 1, Z);
		
			lhs_pattern = X;
        } catch (Exception e) {
            lhs_pattern = null;
			return false;
		}
		return true;
	}

	public DependencyNode applyRHSPattern(DependencyNode dependencyRoot) {

	       try {
	          
	    	   DependencyNode newSubtree = xNode;
	    	 
	    	   // Z is marked before it is moved. The node keeps its identity, so the mark travels
	    	   // with it.
	    	   zNode.addFunctionalFeature(31, 175, "no-art", -1, true);
	    	   
	    	   // Removed before being re-added so Z ends up only under the first actant, as in the
	    	   // right-hand pattern.
	    	   xNode.removeDependent(zNode);
	    	   xNode.addDependent("I", 0, zNode);
	    	   
	    	  
	    	   newRHSvars.removeAllElements();
	    	   return newSubtree;
	       } catch (Exception e) {
	           errorMsg = e.toString();

	           return null;
	       }
	   }
	/**
	 *  Runs various matching steps to see if "dependencyRoot" matches this rule's
	 *  left-hand side. Returns true if "dependencyRoot" matches this rule's left-hand
	 *  side, false otherwise.
	 */
	public boolean matchLHS_X_0(DependencyNode dependencyRoot) {
	    try {
		    zNode = null;

    	    if (dependencyRoot == null) {
            	return false;
        	}

        	if (lexicon.getInstance("Z")!=null) {
				if (!dependencyRoot.getLabel().equals("Z")) {
                	return false;
				}					
			}

			// Z accepts either feature, broader than the noun category in setLHSPattern.
			if ((!dependencyRoot.hasFunctionalFeature(61, 312, -1, true)) && (!dependencyRoot.hasFunctionalFeature(37, 212, -1, true))) {
            	return false;
        	}

			// zNode is set only after every check has passed, so it is null whenever this returns
			// false.
			zNode = dependencyRoot;
		} catch (Exception e) {
			return false;
        }
        return true;
	}  

	/**
	 *  Always returns false, which is correct for this rule.
	 */
	public boolean isReapplicable() {
    	return false;
    }
	/**
	 *  Returns the minimum number of daughters or children that nodes must have in order
	 *  to match this rule.  
	 */
	public int getMinimumDaughters() {
    	return 2;
	}
	/**
	 *  Constructor.
	 */
 	public DSyntRule_possessive_compositive() {
   		this(null, null, null);
    }

	/**
	 *  Sets the rule's RHS pattern. Returns true upon success. Returns false upon 
	 *  failure.
	 */
    public boolean setRHSPattern() {

        try {
			DependencyNode Z = new DependencyNode(lkbLabelMgr, "Z");
          	Z.addFunctionalFeature(31, 175, "no-art", -1, true);
			
            DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
			
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
            // Y stays under ATTR without changes; only Z moves and gains a feature.
            X.addDependent("ATTR", 6, Y);
         	X.addDependent("I", 0, Z);
			rhs_pattern = X;
        } catch (Exception e) {
			rhs_pattern = null;
			return false;
        }
		
        return true;
    }

    /**
     *  Constructor.
     */
    public DSyntRule_possessive_compositive(Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(environment, lexicon, lkbLabelMgr);
        reapplicable = false;
    }

	 public boolean matchLHS_X_1(DependencyNode dependencyRoot) {
		try {
    		yNode = null;

        	if (dependencyRoot == null) {
            	return false;
        	}

        	// The label must be "Y" only when the lexicon has an instance named "Y".
        	if (lexicon.getInstance("Y")!=null) {
				if (!dependencyRoot.getLabel().equals("Y")) {
					return false;
				}				
			}

			// Y must be a possessive adjective.
			if (!dependencyRoot.hasFunctionalFeature(37, 217, "possessive_adj", -1, true)) {
				return false;
			}
			yNode = dependencyRoot;
		} catch (Exception e) {
			return false;
        }
        return true;
	}
}
