package utils.weka;

/**
 * 
 * Choose which attributes to keep for featureset generation/second order prediction
 * 
 */
@SuppressWarnings("serial")
public class KeepMRCAttributes extends KeepAttributeWithName {
	
	public KeepMRCAttributes(){
		super();
		// Matches attribute names starting with MRC_ followed by at least one character.
		regex = "MRC_.+";
	}

}
