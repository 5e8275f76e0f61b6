package utils.weka;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import weka.classifiers.Classifier;
import weka.classifiers.Evaluation;
import weka.classifiers.functions.LinearRegression;
import weka.core.Attribute;
import weka.core.Capabilities;
import weka.core.Instances;
import weka.filters.SimpleBatchFilter;
import weka.filters.unsupervised.attribute.Remove;

/**
 * 
 * This filter selects based on a Linear Regression's correlation score (wrapper-based)
 * 
 */
public class CorrelationWrapperFilter extends SimpleBatchFilter {
	
	/**
	 * Fixed class identity for serialization; changing it stops earlier serialized instances from
	 * loading.
	 */
	static final long serialVersionUID = -9184675184398440258L;
	
	protected double minCorr = 0.1;
	protected double minSig = 0.1;
	protected Instances firstBatchHeader = null;
	protected Classifier model = new LinearRegression();
	/**
	 * -S 1 turns off LinearRegression's own attribute selection, so only this filter picks
	 * attributes; -R sets the ridge value.
	 */
	public static final String[] LR_OPTIONS = new String[]{"-S","1","-R","1.0E-8"};
	/**
	 * A fixed seed repeats the fold assignment from run to run. One generator is shared, so each
	 * evaluation draws the next folds from it.
	 */
	protected Random random = new Random(1);
	
	@Override
	protected Instances determineOutputFormat(Instances inputFormat)
			throws Exception {
		return null;
	}
	
	public String globalInfo() {
	    return "Filter that removes attributes with a low or unsignificant " +
	    		"correlation with the class value. Attributes must be numeric or binary.";
	}
	
	@Override
	protected Instances process(Instances instances) throws Exception {
		
			// After the first batch, input() hands each instance to process() on its own: cut it
			// down to the first batch's attributes instead of selecting again.
			if(isFirstBatchDone())
				return WekaUtils.keepAttributeFromDataset(instances, firstBatchHeader);
			
			final Map<Attribute, Double> sig = new LinkedHashMap<Attribute, Double>(instances.numAttributes());
			final Map<Attribute, Double> corr = WekaUtils.getCorrelations(instances, sig);
			
			// Replace correlations that are NaN by 0
			for(Attribute a : corr.keySet()){
				if(corr.get(a).equals(Double.NaN))
					corr.put(a, 0.0);
			}
			
			// Sort attributes by absolute correlation score, highest first
			List<Attribute> attr = new ArrayList<Attribute>(corr.keySet());
			// Collections.sort is stable, so attributes with equal absolute correlation keep the
			// order getCorrelations returned them in.
			Collections
					.sort(attr,
							new Comparator<Attribute>() {
								public int compare(Attribute a, Attribute b) {
									// signum maps the difference to -1, 0 or 1 before the cast.
									// Casting the raw difference would cut gaps below 1, such as
									// 0.3, to 0.
									return (int) Math.signum( Math.abs(corr.get(b))-Math.abs(corr.get(a)) );
								}
							});
			
			List<Integer> indexes = new ArrayList<Integer>(attr.size());
			// Negative infinity, so any finite score from the first evaluated subset counts as an
			// improvement.
			double bestCorr = Double.NEGATIVE_INFINITY;
			// Returned with all attributes if no subset is ever evaluated, for example when the
			// ranking is empty.
			Instances bestSet = new Instances(instances);
			
			// Evaluate each attribute
			for(Attribute a : attr){
				
				// Check whether attribute is not too much correlated to attributes ranked before it
				boolean add = true;
				// Compares only with attributes ranked above a, whether or not they were kept, and
				// stops on reaching a. Only r above 0.5 rejects a; a strong negative r does not.
				for(Attribute prevA : attr){
					if(a != prevA){
						double r = WekaUtils.correlation(instances,a,prevA);
						if(r > 0.5){
							add = false;
							System.err.println("Inter attribute correlation of "+prevA.name()+" and "+a.name()+" "+r+", ignoring");
							break;
						}else
							System.err.println("Inter attribute correlation of "+prevA.name()+" and "+a.name()+" "+r+", keeping");
					}else
						break;
				}
				
				if(add){
					// Attribute.index() is 0-based but Remove's -R ranges are 1-based.
					indexes.add(a.index()+1);
				
					// Get a subset of the dataset based on the selected features
					Collections.sort(indexes);
					// -V inverts the range, so the listed attributes are kept. The extra last
					// index also keeps the class attribute. Example:
					// indexes 3,6 with the class as attribute 10 gives "-V -R 3,6,10".
					Instances filterSet = WekaUtils.runFilter(instances, new Remove(), "-V -R "+utils.general.Utils.join(indexes,",")+","+(instances.classIndex()+1));
					System.err.println("Remove -V -R "+utils.general.Utils.join(indexes,",")+","+(instances.classIndex()+1));
					System.err.println(filterSet.numAttributes()+" class "+filterSet.classIndex()+" "+filterSet.classAttribute().name());
					Instances dataToEvaluate = new Instances(filterSet);
					
					// Train a new model and evaluate it
					final Evaluation eval = new Evaluation(dataToEvaluate);
					// Each subset trains its own copy, so the template model is never trained.
					// setOptions blanks the option entries it reads, so the clone below keeps
					// LR_OPTIONS intact for the next copy.
					Classifier lrModel = Classifier.makeCopy(model);
					
					// Use fixed options for linear regression
					if(lrModel instanceof LinearRegression)
						lrModel.setOptions(LR_OPTIONS.clone());

					// 10-fold cross-validation on the reduced subset, with folds drawn from the
					// shared random.
					eval.crossValidateModel(lrModel, dataToEvaluate, 10, random);
					
					// If correlation improved, add attribute to the list of found attributes
					if(eval.correlationCoefficient() > bestCorr){
						// Strictly greater: an equal score counts as no gain. The first kept
						// attribute that fails to improve ends the search, so later attributes are
						// never tried.
						System.err.println("Attribute "+a.name()+" added with correlation "+eval.correlationCoefficient());
						bestCorr = eval.correlationCoefficient();
						bestSet = filterSet;
					}else{
						System.err.println("Attribute "+a.name()+" doesn't improve on best correlation "+bestCorr+"(r="+eval.correlationCoefficient()+"), stopping attribute selection");
						System.err.println("Output dataset has features: "+utils.general.Utils.join(Collections.list(bestSet.enumerateAttributes()),", "));
						return bestSet;
					}
				}
			
			}
			
			// Reached only when every ranked attribute either improved the score or was skipped.
			return bestSet;
	}
	
    @Override
    public Capabilities getCapabilities() {
      // Numeric or binary attributes and class, with missing values allowed in both.
      Capabilities result = super.getCapabilities();
      result.enable(Capabilities.Capability.NUMERIC_ATTRIBUTES);
      result.enable(Capabilities.Capability.BINARY_ATTRIBUTES);
      
      result.enable(Capabilities.Capability.NUMERIC_CLASS);
      result.enable(Capabilities.Capability.BINARY_CLASS);

      result.enable(Capabilities.Capability.MISSING_VALUES);
      result.enable(Capabilities.Capability.MISSING_CLASS_VALUES);
      
      return result;
    }
    
    /**
	 * Signify that this batch of input to the filter is finished. If the filter
	 * requires all instances prior to filtering, output() may now be called to
	 * retrieve the filtered instances.
	 * 
	 * @return true if there are instances pending output
	 * @exception IllegalStateException
	 *                if no input structure has been defined
	 */
	public boolean batchFinished() {
		
		if (getInputFormat() == null) {
			throw new IllegalStateException("No input instance format defined");
		}
		try {
			// Selection runs on all instances buffered for this batch.
			Instances inst = new Instances(getInputFormat());

			// Only the first batch chooses attributes. Its header is kept so later batches are cut
			// down to the same columns.
			if (!isFirstBatchDone()) {
				inst = process(inst);
				firstBatchHeader = new Instances(inst,0);
			}else{
				// Keep only the attributes selected in the first batch
				inst = WekaUtils.keepAttributeFromDataset(inst, firstBatchHeader);
				System.err.println("Filtering using previously defined attributes");
			}
			
			// If output format is not declared yet, set it now
			if (!hasImmediateOutputFormat() && !isFirstBatchDone()) {
				System.err.println("Setting output format");
				// The output format is fixed once, from the first batch's selected attributes.
				setOutputFormat(new Instances(inst,0));
			}
			
			// Ensure that the input queue for new instance is emptied
			flushInput();
			
			for (int i = 0; i < inst.numInstances(); i++) {
			  push(inst.instance(i));
			}

		} catch (Exception e) {
			// A failure is printed and passed on, so the batch is not marked done.
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
		// The next input starts a fresh batch, which reuses the first batch's attributes.
		m_NewBatch = true;
		m_FirstBatchDone = true;
		return (numPendingOutput() != 0);
	}

}
