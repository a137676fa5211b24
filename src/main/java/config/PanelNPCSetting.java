/*
 * Edits the NPC section of an ini file: the agent host name or IP address and the agent TCP port.
 * The ini constructor builds a two-row form in jbInit and loads both fields through
 * InitializeDefaults. saveData clears the section and writes both keys back before deferring to
 * the base class. Of the two fields, only the port is validated, and only in isDataInputOk.
 */
package config;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class PanelNPCSetting extends DataCollectionPage {
  PaneLayout paneLayout1 = new PaneLayout();
  ContentPanel panel1 = new ContentPanel();
  ContentPanel panel2 = new ContentPanel();
  ContentPanel panel3 = new ContentPanel();
  ContentPanel panel4 = new ContentPanel();
  ContentPanel panel5 = new ContentPanel();
  ContentPanel panel6 = new ContentPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  Label label1 = new Label();
  Label label2 = new Label();
  Label label3 = new Label();
  TextField tfHostName = new TextField();
  TextField tfTCPPortNo = new TextField();
  Label label5 = new Label();
  Label label6 = new Label();
  Choice chPortName = new Choice();
  Label label7 = new Label();
  Choice chBaudrate = new Choice();
  BorderLayout borderLayout2 = new BorderLayout();
  Label label8 = new Label();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  Button bnAdd = new Button();
  Label label9 = new Label();
  Label label10 = new Label();
  Button bnRemove = new Button();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  String gridHead[]	= {"Serial Port", "Baud Rate"};
  SimpleGrid gConnections = new SimpleGrid(gridHead, 50, 50);

  /**
   * Builds the form only; without an ini file the fields keep jbInit's "localhost" and 58633.
   */
  public PanelNPCSetting() {
	  try { jbInit(); }
	  catch(Exception e) { e.printStackTrace(); }
	}
  public PanelNPCSetting(IniFile ini) {
    super(ini);
		try {
      jbInit();
      // Must follow jbInit, which creates the fields that loading overwrites. Only the two fields
      // are loaded; no grid rows are read in this class.
      InitializeDefaults();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	private void jbInit() throws Exception {
	  setLayout(paneLayout1);
	  panel1.setLayout(gridBagLayout1);
	  label1.setFont(new Font("SansSerif", Font.BOLD, 15));
	  label1.setText("Notification Processing Center Settings");
	  label2.setAlignment(Label.RIGHT);
	  label2.setText("Agent Host Name/IP Address:");
	  label3.setAlignment(Label.RIGHT);
	  label3.setText("Agent TCP Port Number:");
	  tfHostName.setName("tfHostName");
	  tfHostName.setColumns(20);
	  tfHostName.setText("localhost");
	  tfHostName.addFocusListener(new FocusAdapter() {
		    public void focusLost(FocusEvent e) {
		  	  tfHostName_focusLost(e);
		    }
		  });
	  tfHostName.addKeyListener(new KeyAdapter() {
		    public void keyPressed(KeyEvent e) {
		      tfHostName_keyPressed(e);
		    }
		  });
	  tfTCPPortNo.setName("tfTCPPortNo");
	  tfTCPPortNo.setColumns(8);
	  tfTCPPortNo.setText("58633");
	  tfTCPPortNo.addFocusListener(new FocusAdapter() {
		    public void focusLost(FocusEvent e) {
		  	  tfTCPPortNo_focusLost(e);
		    }
		  });
	  tfTCPPortNo.addKeyListener(new KeyAdapter() {
		    public void keyPressed(KeyEvent e) {
		      tfTCPPortNo_keyPressed(e);
		    }
		  });
	  panel1.setBackground(Color.white);
	  panel6.setBackground(Color.white);
	  // panel5 holds the title and is the root pane. panel1 is split off its bottom with
	  // proportion 0.9, and panel6 off panel1's bottom with 0.6.
	  add(panel5,  new PaneConstraints("panel5", "panel5", PaneConstraints.ROOT, 1.0f));
	  panel5.add(label1, null);
	  add(panel1,   new PaneConstraints("panel1", "panel5", PaneConstraints.BOTTOM, 0.9f));
	  // Captions span columns 0 and 1 aligned east, and fields sit at column 2 aligned west,
	  // giving two caption and field rows. ipadx 10 widens the captions.
	  panel1.add(label2, newGridBagConstraints(0, 0, 2, 1, 0.0, 0.0
				,GridBagConstraints.EAST
				,GridBagConstraints.NONE
				,new Insets(0, 0, 0, 0)
				, 10, 0));
	  panel1.add(label3, newGridBagConstraints(0, 1, 2, 1, 0.0, 0.0
				,GridBagConstraints.EAST
				,GridBagConstraints.NONE
				,new Insets(0, 0, 0, 0)
				, 10, 0));
	  panel1.add(tfHostName, newGridBagConstraints(2, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST
				,GridBagConstraints.NONE
				,new Insets(0, 0, 0, 0)
				, 0, 0));
	  panel1.add(tfTCPPortNo, newGridBagConstraints(2, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST
				,GridBagConstraints.NONE
				,new Insets(0, 0, 0, 0)
				, 0, 0));
	  add(panel6,  new PaneConstraints("panel6", "panel1", PaneConstraints.BOTTOM, 0.6f));
  }
  /**
   * The ini default port is 58632, not the 58633 set in jbInit. The constructor replaces
   * jbInit's text with this value. The host falls back to the local address, or null if
   * lookup fails.
   */
  public void InitializeDefaults() {
	  tfTCPPortNo.setText(iniFile.GetPrivateProfileString(
        "NPC", "AGENT_PORT", "58632"));
    tfHostName.setText(iniFile.GetPrivateProfileString(
        "NPC", "AGENT_ADDR", getLocalHostIp()));
  }


  public void saveData() {
    // The NPC section is cleared first, then AGENT_PORT and AGENT_ADDR are written from the field
    // texts. The host is stored as typed, since nothing here checks it.
    iniFile.WritePrivateProfileString("NPC", null, null);
    iniFile.WritePrivateProfileString("NPC", "AGENT_PORT",
                                      convertZeroLengthString(tfTCPPortNo.getText()));
	  iniFile.WritePrivateProfileString("NPC", "AGENT_ADDR",
                                      convertZeroLengthString(tfHostName.getText()));

    super.saveData();
	}
	/**
	 * The fields are loaded once, by the constructor, so a repaint keeps what the user typed.
	 */
	public void paint(Graphics g) {
	  super.paint(g);
	}

  /**
   * ok starts true, so the port check always runs. The host text is never checked, so any host
   * passes and the result depends on the port alone.
   */
  public boolean isDataInputOk() {
    boolean ok = true;
    if (ok)
      ok = checkPostiveIntegerText(tfTCPPortNo.getText(), tfTCPPortNo,
                                   "Invalid TCP Port Number!");

    return ok;
  }
	/**
	 * Enter in the host field moves focus to the port. The three handlers below are empty, so
	 * Enter in the port field and losing focus on either field trigger nothing.
	 */
	void tfHostName_keyPressed(KeyEvent e) {
    checkEnterAndMoveFocusTo(e, tfTCPPortNo);
  }

  /**
   * Unlike the secondary-agent panel, leaving the host field runs no host name check.
   */
  void tfHostName_focusLost(FocusEvent e) {
  }

  void tfTCPPortNo_keyPressed(KeyEvent e) {
  }

  /**
   * Leaving the port field runs no check either; a bad port is caught only when isDataInputOk is
   * called.
   */
  void tfTCPPortNo_focusLost(FocusEvent e) {
  }
}
