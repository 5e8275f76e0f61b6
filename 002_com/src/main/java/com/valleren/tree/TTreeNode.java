package com.valleren.tree;

import java.util.Vector;

/**
 * A node of an ordered tree: a user object, a parent and an ordered list of daughters.
 */
public class TTreeNode {
    protected Object userObject;
    protected TTreeNode parent;
    protected Vector daughters = new Vector();

    public TTreeNode(Object userObject) {
        this.userObject = userObject;
    }

    /** The parent, or null for a root. */
    public TTreeNode getParent() {
        return parent;
    }

    public int getDaughterCount() {
        return daughters.size();
    }

    public TTreeNode getDaughterAt(int index) {
        return (TTreeNode) daughters.elementAt(index);
    }

    public int indexOfDaughter(TTreeNode daughter) {
        return daughters.indexOf(daughter);
    }

    /** Appends daughter as the last daughter, detaching it from any previous parent first. */
    public void addDaughter(TTreeNode daughter) {
        insertDaughter(daughter, daughters.size());
    }

    /** Inserts daughter at index, detaching it from any previous parent first. */
    public void insertDaughter(TTreeNode daughter, int index) {
        if (daughter.parent != null) daughter.parent.removeDaughter(daughter);
        daughters.insertElementAt(daughter, Math.min(index, daughters.size()));
        daughter.parent = this;
    }

    /** Removes daughter from this node's daughters; false when it was not one of them. */
    public boolean removeDaughter(TTreeNode daughter) {
        if (!daughters.removeElement(daughter)) return false;
        if (daughter.parent == this) daughter.parent = null;
        return true;
    }

    /** This node and its subtree, depth first, each node before its daughters. */
    public Vector getSubtreeDepthFirst() {
        Vector nodes = new Vector();
        collect(nodes);
        return nodes;
    }

    private void collect(Vector nodes) {
        nodes.addElement(this);
        for (int i = 0; i < daughters.size(); i++) {
            ((TTreeNode) daughters.elementAt(i)).collect(nodes);
        }
    }

    /** Detaches this node, with its subtree, from its parent and returns it. */
    public TTreeNode remove() {
        if (parent != null) parent.removeDaughter(this);
        return this;
    }
}
