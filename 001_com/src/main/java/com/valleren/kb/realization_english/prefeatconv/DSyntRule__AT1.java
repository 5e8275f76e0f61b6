/*
 * Adds the feature-17 value "AT1" and a feature-37 "preposition" value with code 219 to a node
 * whose feature 17 is "at" and whose feature 37 is "preposition" (219) or "nil" (232).
 * matchLHSPattern delegates to matchLHS_X_0, which remembers the accepted node in matchedNode.
 * applyRHSPattern rewrites that remembered node in place, so it needs a successful match first on
 * this instance. setLHSPattern and setRHSPattern build pattern nodes describing the same test and
 * rewrite.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__AT1 extends DSyntRule
{

	private DependencyNode matchedNode;

	public DSyntRule__AT1()
	{
		this( null, null, null );
	}

	public DSyntRule__AT1( Environment env, Lexicon lex, LKBLabelMgr labelMgr )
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
			matchedNode = null;

			if ( x == null ) { return false; }

			// When the lexicon has no instance named "W", the node label is not checked at all.
			if ( lexicon.getInstance( "W" ) != null )
				if ( ! x.getLabel().equals( "W" ) ) return false;

			if ( ! x.hasFunctionalFeature( 17, -1, "at", -1, true ) ) return false;

			// This fails only when both codes 219 and 232 are absent; a node tagged "preposition"
			// or "nil" goes on to be accepted.
			if ( ! x.hasFunctionalFeature( 37, 219, "preposition", -1, true ) && ( ! x.hasFunctionalFeature( 37, 232, "nil", -1, true ) ) ) {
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

			X.addFunctionalFeature( 17, -1, "at", -1, true );
			// category is either preposition or nil
			X.addFunctionalFeature( 37, -1, "{preposition%nil}", -1, true );

			// The category alternatives were given above as one braced string with code -1, unlike
			// the two separate code checks in the matcher.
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
		// This gives the same either-or test as the matcher, but on codes alone.
		if ( ! x.hasFunctionalFeature( 37, 219, -1, true ) && ( ! x.hasFunctionalFeature( 37, 232, -1, true ) ) ) { return false; }

		return true;
	}
	public boolean setRHSPattern()
	{
		try
		{
			DependencyNode X = new DependencyNode( lkbLabelMgr, "W" );


			X.addFunctionalFeature( 17, -1, "AT1", -1, true );
			X.addFunctionalFeature( 37, 219, "preposition", -1, true );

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


			matchedNode.addFunctionalFeature( 17, -1, "AT1", -1, true );
			// A "nil" node is given the "preposition" category with code 219 here, matching the
			// right-hand pattern built in setRHSPattern.
			matchedNode.addFunctionalFeature( 37, 219, "preposition", -1, true );

			newRHSvars.removeAllElements();

			return d0;
		}

		catch ( Exception e )
		{
			// This runs when matchedNode is null because no match came first; the caller sees null
			// and errorMsg holds the exception text.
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
