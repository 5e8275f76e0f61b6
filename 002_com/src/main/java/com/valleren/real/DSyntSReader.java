package com.valleren.real;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads DSyntS text into XML. A text holds structures, each between a "DSYNTS:" line and an
 * "END:" line. A node is its lexeme, then its features in square brackets as name:value pairs,
 * then its dependents in parentheses, each led by its relation:
 *
 *     DSYNTS:
 *     walk [ class:verb tense:past ]
 *     ( I dog [ class:common_noun article:def ] )
 *     END:
 *
 * A token in double quotes may hold separators. Each structure becomes a TAG_DSYNTS element and
 * each node a TAG_NODE element, with its lexeme, its relation and its features as attributes.
 */
public class DSyntSReader {
    public static final String TAG_FILE = "dsynts-file";
    public static final String TAG_DSYNTS = "dsynts";
    public static final String TAG_NODE = "dsyntnode";
    public static final String ATTR_LEXEME = "lexeme";
    public static final String ATTR_RELATION = "rel";

    protected String separators;
    protected Vector<String> tokens;
    protected int next;

    /** separators: the characters that end a token (the configuration's SEPARATORS). */
    public DSyntSReader(String separators) {
        this.separators = separators;
    }

    /** Reads text into a new document whose root is a TAG_FILE element; throws on a syntax error. */
    public Document read(String text) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element file = doc.createElement(TAG_FILE);
        doc.appendChild(file);
        tokens = tokenize(text);
        next = 0;
        while (next < tokens.size()) {
            expect("DSYNTS:");
            Element dsynts = doc.createElement(TAG_DSYNTS);
            file.appendChild(dsynts);
            if (!peek("END:")) dsynts.appendChild(readNode(doc, null));
            expect("END:");
        }
        return doc;
    }

    private Element readNode(Document doc, String relation) throws Exception {
        String lexeme = take("a lexeme");
        if (isSeparator(lexeme)) throw error("a lexeme", lexeme);
        Element node = doc.createElement(TAG_NODE);
        node.setAttribute(ATTR_LEXEME, unquote(lexeme));
        if (relation != null) node.setAttribute(ATTR_RELATION, relation);
        if (peek("[")) {
            next++;
            while (!peek("]")) {
                String name = take("a feature");
                expect(":");
                String value = take("a value");
                if (isSeparator(name) || isSeparator(value)) throw error("name:value", name + ":" + value);
                node.setAttribute(name.toLowerCase(), unquote(value));
            }
            next++;
        }
        if (peek("(")) {
            next++;
            while (!peek(")")) {
                String rel = take("a relation");
                node.appendChild(readNode(doc, rel));
            }
            next++;
        }
        return node;
    }

    private boolean isSeparator(String token) {
        return token.length() == 1 && separators.indexOf(token.charAt(0)) >= 0;
    }

    private boolean peek(String token) {
        return next < tokens.size() && tokens.elementAt(next).equals(token);
    }

    private String take(String what) throws Exception {
        if (next >= tokens.size() || tokens.elementAt(next).equals("END:")) {
            throw new Exception("Syntax error: " + what + " expected at the end");
        }
        return tokens.elementAt(next++);
    }

    private void expect(String token) throws Exception {
        if (next >= tokens.size()) throw new Exception("Syntax error: " + token + " expected at the end");
        if (!tokens.elementAt(next++).equals(token)) throw error(token, tokens.elementAt(next - 1));
    }

    private Exception error(String expected, String found) {
        return new Exception("Syntax error: " + expected + " expected, found " + found + " (token " + next + ")");
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    /** Splits text at white space and separators; each separator is a token of its own. */
    protected Vector<String> tokenize(String text) throws Exception {
        Vector<String> result = new Vector<String>();
        StringBuffer token = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"') {
                int end = text.indexOf('"', i + 1);
                if (end < 0) throw new Exception("Syntax error: unterminated quote");
                token.append(text, i, end + 1);
                i = end;
            } else if (Character.isWhitespace(c) || separators.indexOf(c) >= 0) {
                boolean marker = c == ':' && (token.toString().equals("DSYNTS") || token.toString().equals("END"));
                if (marker) token.append(c);
                if (token.length() > 0) result.addElement(token.toString());
                token.setLength(0);
                if (!marker && !Character.isWhitespace(c)) result.addElement(String.valueOf(c));
            } else {
                token.append(c);
            }
        }
        if (token.length() > 0) result.addElement(token.toString());
        return result;
    }
}
