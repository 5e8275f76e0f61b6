/*
 * Takes one three-node chain through expanding, toggling and removing, checking that a node stays
 * expanded only while it has daughters.
 */
package com.valleren.tree.treewidget;

import static org.junit.Assert.*;

import org.junit.Test;

public class TTreeWidgetNodeTest {
    @Test
    public void expandToggleAndRemoveFollowTheDaughters() {
        TTreeWidgetNode root = new TTreeWidgetNode("root");
        TTreeWidgetNode a = new TTreeWidgetNode("a");
        TTreeWidgetNode leaf = new TTreeWidgetNode("leaf");
        root.addDaughter(a);
        a.addDaughter(leaf);

        root.expandAll(true);
        assertTrue(root.isExpanded());
        assertTrue(a.isExpanded());
        assertFalse("a node with no daughters is not expanded", leaf.isExpanded());
        leaf.toggle();
        assertFalse(leaf.isExpanded());

        root.toggle();
        assertFalse(root.isExpanded());
        root.expandAll(false);
        // Root is reopened here, and it stays expanded at the end since it keeps its daughter a.
        root.expand(true);

        assertSame(leaf, leaf.remove());
        assertNull(leaf.getParent());
        assertEquals(0, a.getDaughterCount());
        assertFalse("removing the last daughter collapses the parent", a.isExpanded());
        a.expand(true);
        assertFalse(a.isExpanded());
        // Only root and a are left, the removed leaf taking nothing else with it.
        assertEquals(2, root.getSubtreeDepthFirst().size());
        assertTrue(root.isExpanded());
    }
}
