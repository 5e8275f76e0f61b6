// Tests of CorrelationWrapperFilter's attribute selection and of the WekaUtils it rests on.
package utils.weka;

import static org.junit.Assert.*;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import org.junit.Test;

import weka.core.Attribute;
import weka.core.FastVector;
import weka.core.Instance;
import weka.core.Instances;
import weka.filters.Filter;

/**
 * Runs CorrelationWrapperFilter on small seeded data sets where only good predicts the class, and
 * checks WekaUtils' correlations directly.
 */
public class CorrelationWrapperFilterTest {
    /** score = 2 * good + a little noise; unrelated is drawn on its own */
    static Instances data(int n, long seed) {
        FastVector atts = new FastVector();
        atts.addElement(new Attribute("unrelated"));
        atts.addElement(new Attribute("good"));
        atts.addElement(new Attribute("score"));
        Instances data = new Instances("r", atts, n);
        // score, the last attribute, is the class.
        data.setClassIndex(2);
        // A fixed seed gives the same rows on each run; train and test use different seeds.
        Random random = new Random(seed);
        for (int i = 0; i < n; i++) {
            double good = random.nextDouble();
            // Weight 1; the noise has standard deviation 0.1, so score follows good closely while
            // unrelated does not.
            data.add(new Instance(1, new double[] {random.nextDouble(), good, 2 * good + 0.1 * random.nextGaussian()}));
        }
        return data;
    }

    @Test
    public void keepsCorrelatedAttributeAndReusesItForTheNextBatch() throws Exception {
        Instances train = data(40, 1), test = data(5, 2);
        CorrelationWrapperFilter filter = new CorrelationWrapperFilter();
        // The input format must be set before the first batch is passed to Filter.useFilter.
        filter.setInputFormat(train);

        Instances out = Filter.useFilter(train, filter);
        assertEquals("[good, score]", KeepAttributeWithNameTest.names(out));
        assertEquals("score", out.classAttribute().name());

        // a second batch is cut down to the same attributes, not selected again
        out = Filter.useFilter(test, filter);
        assertEquals("[good, score]", KeepAttributeWithNameTest.names(out));
        assertEquals(5, out.numInstances());
        // With unrelated gone, good moves from index 1 to index 0 and keeps its value.
        assertEquals(test.instance(4).value(1), out.instance(4).value(0), 0);
    }

    @Test
    public void constantAttributeIsNotSelected() throws Exception {
        // the class sums are not whole numbers, so the constant's covariance is only nearly 0
        Instances train = data(40, 1);
        // insertAttributeAt leaves the new column missing, so each row is set to 5 below.
        train.insertAttributeAt(new Attribute("constant"), 0);
        for (int i = 0; i < train.numInstances(); i++)
            train.instance(i).setValue(0, 5);
        CorrelationWrapperFilter filter = new CorrelationWrapperFilter();
        filter.setInputFormat(train);
        assertEquals("[good, score]", KeepAttributeWithNameTest.names(Filter.useFilter(train, filter)));
    }

    @Test
    public void keepsTheClassWhereverItStands() throws Exception {
        Instances train = data(40, 1);
        // The class index is cleared while the columns move: score, at index 3 after the
        // insertion, is copied to the new column 0 and then deleted.
        train.setClassIndex(-1);
        train.insertAttributeAt(new Attribute("class"), 0);
        for (int i = 0; i < train.numInstances(); i++)
            train.instance(i).setValue(0, train.instance(i).value(3));
        train.deleteAttributeAt(3);
        train.setClassIndex(0);
        CorrelationWrapperFilter filter = new CorrelationWrapperFilter();
        filter.setInputFormat(train);
        Instances out = Filter.useFilter(train, filter);
        // good comes out before class although class stands first in the input.
        assertEquals("[good, class]", KeepAttributeWithNameTest.names(out));
        assertEquals("class", out.classAttribute().name());
    }

    @Test
    public void correlationsSkipMissingValuesAndAreNaNForConstants() throws Exception {
        Instances data = data(20, 3);
        // Row 0 gets a missing good and an outlying score of 1000; pearson skips the row, so the
        // outlier never counts.
        data.instance(0).setMissing(1);
        data.instance(0).setValue(2, 1000);
        for (int i = 0; i < data.numInstances(); i++)
            data.instance(i).setValue(0, 5);

        Map<Attribute, Double> sig = new LinkedHashMap<Attribute, Double>();
        Map<Attribute, Double> corr = WekaUtils.getCorrelations(data, sig);
        // the class is not in the map; the outlier beside the missing value is left out
        assertEquals(2, corr.size());
        assertTrue(corr.get(data.attribute(1)) > 0.95);
        // n is 19 after the skip, so the F test runs with 1 and 17 degrees of freedom.
        assertTrue(sig.get(data.attribute(1)) < 0.001);
        // No row is skipped here, but attribute 0 never varies, so pearson returns NaN.
        assertTrue(Double.isNaN(WekaUtils.correlation(data, data.attribute(0), data.attribute(2))));
    }
}
