/*
 * Shows an event-log settings page with an Enabled checkbox and a Severity choice of 1 to 3,
 * loading both from the EVENT_LOG section of the INI file and writing them back. The INI-taking
 * constructor runs jbInit before InitializeDefaults, because InitializeDefaults sets the state of
 * checkbox1 and choice1 and fills choice1's items. The no-argument constructor only builds the
 * layout. Ticking the checkbox enables the severity choice, and saveData writes the section with a
 * null key and value before writing ENABLED as "1" or "0" and SEVERITY, then hands on to the
 * superclass.
 */
package config;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Uses a PaneLayout tree: panel5 holds the title at the root, panel1 below it holds the controls,
 * and panel6 below panel1 is a white filler.
 */
public class PanelNotifierEventLog extends DataCollectionPage {
  PaneLayout paneLayout1 = new PaneLayout();


  ContentPanel panel1 = new ContentPanel();
  ContentPanel panel2 = new ContentPanel();
  ContentPanel panel3 = new ContentPanel();
  ContentPanel panel4 = new ContentPanel();
  ContentPanel panel5 = new ContentPanel();
  ContentPanel panel6 = new ContentPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  Label label1 = new Label();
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
  Checkbox checkbox1 = new Checkbox();
  Choice choice1 = new Choice();
  Label label2 = new Label();
  Label label3 = new Label();

  /**
   * Reads no INI values, so the checkbox starts unticked and choice1 has no items.
   */
  public PanelNotifierEventLog() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public PanelNotifierEventLog(IniFile ini) {
    super(ini);
    try {
      jbInit();
      InitializeDefaults();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setLayout(paneLayout1);
    panel1.setLayout(gridBagLayout1);
    label1.setFont(new Font("SansSerif", Font.BOLD, 15));
    label1.setText("Event Log Settings");
    panel1.setBackground(Color.white);
    panel6.setBackground(Color.white);
    label2.setText("Severity:");
    checkbox1.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        checkbox1_keyPressed(e);
      }
    });
    choice1.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        choice1_focusLost(e);
      }
    });
    choice1.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        choice1_keyPressed(e);
      }
    });
    label3.setName("label3");
    label3.setText("Enabled:");
    // choice1 starts disabled to match the unticked checkbox; after that, InitializeDefaults and
    // checkbox1_itemStateChanged keep the two in step.
    choice1.setEnabled(false);
    checkbox1.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkbox1_itemStateChanged(e);
      }
    });
    this.add(panel5, new PaneConstraints("panel5", "panel5", PaneConstraints.ROOT, 1.0f));
    panel5.add(label1, null);
    this.add(panel1, new PaneConstraints("panel1", "panel5", PaneConstraints.BOTTOM, 0.9f));
    // Grid cells: label3 and checkbox1 sit on row 0, and label2 and choice1 on row 1. label2 spans
    // columns 0 to 1, so choice1 lands in column 2 under the second half of checkbox1, which spans
    // columns 1 to 2.
    panel1.add(label2, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
                                              , GridBagConstraints.CENTER,
                                              GridBagConstraints.NONE,
                                              new Insets(0, 0, 0, 0), 0, 0));
    panel1.add(label3, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                              , GridBagConstraints.CENTER,
                                              GridBagConstraints.NONE,
                                              new Insets(0, 0, 0, 0), 0, 0));
    panel1.add(checkbox1, new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0
                                                 , GridBagConstraints.SOUTH,
                                                 GridBagConstraints.NONE,
                                                 new Insets(0, 0, 0, 0), 0, 0));
    panel1.add(choice1, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
                                               , GridBagConstraints.CENTER,
                                               GridBagConstraints.NONE,
                                               new Insets(0, 2, 0, 5), 0, 0));
    this.add(panel6, new PaneConstraints("panel6", "panel1", PaneConstraints.BOTTOM, 0.6f));
  }

  public void InitializeDefaults() {

    String sDefault = "";

    // "0" is passed as the default for a missing key, so only an exact "0" or an absent key means
    // disabled; any other stored text, such as "yes", counts as enabled.
    if (iniFile.GetPrivateProfileString("EVENT_LOG", "ENABLED", "0").equals("0")) {
      checkbox1.setState(false);
      choice1.setEnabled(false);
    }
    else {
      checkbox1.setState(true);
      choice1.setEnabled(true);

    }

    // The items are cleared before refilling, so a second call does not add "1", "2", "3" again.
    choice1.removeAll();
    for (int i = 1; i <= 3; i++) {
      choice1.addItem(Integer.toString(i));
    }

    // If the stored severity is not "1", "2" or "3", Choice.select(String) finds no match and
    // leaves the selection unchanged, which after the refill is the first item, "1".
    sDefault = iniFile.GetPrivateProfileString("EVENT_LOG", "SEVERITY", "1");
    choice1.select(sDefault);
  }

  public void saveData() {
    iniFile.WritePrivateProfileString("EVENT_LOG", null, null);

    // SEVERITY is written whether or not the box is ticked, using whatever item the choice
    // currently shows, even while it is disabled.
    if (checkbox1.getState() == true) {
      iniFile.WritePrivateProfileString("EVENT_LOG", "ENABLED", "1");
    }
    else {
      iniFile.WritePrivateProfileString("EVENT_LOG", "ENABLED", "0");
    }

    iniFile.WritePrivateProfileString("EVENT_LOG", "SEVERITY",
                                      DataCollectionPage.convertZeroLengthString(
        choice1.getSelectedItem()));

    //call the overridden method
    super.saveData();

  }

  /**
   * The checkbox and the severity are loaded once, by the constructor, so a repaint keeps the
   * user's choice.
   */
  public void paint(Graphics gr) {
    super.paint(gr);
  }

  void checkbox1_keyPressed(KeyEvent e) {
    // Passes the key event to checkEnterAndMoveFocusTo with choice1 as the target, so Enter on the
    // checkbox leads on to the severity choice.
    checkEnterAndMoveFocusTo(e, choice1);
  }

  void choice1_keyPressed(KeyEvent e) {

  }

  void choice1_focusLost(FocusEvent e) {

    // Runs when focus leaves the choice and checks its selected text with checkPostiveIntegerText,
    // reporting against choice1. Since the only items are "1" to "3", any selection made from the
    // list passes.
    checkPostiveIntegerText(choice1.getSelectedItem(), choice1,
                            "Invalid Severity Number!");
  }

  /**
   * Enables choice1 exactly while the box is ticked, the same state saveData turns into ENABLED.
   */
  void checkbox1_itemStateChanged(ItemEvent e) {
    if (checkbox1.getState()) {
      choice1.setEnabled(true);
    }
    else {
      choice1.setEnabled(false);
    }
  }

}
