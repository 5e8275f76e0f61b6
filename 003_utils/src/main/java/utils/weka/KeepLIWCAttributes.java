package utils.weka;

/**
 * 
 * Choose which attributes to keep for featureset generation/second order prediction
 * 
 */
@SuppressWarnings("serial")
public class KeepLIWCAttributes extends KeepAttributeWithName {
	
	public KeepLIWCAttributes(){
		super();
		// Matches attribute names starting with LIWC_ followed by at least one character.
		regex = "LIWC_.+";
	}

}
