/*
 * Stand-in for JBuilder's com.borland.jbcl.layout.BoxLayout2, a layout of
 * Borland's JBuilder library that no package registry serves. It lays its
 * container out with a javax.swing.BoxLayout along the X axis, made for the
 * first container it is asked about, since a BoxLayout needs its target.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

import javax.swing.BoxLayout;

public class BoxLayout2
        implements LayoutManager2
{
    private BoxLayout m_layout;

    private BoxLayout layoutFor(Container target)
    {
        if (m_layout == null)
        {
            m_layout = new BoxLayout(target, BoxLayout.X_AXIS);
        }
        return m_layout;
    }

    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void addLayoutComponent(Component comp, Object constraints)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container target)
    {
        return layoutFor(target).preferredLayoutSize(target);
    }

    public Dimension minimumLayoutSize(Container target)
    {
        return layoutFor(target).minimumLayoutSize(target);
    }

    public Dimension maximumLayoutSize(Container target)
    {
        return layoutFor(target).maximumLayoutSize(target);
    }

    public float getLayoutAlignmentX(Container target)
    {
        return layoutFor(target).getLayoutAlignmentX(target);
    }

    public float getLayoutAlignmentY(Container target)
    {
        return layoutFor(target).getLayoutAlignmentY(target);
    }

    public void invalidateLayout(Container target)
    {
        layoutFor(target).invalidateLayout(target);
    }

    public void layoutContainer(Container target)
    {
        layoutFor(target).layoutContainer(target);
    }
}
