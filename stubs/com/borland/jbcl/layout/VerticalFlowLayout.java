// Stand-in for JBuilder's VerticalFlowLayout, which no package registry serves: written from this
// project's callers alone. Components go top to bottom, each at its preferred height and the
// container's width.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager {
  private static final int GAP = 5;

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
  }

  public void layoutContainer(Container parent) {
    Insets in = parent.getInsets();
    int y = in.top + GAP;
    int w = parent.getWidth() - in.left - in.right - 2 * GAP;
    for (Component c : parent.getComponents()) {
      int h = c.getPreferredSize().height;
      c.setBounds(in.left + GAP, y, w, h);
      y += h + GAP;
    }
  }

  public Dimension preferredLayoutSize(Container parent) {
    Insets in = parent.getInsets();
    int w = 0, h = GAP;
    for (Component c : parent.getComponents()) {
      Dimension d = c.getPreferredSize();
      w = Math.max(w, d.width);
      h += d.height + GAP;
    }
    return new Dimension(w + 2 * GAP + in.left + in.right, h + in.top + in.bottom);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }
}
