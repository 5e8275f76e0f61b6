package utils.weka;

/**
 * 
 * Choose which attributes to keep for featureset generation/second order prediction
 * 
 */
@SuppressWarnings("serial")
public class keepAllButNgrams extends KeepAttributeWithName {
	
	public keepAllButNgrams(){
		super();
		// Same prefixes as KeepAllAttributes except NGRAM_, each followed by at least one
		// character.
		regex = "(GEN|MRC|LIWC)_.+";
	}

}
