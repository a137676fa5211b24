/*
 * Forwards key presses on the panel's enable checkbox to PanelNotifierEMail, which passes focus on
 * to the receiver field.
 */
package config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Checkbox1KeyListener extends KeyAdapter {
    PanelNotifierEMail adaptee;
    public void keyPressed(KeyEvent e) {
        adaptee.checkbox1_keyPressed(e);
    }
    Checkbox1KeyListener(PanelNotifierEMail adaptee) {
        this.adaptee = adaptee;
    }
}
