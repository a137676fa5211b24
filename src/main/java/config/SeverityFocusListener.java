/*
 * Forwards focus loss on the per-receiver severity choice to the panel, which checks that its
 * selection is not empty.
 */
package config;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SeverityFocusListener extends FocusAdapter {
    PanelNotifierEMail adaptee;
    public void focusLost(FocusEvent e) {
        adaptee.severity_focusLost(e);
    }
    SeverityFocusListener(PanelNotifierEMail adaptee) {
        this.adaptee = adaptee;
    }
}
