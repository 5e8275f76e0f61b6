/*
 * Adds the feature-17 value "AND2" to a node whose feature 17 is "and" and whose feature 37 is
 * "coordinating_conj" with code 204. matchLHS_X_0 keeps the accepted node in matchedNode, and
 * applyRHSPattern modifies and returns that same node. applyRHSPattern therefore depends on an
 * earlier successful match on this instance. The pattern builders describe the same test and edit
 * as standalone nodes.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__AND2 extends DSyntRule
{

	private DependencyNode matchedNode;

	public DSyntRule__AND2()
	{
		this( null, null, null );
	}

	public DSyntRule__AND2( Environment env, Lexicon lex, LKBLabelMgr labelMgr )
	{
		super( env, lex, labelMgr );
		reapplicable = false;
	}

	public int getMinimumDaughters()
	{
		return 0;
	}

	public boolean matchLHS_X_0( DependencyNode x )
	{
		try
		{
			boolean _failed_ = false;
			// Cleared before any test so that a failed attempt leaves null, not a node from an
			// earlier call.
			matchedNode = null;

			if ( x == null ) { return false; }

			// The label "W" is enforced only when the lexicon has an instance with that name.
			if ( lexicon.getInstance( "W" ) != null )
				if ( ! x.getLabel().equals( "W" ) ) return false;

			if ( ! x.hasFunctionalFeature( 17, -1, "and", -1, true ) ) return false;

			if ( ! x.hasFunctionalFeature( 37, 204, "coordinating_conj", -1, true ) ) {
				_failed_ = true;
			}

			if ( _failed_ ) return false;

			matchedNode = x;
			return true;
		}

		catch ( Exception e ) { return false; }
	}

	public boolean setLHSPattern()
	{
		try
		{
			DependencyNode X = new DependencyNode( lkbLabelMgr, "W" );

			X.addFunctionalFeature( 17, -1, "and", -1, true );
			X.addFunctionalFeature( 37, 204, "coordinating_conj", -1, true );

			lhs_pattern = X;
			return true;
		}
		catch ( Exception e )
		{
			lhs_pattern = null;
		}

		return false;
	}

	public boolean satisfyPreconditions( DependencyNode x )
	{
		if ( x == null ) { return false; }

		if ( x.getDaughterCount() < 0 ) { return false; }

		if ( satisfyLHSRootCategory( x ) ) { return true; }

		return false;
	}

	public boolean satisfyLHSRootCategory( DependencyNode x )
	{
		// Only code 204 is checked, with no category string, so this precondition is looser than
		// the full match.
		if ( ! x.hasFunctionalFeature( 37, 204, -1, true ) ) { return false; }

		return true;
	}
	public boolean setRHSPattern()
	{
		try
		{
			DependencyNode X = new DependencyNode( lkbLabelMgr, "W" );


			X.addFunctionalFeature( 17, -1, "AND2", -1, true );

			rhs_pattern = X;

			return true;
		}
		catch ( Exception e )
		{
			rhs_pattern = null;
		}

		return false;
	}

	public DependencyNode applyRHSPattern( DependencyNode x )
	{
		try
		{
			DependencyNode d0 = matchedNode;


			// The node is changed in place; d0 and matchedNode refer to the same object.
			matchedNode.addFunctionalFeature( 17, -1, "AND2", -1, true );

			newRHSvars.removeAllElements();

			return d0;
		}

		catch ( Exception e )
		{
			// If matchedNode was null because no match preceded this call, the exception lands
			// here and null is returned.
			errorMsg = e.toString();
			return null;
		}
	}

	public boolean matchLHSPattern( DependencyNode x )
	{
		try
		{
			if ( ! matchLHS_X_0( x ) ) { return false; }

			return true;
		}
		catch ( Exception e )
		{
			errorMsg = e.toString();
			return false;
		}
	}

	public boolean isReapplicable()
	{
		return false;
	}
}
