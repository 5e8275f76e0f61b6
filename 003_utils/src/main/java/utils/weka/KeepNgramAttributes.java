package utils.weka;

/**
 * 
 * Choose which attributes to keep for featureset generation/second order prediction
 * 
 */
@SuppressWarnings("serial")
public class KeepNgramAttributes extends KeepAttributeWithName {
	
	public KeepNgramAttributes(){
		super();
		// Matches attribute names starting with NGRAM_ followed by at least one character.
		regex = "NGRAM_.+";
	}

}
