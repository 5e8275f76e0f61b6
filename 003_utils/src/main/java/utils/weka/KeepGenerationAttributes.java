package utils.weka;

/**
 * 
 * Choose which attributes to keep for featureset generation/second order prediction
 * 
 */
@SuppressWarnings("serial")
public class KeepGenerationAttributes extends KeepAttributeWithName {
	
	public KeepGenerationAttributes(){
		super();
		// Matches attribute names starting with GEN_ followed by at least one character.
		regex = "GEN_.+";
	}

}
