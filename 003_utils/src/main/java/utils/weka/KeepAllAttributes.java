package utils.weka;

/**
 * 
 * Choose which attributes to keep for featureset generation/second order prediction
 * 
 */
@SuppressWarnings("serial")
public class KeepAllAttributes extends KeepAttributeWithName {
	
	public KeepAllAttributes(){
		super();
		// Matches names starting with GEN_, MRC_, LIWC_ or NGRAM_ plus at least one more
		// character.
		regex = "(GEN|MRC|LIWC|NGRAM)_.+";
	}

}
