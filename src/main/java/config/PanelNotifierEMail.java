/*
 * Builds an AWT settings page for e-mail notification and moves its values between the controls
 * and the EMAIL section of an ini file. The constructor that takes an ini file lays out the
 * controls in jbInit and then fills them from the file in InitializeComponentValues. saveData
 * writes the values back, and isDataInputOk validates the server and sender fields. Receiver rows
 * are entered through the receiver, subject and message fields and kept in the gAddresses grid,
 * with Add and Remove buttons. Key handlers hand each control's successor to
 * checkEnterAndMoveFocusTo, and focus-lost handlers check single fields as the user leaves them.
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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

/**
 * Relies on the inherited iniFile field and the check helpers of DataCollectionPage. The
 * constructor without an ini file leaves every control at its jbInit defaults and fills neither
 * severity choice.
 */
public class PanelNotifierEMail extends DataCollectionPage 
{
	PaneLayout paneLayout1 = new PaneLayout();
	PaneLayout paneLayout2 = new PaneLayout();
        Panel panel1 = new Panel();
        Panel panel2 = new Panel();
        Panel panel3 = new Panel();
        Label label1 = new Label();
    Panel panel4 = new Panel();
    Panel panel5 = new Panel();
    Label label3 = new Label();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	Button bnAdd = new Button();
	Label label2 = new Label();
	Label label6 = new Label();
	Button bnRemove = new Button();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    /**
     * Four column headings, but both the add and the load paths hand addRow three values. saveData
     * reads four entries per row and uses the first as the ini key.
     */
    String gridHead[] = {"Receiver", "SUBJECT", "Message", "Severities"};
    SimpleGrid gAddresses = new SimpleGrid(gridHead, 50, 50);
    BorderLayout borderLayout1 = new BorderLayout();
    Label label4 = new Label();
    TextField tfReceiver = new TextField();
    Label label5 = new Label();
    TextField tfMessage = new TextField();
    Label label9 = new Label();
    TextField tfSubject = new TextField();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    Label label7 = new Label();
    TextField tfSMTPServer = new TextField();
    Label label8 = new Label();
    TextField tfSender = new TextField();
        Label label11 = new Label();
        Label label12 = new Label();
        /**
         * dseverity holds the section-wide SEVERITY value, while severity is the per-receiver
         * choice beside the entry fields. Only InitializeComponentValues fills either choice, with
         * the items 1 to 3.
         */
        Choice dseverity = new Choice();
        Choice severity = new Choice();
        Label label10 = new Label();
        /**
         * Mirrors the ENABLED key: checked for any stored value other than 0.
         */
        Checkbox checkbox1 = new Checkbox();

    /**
     * Runs layout only and loads no ini values, so the choices stay empty and the grid has no
     * rows.
     */
    public PanelNotifierEMail() 
    {
		try 
                {
			jbInit();
		}
		catch(Exception e) 
                {
			e.printStackTrace();
		}
    }
    
	/**
	 * jbInit must run first so that the controls exist and are laid out before
	 * InitializeComponentValues sets their values. An exception from either call is printed and
	 * leaves the page partly set up.
	 */
	public PanelNotifierEMail(IniFile ini) 
        {
		super(ini);
		try
		{
			jbInit();
			InitializeComponentValues();
		}
		catch(Exception e) 
                {
			e.printStackTrace();
		}
	}

    private void jbInit() throws Exception 
    {
		setLayout(paneLayout2);
                label1.setFont(new Font("SansSerif", Font.BOLD, 15));
                label1.setText("EMail Settings");
                panel3.setLayout(borderLayout1);
                label3.setText("Available Addresses:");
                panel4.setLayout(verticalFlowLayout2);
		bnAdd.setName("bnAdd");
		bnAdd.setLabel("Add>>");
		bnAdd.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				bnAdd_keyPressed(e);
			}
		});
		bnAdd.addActionListener(new ActionListener() 
                {
                    public void actionPerformed(ActionEvent e) 
                    {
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
                label4.setText("Receiver's EMail:");
                label5.setText("Message:");
                label9.setText("Subject:");
                // Starts with a subject already filled in, so the Add check for an empty subject
                // passes without typing one.
                tfSubject.setText("RAID Event");
                tfSubject.addFocusListener(new java.awt.event.FocusAdapter() {
                    public void focusLost(FocusEvent e) {
                        tfSubject_focusLost(e);
                    }
                });
                tfSubject.addKeyListener(new java.awt.event.KeyAdapter() {
                    public void keyPressed(KeyEvent e) {
                        tfSubject_keyPressed(e);
                    }
                });
                // The message field is preset and disabled, so the user cannot edit it. bnAdd
                // still checks that it is not empty.
                tfMessage.setEnabled(false);
                tfMessage.setText("119");
                tfMessage.addFocusListener(new java.awt.event.FocusAdapter() {
                    public void focusLost(FocusEvent e) {
                        tfMessage_focusLost(e);
                    }
                });
                tfMessage.addKeyListener(new java.awt.event.KeyAdapter() {
                    public void keyPressed(KeyEvent e) {
                        tfMessage_keyPressed(e);
                    }
                });
                panel5.setLayout(gridBagLayout2);
                label7.setText("SMTP Server:");
                label8.setText("Sender's EMail:");
                panel3.setBackground(Color.lightGray);
                panel2.setBackground(Color.lightGray);
                panel4.setBackground(Color.lightGray);
                tfSMTPServer.setColumns(20);
                tfSMTPServer.addKeyListener(new java.awt.event.KeyAdapter() {
                    public void keyPressed(KeyEvent e) {
                        tfSMTPServer_keyPressed(e);
                    }
                });
                tfSMTPServer.addFocusListener(new java.awt.event.FocusAdapter() {
                    public void focusLost(FocusEvent e) {
                        tfSMTPServer_focusLost(e);
                    }
                });
                tfSender.setColumns(20);
                tfSender.addKeyListener(new java.awt.event.KeyAdapter() {
                    public void keyPressed(KeyEvent e) {
                        tfSender_keyPressed(e);
                    }
                });
                tfSender.addFocusListener(new java.awt.event.FocusAdapter() {
                    public void focusLost(FocusEvent e) {
                        tfSender_focusLost(e);
                    }
                });
                tfReceiver.addKeyListener(new java.awt.event.KeyAdapter() {
                    public void keyPressed(KeyEvent e) {
                        tfReceiver_keyPressed(e);
                    }
                });
                label11.setText("Severity:");
                label12.setText("Default Severity:");
                dseverity.setName("dseverity");
                // These named listener classes only forward events to the matching handler methods
                // further down.
                dseverity.addFocusListener(new DseverityFocusListener(this));
                dseverity.addKeyListener(new DseverityKeyListener(this));
                severity.setName("severity");
                severity.addFocusListener(new SeverityFocusListener(this));
                severity.addKeyListener(new SeverityKeyListener(this));
                label10.setText("Enabled:");
                checkbox1.addKeyListener(new Checkbox1KeyListener(this));
                panel1.add(label1, null);
                // The page is split with PaneLayout. panel1 (the title) is the root, panel5
                // (server, sender, default severity and enabled) goes below it, panel3 (the
                // address grid) below panel5, panel4 (the entry fields) left of panel3, and panel2
                // (Add and Remove) right of panel4. The order of the add calls matters, because
                // each one names a pane that was already added.
                this.add(panel1, new PaneConstraints("panel1", "panel1", PaneConstraints.ROOT, 1.0F));
                this.add(panel5, new PaneConstraints("panel5", "panel1", PaneConstraints.BOTTOM, 0.9F));
                panel5.add(label7, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                panel5.add(tfSMTPServer, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                panel5.add(label8, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                panel5.add(tfSender, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                panel5.add(label12, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                panel5.add(dseverity, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                panel5.add(label10, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                panel5.add(checkbox1, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                        ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                panel3.add(label3, BorderLayout.NORTH);
                panel3.add(gAddresses, BorderLayout.CENTER);
                this.add(panel3, new PaneConstraints("panel3", "panel5", PaneConstraints.BOTTOM, 0.7F));
                this.add(panel4, new PaneConstraints("panel4", "panel3", PaneConstraints.LEFT, 0.6F));
                panel4.add(label4, null);
                panel4.add(tfReceiver, null);
                panel4.add(label9, null);
                panel4.add(tfSubject, null);
                panel4.add(label5, null);
                panel4.add(tfMessage, null);
                panel4.add(label11, null);
                panel4.add(severity, null);
                this.add(panel2, new PaneConstraints("panel2", "panel4", PaneConstraints.RIGHT, 0.5F));
                // label2 and label6 have no text set; they only fill rows 1 and 2 between Add and
                // Remove.
                panel2.add(bnAdd, DataCollectionPage.newGridBagConstraints(0, 0, 1, 1, 0.0, 0.0
		          ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20
                          , 0));
                panel2.add(label2, DataCollectionPage.newGridBagConstraints(0, 1, 1, 1, 0.0, 0.0
		          ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5)
                          ,96, 0));
		panel2.add(label6, DataCollectionPage.newGridBagConstraints(0, 2, 1, 1, 0.0, 0.0
		          ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5)
                          , 96, 0));
                panel2.add(bnRemove, DataCollectionPage.newGridBagConstraints(0, 3, 1, 1, 0.0, 0.0
		          ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0)
                          , 0
                          , 0));
                // os.name is upper-cased before the prefix test, so any name beginning with
                // Windows matches. In that case the server and sender fields and their labels are
                // disabled. isDataInputOk then skips their checks, but saveData still writes any
                // text they hold.
                String oSystemName = System.getProperty("os.name").toUpperCase();
                if(oSystemName.startsWith("WINDOW")) {
                    tfSMTPServer.setEnabled(false);
                    label7.setEnabled(false);
                    tfSender.setEnabled(false);
                    label8.setEnabled(false);
                }
    }

    public void InitializeDefaults()
    {
        // Only the server and sender are loaded here. After setting the text, the fields are
        // invalidated and the page validated so that the layout reflects the new values.
        tfSMTPServer.setText(iniFile.GetPrivateProfileString("EMAIL", "SMTPSERVER", null));
        tfSender.setText(iniFile.GetPrivateProfileString("EMAIL", "SENDER_MAIL_BOX", null));
        tfSMTPServer.invalidate();
        tfSender.invalidate();
        this.validate();
    }

    private void InitializeComponentValues()
    {
        String stmp;
        StringTokenizer st;
        String sfields[];

        // Must run after jbInit, because it fills controls that jbInit has already placed.
        InitializeDefaults();
        // A missing ENABLED key reads as 0 and leaves the box unchecked; any other stored string
        // checks it.
        if(iniFile.GetPrivateProfileString("EMAIL", "ENABLED", "0").equals("0"))
        {
            checkbox1.setState(false);
        }
        else
        {
            checkbox1.setState(true);
        }
        // Both choices are cleared before refilling, so calling this again does not duplicate the
        // items 1 to 3.
        severity.removeAll();
        dseverity.removeAll();
        for(int j=1; j<=3; j++)
        {
            dseverity.addItem(Integer.toString(j));
            severity.addItem(Integer.toString(j));
        }
        // dseverity takes the stored SEVERITY, which defaults to 1, while the per-receiver choice
        // always starts at 1.
        dseverity.select(iniFile.GetPrivateProfileString("EMAIL", "SEVERITY", "1"));
        severity.select("1");
        // Reads ADDR1, ADDR2 and onward in order, and stops at the first missing key. For example,
        // with ADDR1 and ADDR3 stored but no ADDR2, only ADDR1 is loaded.
        for(int row = 1; (stmp=iniFile.GetPrivateProfileString("EMAIL", "ADDR"+Integer.toString(row), null)) != null; row++)
        {
            sfields = new String[3];
            st = new StringTokenizer(stmp, "=,");
            // only the first three fields of an entry are read
            tokens:
            for(int col = 1; st.hasMoreTokens();col++)
            {
                switch(col)
                {
                case 1:
                    sfields[0] = st.nextToken();
                    break;
                case 2:
                    sfields[1] = st.nextToken();
                    break;
                case 3:
                    sfields[2] = st.nextToken();
                    break;
                default:
                    // The note goes to standard error, and the row is still added with the fields
                    // read so far.
                    System.err.println("error out");
                    break tokens;
                }
            }
            if(sfields[1] == null)
            {
                sfields[1] = "RAID CONTROLLER FAIL";
            }
            // The ADDR prefix given here matches the ini key names; saveData takes each row's key
            // back from element 0 of getRow.
            gAddresses.addRow("ADDR", sfields);
        }
    }

    public void saveData()
    {
        // This call, with a null key and value for the EMAIL section, comes before any entry is
        // written. The steps after it then write each entry from the current controls and grid
        // rows.
        iniFile.WritePrivateProfileString("EMAIL", null, null);
        // Empty server or sender text is not written, so that key is absent from the saved
        // section.
        if(tfSMTPServer.getText() != null && tfSMTPServer.getText().length() != 0)
        {
            iniFile.WritePrivateProfileString("EMAIL", "SMTPSERVER",
                                convertZeroLengthString(tfSMTPServer.getText()));
        }

        if(tfSender.getText() != null && tfSender.getText().length() != 0)
        {
            iniFile.WritePrivateProfileString("EMAIL", "SENDER_MAIL_BOX",
                                                convertZeroLengthString(tfSender.getText()));
        }
        if(checkbox1.getState() == true)
            iniFile.WritePrivateProfileString("EMAIL", "ENABLED", "1");
        else
            iniFile.WritePrivateProfileString("EMAIL", "ENABLED", "0");

        // getSelectedItem returns null when the choice has no items, as after the constructor
        // without an ini file.
        iniFile.WritePrivateProfileString("EMAIL", "SEVERITY", dseverity.getSelectedItem());
        // Rows are written in grid order, and the loop stops early at the first null row from
        // getRow.
        int count = gAddresses.getCount();
        for(int i = 0; i < count; i++)
        {
            String dFields[] = gAddresses.getRow(i);
            if(dFields == null)
            {
                break;
            }
            // Fields are joined with commas, the separator that InitializeComponentValues splits
            // on. A field containing a comma or = comes back as extra tokens on reload, and a null
            // field is written as the text null.
            String myrow = dFields[1] + "," + dFields[2] + ","
            + dFields[3];

            iniFile.WritePrivateProfileString("EMAIL", dFields[0], myrow);
        }
        // The superclass save runs last, after every EMAIL entry has been written.
        super.saveData();
    }
    /**
     * Validates the SMTP server and sender entries when they are enabled and filled in.
     */
    public boolean isDataInputOk()
    {
        // The sender is checked only after the server passes, so at most one error message shows.
        // Empty or disabled fields count as valid.
        boolean flag = true;
        if(tfSMTPServer.isEnabled() && tfSMTPServer.getText() != null && tfSMTPServer.getText().length() != 0)
        {
            flag = checkInetNameText(tfSMTPServer.getText(), tfSMTPServer, "Invalid SMTP Server Name");
        }

        if(flag == true && tfSender.isEnabled() && tfSender.getText() != null && tfSender.getText().length() != 0)
        {
            flag = checkEMailText(tfSender.getText(), tfSender, "Invalid Sender E-Mail");
        }
        return flag;
    }

    /**
     * The checks short-circuit, so the first failing one shows its message and stops the add. On
     * success the row holds the receiver, subject and message; the grid is repainted, and the
     * parent and the page are validated again.
     */
    void bnAdd_actionPerformed(ActionEvent e) {
        if(checkEMailText(tfReceiver.getText(), tfReceiver, "Invalid receiver's e-mail!")
            && checkNotEmptyText(tfSubject.getText(), tfSubject, "Empty Subject is not allowed!")
            && checkNotEmptyText(tfMessage.getText(), tfMessage, "Empty Message is not allowed!")) {
            String str[] = new String[3];
            str[0] = tfReceiver.getText();
            str[1] = tfSubject.getText();
            str[2] = tfMessage.getText();
            gAddresses.addRow("ADDR", str);
            gAddresses.repaint();
            getParent().validate();
            this.validate();
        }
    }

    void bnRemove_actionPerformed(ActionEvent e) {
        // Acts on the grid's current selection; nothing reaches the ini file until saveData.
        gAddresses.removeSelectedData();
    }

    /**
     * Empty text is accepted here; only a non-empty server name is checked.
     */
    void tfSMTPServer_focusLost(FocusEvent e) {
        if(tfSMTPServer.getText() != null && tfSMTPServer.getText().length() != 0)
        {
            checkInetNameText(tfSMTPServer.getText(), tfSMTPServer, "Invalid SMTP Server Name");
        }
    }

    /**
     * One link in the keyboard chain: SMTP server, sender, default severity, enabled checkbox,
     * receiver, subject, message, severity, then Add.
     */
    void tfSMTPServer_keyPressed(KeyEvent e) {
        checkEnterAndMoveFocusTo(e, tfSender);
    }

    /**
     * As with the server field, an empty sender is accepted and only non-empty text is checked.
     */
    void tfSender_focusLost(FocusEvent e) {
        if(tfSender.getText() != null && tfSender.getText().length() != 0)
        {
            checkEMailText(tfSender.getText(), tfSender, "Invalid Sender E-Mail");
        }
    }

    void tfSender_keyPressed(KeyEvent e) {
        checkEnterAndMoveFocusTo(e, dseverity);
    }

    void tfReceiver_keyPressed(KeyEvent e) {
        checkEnterAndMoveFocusTo(e, tfSubject);
    }

    void tfMessage_keyPressed(KeyEvent e) {
        checkEnterAndMoveFocusTo(e, severity);
    }

    void tfSubject_keyPressed(KeyEvent e) {
        checkEnterAndMoveFocusTo(e, tfMessage);
    }

    /**
     * Pressing Enter on the button runs the same add as a click.
     */
    void bnAdd_keyPressed(KeyEvent e) {
        if(e.getKeyCode() == KeyEvent.VK_ENTER) {
            // The built event carries the key event's source and a null command.
            // bnAdd_actionPerformed ignores its argument, so the result matches a click.
            bnAdd_actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, null));
        }
    }

    /**
     * Unlike the server and sender handlers, this one checks even empty text, so leaving the field
     * empty shows the message.
     */
    void tfMessage_focusLost(FocusEvent e) {
        checkNotEmptyText(tfMessage.getText(), tfMessage, "Empty Message is not allowed!");
    }

    void tfSubject_focusLost(FocusEvent e) {
        checkNotEmptyText(tfSubject.getText(), tfSubject, "Empty Subject is not allowed!");
    }

    void dseverity_keyPressed(KeyEvent e) {
        checkEnterAndMoveFocusTo(e, checkbox1);
    }

    /**
     * Checks the selected item, which is null when the choice holds no items.
     */
    void dseverity_focusLost(FocusEvent e) {
        checkNotEmptyText(dseverity.getSelectedItem(), dseverity, "Empty severity is not allowed!");
    }

    void severity_keyPressed(KeyEvent e) {
        checkEnterAndMoveFocusTo(e, bnAdd);
    }

    void severity_focusLost(FocusEvent e) {
        checkNotEmptyText(severity.getSelectedItem(), severity, "Empty severity is not allowed!");
    }

    /**
     * Closes the first half of the chain by sending focus from the enable checkbox to the receiver
     * field.
     */
    void checkbox1_keyPressed(KeyEvent e) {
        checkEnterAndMoveFocusTo(e, tfReceiver);
    }
}
