/*
 * Adds the feature-17 value "ALONG1" and a feature-37 "preposition" value with code 219 to a node
 * whose feature 17 is "along" and whose feature 37 is either "preposition" (code 219) or "nil"
 * (code 232). matchLHS_X_0 records the accepted node in matchedNode, and applyRHSPattern edits
 * that same node in place. A successful match must therefore come first on this instance.
 * setLHSPattern and setRHSPattern express the same test and edit as pattern nodes.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__ALONG1 extends DSyntRule
{

	private DependencyNode matchedNode;

	public DSyntRule__ALONG1()
	{
		this( null, null, null );
	}

	public DSyntRule__ALONG1( Environment env, Lexicon lex, LKBLabelMgr labelMgr )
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
			// Reset first so a rejected node never leaves a stale target for applyRHSPattern.
			matchedNode = null;

			if ( x == null ) { return false; }

			if ( lexicon.getInstance( "W" ) != null )
				if ( ! x.getLabel().equals( "W" ) ) return false;

			if ( ! x.hasFunctionalFeature( 17, -1, "along", -1, true ) ) return false;

			// The match fails only when both categories are missing. A node with "along" and "nil"
			// passes, while one carrying neither code 219 nor 232 is rejected.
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

			X.addFunctionalFeature( 17, -1, "along", -1, true );
			// category is either preposition or nil
			X.addFunctionalFeature( 37, -1, "{preposition%nil}", -1, true );

			// The pattern gives both categories in one braced string with code -1, whereas
			// matchLHS_X_0 checks codes 219 and 232 separately.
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
		// This check mirrors the matcher but tests only codes 219 and 232, not the category
		// strings.
		if ( ! x.hasFunctionalFeature( 37, 219, -1, true ) && ( ! x.hasFunctionalFeature( 37, 232, -1, true ) ) ) { return false; }

		return true;
	}
	public boolean setRHSPattern()
	{
		try
		{
			DependencyNode X = new DependencyNode( lkbLabelMgr, "W" );


			X.addFunctionalFeature( 17, -1, "ALONG1", -1, true );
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


			matchedNode.addFunctionalFeature( 17, -1, "ALONG1", -1, true );
			// A node matched as "nil" is given the "preposition" value with code 219 here.
			matchedNode.addFunctionalFeature( 37, 219, "preposition", -1, true );

			newRHSvars.removeAllElements();

			return d0;
		}

		catch ( Exception e )
		{
			// Reached when no match preceded this call and matchedNode is null; null is returned
			// with the message in errorMsg.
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
