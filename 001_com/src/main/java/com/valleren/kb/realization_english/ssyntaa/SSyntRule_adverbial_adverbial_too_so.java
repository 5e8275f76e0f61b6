/*
 * Matches an X node that carries the past-part feature (57/304) and has at least two adverbial
 * (relation 10) dependents: one serves as Y, and any other serves as Z if its feature 17 is too,
 * too1, so or so1. matchLHS_X_2 looks for Y through matchLHS_X_1 and for Z through matchLHS_X_0,
 * and those calls leave xNode, yNode and zNode set. matchLHSPattern and applyRHSPattern read these
 * fields, so a successful match must run before apply. applyRHSPattern passes the pair to
 * setVirtualOrdering, and the rule is marked not reapplicable.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

public class SSyntRule_adverbial_adverbial_too_so extends SSyntRule {
    private DependencyNode xNode, zNode, yNode;


public boolean satisfyPreconditions(DependencyNode node)
{
	// satisfyLHSRootCategory always returns true here, so only the daughter count filters roots at
	// this stage; the past-part feature is tested later, in matchLHS_X_2.
	if ((node != null) && node.getDaughterCount()>=2 && satisfyLHSRootCategory(node)) {
 		return true;
	}
	return false;
}

public boolean matchLHS_X_2(DependencyNode t)
{
int k, l;
boolean b, capile1;
DependencyNode node, daughter;
Vector daughters, dosisters;

	try {
		capile1 = false; xNode = null; 
		if (t==null) return false; 
		if (t.getDaughterCount()<2)  return false;
		// The label is compared only when the lexicon returns an instance for "X"; otherwise a
		// node with any label passes this step.
		if(lexicon.getInstance("X")!=null) if(!t.getLabel().equals("X")) return false;

		// FEATURES
		if (!t.hasFunctionalFeature(57, 304, "past-part", -1, true)) return false;
		

		// ATTRIBUTES: here, attributes are not important
		daughters = t.getDependents(10);
		k = daughters.size(); if (k==0)  return false;
		// Both lists come from relation 10, so the two loops walk the same adverbials, and the
		// daughter==node test keeps one node from serving as both Y and Z.
		dosisters = t.getDependents(10);
		l = dosisters.size(); if (l==0) return false;
		 
		b = false; k = 0; 
		while (!b && k<daughters.size()) {
			daughter = (DependencyNode) daughters.elementAt(k++);
			// matchLHS_X_1 accepts any node labelled Y, or any node at all when no "Y" instance
			// exists. For adverbials [so, a] where a lacks the four values, so is tried first as Y
			// and no Z fits it; then a becomes Y and so is found as Z.
			if (matchLHS_X_1(daughter)) { 
				b = false; l = 0; 
				while (!b && l<dosisters.size()) {
					node = (DependencyNode) dosisters.elementAt(l++);
					if (daughter==node) continue; 
					else if(t.arePositionedSiblings(daughter, node)) continue; 
					if (matchLHS_X_0(node)) {
						b = true; xNode=t;
						return true;
					}
				}
			}
		}
		// No Y/Z pair fits; xNode stays null and callers must rely on this false return.
		return false;

	} catch (Exception e) {return false;}

} 

public boolean matchLHSPattern(DependencyNode t) 
{
	try {
		// This call sets yNode and zNode, which the opposite-side check below dereferences. Both
		// are non-null only after a true return.
		if(!matchLHS_X_2(t)) return false;

		// FLEX STRUCT
		 if ((yNode.isPreposed() && zNode.isPostposed()) || 
				(yNode.isPostposed() && zNode.isPreposed())) return false;

		return true;
	} catch (Exception e) {errorMsg=e.toString(); return false;}

} 

public boolean satisfyLHSRootCategory(DependencyNode  t) {return true;}

public boolean setLHSPattern() {
DependencyNode Z82, Y82, X82;
	try {
// Z82:too%too1%so%so1
	Z82=new DependencyNode(lkbLabelMgr, "Z");
	Z82.addFunctionalFeature(17, -1, "{too%too1%so%so1}", -1, true);  
 
	Y82=new DependencyNode(lkbLabelMgr, "Y");
	X82=new DependencyNode(lkbLabelMgr, "X");
	// FEATURES
	X82.addFunctionalFeature(57, 304, "past-part", -1, true); 
	X82.addDependent("adverbial", 10, Y82); 
	X82.addDependent("adverbial", 10, Z82);

	lhs_pattern = X82; return true;
 } catch (Exception e) { lhs_pattern = null; return false;}
} 

public DependencyNode applyRHSPattern(DependencyNode match)
{
	try{
		// The order here is Y (yNode) first, then Z (zNode). This mirrors the rhs pattern, where Y
		// holds Z as a "<" dependent, and reverses the argument order of the time/place rule.
		match.setVirtualOrdering(yNode, zNode,env);
		newRHSvars.removeAllElements();
		return match;
	} catch(Exception e) {errorMsg=e.toString(); return null;}
}

public boolean setRHSPattern() {
DependencyNode Z92, Y92;
	try {
	Z92=new DependencyNode(lkbLabelMgr, "Z");
	Y92=new DependencyNode(lkbLabelMgr, "Y");
	Y92.addDependent("<", 44, Z92);

	rhs_pattern = Y92; return true;
	 
	} catch (Exception e) { rhs_pattern = null; return false;}
} 

public boolean matchLHS_X_0(DependencyNode temp) {
boolean b1;
boolean b;
b = false; zNode = null;
try {
	do {
		if (temp==null) break;
		b=false;
		do {
			if (lexicon.getInstance("Z")!=null) if(!temp.getLabel().equals("Z")) break;
// Matching Functional features
			
			b1=temp.hasFunctionalFeature(17, -1, "too", -1, true);
			if (!b1) b1=temp.hasFunctionalFeature(17, -1, "too1", -1, true);
			if(!b1){
				b1=temp.hasFunctionalFeature(17, -1, "so", -1, true);
				if(!b1) b1=temp.hasFunctionalFeature(17, -1, "so1", -1, true);
			}
			if(!b1) break;
			

			/// Node satisfies all the requirements
			 b = true;  break;
		} while (false);
		if (!b) break;
		else  {zNode=temp; 
			b=true; break;
		}
		
	} while (false);
	return b;
} catch (Exception e) {return false;}
} 

public boolean matchLHS_X_1(DependencyNode temp) {
boolean b;
b = false; yNode = null;
try {
	do {
		if (temp==null) break;
		b=false;
		do {
			if (lexicon.getInstance("Y")!=null) if(!temp.getLabel().equals("Y")) break;

			/// Node satisfies all the requirements
			 b = true;  break;
		} while (false);
		if (!b) break;
		else  {yNode=temp; 
			b=true; break;
		}
		
	} while (false);
	return b;
} catch (Exception e) {return false;}
} 

public int getMinimumDaughters(){return 2;}
public SSyntRule_adverbial_adverbial_too_so() {
	this(null, null, null);
}
public SSyntRule_adverbial_adverbial_too_so(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
	super(env, lexicon, lkbLabelMgr);
	reapplicable=false;
}
public boolean isReapplicable() {return false;}
}
