/*
 * Relays focus loss on the community field to PanelNotifierSnmp.tfcomm_focusLost, the SNMP page's
 * handler for that field.
 */
package config;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CommunityFocusAdapter extends FocusAdapter {
  PanelNotifierSnmp adaptee;

  CommunityFocusAdapter(PanelNotifierSnmp adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.tfcomm_focusLost(e);
  }
}
