/*
 * Forwards each key press on the broadcast page's severity choice to ptfSeverity_keyPressed, which
 * moves focus on Enter.
 */
package config;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PtfSeverityKeyAdapter extends KeyAdapter
{
	private PanelNotifierNBroadCast adaptee;
	
	PtfSeverityKeyAdapter(PanelNotifierNBroadCast adaptee)
	{
		this.adaptee = adaptee;
	}
	
	public void keyPressed(KeyEvent e)
	{
		adaptee.ptfSeverity_keyPressed(e);
	}
}
