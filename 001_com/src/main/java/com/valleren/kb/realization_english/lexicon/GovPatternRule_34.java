package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.GovPatternRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Rewrites SET with an "II" daughter labelled X2 into SET -completive1-> OF1 -prepositional-> X2.
 * It is not reapplicable, so it fires at most once per node.
 */
public class GovPatternRule_34 extends GovPatternRule
 {
private DependencyNode xNode;
	private DependencyNode headNode;
public  boolean isReapplicable()
	{
	return false;
	}
public  boolean matchLHSPattern(DependencyNode head)
	{
	try {
		if(matchLHS_X_1(head)==false)
			return false;
		return true;
		} catch (Exception e)
			{
			this.errorMsg=e.toString();
			return false;
			}
	}
/**
 * Matches one daughter. xNode is reset first, so it holds a node only after this call succeeds.
 */
public  boolean matchLHS_X_0(DependencyNode head)
	{
	try {
		xNode=null;
		if(head==null)
			return false;
		// If the lexicon has no X2 entry, any label is accepted here.
		if(lexicon.getInstance("X2")!=null && !head.getLabel().equals("X2"))//label do not match
			return false;
		//head matches this pattern
		xNode=head;
		return true;
		} catch (Exception e)
			{
			return false;
			}
	}
public  GovPatternRule_34()
		{
		this(null, null,null);
		}
public  boolean setRHSPattern()
	{
	try {
		DependencyNode OF1=new DependencyNode(lkbLabelMgr,"OF1");
		DependencyNode X2=new DependencyNode(lkbLabelMgr,"X2");
		DependencyNode SET=new DependencyNode(lkbLabelMgr,"SET");
		SET.addDependent("completive1",19,OF1);
		OF1.addDependent("prepositional",35,X2);
		rhs_pattern=SET;
		return true;
		} catch (Exception e)
			{
			rhs_pattern=null;
			return false;
			}
	}//END: public boolean setRHSPattern()

public  boolean setLHSPattern()
	{
	try {
		DependencyNode X2=new DependencyNode(lkbLabelMgr,"X2");
		DependencyNode SET=new DependencyNode(lkbLabelMgr,"SET");
		SET.addDependent("II",1,X2);
		lhs_pattern=SET;
		return true;
		} catch (Exception e)
			{
			lhs_pattern=null;
			return false;
			}
	}//END: public boolean setLHSPattern()

	public int getMinimumDaughters()
		{
		return 1;
		}/*END: getMinimumDaughters()*/
public  GovPatternRule_34(Environment envir, Lexicon lex,LKBLabelMgr LBLMgr)
	{
	super(envir,lex,LBLMgr);
	reapplicable=false;
	}

/**
 * A head with no daughters can never match, in line with getMinimumDaughters returning 1.
 */
public  boolean satisfyPreconditions(DependencyNode head)
	{
 
	if(head==null)
		return false;
	if((head.getDaughterCount()<1) )
		return false;
	if(((satisfyLHSRootCategory(head))==true))
		return true;
	else
		return false;
	}/*END: satisfyPreconditions(DependencyNode head)*/
/**
 * Matches the head. headNode is set only once a daughter has matched, so it stays null on every
 * failing path.
 */
public  boolean matchLHS_X_1(DependencyNode head)
	{
	try {
		int i=0;
		headNode=null;
		if(head==null)
			return false;
		if(head.getDaughterCount()<1)
			return false;
		if(lexicon.getInstance("SET")!=null && !head.getLabel().equals("SET"))//label do not match
			return false;
		Hashtable dhash=new Hashtable();//stores the daughters of head that have been matched
		// Type 1 is the same number given to the "II" edge in setLHSPattern.
		Vector dependents=head.getDependents(1);//get all the dependents of type 1
		int s=dependents.size();
		boolean match=false;
		// Stops at the first matching daughter, so xNode refers to that daughter and later ones
		// are never tried.
		while(match==false && i<s)
			{
			DependencyNode daughter=(DependencyNode)dependents.elementAt(i++);//go thru each daughter
			if(dhash.get(daughter)==null && matchLHS_X_0(daughter)==true)//put the matched daughter in the hash
				{
				dhash.put(daughter,daughter);
				match=true;//stop matching more daughter
				}
			}//end of while loop
			dhash.clear();//clear the hash
			if(match==false)
				return false;
		else
				headNode=head;
		return true;
	} catch (Exception e)
		{
		return false;
		}
	}
/*END: matchLHS_X_1(DependencyNode head)*/
public boolean satisfyLHSRootCategory(DependencyNode head)
	{
	return true;
	}
/**
 * Uses headNode and xNode from the last successful matchLHSPattern, not the head argument. On any
 * exception it returns null and keeps the message in errorMsg.
 */
public DependencyNode applyRHSPattern(DependencyNode head)
	{
	try {
		DependencyNode OF1=new DependencyNode(lkbLabelMgr,"OF1");
		DependencyNode dhead=headNode;
		// Detaching first means the X2 node ends up only under OF1, with no direct edge left from
		// SET.
		headNode.removeDependent(xNode);
		OF1.addDependent("prepositional",35,xNode);
  		headNode.addDependent("completive1",19,OF1);
		lkbLabelMgr.addDefaults(lexicon,OF1,false);
		// Only the newly created OF1 is reported as a new node.
		newRHSvars.removeAllElements();
		newRHSvars.addElement(OF1);
		return dhead;
		} catch (Exception e)
			{
			errorMsg=e.toString();
			return null;
			}
	}//END: public DependencyNode applyRHSPattern(DependencyNode head)
}//END: public class GovPatternRule_34 extends GovPatternRule
