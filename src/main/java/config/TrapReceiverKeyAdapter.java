/*
 * Relays key presses in the trap receiver host field to
 * PanelNotifierSnmp.tfTrapReceiver_keyPressed, which then targets the Add button.
 */
package config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TrapReceiverKeyAdapter extends KeyAdapter {
  PanelNotifierSnmp adaptee;

  TrapReceiverKeyAdapter(PanelNotifierSnmp adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.tfTrapReceiver_keyPressed(e);
  }
}
