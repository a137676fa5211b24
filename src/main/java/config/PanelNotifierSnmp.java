/*
 * Builds an AWT configuration page for SNMP trap settings, loads it from the SNMP_TRAP section of
 * the page's ini file and writes it back. jbInit lays out the widgets and wires the key, focus,
 * item and action listeners. It ends by calling InitializeComponentValues, which fills defaults
 * and then reads ENABLED, COMMUNITY and the numbered RECEIVER keys into the gReceivers grid. The
 * Enabled checkbox turns the editing controls on or off, both at load and on each toggle. Add and
 * Remove change the grid in memory only, and saveData rewrites the section from the grid and
 * fields.
 */
package config;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

public class PanelNotifierSnmp extends DataCollectionPage {
  PaneLayout paneLayout1 = new PaneLayout();
  PaneLayout paneLayout2 = new PaneLayout();
  PaneLayout paneLayout3 = new PaneLayout();
  Panel panel1 = new Panel();
  Panel panel2 = new Panel();
  Panel panel3 = new Panel();
  Label label1 = new Label();
  Panel panel4 = new Panel();
  Label label3 = new Label();
  Label lbTrapReceiver = new Label();
  Label label4 = new Label();
  Panel panel5 = new Panel();
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
  TextField tfTrapReceiver = new TextField();
  Button bnAdd = new Button();
  Label label2 = new Label(); //spacer
  Label label6 = new Label(); // spacer
  Button bnRemove = new Button();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();

  /**
   * Column headings for gReceivers: host in the first column, severity in the second, matching the
   * two-element rows built on load and by Add.
   */
  String[] gridHead = {"Trap Receivers", "Severities"};
  SimpleGrid gReceivers = new SimpleGrid(gridHead, 50, 50);
  BorderLayout borderLayout1 = new BorderLayout();

  Label label5 = new Label();
  Choice ptfSeverity = new Choice();
  Label label7 = new Label();
  Checkbox checkbox1 = new Checkbox();
  Label label8 = new Label();
  TextField tfcomm = new TextField();

  /**
   * An exception from jbInit is only printed, which can leave the page partly built.
   */
  public PanelNotifierSnmp()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Hands ini to the superclass before jbInit runs; InitializeComponentValues, called at the end
   * of jbInit, reads iniFile.
   */
  public PanelNotifierSnmp(IniFile ini)
  {
    super(ini);

    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    this.setLayout(paneLayout2);

    label1.setFont(new Font("SansSerif", Font.BOLD, 15));
    label1.setText("SNMP Settings");
    panel3.setLayout(borderLayout1);
    label3.setText("Trap Receiver List:");
    lbTrapReceiver.setText("Host Ip:");
    panel4.setLayout(verticalFlowLayout2);
    bnAdd.setName("bnAdd");
    // Add, Remove, the host field, the severity choice and the community field all start disabled;
    // InitializeComponentValues or checkbox1_itemStateChanged enables them when the Enabled box is
    // ticked.
    bnAdd.setEnabled(false);
    bnAdd.setLabel("Add>>");
    bnAdd.addKeyListener(new PanelNotifierSnmp_bnAdd_keyAdapter(this));
    bnAdd.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        bnAdd_actionPerformed(e);
      }
    });
    panel2.setLayout(gridBagLayout1);
    bnRemove.setName("bnRemove");
    bnRemove.setEnabled(false);
    bnRemove.setLabel("Remove<<");
    bnRemove.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        bnRemove_actionPerformed(e);
      }
    });
    tfTrapReceiver.setName("tfTrapReceiver");
    tfTrapReceiver.setEnabled(false);
    tfTrapReceiver.addFocusListener(new TrapReceiverFocusAdapter(this));
    tfTrapReceiver.addKeyListener(new TrapReceiverKeyAdapter(this));
    label5.setText("Severity:");
    ptfSeverity.setName("ptfSeverity");
    ptfSeverity.setEnabled(false);
    label7.setText("Enabled:");
    checkbox1.addKeyListener(new CheckboxKeyAdapter(this));
    label8.setText("Community:");
    tfcomm.setName("tfcomm");
    tfcomm.setEnabled(false);
    tfcomm.addFocusListener(new CommunityFocusAdapter(this));
    tfcomm.addKeyListener(new CommunityKeyAdapter(this));
    checkbox1.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkbox1_itemStateChanged(e);
      }
    });
    panel1.add(label1, null);
    // Panes are chained by name, each placed relative to one added earlier (panel5 below panel1,
    // panel3 below panel5, panel4 left of panel3, panel2 right of panel4), so this add order must
    // be kept.
    this.add(panel1, new PaneConstraints("panel1", "panel1", PaneConstraints.ROOT, 0.5f));
    panel5.setLayout(gridBagLayout2);
    ptfSeverity.addKeyListener(new SeverityKeyAdapter(this));
    panel5.add(label7,
               new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D,
                                      GridBagConstraints.SOUTHEAST,
                                      GridBagConstraints.NONE,
                                      new Insets(0, 0, 0, 0), 21, 0));
    panel5.add(checkbox1,
               new GridBagConstraints(1, 0, 4, 1, 0.0D, 0.0D,
                                      GridBagConstraints.SOUTHWEST,
                                      GridBagConstraints.NONE,
                                      new Insets(0, 0, 0, 0), 0, 0));
    panel5.add(label8,
               new GridBagConstraints(0, 2, 2, 1, 0.0D, 0.0D,
                                      GridBagConstraints.WEST,
                                      GridBagConstraints.NONE,
                                      new Insets(0, 0, 0, 7), -4, 0));
    panel5.add(tfcomm,
               new GridBagConstraints(2, 2, 1, 1, 0.0D, 0.0D,
                                      GridBagConstraints.SOUTHWEST,
                                      GridBagConstraints.NONE,
                                      new Insets(0, 0, 0, 103), 47, 0));
    this.add(panel5, new PaneConstraints("panel5", "panel1", PaneConstraints.BOTTOM, 0.82f));
    panel3.add(label3, BorderLayout.NORTH);
    panel3.add(gReceivers, BorderLayout.CENTER);
    this.add(panel3, new PaneConstraints("panel3", "panel5", PaneConstraints.BOTTOM, 0.5731707f));
    this.add(panel4, new PaneConstraints("panel4", "panel3", PaneConstraints.LEFT, 0.6f));
    panel4.add(lbTrapReceiver, null);
    panel4.add(tfTrapReceiver, null);
    panel4.add(label5, null);
    panel4.add(ptfSeverity, null);
    this.add(panel2, new PaneConstraints("panel2", "panel4", PaneConstraints.RIGHT, 0.5f));
    panel2.add(bnAdd, newGridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
               GridBagConstraints.CENTER,
               GridBagConstraints.NONE,
               new Insets(0, 0, 0, 0), 20, 0));
    panel2.add(label2, newGridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
               GridBagConstraints.WEST,
               GridBagConstraints.NONE,
               new Insets(0, 5, 0, 5), 96, 0));
    panel2.add(label6, newGridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
               GridBagConstraints.WEST,
               GridBagConstraints.NONE,
               new Insets(0, 5, 0, 5), 96, 0));
    panel2.add(bnRemove, newGridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
               GridBagConstraints.CENTER,
               GridBagConstraints.NONE,
               new Insets(0, 0, 0, 0), 0, 0));
    // Runs last so that every control it fills or enables already exists and is wired.
    InitializeComponentValues();
  }

  private void InitializeComponentValues()
  {
    String[] line = new String[2];

    // initialize defaults
    InitializeDefaults();

    // Any ENABLED value other than exactly "0" counts as enabled, for example "1" or "yes"; a
    // missing key reads as "0".
    String sEnabled = iniFile.GetPrivateProfileString("SNMP_TRAP", "ENABLED", "0");

    tfcomm.setText(iniFile.GetPrivateProfileString("SNMP_TRAP", "COMMUNITY", "public"));

    if (sEnabled.equals("0"))
    {
      checkbox1.setState(false);
    } else
    {
      // setState on an AWT Checkbox fires no ItemEvent, so the enable calls from
      // checkbox1_itemStateChanged are repeated here, and the two lists must be kept in step.
      checkbox1.setState(true);
      tfcomm.setEnabled(true);
      tfTrapReceiver.setEnabled(true);
      ptfSeverity.setEnabled(true);
      bnAdd.setEnabled(true);
      bnRemove.setEnabled(true);
    }

    // read RECEIVER1, RECEIVER2, ... until the first missing key
    for (int idx = 1; true; idx++)
    {
      String sRcvName = "RECEIVER" + Integer.toString(idx);
      // Keys are read in order with a null default, so a gap stops loading: with RECEIVER1,
      // RECEIVER2 and RECEIVER4 present, only the first two reach the grid.
      String sRcv = iniFile.GetPrivateProfileString("SNMP_TRAP", sRcvName, null);

      if (sRcv == null)
      {
        break;
      }
      String sRcvValue = sRcv.trim();
      String sServerIp = "";
      String sSeverity = "";

      try
      {
        sServerIp = sRcvValue.substring(0, sRcvValue.lastIndexOf(","));
      } catch (Exception e)
      {
        // ignore
      }
      try
      {
        sSeverity = sRcvValue.substring(sRcvValue.lastIndexOf(",") + 1);
      } catch (Exception e)
      {
        // ignore
      }

      line[0] = sServerIp;
      line[1] = sSeverity.trim();

      gReceivers.addRow("RECEIVER", line);
    }
  }

  /**
   * The host field test runs only when the community text is non-empty, and only the two text
   * fields are checked, not the grid rows.
   */
  public boolean isDataInputOk()
  {
    boolean isOk = true;

    if (isOk)
    {
      if (tfcomm.getText().length() == 0)
      {
        showErrorMessageDialog(tfcomm, "community must not be empty.");
        isOk = false;
      }
    }
    if (isOk) isOk = checkNotEmptyText(tfTrapReceiver.getText(), tfTrapReceiver, "Empty Host id is not allowed!");

    return isOk;
  }

  /**
   * Rewrites the SNMP_TRAP section: SEVERITY is always "1", ENABLED is "1" or "0" from the
   * checkbox, then one entry per grid row, then COMMUNITY, and the superclass save runs last.
   */
  public void saveData()
  {
    // clear all records
    iniFile.WritePrivateProfileString("SNMP_TRAP", null, null);
    iniFile.WritePrivateProfileString("SNMP_TRAP", "SEVERITY", "1");

    if (checkbox1.getState())
    {
      iniFile.WritePrivateProfileString("SNMP_TRAP", "ENABLED", "1");
    } else
    {
      iniFile.WritePrivateProfileString("SNMP_TRAP", "ENABLED", "0");
    }

    int recCnt = gReceivers.getCount();

    if (recCnt != 0)
    {
      for (int idx = 0; idx < recCnt; idx++)
      {
        // Each row's first element becomes the key and its next two, joined by a comma and a
        // space, the value; a null row ends the loop early.
        String[] line = gReceivers.getRow(idx);

        if (line == null)
        {
          break;
        }

        // save key values
        iniFile.WritePrivateProfileString("SNMP_TRAP", line[0],
                                          line[1] + ", " + line[2]);
      }
    }

    iniFile.WritePrivateProfileString("SNMP_TRAP", "COMMUNITY",
                                      tfcomm.getText());

    super.saveData();
  }

  /**
   * Clears the choice first so repeated calls add no duplicates, then offers severities 1 to 3
   * with 1 selected and prefills the host field from getLocalHostIp.
   */
  public void InitializeDefaults()
  {
    ptfSeverity.removeAll();

    for (int idx = 1; idx <= 3; idx++)
    {
      ptfSeverity.addItem(Integer.toString(idx));
    }

    ptfSeverity.select("1");

    tfTrapReceiver.setText(getLocalHostIp());
  }

  /**
   * Adds the typed host and chosen severity as a grid row only when checkInetNameText accepts the
   * host and the severity parses to an integer from 0 to 3; otherwise it returns without adding.
   */
  void bnAdd_actionPerformed(ActionEvent e)
  {
    boolean isOk = true;

    isOk = checkInetNameText(tfTrapReceiver.getText(), tfTrapReceiver, "Illegal Ip Address!");

    if (isOk == false)
    {
      return;
    }

    try
    {
      // getSelectedItem returns null when nothing is selected, which makes parseInt throw, and the
      // catch turns that into a silent rejection; every listed item (1 to 3) passes the range
      // test.
      int severity = Integer.parseInt(ptfSeverity.getSelectedItem());
      if (severity < 0 || severity > 3)
      {
        isOk = false;
      }
    } catch (Exception ex)
    {
      isOk = false;
    }

    if (isOk == false)
    {
      return;
    }

    String[] line = new String[2];
    line[0] = tfTrapReceiver.getText();
    line[1] = ptfSeverity.getSelectedItem();

    gReceivers.addRow("RECEIVER", line);
    gReceivers.repaint();

  }

  void bnRemove_actionPerformed(ActionEvent e)
  {
    // Removes only when the grid reports a selected row; with none selected the click does
    // nothing.
    String[] data = gReceivers.getSelectedData();
    if (data != null)
    {
      gReceivers.removeSelectedData();
      gReceivers.repaint();
    }
  }


  /**
   * The key handlers chain the form for Enter: checkbox1 to tfcomm to tfTrapReceiver to bnAdd,
   * with ptfSeverity leading back to tfTrapReceiver; each passes its target to
   * checkEnterAndMoveFocusTo.
   */
  void ptfSeverity_keyPressed(KeyEvent e)
  {
    checkEnterAndMoveFocusTo(e, tfTrapReceiver);
  }

  void tfTrapReceiver_keyPressed(KeyEvent e)
  {
    checkEnterAndMoveFocusTo(e, bnAdd);
  }

  /**
   * Enter on the Add button runs the same add as a click.
   */
  void bnAdd_keyPressed(KeyEvent e)
  {
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
    {
      // The built event has a null command string, which has no effect because
      // bnAdd_actionPerformed ignores its argument.
      bnAdd_actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, null));
    }
  }

  void checkbox1_keyPressed(KeyEvent e)
  {
    checkEnterAndMoveFocusTo(e, tfcomm);
  }

  void tfcomm_keyPressed(KeyEvent e)
  {
    checkEnterAndMoveFocusTo(e, tfTrapReceiver);
  }

  void tfcomm_focusLost(FocusEvent e)
  {

  }

  void tfTrapReceiver_focusLost(FocusEvent e)
  {

  }

  /**
   * Switches all five editing controls together with the checkbox; the grid is left enabled, so
   * existing rows stay visible.
   */
  void checkbox1_itemStateChanged(ItemEvent e)
  {
    if (checkbox1.getState())
    {
      tfcomm.setEnabled(true);
      tfTrapReceiver.setEnabled(true);
      ptfSeverity.setEnabled(true);
      bnAdd.setEnabled(true);
      bnRemove.setEnabled(true);
    } else
    {
      tfcomm.setEnabled(false);
      tfTrapReceiver.setEnabled(false);
      ptfSeverity.setEnabled(false);
      bnAdd.setEnabled(false);
      bnRemove.setEnabled(false);
    }
  }

}

/**
 * Forwards key presses on the Add button to bnAdd_keyPressed, so Enter runs the same add as a
 * click.
 */
class PanelNotifierSnmp_bnAdd_keyAdapter extends java.awt.event.KeyAdapter {
  PanelNotifierSnmp adaptee;

  PanelNotifierSnmp_bnAdd_keyAdapter(PanelNotifierSnmp adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.bnAdd_keyPressed(e);
  }
}
