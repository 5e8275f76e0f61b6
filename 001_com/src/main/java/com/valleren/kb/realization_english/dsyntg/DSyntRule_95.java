/*
 * Matches a three-node chain X -> Y -> Z and rewires it in place. The calls must run in order on
 * the same tree: satisfyPreconditions clears categoryValue and screens the root, then
 * matchLHSPattern walks X, its relation-6 dependents and their relation-0 dependents, storing the
 * hits in xNode, yNode and zNode. applyRHSPattern then rewires exactly those stored nodes. Z is
 * accepted only when its feature 76 value equals X's, and categoryValue carries that value between
 * the matchers.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_95 extends DSyntRule {
	public DSyntRule_95()
	{
		this( null, null, null );
	}

	public DSyntRule_95( Environment environment, Lexicon lexicon, LKBLabelMgr lkbLabelMgr )
	{
		super( environment, lexicon, lkbLabelMgr );
		reapplicable = false;
	}

	public boolean satisfyPreconditions( DependencyNode inputPattern ) 
	{
		// Cleared so that a value left from an earlier match cannot constrain this tree, because
		// matchLHS_X_2 compares against categoryValue whenever it is non-null.
		categoryValue = null;
		// A root without daughters cannot hold the X -> Y link, which is consistent with
		// getMinimumDaughters returning 1.
		if ( inputPattern == null || inputPattern.getDaughterCount() < 1 )
			return ( false );
		if ( !satisfyLHSRootCategory( inputPattern ) )
			return ( false );
		return ( true );
	}

	/**
	 * Records in lhs_pattern the shape the matchers below test: Y under X as ATTR (relation 6), Z
	 * under Y as I (relation 0), and X and Z sharing the ?r variable on feature 76.
	 */
	public boolean setLHSPattern()
	{
		try
		{
			DependencyNode nodeZ = new DependencyNode( lkbLabelMgr, "Z" );
			nodeZ.addFunctionalFeature( 76, -1, "?r", -1, true );
			DependencyNode nodeY = new DependencyNode( lkbLabelMgr, "Y" );
			nodeY.addFunctionalFeature( 37, 226, "verb", -1, true );
			DependencyNode nodeX = new DependencyNode( lkbLabelMgr, "X" );
			nodeX.addFunctionalFeature( 37, -1, "{noun%verb}", -1, true );
			nodeX.addFunctionalFeature( 76, -1, "?r", -1, true );
			nodeX.addDependent( "ATTR", 6, nodeY );
			nodeY.addDependent( "I", 0, nodeZ );
			lhs_pattern = nodeX;
			return ( true );
		}
		catch ( Exception e )
		{
			lhs_pattern = null;
			return ( false );
		}
	}

	/**
	 * Records in rhs_pattern the shape that applyRHSPattern produces on the live nodes.
	 */
	public boolean setRHSPattern()
	{
		try
		{
			DependencyNode nodeZ = new DependencyNode( lkbLabelMgr, "Z" );
			nodeZ.addFunctionalFeature( 31, 175, "no-art", -1,	true );
			nodeZ.addFunctionalFeature( 44, 252, "nil", -1, true );
			nodeZ.addFunctionalFeature( 71, 350, "rel", -1, true ); 
			DependencyNode nodeY = new DependencyNode( lkbLabelMgr, "Y" );	
			DependencyNode nodeX = new DependencyNode( lkbLabelMgr, "X" );
			nodeX.addDependent( "modificative", 31, nodeY );
			nodeY.addDependent( "predicative", 34, nodeZ );
			rhs_pattern = nodeX;
			return ( true );
		}
		catch ( Exception e ) 
		{
			rhs_pattern = null;
			return ( false );
		}
	}

	public boolean isReapplicable()
	{
		return ( false );
	}

	public int getMinimumDaughters()
	{
		return( 1 );
	}

	public boolean satisfyLHSRootCategory( DependencyNode node )
	{
		// Passes if any of the four feature/value pairs is present; matchLHS_X_2 applies the same
		// four pairs to X.
		if ( ! node.hasFunctionalFeature( 61, 312, -1, true ) )
			if ( ! node.hasFunctionalFeature( 37, 212, -1, true ) )
				if ( ! node.hasFunctionalFeature( 87, 413, -1, true ) )
					if ( ! node.hasFunctionalFeature( 37, 226, -1, true ) )
						return ( false );
		return ( true );
	}		

	public boolean matchLHSPattern( DependencyNode inputPattern )
	{
		try
		{		
			if ( !matchLHS_X_2( inputPattern ) )
				return ( false );
			// matchLHS_X_2 sets categoryValue before it can succeed, so this is a second check
			// that the shared value exists.
			if ( categoryValue == null )
				return ( false );
			return ( true );
		}
		catch ( Exception e )
		{
			errorMsg = e.toString();
			return ( false );
		}
	}

	public DependencyNode applyRHSPattern( DependencyNode inputPattern )
	{
		try
		{	
			// X remains the root; only the links beneath it change.
			DependencyNode newRoot = xNode;
			zNode.addFunctionalFeature( 31, 175, "no-art", -1,	true );
			zNode.addFunctionalFeature( 44, 252, "nil", -1, true );
			zNode.addFunctionalFeature( 71, 350, "rel", -1, true ); 
			// Each node is detached and then re-added under a new label, so Z moves from relation
			// 0 to 34 under Y, and Y moves from relation 6 to 31 under X.
			yNode.removeDependent( zNode );
			xNode.removeDependent( yNode );
			yNode.addDependent( "predicative", 34, zNode );
			xNode.addDependent( "modificative", 31, yNode );
			newRHSvars.removeAllElements();
			return ( newRoot );
		}
		catch ( Exception e )
		{
			// With no successful match beforehand the node fields are null; the exception is kept
			// in errorMsg and null is returned.
			errorMsg = e.toString();
			return ( null );
		}
	}

	/**
	 * Filled by the matchers and read by applyRHSPattern.
	 */
	private DependencyNode zNode;
	private DependencyNode yNode;
	private String categoryValue;
	/**
	 * Tests a candidate Z. If the lexicon has an instance named Z, the node's label must be Z;
	 * otherwise any label passes. Z also needs a non-null feature 76 value equal to categoryValue:
	 * if X has a, a Z with a passes and a Z with b fails. A missing feature throws, and the catch
	 * turns that into false.
	 */
	public boolean matchLHS_X_0( DependencyNode node )
	{
		try
		{
			zNode = null;
			if ( node == null )
				return ( false );
			if ( lexicon.getInstance( "Z" ) == null || node.getLabel().equals( "Z" ) )
			{ 
				Feature controlFeature = node.getFunctionalFeatureByName( 76 );
				if ( controlFeature.getValue() !=  null && 
					 ( categoryValue == null || categoryValue.equals( controlFeature.getValue() ) ) )
				{ // LHS Z
					categoryValue = new String( controlFeature.getValue() );
					zNode = node;
					return ( true );
				}
			}
			return ( false );
		}
		catch ( Exception e )
		{
			return ( false );
		}
	}
	
	/**
	 * Tests a candidate Y: it needs at least one daughter, one of two feature/value pairs, and a
	 * relation-0 dependent accepted by matchLHS_X_0. The scan stops at the first such dependent in
	 * vector order.
	 */
	public boolean matchLHS_X_1( DependencyNode node )
	{
		try
		{
			int i = 0;
			yNode = null;
			if ( node == null )
				return ( false );
			if ( node.getDaughterCount() < 1 )
				return ( false );
			if ( lexicon.getInstance( "Y" ) == null || node.getLabel().equals( "Y" ) )
			{ // LHS Y
				if ( node.hasFunctionalFeature( 87, 413, -1, true ) ||  
					 node.hasFunctionalFeature( 37, 226, -1, true ) )
				{ // LHS Y
					Hashtable orderedTree = new Hashtable();
					DependencyNode daughterNode;
					Vector dependents = node.getDependents( 0 );
					int daughterCount = dependents.size();
					boolean matchFound = false;
					while ( ! matchFound && i < daughterCount )
					{
						daughterNode = ( DependencyNode )dependents.elementAt( i++ );
						if ( orderedTree.get( daughterNode ) != null )
							continue;
						if ( matchLHS_X_0( daughterNode ) )
						{ // LHS I
							orderedTree.put( (Object)daughterNode, (Object)daughterNode );
							matchFound = true;
							break;
						}
					}
					orderedTree.clear();
					if ( !matchFound )
						return ( false );
					yNode = node;
					return ( true );
				}
			}
			return ( false );
		}
		catch ( Exception e )
		{
			return ( false );
		}
	}

	private DependencyNode xNode;
	/**
	 * Tests X with the four root pairs, then fixes categoryValue from X's feature 76 before
	 * scanning, so that every Z candidate below is compared with X's value. xNode is set only
	 * after a Y is found.
	 */
	public boolean matchLHS_X_2( DependencyNode node )
	{
		try
		{
			int i = 0;
			xNode = null;
			if ( node == null )
				return ( false );
			if ( node.getDaughterCount() < 1 )
				return ( false );
			if ( lexicon.getInstance( "X" ) == null || node.getLabel().equals( "X" ) )
			{ // LHS X
				if ( node.hasFunctionalFeature( 61, 312, -1, true ) ||
					 node.hasFunctionalFeature( 37, 212, -1, true ) ||
					 node.hasFunctionalFeature( 87, 413, -1, true ) ||
					 node.hasFunctionalFeature( 37, 226, -1, true ) )
				{ // LHS X
					Feature controlFeature = node. getFunctionalFeatureByName( 76 );
					if ( controlFeature.getValue() !=  null && 
						 ( categoryValue == null || categoryValue.equals( controlFeature.getValue() ) ) )
					{ // LHS X
						categoryValue = new String( controlFeature.getValue() );
						Hashtable orderedTree = new Hashtable();
						DependencyNode daughterNode;
						Vector dependents = node.getDependents( 6 );
						int daughterCount = dependents.size();
						boolean matchFound = false;
						while ( ! matchFound && i < daughterCount )
						{
							daughterNode = ( DependencyNode )dependents.elementAt( i++ );
							if ( orderedTree.get( daughterNode ) != null )
								continue;
							if ( matchLHS_X_1( daughterNode ) )
							{ // LHS Y
								orderedTree.put( (Object)daughterNode, (Object)daughterNode );
								matchFound = true;
								break;
							}
						}
						orderedTree.clear();
						if ( !matchFound )
							return ( false );
						xNode = node;
						return ( true );
					}
				}
			}
			return ( false );
		}
		catch ( Exception e )
		{
			return ( false );
		}
	}
}
