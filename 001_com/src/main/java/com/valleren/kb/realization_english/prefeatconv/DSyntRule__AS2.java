/*
 * Adds the feature-17 value "AS2" to a node whose feature 17 is "as" and whose feature 37 is
 * "subordinating_conj" with code 225. The preposition-or-nil rule in this package uses the same
 * word but different category codes. matchLHS_X_0 stores the accepted node in matchedNode, and
 * applyRHSPattern edits and returns that node. A successful match must therefore precede the edit
 * on this instance. The pattern builders mirror the test and the edit.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__AS2 extends DSyntRule
{

	private DependencyNode matchedNode;

	public DSyntRule__AS2()
	{
		this( null, null, null );
	}

	public DSyntRule__AS2( Environment env, Lexicon lex, LKBLabelMgr labelMgr )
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
			// Reset on every attempt, so matchedNode is non-null only right after a successful
			// match.
			matchedNode = null;

			if ( x == null ) { return false; }

			if ( lexicon.getInstance( "W" ) != null )
				if ( ! x.getLabel().equals( "W" ) ) return false;

			if ( ! x.hasFunctionalFeature( 17, -1, "as", -1, true ) ) return false;

			// The category check comes after the word check, so a node lacking "as" is rejected
			// before its category is looked at.
			if ( ! x.hasFunctionalFeature( 37, 225, "subordinating_conj", -1, true ) ) {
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

			X.addFunctionalFeature( 17, -1, "as", -1, true );
			X.addFunctionalFeature( 37, 225, "subordinating_conj", -1, true );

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
		// Only code 225 is tested here, with no category string, which makes this a looser filter
		// than the full match.
		if ( ! x.hasFunctionalFeature( 37, 225, -1, true ) ) { return false; }

		return true;
	}
	public boolean setRHSPattern()
	{
		try
		{
			DependencyNode X = new DependencyNode( lkbLabelMgr, "W" );


			X.addFunctionalFeature( 17, -1, "AS2", -1, true );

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


			// Unlike the preposition rules, the category is left untouched and only the new
			// feature-17 value is added.
			matchedNode.addFunctionalFeature( 17, -1, "AS2", -1, true );

			newRHSvars.removeAllElements();

			return d0;
		}

		catch ( Exception e )
		{
			// A null matchedNode means no match came first; the exception is recorded in errorMsg
			// and null is returned.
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
