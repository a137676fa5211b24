/*
 * Forwards focus loss on the broadcast page's host field to tfTrapReceiver_focusLost on the
 * PanelNotifierNBroadCast it was built with.
 */
package config;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class TfTrapReceiverFocusAdapter extends FocusAdapter
{
	private PanelNotifierNBroadCast adaptee;
	
	TfTrapReceiverFocusAdapter(PanelNotifierNBroadCast adaptee)
	{
		this.adaptee = adaptee;
	}
	
	public void focusLost(FocusEvent e)
	{
		adaptee.tfTrapReceiver_focusLost(e);
	}
}
