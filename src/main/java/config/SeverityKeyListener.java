/*
 * Forwards key presses on the per-receiver severity choice to the panel, which passes focus on
 * toward the Add button.
 */
package config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SeverityKeyListener extends KeyAdapter {
    PanelNotifierEMail adaptee;
    public void keyPressed(KeyEvent e) {
        adaptee.severity_keyPressed(e);
    }
    SeverityKeyListener(PanelNotifierEMail adaptee) {
        this.adaptee = adaptee;
    }
}
