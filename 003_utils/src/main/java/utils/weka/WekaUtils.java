// Static Weka helpers used by the filters of this package.
package utils.weka;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import weka.core.Attribute;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.OptionHandler;
import weka.core.Statistics;
import weka.filters.Filter;
import weka.filters.unsupervised.attribute.Remove;

/**
 * 
 * Static helpers for the Weka filters: correlations between attributes, running a filter from an
 * option string and cutting a data set down to the attributes of another
 * 
 */
public class WekaUtils {
	
	/**
	 * Correlation of each non-class attribute with the class, in attribute order
	 * @param data The data set, with its class set
	 * @param sig Filled with the two-tailed significance (p-value) of each correlation
	 * @return The Pearson correlation of each attribute, NaN where an attribute or the class is constant
	 */
	public static Map<Attribute, Double> getCorrelations(Instances data, Map<Attribute, Double> sig) throws Exception {
		Map<Attribute, Double> corr = new LinkedHashMap<Attribute, Double>(data.numAttributes());
		// enumerateAttributes skips the class attribute
		for(Enumeration e = data.enumerateAttributes(); e.hasMoreElements();){
			Attribute a = (Attribute) e.nextElement();
			double[] rn = pearson(data, a, data.classAttribute());
			double r = rn[0], df = rn[1]-2;
			corr.put(a, r);
			// t-test of r with n-2 degrees of freedom, as F = t^2 with 1 and n-2 degrees of freedom
			sig.put(a, Statistics.FProbability(r*r*df/(1-r*r), 1, (int) df));
		}
		return corr;
	}
	
	/**
	 * Pearson correlation of two attributes over the instances where neither value is missing
	 * @return The correlation, NaN if either attribute is constant there
	 */
	public static double correlation(Instances data, Attribute a, Attribute b) throws Exception {
		return pearson(data, a, b)[0];
	}
	
	/** Returns the correlation of a and b and the number of instances it was computed on */
	private static double[] pearson(Instances data, Attribute a, Attribute b){
		double n = 0, sa = 0, sb = 0, saa = 0, sbb = 0, sab = 0, a0 = 0, b0 = 0;
		boolean aVaries = false, bVaries = false;
		for(int i = 0; i < data.numInstances(); i++){
			Instance inst = data.instance(i);
			if(inst.isMissing(a) || inst.isMissing(b))
				continue;
			double x = inst.value(a), y = inst.value(b);
			if(n == 0){ a0 = x; b0 = y; }
			aVaries |= x != a0;
			bVaries |= y != b0;
			n++;
			sa += x;
			sb += y;
			saa += x*x;
			sbb += y*y;
			sab += x*y;
		}
		// weka.core.Utils.correlation gives 1 for a constant attribute; NaN here instead, since
		// rounding can leave the covariance of a constant slightly off 0
		double r = aVaries && bVaries ? (n*sab - sa*sb) / Math.sqrt((n*saa - sa*sa) * (n*sbb - sb*sb)) : Double.NaN;
		return new double[]{r, n};
	}
	
	/**
	 * Run a filter on a data set
	 * @param filter A filter that takes options, e.g. Remove
	 * @param options The filter's options on one line, e.g. "-V -R 1,3"
	 * @return The filtered data set
	 */
	public static Instances runFilter(Instances data, Filter filter, String options) throws Exception {
		((OptionHandler) filter).setOptions(weka.core.Utils.splitOptions(options));
		filter.setInputFormat(data);
		return Filter.useFilter(data, filter);
	}
	
	/**
	 * Keep only the attributes of data whose names are in header, e.g. to cut a test set down to the
	 * attributes selected on the training set. Attributes stay in data's order.
	 */
	public static Instances keepAttributeFromDataset(Instances data, Instances header) throws Exception {
		// Remove's -R ranges are 1-based
		List<Integer> indexes = new ArrayList<Integer>(header.numAttributes());
		for(int i = 0; i < header.numAttributes(); i++)
			indexes.add(data.attribute(header.attribute(i).name()).index()+1);
		return runFilter(data, new Remove(), "-V -R "+utils.general.Utils.join(indexes,","));
	}

}
