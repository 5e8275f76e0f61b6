/*
 * Adds the feature-17 value "AS1" and a feature-37 "preposition" value with code 219 to a node
 * whose feature 17 is "as" and whose feature 37 is "preposition" (219) or "nil" (232). It takes
 * the same word "as" that the subordinating-conjunction rule in this package handles under code
 * 225. The two rules are separated by category code. matchLHS_X_0 stores the accepted node, and
 * applyRHSPattern edits that node in place after a successful match.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__AS1 extends DSyntRule
{

	private DependencyNode matchedNode;

	public DSyntRule__AS1()
	{
		this( null, null, null );
	}

	public DSyntRule__AS1( Environment env, Lexicon lex, LKBLabelMgr labelMgr )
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

			if ( lexicon.getInstance( "W" ) != null )
				if ( ! x.getLabel().equals( "W" ) ) return false;

			if ( ! x.hasFunctionalFeature( 17, -1, "as", -1, true ) ) return false;

			// Rejection happens only when neither category is present; for example, "as" tagged
			// "nil" is accepted and later becomes a preposition.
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

			X.addFunctionalFeature( 17, -1, "as", -1, true );
			// category is either preposition or nil
			X.addFunctionalFeature( 37, -1, "{preposition%nil}", -1, true );

			// The braced "{preposition%nil}" string above has code -1 and stands for both
			// categories that the matcher tests one by one.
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
		// This checks codes 219 and 232 without their strings, so a node passes with either code.
		if ( ! x.hasFunctionalFeature( 37, 219, -1, true ) && ( ! x.hasFunctionalFeature( 37, 232, -1, true ) ) ) { return false; }

		return true;
	}
	public boolean setRHSPattern()
	{
		try
		{
			DependencyNode X = new DependencyNode( lkbLabelMgr, "W" );


			X.addFunctionalFeature( 17, -1, "AS1", -1, true );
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


			matchedNode.addFunctionalFeature( 17, -1, "AS1", -1, true );
			// This sets the category to preposition with code 219 even when the matched node had
			// "nil".
			matchedNode.addFunctionalFeature( 37, 219, "preposition", -1, true );

			newRHSvars.removeAllElements();

			return d0;
		}

		catch ( Exception e )
		{
			// This is reached when the edit runs on a null matchedNode, meaning no match came
			// first; null signals the failure.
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
