/*
 * Forwards key presses on the default severity choice to the panel, which passes focus on toward
 * the enable checkbox.
 */
package config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DseverityKeyListener extends KeyAdapter {

    PanelNotifierEMail adaptee;
    public void keyPressed(KeyEvent e) {
        adaptee.dseverity_keyPressed(e);
    }
    DseverityKeyListener(PanelNotifierEMail adaptee) {
        this.adaptee = adaptee;
    }
}
