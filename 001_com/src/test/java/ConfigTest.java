/*
 * Tests the configuration loading in Environment: two configuration names must yield the same rule
 * packages, a subclass can switch tracing on and send it to a file, and an unknown configuration
 * name is refused. TracingConfig changes the table only after the English configuration has filled
 * it.
 */
import static org.junit.Assert.*;

import com.valleren.config.EnvConfigTable;
import com.valleren.config.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

public class ConfigTest {
    /**
     * Relative to the working directory; both TracingConfig and the trace test use this path.
     */
    static final String TRACE = "target/test-tmp/trace.txt";

    /** The English configuration with tracing on, into a file under target/. */
    public static class TracingConfig extends realpro_english_config {
        /**
         * super runs first, so these two keys replace whatever the English configuration set, and
         * its result is passed through.
         */
        public boolean instantiate(EnvConfigTable table) {
            boolean ok = super.instantiate(table);
            set(table, "SHOW_TRACE", "yes");
            set(table, "TRACE_FILE", TRACE);
            return ok;
        }

        /**
         * The whole value list for the key is replaced by a one-element Vector.
         */
        static void set(EnvConfigTable table, String key, String value) {
            Vector values = new Vector();
            values.addElement(value);
            table.attributes.put(key, values);
        }
    }

    @Test
    public void bothConfigurationsLoadTheSameRulePackages() {
        Environment english = new Environment("realpro_english_config");
        Environment workshop = new Environment("Config.realization_english.realpro_workshop");
        for (String key : new String[] {"PRE_FEATCONV_PACKAGES", "LEXICON_PACKAGES", "DSYNT_PACKAGES",
                "SSYNTGA_PACKAGES", "SSYNTAA_PACKAGES", "MORPHO_COMPONENT", "FEATURE_FILE"}) {
            // Checked before the comparison so that two missing values cannot pass as equal.
            assertNotNull(key, english.getValue(key));
            assertEquals(key, english.getValues(key), workshop.getValues(key));
        }
        assertEquals(7, english.getValues("SEPARATORS").size());
        assertFalse(english.showTrace);
    }

    @Test
    public void aTraceLineLandsInTheTraceFile() throws Exception {
        // The old file is removed so that the byte comparison sees only this test's line.
        new File(TRACE).delete();
        // The nested class is named by its binary name, with "$".
        Environment env = new Environment("ConfigTest$TracingConfig");
        assertTrue(env.showTrace);
        env.printTrace("traced line\n", true);
        assertEquals("traced line\n", new String(Files.readAllBytes(new File(TRACE).toPath())));
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownConfigurationIsRefused() {
        new Environment("no.such.Config");
    }
}
