/*
 * Matches a root X that has feature 87/413 or 37/226, plus feature 49/268 "+", with a completive2
 * (relation 20) dependent Y marked 71/351 "wh" and an adverbial (relation 10) dependent Z marked
 * 81/392 "+". matchLHS_X_2 searches the completive2 dependents for Y and the adverbials for Z, and
 * stores the first fitting pair in yNode and zNode. matchLHSPattern then rejects a pair split
 * across the head, and applyRHSPattern passes the pair to setVirtualOrdering. Because the fields
 * are written during matching, a successful match must come before apply. The rule is not
 * reapplicable.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

public class SSyntRule_adverbial_completive2_WhAdverbialInvFinWh2 extends SSyntRule {

private DependencyNode xNode, zNode, yNode;


public boolean satisfyPreconditions(DependencyNode node)
{
	// Unlike the too/so rule, satisfyLHSRootCategory does real work here: a root with neither
	// 87/413 nor 37/226 is rejected before any matching. The 49/268 "+" feature is tested only in
	// matchLHS_X_2.
	if ((node != null) && node.getDaughterCount()>=2 && satisfyLHSRootCategory(node)) {
 		return true;
	}
	return false;
}

public boolean matchLHS_X_2(DependencyNode t)
{
int k, l;
boolean b, hasFeature;
DependencyNode node, daughter;
Vector daughters, dosisters;

	try {
		hasFeature = false; xNode = null; 
		if (t==null) return false; 
		if (t.getDaughterCount()<2)  return false;
		if(lexicon.getInstance("X")!=null) if(!t.getLabel().equals("X")) return false;

		// FEATURES
		hasFeature = t.hasFunctionalFeature(87, 413, -1, true);
		if (!hasFeature) hasFeature = t.hasFunctionalFeature(37, 226, -1, true);
		if (!hasFeature) return false;
		hasFeature = t.hasFunctionalFeature(49, 268, "+", -1, true);  if (!hasFeature) return false;
		

		// ATTRIBUTES: here, attributes are not important
		daughters = t.getDependents(20);
		k = daughters.size(); if (k==0)  return false;
		dosisters = t.getDependents(10);
		l = dosisters.size(); if (l==0) return false;
		 
		b = false; k = 0; 
		while (!b && k<daughters.size()) {
			daughter = (DependencyNode) daughters.elementAt(k++);
			// Example: completive2 dependents [w] with w marked wh, and adverbials [p, q] with
			// only q marked 81/392 "+". w becomes Y, p fails matchLHS_X_0, and q becomes Z unless
			// it is already positioned relative to w.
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
		// No wh completive2 has a fitting adverbial, so xNode stays null; zNode and yNode may
		// still hold the last candidates tried.
		return false;

	} catch (Exception e) {return false;}

} 

public boolean matchLHSPattern(DependencyNode t) 
{
	try {
		// This call sets zNode and yNode for the opposite-side check below; both are non-null only
		// after a true return.
		if(!matchLHS_X_2(t)) return false;

		// FLEX STRUCT
		 if ((zNode.isPreposed() && yNode.isPostposed()) || 
				(zNode.isPostposed() && yNode.isPreposed())) return false;

		return true;
	} catch (Exception e) {errorMsg=e.toString(); return false;}

} 

public boolean satisfyLHSRootCategory(DependencyNode  t) {
	boolean b;
	
	// FEATURES
	b = t.hasFunctionalFeature(87, 413, -1, true);
	if (!b) b = t.hasFunctionalFeature(37, 226, -1, true);
	if (!b) return false;
	return true;
	
} 

public boolean setLHSPattern() {
DependencyNode Z66, Y60, X67;
	try {
	Z66=new DependencyNode(lkbLabelMgr, "Z");
	Z66.addFunctionalFeature(81, 392, "+", -1, true);  

	Y60=new DependencyNode(lkbLabelMgr, "Y");
	Y60.addFunctionalFeature(71, 351, "wh", -1, true);  
 
	X67=new DependencyNode(lkbLabelMgr, "X");
	// FEATURES
	X67.addFunctionalFeature(37, 226, "verb", -1, true); 
	X67.addFunctionalFeature(49, 268, "+", -1, true); 

	X67.addDependent("completive2", 20, Y60); 
	X67.addDependent("adverbial", 10, Z66);

	lhs_pattern = X67; return true;
		
 } catch (Exception e) { lhs_pattern = null; return false;}
} 

public DependencyNode applyRHSPattern(DependencyNode match)
{
	try{
		// The adverbial Z (zNode) comes first and the wh completive Y (yNode) second, as in the rhs
		// pattern, where Y is a "<" dependent of Z.
		match.setVirtualOrdering(zNode, yNode,env);
		newRHSvars.removeAllElements();
		return match;
	} catch(Exception e) {errorMsg=e.toString(); return null;}
}

public boolean setRHSPattern() {
DependencyNode Z72, Y71;
	try {
	Z72=new DependencyNode(lkbLabelMgr, "Z");
	Y71=new DependencyNode(lkbLabelMgr, "Y");
	Z72.addDependent("<", 44, Y71);

	rhs_pattern = Z72; return true;
	 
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
			
			if (!temp.hasFunctionalFeature(81, 392, "+", -1, true)) break;
			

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
// Matching Functional features
			if (!temp.hasFunctionalFeature(71, 351, "wh", -1, true)) break;
			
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
public SSyntRule_adverbial_completive2_WhAdverbialInvFinWh2() {
	this(null, null, null);
}
public SSyntRule_adverbial_completive2_WhAdverbialInvFinWh2(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
	super(env, lexicon, lkbLabelMgr);
	// This must agree with isReapplicable, which also returns false.
	reapplicable=false;
}
public boolean isReapplicable() {return false;}
}
