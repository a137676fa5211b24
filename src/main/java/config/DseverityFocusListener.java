/*
 * Forwards focus loss on the default severity choice to the panel, which checks that its selection
 * is not empty.
 */
package config;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DseverityFocusListener extends FocusAdapter {

    PanelNotifierEMail adaptee;
    public void focusLost(FocusEvent e) {
        adaptee.dseverity_focusLost(e);
    }
    DseverityFocusListener(PanelNotifierEMail adaptee) {
        this.adaptee = adaptee;
    }
}
