/*
 * Forwards each key press on the broadcast page's Enable checkbox to checkbox1_keyPressed, which
 * moves focus on Enter.
 */
package config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Checkbox1KeyAdapter extends KeyAdapter
{
	private PanelNotifierNBroadCast adaptee;
	
	Checkbox1KeyAdapter(PanelNotifierNBroadCast adaptee)
	{
		this.adaptee = adaptee;
	}
	
	public void keyPressed(KeyEvent e)
	{
		adaptee.checkbox1_keyPressed(e);
	}
}
