/*
 * Edits a list of fax notification addresses stored in the FAX section of the INI file, using a
 * SimpleGrid whose columns depend on the operating system: telephone and message only on Windows
 * NT, plus two further columns elsewhere. The INI-taking constructor calls InitializeSimpleGrid
 * first, because InitializeComponentValues fills gAddresses from the keys ADDR1, ADDR2 and so on,
 * and jbInit places gAddresses on the page; InitializeDefaults then resets the fixed text fields
 * and the modem list. The Add and Remove buttons change grid rows and keep modem usage counts in
 * step through IncModemUsage and DecModemUsage. saveData rebuilds the section from the grid,
 * storing repeated shared entries once under numbered FAXn keys.
 */
package config;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;

import install.Platform;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;

public class PanelNotifierFax extends DataCollectionPage {
  PaneLayout paneLayout1 = new PaneLayout();
  PaneLayout paneLayout2 = new PaneLayout();
  Panel panel1 = new Panel();
  Panel panel2 = new Panel();
  Panel panel3 = new Panel();
  Label label1 = new Label();
  Panel panel4 = new Panel();
  Label label3 = new Label();
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
  Button bnAdd = new Button();
  Label label2 = new Label();
  Label label6 = new Label();
  Button bnRemove = new Button();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  /**
   * Column titles; their count, 2 or 4, also sets the length of the rows built by
   * bnAdd_actionPerformed.
   */
  String [] gridHead;
  SimpleGrid  gAddresses;
  BorderLayout borderLayout1 = new BorderLayout();
  Label label4 = new Label();
  TextField tfTelephone = new TextField();
  Label label5 = new Label();
  TextField tfMessage = new TextField();
  Label label7 = new Label();
  Choice chModems = new Choice();
  Label label8 = new Label();
  TextField tfInitializingString = new TextField();
  Panel panel5 = new Panel();
  Label label9 = new Label();
  TextField tfProfileName = new TextField();
  GridBagLayout gridBagLayout2 = new GridBagLayout();


  /**
   * Must run before InitializeComponentValues and jbInit, since both use gAddresses, which is
   * created here.
   */
  public void InitializeSimpleGrid()
  {
    if   (!Platform.getLocalOsName().equalsIgnoreCase("WINDOWS NT"))
    {
       // On systems other than NT there are four columns: the two extra titles are set here, and
       // the first two are set below in both cases.
       gridHead = new String[4];
       gridHead[2]="Description";
       gridHead[3]="Initialize String";
    }
    else
    {
       gridHead = new String[2];
    }
    gridHead[0]="Telephone";
    gridHead[1]="Message";
    gAddresses = new SimpleGrid(gridHead,50, 50);
  }

  public PanelNotifierFax() {
    try {
      InitializeSimpleGrid();
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public PanelNotifierFax(IniFile ini) {
    super(ini);
    try {
      InitializeSimpleGrid();
      InitializeComponentValues();
      jbInit();
      InitializeDefaults();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setLayout(paneLayout2);
    label1.setFont(new Font("SansSerif", Font.BOLD, 15));
    label1.setText("Fax Settings");
    panel3.setLayout(borderLayout1);
    label3.setText("Available Addresses:");
    panel4.setLayout(verticalFlowLayout2);
    bnAdd.setName("bnAdd");
    bnAdd.setLabel("Add>>");
    bnAdd.addKeyListener(new PanelNotifierFax_bnAdd_keyAdapter(this));
    bnAdd.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        bnAdd_actionPerformed(e);
      }
    });
    panel2.setLayout(gridBagLayout1);
    bnRemove.setName("bnRemove");
    bnRemove.setLabel("Remove<<");
    bnRemove.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        bnRemove_actionPerformed(e);
      }
    });
    label4.setText("Telephone:");
    label5.setText("Message:");
    // The message field is fixed to "Raid Fail" and cannot be edited; InitializeDefaults sets the
    // same text again.
    tfMessage.setEnabled(false);
    tfMessage.setText("Raid Fail");
    tfMessage.addKeyListener(new PanelNotifierFax_tfMessage_keyAdapter(this));
    label7.setText("Available Modems:");
    label8.setText("Initializing String:");
    tfInitializingString.setText("&F1X0M0");
    tfInitializingString.addKeyListener(new PanelNotifierFax_tfInitializingString_keyAdapter(this));
    tfTelephone.addKeyListener(new PanelNotifierFax_tfTelephone_keyAdapter(this));
    chModems.addKeyListener(new PanelNotifierFax_chModems_keyAdapter(this));
    panel1.add(label1, null);
    this.add(panel1, new PaneConstraints("panel1", "panel1", PaneConstraints.ROOT, 1.0f));
    panel3.add(label3, BorderLayout.NORTH);
    panel3.add(gAddresses, BorderLayout.CENTER);
    label9.setText("Profile Name: ");
    tfProfileName.setText("Administrator");

    // NT keeps the profile name editable and locks the modem choice and initializing string; other
    // systems do the reverse. saveData writes the profile name only while its field is enabled.
    if (!Platform.getLocalOsName().equalsIgnoreCase("WINDOWS NT"))
    {
      tfProfileName.disable();
    }
    else {
      tfInitializingString.disable();
      chModems.disable();
    }
    panel5.setLayout(gridBagLayout2);
    panel5.add(label9,
               DataCollectionPage.newGridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(0, 0, 0, 0), 0, 0));
    panel5.add(tfProfileName,
               DataCollectionPage.newGridBagConstraints(1, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(0, 0, 0, 0), 0, 0));

    // Pane tree: the title is at the root, the profile row sits below it, the grid below that, the
    // field column to the grid's left, and the Add/Remove column to the right of the field column.
    this.add(panel5, new PaneConstraints("panel5", "panel1", PaneConstraints.BOTTOM, 0.9f));
    this.add(panel3, new PaneConstraints("panel3", "panel5", PaneConstraints.BOTTOM, 0.9f));
    this.add(panel4, new PaneConstraints("panel4", "panel3", PaneConstraints.LEFT, 0.6f));
    panel4.add(label4, null);
    panel4.add(tfTelephone, null);
    panel4.add(label5, null);
    panel4.add(tfMessage, null);
    panel4.add(label7, null);
    panel4.add(chModems, null);
    panel4.add(label8, null);
    panel4.add(tfInitializingString, null);
    this.add(panel2, new PaneConstraints("panel2", "panel4", PaneConstraints.RIGHT, 0.5f));
    // Add gets an ipadx of 20. label2 and label6 are never given text and get an ipadx of 96, so
    // they act as spacers between the two buttons.
    panel2.add(bnAdd,
               DataCollectionPage.newGridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(0, 0, 0, 0), 20, 0));
    panel2.add(label2,
               DataCollectionPage.newGridBagConstraints(0, 1, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 5, 0, 5), 96, 0));
    panel2.add(label6,
               DataCollectionPage.newGridBagConstraints(0, 2, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 5, 0, 5), 96, 0));
    panel2.add(bnRemove,
               DataCollectionPage.newGridBagConstraints(0, 3, 1, 1, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(0, 0, 0, 0), 0, 0));

    DataCollectionPage.initModemChoice(chModems);
  }

  public void InitializeDefaults() {

    String sDefault;

    // get the profile name from the FAX section, falling back to the EMAIL section.
    sDefault = iniFile.GetPrivateProfileString("FAX", "WINDOWPROFILENAME",
      null);

    // A null default lets a missing FAX key be detected, so only then is the EMAIL section read,
    // with "Administrator" as the last fallback.
    if(sDefault==null)
      sDefault = iniFile.GetPrivateProfileString("EMAIL", "WINDOWPROFILENAME",
        "Administrator");

    tfProfileName.setText(sDefault);

    // Resets the initializing string and message to fixed values rather than INI values, refills
    // the modem list, then calls validate so the changed fields are laid out again.
    tfInitializingString.setText("&F1X0M0");
    tfInitializingString.invalidate();
    tfMessage.setText("Raid Fail");
    tfMessage.invalidate();
    DataCollectionPage.initModemChoice(chModems);
    validate();
  }

  private void InitializeComponentValues()
  {
    String Row;
    int nRow, i, j;
    int fcount;
    boolean found = false;
    String [] Record;
    StringReverseTokenizer st;
    String faxString;
    String faxid;

    // fcount is the number of comma-separated tokens split off each row before the rest is kept
    // whole: 3 for the four-column grid and 1 for the two-column one.
    if   (!Platform.getLocalOsName().equalsIgnoreCase("WINDOWS NT"))
    {
       Record = new String[4];
       fcount=3;
    }
    else
    {
       Record = new String[2];
       fcount=1;
    }


    // Rows are read from ADDR1 upward, and loading stops at the first missing ADDRn, so a gap in
    // the numbering leaves later rows unread.
    nRow = 1;

    //retrieve the row information
    while((Row = iniFile.GetPrivateProfileString("FAX","ADDR" + Integer.toString(nRow),null)) != null)
    {
      st = new StringReverseTokenizer(Row,",");
      found = false;

      Vector<String> v = new Vector<>();

      // Each token is inserted at the front of v, and so is the remainder after it. With tokens
      // t1, t2, t3 and remainder r taken in that order, v becomes [r, t3, t2, t1].
      for (i = 0; (i < fcount) && !st.isEnd(); i ++)
      {
        faxString = st.getNextToken();
        v.insertElementAt(faxString,0);

      }

      if   (!(st.isEnd()) && (st.getRemainder()!=null))
      {
        faxString = st.getRemainder();
        v.insertElementAt(faxString,0);
      }

      // Only a two-element result fits the NT grid. Only a four-element result whose third element
      // names an existing FAXn key fits the other grid; any other row is skipped.
      if(v.size()==2 && Record.length==2)
        found = true;

      else if(v.size()==4)
      {
        // replace the FAXn reference with the fax entry it points to
        faxid = v.elementAt(2);

        if(faxid.startsWith("FAX"))
          if((faxString = (iniFile.GetPrivateProfileString("FAX",faxid,null))) != null)
          {
            // Commas in the FAXn value become '-' here, and saveData turns '-' back into ',' when
            // it writes FAXn. A value holding no '-' of its own therefore round-trips unchanged.
            faxString = faxString.replace(',','-');
            v.removeElement(faxid);
            v.insertElementAt(faxString,2);
            found = true;
          }
      }

      if(found == true)
      {
        // Copies v element by element into Record, whose length, 2 or 4, matches the grid's column
        // count.
        for   (j=0;j<Record.length ;j++)
        {
          Record[j]=v.elementAt(j);
        }

        gAddresses.addRow("ADDR",Record);
        // A loaded address uses its modem as one added by bnAdd_actionPerformed does.
        if (Record.length == 4)
          DataCollectionPage.IncModemUsage(Record[2].split("-", 2));
      }

      nRow++;

    } //outer while

  }

  /**
   * Returns 0 when the telephone, message and modem list are all usable, otherwise 1, 2 or 3 for
   * the first check that fails, in that order; these codes index stErrorInputData.
   */
  private int checkInputData() {

    int nError=0;

    String faxString = tfTelephone.getText();
    String message = tfMessage.getText();
    int nModems  = chModems.countItems();

    if (faxString==null || faxString.length()==0)
        nError= 1;
    else {
      if (message==null || message.length()==0)
          nError= 2;
      else {
        if(nModems==0)
          nError= 3;
      }
    }

    return (nError);
  }

  public void paint(Graphics gr) {
     // Refills the modem choice on every repaint, so the list is rebuilt from the current modem
     // state each time the page is drawn.
     DataCollectionPage.initModemChoice(chModems);
     super.paint(gr);
  }

  public void saveData() {

    Hashtable<String, String> faxTable;
    int          i, nRow;
    String Record[];
    String faxString;
    int faxid = 0;
    boolean bNT;

    faxTable = new Hashtable<>();

    nRow = gAddresses.getCount();
    // One flag chooses the row format for the whole save.
    bNT = Platform.getLocalOsName().equalsIgnoreCase("WINDOWS NT");

    //Clear the whole section
    iniFile.WritePrivateProfileString("FAX",null,null);

    // The profile name is stored only when it is non-empty and its field is enabled, which jbInit
    // allows only on NT.
    if ((tfProfileName.getText() != null) &&
        (tfProfileName.getText().length() != 0) && tfProfileName.isEnabled())
      iniFile.WritePrivateProfileString("FAX","WINDOWPROFILENAME",DataCollectionPage.convertZeroLengthString(tfProfileName.getText()));

    // For an empty grid, neither COUNT nor, further down, FAXCOUNT is written.
    if (nRow > 0) {
      iniFile.WritePrivateProfileString("FAX","COUNT",Integer.toString(nRow));
    }

    for   (i=0; i<nRow; i++)
    {
      Record = gAddresses.getRow(i);

      // A null row ends writing early, even though COUNT has already been written with the full
      // grid count.
      if   (Record==null)
      {
        break;
      }

      if (bNT) {

        // The NT row value is just elements 1 and 2 joined by a comma.
        faxString = Record[1] + "," + Record[2];

      }
      else {

        // write each distinct fax entry once as FAXn
        if((faxString = faxTable.get(Record[3])) == null)
        {

          // Entries get FAX1, FAX2 and so on in first-seen order. Rows whose fourth elements are
          // A, B, A produce FAX1=A and FAX2=B, the third row reuses FAX1, and FAXCOUNT becomes 2.
          faxid += 1;
          faxString = "FAX" + Integer.toString(faxid);

          faxTable.put(Record[3],faxString);

          iniFile.WritePrivateProfileString("FAX",faxString,Record[3].replace('-',','));

        }

        faxString = Record[1] +","+ Record[2] + "," + faxString +","+ Record[4];
      }


      // Element 0 of each row is used as the INI key for the row.
      iniFile.WritePrivateProfileString("FAX",Record[0],faxString);

    }

    nRow = faxTable.size();

    if(nRow >0 ){
       iniFile.WritePrivateProfileString("FAX","FAXCOUNT",Integer.toString(nRow));
    }

    super.saveData();

  }

  /**
   * Adds the form's values as a new grid row after checking, in order, the telephone, the message
   * and, on systems other than NT, the modem choice; the && chain stops at the first check that
   * fails, and nothing is added.
   */
  void bnAdd_actionPerformed(ActionEvent e) {
    String Row[];

    String sModem;

    if ( checkNotEmptyText(tfTelephone.getText(),
                           tfTelephone, "Empty Telephone numbers is not allowed!")
         && checkNotEmptyText(tfMessage.getText(), tfMessage,
                              "Empty Messages is not allowed!")) {

      if (!Platform.getLocalOsName().equalsIgnoreCase("WINDOWS NT"))
      { //do not check the modem choice for Windows NT

        sModem = chModems.getSelectedItem();

        // A selection starting with "<No Modem>" is refused before the general empty-text check.
        if (sModem != null && sModem.length() > 0 &&
            sModem.startsWith("<No Modem>")) {

           showErrorMessageDialog(chModems, "No  modem is selected!");
           return;

        }

        if ( !checkNotEmptyText(sModem, chModems, "No  modem is selected!")) {

          return;
        }
      }

      String modemString = null;
      // Row length follows gridHead, 2 on NT and 4 elsewhere, so on NT only the first two slots
      // are filled.
      Row=new String[gridHead.length];
      String modem[] = new String[2];

      if(Row != null)
      {
        Row[0]=tfTelephone.getText();
        Row[1]=tfMessage.getText();

        if   (!Platform.getLocalOsName().equalsIgnoreCase("WINDOWS NT"))
        {

          modemString = chModems.getSelectedItem();
          // Keeps the text after the first ':'. For "X:Y-Z" this gives "Y-Z"; with no ':', indexOf
          // returns -1 and the whole string is kept.
          modemString = modemString.substring(modemString.indexOf(':')+1);
          Row[2] = modemString;
          Row[3] = tfInitializingString.getText();

          if (Row[3] == null) {
            Row[3] = "";
          }

        }

        gAddresses.addRow("ADDR", Row);
        gAddresses.repaint();

        if (!Platform.getLocalOsName().equalsIgnoreCase("WINDOWS NT"))
        {
          // Splits the modem text at its first '-', so "Y-Z" becomes "Y" and "Z", and raises that
          // pair's usage count. The text must contain a '-', or substring throws
          // StringIndexOutOfBoundsException.
          int k = modemString.indexOf('-');
          modem[0] = modemString.substring(0,k);
          modem[1] = modemString.substring(k+1);
          DataCollectionPage.IncModemUsage(modem);
        }

      }

    }

  }

  /**
   * Does nothing when no row is selected. Otherwise, on systems other than NT, it lowers usage for
   * the modem in the row's third element, split at the first '-' as on add, then removes the row.
   */
  void bnRemove_actionPerformed(ActionEvent e) {
    String Row[];
    Row = gAddresses.getSelectedData();
    String modem[] = new String[2];

    if   (Row==null)
    {
      return;
    }

    if   (!Platform.getLocalOsName().equalsIgnoreCase("WINDOWS NT"))
    {
      String modemString = Row[2];
      int k = modemString.indexOf('-');
      modem[0] = modemString.substring(0,k);
      modem[1] = modemString.substring(k+1);
      DataCollectionPage.DecModemUsage(modem);
    }

    gAddresses.removeSelectedData();

    gAddresses.repaint();
  }

  /**
   * Messages for checkInputData codes 1 to 3; slot 0 is null because 0 means no error.
   */
  String [] stErrorInputData = {null,"Empty or Wrong Fax Numbers","Empty or Wrong Messages","No Availabe Modems"};



  void tfTelephone_keyPressed(KeyEvent e) {

    // Enter moves focus along the chain telephone, message, modem choice, initializing string and
    // finally the Add button.
    checkEnterAndMoveFocusTo(e, tfMessage);

  }

  void tfMessage_keyPressed(KeyEvent e) {
    checkEnterAndMoveFocusTo(e, chModems);

  }

  void chModems_keyPressed(KeyEvent e) {
    checkEnterAndMoveFocusTo(e, tfInitializingString);
  }

  void tfInitializingString_keyPressed(KeyEvent e) {

    checkEnterAndMoveFocusTo(e, bnAdd);

  }

  void bnAdd_keyPressed(KeyEvent e) {

    // Enter on Add runs the same handler as a click, using a synthetic ACTION_PERFORMED event with
    // the same source.
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      bnAdd_actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, null));
    }

  }

}

/**
 * Forwards key presses on the Add button to bnAdd_keyPressed; each adapter class below does the
 * same for its own field and keeps the page as adaptee.
 */
class PanelNotifierFax_bnAdd_keyAdapter extends java.awt.event.KeyAdapter {
  PanelNotifierFax adaptee;

  PanelNotifierFax_bnAdd_keyAdapter(PanelNotifierFax adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.bnAdd_keyPressed(e);
  }
}

class PanelNotifierFax_tfInitializingString_keyAdapter extends
    java.awt.event.KeyAdapter {
  PanelNotifierFax adaptee;

  PanelNotifierFax_tfInitializingString_keyAdapter(PanelNotifierFax adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.tfInitializingString_keyPressed(e);
  }
}

class PanelNotifierFax_chModems_keyAdapter extends java.awt.event.KeyAdapter {
  PanelNotifierFax adaptee;

  PanelNotifierFax_chModems_keyAdapter(PanelNotifierFax adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.chModems_keyPressed(e);
  }
}

class PanelNotifierFax_tfMessage_keyAdapter extends java.awt.event.KeyAdapter {
  PanelNotifierFax adaptee;

  PanelNotifierFax_tfMessage_keyAdapter(PanelNotifierFax adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.tfMessage_keyPressed(e);
  }
}

class PanelNotifierFax_tfTelephone_keyAdapter extends java.awt.event.KeyAdapter {
  PanelNotifierFax adaptee;

  PanelNotifierFax_tfTelephone_keyAdapter(PanelNotifierFax adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.tfTelephone_keyPressed(e);
  }
}
