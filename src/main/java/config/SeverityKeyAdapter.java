/*
 * Relays key presses on the severity choice to PanelNotifierSnmp.ptfSeverity_keyPressed, which
 * then targets the trap receiver field.
 */
package config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SeverityKeyAdapter extends KeyAdapter {
  PanelNotifierSnmp adaptee;

  SeverityKeyAdapter(PanelNotifierSnmp adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.ptfSeverity_keyPressed(e);
  }
}
