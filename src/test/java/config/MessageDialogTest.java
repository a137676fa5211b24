/*
 * Drives a modal MessageDialog from a helper thread and checks that its result names the button
 * used, whether clicked or pressed with Enter, and is null when the window is closed.
 */
package config;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.function.Consumer;
import org.junit.Test;

public class MessageDialogTest {
  /** Shows a modal dialog with a Retry button; answer acts on it from the event thread. */
  static String answer(Consumer<MessageDialog> answer) throws Exception {
    MessageDialog d = new MessageDialog(null, "Question", new String[] {"Retry"}, "Disk full");
    // setVisible blocks inside invokeAndWait until the dialog closes, so the answer is posted from
    // this thread once the dialog shows and runs later on the event thread as a queued event.
    new Thread(() -> {
      while (!d.isShowing())
        Thread.onSpinWait();
      EventQueue.invokeLater(() -> answer.accept(d));
    }).start();
    EventQueue.invokeAndWait(() -> d.setVisible(true));
    assertFalse(d.isShowing());
    return d.getResult();
  }

  static void click(Button b) {
    b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
  }

  @Test
  public void resultIsTheButtonUsedOrNullWhenClosed() throws Exception {
    // OK is always present; the extra Retry button comes from the label array passed to the
    // constructor.
    assertEquals("OK", answer(d -> click(d.btOk)));
    assertEquals("Retry", answer(d -> click(d.extraButtons[0])));
    assertEquals("Retry", answer(d -> d.extraButtons[0].getKeyListeners()[0].keyPressed(
        new KeyEvent(d.extraButtons[0], KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'))));
    // Closing the window uses no button, so no result is recorded.
    assertNull(answer(d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING))));
  }
}
