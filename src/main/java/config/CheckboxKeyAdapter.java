/*
 * Relays key presses from the Enabled checkbox to the SNMP page, whose handler then targets the
 * community field.
 */
package config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CheckboxKeyAdapter extends KeyAdapter {
  PanelNotifierSnmp adaptee;

  CheckboxKeyAdapter(PanelNotifierSnmp adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.checkbox1_keyPressed(e);
  }
}
