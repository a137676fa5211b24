/*
 * Relays focus loss on the trap receiver host field to PanelNotifierSnmp.tfTrapReceiver_focusLost,
 * that field's handler on the SNMP page.
 */
package config;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class TrapReceiverFocusAdapter extends FocusAdapter {
  PanelNotifierSnmp adaptee;

  TrapReceiverFocusAdapter(PanelNotifierSnmp adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.tfTrapReceiver_focusLost(e);
  }
}
