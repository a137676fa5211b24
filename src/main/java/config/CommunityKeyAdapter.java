/*
 * Relays key presses in the community field to PanelNotifierSnmp.tfcomm_keyPressed, which then
 * targets the trap receiver field.
 */
package config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CommunityKeyAdapter extends KeyAdapter {
  PanelNotifierSnmp adaptee;

  CommunityKeyAdapter(PanelNotifierSnmp adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.tfcomm_keyPressed(e);
  }
}
