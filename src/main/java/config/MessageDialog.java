/*
 * Shows a dialog with a centered message above an OK button and optional extra buttons, and
 * records which button closed it. Each constructor chains to the full one. That one lays out the
 * components in jbInit, adds the extra buttons beside OK, then calls init to set the text, pack to
 * the size from getPreferredSize, and center the window. Each button, by click or Enter, stores
 * its label as result and disposes the dialog. Closing the window disposes it without touching
 * result, which stays null for a fresh dialog.
 */
package config;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;

import install.Context;
import install.Tool;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

public class MessageDialog extends Dialog {
  Panel	panel1 = new Panel();
  PaneLayout paneLayout1 = new PaneLayout();
  Panel panel2 = new Panel();
  Panel panel3 = new Panel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  Button btOk = new Button();
  Label lbMessage = new Label();
  BorderLayout borderLayout1 = new BorderLayout();

	private void init(Frame f, String msg) {
  	// Makes sure processWindowEvent receives WINDOW_CLOSING, so the close box disposes the dialog.
  	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	  add(panel1, BorderLayout.CENTER);
	  lbMessage.setFont(new Font("Dialog", Font.PLAIN, 12));
	  // A null msg keeps the "Warning" text set in jbInit. The text is set before pack so that the
	  // packed size fits it.
	  if( msg != null ) {
	    setMessage(msg);
	  }
	  pack();
	  // Centers on the given frame when running as an application or when the owner is a
	  // MainFrame; otherwise centers on the applet from Context.
	  if( Context.isApplication() || f instanceof MainFrame ) {
		  Tool.centerComponent(f, this);
		} else {
		  Tool.centerComponent(Context.getApplet(), this);
		}
	  setResizable(false);
	}
	
	/**
	 * Holds the buttons built from the labels array, in array order; it stays null when the array
	 * is null or empty.
	 */
	Button[] extraButtons = null;
	
	public MessageDialog(Frame f, String title, String[] buttons, String msg) {
	  this(f, title, true, buttons, msg);
	}
	
	public MessageDialog(Frame f, String title, boolean modal, String[] buttons, String msg) {
	  super(f, title, modal );
		// jbInit must run before the loop below, because it gives panel3 the GridBagLayout that
		// the constraints rely on. An exception there is only logged, and construction goes on.
		try {
		  jbInit();
		}
		catch(Exception e) {
		  System.err.println("MessageDialog:constructor Exception");
		}
		int count = 0;
		if( buttons != null && buttons.length != 0 ) {
		  count = buttons.length;
		  extraButtons = new Button[count];
		}
		for (int i = 0; i < count; i++) {
	     Button b = new Button(buttons[i]);
	     b.setName(buttons[i]);
	     // Extra buttons sit in row 1 at columns 1, 2, and so on, right of OK at column 0. For
	     // example, labels {"Yes","No"} give OK, Yes, No in one row.
	     panel3.add(b, DataCollectionPage.newGridBagConstraints(i+1, 1, 1, 1, 0.0, 0.0,
	                                        GridBagConstraints.CENTER,
	                                        GridBagConstraints.NONE,
	                                        new Insets(0, 0, 0, 0), 40, 0));
	     // Extra buttons share OK's handlers, so result becomes the clicked button's action
	     // command, which AWT takes from the label when none is set.
	     b.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		      btOk_actionPerformed(e);
		    }
		  });
		 b.addKeyListener(new KeyAdapter() {
		    public void keyPressed(KeyEvent e) {
		      btOk_keyPressed(e);
		    }
		  });
		  extraButtons[i] = b;
		}
	  init(f, msg);
	}

  public MessageDialog(Frame f, String title, String msg) {
    this(f, title, msg, true);
  }

  public MessageDialog(Frame f, String title, String msg, boolean modal ) {
  	this(f, title, modal, null, msg);
	}
	
	public void setMessage(String msg) {
	  lbMessage.setText(msg);
	  lbMessage.invalidate();
	  validate();
	  repaint();
	}
	
	String result = null;
	public String getResult() {
	  return result;
	}
	
	/**
	 * The width is the widest of the OK button, the text's pixel width and the label's preferred
	 * width, plus 40. The height is the label height, plus the button height, plus six line
	 * heights. For example, with a 15 px line, 200 px text, a 60x23 button and a 210x19 label: w =
	 * 210 + 40 = 250 and h = 19 + 23 + 90 = 132.
	 */
	public Dimension getPreferredSize() {
		FontMetrics fm = lbMessage.getFontMetrics(lbMessage.getFont());
		int hm = fm.getHeight();
		int wm = fm.stringWidth(lbMessage.getText());
		int bm = btOk.getPreferredSize().height;
		int w = btOk.getPreferredSize().width;
		Dimension d = lbMessage.getPreferredSize();
		w = Math.max(w, wm);
		w = Math.max(w, d.width);
		w += 40;
		int h = Math.max(hm, d.height) + bm + 6*fm.getHeight();
		return new Dimension(w, h);
	}
	
	void jbInit() throws Exception{
    panel1.setLayout(paneLayout1);
    panel3.setLayout(gridBagLayout1);
    btOk.setLabel("OK");
    btOk.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        btOk_keyPressed(e);
      }
    });
    btOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btOk_actionPerformed(e);
      }
    });
    lbMessage.setForeground(Color.black);
    lbMessage.setBackground(SystemColor.control);
    lbMessage.setAlignment(Label.CENTER);
    lbMessage.setText("Warning");
    panel2.setLayout(borderLayout1);
    panel2.setBackground(SystemColor.control);
    panel3.setBackground(SystemColor.control);
    panel3.add(btOk, DataCollectionPage.newGridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.NONE,
                                       new Insets(0, 0, 0, 0), 40, 0));
    // panel2 is later added to panel1, and AWT removes a component from its old parent on add, so
    // panel3 ends up holding only buttons.
    panel3.add(panel2, DataCollectionPage.newGridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.NONE,
                                       new Insets(0, 0, 0, 0), 0, 0));
    panel2.add(lbMessage, BorderLayout.CENTER);
    panel1.add(panel2,  new PaneConstraints("panel2", "panel2", PaneConstraints.ROOT, 1.0f));
    panel1.add(panel3,  new PaneConstraints("panel3", "panel3", PaneConstraints.BOTTOM, 0.35f));
	}
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    // Passed on after disposing, so any window listeners still see the closing event.
    super.processWindowEvent(e);
  }
  void cancel() {
    dispose();
  }
  void btOk_actionPerformed(ActionEvent e) {
  	result = e.getActionCommand();
    cancel();
  }
  void btOk_keyPressed(KeyEvent e) {
    if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
      // Enter is turned into an action event whose command is the button's label, just like a
      // click. The cast holds because this handler is attached only to Buttons.
      btOk_actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, ((Button)(e.getSource())).getLabel()));
    }
  }
}
