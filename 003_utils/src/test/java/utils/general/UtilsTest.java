/*
 * Checks join, the combination counts of a two-element list with and without order, and the mean
 * and deviation of {2, 4}.
 */
package utils.general;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class UtilsTest {
    @Test
    public void joinCombinationsMeanAndDeviation() {
        assertEquals("a-b-c", Utils.join(Arrays.asList("a", "b", "c"), "-"));
        assertEquals("", Utils.join(new Object[0], ","));

        ArrayList list = new ArrayList(Arrays.asList("a", "b"));
        // [b], [b,a], [a], [a,b]: ordered combinations; without order [a,b] is gone
        assertEquals(4, Utils.getCombinations(list).size());
        assertEquals(3, Utils.getCombinationsWithoutOrder(list).size());

        assertEquals(3.0, Utils.computeMean(new double[] {2, 4}), 1e-9);
        // Squared deviations 1 + 1 = 2, divided by n - 1 = 1, give sqrt 2; dividing by n would
        // give 1.
        assertEquals(Math.sqrt(2), Utils.computeStandardDeviation(new double[] {2, 4}), 1e-9);
    }
}
