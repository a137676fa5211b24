package config;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;

/**
 * The program: every settings page on one ini file, chosen from the list on the left. Save
 * validates the page shown, then writes it.
 */
public class MainFrame extends Frame {
  String[] pageNames = {"Secondary Agent", "NPC", "E-Mail", "E-Mail Receivers", "Event Log", "Fax",
                        "Modems", "Broadcast", "Pager", "Fax Pager", "SNMP"};
  DataCollectionPage[] pages;
  List lsPages = new List();
  CardLayout cardLayout1 = new CardLayout();
  Panel pnPages = new Panel();
  Button bnSave = new Button("Save");

  public MainFrame(String iniFileName) {
    super("Configuration - " + iniFileName);
    IniFile ini = new IniFile(iniFileName);
    pages = new DataCollectionPage[] {new PanelBaseSetting(ini), new PanelNPCSetting(ini),
        new PanelNotifierEMail(ini), new PanelNotifierNEMail(ini), new PanelNotifierEventLog(ini),
        new PanelNotifierFax(ini), new PanelNotifierModem(ini), new PanelNotifierNBroadCast(ini),
        new PanelNotifierNPager(ini), new PanelNotifierNPager(ini, "fax"), new PanelNotifierSnmp(ini)};
    pnPages.setLayout(cardLayout1);
    for (int i = 0; i < pages.length; i++) {
      lsPages.add(pageNames[i]);
      pnPages.add(pages[i], pageNames[i]);
    }
    lsPages.select(0);
    lsPages.addItemListener(e -> lsPages_itemStateChanged(e));
    bnSave.addActionListener(e -> bnSave_actionPerformed(e));
    add(lsPages, BorderLayout.WEST);
    add(pnPages, BorderLayout.CENTER);
    add(bnSave, BorderLayout.SOUTH);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    setSize(800, 600);
  }

  /**
   * Shows the chosen page and repaints it: its own panels cover it, so it gets no paint of its own
   * when shown, and the fax page refreshes its modem list in paint.
   */
  void lsPages_itemStateChanged(ItemEvent e) {
    cardLayout1.show(pnPages, lsPages.getSelectedItem());
    pages[lsPages.getSelectedIndex()].repaint();
  }

  void bnSave_actionPerformed(ActionEvent e) {
    DataCollectionPage page = pages[lsPages.getSelectedIndex()];
    if (page.isDataInputOk())
      page.saveData();
  }

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
      System.exit(0);
    super.processWindowEvent(e);
  }

  public static void main(String[] args) {
    if (args.length < 1) {
      System.err.println("usage: java -jar target/config.jar <ini file>");
      System.exit(1);
    }
    new MainFrame(args[0]).setVisible(true);
  }
}
