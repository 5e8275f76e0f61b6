package utils.weka;

/**
 * 
 * Choose which attributes to keep for featureset generation/second order prediction
 * 
 */
@SuppressWarnings("serial")
public class KeepInquirerAttributes extends KeepAttributeWithName {
	
	public KeepInquirerAttributes(){
		super();
		// Matches attribute names starting with INQ_ followed by at least one character.
		regex = "INQ_.+";
	}

}
