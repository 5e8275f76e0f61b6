/*
 * Reads DSyntS files into XML documents, checks their structures and realizes the valid ones,
 * keeping every result on the document itself. loadDSSFile parses a file with DSyntSReader, using
 * separators from the configuration. When reading fails, it builds a lone file element that
 * carries the error instead. check and checkNode walk each structure's node tree and stop at the
 * first fault. realize turns each valid structure's governor into a DependencyNode tree with
 * toTree, passes it to the shared Realizer and writes the sentence back, where getSentences finds
 * it. main runs load, check, realize and print for each file.
 */
package com.valleren.real.api;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntSReader;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Realizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * The realizer's entry point: reads DSyntS files as XML documents, checks them and realizes their
 * structures. Each structure's sentence is stored on its element under ATTR_SENTENCE; a file that
 * cannot be read carries the reason under ATTR_ERROR on its root element, and nothing is printed.
 */
public class RealProMgr {
    public static final String DEFAULT_CONFIG = "realpro_english_config";
    /**
     * The sentence attribute goes on a structure element; the error and file attributes go on a
     * file's root element.
     */
    public static final String ATTR_SENTENCE = "sentence";
    public static final String ATTR_ERROR = "error";
    public static final String ATTR_FILE = "file";

    protected Realizer realizer;
    protected Environment env;

    /** The realizer of the English configuration. */
    public RealProMgr() {
        this(DEFAULT_CONFIG);
    }

    public RealProMgr(String configClassName) {
        realizer = new Realizer(configClassName);
        // The environment is taken from the realizer, so configuration lookups and error output
        // here use the same Environment that the realizer loaded.
        env = realizer.getEnvironment();
    }

    public Realizer getRealizer() {
        return realizer;
    }

    /** The file's structures as a document; never null. */
    public Document loadDSSFile(String path) {
        try {
            // The whole file is read as UTF-8 text before parsing.
            String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            Document doc = new DSyntSReader(separators()).read(text);
            doc.getDocumentElement().setAttribute(ATTR_FILE, path);
            return doc;
        } catch (Exception e) {
            // For an IOException, or an exception with no message, toString gives the class name
            // and the message together; a missing file, for example, reports a NoSuchFileException
            // with its path.
            String reason = e.getMessage() == null || e instanceof IOException ? e.toString() : e.getMessage();
            try {
                // The fallback document has a root but no structures, so check reports its error
                // attribute; only a failure to build this DOM escapes, as IllegalStateException.
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                Element file = doc.createElement(DSyntSReader.TAG_FILE);
                file.setAttribute(ATTR_FILE, path);
                file.setAttribute(ATTR_ERROR, reason);
                doc.appendChild(file);
                return doc;
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    private String separators() {
        // Every SEPARATORS value is joined in configuration order with nothing between them; no
        // values give "".
        StringBuffer out = new StringBuffer();
        Vector values = env.getValues("SEPARATORS");
        for (int i = 0; i < values.size(); i++) out.append(values.elementAt(i));
        return out.toString();
    }

    /**
     * True when the element (a file's root or one structure) holds only well-formed structures, and
     * at least one: one governor each, a lexeme on every node, known relations and features.
     */
    public boolean validDSyntS(Element element) {
        // The reason is dropped here; main calls check directly so that it can print the reason.
        return check(element) == null;
    }

    private String check(Element element) {
        if (element == null) return "no document";
        // The error attribute is tested first, so a file that failed to load reports its reason
        // rather than "no structure".
        if (element.hasAttribute(ATTR_ERROR)) return element.getAttribute(ATTR_ERROR);
        Vector<Element> structures = new Vector<Element>();
        // A structure element is checked by itself; any other element is treated as a file, and
        // only its direct structure children count.
        if (element.getTagName().equals(DSyntSReader.TAG_DSYNTS)) structures.addElement(element);
        else structures.addAll(children(element, DSyntSReader.TAG_DSYNTS));
        if (structures.isEmpty()) return "no structure";
        for (Element dsynts : structures) {
            Vector<Element> governors = children(dsynts, DSyntSReader.TAG_NODE);
            // Each structure needs exactly one node child; zero or two are rejected, for example
            // as "a structure has 2 governors".
            if (governors.size() != 1) return "a structure has " + governors.size() + " governors";
            String reason = checkNode(governors.elementAt(0), true);
            if (reason != null) return reason;
        }
        return null;
    }

    /**
     * Checks one node's attributes and then its node children depth-first, returning the first
     * reason found; root is true only for a structure's governor.
     */
    private String checkNode(Element node, boolean root) {
        LKBLabelMgr mgr = realizer.getLabelMgr();
        String lexeme = node.getAttribute(DSyntSReader.ATTR_LEXEME);
        if (lexeme.length() == 0) return "a node has no lexeme";
        NamedNodeMap attributes = node.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            String name = attributes.item(i).getNodeName();
            String value = attributes.item(i).getNodeValue();
            if (name.equals(DSyntSReader.ATTR_LEXEME)) continue;
            if (name.equals(DSyntSReader.ATTR_RELATION)) {
                // A relation on the governor is always an error; any other node's relation must
                // have a known relation ID.
                if (root || mgr.getRelationID(value) < 0) return lexeme + ": unknown relation " + value;
                continue;
            }
            int feature = mgr.getFeatureNameID(name);
            if (feature < 0) return lexeme + ": unknown feature " + name;
            // A free feature accepts any value; any other feature needs a value known for it,
            // otherwise, for example, "walk: unknown value tense:foo" is returned.
            if (!mgr.isFreeFeature(feature) && mgr.getFeatureValueID(feature, value) < 0) {
                return lexeme + ": unknown value " + name + ":" + value;
            }
        }
        if (!root && !node.hasAttribute(DSyntSReader.ATTR_RELATION)) return lexeme + ": no relation";
        for (Element child : children(node, DSyntSReader.TAG_NODE)) {
            String reason = checkNode(child, false);
            if (reason != null) return reason;
        }
        return null;
    }

    /**
     * Only direct children with this tag are kept, in document order; text, comments and deeper
     * descendants are skipped.
     */
    private static Vector<Element> children(Element element, String tag) {
        Vector<Element> result = new Vector<Element>();
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if (n instanceof Element && ((Element) n).getTagName().equals(tag)) result.addElement((Element) n);
        }
        return result;
    }

    /** Realizes each valid structure of the document and stores its sentence on its element. */
    public void realize(Document doc) {
        for (Element dsynts : children(doc.getDocumentElement(), DSyntSReader.TAG_DSYNTS)) {
            // A structure that fails the check gets no sentence attribute, so getSentences returns
            // null for it.
            if (!validDSyntS(dsynts)) continue;
            try {
                // After validation there is exactly one governor, so elementAt(0) exists; if the
                // realizer throws, that structure stays without a sentence and the loop moves on
                // to the next one.
                String sentence = realizer.realize(toTree(children(dsynts, DSyntSReader.TAG_NODE).elementAt(0)));
                dsynts.setAttribute(ATTR_SENTENCE, sentence);
            } catch (RuntimeException e) {
                env.printError("ERROR: realization failed: " + e);
            }
        }
    }

    /** The dependency tree of a node element and its descendants. */
    protected DependencyNode toTree(Element element) {
        LKBLabelMgr mgr = realizer.getLabelMgr();
        DependencyNode node = new DependencyNode(mgr, element.getAttribute(DSyntSReader.ATTR_LEXEME));
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            // Attributes whose names are not features, such as a lexeme with no feature ID, are
            // skipped; the relation is read again below to link the dependent.
            int feature = mgr.getFeatureNameID(attributes.item(i).getNodeName());
            String value = attributes.item(i).getNodeValue();
            if (feature >= 0) node.addFunctionalFeature(feature, mgr.getFeatureValueID(feature, value), value, -1, true);
        }
        for (Element child : children(element, DSyntSReader.TAG_NODE)) {
            String relation = child.getAttribute(DSyntSReader.ATTR_RELATION);
            // The subtree is built recursively, and dependents are added in document order.
            node.addDependent(relation, mgr.getRelationID(relation), toTree(child));
        }
        return node;
    }

    /** The document as XML text, indented by indentUnit when indent is set. */
    public String toXMLString(Document doc, boolean indent, String indentUnit) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
            // The indent amount is the length of indentUnit, not its characters: "    " gives 4,
            // "\t" gives 1 and null gives 0.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", String.valueOf(indentUnit == null ? 0 : indentUnit.length()));
            StringWriter out = new StringWriter();
            transformer.transform(new DOMSource(doc), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            // A failure in the transformer is printed and gives an empty string.
            env.printError("ERROR: " + e);
            return "";
        }
    }

    /** The sentences of the document, one per structure, in order; null for one not realized. */
    public Vector<String> getSentences(Document doc) {
        // There is one entry per direct structure child, so indexes match the structures' order.
        Vector<String> sentences = new Vector<String>();
        for (Element dsynts : children(doc.getDocumentElement(), DSyntSReader.TAG_DSYNTS)) {
            sentences.addElement(dsynts.hasAttribute(ATTR_SENTENCE) ? dsynts.getAttribute(ATTR_SENTENCE) : null);
        }
        return sentences;
    }

    /**
     * Realizes the DSyntS files named on the command line or, with none, every FILE_EXTENSION file
     * of DSYNTS_DIR, printing one sentence per structure. A file that cannot be used prints one
     * line with its reason.
     */
    public static void main(String[] args) {
        RealProMgr mgr = new RealProMgr();
        Vector<String> paths = new Vector<String>(Arrays.asList(args));
        // Paths given on the command line are used as they are; the directory is scanned only when
        // there are none.
        if (paths.isEmpty()) {
            File[] files = new File(mgr.env.getValue("DSYNTS_DIR")).listFiles();
            String extension = "." + mgr.env.getValue("FILE_EXTENSION");
            if (files != null) {
                // Files are sorted by path before filtering; a missing DSYNTS_DIR makes listFiles
                // return null, and no file is processed.
                Arrays.sort(files);
                for (File file : files) if (file.getName().endsWith(extension)) paths.addElement(file.getPath());
            }
        }
        for (String path : paths) {
            Document doc = mgr.loadDSSFile(path);
            // The whole document is checked, so one invalid structure rejects the entire file and
            // none of its structures are printed.
            String reason = mgr.check(doc.getDocumentElement());
            if (reason != null) {
                System.out.println(path + ": error: " + reason);
                continue;
            }
            mgr.realize(doc);
            for (String sentence : mgr.getSentences(doc)) {
                // At this point a null sentence can only come from a realization that threw.
                System.out.println(sentence == null ? path + ": error: a structure was not realized" : sentence);
            }
        }
    }
}
