package install;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;

public class Tool {
  /**
   * Centres c on parent, or on the screen when parent is null or not showing.
   */
  public static void centerComponent(Component parent, Component c) {
    Rectangle r = (parent != null && parent.isShowing())
        ? new Rectangle(parent.getLocationOnScreen(), parent.getSize())
        : new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
    c.setLocation(r.x + (r.width - c.getWidth()) / 2, r.y + (r.height - c.getHeight()) / 2);
  }
}
