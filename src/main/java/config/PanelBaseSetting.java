/*
 * Edits the SECONDARY section of an ini file: host name or IP address, TCP port, event polling
 * period, and a list of serial port and baud rate pairs kept in the gConnections grid. The ini
 * constructor builds the form in jbInit, then InitializeDefaults fills the three fields and
 * InitializeComponentValues reads the numbered RAID keys into the grid. isDataInputOk and the
 * focus-lost handlers validate the fields. saveData writes the fields and grid rows back to the
 * same section before deferring to the base class.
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
import java.util.StringTokenizer;

public class PanelBaseSetting extends DataCollectionPage {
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
  Label label4 = new Label();
  TextField tfHostName = new TextField();
  TextField tfTCPPortNo = new TextField();
  TextField tfEventPeriod = new TextField();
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
   * Builds the form only; no ini file is read, so the fields keep the texts set in jbInit.
   */
  public PanelBaseSetting() {
	  try { jbInit(); }
	  catch(Exception e) { e.printStackTrace(); }
	}

  public PanelBaseSetting(IniFile ini) {
    super(ini);
		try {
      jbInit();
      // Must follow jbInit, which creates the field texts that loading then overwrites.
      InitializeComponentValues();
		}
		catch(Exception e) { e.printStackTrace(); }
	}
	private void jbInit() throws Exception {
	  setLayout(paneLayout1);
	  panel1.setLayout(gridBagLayout1);
	  label1.setFont(new Font("SansSerif", Font.BOLD, 15));
	  label1.setText("Secondary Agent Settings");
	  label2.setAlignment(Label.RIGHT);
	  label2.setText("Host Name/IP Address:");
	  label3.setAlignment(Label.RIGHT);
	  label3.setText("TCP Port Number:");
	  label4.setAlignment(Label.RIGHT);
	  label4.setText("Event Polling Period:");
	  tfHostName.setName("tfHostName");
	  tfHostName.setColumns(20);
	  // These texts are only placeholders when an ini file is given, since InitializeDefaults then
	  // replaces all three.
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
	  tfEventPeriod.setName("tfEventPeriod");
	  tfEventPeriod.setColumns(8);
	  tfEventPeriod.setText("10");
	  tfEventPeriod.addKeyListener(new KeyAdapter() {
		    public void keyPressed(KeyEvent e) {
		      tfEventPeriod_keyPressed(e);
		    }
		  });
	  tfEventPeriod.addFocusListener(new FocusAdapter() {
		    public void focusLost(FocusEvent e) {
		  	  tfEventPeriod_focusLost(e);
		    }
		  });
	  panel1.setBackground(Color.white);
	  panel6.setBackground(Color.white);
	  // panel5 holds the title and is the root pane. panel1 is split off its bottom with
	  // proportion 0.9, and panel6 off panel1's bottom with 0.6.
	  add(panel5,  new PaneConstraints("panel5", "panel5", PaneConstraints.ROOT, 1.0f));
	  panel5.add(label1, null);
	  add(panel1,   new PaneConstraints("panel1", "panel5", PaneConstraints.BOTTOM, 0.9f));
	  // Captions span columns 0 and 1 and hug the right edge, while fields start at column 2 on
	  // the left, so each row pairs a caption with its field. ipadx 10 widens the captions.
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
	  panel1.add(label4, newGridBagConstraints(0, 2, 2, 1, 0.0, 0.0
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
	  panel1.add(tfEventPeriod, newGridBagConstraints(2, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST
				,GridBagConstraints.NONE
				,new Insets(0, 0, 0, 0)
				, 0, 0));
	  add(panel6,  new PaneConstraints("panel6", "panel1", PaneConstraints.BOTTOM, 0.6f));
  }
  public void InitializeDefaults() {
	  tfTCPPortNo.setText(iniFile.GetPrivateProfileString(
        "SECONDARY", "PORT", "58633"));
    // getLocalHostIp is evaluated even when IPADDR exists, since Java evaluates arguments before
    // the call. So the jbInit text "localhost" is never the ini fallback.
    tfHostName.setText(iniFile.GetPrivateProfileString(
        "SECONDARY", "IPADDR", getLocalHostIp()));

    tfEventPeriod.setText(iniFile.GetPrivateProfileString(
        "SECONDARY", "EVENT_POLL_TIME", "10"));
  }
  private void InitializeComponentValues() {
    InitializeDefaults();
    String raid = null;
		String[]  raidAry;
		int ii = 1;
		// Reads RAID1, RAID2, and so on, stopping at the first missing number. With RAID1 and
		// RAID3 but no RAID2, only RAID1 is loaded.
		while((raid = iniFile.GetPrivateProfileString("SECONDARY",
                                                  "RAID" + Integer.toString(ii), null))!=null){
			raidAry = new String[2];
			// Splits on both '=' and ','. "COM1,19200" gives {"COM1","19200"}, and "COM2" gives
			// {"COM2", null}.
			StringTokenizer st = new StringTokenizer(raid, "=,");
			int tknCnt = 1;
			// only the first two tokens (port name, baud rate) are read
		  tokens:
		  while(st.hasMoreTokens()) {
		    switch(tknCnt) {
		      case 1:
		      		raidAry[0]=st.nextToken();
		      		break;
		      case 2:
		      		raidAry[1]=st.nextToken();
		      		break;
		      default:
		      		break tokens;
		    }
		    ++tknCnt;
			}
      // A missing baud rate becomes 9600, so "COM2" ends as {"COM2","9600"}. An empty value yields
      // no tokens, leaving the port entry null.
      if(raidAry[1] == null) raidAry[1] = "9600";
			gConnections.addRow("RAID",raidAry);
			ii++;
		}
	}


  public void saveData() {
    // Clears the section, then writes the three keys and the RAIDn rows of gConnections.
    iniFile.WritePrivateProfileString("SECONDARY", null, null);
    iniFile.WritePrivateProfileString("SECONDARY", "PORT",
                                      convertZeroLengthString(tfTCPPortNo.getText()));
	  iniFile.WritePrivateProfileString("SECONDARY", "IPADDR",
                                      convertZeroLengthString(tfHostName.getText()));
	  iniFile.WritePrivateProfileString("SECONDARY", "EVENT_POLL_TIME",
                                      convertZeroLengthString(tfEventPeriod.getText()));
    // Each grid row gives its element 0 as the key, and elements 1 and 2 joined by a comma as the
    // value, the same comma form the loader splits again.
    for (int i = 0; i < gConnections.getCount(); i++) {
      String[] raid = gConnections.getRow(i);
      iniFile.WritePrivateProfileString("SECONDARY", raid[0], raid[1] + "," + raid[2]);
    }
    super.saveData();
	}
	/**
	 * The fields are loaded once, by the constructor, so a repaint keeps what the user typed.
	 */
	public void paint(Graphics g) {
	  super.paint(g);
	}

  /**
   * Fields are checked in screen order and the chain stops at the first failure, so later fields
   * stay unchecked until that one passes.
   */
  public boolean isDataInputOk() {
    boolean ok = true;
    ok = checkInetNameText(tfHostName.getText(), tfHostName,
                           "Invalid Host Name");
    if (ok)
      ok = checkPostiveIntegerText(tfTCPPortNo.getText(), tfTCPPortNo,
                                   "Invalid TCP Port Number!");

    if (ok)
      ok = checkPostiveIntegerText(tfEventPeriod.getText(), tfEventPeriod,
                                   "Invalid Event Period!");
    return ok;
  }
	/**
	 * Enter moves focus from host to port, and from port to polling period. The period's key
	 * handler is empty, so Enter there does nothing.
	 */
	void tfHostName_keyPressed(KeyEvent e) {
    checkEnterAndMoveFocusTo(e, tfTCPPortNo);
  }

  /**
   * Runs the same check and message as isDataInputOk when the field loses focus; the returned flag
   * is ignored here.
   */
  void tfHostName_focusLost(FocusEvent e) {
    checkInetNameText(tfHostName.getText(), tfHostName,
                      "Invalid Host Name");
  }

  void tfTCPPortNo_keyPressed(KeyEvent e) {
    checkEnterAndMoveFocusTo(e, tfEventPeriod);
  }

  void tfTCPPortNo_focusLost(FocusEvent e) {
    checkPostiveIntegerText(tfTCPPortNo.getText(), tfTCPPortNo,
                            "Invalid TCP Port Number!");
  }

  void tfEventPeriod_keyPressed(KeyEvent e) {
  }

  void tfEventPeriod_focusLost(FocusEvent e) {
    checkPostiveIntegerText(tfEventPeriod.getText(), tfEventPeriod,
                            "Invalid Event Period!");
  }
}
