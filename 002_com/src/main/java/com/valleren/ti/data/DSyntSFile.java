package com.valleren.ti.data;

import com.valleren.real.DSyntSReader;
import com.valleren.real.api.RealProMgr;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * A DSyntS file read through RealProMgr. dsyntsDocument is the file's document, so that a fixed
 * tree can be written out or realized; dsyntsGovernor is its first node in document order, the
 * governor of its first structure that has one; null when the file cannot be read or holds no node.
 */
public class DSyntSFile extends TIObject {
    public Document dsyntsDocument;
    public Element dsyntsGovernor;

    public DSyntSFile(RealProMgr mgr, String path) {
        dsyntsDocument = mgr.loadDSSFile(path);
        NodeList nodes = dsyntsDocument.getElementsByTagName(DSyntSReader.TAG_NODE);
        if (nodes.getLength() > 0) dsyntsGovernor = new Element((org.w3c.dom.Element) nodes.item(0));
    }

    /** True when the file was read and has a governor; its nodes are not checked. */
    public boolean isValid() {
        return dsyntsGovernor != null;
    }
}
