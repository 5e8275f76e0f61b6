/*
 * Tree node carrying a label, a collapsed image and an expanded image plus an expanded flag.
 * Expansion is allowed only while the node has daughters, and removing a parent's sole daughter
 * collapses that parent.
 */
package com.valleren.tree.treewidget;

import com.valleren.tree.TTreeNode;

import java.awt.Image;
import java.util.Enumeration;

// TreeWidget Node
public class TTreeWidgetNode extends TTreeNode {
    public String Label;

    public Image CollapsedImage;
    public Image ExpandedImage;

    // Inner Attributes
    protected boolean IsExpanded = false;
    protected int Depth = -1;

    // Methods

    // Public Methods
    public TTreeWidgetNode(String insLabel) {
        this(insLabel, null, null, null);
    }

    public TTreeWidgetNode(String insLabel, Object UO) {
        this(insLabel, UO, null, null);
    }

    public TTreeWidgetNode(String insLabel, Object UO, Image insCollapsedImage) {
        // The single image serves for both the collapsed and the expanded state.
        this(insLabel, UO, insCollapsedImage, insCollapsedImage);
    }

    public TTreeWidgetNode(String insLabel, Object UO, Image insCollapsedImage, Image insExpandedImage) {
        super(UO);
        Label = insLabel;
        CollapsedImage = insCollapsedImage;
        ExpandedImage = insExpandedImage;
    }

    /**
     * On a node without daughters the call is ignored and the flag keeps its value.
     */
    public void expand(boolean b) {
        if (isExpandable()) {
            IsExpanded = b;
        }
    }

    /**
     * Casts every node returned by getSubtreeDepthFirst, so any node there that is not a
     * TTreeWidgetNode throws ClassCastException.
     */
    public void expandAll(boolean b) {
        for (Enumeration e = getSubtreeDepthFirst().elements(); e.hasMoreElements(); ) {
            ((TTreeWidgetNode) e.nextElement()).expand(b);
        }
    }

    public boolean isExpanded() {
        return (IsExpanded);
    }

    public TTreeNode remove() {
        TTreeWidgetNode parent = (TTreeWidgetNode) getParent();

        // The parent is about to lose its last daughter, so it is collapsed first; the cast
        // assumes the parent is a TTreeWidgetNode.
        if (parent != null && parent.getDaughterCount() == 1) {
            parent.IsExpanded = false;
        }

        return (super.remove());
    }

    public void toggle() {
        expand(!IsExpanded);
    }

    // Protected Methods
    protected boolean isExpandable() {
        return (getDaughterCount() > 0);
    }
}
