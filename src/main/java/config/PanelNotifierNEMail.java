/*
 * Builds an AWT settings page for e-mail notification that reads and writes the EMAIL section of
 * an ini file through the inherited iniFile. The ini-taking constructor lays out the components in
 * jbInit and then fills them from the file, loading numbered RECEIVERn entries into the gAddresses
 * grid. saveData writes the fields and grid rows back, with each receiver stored in the same
 * "mail, severity" form that loading splits apart. The Enabled checkbox switches seven editing
 * controls on or off, both at load time and through its item listener, and isDataInputOk validates
 * only while it is checked. Key listeners give each field the next control to focus, forming a
 * chain that ends at the Add button.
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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

public class PanelNotifierNEMail extends DataCollectionPage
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
     * Column headers for the receiver grid; saveData reads each grid row as key, receiver,
     * severity, so the column order matters when rows are written back.
     */
    String gridHead[] = { "Receiver", "Severities" };
    SimpleGrid gAddresses = new SimpleGrid(gridHead, 50, 50);
    BorderLayout borderLayout1 = new BorderLayout();
    Label label4 = new Label();
    TextField tfReceiver = new TextField();
    Label label9 = new Label();
    TextField tfSubject = new TextField();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    Label label7 = new Label();
    TextField tfSMTPServer = new TextField();
    Label label8 = new Label();
    TextField tfSender = new TextField();
    Label label11 = new Label();
    Choice severity = new Choice();
    Label label10 = new Label();
    Checkbox checkbox1 = new Checkbox();

    /**
     * Builds the layout only and loads no ini values; any exception from jbInit is printed rather
     * than thrown, which can leave a partly built page.
     */
    public PanelNotifierNEMail()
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
     * jbInit must run first because InitializeComponentValues writes into the components that
     * jbInit configures; an exception in either step is printed and the constructor still returns.
     */
    public PanelNotifierNEMail(IniFile ini)
    {
        super(ini);

        try
        {
            jbInit();
            InitializeComponentValues();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Configures the components, wires their listeners to the handlers below and places the panels
     * with PaneLayout: panel1 (title) is the root, panel5 (server, sender, enabled, subject) goes
     * below it, panel3 (address grid) below that, panel4 (receiver entry) to the left of panel3
     * and panel2 (Add/Remove) to the right of panel4. The seven controls the checkbox governs all
     * start disabled here.
     */
    private void jbInit() throws Exception
    {
        setLayout(paneLayout2);
        label1.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15));
        label1.setText("EMail Settings");
        panel3.setLayout(borderLayout1);
        label3.setBackground(SystemColor.control);
        label3.setText("Available Addresses:");
        panel4.setLayout(verticalFlowLayout2);
        bnAdd.setName("bnAdd");
        bnAdd.setEnabled(false);
        bnAdd.setLabel("Add>>");
        bnAdd.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                bnAdd_keyPressed(e);
            }
        });
        bnAdd.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                bnAdd_actionPerformed(e);
            }
        });
        panel2.setLayout(gridBagLayout1);
        bnRemove.setName("bnRemove");
        bnRemove.setEnabled(false);
        bnRemove.setLabel("Remove<<");
        bnRemove.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                bnRemove_actionPerformed(e);
            }
        });
        label4.setBackground(SystemColor.control);
        label4.setText("Receiver's EMail:");
        label9.setText("Subject:");
        // Default subject, shown until InitializeDefaults replaces it with the value from the ini
        // file.
        tfSubject.setEnabled(false);
        tfSubject.setText("RAID Event");
        tfSubject.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                tfSubject_focusLost(e);
            }
        });
        tfSubject.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                tfSubject_keyPressed(e);
            }
        });
        panel5.setLayout(gridBagLayout2);
        label7.setText("SMTP Server:");
        label8.setText("Sender's EMail:");
        panel3.setBackground(Color.lightGray);
        panel2.setBackground(SystemColor.control);
        panel4.setBackground(SystemColor.control);
        tfSMTPServer.setEnabled(false);
        tfSMTPServer.setColumns(20);
        tfSMTPServer.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                tfSMTPServer_keyPressed(e);
            }
        });
        tfSMTPServer.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                tfSMTPServer_focusLost(e);
            }
        });
        tfSender.setEnabled(false);
        tfSender.setColumns(20);
        tfSender.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                tfSender_keyPressed(e);
            }
        });
        tfSender.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                tfSender_focusLost(e);
            }
        });
        tfReceiver.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                tfReceiver_keyPressed(e);
            }
        });
        label11.setText("Severity:");
        severity.setName("severity");
        severity.setEnabled(false);
        severity.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                severity_focusLost(e);
            }
        });
        severity.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                severity_keyPressed(e);
            }
        });
        label10.setText("Enabled:");
        checkbox1.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                checkbox1_keyPressed(e);
            }
        });
        tfReceiver.setEnabled(false);
        checkbox1.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                checkbox1_itemStateChanged(e);
            }
        });
        label2.setBackground(SystemColor.control);
        panel1.add(label1, null);
        add(panel1, new PaneConstraints("panel1", "panel1", PaneConstraints.ROOT, 0.5F));
        add(panel5, new PaneConstraints("panel5", "panel1", PaneConstraints.BOTTOM, 0.9F));
        panel5.add(label7, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panel5.add(tfSMTPServer, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        panel5.add(label8, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panel5.add(tfSender, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        panel5.add(label10, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panel5.add(checkbox1, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panel5.add(label9, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panel5.add(tfSubject, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panel3.add(label3, BorderLayout.NORTH);
        panel3.add(gAddresses, BorderLayout.CENTER);
        add(panel3, new PaneConstraints("panel3", "panel5", PaneConstraints.BOTTOM, 0.48888886F));
        add(panel4, new PaneConstraints("panel4", "panel3", PaneConstraints.LEFT, 0.6F));
        panel4.add(label4, null);
        panel4.add(tfReceiver, null);
        panel4.add(label11, null);
        panel4.add(severity, null);
        add(panel2, new PaneConstraints("panel2", "panel4", PaneConstraints.RIGHT, 0.5F));
        panel2.add(bnAdd, newGridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 0));
        panel2.add(label2, newGridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 96, 0));
        panel2.add(label6, newGridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 96, 0));
        panel2.add(bnRemove, newGridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Server and sender pass null as the default for a missing key, while the subject falls back
     * to "RAID Event". Only these three fields are touched, so calling this again leaves the
     * checkbox and the receiver grid as they are.
     */
    public void InitializeDefaults()
    {
        tfSMTPServer.setText(iniFile.GetPrivateProfileString("EMAIL", "SMTPSERVER", null));
        tfSender.setText(iniFile.GetPrivateProfileString("EMAIL", "SENDER_MAIL_BOX", null));
        tfSubject.setText(iniFile.GetPrivateProfileString("EMAIL", "SUBJECT", "RAID Event"));
        // The text fields are invalidated and the page revalidated so the layout takes in the new
        // text.
        tfSMTPServer.invalidate();
        tfSender.invalidate();
        validate();
    }

    /**
     * Fills the page from the EMAIL section in a fixed order: text defaults first, then the
     * enabled state, then the severity choice, then the receiver grid.
     */
    private void InitializeComponentValues()
    {
        String key;
        String dataStr;
        int count = 1;
        String data[] = new String[2];

        InitializeDefaults();
        // Only the exact value "0" counts as disabled, and "0" is also the default when the key is
        // missing; "1", "yes" or any other text enables notification.
        if (iniFile.GetPrivateProfileString("EMAIL", "ENABLED", "0").equals("0"))
        {
            checkbox1.setState(false);
        }
        else
        {
            // Checkbox.setState does not fire an ItemEvent, so checkbox1_itemStateChanged does not
            // run here and the controls are enabled by hand. Keep this list in step with that
            // handler.
            checkbox1.setState(true);
            tfSMTPServer.setEnabled(true);
            tfSender.setEnabled(true);
            tfSubject.setEnabled(true);
            tfReceiver.setEnabled(true);
            severity.setEnabled(true);
            bnAdd.setEnabled(true);
            bnRemove.setEnabled(true);
        }

        // The choice is cleared and refilled with "1", "2" and "3", and "1" is selected.
        severity.removeAll();
        for (int i = 1; i <= 3; i++)
        {
            severity.addItem(Integer.toString(i));
        }
        severity.select("1");

        // Read RECEIVER1, RECEIVER2, ... ("mail, severity") until a key is missing
        while (true)
        {
            key = "RECEIVER" + count;
            String temp = iniFile.GetPrivateProfileString("EMAIL", key, null);
            // Numbering must be contiguous. With RECEIVER1 and RECEIVER3 present but no RECEIVER2,
            // reading stops after RECEIVER1.
            if (temp == null)
                break;
            
            dataStr = temp.trim();
            String mail = "";
            String sSeverity = "";
            
            try {mail = dataStr.substring(0, dataStr.lastIndexOf(","));}catch(Exception e1){}
            try {sSeverity = dataStr.substring(dataStr.lastIndexOf(",")+1);}catch(Exception e1){}
            data[0] = mail;
            data[1] = sSeverity.trim();
            gAddresses.addRow("RECEIVER", data);
            count++;
        }
    }

    /**
     * Writes the text fields, the enabled flag and the grid rows to the EMAIL section, and
     * finishes with the inherited saveData.
     */
    public void saveData()
    {
        String key;

        iniFile.WritePrivateProfileString("EMAIL", null, null);
        // Server and sender are written only when they are non-empty, so an empty field writes
        // nothing for its key; the subject below is written in every case.
        if (tfSMTPServer.getText() != null && tfSMTPServer.getText().length() != 0)
        {
            iniFile.WritePrivateProfileString("EMAIL", "SMTPSERVER", convertZeroLengthString(tfSMTPServer.getText()));
        }

        if (tfSender.getText() != null && tfSender.getText().length() != 0)
        {
            iniFile.WritePrivateProfileString("EMAIL", "SENDER_MAIL_BOX", convertZeroLengthString(tfSender.getText()));
        }
        iniFile.WritePrivateProfileString("EMAIL", "SUBJECT", convertZeroLengthString(tfSubject.getText()));

        // The flag is stored as "1" or "0", the two values InitializeComponentValues
        // distinguishes.
        if (checkbox1.getState())
        {
            iniFile.WritePrivateProfileString("EMAIL", "ENABLED", "1");
        }
        else
        {
            iniFile.WritePrivateProfileString("EMAIL", "ENABLED", "0");
        }

        // The section-wide SEVERITY is always written as "1"; the severity chosen in the choice is
        // stored only per receiver.
        iniFile.WritePrivateProfileString("EMAIL", "SEVERITY", "1");

        int totalCount = gAddresses.getCount();

        // Each row is read as key, receiver, severity and written as "receiver, severity", the
        // form InitializeComponentValues splits at its last comma and trims. A null row ends the
        // loop before totalCount is reached.
        for (int i = 0; i < totalCount; i++)
        {

            String fieldValueStr[] = gAddresses.getRow(i);
            if (fieldValueStr == null)
                break;
            
            String value = fieldValueStr[1] + ", " + fieldValueStr[2];
            key = fieldValueStr[0];
            iniFile.WritePrivateProfileString("EMAIL", key, value);
        }
        super.saveData();
    }

    /**
     * Returns true at once when notification is disabled. Otherwise it checks the sender address
     * and then a non-empty subject, stopping at the first failure; the SMTP server field has no
     * check here.
     */
    public boolean isDataInputOk()
    {
        boolean success = true;

        if (!checkbox1.getState())
            return success;
        
        if (success)
            success = checkEMailText(tfSender.getText(), tfSender, "Invalid Sender E-Mail Box");
        
        if (success)
            success = checkNotEmptyText(tfSubject.getText(), tfSubject, "Empty Subject is not allowed!");

        return success;
    }

    /**
     * Checks the receiver address and then that a severity is selected, returning without changing
     * the grid if either check fails. Otherwise it appends a row of receiver and selected
     * severity.
     */
    void bnAdd_actionPerformed(ActionEvent e)
    {
        if (!checkEMailText(tfReceiver.getText(), tfReceiver, "Invalid receiver's e-mail!"))
            return;
        
        if (!checkNotEmptyText(severity.getSelectedItem(), severity, "Empty Subject is not allowed!"))
            return;
        
        String data[] = new String[2];

        data[0] = tfReceiver.getText();
        data[1] = severity.getSelectedItem();
        gAddresses.addRow("RECEIVER", data);
        // The grid is repainted and the parent and this panel revalidated so that the added row is
        // shown.
        gAddresses.repaint();
        getParent().validate();
        validate();
    }

    void bnRemove_actionPerformed(ActionEvent e)
    {
        // Takes no input check; which rows are removed depends on the selection the grid holds.
        gAddresses.removeSelectedData();
    }

    /**
     * The server, sender and subject focus-lost handlers do nothing; edits are read back only when
     * saveData runs.
     */
    void tfSMTPServer_focusLost(FocusEvent e)
    {

    }

    /**
     * Enter-key focus chain across these handlers: SMTP server, sender, Enabled checkbox, subject,
     * receiver, severity, then the Add button.
     */
    void tfSMTPServer_keyPressed(KeyEvent e)
    {
        checkEnterAndMoveFocusTo(e, tfSender);
    }

    void tfSender_focusLost(FocusEvent e)
    {
    }

    void tfSender_keyPressed(KeyEvent e)
    {
        checkEnterAndMoveFocusTo(e, checkbox1);
    }

    void tfReceiver_keyPressed(KeyEvent e)
    {
        checkEnterAndMoveFocusTo(e, severity);
    }

    void tfMessage_keyPressed(KeyEvent e)
    {
        checkEnterAndMoveFocusTo(e, severity);
    }

    void tfSubject_keyPressed(KeyEvent e)
    {
        checkEnterAndMoveFocusTo(e, tfReceiver);
    }

    void bnAdd_keyPressed(KeyEvent e)
    {

        // Pressing Enter on the focused Add button adds the row just as a click does.
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            bnAdd_actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, null));
        }

    }

    void tfSubject_focusLost(FocusEvent e)
    {

    }

    void severity_keyPressed(KeyEvent e)
    {
        checkEnterAndMoveFocusTo(e, bnAdd);
    }

    void severity_focusLost(FocusEvent e)
    {
        // Checks that a severity is still selected each time the choice loses focus, using a
        // message that differs from the one in bnAdd_actionPerformed.
        checkNotEmptyText(severity.getSelectedItem(), severity, "Empty default severity is not allowed!");
    }

    void checkbox1_keyPressed(KeyEvent e)
    {
        checkEnterAndMoveFocusTo(e, tfSubject);
    }

    /**
     * Switches the same seven controls as the load path in InitializeComponentValues, in response
     * to user clicks, since setState in code does not fire this listener.
     */
    void checkbox1_itemStateChanged(ItemEvent e)
    {

        if (checkbox1.getState())
        {
            tfSMTPServer.setEnabled(true);
            tfSender.setEnabled(true);
            tfSubject.setEnabled(true);
            tfReceiver.setEnabled(true);
            severity.setEnabled(true);
            bnAdd.setEnabled(true);
            bnRemove.setEnabled(true);
        }
        else
        {
            tfSMTPServer.setEnabled(false);
            tfSender.setEnabled(false);
            tfSubject.setEnabled(false);
            tfReceiver.setEnabled(false);
            severity.setEnabled(false);
            bnAdd.setEnabled(false);
            bnRemove.setEnabled(false);
        }
    }
}
