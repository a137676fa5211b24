package install;

import java.awt.Component;
import java.awt.Frame;

/**
 * How the program runs. It is started only as an application (MainFrame), never as an applet.
 */
public class Context {
  public static boolean isApplication() {
    return true;
  }

  /**
   * There is no applet start, so there is no applet to centre on.
   */
  public static Component getApplet() {
    return null;
  }

  /**
   * The Frame that holds the component, or null when it is in none.
   */
  public static Frame getFrame(Component c) {
    while (c != null && !(c instanceof Frame))
      c = c.getParent();
    return (Frame) c;
  }
}
