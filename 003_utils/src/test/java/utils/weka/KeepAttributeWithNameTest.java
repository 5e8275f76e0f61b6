// Tests of the Keep*Attributes filters built on KeepAttributeWithName.
package utils.weka;

import static org.junit.Assert.*;

import java.io.StringReader;

import org.junit.Test;

import weka.core.Instances;
import weka.filters.Filter;

/**
 * Checks which attributes KeepLIWCAttributes and keepAllButNgrams keep from one five-attribute
 * data set.
 */
public class KeepAttributeWithNameTest {
    @Test
    public void keepsMatchingAttributesAndClass() throws Exception {
        Instances data = new Instances(new StringReader("@relation r\n"
                + "@attribute GEN_a numeric\n@attribute LIWC_b numeric\n@attribute score numeric\n"
                + "@attribute MY_LIWC_c numeric\n@attribute LIWC_d numeric\n"
                + "@data\n1,2,3,4,5\n6,7,8,9,10\n"));
        // score, in the middle, is the class, so the filters must keep it by index.
        data.setClassIndex(2);

        // MY_LIWC_c only contains the pattern: the whole name must match
        Instances out = Filter.useFilter(data, setUp(new KeepLIWCAttributes(), data));
        assertEquals("[LIWC_b, score, LIWC_d]", names(out));
        assertEquals("score", out.classAttribute().name());
        // Row 1's LIWC_d value 10 now stands at index 2.
        assertEquals(10.0, out.instance(1).value(2), 0);

        // keepAllButNgrams keeps all but MY_LIWC_c here.
        assertEquals("[GEN_a, LIWC_b, score, LIWC_d]", names(Filter.useFilter(data, setUp(new keepAllButNgrams(), data))));
    }

    /**
     * Sets the input format before use and returns the filter, so it can be passed straight to
     * Filter.useFilter.
     */
    static Filter setUp(Filter f, Instances data) throws Exception {
        f.setInputFormat(data);
        return f;
    }

    static String names(Instances data) {
        String[] n = new String[data.numAttributes()];
        for (int i = 0; i < n.length; i++)
            n[i] = data.attribute(i).name();
        // Bracketed, comma-separated names, compared as strings.
        return java.util.Arrays.toString(n);
    }
}
