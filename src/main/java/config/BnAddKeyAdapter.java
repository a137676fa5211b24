/*
 * Forwards each key press on the broadcast page's Add button to bnAdd_keyPressed, which runs the
 * add on Enter.
 */
package config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BnAddKeyAdapter extends KeyAdapter
{
	private PanelNotifierNBroadCast adaptee;
	
	BnAddKeyAdapter(PanelNotifierNBroadCast adaptee)
	{
		this.adaptee = adaptee;
	}
	
	public void keyPressed(KeyEvent e)
	{
		adaptee.bnAdd_keyPressed(e);
	}
}
