package com.valleren.ti.data;

import com.valleren.real.DSyntSReader;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.Vector;

/**
 * A node of a DSyntS document (a DSyntSReader.TAG_NODE element). Its children are read from the
 * document on each call, so they follow edits of the tree.
 */
public class Element extends TIObject {
    protected org.w3c.dom.Element node;

    Element(org.w3c.dom.Element node) {
        this.node = node;
    }

    /** The lexeme, "" when the attribute is empty, null when there is none. */
    public String getLexeme() {
        return node.hasAttribute(XML_ATTR_LEXEME) ? node.getAttribute(XML_ATTR_LEXEME) : null;
    }

    public int getChildrenCount() {
        return children().size();
    }

    /** The child at index, counting from 0. */
    public Element getChildAt(int index) {
        return new Element(children().elementAt(index));
    }

    public static void removeAttribute(Element element, String name) {
        element.node.removeAttribute(name);
    }

    protected Vector<org.w3c.dom.Element> children() {
        Vector<org.w3c.dom.Element> result = new Vector<org.w3c.dom.Element>();
        NodeList nodes = node.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if (n instanceof org.w3c.dom.Element && ((org.w3c.dom.Element) n).getTagName().equals(DSyntSReader.TAG_NODE)) {
                result.addElement((org.w3c.dom.Element) n);
            }
        }
        return result;
    }
}
