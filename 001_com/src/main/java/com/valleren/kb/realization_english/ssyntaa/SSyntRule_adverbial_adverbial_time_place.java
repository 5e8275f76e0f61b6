package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/**
 * Orders a time adverbial and a place adverbial that hang from the same X node. zNode holds the
 * matched time node (Z), yNode the place node (Y), and xNode the root.
 */
public class SSyntRule_adverbial_adverbial_time_place extends SSyntRule {
    private DependencyNode xNode, zNode, yNode;


public boolean satisfyPreconditions(DependencyNode node)
{
	// Requires the same two-daughter minimum as getMinimumDaughters, so nodes that cannot hold
	// both adverbials are dropped before matching.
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
		// The label is checked only when the lexicon knows "X"; otherwise any label passes.
		if(lexicon.getInstance("X")!=null) if(!t.getLabel().equals("X")) return false;

		// ATTRIBUTES: here, attributes are not important
		daughters = t.getDependents(10);
		k = daughters.size(); if (k==0)  return false;
		// Both lists come from relation 10, so Y and Z are searched among the same adverbial
		// dependents of t.
		dosisters = t.getDependents(10);
		l = dosisters.size(); if (l==0) return false;
		 
		b = false; k = 0; 
		while (!b && k<daughters.size()) {
			daughter = (DependencyNode) daughters.elementAt(k++);
			// matchLHS_X_1 resets yNode on every call, so yNode ends up on the Y candidate being
			// tried. The first Y/Z pair found wins.
			if (matchLHS_X_1(daughter)) { 
				b = false; l = 0; 
				while (!b && l<dosisters.size()) {
					node = (DependencyNode) dosisters.elementAt(l++);
					// Z must be a different node, and not one already positioned relative to Y.
					if (daughter==node) continue; 
					else if(t.arePositionedSiblings(daughter, node)) continue; 
					if (matchLHS_X_0(node)) {
						b = true; xNode=t;
						return true;
					}
				}
			}
		}
		return false;

	} catch (Exception e) {return false;}

} 

public boolean matchLHSPattern(DependencyNode t) 
{
	try {
		// This call must come first because it sets zNode and yNode, and both are non-null only
		// when it returns true. The check that follows rejects a pair whose two nodes sit on
		// opposite sides of the head, one preposed and one postposed.
		if(!matchLHS_X_2(t)) return false;

		// FLEX STRUCT
		 if ((zNode.isPreposed() && yNode.isPostposed()) || 
				(zNode.isPostposed() && yNode.isPreposed())) return false;

		return true;
	} catch (Exception e) {errorMsg=e.toString(); return false;}

} 

public boolean satisfyLHSRootCategory(DependencyNode  t) {return true;}

public boolean setLHSPattern() {
DependencyNode Z92, Y92, X93;
	try {
// Z92:time
	Z92=new DependencyNode(lkbLabelMgr, "Z");
	// These feature numbers and values must match the ones tested in matchLHS_X_0 (Z) and
	// matchLHS_X_1 (Y).
	Z92.addFunctionalFeature(29, 164, "time", -1, true);  
	Z92.addFunctionalFeature(66, 328, "post-verbal", -1, true);  
// Y92:place
	Y92=new DependencyNode(lkbLabelMgr, "Y");
	Y92.addFunctionalFeature(29, 163, "place", -1, true);  
	Y92.addFunctionalFeature(66, 330, "sent-final", -1, true);  
	X93=new DependencyNode(lkbLabelMgr, "X");
	X93.addDependent("adverbial", 10, Y92); 
	X93.addDependent("adverbial", 10, Z92);

	lhs_pattern = X93; return true;
		
 } catch (Exception e) { lhs_pattern = null; return false;}
} 

public DependencyNode applyRHSPattern(DependencyNode match)
{
	try{
		// The argument order follows the rhs pattern, where Z holds Y as a "<" dependent: the time
		// node comes first, the place node second.
		match.setVirtualOrdering(zNode, yNode,env);
		newRHSvars.removeAllElements();
		return match;
	} catch(Exception e) {errorMsg=e.toString(); return null;}
}

public boolean setRHSPattern() {
DependencyNode Z104;
	try {
	Z104=new DependencyNode(lkbLabelMgr, "Z");
	Z104.addDependent("<", 44, new DependencyNode(lkbLabelMgr, "Y"));

	rhs_pattern = Z104; return true;
	 
	} catch (Exception e) { rhs_pattern = null; return false;}
} 

public boolean matchLHS_X_0(DependencyNode temp) {
boolean b;
b = false; zNode = null;
try {
	do {
		if (temp==null) break;
		b=false;
		do {
			if (lexicon.getInstance("Z")!=null) if(!temp.getLabel().equals("Z")) break;
// Matching Functional features
			
			if (!temp.hasFunctionalFeature(29, 164, "time", -1, true)) break;
			
			if (!temp.hasFunctionalFeature(66, 328, "post-verbal", -1, true)) break;
			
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
// Match node for place-Y92
		if (temp==null) break;
		b=false;
		do {
			if (lexicon.getInstance("Y")!=null) if(!temp.getLabel().equals("Y")) break;
// Matching Functional features
			
			if (!temp.hasFunctionalFeature(29, 163, "place", -1, true)) break;
			
			if (!temp.hasFunctionalFeature(66, 330, "sent-final", -1, true)) break;
			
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
public SSyntRule_adverbial_adverbial_time_place() {
	this(null, null, null);
}
public SSyntRule_adverbial_adverbial_time_place(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
	super(env, lexicon, lkbLabelMgr);
	// Keep this in step with isReapplicable, which also returns true.
	reapplicable=true;
}
public boolean isReapplicable() {return true;}
}
