// Stand-in for JBuilder's PaneLayout, which no package registry serves: written from this
// project's callers alone. The ROOT pane fills the container; each later pane takes its proportion
// of the named pane's current area on the given side, the named pane keeping the rest, in the
// order the panes were added. A pane split from a name not yet added is split from the root.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.geom.Rectangle2D;
import java.util.LinkedHashMap;
import java.util.Map;

public class PaneLayout implements LayoutManager2 {
  private final Map<Component, PaneConstraints> panes = new LinkedHashMap<>();

  public void addLayoutComponent(Component comp, Object constraints) {
    panes.put(comp, (PaneConstraints) constraints);
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
    panes.remove(comp);
  }

  /** Each pane's share of a 1 x 1 container. */
  private Map<Component, Rectangle2D.Double> areas() {
    Map<String, Rectangle2D.Double> byName = new LinkedHashMap<>();
    Map<Component, Rectangle2D.Double> areas = new LinkedHashMap<>();
    for (Map.Entry<Component, PaneConstraints> pane : panes.entrySet()) {
      PaneConstraints pc = pane.getValue();
      Rectangle2D.Double split = byName.get(pc.splitComponentName);
      if (split == null && !byName.isEmpty()) split = byName.values().iterator().next();
      Rectangle2D.Double area = new Rectangle2D.Double(0, 0, 1, 1);
      if (split != null && !PaneConstraints.ROOT.equals(pc.position)) {
        area.setRect(split);
        double p = pc.proportion;
        if (PaneConstraints.BOTTOM.equals(pc.position)) {
          split.height *= 1 - p;
          area.y = split.y + split.height;
          area.height -= split.height;
        } else if (PaneConstraints.RIGHT.equals(pc.position)) {
          split.width *= 1 - p;
          area.x = split.x + split.width;
          area.width -= split.width;
        } else {
          area.width *= p;
          split.x += area.width;
          split.width -= area.width;
        }
      }
      byName.put(pc.name, area);
      areas.put(pane.getKey(), area);
    }
    return areas;
  }

  public void layoutContainer(Container parent) {
    Insets in = parent.getInsets();
    double w = parent.getWidth() - in.left - in.right;
    double h = parent.getHeight() - in.top - in.bottom;
    for (Map.Entry<Component, Rectangle2D.Double> pane : areas().entrySet()) {
      Rectangle2D.Double a = pane.getValue();
      int x = (int) Math.round(a.x * w), y = (int) Math.round(a.y * h);
      pane.getKey().setBounds(in.left + x, in.top + y,
          (int) Math.round((a.x + a.width) * w) - x, (int) Math.round((a.y + a.height) * h) - y);
    }
  }

  /** The smallest size that gives every pane its preferred size within its share. */
  public Dimension preferredLayoutSize(Container parent) {
    double w = 0, h = 0;
    for (Map.Entry<Component, Rectangle2D.Double> pane : areas().entrySet()) {
      Dimension d = pane.getKey().getPreferredSize();
      w = Math.max(w, d.width / pane.getValue().width);
      h = Math.max(h, d.height / pane.getValue().height);
    }
    Insets in = parent.getInsets();
    return new Dimension((int) Math.ceil(w) + in.left + in.right, (int) Math.ceil(h) + in.top + in.bottom);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return new Dimension(0, 0);
  }

  public Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public float getLayoutAlignmentX(Container target) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container target) {
    return 0.5f;
  }

  public void invalidateLayout(Container target) {
  }
}
