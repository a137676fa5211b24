/*
 * Edits one section of an ini file: "PAGER" by default, or "FAX" when the service argument is
 * "fax". The section holds an enabled flag, a device name and a list of receivers, each a phone
 * number paired with a severity. jbInit builds the AWT layout, wires the listeners and loads the
 * stored values through InitializeComponentValues. The enabled checkbox decides whether the other
 * input controls can be used, both at load time and whenever it is toggled. saveData writes the
 * flag, device and grid rows back into the section and then hands over to the base class.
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
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class PanelNotifierNPager extends DataCollectionPage {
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
  Panel panel5 = new Panel();
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
  TextField tfTrapReceiver = new TextField();
  Button bnAdd = new Button();
  Label label2 = new Label();
  Label label6 = new Label();
  Button bnRemove = new Button();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  /**
   * Column headings for the receiver grid; each added row carries a phone number and a severity
   * under these headings.
   */
  String gridHead[] = {"Phone Numbers", "Severities"
  };
  SimpleGrid gReceivers = new SimpleGrid(gridHead, 50, 50);
  BorderLayout borderLayout1 = new BorderLayout();
  Label label5 = new Label();
  Choice ptfSeverity = new Choice();
  Label label7 = new Label();
  Checkbox checkbox1 = new Checkbox();
  Label label8 = new Label();
  TextField tfdevice = new TextField();
  String title = "Pager Settings";
  /**
   * Section name used for every ini read and write on this page; it must be settled before jbInit
   * runs, because loading happens inside jbInit.
   */
  String Sectitle = "PAGER";
  /**
   * Stays empty until jbInit reads the os.name property; methods test it with the prefix "WINDOW"
   * to keep the device field off on Windows.
   */
  String os = "";

  public PanelNotifierNPager() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only the exact string "fax" switches the title and section; any other value, null included,
   * keeps the pager defaults, since "fax".equals(null) is false.
   */
  public PanelNotifierNPager(String service) {
    try {
      if ("fax".equals(service)) {
        this.title="FAX Settings";
        this.Sectitle="FAX";
      }
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public PanelNotifierNPager(IniFile iniFile) {
    super(iniFile);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same service switch as the one-argument constructor, applied after the base class receives the
   * ini file that InitializeComponentValues reads.
   */
  public PanelNotifierNPager(IniFile iniFile,String service) {
    super(iniFile);
    try {
      if ("fax".equals(service)) {
        this.title="FAX Settings";
        this.Sectitle="FAX";
      }     
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setLayout(paneLayout2);
    label1.setFont(new Font("SansSerif", Font.BOLD, 15));
    label1.setText(title);
    panel3.setLayout(borderLayout1);
    label3.setText("Available phone numbers:");
    lbTrapReceiver.setText("Phone number:");
    panel4.setLayout(verticalFlowLayout2);
    bnAdd.setName("bnAdd");
    // Add, Remove and the phone field start disabled; InitializeComponentValues turns them on when
    // the stored ENABLED value is not "0".
    bnAdd.setEnabled(false);
    bnAdd.setLabel("Add>>");
    bnAdd.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        bnAdd_keyPressed(e);
      }
    });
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
    tfTrapReceiver.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        tfTrapReceiver_focusLost(e);
      }
    });
    tfTrapReceiver.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        tfTrapReceiver_keyPressed(e);
      }
    });
    // Loading runs before os is set at the os.name lookup, so the Windows test inside it sees an
    // empty string and may enable the device field; the Windows check that follows disables it
    // again.
    this.InitializeComponentValues();
    label5.setText("Severity:");
    ptfSeverity.setName("ptfSeverity");
    // keep the state set from the ini file by InitializeComponentValues
    ptfSeverity.setEnabled(checkbox1.getState());
    label7.setText("Enabled:");
    checkbox1.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        checkbox1_keyPressed(e);
      }
    });
    label8.setText("Device:");
    tfdevice.setName("tfdevice");
    tfdevice.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        tfdevice_focusLost(e);
      }
    });
    tfdevice.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        tfdevice_keyPressed(e);
      }
    });
    this.os = System.getProperty("os.name").toUpperCase();
    // On Windows both the device field and its label stay disabled, and the checkbox handlers
    // never re-enable the field there.
    if (this.os.startsWith("WINDOW")) {
      tfdevice.setEnabled(false);
      label8.setEnabled(false);
    }
    checkbox1.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkbox1_itemStateChanged(e);
      }
    });
    panel1.add(label1, null);
    panel5.setLayout(gridBagLayout2);
    ptfSeverity.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        ptfSeverity_keyPressed(e);
      }
    });
    panel3.add(label3, BorderLayout.NORTH);
    panel3.add(gReceivers, BorderLayout.CENTER);
    panel4.add(lbTrapReceiver);
    panel4.add(tfTrapReceiver, null);
    panel4.add(label5, null);
    panel4.add(ptfSeverity, null);
    panel2.add(bnAdd,     newGridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 0));
    panel2.add(label2,    newGridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 96, 0));
    panel2.add(label6,    newGridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 96, 0));
    panel2.add(bnRemove,  newGridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panel5.add(checkbox1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                                                    ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panel5.add(label7, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                 ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 8, 0, 9), 17, 0));
    panel5.add(label8, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                                 ,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 25, 0));
    panel5.add(tfdevice, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                                                   ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 1, 0, 3), 17, 0));
    // PaneLayout builds a split tree: the title pane is the root, the checkbox/device pane goes
    // below it, and the grid pane goes below that; the entry pane sits left of the grid and the
    // button pane right of the entry pane. Each float is the share of the split.
    this.add(panel1, new PaneConstraints("panel1", "panel1", PaneConstraints.ROOT, 0.5f));
    this.add(panel5, new PaneConstraints("panel5", "panel1", PaneConstraints.BOTTOM, 0.82f));
    this.add(panel3, new PaneConstraints("panel3", "panel5", PaneConstraints.BOTTOM, 0.5853659f));
    this.add(panel4, new PaneConstraints("panel4", "panel3", PaneConstraints.LEFT, 0.6f));
    this.add(panel2, new PaneConstraints("panel2", "panel4", PaneConstraints.RIGHT, 0.5f));
  }


  private void InitializeComponentValues() {
    String sRead,temp[],sSeverity;
    temp = new String[2];
    InitializeDefaults();
    tfdevice.setText(iniFile.GetPrivateProfileString(Sectitle, "DEVICE", ""));
    // A missing ENABLED key defaults to "0"; any other stored text, not only "1", counts as
    // enabled.
    if (iniFile.GetPrivateProfileString(Sectitle, "ENABLED", "0").equals("0")) {
      checkbox1.setState(false);
    }
    else  {
      checkbox1.setState(true);
      if (!this.os.startsWith("WINDOW")) tfdevice.setEnabled(true);
      tfTrapReceiver.setEnabled(true);
      ptfSeverity.setEnabled(true);
      bnAdd.setEnabled(true);
      bnRemove.setEnabled(true);
    }

    // Receivers are read as RECEIVER1, RECEIVER2 and so on until the first key that returns null,
    // so a gap in the numbering ends the list there.
    int i = 1;
    while (true) {
      String key = "RECEIVER" + Integer.toString(i);
      String value = iniFile.GetPrivateProfileString(Sectitle, key, null);
      if (value == null) {
        break;
      }
      value = value.trim();
      sRead = "";
      sSeverity = "";
      try {
        // Example: the value "555", 2 has its last comma at index 5; substring(0,5) gives "555"
        // with quotes, and cutting the first and last character leaves 555. Without a comma,
        // substring(0,-1) throws and the phone number stays empty.
        sRead = value.substring(0, value.lastIndexOf(","));
        sRead = sRead.substring(1, sRead.length() - 1);
      } catch (Exception e) {
      }
      try {
        // With the same example, the text after the comma is " 2", which is trimmed to "2". If
        // there is no comma, lastIndexOf returns -1, so the whole value becomes the severity.
        sSeverity = value.substring(value.lastIndexOf(",")+1);
      } catch (Exception e) {
      }
      temp[0] = sRead;
      temp[1] = sSeverity.trim();
      gReceivers.addRow("RECEIVER", temp);
      ++i;
    }

  }

  /**
   * Validation fails only when the service is enabled, the OS name does not start with "WINDOW"
   * and the device text is empty. It reads os.name afresh rather than using the os field.
   */
  public boolean isDataInputOk() {
    boolean ok = true;
    String os1 = System.getProperty("os.name").toUpperCase();
    if (ok && checkbox1.getState() && !os1.startsWith("WINDOW") && tfdevice.getText().length() == 0) {
      ok = false;
      showErrorMessageDialog(tfdevice,"You enabled the service but not enter the Device, please enter the device");
    }
    return ok;
  }


  public void saveData() {
   String key,value,temp[];
   iniFile.WritePrivateProfileString(Sectitle, null, null);
   // SEVERITY is always stored as "1", whatever is chosen in the severity list.
   iniFile.WritePrivateProfileString(Sectitle, "SEVERITY", "1");

   if (checkbox1.getState()) iniFile.WritePrivateProfileString(Sectitle, "ENABLED", "1");
   else iniFile.WritePrivateProfileString(Sectitle, "ENABLED", "0");
   iniFile.WritePrivateProfileString(Sectitle, "DEVICE", convertZeroLengthString(tfdevice.getText()));

   // Element 0 of each grid row is used as the ini key. Elements 1 and 2 are written as "number",
   // severity, the same form InitializeComponentValues parses; for example "555" and "2" become
   // "555", 2.
   int count = gReceivers.getCount();
   if (count != 0) {
     for (int j = 0; j < count; ++j) {
       temp = gReceivers.getRow(j);
       // A null row ends the write loop early, and any rows after it are not saved.
       if (temp == null) break;
       key = temp[0];
       value = "\"" + temp[1] + "\", " + temp[2];
       iniFile.WritePrivateProfileString(Sectitle, key, value);
     }
   }
   // The base class save runs only after every entry of this section has been written.
   super.saveData();
  }

  /**
   * The severity list is rebuilt with the choices 1, 2 and 3, and 1 is selected; removeAll first
   * keeps repeated calls from adding the choices twice.
   */
  public void InitializeDefaults() {
    ptfSeverity.removeAll();
    for (int i = 1; i <= 3; ++i) {
      ptfSeverity.addItem(Integer.toString(i));
    }
    ptfSeverity.select("1");
    tfTrapReceiver.setText("");
  }


  /**
   * A row is added only if checkInetNameText accepts the phone text and the selected severity
   * parses as a number from 0 to 3. Because the list only offers 1 to 3, the range check fails
   * only if nothing parsable is selected.
   */
  void bnAdd_actionPerformed(ActionEvent e) {
    boolean ok=true;
    ok = checkInetNameText(tfTrapReceiver.getText(),tfTrapReceiver,"Illegal Ip Address!");
    if (!ok) return;

    int severity;
    try {
      severity=Integer.parseInt(ptfSeverity.getSelectedItem());
      if (severity <0 || severity >3) ok=false;
    }
    catch (Exception a) {
      ok=false;
    }

    if (!ok) return;

    String t[];
    t = new String[2];
    t[0] = tfTrapReceiver.getText();
    t[1] = ptfSeverity.getSelectedItem();
    gReceivers.addRow("RECEIVER", t);
    gReceivers.repaint();
  }

  /**
   * Remove does nothing unless the grid reports a selected row.
   */
  void bnRemove_actionPerformed(ActionEvent e) {
    if (gReceivers.getSelectedData() != null) {
      gReceivers.removeSelectedData();
      gReceivers.repaint();
    }
  }

  /**
   * Pressing Enter moves focus forward in a chain: checkbox, then device (not on Windows), then
   * phone number, then the Add button. Severity also jumps back to the phone field.
   */
  void ptfSeverity_keyPressed(KeyEvent e) {
   checkEnterAndMoveFocusTo(e,tfTrapReceiver);
  }

  void tfTrapReceiver_keyPressed(KeyEvent e) {
   checkEnterAndMoveFocusTo(e,bnAdd);
  }

  /**
   * Enter on the Add button builds an ActionEvent so that the keyboard and a mouse click go
   * through the same add logic in bnAdd_actionPerformed.
   */
  void bnAdd_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      bnAdd_actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, null));
    }
  }

  void checkbox1_keyPressed(KeyEvent e) {
    if (!this.os.startsWith("WINDOW")) checkEnterAndMoveFocusTo(e,tfdevice);
    else checkEnterAndMoveFocusTo(e,tfTrapReceiver);
  }

  void tfTrapReceiver_focusLost(FocusEvent e) {
  }

  void tfdevice_keyPressed(KeyEvent e) {
   checkEnterAndMoveFocusTo(e,tfTrapReceiver);
  }

  void tfdevice_focusLost(FocusEvent e) {
  }

  /**
   * Matches the enabling done at load time. Turning the service on leaves the device field off on
   * Windows, while turning it off disables every input, the device field included, on any OS.
   */
  void checkbox1_itemStateChanged(ItemEvent e) {
    if (checkbox1.getState()) {
      checkbox1.setState(true);
      if (!this.os.startsWith("WINDOW")) tfdevice.setEnabled(true);
      tfTrapReceiver.setEnabled(true);
      ptfSeverity.setEnabled(true);
      bnAdd.setEnabled(true);
      bnRemove.setEnabled(true);
    }
    else {
      checkbox1.setState(false);
      tfdevice.setEnabled(false);
      tfTrapReceiver.setEnabled(false);
      ptfSeverity.setEnabled(false);
      bnAdd.setEnabled(false);
      bnRemove.setEnabled(false);
    }
  }
}
