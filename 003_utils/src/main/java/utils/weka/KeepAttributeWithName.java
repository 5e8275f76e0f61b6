// Base Weka filter of the Keep*Attributes filters: keeps attributes by name.
package utils.weka;

import java.util.ArrayList;
import java.util.List;

import weka.core.Instances;
import weka.filters.Filter;
import weka.filters.SimpleBatchFilter;
import weka.filters.unsupervised.attribute.Remove;

/**
 * 
 * Base of the Keep*Attributes filters: keeps the attributes whose whole name matches regex, which
 * each subclass sets, and the class attribute
 * 
 */
@SuppressWarnings("serial")
public abstract class KeepAttributeWithName extends SimpleBatchFilter {
	
	/** Pattern that a whole attribute name must match for the attribute to be kept */
	protected String regex;
	/** Removes the other attributes; set up with each new input format */
	protected Remove remove;
	
	public String globalInfo() {
		return "Filter that keeps the attributes whose name matches "+regex+", and the class attribute.";
	}
	
	@Override
	protected Instances determineOutputFormat(Instances inputFormat)
			throws Exception {
		List<Integer> keep = new ArrayList<Integer>();
		for(int i = 0; i < inputFormat.numAttributes(); i++){
			// No regex matches a class name, so the class is kept by its index
			if(i == inputFormat.classIndex() || inputFormat.attribute(i).name().matches(regex))
				keep.add(i);
		}
		int[] indices = new int[keep.size()];
		for(int i = 0; i < indices.length; i++)
			indices[i] = keep.get(i);
		
		// Inverted selection: the listed attributes are the ones kept
		remove = new Remove();
		remove.setAttributeIndicesArray(indices);
		remove.setInvertSelection(true);
		remove.setInputFormat(inputFormat);
		return remove.getOutputFormat();
	}
	
	@Override
	protected Instances process(Instances instances) throws Exception {
		return Filter.useFilter(instances, remove);
	}

}
