package config;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the program on temporary ini files and answers its message dialogs.
 */
class Support {
  /** A new ini file holding text; null text leaves the file to be made by the first Save. */
  static String ini(String text) throws IOException {
    File f = File.createTempFile("config", ".ini");
    f.deleteOnExit();
    if (text == null)
      f.delete();
    else
      Files.writeString(f.toPath(), text);
    return f.getPath();
  }

  static String value(String path, String section, String key) {
    return new IniFile(path).GetPrivateProfileString(section, key, null);
  }

  /** Paints c as a resize or an uncovered window does. */
  static void paint(Component c) {
    c.paint(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics());
  }

  /** Chooses page i from the list and presses Save; returns the message it was refused with. */
  static String save(MainFrame f, int i) throws Exception {
    f.lsPages.select(i);
    f.lsPages_itemStateChanged(null);
    return dialog(() -> f.bnSave_actionPerformed(null));
  }

  /**
   * Runs action on the event thread, as the program's handlers run, closing every message dialog
   * it shows; returns the last one's message, or null.
   */
  static String dialog(Runnable action) throws Exception {
    String[] message = {null};
    AtomicBoolean done = new AtomicBoolean();
    Thread closer = new Thread(() -> {
      while (!done.get()) {
        for (Window w : Window.getWindows())
          if (w instanceof MessageDialog && w.isShowing()) {
            message[0] = ((MessageDialog) w).lbMessage.getText();
            EventQueue.invokeLater(w::dispose);
          }
        try {
          Thread.sleep(20);
        }
        catch (InterruptedException e) {
          return;
        }
      }
    });
    closer.start();
    EventQueue.invokeAndWait(action);
    done.set(true);
    closer.join();
    return message[0];
  }
}
