/*
 * Forwards each key press on the broadcast page's host field to tfTrapReceiver_keyPressed, which
 * moves focus to Add on Enter.
 */
package config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TfTrapReceiverKeyAdapter extends KeyAdapter
{
	private PanelNotifierNBroadCast adaptee;
	
	TfTrapReceiverKeyAdapter(PanelNotifierNBroadCast adaptee)
	{
		this.adaptee = adaptee;
	}
	
	public void keyPressed(KeyEvent e)
	{
		adaptee.tfTrapReceiver_keyPressed(e);
	}
}
