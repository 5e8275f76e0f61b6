/*
 * Adds the feature-17 value "AGE2" to a node whose feature 17 is "age" and whose feature 37 is
 * "common_noun" with code 203. matchLHSPattern delegates to matchLHS_X_0, which stores the
 * accepted node in matchedNode. applyRHSPattern then edits that same node in place and returns it,
 * so a successful match must come first on this instance. setLHSPattern and setRHSPattern build
 * standalone pattern nodes that describe the same test and edit.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__AGE2 extends DSyntRule
{

	/**
	 * Cleared at the start of every match attempt and assigned only when the match succeeds, so a
	 * failed match leaves null rather than an earlier node.
	 */
	private DependencyNode matchedNode;

	public DSyntRule__AGE2()
	{
		this( null, null, null );
	}

	public DSyntRule__AGE2( Environment env, Lexicon lex, LKBLabelMgr labelMgr )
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

			// The label must equal "W" only when the lexicon holds an instance named "W";
			// otherwise any label passes this step.
			if ( lexicon.getInstance( "W" ) != null )
				if ( ! x.getLabel().equals( "W" ) ) return false;

			if ( ! x.hasFunctionalFeature( 17, -1, "age", -1, true ) ) return false;

			if ( ! x.hasFunctionalFeature( 37, 203, "common_noun", -1, true ) ) {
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

			X.addFunctionalFeature( 17, -1, "age", -1, true );
			X.addFunctionalFeature( 37, 203, "common_noun", -1, true );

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
		// This call passes no category string, so only code 203 is tested here, a cheaper filter
		// than the full match.
		if ( ! x.hasFunctionalFeature( 37, 203, -1, true ) ) { return false; }

		return true;
	}
	public boolean setRHSPattern()
	{
		try
		{
			DependencyNode X = new DependencyNode( lkbLabelMgr, "W" );


			X.addFunctionalFeature( 17, -1, "AGE2", -1, true );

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


			matchedNode.addFunctionalFeature( 17, -1, "AGE2", -1, true );

			// The rule creates no new nodes, so the list of new right-hand-side variables is
			// emptied.
			newRHSvars.removeAllElements();

			return d0;
		}

		catch ( Exception e )
		{
			// Without a prior successful match, matchedNode is null and the edit above throws; the
			// message is kept in errorMsg and null is returned.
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
