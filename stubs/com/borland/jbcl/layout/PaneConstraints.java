// Stand-in for JBuilder's PaneConstraints, which no package registry serves: written from this
// project's callers alone. It names a pane, the pane it is split from, the side and the share.
package com.borland.jbcl.layout;

public class PaneConstraints {
  public static final String ROOT = "Root";
  public static final String BOTTOM = "Bottom";
  public static final String LEFT = "Left";
  public static final String RIGHT = "Right";

  public String name;
  public String splitComponentName;
  public String position;
  public float proportion;

  public PaneConstraints(String name, String splitComponentName, String position, float proportion) {
    this.name = name;
    this.splitComponentName = splitComponentName;
    this.position = position;
    this.proportion = proportion;
  }
}
