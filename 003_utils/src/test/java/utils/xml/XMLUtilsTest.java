/*
 * Writes one valid DSyntS text file and one invalid file, converts the folder, and checks that
 * only the valid one gets an XML file holding its realized sentence.
 */
package utils.xml;

import static org.junit.Assert.*;

import com.valleren.real.DSyntSReader;
import com.valleren.real.api.RealProMgr;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

public class XMLUtilsTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void convertWritesTheRealizedValidFilesOnly() throws Exception {
        // A past-tense verb with a definite common-noun subject.
        Files.write(new File(dir.getRoot(), "dog.dss").toPath(), ("DSYNTS:\nwalk [ class:verb tense:past ]\n"
                + "( I dog [ class:common_noun article:def ] )\nEND:\n").getBytes("UTF-8"));
        Files.write(new File(dir.getRoot(), "bad.dss").toPath(), "not a structure".getBytes("UTF-8"));
        XMLUtils.ConvertDSStoXML(dir.getRoot());

        String[] names = dir.getRoot().list();
        Arrays.sort(names);
        // bad.dss is left without an XML file and neither source file is removed.
        assertArrayEquals(new String[] {"bad.dss", "dog.dss", "dog.xml"}, names);
        Document doc = XMLUtils.parseDocument(new File(dir.getRoot(), "dog.xml").getPath());
        // The DSYNTS element carries the realized sentence as an attribute.
        assertEquals("The dog walked.",
                XMLUtils.getFirstChild(doc.getDocumentElement(), DSyntSReader.TAG_DSYNTS).getAttribute(RealProMgr.ATTR_SENTENCE));
    }
}
