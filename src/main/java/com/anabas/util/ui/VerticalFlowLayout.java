/*
 * Lays out a container's components in a single column for AWT. preferredLayoutSize and
 * layoutContainer walk the same visible children in the same order with the same gap, so the
 * computed size matches the space the components take. Components are read from the container each
 * time, so the add and remove hooks have nothing to record.
 */
package com.anabas.util.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the container's visible components top to bottom, each at its
 * preferred size, with a gap around and between them.
 */
public class VerticalFlowLayout
        implements LayoutManager
{
    private static final int GAP = 5;

    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        Insets insets = parent.getInsets();
        int width = 0;
        // Starts with the top gap, and each visible component adds its height plus the gap below
        // it: heights 20 and 30 give 5 + 25 + 35 = 65 before insets.
        int height = GAP;
        for (int i = 0; i < parent.getComponentCount(); i++)
        {
            Component comp = parent.getComponent(i);
            if (comp.isVisible())
            {
                Dimension d = comp.getPreferredSize();
                width = Math.max(width, d.width);
                height += d.height + GAP;
            }
        }
        // The widest component plus a gap on each side: widths 40 and 60 give 60 + 10 = 70 before
        // insets.
        return new Dimension(width + 2 * GAP + insets.left + insets.right,
                             height + insets.top + insets.bottom);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent)
    {
        Insets insets = parent.getInsets();
        int y = insets.top + GAP;
        for (int i = 0; i < parent.getComponentCount(); i++)
        {
            Component comp = parent.getComponent(i);
            if (comp.isVisible())
            {
                Dimension d = comp.getPreferredSize();
                comp.setBounds(insets.left + GAP, y, d.width, d.height);
                y += d.height + GAP;
            }
        }
    }
}
